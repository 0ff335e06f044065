// Stand-in for lcw ImagePicker's picking screen (com.lcw.library.imagepicker), not served by any
// registry. Lists the device's pictures and/or videos from MediaStore, newest first; a row tap
// ticks or unticks it within the maximum (and, with single type, never pictures and videos
// together); a thumbnail tap shows it large; "完成" returns the ticked paths as "selectItems".
// Layouts: stubs/res/layout/imagepicker_activity.xml and imagepicker_item.xml.
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lcw.library.imagepicker.manager.SelectionManager;
import com.lcw.library.imagepicker.utils.ImageLoader;

import io.dcloud.H52B115D0.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImagePickerActivity extends Activity {

    private final List<String> mPaths = new ArrayList<>();
    private final Set<String> mVideos = new HashSet<>();
    private final SelectionManager mSelection = SelectionManager.getInstance();
    private ImagePicker mConfig;
    private TextView mTitleTv;
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_activity);
        mConfig = ImagePicker.getInstance();
        mTitleTv = findViewById(R.id.imagepicker_title_tv);
        loadMedia();
        findViewById(R.id.imagepicker_empty_tv).setVisibility(mPaths.isEmpty() ? View.VISIBLE : View.GONE);
        // The library shows thumbnails in a grid with a folder chooser and a camera cell. This
        // stub instead lists one row per file in a ListView, covering every picture and video that
        // MediaStore returns, with no folders and no camera.
        ListView list = findViewById(R.id.imagepicker_list);
        mAdapter = new MediaAdapter();
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(mPaths.get(position));
            }
        });
        findViewById(R.id.imagepicker_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, new ArrayList<>(mSelection.getSelectPaths()));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        updateTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mConfig.imageLoader != null) {
            mConfig.imageLoader.clearMemoryCache();
        }
    }

    private void loadMedia() {
        final Map<String, Long> dates = new HashMap<>();
        if (mConfig.showImage) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, dates);
        }
        if (mConfig.showVideo) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, dates);
        }
        mPaths.addAll(dates.keySet());
        Collections.sort(mPaths, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Long.compare(dates.get(b), dates.get(a));
            }
        });
    }

    private void query(Uri uri, boolean video, Map<String, Long> dates) {
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, columns, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).isFile()) {
                    continue;
                }
                dates.put(path, cursor.getLong(1));
                if (video) {
                    mVideos.add(path);
                }
            }
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法读取相册", Toast.LENGTH_SHORT).show();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void toggle(String path) {
        if (!mSelection.isImageSelect(path) && mConfig.singleType) {
            for (String picked : mSelection.getSelectPaths()) {
                if (mVideos.contains(picked) != mVideos.contains(path)) {
                    Toast.makeText(this, "图片和视频不能同时选择", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        if (!mSelection.toggle(path)) {
            Toast.makeText(this, "最多只能选择" + mSelection.getMaxCount() + "个", Toast.LENGTH_SHORT).show();
            return;
        }
        mAdapter.notifyDataSetChanged();
        updateTitle();
    }

    private void updateTitle() {
        mTitleTv.setText(mConfig.title + " (" + mSelection.getSelectPaths().size() + "/" + mSelection.getMaxCount() + ")");
    }

    private void preview(String path) {
        ImageLoader loader = mConfig.imageLoader;
        if (loader == null) {
            return;
        }
        // The library opens its own preview screen for the picked media. This stub shows only the
        // tapped file in a full-screen dialog that closes on a tap, and shows nothing at all when
        // no ImageLoader was set.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        dialog.setContentView(image);
        loader.loadPreImage(image, path);
        final Dialog shown = dialog;
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shown.dismiss();
            }
        });
        dialog.show();
    }

    private class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mPaths.size();
        }

        @Override
        public Object getItem(int position) {
            return mPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.imagepicker_item, parent, false);
            final String path = mPaths.get(position);
            ImageView thumb = row.findViewById(R.id.imagepicker_item_iv);
            if (mConfig.imageLoader != null) {
                mConfig.imageLoader.loadImage(thumb, path);
            }
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    preview(path);
                }
            });
            ((TextView) row.findViewById(R.id.imagepicker_item_name_tv))
                    .setText((mVideos.contains(path) ? "[视频] " : "") + new File(path).getName());
            ((CheckBox) row.findViewById(R.id.imagepicker_item_cb)).setChecked(mSelection.isImageSelect(path));
            return row;
        }
    }
}
