/*
 * Lets a teacher step through students' homework images one at a time, mark each up in the image
 * view, and save the result for submission. The student list, the current student and the preset
 * comment list come from intent extras. getCurrentStudentImgs and getCurrentUrl pick the next
 * image URL. getBitmap either downloads that URL or reads a local Uri, and getLocalBitmap decodes
 * it and delivers it to the caller's Handler as message 1. onDoneClick opens a
 * SubmitHomeworkDialog. Its OK button saves the edited bitmap as a JPEG and posts a
 * CorrectedHomeworkEventModel on EventBus, then drops the image and loads the next one, and a
 * CorrectHomeworkSuccess event closes the dialog.
 */
package me.alnerix.imaging;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Headers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import me.alnerix.imaging.core.IMGMode;
import me.alnerix.imaging.core.IMGText;
import me.alnerix.imaging.core.file.IMGAssetFileDecoder;
import me.alnerix.imaging.core.file.IMGDecoder;
import me.alnerix.imaging.core.file.IMGFileDecoder;
import me.alnerix.imaging.core.util.IMGUtils;
import me.alnerix.imaging.http.HttpClient;
import me.alnerix.imaging.model.CorrectHomeworkSuccess;
import me.alnerix.imaging.model.CorrectedHomeworkEventModel;
import me.alnerix.imaging.model.StateHomeworkListItemModel;
import me.alnerix.imaging.widget.SubmitHomeworkDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Feature: 编辑要批改的图片
 */
public class XftIMGEditActivity extends XftIMGEditBaseActivity {

    public static final String EXTRA_IMAGE_URI = "IMAGE_URI";

    public static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";

    public static final String EXTRA_IMAGE_MODELS = "IMAGE_MODELS";

    public static final String TITLE_NAME = "title_name";

    /**
     * When true in the intent, getBitmap downloads the current student's image instead of reading
     * EXTRA_IMAGE_URI.
     */
    public static final String IS_NET_URI = "is_net_uri";

    public static final String URL_MODEL = "url_model";

    public static final String CURRENT_MODEL = "current_model";

    public static final String COMMENT_MODEL_LIST = "comment_model_list";

    public static final String IS_NOT_STUDENT_LAST = "isNotLast";
    /**
     * Decoding limits used by getLocalBitmap to pick a sample size, so decoded images stay near
     * 1024 pixels per side or below.
     */
    private static final int MAX_WIDTH = 1024;
    private static final int MAX_HEIGHT = 1024;
    /**
     * Students still to be corrected; filled lazily from URL_MODEL, and a student is removed once
     * all their images are done.
     */
    List<StateHomeworkListItemModel> mList;

    //当前要批改的学生
    StateHomeworkListItemModel mCurrentStudent;

    //当前要批改的图片
    String mCurrentStudentImg;

    //当前要批改的学生的图片集合
    List<String> mCurrentStudentImgs;

    /**
     * Created once by initSubmitDialog and reused for every image; dismissed in onDestroy.
     */
    SubmitHomeworkDialog submitDialog;

    //批改页面默认备注语的集合
    List<String> mCommentModelList;

    //当前批改的学生作业图片的总数
    int mCurrentImgsSize = 0;

    /**
     * Written by the background thread in getNetBitmap.
     */
    Bitmap bitmap = null;

