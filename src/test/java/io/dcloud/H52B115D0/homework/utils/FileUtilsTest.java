/*
 * Checks how FileUtils names files and filters picked pictures. The name and extension come from
 * the last path part, even when a directory name has a dot in it. checkImageLegal is given a list
 * with a missing file, a real PNG and a text file named .jpg, and must leave only the PNG in
 * place.
 */
package io.dcloud.H52B115D0.homework.utils;

import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Names given to uploaded files, and which picked pictures may be uploaded at all. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void nameAndExtensionComeFromTheLastPathPart() {
        // The dot in "v.1" is in a directory name, so only "a.mp4" counts.
        assertEquals("a.mp4", FileUtils.getFileName("http://h/v.1/a.mp4"));
        assertEquals(".mp4", FileUtils.getExtensionNameHasPoint("/sdcard/v.1/a.mp4"));
        // The last part has no dot, so the extension is empty even though "v.1" has one.
        assertEquals("", FileUtils.getExtensionNameHasPoint("/sdcard/v.1/record"));
    }

    @Test
    public void onlyReadablePicturesStayPicked() throws Exception {
        File picture = tmp.newFile("ok.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 3 bitmap compressed to PNG gives bytes any decoder can read.
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(picture.toPath(), png.toByteArray());
        File text = tmp.newFile("note.jpg");
        Files.write(text.toPath(), "not a picture".getBytes("UTF-8"));
        // The file is never created, so this path points to nothing.
        String gone = new File(tmp.getRoot(), "deleted.jpg").getPath();

        List<String> picked = new ArrayList<>(Arrays.asList(gone, picture.getPath(), text.getPath()));
        // The list is changed in place. The missing file and the unreadable file are dropped, and
        // the readable one keeps its place.
        FileUtils.checkImageLegal(picked);

        assertEquals(Arrays.asList(picture.getPath()), picked);
    }
}
