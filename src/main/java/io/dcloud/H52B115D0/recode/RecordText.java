/*
 * Records microphone audio as AMR-NB into a folder under external storage, showing elapsed time in
 * a MyRecordDialogText and supporting pause and resume. Pausing stops the MediaRecorder and keeps
 * that segment's path in list; resuming starts a new segment file named by timestamp. stopRecode
 * ends recording and, if any pause happened, joins the segments into one file and deletes the
 * pieces. A Handler runnable ticks every 100 ms to update the time and stops recording once it
 * passes the limit. startRecode must be called first, because it fetches the time view the ticker
 * writes to.
 */
package io.dcloud.H52B115D0.recode;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RecordText {

    private Context mContext = null;
    private MediaRecorder mMediaRecorder01;
    /**
     * Appended to the external storage root to form the recording folder.
     */
    private String strTempFile = "/yhxz";
    private File myRecAudioFile;
    private File myRecAudioDir;
    private File myPlayFile;
    private boolean sdcardExit;
    private boolean isStopRecord;
    private MyRecordDialogText dialog;
    private ArrayList<String> recordFiles;
    private String length1 = null;
    /**
     * Static, so the elapsed milliseconds are shared by every RecordText instance.
     */
    private static int voiceLength;
    private TextView tvRecordTime;
    private final String SUFFIX = ".amr";
    /**
     * The limit in milliseconds; the constructor multiplies the given seconds by 1000.
     */
    private int MAX_LENGTH;
    public static final int RECORDED_INIT_DELETE = 0;
    /**
     * Set once pauseRecode runs and cleared by stopRecode; it tells stopRecode that segments must
     * be merged.
     */
    private boolean isPause;
    /**
     * True while paused and false while recording; each pauseRecode call toggles it.
     */
    private boolean inThePause;
    /**
     * Paths of finished segments in recording order, which getInputCollection joins.
     */
    private ArrayList<String> list;
    /**
     * Created on the constructing thread, so the ticker runs on that thread's looper.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    int second = 0;// 秒
    int minute = 0;// 分钟

    public RecordText(Context context, MyRecordDialogText dialog, int maxLenght) {
        mContext = context;
        this.dialog = dialog;
        MAX_LENGTH = maxLenght * 1000;
        isPause = false;
        inThePause = false;
        list = new ArrayList<String>();
        myPlayFile = null;
        // If storage is not mounted, no folder is made and start later returns without recording.
        sdcardExit = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (sdcardExit) {
            String appDir = Environment.getExternalStorageDirectory().getPath()
                    + strTempFile;
            myRecAudioDir = new File(appDir);
            if (!myRecAudioDir.exists()) {
                myRecAudioDir.mkdirs();
                Log.v("录音", "创建录音文件！" + myRecAudioDir.exists());
            }

        }
        getRecordFiles();
    }

    private void timing() {
        runnable = new Runnable() {
            @Override
            public void run() {

                // Example: with a 60 second limit MAX_LENGTH is 60000. At 60000 the ticker still
                // reposts; the tick that raises voiceLength to 60100 is the first to exceed the
                // limit and stops recording.
                voiceLength += 100;

                if (voiceLength > MAX_LENGTH) {
                    stopRecode();
                    dialog.setBgImg(R.mipmap.play);
                    dialog.setImgClick(false);
                } else {
                    tvRecordTime.setText(TimeUtils.convertMilliSecondToMinute2(voiceLength));
                    // 使用runnable不停的修改UI,每隔100毫秒执行一次
                    handler.postDelayed(this, 100);
                }

            }

        };

        handler.postDelayed(runnable, 100);
    }

    /**
     * 获取已经存在的文件列表
     */
    private void getRecordFiles() {
        recordFiles = new ArrayList<String>();
        if (sdcardExit) {
            File[] files = myRecAudioDir.listFiles();
            // 遍历文件夹下的文件
            if (files != null) { // 如果为空的话就不会进去循环
                for (int i = 0; i < files.length; i++) {
                    // The suffix starts at the first dot, so "a.b.mp3" gives ".b.mp3" and is not
                    // listed. Case is ignored.
                    if (files[i].getName().indexOf(".") >= 0) { // 判断是否后缀无正常名称
                        String currentSuffix = files[i].getName().substring(
                                files[i].getName().indexOf("."));
                        if ((currentSuffix.toLowerCase()).equals(".mp3")
                                || (currentSuffix.toLowerCase()).equals(SUFFIX)
                                || (currentSuffix.toLowerCase()).equals(".mp4")) { // 判断是否为音频文件
                            recordFiles.add(files[i].getName()); // 音频文件名称
                        }
                    }
                }
            }
        }
    }

    public void startRecode() {
        // tvRecordTime must be set before the first tick, which runs 100 ms after timing is
        // called.
        tvRecordTime = dialog.getTimeview();
        voiceLength = 0;
        timing();
        second = 0;
        minute = 0;
        list.clear();
        start();
    }


    private void start() {
        try {
            if (!sdcardExit)
                return;
            String timestamp = TimeUtils.getTimestamp();
            // Each segment gets a new file named by the current millisecond time plus ".amr".
            myRecAudioFile = new File(myRecAudioDir, timestamp + SUFFIX);

            mMediaRecorder01 = new MediaRecorder();
            // MediaRecorder needs this order: audio source, output format, encoder, output file,
            // then prepare and start.
            mMediaRecorder01.setAudioSource(MediaRecorder.AudioSource.MIC);

            mMediaRecorder01
                    .setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder01
                    .setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            mMediaRecorder01.setOutputFile(myRecAudioFile.getAbsolutePath());

            mMediaRecorder01.prepare();
            mMediaRecorder01.start();

            mMediaRecorder01
                    .setOnInfoListener(new MediaRecorder.OnInfoListener() {
                        @Override
                        public void onInfo(MediaRecorder mediaRecorder, int i,
                                           int i2) {
                            int p = mediaRecorder.getMaxAmplitude();
                        }
                    });

            isStopRecord = false;
        } catch (IOException e) {
            e.printStackTrace();
            // After an IOException the recorder is released and cleared, so the stop paths skip
            // it.
            if (mMediaRecorder01 != null) {
                mMediaRecorder01.release();
                mMediaRecorder01 = null;
            }
        }
    }

    private boolean isRequest;
    private File file_finish = null;

    /**
     * 暂停
     */
    public void pauseRecode() {
        // isRequest stays true from here on, so getAmrPath returns the merged file rather than the
        // last segment.
        isRequest = true;
        isPause = true;
        // Resume: a new segment file and recorder are started, and the ticker continues from the
        // unchanged voiceLength.
        if (inThePause) {
            dialog.setBgImg(R.mipmap.stop);
            start(); // 继续录制
            inThePause = false;
            timing(); // 继续复用原来线程
        } else {
            // Pause: the current segment's path is added to list before its recorder is stopped.
            list.add(myRecAudioFile.getPath());
            inThePause = true;
            recodeStop();
            dialog.setBgImg(R.mipmap.play);
        }
    }

    /**
     * 停止
     */
    public void recodeStop() {
        // The isStopRecord check avoids stopping a recorder that stopRecode has already stopped.
        // The ticker is halted either way.
        if (mMediaRecorder01 != null && isStopRecord != true) {
            mMediaRecorder01.stop();
            mMediaRecorder01.release();
            mMediaRecorder01 = null;
        }
        pauseTime(); // 停止暂停
    }

    /**
     * 停止计时
     */

    public void pauseTime() {
        if (handler != null && runnable != null) {
            // Clearing runnable lets timing create a fresh one on resume.
            handler.removeCallbacks(runnable); // 停止刷新
            runnable = null;
        }
    }

    /**
     * @Description: 停止录音
     */
    public void stopRecode() {
        if (isPause) {
            if (inThePause) {// 如果在暂停就执行合成回执文件保存不操作文件音频文件需要重新生成
                pauseTime();// 停止暂停
                getInputCollection(list, false);
            } else {// 当点击完成时需要停止录音同时合成回执文件且删除产生的其他音频文件
                list.add(myRecAudioFile.getPath());
                recodeStop();
                getInputCollection(list, true);
            }
            isPause = false;
            inThePause = false;
        } else {
            // Without any pause, a recording that never started or was already released is left
            // alone.
            if (myRecAudioFile == null || mMediaRecorder01 == null) {

            } else {
                pauseTime();// 停止暂停
                mMediaRecorder01.stop();
                mMediaRecorder01.release();
                mMediaRecorder01 = null;
                // Example: 512000 bytes gives "500.000K", and exactly 1048576 bytes still shows
                // "1024.000K". 2097152 bytes gives "2.000M".
                DecimalFormat df = new DecimalFormat("#.000");
                if (myRecAudioFile.length() <= 1024 * 1024) {//小于1M显示K
                    length1 = df.format(myRecAudioFile.length() / 1024.0d) + "K";
                } else {//大于1M显示M
                    length1 = df.format(myRecAudioFile.length() / 1024.0d / 1024.0d) + "M";
                }

            }
        }
        // Set in every case, so a later recodeStop will not stop the recorder again.
        isStopRecord = true;

    }

    /**
     * 合成录音文件 供分段录音使用 并暂时不更新文件列表信息
     *
     * @param list
     * @param flag 是否要删除录音痕迹
     */
    public void getInputCollection(List list, boolean flag) {
        // The merged output gets its own timestamp name in the same folder.
        String timestamp = TimeUtils.getTimestamp();
        file_finish = new File(myRecAudioDir, timestamp + SUFFIX);
        if (!file_finish.exists()) {
            try {
                file_finish.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file_finish);
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < list.size(); i++) {
            int l = 0;
            File file = new File((String) list.get(i));
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // On a file stream, available gives the bytes left, so the buffer holds the whole
                // segment. The first read fills it and the next read returns -1.
                byte[] buffer = new byte[fis.available()];
                l = buffer.length;
                if (i == 0) {
                    while ((fis.read(buffer)) != -1) {
                        fos.write(buffer, 0, l);
                    }
                } else {
                    // Later segments skip their first 6 bytes, which is the AMR file header, so
                    // the output keeps a single header.
                    while ((fis.read(buffer)) != -1) {
                        // 后续片段跳过开头多余的6个字节，否则合并后会出现噪音
                        fos.write(buffer, 6, l - 6);
                    }
                }
                fos.flush();
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The segments are deleted only after the output stream is closed.
        deleteListRecord(flag);
    }

    /**
     * 删除生成的音频片段文件
     */
    private void deleteListRecord(boolean flag) {
        // Deletes the paths in the field list, which is the same list stopRecode passes to
        // getInputCollection. When flag is true, the current segment file is deleted as well.
        File file = null;
        for (int i = 0; i < list.size(); i++) {
            file = new File(list.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
        if (flag) {
            myRecAudioFile.delete();
        }
    }

    /**
     * 获取音频路径
     *
     * @return amr路径
     */
    public String getAmrPath() {
        File file = null;
        // After any pause, the merged file_finish is returned. Otherwise the single segment is
        // returned, or null if nothing was started.
        if (isRequest) {
            file = new File(file_finish.getPath());
        } else {
            if (myRecAudioFile == null)
                return null;
            file = new File(myRecAudioFile.getPath());
        }
        String filePath = file.getAbsolutePath();
        if (filePath.length() == 0) {
            filePath = null;
        }
        return filePath;
    }

    /**
     * @param flag :判断录行文件夹下的文件是否需要删除 0需要删除，其他值不删除
     * @Description: 删除文件夹下的文件
     */
    public void deleteAllFiles(int flag) {
        File root = new File(myRecAudioDir.getAbsolutePath());
        File[] files = root.listFiles();
        // Only flag 0 deletes, removing every entry directly in the folder, including earlier
        // recordings. Any other value does nothing.
        if (flag == 0) {
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
    }
}
