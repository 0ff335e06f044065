/*
 * Checks how Util sorts H5 links into downloads and maps file names to the MIME type used to open
 * them, and how FileSizeUtil reports a file's length in bytes.
 */
package io.dcloud.H52B115D0.util;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Which links the H5 page downloads, the type they are opened as, and a file's size in bytes. */
public class UtilFileTest {

    @Test
    public void downloadLinksAndTheirTypes() {
        // The upper-case PDF extension still counts as a download, so the match ignores case.
        assertTrue(Util.isDownLoadUrl("http://host/files/report.PDF"));
        assertFalse(Util.isDownLoadUrl("http://host/page.html"));
        assertEquals("application/vnd.android.package-archive", Util.isDownLoadUrlFileName("xft-2.0.apk"));
        assertEquals("video/*", Util.isDownLoadUrlFileName("class.MP4"));
        // A name whose extension has no specific type falls back to the wildcard type.
        assertEquals("*/*", Util.isDownLoadUrlFileName("notes.docx"));
    }

    @Test
    public void fileSizeInBytes() throws Exception {
        File video = File.createTempFile("video", ".mp4");
        Files.write(video.toPath(), new byte[1234]);
        assertEquals(1234, FileSizeUtil.getFileSize(video.getPath()));
        // A path that does not exist gives 0 rather than an exception.
        assertEquals(0, FileSizeUtil.getFileSize(video.getPath() + ".missing"));
    }
}