    /**
     * Set by onRefresh so the next getCurrentUrl call returns the same image once instead of
     * advancing.
     */
    boolean clickRefresh = false;
    //图片存储的地方
    String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xuefutong/image_operote/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for onMessageEvent to receive CorrectHomeworkSuccess; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        if(getIntent().hasExtra(COMMENT_MODEL_LIST)){
            mCommentModelList = (List<String>) getIntent().getSerializableExtra(COMMENT_MODEL_LIST);
        }
        //检测图片目录是否存在，不存在就新建一个
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(submitDialog != null){
            submitDialog.dismiss();
        }
    }

    /**
     * Returns true when the current student has images left, moving to the first remaining student
     * when needed; when none remain it finishes the activity and returns false.
     */
    @SuppressWarnings("unchecked")
    private boolean getCurrentStudentImgs() {
        //批改的学生列表如果是空的
        if (mList == null) {
            //获取批改的学生
            if (getIntent().hasExtra(URL_MODEL)) {
                mList = (List<StateHomeworkListItemModel>) getIntent().getSerializableExtra(URL_MODEL);
            }
            //获取当前点击的学生
            if (getIntent().hasExtra(CURRENT_MODEL) && mCurrentStudent == null) {
                mCurrentStudent = (StateHomeworkListItemModel) getIntent().getSerializableExtra(CURRENT_MODEL);
                //对比两个学生是否一致
                for (StateHomeworkListItemModel model : mList) {
                    if (model.getId().equals(mCurrentStudent.getId())) {
                        mCurrentStudent = model;
                        break;
                    }
                }
            }
        }
        // Images still pending for this student are reused without re-parsing.
        if (mCurrentStudentImgs != null && mCurrentStudentImgs.size() > 0) {
            return true;
        }
        if (mList != null && mList.size() > 0) {
            // After removeCorrectedImg drops a finished student, this falls back to the next
            // student at index 0.
            if (!mList.contains(mCurrentStudent)) {
                mCurrentStudent = mList.get(0);
            }
            mCurrentStudentImgs = mCurrentStudent.parseImgs(mCurrentStudent.getImgUrls());
            mCurrentImgsSize = mCurrentStudentImgs.size();
        }
        if (mCurrentStudentImgs != null && mCurrentStudentImgs.size() > 0) {
            return true;
        }
        finish();
        return false;
    }

    /**
     * Gives the URL to load: the same image after a refresh, otherwise the first remaining image,
     * or "" when nothing is left.
     */
    private String getCurrentUrl() {
        //此处是当点击刷新的时候更新图片的时候用到
        if(clickRefresh && mCurrentStudentImg != null){
            clickRefresh = false;
            return mCurrentStudentImg;
        }
        if (getCurrentStudentImgs()) {
            mCurrentStudentImg = mCurrentStudentImgs.get(0);
            return mCurrentStudentImg;
        }
        return "";
    }

    /**
     * Must run after a save and before loadImage, so getCurrentUrl advances; emptying a student's
     * images removes that student from mList.
     */
    private void removeCorrectedImg(){
        mCurrentStudentImgs.remove(mCurrentStudentImg);
        if(mCurrentStudentImgs.size()<=0){
            mList.remove(mCurrentStudent);
        }
    }
    @Override
    public Bitmap getBitmap(Handler mHandler) {
        // The network path returns null at once; the bitmap arrives later through the handler.
        if (getIntent().getBooleanExtra(IS_NET_URI, false)) {
            return downImage(mHandler);
        }
        Intent intent = getIntent();
        if(intent == null)return null;

        Uri uri = intent.getParcelableExtra(EXTRA_IMAGE_URI);
        if (uri == null || uri.getPath() == null) return null;
        return getLocalBitmap(mHandler, uri.getPath());
    }

    /**
     * Starts an asynchronous download of the current image and returns null; on success the file
     * at HttpClient.downloadImagePath is decoded and posted to mHandler, and on failure only the
     * loading indicator is hidden.
     */
    private Bitmap downImage(final Handler mHandler) {
        final String url = getCurrentUrl();
        if (TextUtils.isEmpty(url)){
            return null;
        }
        showLoadding();
        HttpClient.downloadImage(url, new HttpClient.WtmHttpResultCallback<Object>() {
            @Override
            public void onSuccessTrue(int code, Headers headers, Object data) {
            }

            @Override
            public void onDownloadSuccess() {
                super.onDownloadSuccess();
                getLocalBitmap(mHandler,HttpClient.downloadImagePath);
            }

            @Override
            public void onSuccessFalse(int code, Headers headers, String message, Object data) {
                super.onSuccessFalse(code, headers, message, data);
                hideLoadding();
            }

            @Override
            public void onFailed() {
                super.onFailed();
                hideLoadding();
            }
        });

        return null;
    }

    /**
     * Fetches the current URL with HttpURLConnection on a new thread and posts the decoded bitmap
     * as message 1. It returns whatever the bitmap field holds at call time, before the thread
     * finishes.
     */
    private Bitmap getNetBitmap(final Handler mHandler) {
        final String url = getCurrentUrl();
        if (TextUtils.isEmpty(url)){
            Toast.makeText(XftIMGEditActivity.this,"全部编辑完成",Toast.LENGTH_LONG).show();
            return null;
        }
        showLoadding();
        new Thread(new Runnable(){
            public void run() {
                try
                {
                    URL pictureUrl = null;
                    try
                    {
                        pictureUrl = new URL(url);
                    }
                    catch (MalformedURLException e)
                    {
                        e.printStackTrace();
                    }
                    // 获得连接
                    HttpURLConnection conn = (HttpURLConnection) pictureUrl.openConnection();
                    //连接设置获得数据流
                    conn.setDoInput(true);
                    //设置真正的连接
                    conn.connect();
                    //得到数据流
                    InputStream is = conn.getInputStream();
                    //解析得到图片
                    bitmap = BitmapFactory.decodeStream(is);
                    Message msg = mHandler.obtainMessage();
                    msg.obj = bitmap;
                    msg.what = 1;//表示获取图片成功
                    mHandler.sendMessage(msg);
                    hideLoadding();
                    //关闭数据流
                    is.close();
                }
                catch (IOException e)
                {
                    hideLoadding();
                    e.printStackTrace();
                }
            }
        }).start();
        return bitmap;
    }

    /**
     * Decodes a file in two passes: bounds only to choose inSampleSize, then the real decode. It
     * hides the loading indicator on every exit past the Uri check and posts the bitmap to
     * mHandler as message 1.
     */
    private Bitmap getLocalBitmap(Handler mHandler,String path) {
        Uri output = Uri.fromFile(new File(path));
        if (output == null) {
            return null;
        }

        IMGDecoder decoder = null;
        if (!TextUtils.isEmpty(output.getPath())) {
            // Uri.fromFile produces a "file" scheme, so IMGFileDecoder is the decoder chosen for
            // paths passed here.
            switch (output.getScheme()) {
                case "asset":
                    decoder = new IMGAssetFileDecoder(this, output);
                    break;
                case "file":
                    decoder = new IMGFileDecoder(output);
                    break;
            }
        }

        if (decoder == null) {
            hideLoadding();
            return null;
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        opts.inJustDecodeBounds = true;
        decoder.decode(opts);

        // The size ratio is rounded and passed to IMGUtils.inSampleSize, e.g. a width of 3000
        // gives round(2.93) = 3. The height check below keeps whichever sample size is larger.
        if (opts.outWidth > MAX_WIDTH) {
            opts.inSampleSize = IMGUtils.inSampleSize(Math.round(opts.outWidth * 1.0f / MAX_HEIGHT));
        }

        if (opts.outHeight > MAX_HEIGHT) {
            opts.inSampleSize = Math.max(opts.inSampleSize, IMGUtils.inSampleSize(
                    Math.round(opts.outHeight * 1.0f / MAX_WIDTH)));
        }

        // Second pass with the chosen sample size actually allocates the bitmap.
        opts.inJustDecodeBounds = false;
        Bitmap map = decoder.decode(opts);
        if (map == null) {
            hideLoadding();
            return null;
        }
        hideLoadding();
        Message msg = mHandler.obtainMessage();
        msg.obj = map;
        msg.what = 1;//表示获取图片成功
        mHandler.sendMessage(msg);

        return map;
    }

    @Override
    public void onLoadBitmapSuccess() {
        // Title shows the student name and the image position within their set.
        setTitle(mCurrentStudent.getStudentName() + " (" + (mCurrentImgsSize-mCurrentStudentImgs.size()+1) + "/" + mCurrentImgsSize + ")");
        setOtherHomeworkVisible(mCurrentStudent);
    }

    @Override
    public void onCreated() {

    }

    @Override
    public void onText(IMGText text) {
        mImgView.addStickerText(text);
    }

    @Override
    public void onRefresh() {
        clickRefresh = true;
        loadImage();
    }

    @Override
    public void onModeClick(IMGMode mode) {
        // Choosing the active mode again toggles it off.
        if (mImgView.getMode() == mode) {
            mode = IMGMode.NONE;
        }
        mImgView.setMode(mode);
        updateModeUI();

        if (mode == IMGMode.CLIP) {
            setOpDisplay(1);
        }
    }

    @Override
    public void onUndoClick() {
        IMGMode mode = mImgView.getMode();
        // Undo applies only to doodle and mosaic; other modes ignore the click.
        if (mode == IMGMode.DOODLE) {
            mImgView.undoDoodle();
        } else if (mode == IMGMode.MOSAIC) {
            mImgView.undoMosaic();
        }
    }

    @Override
    public void onCancelClick() {
        finish();
    }

    /**
     * Builds the output file from the save directory plus the last path segment of the current
     * image URL, e.g. ".../a/p1.jpg" becomes savePath + "p1.jpg".
     */
    private String getSavePath() {
        String currentUrl = mCurrentStudentImg;
        String name = currentUrl.substring(currentUrl.lastIndexOf("/")+1);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(savePath + name,opts);
        String imgType = opts.outMimeType;
        return savePath+name;
    }

    private void initSubmitDialog(){
        if(submitDialog == null){
            submitDialog = new SubmitHomeworkDialog(XftIMGEditActivity.this,mCommentModelList);
            submitDialog.setOkBtnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment box is visible only when onDoneClick saw one image left, so its
                    // visibility marks the last image.
                    boolean isLastImg = false;
                    String comment = submitDialog.getCommentEt().getText().toString();
                    if(submitDialog.getCommentEt().getVisibility() == View.VISIBLE){
                        isLastImg = true;
                    }
                    saveCorrectImg(isLastImg);
                    // For the last image the dialog stays open with a waiting text until a
                    // CorrectHomeworkSuccess event dismisses it.
                    if(!isLastImg){
                        submitDialog.dismiss();
                    }else{
                        submitDialog.setOkTv("正在提交，请稍后...");
                    }
                }
            });
        }
    }
    /**
     * Delivered on the main thread, so dismissing the dialog here touches the UI safely from
     * EventBus posts made on any thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CorrectHomeworkSuccess event) {
        if(submitDialog != null){
            submitDialog.dismiss();
        }
    }
    @Override
    public void onDoneClick() {
        initSubmitDialog();
        //正常完成批改后进入往下一张图
        String title = "批改（"+mCurrentStudent.getStudentName()+"）作业"+"\n第（"+(mCurrentImgsSize-mCurrentStudentImgs.size()+1)+"）张";
        String okText = "进入下一张";
        // With exactly one image remaining this is the student's last image, so the dialog shows
        // the comment box prefilled and a submit label.
        if(mCurrentStudentImgs !=null && mCurrentStudentImgs.size() == 1){
            submitDialog.getCommentEt().setText("作业已批改");
            //是最后一张图，就要加上备注
            okText = "提交";
            submitDialog.setCommentEtVisibility(View.VISIBLE);
        }else{
            submitDialog.setCommentEtVisibility(View.GONE);
        }

        submitDialog.setShowLogic(title,okText);
        submitDialog.show();
    }

    /**
     * Writes the edited bitmap as an 80-quality JPEG, then publishes the event and moves on; a
     * failed save shows a toast and leaves the current image in place.
     */
    private void saveCorrectImg(boolean isLastImg){
        String savePath = getSavePath();
        if (TextUtils.isEmpty(savePath)) {
            Toast.makeText(XftIMGEditActivity.this, "图片保存失败", Toast.LENGTH_LONG).show();
            return;
        }
        // A local bitmap shadows the field of the same name.
        Bitmap bitmap = mImgView.saveBitmap();
        if (bitmap == null) {
            Toast.makeText(XftIMGEditActivity.this, "图片保存失败", Toast.LENGTH_LONG).show();
            return;
        }

        FileOutputStream os = null;
        try {
            os = new FileOutputStream(savePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(XftIMGEditActivity.this, "图片保存失败", Toast.LENGTH_LONG).show();
            return;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        CorrectedHomeworkEventModel eventModel = new CorrectedHomeworkEventModel();
        eventModel.setHomeworkImgLocalPath(savePath);
        eventModel.setStudentName(mCurrentStudent.getStudentName());
        eventModel.setJxtHomeworkRecordId(mCurrentStudent.getId());
        eventModel.setTeacherId(mCurrentStudent.getTeacherId());
        // The comment is read from the dialog even when its box is hidden, so it carries the text
        // last placed there.
        eventModel.setHomeworkComment(submitDialog.getCommentEt().getText().toString());
        eventModel.setLastHomework(isLastImg);
        //发布event，通知已经批改了哪一张图
        EventBus.getDefault().post(eventModel);
        // Removal has to happen before loadImage, or getCurrentUrl would return the image just
        // saved.
        removeCorrectedImg();
        loadImage();
    }
    @Override
    public void onCancelClipClick() {
        mImgView.cancelClip();
        // Clip controls stay shown only if the view is still in clip mode after the clip is
        // cancelled or applied.
        setOpDisplay(mImgView.getMode() == IMGMode.CLIP ? 1 : 0);
    }

    @Override
    public void onDoneClipClick() {
        mImgView.doClip();
        setOpDisplay(mImgView.getMode() == IMGMode.CLIP ? 1 : 0);
    }

    @Override
    public void onResetClipClick() {
        mImgView.resetClip();
    }

    @Override
    public void onRotateClipClick() {
        mImgView.doRotate();
    }

    @Override
    public void onColorChanged(int checkedColor) {
        mImgView.setPenColor(checkedColor);
    }
}
