/*
 * Drives one feedback-handling screen: it loads the feedback passed in the Intent, marks it as
 * being processed, fetches the student it concerns, and then shows one operation panel chosen by
 * the feedback's process mode type. Each operation (one-tap, clearing login data, new phone or
 * name, a new face photo, a class transfer, a dormitory change) sends its own request and on
 * success calls onOperateSuccess. That opens a ProcessFeedbackDialog whose submit callback sends
 * the final "3" status through processFeedback. On that response the activity posts an EventBus
 * event and finishes. The grade, class, floor and room pickers share one popup layout, and the
 * chosen items are kept in fields that the submit methods read later.
 */
package io.dcloud.H52B115D0.ui.schoolManager.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.activity.ImagePagerActivity;
import io.dcloud.H52B115D0.homework.adapter.ImageRvAdapter;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.parental.home.model.JxtStudentModel;
import io.dcloud.H52B115D0.ui.schoolManager.adapter.ChooseDormitoryListAdapter;
import io.dcloud.H52B115D0.ui.schoolManager.adapter.ChooseGradeListAdapter;
import io.dcloud.H52B115D0.ui.schoolManager.model.DownAppUpdateStudentFaceModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.GradeListBaseModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.JxtDormitoryBaseModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.JxtDormitoryItemModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.JxtFeedback;
import io.dcloud.H52B115D0.ui.schoolManager.model.ProcessFeedbackReturnModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.ProcessFeedbackSuccessModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerBaseModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.StudentBaseModel;
import io.dcloud.H52B115D0.ui.schoolManager.widget.ProcessFeedbackDialog;
import io.dcloud.H52B115D0.ui.teacher.adapter.ChooseClassListAdapter;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.GlideUtil;
import io.dcloud.H52B115D0.utils.ScreenUtil;
import io.dcloud.H52B115D0.views.CircleImageView;
import io.dcloud.H52B115D0.views.TitleBar;
import io.dcloud.H52B115D0.widget.MyDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CloudProcessOperateActivity extends BaseActivity implements ImageRvAdapter.OnItemClickListener, ProcessFeedbackDialog.OnProcessSubmitClickListener {
    /**
     * Built in initView rather than bound, because it wraps the included title bar view. initData
     * and every picker popup rely on it, so initView has to run first.
     */
    TitleBar mTitleBar;
    @BindView(R.id.cloud_process_one_button_layout)
    LinearLayout oneButtonLayout;
    @BindView(R.id.cloud_process_one_button_tv)
    TextView oneButtonTv;
    @BindView(R.id.my_logo_iv)
    CircleImageView myLogoIv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_phone_tv)
    TextView userPhoneTv;
    @BindView(R.id.user_school_grade_class_tv)
    TextView userSchoolGradeClassTv;
    @BindView(R.id.live_school_tv)
    TextView liveSchoolTv;
    @BindView(R.id.feedback_title_tv)
    TextView titleTv;
    @BindView(R.id.feedback_content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.feedback_content_tv)
    TextView contentTv;
    @BindView(R.id.feedback_img_rv)
    RecyclerView feedbackImgRv;
    @BindView(R.id.cloud_process_change_student_name_or_phone_layout)
    LinearLayout changeStudentNameOrPhoneLayout;
    @BindView(R.id.cloud_process_operate_old_info_title_tv)
    TextView old_info_title_tv;
    @BindView(R.id.cloud_process_operate_old_info_value_tv)
    TextView old_info_value_tv;
    @BindView(R.id.cloud_process_operate_new_info_title_tv)
    TextView new_info_title_tv;
    @BindView(R.id.cloud_process_operate_new_info_value_et)
    EditText new_info_value_et;
    @BindView(R.id.cloud_process_change_student_info_submit_tv)
    TextView cloud_process_change_student_info_submit_tv;
    @BindView(R.id.cloud_process_operate_change_student_class_layout)
    LinearLayout changeStudentClassLayout;
    @BindView(R.id.cloud_process_operate_old_class_title_tv)
    TextView old_class_title_tv;
    @BindView(R.id.cloud_process_operate_old_class_value_tv)
    TextView old_class_value_tv;
    @BindView(R.id.new_grade_value_tv)
    TextView new_grade_value_tv;
    @BindView(R.id.new_class_value_tv)
    TextView new_class_value_tv;
    @BindView(R.id.cloud_process_operate_change_student_class_submit_tv)
    TextView cloud_process_operate_change_student_class_tv;
    @BindView(R.id.cloud_process_operate_change_student_school_live_layout)
    LinearLayout changeStudentSchoolLiveLayout;
    @BindView(R.id.cloud_operate_zoudu_rb)
    RadioButton cloud_operate_zoudu_rb;
    @BindView(R.id.cloud_operate_zhuxiao_rb)
    RadioButton cloud_operate_zhuxiao_rb;
    @BindView(R.id.cloud_process_operate_school_live_choose_school_layout)
    LinearLayout choose_school_live_layout;
    @BindView(R.id.choose_sushelou_tv)
    TextView choose_sushelou_tv;
    @BindView(R.id.choose_qinshihao_tv)
    TextView choose_qinshihao_tv;
    @BindView(R.id.cloud_process_operate_change_student_school_live_submit_tv)
    TextView cloud_process_operate_change_student_school_live_submit_tv;

    /**
     * Feedback read from the Intent extra FEEDBACK_MODEL. When it is null, no request is sent and
     * no operation panel is shown.
     */
    private JxtFeedback mJxtFeedback;

    /**
     * Intent extra key under which callers must put a Serializable JxtFeedback.
     */
    public static final String FEEDBACK_MODEL = "feedback_model";

    /**
     * Selects both the panel shown and the action taken on click: 0 one-tap, 1 clear login info, 2
     * phone, 3 name, 4 face photo, 5 class transfer, 6 dormitory choice. It stays 0 when the
     * feedback has no process mode.
     */
    private int mProcessModeType = 0;

    /**
     * Student loaded by getStudentData. It is null until that request succeeds, which is why
     * several click handlers check it before using it.
     */
    private JxtStudentModel studentModel;

    /**
     * Created lazily on first use and then reused, so every operation's success path shows the
     * same dialog instance.
     */
    ProcessFeedbackDialog mProcessFeedbackDialog;

    /**
     * Grades and floors are cached from their requests. Classes and rooms are refilled from the
     * chosen grade or floor each time their popup opens.
     */
    private List<SchoolManagerBaseModel.JxtClassBean> mClassList;
    private List<SchoolManagerBaseModel.JxtGradeBean> mGradeList;
    private List<JxtDormitoryItemModel> mFloorList;
    private List<JxtDormitoryItemModel> mRoomList;

    /**
     * Current picker choices, read by changeClass and onSubmitDormitoryInfo. mClickRoom is set
     * only after a floor has been chosen.
     */
    private SchoolManagerBaseModel.JxtClassBean mClickClass;
    private SchoolManagerBaseModel.JxtGradeBean mClickGrade;
    private JxtDormitoryItemModel mClickFloor;
    private JxtDormitoryItemModel mClickRoom;
    /**
     * Boarding state as reported by the server. It is true only when getIsLiveSchool() equals
     * "yes" exactly, and it drives liveSchoolTv.
     */
    private boolean isLiveSchool = false;
    /**
     * Boarding state chosen with the radio buttons and sent by onSubmitDormitoryInfo. It stays
     * false until the cloud_operate_zhuxiao_rb button is checked.
     */
    private boolean operateIsLiveSchool = false;

    @Override
    public void initView() {
        // ButterKnife must bind before TitleBar looks up R.id.title_bar, and before anything
        // touches the @BindView fields.
        ButterKnife.bind(this);
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
    }

    @Override
    public void initData() {
        // Read first, because both the title and the two requests below depend on it.
        mJxtFeedback = (JxtFeedback) getIntent().getSerializableExtra(FEEDBACK_MODEL);

        if (mJxtFeedback != null && mJxtFeedback.getFeedbackProcessMode() != null) {
            // With a process mode present, the title is the mode's name and mProcessModeType takes
            // the mode's type. Otherwise the generic title is used and the type stays 0.
            mTitleBar.setTitleTv(mJxtFeedback.getFeedbackProcessMode().getProcessModeName());
            mProcessModeType = mJxtFeedback.getFeedbackProcessMode().getProcessModeType();
        } else {
            mTitleBar.setTitleTv(getResources().getString(R.string.cloud_process_title));
        }
        // Status "2" marks the feedback as in progress on the server. processFeedback ignores the
        // response for that status, so this request and getStudentData run side by side.
        processFeedback("2", "", "");
        getStudentData();
    }


    /**
     * Fetches the student by the feedback's system student id. Only a non-null JxtStudent inside a
     * non-null response fills the header and reveals the operation panel. Any other outcome only
     * shows a toast, so no operation can start.
     */
    private void getStudentData() {
        if (mJxtFeedback == null) {
            ToasUtil.showLong("反馈信息为空，请重试！");
            return;
        }
        // The loading indicator is hidden in onHandleComplete. The error path only adds a toast of
        // the server message.
        showLoadingNoTime();
        RetrofitFactory.getInstance()
                .phoneGetStudent(mJxtFeedback.getSystemStudentId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<StudentBaseModel>(this) {
                    @Override
                    protected void onHandleSuccess(StudentBaseModel model) {
                        if (model != null) {
                            studentModel = model.getJxtStudent();
                            if (studentModel != null) {
                                showUserInfo();
                                showOperateView();
                            } else {
                                ToasUtil.showLong("用户信息获取失败，请重试！");
                            }
                        } else {
                            ToasUtil.showLong("用户信息获取失败，请重试！");
                        }
                    }

                    @Override
                    protected void onHandleError(String message) {
                        super.onHandleError(message);
                        ToasUtil.showLong(message);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }

    /**
     * Fills the header from studentModel and the feedback body from mJxtFeedback. The avatar is
     * hidden when the student has no image URL.
     */
    private void showUserInfo() {
        //显示用户信息
        //用户头像
        if (!TextUtils.isEmpty(studentModel.getImgUrl())) {
            GlideUtil.loadImage(YhzxApplication.getInstance(), studentModel.getImgUrl(), myLogoIv);
            myLogoIv.setVisibility(View.VISIBLE);
        } else {
            myLogoIv.setVisibility(View.GONE);
        }

        userNameTv.setText(studentModel.getName());
        userPhoneTv.setText(studentModel.getCellphone());
        // School name and class name are joined with three spaces into one line.
        userSchoolGradeClassTv.setText(studentModel.getJxtSchoolName() + "   " + studentModel.getJxtClassName());
        isLiveSchool = "yes".equals(studentModel.getIsLiveSchool());
        liveSchoolTv.setText(isLiveSchool ? getResources().getString(R.string.zhuxiaosheng) : getResources().getString(R.string.zoudusheng));

        //反馈内容信息
        titleTv.setText(mJxtFeedback.getTitle());
        // An empty or null content hides the whole content block rather than showing an empty text
        // view.
        if (TextUtils.isEmpty(mJxtFeedback.getContent())) {
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            contentTv.setText(mJxtFeedback.getContent());
        }
        //图片
        List<String> imgList = mJxtFeedback.parseImgs(mJxtFeedback.getImgs());
        if (imgList != null && imgList.size() > 0) {
            feedbackImgRv.setVisibility(View.VISIBLE);
            // Images are laid out three per row. Tapping one comes back to onClick(List, int)
            // through this activity's listener.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            feedbackImgRv.setLayoutManager(layoutManager);
            ImageRvAdapter homeListAdapter = new ImageRvAdapter(this, imgList);
            homeListAdapter.setItemClickListener(this);
            feedbackImgRv.setAdapter(homeListAdapter);
        } else {
            feedbackImgRv.setVisibility(View.GONE);
        }
    }

    /**
     * 显示对应的操作view
     */
    private void showOperateView() {
        // Only one panel is made visible, matching mProcessModeType. Unknown types show none, so
        // the screen offers no action for them.
        switch (mProcessModeType) {
            case 0:
                //一键操作
                oneButtonLayout.setVisibility(View.VISIBLE);
                oneButtonTv.setText(getResources().getString(R.string.click_operate));
                break;
            case 1:
                //清除登录信息
                oneButtonLayout.setVisibility(View.VISIBLE);
                oneButtonTv.setText(getResources().getString(R.string.clean_login_info));
                break;
            case 2:
                //修改电话号码
                changeStudentNameOrPhoneLayout.setVisibility(View.VISIBLE);
                old_info_title_tv.setText(R.string.old_phone);
                // The current value is shown beside the edit box, and changePhoneOrName sends it
                // back unchanged for the field that is not being edited.
                old_info_value_tv.setText(studentModel.getCellphone());
                new_info_title_tv.setText(R.string.change_phone);
                break;
            case 3:
                //修改姓名
                changeStudentNameOrPhoneLayout.setVisibility(View.VISIBLE);
                old_info_title_tv.setText(R.string.old_name);
                old_info_value_tv.setText(studentModel.getName());
                new_info_title_tv.setText(R.string.change_name);
                break;
            case 4:
                oneButtonLayout.setVisibility(View.VISIBLE);
                oneButtonTv.setText(getResources().getString(R.string.re_camera_face));
                break;
            case 5:
                //转班操作
                changeStudentClassLayout.setVisibility(View.VISIBLE);
                // The old class comes from the feedback record, not from the student fetched by
                // getStudentData.
                old_class_value_tv.setText(mJxtFeedback.getSystemClassName());
                break;
            case 6:
                //切换住校或走读
                changeStudentSchoolLiveLayout.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    @Override
    public void initListener() {
        // Both buttons share one listener, which tells them apart by reference.
        cloud_operate_zoudu_rb.setOnCheckedChangeListener(onSchoolLiveCheckChangeListener);
        cloud_operate_zhuxiao_rb.setOnCheckedChangeListener(onSchoolLiveCheckChangeListener);
    }

    /**
     * 处理住校、走读RadioButton切换
     */
    private CompoundButton.OnCheckedChangeListener onSchoolLiveCheckChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if (buttonView == cloud_operate_zoudu_rb) {
                    // INVISIBLE rather than GONE keeps the floor and room chooser's space in the
                    // layout while it is hidden.
                    choose_school_live_layout.setVisibility(View.INVISIBLE);
                    operateIsLiveSchool = false;
                }
                if (buttonView == cloud_operate_zhuxiao_rb) {
                    choose_school_live_layout.setVisibility(View.VISIBLE);
                    operateIsLiveSchool = true;
                }
            }
        }
    };

    @Override
    public int initLayoutId() {
        return R.layout.activity_cloud_process_operate;
    }

    @OnClick({R.id.cloud_process_one_button_tv, R.id.cloud_process_change_student_info_submit_tv,
            R.id.cloud_process_operate_change_student_class_submit_tv, R.id.new_grade_value_tv,
            R.id.new_class_value_tv, R.id.choose_sushelou_tv, R.id.choose_qinshihao_tv,
            R.id.cloud_process_operate_change_student_school_live_submit_tv})
    public void onViewClicked(View view) {
        // Picker views open their popups. The shared one-button view dispatches again on
        // mProcessModeType, since modes 0, 1 and 4 use the same button.
        switch (view.getId()) {
            case R.id.cloud_process_operate_change_student_school_live_submit_tv:
                onSubmitDormitoryInfo();
                break;
            case R.id.choose_qinshihao_tv:
                onQinshihaoClick();
                break;
            case R.id.choose_sushelou_tv:
                onSushelouClick();
                break;
            case R.id.new_class_value_tv:
                onClassClick();
                break;
            case R.id.new_grade_value_tv:
                onGradeClick();
                break;
            case R.id.cloud_process_one_button_tv:
                switch (mProcessModeType) {
                    case 0:
                        // Mode 0 sends no operation request of its own. It goes straight to the
                        // feedback dialog.
                        onOperateSuccess();
                        break;
                    case 1:
                        showCleanLoginInfoDialog();
                        break;
                    case 4:
                        // Opens a single-photo chooser. The result returns to onActivityResult
                        // under REQUEST_SELECT_IMAGES_CODE.
                        toChooseSinglePhoto(this, REQUEST_SELECT_IMAGES_CODE);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.cloud_process_change_student_info_submit_tv:
                //修改姓名或电话
                switch (mProcessModeType) {
                    case 2:
                    case 3:
                        //修改姓名或电话对应的提交按钮操作
                        changePhoneOrName();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.cloud_process_operate_change_student_class_submit_tv:
                changeClass();
                break;
            default:
                break;
        }
    }

    /**
     * @param imgList  图片地址List
     * @param position 位置
     */
    @Override
    public void onClick(List<String> imgList, int position) {
        // Opens the full-screen pager at the tapped index, over the same URL list the grid shows.
        ImagePagerActivity.startImagePagerActivity(this, imgList, position, null);
    }

    /**
     * Message code for the upload result. It is separate from REQUEST_SELECT_IMAGES_CODE even
     * though both equal 1, because one is a Handler what and the other an activity request code.
     */
    final int imageWhat = 1;
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only a message with what equal to imageWhat and a non-empty String obj starts
            // uploadStudentFace. Anything else is ignored.
            if (msg.what == imageWhat) {
                String cover_url = (String) msg.obj;
                //操作照片上传
                if (!TextUtils.isEmpty(cover_url)) {
                    uploadStudentFace(cover_url);
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //选择图片后返回处理
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SELECT_IMAGES_CODE) {
                resetImagePicker();
                // The chosen paths come from the "selectItems" extra. The list goes to
                // ossUploadFile together with mHandler and imageWhat, which handleMessage above
                // listens for.
                ArrayList<String> pathList = data.getStringArrayListExtra("selectItems");
                ossUploadFile(false, false, "", pathList, mHandler, imageWhat);
            }
        }
    }

    /**
     * Common end point for every operation: the operation itself has already succeeded, and the
     * dialog collects the remark that closes the feedback.
     */
    private void onOperateSuccess() {
        showProcessDialog();
    }

    /**
     * 显示处理反馈对话框
     */
    private void showProcessDialog() {
        // The dialog and its listener are wired once. Later calls only show it again.
        if (mProcessFeedbackDialog == null) {
            mProcessFeedbackDialog = new ProcessFeedbackDialog(this);
            mProcessFeedbackDialog.setOnProcessSubmitClickListener(this);
        }
        mProcessFeedbackDialog.show();
    }

    /**
     * @param status      2处理中，3已处理
     * @param processMode 状态为3时传入
     * @param remark      状态为3时传入
     */
    private void processFeedback(String status, String processMode, String remark) {
        // Without feedback there is no id to send, so no request is made.
        if (mJxtFeedback == null) {
            return;
        }
        showLoadingNoTime();
        RetrofitFactory.getInstance().processFeedback(mJxtFeedback.getId(), status, processMode, remark)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ProcessFeedbackReturnModel>(this) {
                    @Override
                    protected void onHandleSuccess(ProcessFeedbackReturnModel model) {
                        // Only the closing status "3" reacts to the result. A response without
                        // JxtFeedback counts as failure, while a non-null one notifies subscribers
                        // of ProcessFeedbackSuccessModel and closes the screen.
                        if (status.equals("3")) {
                            if (model.getJxtFeedback() != null) {
                                ToasUtil.showLong("提交成功");
                                EventBus.getDefault().post(new ProcessFeedbackSuccessModel());
                                finish();
                            } else {
                                ToasUtil.showLong("提交失败");
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(String message) {
                        super.onHandleError(message);
                        // Errors for status "2" pass through the base observer without a toast, so
                        // the initial mark cannot show a failure message.
                        if (status.equals("3")) {
                            hideLoadding();
                            ToasUtil.showLong("提交失败");
                        }
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }

    @Override
    public void onProcessSubmitClick(String remarkStr) {
        showLoadingNoTime();
        processFeedback("3", mJxtFeedback.getFeedbackProcessMode() != null ? mJxtFeedback.getFeedbackProcessMode().getProcessModeName() : mJxtFeedback.getProcessMode(), remarkStr);
    }

    /**
     * Floors are fetched once per school and then reused from mFloorList. A failed fetch leaves
     * the list as it was and shows only the server's message.
     */
    private void onSushelouClick() {
        if (studentModel == null) {
            ToasUtil.showLong("数据获取失败，请重试");
            return;
        }
        if (mFloorList != null && mFloorList.size() != 0) {
            showFloorDialog();
        } else {
            showLoadingNoTime();
            RetrofitFactory.getInstance().phoneGetDormitoryFloor(studentModel.getJxtSchoolId())
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<JxtDormitoryBaseModel>(this) {
                        @Override
                        protected void onHandleSuccess(JxtDormitoryBaseModel model) {
                            // A null response or a null list keeps the previous cache.
                            // showFloorDialog then reports that nothing was found.
                            if (model != null) {
                                if (model.getList() != null) {
                                    mFloorList = model.getList();
                                }
                            }
                            showFloorDialog();
                        }

                        @Override
                        protected void onHandleError(String message) {
                            super.onHandleError(message);
                            ToasUtil.showLong(message);
                        }

                        @Override
                        protected void onHandleComplete() {
                            super.onHandleComplete();
                            hideLoadding();
                        }
                    });
        }
    }

    /**
     * Shows the floor list in a popup under choose_sushelou_tv, and records the tapped floor in
     * mClickFloor.
     */
    private void showFloorDialog() {
        if (mFloorList == null || mFloorList.size() == 0) {
            ToasUtil.showLong("未查询到相关宿舍楼");
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.choose_class_popupwindow_layout, null);
        RecyclerView classRv = (RecyclerView) contentView.findViewById(R.id.choose_class_rv);
        int[] screen = ScreenUtil.getScreenSize(this, false);
        // The list height is 40dp per row, capped at half the screen height. For example, with a
        // 1920px-tall screen the cap is 960. If dp2px(this, 40f) returns 120, then 5 floors give
        // 600px and 10 floors give 1200, which is capped to 960.
        int maxHeight = screen[1] / 2;
        int realHeight = maxHeight;
        //根据宿舍楼数量确定高度
        if (mFloorList != null && mFloorList.size() > 0) {
            if (ScreenUtil.dp2px(this, 40f) * mFloorList.size() < maxHeight) {
                realHeight = ScreenUtil.dp2px(this, 40f) * mFloorList.size();
            }
        }
        // The width is half the screen, and x below is a quarter of the screen, so the popup sits
        // centered horizontally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screen[0] / 2, realHeight);
        classRv.setLayoutParams(layoutParams);

        final PopupWindow switchClassDialog = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable together with setOutsideTouchable lets a tap outside
        // dismiss the popup.
        switchClassDialog.setOutsideTouchable(true);
        switchClassDialog.setBackgroundDrawable(new ColorDrawable(0x00000000));
        int[] positions = new int[2];

        choose_sushelou_tv.getLocationOnScreen(positions);
        // The title view only provides the window to attach to. The y value is the chooser's top
        // on screen plus its height, which places the popup just under the tapped text.
        switchClassDialog.showAtLocation(mTitleBar.getTitleTv(), Gravity.TOP | Gravity.LEFT,
                screen[0] / 4, positions[1] + choose_sushelou_tv.getMeasuredHeight());
        classRv.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        ChooseDormitoryListAdapter adapter = new ChooseDormitoryListAdapter(this, mFloorList);
        classRv.setAdapter(adapter);
        adapter.setChooseClassItemClickListener(new ChooseDormitoryListAdapter.ChooseClassItemClickListener() {
            @Override
            public void onClassItemClick(JxtDormitoryItemModel itemModel) {
                switchClassDialog.dismiss();
                // The comparison is by reference. Choosing a different floor object drops the room
                // choice and restores the room placeholder, so a room from another floor can never
                // be submitted.
                if (mClickFloor != itemModel) {
                    mClickRoom = null;
                    choose_qinshihao_tv.setText("请选择寝室");
                    choose_qinshihao_tv.setTextColor(getResources().getColor(R.color.text2));
                }
                mClickFloor = itemModel;
                choose_sushelou_tv.setText(mClickFloor.getTitle());
                choose_sushelou_tv.setTextColor(getResources().getColor(R.color.common_titlebar_bg));
            }
        });
    }

    private void onQinshihaoClick() {
        // Rooms belong to a floor, so the room popup needs a floor first.
        if (mClickFloor == null) {
            ToasUtil.showLong("请先选择宿舍楼");
            return;
        }
        showRoomDialog();
    }

    private void showRoomDialog() {
        // Rooms come from the chosen floor, not from a request. Picking another floor resets
        // mClickRoom.
        mRoomList = mClickFloor.getJxtDormitoryRooms();
        // Checked before any view is inflated, so a floor without rooms only shows a toast.
        if (mRoomList == null || mRoomList.size() == 0) {
            ToasUtil.showLong("未查询到相关寝室");
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.choose_class_popupwindow_layout, null);
        RecyclerView classRv = (RecyclerView) contentView.findViewById(R.id.choose_class_rv);
        int[] screen = ScreenUtil.getScreenSize(this, false);
        int maxHeight = screen[1] / 2;
        int realHeight = maxHeight;
        //根据寝室数量确定高度
        if (mRoomList != null && mRoomList.size() > 0) {
            // Same sizing rule as the floor list: 40dp per room, capped at half the screen height.
            if (ScreenUtil.dp2px(this, 40f) * mRoomList.size() < maxHeight) {
                realHeight = ScreenUtil.dp2px(this, 40f) * mRoomList.size();
            }
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screen[0] / 2, realHeight);
        classRv.setLayoutParams(layoutParams);

        final PopupWindow switchClassDialog = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switchClassDialog.setOutsideTouchable(true);
        switchClassDialog.setBackgroundDrawable(new ColorDrawable(0x00000000));
        int[] positions = new int[2];

        choose_qinshihao_tv.getLocationOnScreen(positions);
        switchClassDialog.showAtLocation(mTitleBar.getTitleTv(), Gravity.TOP | Gravity.LEFT,
                screen[0] / 4, positions[1] + choose_qinshihao_tv.getMeasuredHeight());
        classRv.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        ChooseDormitoryListAdapter adapter = new ChooseDormitoryListAdapter(this, mRoomList);
        classRv.setAdapter(adapter);
        adapter.setChooseClassItemClickListener(new ChooseDormitoryListAdapter.ChooseClassItemClickListener() {
            @Override
            public void onClassItemClick(JxtDormitoryItemModel itemModel) {
                switchClassDialog.dismiss();
                // Only the room is stored. The floor stays the one chosen earlier.
                mClickRoom = itemModel;
                choose_qinshihao_tv.setText(mClickRoom.getTitle());
                choose_qinshihao_tv.setTextColor(getResources().getColor(R.color.common_titlebar_bg));
            }
        });
    }

    /**
     * Sends the chosen boarding state with the floor id, floor title and room title. Fields that
     * were never picked go as empty strings.
     */
    private void onSubmitDormitoryInfo() {
        // Only the boarding choice needs a room, and a room implies a floor. The day choice is
        // sent even with nothing picked.
        if (operateIsLiveSchool) {
            if (mClickRoom == null) {
                ToasUtil.showLong("请先选择寝室");
                return;
            }
        }
        showLoadingNoTime();
        String floorId = "";
        String floorTitle = "";
        String roomTitle = "";
        // Floor and room are read whatever operateIsLiveSchool is, so values picked before
        // switching to the day choice are still sent.
        if (mClickFloor != null) {
            floorId = mClickFloor.getId();
            floorTitle = mClickFloor.getTitle();
        }
        if (mClickRoom != null) {
            roomTitle = mClickRoom.getTitle();
        }
        RetrofitFactory.getInstance().changeStudentDormitory(studentModel.getId(), operateIsLiveSchool, floorId, floorTitle, roomTitle)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        // On success the shared feedback dialog follows the toast.
                        ToasUtil.showLong("住校选择切换成功");
                        onOperateSuccess();

                    }

                    @Override
                    protected void onHandleError(String message) {
                        super.onHandleError(message);
                        ToasUtil.showLong(message);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }

    /**
     * Grades are fetched once per school and cached in mGradeList, the same way floors are.
     */
    private void onGradeClick() {
        if (studentModel == null) {
            ToasUtil.showLong("数据获取失败，请重试");
            return;
        }
        if (mGradeList != null && mGradeList.size() != 0) {
            showGradeDialog();
        } else {
            showLoadingNoTime();
            RetrofitFactory.getInstance().phoneFindGrade(studentModel.getJxtSchoolId())
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<GradeListBaseModel>(this) {
                        @Override
                        protected void onHandleSuccess(GradeListBaseModel model) {
                            // A null response or list keeps the old cache, and showGradeDialog
                            // then reports that no grades were found.
                            if (model != null) {
                                if (model.getList() != null) {
                                    mGradeList = model.getList();
                                }
                            }
                            showGradeDialog();
                        }

                        @Override
                        protected void onHandleError(String message) {
                            super.onHandleError(message);
                            ToasUtil.showLong(message);
                        }

                        @Override
                        protected void onHandleComplete() {
                            super.onHandleComplete();
                            hideLoadding();
                        }
                    });
        }
    }

    /**
     * 显示年级弹窗
     */
    private void showGradeDialog() {
        // Shows the grade list in a popup under new_grade_value_tv. The chosen grade supplies the
        // class list for showClassDialog.
        if (mGradeList == null || mGradeList.size() == 0) {
            ToasUtil.showLong("未查询到相关年级");
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.choose_class_popupwindow_layout, null);
        RecyclerView classRv = (RecyclerView) contentView.findViewById(R.id.choose_class_rv);
        int[] screen = ScreenUtil.getScreenSize(this, false);
        int maxHeight = screen[1] / 2;
        int realHeight = maxHeight;
        //根据年级数量确定高度
        if (mGradeList != null && mGradeList.size() > 0) {
            // Same sizing rule as the other pickers: 40dp per grade, capped at half the screen
            // height.
            if (ScreenUtil.dp2px(this, 40f) * mGradeList.size() < maxHeight) {
                realHeight = ScreenUtil.dp2px(this, 40f) * mGradeList.size();
            }
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screen[0] / 2, realHeight);
        classRv.setLayoutParams(layoutParams);

        final PopupWindow switchClassDialog = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switchClassDialog.setOutsideTouchable(true);
        switchClassDialog.setBackgroundDrawable(new ColorDrawable(0x00000000));
        int[] positions = new int[2];

        new_grade_value_tv.getLocationOnScreen(positions);
        switchClassDialog.showAtLocation(mTitleBar.getTitleTv(), Gravity.TOP | Gravity.LEFT,
                screen[0] / 4, positions[1] + new_grade_value_tv.getMeasuredHeight());
        classRv.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        ChooseGradeListAdapter adapter = new ChooseGradeListAdapter(this, mGradeList);
        classRv.setAdapter(adapter);
        adapter.setChooseClassItemClickListener(new ChooseGradeListAdapter.ChooseClassItemClickListener() {
            @Override
            public void onClassItemClick(SchoolManagerBaseModel.JxtGradeBean classBean) {
                switchClassDialog.dismiss();
                // Only mClickGrade and its label change here. The class label and mClickClass are
                // not touched.
                mClickGrade = classBean;
                new_grade_value_tv.setText(classBean.getName());
                new_grade_value_tv.setTextColor(getResources().getColor(R.color.common_titlebar_bg));
            }
        });
    }

    private void onClassClick() {
        // Classes come from the chosen grade, so the class popup needs a grade first.
        if (mClickGrade == null) {
            ToasUtil.showLong("请先选择年级");
            return;
        }
        showClassDialog();
    }

    /**
     * 显示班级弹窗
     */
    private void showClassDialog() {
        // Classes are taken from the grade object already loaded, without a request. An empty list
        // only shows a toast.
        mClassList = mClickGrade.getJxtClasses();

        if (mClassList == null || mClassList.size() == 0) {
            ToasUtil.showLong("未查询到相关班级");
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.choose_class_popupwindow_layout, null);
        RecyclerView classRv = (RecyclerView) contentView.findViewById(R.id.choose_class_rv);
        int[] screen = ScreenUtil.getScreenSize(this, false);
        int maxHeight = screen[1] / 2;
        int realHeight = maxHeight;
        //根据班级数量确定高度
        if (mClassList != null && mClassList.size() > 0) {
            // Same sizing rule: 40dp per class, capped at half the screen height.
            if (ScreenUtil.dp2px(this, 40f) * mClassList.size() < maxHeight) {
                realHeight = ScreenUtil.dp2px(this, 40f) * mClassList.size();
            }
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screen[0] / 2, realHeight);
        classRv.setLayoutParams(layoutParams);

        final PopupWindow switchClassDialog = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switchClassDialog.setOutsideTouchable(true);
        switchClassDialog.setBackgroundDrawable(new ColorDrawable(0x00000000));
        int[] positions = new int[2];

        new_class_value_tv.getLocationOnScreen(positions);
        switchClassDialog.showAtLocation(mTitleBar.getTitleTv(), Gravity.TOP | Gravity.LEFT,
                screen[0] / 4, positions[1] + new_class_value_tv.getMeasuredHeight());
        classRv.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        ChooseClassListAdapter adapter = new ChooseClassListAdapter(this, mClassList);
        classRv.setAdapter(adapter);
        adapter.setChooseClassItemClickListener(new ChooseClassListAdapter.ChooseClassItemClickListener() {
            @Override
            public void onClassItemClick(SchoolManagerBaseModel.JxtClassBean classBean) {
                switchClassDialog.dismiss();
                // The stored class is what changeClass sends. Its id is the target of the
                // transfer.
                mClickClass = classBean;
                new_class_value_tv.setText(classBean.getName());
                new_class_value_tv.setTextColor(getResources().getColor(R.color.common_titlebar_bg));
            }
        });
    }

    /**
     * 转班
     */
    private void changeClass() {
        // A transfer needs both the loaded student and a chosen class. Without a class only a
        // toast appears.
        if (studentModel == null) {
            ToasUtil.showLong("数据获取失败，请重试");
            return;
        }
        if (mClickClass != null) {
            showLoadingNoTime();
            // Sends the target class id first, then the student id.
            RetrofitFactory.getInstance().classTransfer(mClickClass.getId(), studentModel.getId())
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<Object>(this) {
                        @Override
                        protected void onHandleSuccess(Object o) {
                            ToasUtil.showLong("转班成功");
                            onOperateSuccess();

                        }

                        @Override
                        protected void onHandleError(String message) {
                            super.onHandleError(message);
                            ToasUtil.showLong(message);
                        }

                        @Override
                        protected void onHandleComplete() {
                            super.onHandleComplete();
                            hideLoadding();
                        }
                    });
        } else {
            ToasUtil.showLong("请先选择班级");
        }
    }

    /**
     * 修改姓名或电话
     */
    private void changePhoneOrName() {
        // Both values are always sent. The edited one comes from the EditText, untrimmed, and the
        // other is kept from studentModel. In mode 2, for example, name stays getName() and phone
        // is the typed text.
        String name = "";
        String phone = "";
        switch (mProcessModeType) {
            case 2:
                //修改电话
                name = studentModel.getName();
                phone = new_info_value_et.getText().toString();
                break;
            case 3:
                //修改姓名
                name = new_info_value_et.getText().toString();
                phone = studentModel.getCellphone();
                break;
            // Not reachable from onViewClicked, which calls this method only for modes 2 and 3.
            // Here both fields would go as empty strings.
            default:
                break;
        }
        showLoadingNoTime();
        RetrofitFactory.getInstance().updateStudentNameOrPhone(studentModel.getId(), name, phone)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        ToasUtil.showLong("修改成功");
                        // On success the shared feedback dialog follows the toast.
                        onOperateSuccess();
                    }

                    @Override
                    protected void onHandleError(String message) {
                        super.onHandleError(message);
                        ToasUtil.showLong(message);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }

    /**
     * 上传人脸照片
     *
     * @param url 图片地址
     */
    private void uploadStudentFace(String url) {
        // First step of the face flow. It registers the uploaded photo URL with the student's id,
        // school id and member id. A returned image URL leads on to submitStudentFace.
        showLoadingNoTime();
        RetrofitFactory.getInstance().installAppStudentUploadFace(
                url, studentModel.getId(), studentModel.getJxtSchoolId(), studentModel.getMemberId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<DownAppUpdateStudentFaceModel>(this) {
                    @Override
                    protected void onHandleSuccess(DownAppUpdateStudentFaceModel model) {
                        if (model != null && !TextUtils.isEmpty(model.getImgUrl())) {
                            // The loading indicator is left up here, because submitStudentFace
                            // shows it again and hides it in its own completion.
                            submitStudentFace(model.getImgUrl());
                        } else {
                            // Without a returned image URL the flow stops silently, with no toast.
                            hideLoadding();
                        }
                    }

                    @Override
                    protected void onHandleError(String message) {
                        super.onHandleError(message);
                        ToasUtil.showLong(message);
                        // Hidden here rather than in onHandleComplete, so the success path can
                        // hand the indicator on to submitStudentFace.
                        hideLoadding();
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }

    /**
     * Second step of the face flow. It submits the processed image URL for the student with the
     * role string "student".
     */
    private void submitStudentFace(String url) {
        showLoadingNoTime();
        RetrofitFactory.getInstance().submitInstallAppStudentFace(
                studentModel.getId(), url, "student")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        ToasUtil.showLong("上传成功");
                        // The camera request is started but not awaited. The feedback dialog opens
                        // at once, whatever that request returns.
                        cameraSubmitPhoto();
                        onOperateSuccess();
                    }

                    @Override
                    protected void onHandleError(String message) {
                        super.onHandleError(message);
                        ToasUtil.showLong(message);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }

    /**
     * 人脸上传成功后提交摄像机拍照，结果不做处理
     */
    private void cameraSubmitPhoto() {
        // Sends no loading indicator or toast. Success does nothing, and errors only go through
        // the base observer.
        RetrofitFactory.getInstance().cameraSubmitPhoto(studentModel.getId(), studentModel.getJxtSchoolId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object o) {

                    }

                    @Override
                    protected void onHandleError(String message) {
                        super.onHandleError(message);
                    }

                });
    }

    /**
     * 显示清除登录数据提示框
     */
    private void showCleanLoginInfoDialog() {
        MyDialog dialog = new MyDialog(CloudProcessOperateActivity.this);
        dialog.setMessage(String.format(getResources().getString(R.string.clean_info_msg), studentModel.getName()));
        dialog.setCancleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts before the dialog is dismissed. Only the confirm button
                // clears data, and cancel just closes the dialog.
                cleanStudentInfo();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 清除登录信息
     */
    private void cleanStudentInfo() {
        // Clears login data by the student's member id, not by the student id used elsewhere.
        showLoadingNoTime();
        RetrofitFactory.getInstance().cleanStudentInfo(studentModel.getMemberId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        ToasUtil.showLong(getResources().getString(R.string.clean_info_success));
                        onOperateSuccess();
                    }

                    @Override
                    protected void onHandleError(String message) {
                        super.onHandleError(message);
                        // Failures show a fixed resource message instead of the server's message,
                        // unlike the other operations.
                        ToasUtil.showLong(getResources().getString(R.string.clean_info_fail));
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }

}
