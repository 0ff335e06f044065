/*
 * Streams a file as an OkHttp request body in fixed-size chunks and reports the upload percentage
 * to UploadCallbacks on the main thread. writeTo runs on OkHttp's thread. It reads each chunk,
 * posts a ProgressUpdater holding the bytes sent so far, and then writes the chunk to the sink.
 */
package io.dcloud.H52B115D0.homework.http.progress;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * RequestBody核心就是Source,把inputStream读到的内容写到Sink中.
 */

public class ProgressRequestBody extends RequestBody {
    private File mFile;
    /**
     * Default chunk size, kept when the three-argument constructor is used.
     */
    private int mEachBufferSize = 1024;
    private String mMediaType;
    private UploadCallbacks mListener;


    public ProgressRequestBody(File file, String mediaType,int bufferSize, UploadCallbacks listener) {
        mFile = file;
        mMediaType = mediaType;
        mEachBufferSize = bufferSize;
        mListener = listener;
    }
    public ProgressRequestBody(File file, String mediaType, UploadCallbacks listener) {
        mFile = file;
        mMediaType = mediaType;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        // MediaType.parse returns null for a malformed string, which leaves the body without a
        // content type.
        return MediaType.parse(mMediaType);
    }


    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = mFile.length();
        byte[] buffer = new byte[mEachBufferSize];

        FileInputStream in = new FileInputStream(mFile);
        long uploaded = 0L;

        try {
            Handler handler = new Handler(Looper.getMainLooper());
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Posted before the chunk is counted, so each update reports what was sent before
                // this chunk. A 3000-byte file with 1024-byte chunks posts 0, 34 and 68. An empty
                // file posts nothing, so mTotal is never 0 in run.
                handler.post(new ProgressUpdater(uploaded, fileLength));
                uploaded += read;
                sink.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
    }


    private class ProgressUpdater implements Runnable {

        private long mUploaded;
        private long mTotal;

        public ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            // Runs on the main thread and requires a non-null mListener. The product is computed
            // as a long and cast to int only after dividing, so large files do not overflow.
            mListener.onProgressUpdate((int) (100 * mUploaded / mTotal));
        }
    }

}
