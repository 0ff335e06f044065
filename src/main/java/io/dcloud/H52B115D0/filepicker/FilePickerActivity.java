/*
 * Lets the user pick one file by walking external storage in a list built in code, without a
 * layout file. showDir replaces the shared state: the current folder, the File list, and the
 * adapter's name strings kept in the same order. click and onBackPressed both navigate through it.
 * Choosing a file replaces the PickerManager singleton's contents with that one file and ends with
 * RESULT_OK, for the starting screen to read.
 */
package io.dcloud.H52B115D0.filepicker;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.dcloud.H52B115D0.filepicker.adapter.OnFileItemClickListener;
import io.dcloud.H52B115D0.filepicker.model.FileEntity;
import io.dcloud.H52B115D0.filepicker.util.FileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Browses external storage, folders first. Tapping a folder opens it, Back goes up a level,
 * tapping a file puts it in PickerManager and returns RESULT_OK.
 */
public class FilePickerActivity extends Activity implements OnFileItemClickListener {

    /**
     * The top of navigation: Back never climbs above this folder.
     */
    private final File mRoot = Environment.getExternalStorageDirectory();
    private File mCurrentDir;
    /**
     * Kept parallel to the adapter's strings, so list position i is mFiles.get(i), which click
     * relies on.
     */
    private final List<File> mFiles = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView mPathTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mPathTv = new TextView(this);
        mPathTv.setPadding(24, 24, 24, 24);
        root.addView(mPathTv);
        ListView listView = new ListView(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                click(position);
            }
        });
        // A height of 0 with weight 1 makes the list fill the space left under the path text.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        setTitle("选择文件");
        showDir(mRoot);
    }

    @Override
    public void click(int position) {
        // The position indexes mFiles directly, because showDir fills the adapter in the same
        // sorted order.
        File file = mFiles.get(position);
        if (file.isDirectory()) {
            showDir(file);
        } else {
            // Clearing first leaves exactly one entry, even if an earlier pick was still held.
            PickerManager.getInstance().files.clear();
            PickerManager.getInstance().files.add(new FileEntity(file));
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Example: in root/Download, Back shows root. In root itself, Back closes the picker with
        // no result set, so the caller gets RESULT_CANCELED.
        if (mCurrentDir != null && !mCurrentDir.equals(mRoot) && mCurrentDir.getParentFile() != null) {
            showDir(mCurrentDir.getParentFile());
        } else {
            super.onBackPressed();
        }
    }

    private void showDir(File dir) {
        mCurrentDir = dir;
        mPathTv.setText(dir.getAbsolutePath());
        mFiles.clear();
        // listFiles returns null when the folder cannot be read, for example without storage
        // permission; the folder is then shown empty instead of throwing.
        File[] children = dir.listFiles();
        if (children != null) {
            mFiles.addAll(Arrays.asList(children));
        }
        // Sorted before the adapter is filled, so mFiles and the shown names stay aligned; the
        // order comes from FileComparator.
        Collections.sort(mFiles, new FileComparator());
        mAdapter.clear();
        for (File file : mFiles) {
            // Folders get a trailing "/", for example "DCIM/", to set them apart from files.
            mAdapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
    }
}
