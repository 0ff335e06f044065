/*
 * Shared base for home-tab fragments: it picks a photo, compresses it, uploads it, and routes
 * clicks on the school menu. startFileChooser launches ImagePicker with
 * REQUEST_SELECT_IMAGES_CODE, and the result comes back as an ActivityResultModel bus event. The
 * chain then runs operateActivityResult, compressImages and saveFile. The parental route hands the
 * file to ossUploadFile. Otherwise it runs uploadHeadFile, uploadTeacherFace, cameraSubmitPhoto
 * and the subclass hook onImageUploadSuccess. onAllItemClick sends "startNative:" URLs to native
 * activities and other URLs to an H5 page through mActivity. The id fields, isParental and
 * mActivity are read but never assigned here, so subclasses must fill them before these calls.
 */
package io.dcloud.H52B115D0.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.manager.SelectionManager;
import com.squareup.okhttp.Headers;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.model.ActivityResultModel;
import io.dcloud.H52B115D0.base.model.ImageUploadModel;
import io.dcloud.H52B115D0.homework.activity.HomeWorkListActivity;
import io.dcloud.H52B115D0.homework.activity.ParentalHomeworkListActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.homework.loader.GlideLoader;
import io.dcloud.H52B115D0.homework.utils.FileUtils;
import io.dcloud.H52B115D0.http.HttpClient;
import io.dcloud.H52B115D0.http.RequestParams;
import io.dcloud.H52B115D0.ui.facerecordlist.activity.FaceRecordListActivity;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.ui.my.activity.SettingActivity;
import io.dcloud.H52B115D0.ui.parental.activity.ParentalKeTaiActivity;
import io.dcloud.H52B115D0.ui.parental.parentalClass.activity.ParentalClassActivity;
import io.dcloud.H52B115D0.ui.schoolManager.activity.CloudProcessActivity;
import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerMenuModel;
import io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.activity.CaptureCameraListActivity;
import io.dcloud.H52B115D0.ui.schoolTelevision.activity.SchoolTelevisionActivityNew;
import io.dcloud.H52B115D0.ui.teacher.activity.TeacherCourseEvaluationStatisticsActivity;
import io.dcloud.H52B115D0.ui.teacher.model.TeacherImageUploadModel;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ToasUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * 抽取统一的拍照上传功能
 */
public abstract  class ImageUploadBaseFragment extends BaseFragment {

    /**
     * Set only by startFileChooser and cleared on every result for REQUEST_SELECT_IMAGES_CODE. A
     * picker result that arrives while it is false is ignored, so only a chooser this fragment
     * opened leads to an upload.
     */
    public boolean isChoosePhoto = false;
    private static final String TAG = "ImageUploadBaseFragment";
    public String schoolId;
    public String memberId;
    public String userName;
    public String className;
    /**
     * Host activity used to show the current tab, play a sound and open H5 pages. onAllItemClick
     * checks it for null, but classDataEmpty calls it directly, so it must be set before that
     * call.
     */
    protected HomeActivity mActivity;
    /**
     * Both this field and mCurrentClickModel record the last non-null item passed to
     * onAllItemClick, before any routing happens.
     */
    protected int mCurrentClickPosition;
    protected SchoolManagerMenuModel.ListBeanX.ListBean mCurrentClickModel;
    protected String teacherId;

    /**
     * Sent as the "is_host" extra when opening the school television screen.
     */
    protected boolean isSchoolManager =false;
    protected boolean isParental = false;
    /**
     * The jxt ids and grade are only forwarded as intent extras by onAllItemClick.
     */
    protected String jxtStudentId;
    protected String jxtClassId;
    protected String jxtSchoolId;
    protected String grade;

    /**
     * Used both to launch the picker and to recognise its result in operateActivityResult.
     */
    public static final int REQUEST_SELECT_IMAGES_CODE = 0x82;

    /**
     * The route keys below are matched against the second ':'-separated part of a "startNative:"
     * menu URL.
     */
    private static final String TEACHER_HOMEWORK="teacherHomework";
    private static final String PARENTAL_HOMEWORK="parentalHomework";
    private static final String PARENTAL_VIDEO_CLASS="parentalVideoClass";
    private static final String START_NATIVE_SETTING="startNativeSetting";
    private static final String PARENTAL_FACE_RECORD_LIST="parentalFaceRecordList";
    private static final String SCHOOLMANAGER_START_CLOUD_PROCESS="schoolManagerStartCloudProcess";
    private static final String TEACHER_COURSE_EVALUATION_INCOME="teacherCourseEvaluationIncome";
    private static final String STUDENT_COURSE_STATE="studentCourseState";
    private static final String SCHOOL_TELEVISION="startAppSchoolTelevision";
    private static final String CAPTURE_CAMERA="schoolManagerStartCaptureCamera";
    private static final String PRODUCT_NOT_FREE="product_not_free";

