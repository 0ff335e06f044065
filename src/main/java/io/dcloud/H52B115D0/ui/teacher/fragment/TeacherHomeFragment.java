/*
 * Shows a teacher's home screen for one class at a time: a header with the teacher's profile,
 * licence plate, vehicle counts and class score, plus a menu list below it. initData loads the
 * teacher's classes. The headmaster's class, or else the first class, goes to
 * getCurrentClassHomeData. That method fetches the class home data through getBelowMenuData, which
 * fills the header via showUpData and the menu via showDownMenuData. The selected class is stored
 * in mJxtClassBean and the latest response in mBaseModel; later clicks, refreshes and
 * vehicle-count requests read these fields, so they must be set first. The class can be switched
 * from a title-bar popup, and the data is reloaded after a homework-correction event or on resume
 * when the last clicked item has unread entries.
 */
package io.dcloud.H52B115D0.ui.teacher.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.fragment.ImageUploadBaseFragment;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.ui.schoolManager.adapter.SchoolManagerFirstLevelAdapter;
import io.dcloud.H52B115D0.ui.schoolManager.model.CarInOutModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerBaseModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerMenuModel;
import io.dcloud.H52B115D0.ui.schoolManager.widget.CarCardEditDialog;
import io.dcloud.H52B115D0.ui.teacher.adapter.ChooseClassListAdapter;
import io.dcloud.H52B115D0.ui.teacher.model.TeacherClassListModel;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.GlideUtil;
import io.dcloud.H52B115D0.utils.ScreenUtil;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import io.dcloud.H52B115D0.views.CircleImageView;
import io.dcloud.H52B115D0.views.TitleBar;

import me.alnerix.imaging.model.CorrectHomeworkSuccess;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to clicks on menu items from the adapter and to plate changes saved through the plate
 * dialog.
 */
