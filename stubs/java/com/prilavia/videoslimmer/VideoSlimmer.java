// Stand-in for VideoSlimmer (package renamed to com.prilavia.videoslimmer; only its R is in the
// first commit), not served by any registry. There is no transcoder here: convertVideo copies the
// source to the destination on a worker thread, reporting progress by bytes copied, and finishes
// with true when the copy is complete. Listener calls come on the main thread.
package com.prilavia.videoslimmer;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoSlimmer {

    public interface ProgressListener {
        void onStart();

        void onFinish(boolean result);

        /** Percent done, 0 to 100. */
        void onProgress(float percent);
    }

    /**
     * @param width   wanted output width (not applied: the file is copied as it is)
     * @param height  wanted output height (not applied)
     * @param bitrate wanted output bit rate (not applied)
     */
    public static void convertVideo(final String srcPath, final String destPath, int width, int height,
                                    int bitrate, final ProgressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final boolean result = copy(srcPath, destPath, listener, main);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinish(result);
                    }
                });
            }
        });
    }

    private static boolean copy(String srcPath, String destPath, final ProgressListener listener, Handler main) {
        File src = new File(srcPath);
        File dest = new File(destPath);
        if (!src.isFile()) {
            return false;
        }
        if (src.getAbsoluteFile().equals(dest.getAbsoluteFile())) {
            return true;
        }
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        long total = Math.max(1, src.length());
        long done = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                final int percent = (int) (done * 100 / total);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(percent);
                        }
                    });
                }
            }
            return true;
        } catch (Exception e) {
            dest.delete();
            return false;
        }
    }
}
