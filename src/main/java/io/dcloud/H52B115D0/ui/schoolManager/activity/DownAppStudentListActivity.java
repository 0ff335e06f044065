/*
 * Shows the students of one class, whose id comes from the launching intent, in a vertical list.
 * From that list the user can either confirm clearing a student's info or replace the student's
 * photo. Replacing a photo runs as a chain: the image tap opens a picker, the picked file is
 * uploaded, and its path comes back through mHandler. The path is then sent to uploadStudentFace,
 * then to submitStudentFace, and finally to a fire-and-forget cameraSubmitPhoto call.
 * mCurrentStudent and mCurrentClickPosition are set by the list callbacks and read by the later
 * network steps, so they must be set before the picker opens.
 */
package io.dcloud.H52B115D0.ui.schoolManager.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.homework.model.ClassItemModel;
import io.dcloud.H52B115D0.homework.model.StudentModel;
import io.dcloud.H52B115D0.ui.schoolManager.adapter.DownAppStudentRvAdapter;
import io.dcloud.H52B115D0.ui.schoolManager.model.DownAppStudentListBaseModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.DownAppUpdateStudentFaceModel;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.views.TitleBar;
import io.dcloud.H52B115D0.widget.MyDialog;

import java.util.ArrayList;
import java.util.List;

public class DownAppStudentListActivity extends BaseActivity {
    TitleBar mTitleBar;
    RecyclerView mDataRv;
    DownAppStudentRvAdapter mDataAdapter;
    TextView emptyTv;
    /**
     * Compared against the request code in onActivityResult; it is also the code passed to the
     * picker in onImageClick.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;
    private static final int ADD_STUDENT_CODE = 1;
    String mJxtClassId;
    /**
     * Null until the first row or image tap; each tap overwrites it, and the upload, submit, clean
     * and camera calls read whichever student was tapped last.
     */
    StudentModel mCurrentStudent;
    ClassItemModel mClassModel;
    /**
     * Index into mStudentList of the row whose photo is being replaced; submitStudentFace writes
     * the new image URL into this row.
     */
    int mCurrentClickPosition = 0;
    /**
     * Sent to the list request; when it equals 1, the success handler clears mStudentList before
     * appending the returned page.
     */
    private int mPageNo = 1;
    /**
     * Passed to the adapter's constructor and to setList, and mutated in place by the list and
     * photo callbacks.
     */
    List<StudentModel> mStudentList = new ArrayList<>();

    @Override
    public int initLayoutId() {
        return R.layout.activity_down_app_list;
    }