public class TeacherHomeFragment extends ImageUploadBaseFragment implements SchoolManagerFirstLevelAdapter.SchoolManagerItemClickListener, CarCardEditDialog.CarCardOperateSuccessListener {
    ImageView schoolmanagerBackIv;
    ImageView schoolmanagerCameraIv;
    CircleImageView schoolmanagerLogoIv;
    ImageView schoolmanagerCarIv;
    TextView schoolmanagerCarcardTv;
    TextView schoolmanagerNameTv;
    TextView schoolmanagerPhoneTv;
    TextView schoolmanagerTemperatureTv;
    LinearLayout schoolmanagerInfoLayout;
    TextView schoolmanagerTipTv;
    LinearLayout schoolmanagerTopLayout;
    RecyclerView schoolmanagerMenuRv;
    TextView schoolmanagerCarinTv;
    TextView schoolmanagerCaroutTv;
    TextView schoolmanagerStrangerTv;
    TextView class_score_subtract_tv;
    TextView class_score_tv;
    TextView class_score_add_tv;
    LinearLayout teacherClassScoreLayout;
    LinearLayout class_hongqi_layout;
    RelativeLayout upLayout;
    LinearLayout carInfocommonLayout;
    TitleBar mTitleBar;
    //底部菜单适配器
    SchoolManagerFirstLevelAdapter mBaseAdapter;
    //列表数据源
    SchoolManagerBaseModel mBaseModel;
    /**
     * Last known licence plate; in/out record clicks are ignored while it is empty.
     */
    String carCardStr;
    /**
     * Created on the first plate click and reused, so it keeps the school id from mBaseModel at
     * that moment.
     */
    CarCardEditDialog mCarCardEditDialog;
    /**
     * Class-list response; its classes also feed the switch-class popup.
     */
    TeacherClassListModel mTeacherClassListModel;
    /**
     * Currently selected class. getCurrentClassHomeData compares it by reference to skip reloading
     * the same class.
     */
    SchoolManagerBaseModel.JxtClassBean mJxtClassBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_teacher_home;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HomeActivity) {
            // mActivity is an inherited field, assigned only when the host is a HomeActivity;
            // every use below checks it for null.
            mActivity = (HomeActivity) context;
        }
    }


    @Override
    public void initView() {
        super.initView();
        mTitleBar = new TitleBar(getActivity(), mContentView.findViewById(R.id.title_bar));
        mTitleBar.getTitleLeftTv().setVisibility(View.INVISIBLE);

        // Placeholder text until the stranger-vehicle count request in showUpData returns.
        schoolmanagerStrangerTv.setText(getString(R.string.car_manager_count_default));
    }

    /**
     * 显示切换班级列表
     */
    private void showChangeClassDialog() {
        View showView = LayoutInflater.from(getActivity()).inflate(R.layout.choose_class_popupwindow_layout, null);
        RecyclerView chooseClassRv = (RecyclerView) showView.findViewById(R.id.choose_class_rv);
        int[] sreenSize = ScreenUtil.getScreenSize(getActivity(),false);
        // The list height is capped at half the screen height. With no classes loaded, the cap
        // itself is used.
        int minHeight = sreenSize[1] / 2;
        int height = minHeight;
        if (mTeacherClassListModel != null && mTeacherClassListModel.getClasses().size() > 0) {
            // One row allowance per class. For example, on a 1920px-tall screen the cap is 960; if
            // ScreenUtil.dp2px returns 120, three classes give 360px and 30 classes give 3600,
            // which is cut to 960.
            height = mTeacherClassListModel.getClasses().size() * ScreenUtil.dp2px(getActivity(), 40.0F);

            if (height >= minHeight) {
                height = minHeight;
            }
        }

        // Half the screen width. Together with the x offset of a quarter width on the next show
        // call, this centres the popup horizontally.
        chooseClassRv.setLayoutParams(new LinearLayout.LayoutParams(sreenSize[0] / 2,height));

        PopupWindow sortWindow = new PopupWindow(showView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sortWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable so that touches outside
        // dismiss the window.
        sortWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int[] location = new int[2];
        upLayout.getLocationOnScreen(location);
        // Placed with its top at upLayout's on-screen y position, so it opens over the content
        // just below the title bar.
        sortWindow.showAtLocation(mTitleBar.getTitleTv(), Gravity.LEFT | Gravity.TOP, sreenSize[0] / 4, location[1]);
        chooseClassRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        ChooseClassListAdapter chooseClassListAdapter = new ChooseClassListAdapter(getActivity(), mTeacherClassListModel.getClasses());
        chooseClassRv.setAdapter(chooseClassListAdapter);

        chooseClassListAdapter.setChooseClassItemClickListener(new ChooseClassListAdapter.ChooseClassItemClickListener() {
            @Override
            public void onClassItemClick(SchoolManagerBaseModel.JxtClassBean mJxtClassBean) {
                // The parameter shadows the field. Dismissing first, then passing the tapped class
                // on, lets getCurrentClassHomeData decide whether a reload is needed.
                sortWindow.dismiss();
                getCurrentClassHomeData(mJxtClassBean);
            }
        });

    }

    @Override
    public void initData() {
        super.initData();

        showLoadding();
        //老师绑定的班级
        getTeacherClassList();
    }

    /**
     * 获取老师绑定的班级列表
     */
    private void getTeacherClassList() {

        // Fetches the classes bound to the logged-in teacher. All failure paths end in
        // classDataEmpty with a "no bound class found" message and the HomeActivity constant.
        RetrofitFactory.getInstance().getTeacherClassList("phoneJxt/phoneClassList")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<TeacherClassListModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(TeacherClassListModel mTeacherClassListModel) {

                        if (mTeacherClassListModel != null) {
                            TeacherHomeFragment.this.mTeacherClassListModel = mTeacherClassListModel;

                            // teacherId is an inherited field and is also used to pick the default
                            // class below.
                            teacherId = TeacherHomeFragment.this.mTeacherClassListModel.getTeacherId();
                            if (TeacherHomeFragment.this.mTeacherClassListModel.getClasses() != null && TeacherHomeFragment.this.mTeacherClassListModel.getClasses().size() > 0) {
                                //班主任的班级，默认显示班主任班级，如果不是班主任，显示第一个班级
                                SchoolManagerBaseModel.JxtClassBean mJxtClassBean = TeacherHomeFragment.this.mTeacherClassListModel.getClasses().get(0);
                                // Picks the first class whose non-empty headmasterId matches
                                // teacherId. For example, classes A (headmaster "7") and B
                                // (headmaster "5") with teacherId "5" select B; if nothing
                                // matches, index 0 stays.
                                for (SchoolManagerBaseModel.JxtClassBean class0 : TeacherHomeFragment.this.mTeacherClassListModel.getClasses()) {
                                    if (!TextUtils.isEmpty(class0.getHeadmasterId()) && TextUtils.equals(class0.getHeadmasterId(), TeacherHomeFragment.this.mTeacherClassListModel.getTeacherId())) {
                                        mJxtClassBean = class0;
                                        break;
                                    }
                                }
                                getCurrentClassHomeData(mJxtClassBean);

                            } else {
                                //提示没有绑定的班级
                                classDataEmpty("没有查询到与您绑定的班级", HomeActivity.JIAOSHI_BANKUAI_WEIKAITONG);
                            }
                        } else {
                            //提示没有绑定的班级
                            classDataEmpty("没有查询到与您绑定的班级", HomeActivity.JIAOSHI_BANKUAI_WEIKAITONG);
                        }
                    }

                    @Override
                    protected void onHandleError(String errorMsg) {
                        super.onHandleError(errorMsg);

                        classDataEmpty("没有查询到与您绑定的班级", HomeActivity.JIAOSHI_BANKUAI_WEIKAITONG);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        // Runs after success or error, closing the loading indicator opened in
                        // initData.
                        hideLoadding();
                    }
                });

    }

    /**
     * 显示切换班级的首页数据
     */
    private void getCurrentClassHomeData(SchoolManagerBaseModel.JxtClassBean mJxtClassBean) {
        // Reference comparison: picking the already selected object from the popup does nothing,
        // while any other instance triggers a full reload.
        if (null == TeacherHomeFragment.this.mJxtClassBean || TeacherHomeFragment.this.mJxtClassBean != mJxtClassBean) {
            showLoadding();
            TeacherHomeFragment.this.mJxtClassBean = mJxtClassBean;
            // jxtClassId is an inherited field holding the selected class id for shared use.
            jxtClassId = TeacherHomeFragment.this.mJxtClassBean.getId();
            // The title shows the class name with a switch icon, and tapping it opens the class
            // popup. It is only wired once a class exists, so the popup always has a loaded class
            // list.
            mTitleBar.setTitleTv(TeacherHomeFragment.this.mJxtClassBean.getName(), R.mipmap.class_check, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showChangeClassDialog();
                }
            });

            // Passes -1 rather than mCurrentClickPosition because this is a fresh class.
            getBelowMenuData(-1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CorrectHomeworkSuccess event) {
        // Runs on the main thread. It re-fetches the current class and passes the inherited
        // mCurrentClickPosition on to the menu adapter.
        getBelowMenuData(mCurrentClickPosition);
    }

    /**
     * 获取车辆出入统计
     */
    private void getCarInOutData(String licensePlate, String inOrout, String strange, final TextView showTv, final int showStrId) {
        // Reads the school id from mBaseModel, so it may only run after a home-data response has
        // been stored. Empty strings leave a filter unset on the request.
        RetrofitFactory.getInstance().getCarInOutNum(mBaseModel.getSchoolId(), licensePlate, inOrout, strange)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CarInOutModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(CarInOutModel mCarInOutModel) {
                        if (null != mCarInOutModel) {
                            // showStrId must be a format string with one placeholder, filled with
                            // the returned count. With no error override, a failed request leaves
                            // the previous text.
                            showTv.setText(String.format(getResources().getString(showStrId), mCarInOutModel.getNum()));
                        }
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });

    }

    /**
     * 获取底部功能菜单
     */
    private void getBelowMenuData(int position) {

        // mJxtClassBean must already be set. Both callers run only after getCurrentClassHomeData
        // has assigned it.
        ELog.e("班级id:" + mJxtClassBean.getId());
        RetrofitFactory.getInstance().getTeacherHomeData(mJxtClassBean.getId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<SchoolManagerBaseModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(SchoolManagerBaseModel mBaseModel) {
                        if (null != mBaseModel) {

                            TeacherHomeFragment.this.mBaseModel = mBaseModel;

                            // An empty teacherChooseMsg means the class is ready, and the header
                            // and menu are drawn.
                            if (TextUtils.isEmpty(TeacherHomeFragment.this.mBaseModel.getTeacherChooseMsg())) {
                                showUpData();
                                //菜单
                                showDownMenuData(position);
                            } else {
                                //提示没有选择任务、评优课程
                                ToasUtil.showLong(TeacherHomeFragment.this.mBaseModel.getTeacherChooseMsg());

                                // Otherwise the header and menu are not refreshed. A synthetic
                                // menu item carrying teacherChooseUrl and an empty msg goes
                                // through the normal item-click path at position 0, opening the
                                // selection page the message asks for.
                                SchoolManagerMenuModel.ListBeanX.ListBean mlistBean = new SchoolManagerMenuModel.ListBeanX.ListBean();
                                mlistBean.setUrl(TeacherHomeFragment.this.mBaseModel.getTeacherChooseUrl());
                                mlistBean.setMsg("");

                                onAllItemClick(0, mlistBean);
                            }

                        }
                    }

                    @Override
                    protected void onHandleError(String errorMsg) {
                        super.onHandleError(errorMsg);
                        ToasUtil.showLong(errorMsg);
                        if (mActivity != null) {
                            // On failure the host switches back to its current tab instead of
                            // leaving a half-filled screen.
                            mActivity.showCurrentTabFragment();
                        }

                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();

                        hideLoadding();
                    }
                });

    }

    /**
     * 显示头部上半部分信息
     */
    private void showUpData() {

        if (!TextUtils.isEmpty(mBaseModel.getMsgUrl())) {

            // The mail icon is only added when a message URL exists. The listener reads mBaseModel
            // when clicked, so it follows the latest response.
            mTitleBar.setTitleBarRight(R.mipmap.mail, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //消息页
                    Intent intent = new Intent(getActivity(), CommonH5Activity.class);
                    intent.putExtra("jumpUrl", mBaseModel.getMsgUrl());
                    startActivity(intent);
                }
            });
        }

        schoolmanagerTopLayout.setVisibility(View.VISIBLE);

        //保存各个数据源
        schoolId = mBaseModel.getSchoolId();
        userName = mBaseModel.getRealName();
        memberId = SharedPreferencesUtil.getUserId();


        GlideUtil.loadImage(getActivity(), mBaseModel.getImgUrl(), schoolmanagerLogoIv);

        schoolmanagerNameTv.setText(mBaseModel.getRealName() + " 老师您好");
        schoolmanagerPhoneTv.setText(mBaseModel.getCellphone());
        schoolmanagerPhoneTv.setVisibility(View.VISIBLE);
        //体温
        if (TextUtils.isEmpty(mBaseModel.getTemperature())) {
            schoolmanagerTemperatureTv.setVisibility(View.GONE);
        } else {
            schoolmanagerTemperatureTv.setVisibility(View.VISIBLE);
            schoolmanagerTemperatureTv.setText(mBaseModel.getTemperature());
        }

        //车牌号
        if (TextUtils.isEmpty(mBaseModel.getLicensePlate())) {
            // With no plate, a prompt and a yellow background are shown, and carCardStr keeps
            // whatever value it had before.
            schoolmanagerCarcardTv.setText(getResources().getString(R.string.input_carcard));
            schoolmanagerCarcardTv.setBackgroundResource(R.drawable.common_yellow_renctangle_bg);
        } else {
            schoolmanagerCarcardTv.setText(mBaseModel.getLicensePlate());
            schoolmanagerCarcardTv.setBackgroundResource(R.mipmap.carcard_bg);
            carCardStr = mBaseModel.getLicensePlate();
        }

        //车辆出入统计
        getCarInOutData(mBaseModel.getLicensePlate(), "in", "", schoolmanagerCarinTv, R.string.car_in);
        getCarInOutData(mBaseModel.getLicensePlate(), "out", "", schoolmanagerCaroutTv, R.string.car_out);
        getCarInOutData("", "", "strange", schoolmanagerStrangerTv, R.string.stranger_count);

        // The flag layout is shown only for the exact string "yes"; any other value, including
        // null, hides it.
        if ("yes".equals(mBaseModel.getHaveFlowFlag())) {
            class_hongqi_layout.setVisibility(View.VISIBLE);
        } else {
            class_hongqi_layout.setVisibility(View.GONE);
        }

        // Appending "" turns each score value into display text.
        class_score_tv.setText(mBaseModel.getScore() + "");
        class_score_add_tv.setText(mBaseModel.getPlus() + "");
        class_score_subtract_tv.setText(mBaseModel.getReduce() + "");

    }

    /**
     * 显示底部菜单列表
     */
    private void showDownMenuData(int position) {
        // The adapter and layout manager are created once; later calls only replace the data.
        if (null == mBaseAdapter) {
            mBaseAdapter = new SchoolManagerFirstLevelAdapter(getActivity());

            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            schoolmanagerMenuRv.setLayoutManager(manager);
            schoolmanagerMenuRv.setAdapter(mBaseAdapter);
            mBaseAdapter.setSchoolManagerItemClickListener(this);
        }

        // The position argument is handed to the adapter along with the new menu list.
        mBaseAdapter.setDataSource(position, mBaseModel.getSchoolManagerMenuModelList());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.teacher_back_iv://返回
                if (null != mActivity) {
                    mActivity.showCurrentTabFragment();
                }
                break;
            case R.id.teacher_logo_iv://logo
                // The chosen image is uploaded by the base class, which reports back through
                // onImageUploadSuccess.
                startFileChooser();
                break;
            case R.id.schoolmanager_carcard_tv:
                if (null == mCarCardEditDialog) {
                    mCarCardEditDialog = new CarCardEditDialog(getActivity(), mBaseModel.getSchoolId());
                    mCarCardEditDialog.setCarCardOperateSuccessListener(this);
                }

                mCarCardEditDialog.show();

                break;
            // The stranger list needs no plate, so it always opens.
            case R.id.schoolmanager_stranger_tv:
                //陌生车
                onCarInfoCountClick("", "", "strange");
                break;
            case R.id.schoolmanager_carin_tv:
                //入车

                if (!TextUtils.isEmpty(carCardStr)) {
                    onCarInfoCountClick(carCardStr, "in", "");
                }
                break;
            case R.id.schoolmanager_carout_tv:
                //出车
                if (!TextUtils.isEmpty(carCardStr)) {
                    onCarInfoCountClick(carCardStr, "out", "");
                }
                break;
            // Every part of the score block opens the same score-detail page, but only when the
            // response supplied a scoreUrl.
            case R.id.class_score_subtract_layout:
            case R.id.class_score_layout:
            case R.id.class_score_add_layout:
            case R.id.class_score_add_tv:
            case R.id.class_score_subtract_tv:
            case R.id.class_score_tv://扣分明细页
                if (null != mActivity) {

                    if (mBaseModel != null && !TextUtils.isEmpty(mBaseModel.getScoreUrl())) {
                        mActivity.homeFragmentStartH5Fragment(mBaseModel.getScoreUrl(), this);
                    }
                }
                break;


        }
    }

    /**
     * 启动H5详情页面
     */
    private void startH5Page(String path) {
        if (mActivity != null) {
            // Opens a page under the fixed base URL, with the given path appended as-is.
            mActivity.homeFragmentStartH5Fragment(Constant.kBase_url + path, this);
        }

    }

    /**
     * 车辆统计点击
     */
    private void onCarInfoCountClick(String licensePlate, String inOrout, String strange) {
        if (mActivity != null) {
            // Values are appended unencoded. For example, plate ABC123 and "in" give
            // ...pageNo=1&schoolId=<id>&licensePlate=ABC123&inOrOut=in&strange=.
            mActivity.homeFragmentStartH5Fragment(Constant.kBase_url + "/phoneJxtWebsite/licensePlateTrafficRecordList.html?pageNo=1&schoolId=" + mBaseModel.getSchoolId() + "&licensePlate=" + licensePlate + "&inOrOut=" + inOrout + "&strange=" + strange, this);
        }
    }

    @Override
    public void onSchoolManagerItemClick(int position, SchoolManagerMenuModel.ListBeanX.ListBean mObjBean) {
        onAllItemClick(position, mObjBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen.
        reBackTeacherFragment();
    }

    /**
     * 重新回到该页面
     */
    public void reBackTeacherFragment() {
        // mCurrentClickModel is the inherited, last clicked menu item. The menu is reloaded only
        // when it still reports a positive unread count.
        if (mCurrentClickModel != null && !TextUtils.isEmpty(mCurrentClickModel.getUnreadNum() + "")) {
            if (mCurrentClickModel.getUnreadNum() > 0) {
                //简单处理，刷新底部列表
                getBelowMenuData(-1);
            }
        }
    }

    @Override
    public void onImageUploadSuccess(String imgUrl) {
        // Shows the uploaded image URL in place of the old logo.
        GlideUtil.loadImage(getActivity(), imgUrl, schoolmanagerLogoIv);
    }

    @Override
    public void onCarCardOperateSuccess(String carCardStr) {
        // Updates the label and stored plate so later in/out clicks use the new plate. The
        // background and the counts are not reloaded here.
        schoolmanagerCarcardTv.setText(carCardStr);
        this.carCardStr = carCardStr;
    }
}
