/*
 * Shows a paged list of face records for one student, filterable by date, and lets the user retake
 * the student's face photo. initData reads the student id from the intent, then fetches the
 * student into mCurrentStudent and loads the current record page. Refresh, load-more and date
 * changes all adjust mPageNo and then go back through loadData. The retake path runs through two
 * confirmation dialogs and the selection result in onActivityResult. It then uploads the images,
 * gets the ids back through mHandler, and chains uploadStudentFace, submitStudentFace and
 * cameraSubmitPhoto, all of which read mCurrentStudent.
 */
package io.dcloud.H52B115D0.ui.facerecordlist.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fly.refresh.BaseRefreshLayout;
import com.fly.refresh.DaisyRefreshLayout;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.activity.ImagePagerActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.facerecordlist.adapter.FaceRecordListItemAdapter;
import io.dcloud.H52B115D0.ui.facerecordlist.model.FaceRecordListModel;
import io.dcloud.H52B115D0.ui.facerecordlist.model.SimpleNewFaceCameraRecord;
import io.dcloud.H52B115D0.ui.facerecordlist.model.StudentSubmitPhotoSuccessModel;
import io.dcloud.H52B115D0.ui.parental.home.model.JxtStudentModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.DownAppUpdateStudentFaceModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.StudentBaseModel;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.picker.PickerUtil;
import io.dcloud.H52B115D0.views.TitleBar;
import io.dcloud.H52B115D0.widget.MyDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FaceRecordListActivity extends BaseActivity implements FaceRecordListItemAdapter.FaceRecordItemLookClickListener {


    TitleBar mTitleBar;
    DaisyRefreshLayout mRefreshLayout;
    TextView nameTv, emptyTv;
    ImageView deleteSearchIv;
    TextView searchDateTv;
    RecyclerView dataRv;


    FaceRecordListItemAdapter mAdapter;

    /**
     * Taken from the JXT_STUDENT_ID extra in initData and sent with both the student request and
     * the record-list request.
     */
    private String jxtStudentId;
    /**
     * Backing list handed to the adapter on first use. It is only cleared and appended, never
     * reassigned, and later loads rely on notifyDataSetChanged in initRv.
     */
    List<SimpleNewFaceCameraRecord> mDataList = new ArrayList<>();
    JxtStudentModel mCurrentStudent;
    /**
     * Date filter sent with each record request. It is null until a date is picked and becomes an
     * empty string when the filter is cleared.
     */
    private String searchDate;
    /**
     * Page index starting at 1. Page 1 replaces the list on success; higher pages append to it.
     */
    private int mPageNo = 1;
    FaceRecordListModel mBaseModel;

    private final static int REQUEST_SELECT_IMAGES_CODE = 0x01;
    public static final String JXT_CLASS_ID = "jxtClassId";
    public static final String JXT_STUDENT_ID = "jxtStudentId";

    /**
     * Message code handed to ossUploadFile together with mHandler and matched again in
     * handleMessage.
     */
    final int imageWhat = 1;


    @Override
    public int initLayoutId() {
        return R.layout.activity_face_record_list;
    }

    @Override
    public void initView() {
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(getResources().getString(R.string.face_record_title));
        mRefreshLayout = (DaisyRefreshLayout) findViewById(R.id.refresh_layout);
        nameTv = (TextView) findViewById(R.id.face_record_name_tv);
        searchDateTv = (TextView) findViewById(R.id.face_record_search_date_tv);
        emptyTv = (TextView) findViewById(R.id.face_record_empty_tv);
        deleteSearchIv = (ImageView) findViewById(R.id.record_search_delete_iv);
        dataRv = (RecyclerView) findViewById(R.id.face_record_rv);
        // The title bar's right icon starts the photo retake flow through two confirmation
        // dialogs.
        mTitleBar.setTitleBarRight(R.mipmap.face_record_recamera_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog1();
            }
        });
    }

    /**
     * First confirmation. The cancel-side button only dismisses, while the confirm-side button
     * opens showDialog2 before dismissing this one.
     */
    private void showDialog1() {
        MyDialog dialog = new MyDialog(FaceRecordListActivity.this);
        dialog.setTitle(getResources().getString(R.string.face_record_dialog1_title));
        dialog.setMessage(getResources().getString(R.string.face_record_dialog1_msg));
        dialog.setCancleText("是");
        dialog.setSureText("不是");
        dialog.setCancleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog2();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Second confirmation. Its confirm button will not open the photo chooser until getStudentData
     * has filled mCurrentStudent, because the later upload requests read that student's ids.
     */
    private void showDialog2() {
        MyDialog dialog = new MyDialog(FaceRecordListActivity.this);
        dialog.setTitle(getResources().getString(R.string.face_record_dialog2_title));
        dialog.setMessage(getResources().getString(R.string.face_record_dialog2_msg));
        dialog.setCancleText("取消");
        dialog.setSureText("重拍");
        dialog.setCancleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mCurrentStudent == null) {
                    ToasUtil.showLong("学生信息获取失败，请稍后再试！");
                    return;
                }
                toChooseSinglePhoto(FaceRecordListActivity.this, 1);
            }
        });
        dialog.show();
    }

    /**
     * Also runs on every pull-to-refresh and load-more. Each time it fetches the student again,
     * and loadData uses whatever mPageNo the listener has just set.
     */
    @Override
    public void initData() {
        jxtStudentId = getIntent().getStringExtra(JXT_STUDENT_ID);

        getStudentData();
        loadData();
    }

    /**
     * A success with a null body leaves mCurrentStudent as it was; errors go only through the base
     * observer's handling.
     */
    private void getStudentData() {
        RetrofitFactory.getInstance()
                .phoneGetStudent(jxtStudentId)
                .compose(RxSchedulers.<StudentBaseModel>compose())
                .subscribe(new BaseObserver<StudentBaseModel>(FaceRecordListActivity.this) {
                    @Override
                    protected void onHandleSuccess(StudentBaseModel studentBaseModel) {
                        if (studentBaseModel != null) {
                            mCurrentStudent = studentBaseModel.getJxtStudent();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }

    /**
     * Only page 1 shows the loading view, but hideLoadding in onHandleComplete runs after every
     * page.
     */
    private void loadData() {
        if (mPageNo == 1) {
            showLoadding();
        }
        RetrofitFactory.getInstance().getFaceRecordList(mPageNo, jxtStudentId, searchDate).compose(RxSchedulers.<FaceRecordListModel>compose()).subscribe(new BaseObserver<FaceRecordListModel>(FaceRecordListActivity.this) {
            @Override
            protected void onHandleSuccess(FaceRecordListModel faceRecordListModel) {
                if (faceRecordListModel != null) {
                    // Kept because initRv reads the student name from the latest response.
                    mBaseModel = faceRecordListModel;
                    // Page 1 replaces the earlier rows, for example after a new date filter, while
                    // later pages append. Example: page 1 returns 10 records and page 2 returns
                    // none, so the list stays at 10 and the empty text stays hidden.
                    if (mPageNo == 1) {
                        mDataList.clear();
                    }
                    if (mBaseModel.getList() != null && mBaseModel.getList().size() > 0) {
                        mDataList.addAll(mBaseModel.getList());
                    }
                    initRv();
                    if (mDataList.size() == 0) {
                        emptyTv.setVisibility(View.VISIBLE);
                    } else {
                        emptyTv.setVisibility(View.GONE);
                    }
                } else {
                    // A null body shows the empty text but leaves any rows already in the list.
                    emptyTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onHandleError(String msg) {
                super.onHandleError(msg);
                ToasUtil.showLong(msg);
                // Rolls back a failed load-more so the next pull asks for the same page again. A
                // failing page 3 leaves mPageNo at 2.
                if (mPageNo > 1) {
                    mRefreshLayout.setLoadMore(false);
                    mPageNo = mPageNo - 1;
                }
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
     * Stops whichever indicator mPageNo points to: the pull-refresh spinner for page 1, the
     * load-more footer otherwise.
     */
    private void stopRefresh() {
        if (mPageNo == 1) {
            mRefreshLayout.setRefreshing(false);
        } else {
            mRefreshLayout.setLoadMore(false);
        }
    }

    /**
     * Shows the name from the latest response, then builds the adapter and a vertical layout
     * manager on first use. Later calls only notify, which depends on mDataList being changed in
     * place.
     */
    private void initRv() {
        nameTv.setVisibility(View.VISIBLE);
        nameTv.setText(mBaseModel.getName());
        if (mAdapter == null) {
            mAdapter = new FaceRecordListItemAdapter(FaceRecordListActivity.this, mDataList);
            mAdapter.setFaceRecordItemLookClickListener(FaceRecordListActivity.this);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(FaceRecordListActivity.this, LinearLayoutManager.VERTICAL, false);
            dataRv.setLayoutManager(mLinearLayoutManager);
            dataRv.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 before initData makes loadData clear the list on success.
                mPageNo = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new BaseRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page before loading; onHandleError undoes this if the request
                // fails.
                mPageNo = mPageNo + 1;
                initData();
            }
        });
        searchDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // searchDateTv is handed to the picker. Reloads come from the text watcher below
                // when the view's text changes, not from this click.
                PickerUtil.getDateEndDay(FaceRecordListActivity.this, searchDateTv).show();
            }
        });

        searchDateTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The placeholder text is ignored, so restoring it in the delete handler does not
                // cause a second load. A real date reloads from page 1 only when it differs from
                // searchDate, so picking the same date twice loads once.
                if (!searchDateTv.getText().toString().equals(getResources().getString(R.string.face_record_search_title))) {
                    deleteSearchIv.setVisibility(View.VISIBLE);
                    if (!searchDateTv.getText().toString().equals(searchDate)) {
                        searchDate = searchDateTv.getText().toString();
                        mPageNo = 1;
                        loadData();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        deleteSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteSearchIv.setVisibility(View.GONE);
                // Clears the filter before restoring the placeholder. The watcher skips the
                // placeholder, so the loadData call here is the only reload.
                searchDate = "";
                searchDateTv.setText(getResources().getString(R.string.face_record_search_title));
                mPageNo = 1;
                loadData();
            }
        });
    }

    @Override
    public void onLookClick(SimpleNewFaceCameraRecord bean) {
        List<String> imgUrls = new ArrayList<>();
        imgUrls.add(bean.getImgUrl());
        ImagePagerActivity.startImagePagerActivity(FaceRecordListActivity.this, imgUrls, 0, null);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK
                && requestCode == REQUEST_SELECT_IMAGES_CODE) {
            resetImagePicker();
            ArrayList<String> previewView = data.getStringArrayListExtra("selectItems");
            ossUploadFile(false, false, "", previewView, mHandler, imageWhat);
        }
    }

    /**
     * Reacts only to imageWhat messages, whose obj is the id string. A null or empty string ends
     * the retake flow here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == imageWhat) {
                String ids = (String) msg.obj;
                if (!TextUtils.isEmpty(ids))
                    uploadStudentFace(ids);
            }
        }
    };

    /**
     * Needs mCurrentStudent to be set. When the response carries an image URL, it hands over to
     * submitStudentFace, which shows its own loading view and hides it on completion. Otherwise
     * loading is hidden here, because this observer's onHandleComplete does not hide it.
     */
    private void uploadStudentFace(String ids) {
        showLoadding();
        RetrofitFactory.getInstance()
                .installAppStudentUploadFace(ids, mCurrentStudent.getId(), mCurrentStudent.getJxtSchoolId(), mCurrentStudent.getMemberId())
                .compose(RxSchedulers.<DownAppUpdateStudentFaceModel>compose())
                .subscribe(new BaseObserver<DownAppUpdateStudentFaceModel>(FaceRecordListActivity.this) {
                    @Override
                    protected void onHandleSuccess(DownAppUpdateStudentFaceModel downAppUpdateStudentFaceModel) {
                        if (downAppUpdateStudentFaceModel != null && !TextUtils.isEmpty(downAppUpdateStudentFaceModel.getImgUrl())) {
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
     * On success it shows a toast and posts a sticky StudentSubmitPhotoSuccessModel on the default
     * EventBus, so subscribers that register later still receive it. It then calls
     * cameraSubmitPhoto.
     */
    private void submitStudentFace(String imgUrl) {
        showLoadding();
        RetrofitFactory.getInstance()
                .submitInstallAppStudentFace(mCurrentStudent.getId(), imgUrl, "student")
                .compose(RxSchedulers.<Object>compose())
                .subscribe(new BaseObserver<Object>(FaceRecordListActivity.this) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        ToasUtil.showLong("上传成功");
                        EventBus.getDefault().postSticky(new StudentSubmitPhotoSuccessModel());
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
                        hideLoadding();
                    }
                });
    }

    /**
     * Last step of the retake chain. Its response body is ignored, and errors go only through the
     * base observer.
     */
    private void cameraSubmitPhoto() {
        RetrofitFactory.getInstance()
                .cameraSubmitPhoto(mCurrentStudent.getId(), mCurrentStudent.getJxtSchoolId())
                .compose(RxSchedulers.<Object>compose())
                .subscribe(new BaseObserver<Object>(FaceRecordListActivity.this) {
                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                    }

                    @Override
                    protected void onHandleSuccess(Object o) {

                    }
                });
    }


}