    @Override
    public void initView() {
        // Wraps the included title bar view so that its title can be set from a string resource.
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.down_app_student_title);
        mDataRv = (RecyclerView) findViewById(R.id.down_app_student_list_rv);
        emptyTv = (TextView) findViewById(R.id.down_app_student_empty_tv);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // May be null if the intent has no such extra; it is passed to the list request unchanged.
        mJxtClassId = getIntent().getStringExtra(Constant.CLASS_ID);
        // The loading indicator shown here is hidden in getStudentList's completion callback.
        showLoadding();
        getStudentList();
    }

    /**
     * The message code that ossUploadFile is given, and that the handler checks before treating
     * msg.obj as an image path.
     */
    final int imageWhat = 1;
    // Receives the uploaded image path and passes it on to the face upload
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other code, or with an empty path, are ignored, so no face upload
            // starts.
            if (msg.what == imageWhat){
                String img = (String) msg.obj;
                if (!TextUtils.isEmpty(img)){
                    uploadStudentFace(img);
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the image picker starts an upload; a cancelled pick leaves
        // the current student unchanged and does nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_IMAGES_CODE) {
            resetImagePicker();
            // The picker returns the chosen file paths under the key selectItems.
            ArrayList<String> images = data.getStringArrayListExtra("selectItems");
            // Passing mHandler and imageWhat makes the upload result come back as a message that
            // handleMessage routes to uploadStudentFace.
            ossUploadFile(false, false, "", images,mHandler,imageWhat);
        }
    }

    /**
     * Sends the uploaded path with the student's id, school id and member id. This request's
     * completion does not hide the loading indicator; on success it hands the indicator to
     * submitStudentFace, and on an empty result or an error it hides it here.
     */
    private void uploadStudentFace(String imgUrl){
        showLoadding();
        RetrofitFactory.getInstance()
                .installAppStudentUploadFace(imgUrl,mCurrentStudent.getId(),mCurrentStudent.getJxtSchoolId(),mCurrentStudent.getMemberId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<DownAppUpdateStudentFaceModel>(this) {
                    @Override
                    protected void onHandleSuccess(DownAppUpdateStudentFaceModel downAppUpdateStudentFaceModel) {
                        // Continues only when the server returns a non-empty imgUrl; that returned
                        // URL, not the uploaded path, is the one submitted next.
                        if (downAppUpdateStudentFaceModel != null && !TextUtils.isEmpty(downAppUpdateStudentFaceModel.getImgUrl())){
                            submitStudentFace(downAppUpdateStudentFaceModel.getImgUrl());
                        } else {
                            hideLoadding();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showLong(msg);
                        hideLoadding();
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }

    /**
     * Binds the image URL to the student with the fixed type "student". On success it updates the
     * list row first, and only then starts the camera request.
     */
    private void submitStudentFace(String imgUrl){
        showLoadding();
        RetrofitFactory.getInstance()
                .submitInstallAppStudentFace(mCurrentStudent.getId(),imgUrl,"student")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        // For example, tapping the image in row 3 sets mCurrentClickPosition to 3,
                        // so element 3 receives the new URL and the adapter is told which position
                        // changed.
                        mStudentList.get(mCurrentClickPosition).setImgUrl(imgUrl);
                        mDataAdapter.setList(mStudentList,mCurrentClickPosition);
                        ToasUtil.showLong("\u4e0a\u4f20\u6210\u529f");
                        // The camera request shows no loading indicator and ignores its result, so
                        // the toast above already reports success.
                        cameraSubmitPhoto();
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showLong(msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        // The indicator shown at the start of this request, and left shown by
                        // uploadStudentFace, is hidden here once the request completes.
                        hideLoadding();
                    }
                });
    }

    /**
     * Returns early when no student has been tapped; otherwise it reports the student and school
     * ids, and its success and error callbacks add nothing to the base behaviour.
     */
    private void cameraSubmitPhoto(){
        if (mCurrentStudent == null){
            return;
        }
        RetrofitFactory.getInstance()
                .cameraSubmitPhoto(mCurrentStudent.getId(),mCurrentStudent.getJxtSchoolId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                    }

                    @Override
                    protected void onHandleSuccess(Object o) {

                    }
                });
    }

    /**
     * Clears info by the tapped student's member id; on success it only shows a toast and does not
     * reload or change the list.
     */
    private void cleanStudentInfo(){
        showLoadding();
        RetrofitFactory.getInstance()
                .cleanStudentInfo(mCurrentStudent.getMemberId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        ToasUtil.showLong(getResources().getString(R.string.clean_info_success));
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showLong(msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }

    /**
     * Loads the page given by mPageNo for mJxtClassId. An empty result shows emptyTv; otherwise
     * initRv either builds the adapter or refreshes it.
     */
    private void getStudentList() {
        RetrofitFactory.getInstance()
                .getDownAppStudentList(mJxtClassId,mPageNo)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<DownAppStudentListBaseModel>(this) {

                    @Override
                    protected void onHandleSuccess(DownAppStudentListBaseModel downAppStudentListBaseModel) {
                        if (downAppStudentListBaseModel != null) {
                            // Page 1 replaces the list contents; later pages would append to them.
                            if (mPageNo == 1 && mStudentList != null) mStudentList.clear();
                            mStudentList.addAll(downAppStudentListBaseModel.getList());
                        }

                        // Also reached when the response model is null and the list was already
                        // empty, in which case the empty view is shown.
                        if (mStudentList == null || mStudentList.size() <= 0){
                            emptyTv.setVisibility(View.VISIBLE);
                        } else {
                            initRv();
                        }

                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                        stopRefresh();
                    }
                });
    }

    /**
     * Only hides the loading indicator, which onHandleComplete has already done just before
     * calling it.
     */
    private void stopRefresh() {
        hideLoadding();
    }

    /**
     * The first call creates the layout manager, the adapter and its tap callbacks; later calls
     * only notify the existing adapter that the data changed.
     */
    private void initRv() {
        if (mDataAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mDataRv.setLayoutManager(manager);
            mDataAdapter = new DownAppStudentRvAdapter(this,mStudentList);
            mDataAdapter.setItemClickListener(new DownAppStudentRvAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(StudentModel item) {
                    // A row tap records the student but not the position, because clearing info
                    // needs only the member id.
                    mCurrentStudent = item;
                    MyDialog dialog = new MyDialog(DownAppStudentListActivity.this);
                    // The confirmation message is built by formatting the tapped student's name
                    // into the clean_info_msg resource.
                    dialog.setMessage(String.format(getResources().getString(R.string.clean_info_msg),mCurrentStudent.getName()));
                    dialog.setCancleOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Starts the clear request and then closes the dialog; the request
                            // reports its own outcome by toast.
                            cleanStudentInfo();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }

                @Override
                public void onImageClick(int position, StudentModel item) {
                    // Both values are stored before the picker opens, because the upload and
                    // submit steps that follow read them after the activity result comes back.
                    mCurrentClickPosition = position;
                    mCurrentStudent = item;
                    toChooseSinglePhoto(DownAppStudentListActivity.this,REQUEST_SELECT_IMAGES_CODE);
                }
            });
            mDataRv.setAdapter(mDataAdapter);
        } else {
            mDataAdapter.notifyDataSetChanged();
        }
    }
}
