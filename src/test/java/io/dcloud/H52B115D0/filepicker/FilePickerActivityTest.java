/*
 * Creates a "docs" folder holding "作业.PDF" and a loose "a.txt" in external storage, then opens
 * FilePickerActivity and clicks its list twice: first into the folder, then on the only file
 * there. The choice is read from the PickerManager singleton, and FileUtils must class the
 * upper-case ".PDF" name as a PDF and not as Word.
 */
package io.dcloud.H52B115D0.filepicker;

import android.app.Activity;
import android.os.Environment;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.dcloud.H52B115D0.filepicker.util.FileUtils;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Attaching a file: browse into a folder, pick a file, the caller finds it in PickerManager. */
@RunWith(RobolectricTestRunner.class)
public class FilePickerActivityTest {

    @Test
    public void pickingAFileInAFolderReturnsItThroughPickerManager() throws Exception {
        File docs = new File(Environment.getExternalStorageDirectory(), "docs");
        // mkdirs returns false when the folder already exists, so an existing directory is
        // accepted too.
        assertTrue(docs.mkdirs() || docs.isDirectory());
        File pdf = new File(docs, "作业.PDF");
        assertTrue(pdf.createNewFile());
        // A file at the root sits beside the folder, so the first-row check shows folders are
        // listed before files.
        new File(Environment.getExternalStorageDirectory(), "a.txt").createNewFile();

        ActivityController<FilePickerActivity> controller = Robolectric.buildActivity(FilePickerActivity.class).setup();
        FilePickerActivity activity = controller.get();
        ListView list = findList(activity);
        assertEquals("docs/", list.getAdapter().getItem(0));   // folders first
        // Row 0 is the folder; opening it keeps the activity running, and row 0 then becomes the
        // PDF.
        list.performItemClick(null, 0, 0);
        assertFalse(activity.isFinishing());
        list.performItemClick(null, 0, 0);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Reads the first entry of the picker's shared file list.
        File picked = PickerManager.getInstance().files.get(0).getFile();
        assertEquals(pdf, picked);
        assertTrue(FileUtils.isPDFFile(picked.getPath()));
        assertFalse(FileUtils.isWordFile(picked.getPath()));
    }

    private static ListView findList(Activity activity) {
        // Depends on the layout: the content view's first child holds the ListView as its second
        // child, and a changed layout fails here with a cast or null error.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (ListView) root.getChildAt(1);
    }
}