    /**
     * 开启图片选择
     */
    public void startFileChooser() {
        isChoosePhoto = true;
        // Clears any earlier selection, so the picker opens with nothing preselected.
        SelectionManager.getInstance().removeAll();
        ImagePicker.getInstance()
                .setTitle("选择照片")//设置标题
                .onlyShowCamera(false)
                .showCamera(true)//设置是否显示拍照按钮
                .showImage(true)//设置是否展示图片
                .showVideo(false)//设置是否展示视频
                .setSingleType(true)//设置图片视频不能同时选择
                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                .start(getActivity(), REQUEST_SELECT_IMAGES_CODE);//REQEST_SELECT_IMAGES_CODE为Intent调用的requestCode

    }

    /**
     * 学生班级数据为空
     */
    public void classDataEmpty(String msg, int soundId) {
        // Order: hide the loading view, toast the message, go back to the current tab, then play
        // the given sound.
        hideLoadding();

        ToasUtil.showLong(msg);

        mActivity.showCurrentTabFragment();

        mActivity.openSound(soundId);
    }


    /** --------------------照片上传主流程----------------------------------- */
    /** ------------onActivityResult返回-----start----------------------------- */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivityResultModel message) {

        // ThreadMode.MAIN delivers the forwarded activity result on the main thread, so the UI
        // calls further down the chain can run directly.
        operateActivityResult(message.getRequestCode(), message.getResultCode(), message.getData());
    }

    /**
     * activity返回
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    public void operateActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SELECT_IMAGES_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                // "selectItems" carries the absolute paths the picker returned.
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("selectItems");
                // Loading is shown before compression because compression and upload finish
                // asynchronously. The flag is cleared first, so a second event with the same
                // result fails the isChoosePhoto check and does not compress again.
                if (stringArrayListExtra != null && stringArrayListExtra.size() > 0 && isChoosePhoto) {
                    showLoadding();
                    isChoosePhoto = false;
                    compressImages(stringArrayListExtra);
                } else {
                    isChoosePhoto = false;
                }

            } else {
                isChoosePhoto = false;
            }

        }
    }

    /**
     * 压缩图片
     *
     * @param imgPaths
     */
    public void compressImages(final List<String> imgPaths) {
        // Gathers the outputs of separate Luban jobs, one per path. It reaches imgPaths.size()
        // only if every job succeeds.
        final List<String> filesUrl = new ArrayList<>();
        for (String path : imgPaths) {
            // ignoreBy(100) makes Luban leave files under 100 KB uncompressed.
            Luban.with(getActivity())
                    .load(path)
                    .ignoreBy(100)
                    .setTargetDir(FileUtils.getCompressImagePath())
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Returns false for empty paths and for ".gif" files, so Luban does
                            // not compress those.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setRenameListener(new OnRenameListener() {
                        @Override
                        public String rename(String filePath) {
                            // The output keeps the name FileUtils.getFileName derives from the
                            // source path.
                            return FileUtils.getFileName(filePath);
                        }
                    })
                    .setCompressListener(new OnCompressListener() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            filesUrl.add(file.getAbsolutePath());

                            // Only a single-image selection goes on. With one path, the first
                            // onSuccess makes the size 1 == 1 and calls saveFile. With two paths,
                            // the list reaches 2, but the inner check still requires exactly 1.
                            if (filesUrl.size() == imgPaths.size()) {
                                if (imgPaths.size()==1){
                                    saveFile(filesUrl.get(0));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Runs once per failing image, showing the failure toast and hiding
                            // the loading view.
                            ToasUtil.showLong(getResources().getString(R.string.image_upload_faile));
                            hideLoadding();
                        }
                    }).launch();
        }
    }

    /**
     * 保存图片
     *
     * @param imgUrl
     */
    private void saveFile(String imgUrl) {
        // isParental picks the upload route. The parental route wraps the one path in a list for
        // ossUploadFile.
        if (isParental){
            List<String> list = new ArrayList<>();
            list.add(imgUrl);
            ossUploadFile(false,"",list);
        }else {
            File teacheFile = new File(imgUrl);
            uploadHeadFile(teacheFile);
        }
    }

    /**
     * 上传图片
     *
     * @param file
     */
    private void uploadHeadFile(File file) {
        Log.i(TAG, "uploadHeadFile");
        // Multipart POST to the full kBase_url address. The file goes in field "file_data", with
        // schoolId and memberId as form params.
        RequestParams params = new RequestParams();
        params.add("schoolId", schoolId);
        params.add("memberId", memberId);
        String url = Constant.kBase_url + "/back/fileUploadHeadImgChachFace";
        HttpClient.postSingleFileWithParams(url, params, file, "file_data", new HttpClient.WtmHttpResultCallback<ImageUploadModel>() {
            @Override
            public void onSuccessTrue(int statusCode, Headers headers, ImageUploadModel response) {
                // The URL the server stored is passed straight on to the face-check request.
                String imgUrl = response.getContent().getUrl();
                uploadTeacherFace(imgUrl);
            }

            @Override
            public void onSuccessFalse(int statusCode, Headers headers, String rawData, ImageUploadModel response) {
                // Falls back to a fixed message when the server sent no remark.
                String msg = response.isRemarkNull() ? "图片上传失败" : response.getRemark();
                ToasUtil.showLong(msg);
            }

            @Override
            public void onFailed() {
                ToasUtil.showLong("图片上传失败");
            }

            @Override
            public void onFinish() {
                hideLoadding();
            }
        });
    }

    /**
     * 拍照上传
     *
     * @param imgUrl
     */
    private void uploadTeacherFace(String imgUrl) {

        RequestParams params = new RequestParams();
        params.add("schoolId", schoolId);
        params.add("memberId", memberId);
        params.add("url", imgUrl);
        // Takes a path without kBase_url, unlike uploadHeadFile. It sends the uploaded image URL
        // for a face check tied to this school and member.
        HttpClient.post("/back/ajaxChackFaceImg_teacher.html", params, new HttpClient.WtmHttpResultCallback<TeacherImageUploadModel>() {
            @Override
            public void onSuccessTrue(int statusCode, Headers headers, TeacherImageUploadModel response) {
                // A success-level response can still fail the check. In that case its status text
                // is shown instead.
                if (response.isSuccess()) {
                    //拍照上传成功 接口调用
                    cameraSubmitPhoto();
                    // Runs right after cameraSubmitPhoto is started, without waiting for it. It
                    // passes the image URL from this response, not the URL that was sent.
                    onImageUploadSuccess(response.getImgUrl());
                } else {
                    ToasUtil.showLong(response.getStatus());
                }
            }

            @Override
            public void onSuccessFalse(int statusCode, Headers headers, String rawData, TeacherImageUploadModel response) {
                String msg = response.isRemarkNull() ? "图片上传失败" : response.getRemark();
                ToasUtil.showLong(msg);

            }

            @Override
            public void onFailed() {
                ToasUtil.showLong("图片上传失败");
            }

            @Override
            public void onFinish() {
                hideLoadding();
            }
        });
    }

    /**
     * 调用拍照上传接口
     */
    private void cameraSubmitPhoto() {
        // Asks the backend to push the teacher's photo for memberId and schoolId.
        // RxSchedulers.compose sets the threads, and errors fall to BaseObserver's default
        // handling.
        RetrofitFactory.getInstance()
                .cameraSubmitPhotoFotTeacher(memberId, schoolId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(getActivity()) {
                    @Override
                    protected void onHandleSuccess(Object data) {
                        ToasUtil.showLong("下发成功");
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                    }
                });
    }


    /**
     * 图片上传成功
     * @param url 老师面部图片地址
     */
    public abstract  void onImageUploadSuccess(String url);

    /**
     * 校园管理跳转处理
     *
     * @param positonModel
     */
    public void onAllItemClick(int position, SchoolManagerMenuModel.ListBeanX.ListBean positonModel) {

        // A null item returns before mCurrentClickModel or mCurrentClickPosition is updated.
        if (positonModel == null) {
            return;
        }
        this.mCurrentClickModel = positonModel;
        this.mCurrentClickPosition = position;

        //判断是否是原生页面跳转
        if (positonModel.getUrl() != null && positonModel.getUrl().startsWith("startNative:")) {
            String[] split = positonModel.getUrl().split(":");
            String mNeedTpyeUrl = split[1];

            //产品版本需要付费使用
            if (split.length==3){
                String needPay = split[2];
                // If mActivity is null, a notFree item falls through to the native switch below.
                if (needPay.equals("notFree")){
                    if (mActivity != null) {
                        mActivity.homeFragmentStartH5Fragment(positonModel.getMsg(), ImageUploadBaseFragment.this);
                        return;
                    }

                }
            }

            // Unknown keys reach default and open nothing, but the method still returns
            // afterwards.
            switch (mNeedTpyeUrl) {

                //老师发作业点击事件
                case TEACHER_HOMEWORK: {
                    Intent intent = new Intent(getActivity(), HomeWorkListActivity.class);
                    intent.putExtra(Constant.TEACHER_ID, teacherId);
                    this.startActivity(intent);
                    break;
                }
                //家长端点击事件 进入作业列表页面
                case PARENTAL_HOMEWORK: {
                    Intent intent = new Intent(getActivity(), ParentalHomeworkListActivity.class);

                    intent.putExtra("classId", jxtClassId);
                    intent.putExtra("studentId", jxtStudentId);
                    startActivity(intent);
                    break;
                }
                case PARENTAL_VIDEO_CLASS:{
                    Intent intent = new Intent(getActivity(), ParentalClassActivity.class);
                    intent.putExtra(Constant.STUDENT_ID,jxtStudentId);
                    intent.putExtra(ParentalClassActivity.PARENTAL_CLASS_GRADE,grade);
                    startActivity(intent);
                    break;
                }
                //设置界面
                case START_NATIVE_SETTING: {
                    //设置界面
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;
                }
                //家长端 面对识别记录
                case PARENTAL_FACE_RECORD_LIST:{
                    Intent intent = new Intent(getActivity(), FaceRecordListActivity.class);
                    intent.putExtra("jxtStudentId",jxtStudentId);
                    startActivity(intent);
                    break;
                }
                //学校的云过程
                case SCHOOLMANAGER_START_CLOUD_PROCESS:{
                    Intent intent = new Intent(getActivity(), CloudProcessActivity.class);
                    intent.putExtra("jxtSchoolId",jxtSchoolId);
                    startActivity(intent);
                    break;
                }
                //教师课程评价统计
                case TEACHER_COURSE_EVALUATION_INCOME:{
                    Intent intent = new Intent(getActivity(),TeacherCourseEvaluationStatisticsActivity.class);
                    intent.putExtra(Constant.TEACHER_ID,teacherId);
                    intent.putExtra(Constant.CLASS_ID,jxtClassId);
                    startActivity(intent);
                    break;
                }

                //学生的课堂状态
                case STUDENT_COURSE_STATE:{

                    Intent intent = new Intent(getActivity(),ParentalKeTaiActivity.class);
                    intent.putExtra(Constant.CLASS_ID,jxtClassId);
                    intent.putExtra(Constant.STUDENT_ID,jxtStudentId);
                    intent.putExtra(Constant.SCHOOL_ID,schoolId);
                    startActivity(intent);
                    break;
                }
                case SCHOOL_TELEVISION:{
                    // Besides the ids, this screen gets the class and user names and the host
                    // flag.
                    Intent intent = new Intent(getContext(),SchoolTelevisionActivityNew.class);
                    intent.putExtra(Constant.SCHOOL_ID,schoolId);
                    intent.putExtra(Constant.CLASS_NAME,className);
                    intent.putExtra(Constant.USER_NAME,userName);
                    intent.putExtra(Constant.STUDENT_ID,jxtStudentId);
                    intent.putExtra("is_host",isSchoolManager);
                    startActivity(intent);
                    break;
                }

                //拍照上传
                case CAPTURE_CAMERA:{

                    //拍照上传列表界面
                    Intent intent = new Intent(getContext(),CaptureCameraListActivity.class);
                    intent.putExtra(Constant.SCHOOL_ID,schoolId);
                    startActivity(intent);
                    break;
                }

                default:{
                    break;
                }
            }
            // Native routes never reach the H5 handling below.
            return;
        }
        // No URL means no page to open. The item's msg, if any, is shown as a toast.
        if (TextUtils.isEmpty(positonModel.getUrl())) {
            if (!TextUtils.isEmpty(positonModel.getMsg())) {
                ToasUtil.showLong(positonModel.getMsg());
            }
            return;
        }

        // A URL equal to the function_not_open string is a placeholder. It is shown as a toast
        // instead of being opened.
        if (TextUtils.equals(positonModel.getUrl(),getResources().getString(R.string.function_not_open))){
            ToasUtil.showLong(positonModel.getUrl());
            return;
        }
        // Any other URL opens as an H5 page through the host, with this fragment passed along.
        if (mActivity != null) {
            mActivity.homeFragmentStartH5Fragment(positonModel.getUrl(), ImageUploadBaseFragment.this);
        }
    }

}
