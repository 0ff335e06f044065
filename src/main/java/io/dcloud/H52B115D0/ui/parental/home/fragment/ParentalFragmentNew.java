/*
 * Drives the parent home screen: on first load it fetches the classes linked to the parent's
 * students, picks the first one, then loads that class's home data into a profile header and six
 * menu sections. Picking a class in the popup under the title bar goes through the same path,
 * getCurrentClassHomeData then getBelowMenuData, which keep their results in mJxtStudentClassModel
 * and mBaseModel for later clicks. Taps in any menu list are converted to the school-manager item
 * type and passed to the inherited onAllItemClick. A face-photo flow shows an agreement dialog and
 * opens the file chooser; the upload then arrives as an event, and its URL is sent for the
 * agreement and for a face check. Homework and photo submission events, and every resume with
 * unread items, reload the menu data.
 */
package io.dcloud.H52B115D0.ui.parental.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.OnClick;
import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.fragment.ImageUploadBaseFragment;
import io.dcloud.H52B115D0.base.model.OssUploadUrlModel;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.homework.model.StudentSubmitHomeworkSuccessModel;
import io.dcloud.H52B115D0.ui.facerecordlist.model.StudentSubmitPhotoSuccessModel;
import io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.ui.parental.adapter.ChooseFaceListAdapter;
import io.dcloud.H52B115D0.ui.parental.home.LineItemDecoration;
import io.dcloud.H52B115D0.ui.parental.home.adapter.ChooseClassListAdapter;
import io.dcloud.H52B115D0.ui.parental.home.adapter.ParentAdAdapter;
import io.dcloud.H52B115D0.ui.parental.home.adapter.ParentBottomAdapter;
import io.dcloud.H52B115D0.ui.parental.home.adapter.ParentCardAdapter;
import io.dcloud.H52B115D0.ui.parental.home.adapter.ParentTab2Adapter;
import io.dcloud.H52B115D0.ui.parental.home.adapter.ParentTabAdapter;
import io.dcloud.H52B115D0.ui.parental.home.adapter.ParentTopAdapter;
import io.dcloud.H52B115D0.ui.parental.home.model.AddCardSuccessModel;
import io.dcloud.H52B115D0.ui.parental.home.model.FaceAgreementMsgModel;
import io.dcloud.H52B115D0.ui.parental.home.model.JxtStudentClassListModel;
import io.dcloud.H52B115D0.ui.parental.home.model.JxtStudentClassModel;
import io.dcloud.H52B115D0.ui.parental.home.model.ParentData;
import io.dcloud.H52B115D0.ui.parental.home.model.ParentListItem;
import io.dcloud.H52B115D0.ui.parental.home.widget.AutoPollRecyclerView;
import io.dcloud.H52B115D0.ui.parental.home.widget.FaceAgreementDialog;
import io.dcloud.H52B115D0.ui.schoolManager.adapter.SchoolManagerFirstLevelAdapter;
import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerMenuModel;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.StringUtil;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.ScreenUtil;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import io.dcloud.H52B115D0.views.CircleImageView;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 家长APP
 */
public class ParentalFragmentNew extends ImageUploadBaseFragment implements SchoolManagerFirstLevelAdapter.SchoolManagerItemClickListener {
    @BindView(R.id.parental_logo_iv)
    CircleImageView parentalLogoIv;
    @BindView(R.id.parental_name_tv)
    TextView parentalNameTv;
    @BindView(R.id.parental_logo_change_tv)
    TextView parentalLogoChangeTv;
    @BindView(R.id.parental_phone_tv)
    TextView parentalPhoneTv;
    @BindView(R.id.parental_tip_tv)
    TextView parentalTipTv;
    @BindView(R.id.schoolmanager_temperature_tv)
    TextView schoolmanagerTemperatureTv;
    @BindView(R.id.parental_type_tv)
    TextView parentalTypeTv;
    @BindView(R.id.schoolmanager_top_layout)
    LinearLayout schoolmanagerTopLayout;
    @BindView(R.id.schoolmanager_info_layout)
    LinearLayout schoolmanagerInfoLayout;
    @BindView(R.id.rlLogo)
    RelativeLayout logoLayout;
    /**
     * The top of this layout on screen sets the vertical position where the class-switch popup
     * opens.
     */
    @BindView(R.id.ll_up)
    RelativeLayout upLayout;

    private ParentTopAdapter topAdapter;
    @BindView(R.id.rv_top)
    RecyclerView rvTop;

    private ParentCardAdapter cardAdapter;
    @BindView(R.id.rv_card)
    RecyclerView rvCard;

    @BindView(R.id.ll_top)
    LinearLayout llTop;

    @BindView(R.id.ll_card)
    LinearLayout llCard;

    @BindView(R.id.v_card)
    View v_card;
    
    private ParentAdAdapter adAdapter;
    @BindView(R.id.rv_ad)
    RecyclerView rvAd;

    private ParentTabAdapter tabAdapter;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    
    private ParentTab2Adapter tab2Adapter;
    @BindView(R.id.rv_tab2)
    RecyclerView rvTab2;
    
    private ParentBottomAdapter bottomAdapter;
    /**
     * Auto-scrolls only after showModule calls start(), which happens when section 5 has items.
     */
    @BindView(R.id.rv_bottom)
    AutoPollRecyclerView rvBottom;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Gets its click listener only from showModule, and only when section 5 has items.
     */
    @BindView(R.id.iv_xiaopai)
    ImageView rlXiaopai;

    /**
     * Built in initView, so it is null until then; it holds the class name with its switch handler
     * and the optional message icon, and it anchors the class popup.
     */
    TitleBar mTitleBar;

    /**
     * Reused by jump on every tap to convert menu items.
     */
    Gson gson = new Gson();
    /**
     * Last non-null class list from the server; the class-switch popup builds its rows from it, so
     * that popup can only open after a successful load.
     */
    JxtStudentClassListModel mJxtStudentClassListModel;
    /**
     * The class shown now; null until the first class is chosen, and getBelowMenuData reads both
     * of its ids, so it must be set before any menu reload.
     */
    JxtStudentClassModel mJxtStudentClassModel;

    /**
     * Latest home data; it changes only when a response is non-null, so a failed reload keeps the
     * previous content.
     */
    ParentData mBaseModel;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_parental_home_new;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HomeActivity) {
            mActivity = (HomeActivity) context;
        }
    }

    @Override
    public void initView() {
        super.initView();
        mTitleBar = new TitleBar(getActivity(), mContentView.findViewById(R.id.title_bar));
        mTitleBar.getTitleLeftTv().setVisibility(View.INVISIBLE);

        topAdapter = new ParentTopAdapter(new ArrayList<>());
        rvTop.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvTop.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener((adapter, view, position) -> {
            ParentListItem item = (ParentListItem) adapter.getData().get(position);
            jump(position, item);
        });
        
        cardAdapter = new ParentCardAdapter(new ArrayList<>());
        rvCard.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws dividers between the vertical card rows.
        LineItemDecoration decoration = new LineItemDecoration(getContext(), LinearLayout.VERTICAL);
        rvCard.addItemDecoration(decoration);
        rvCard.setAdapter(cardAdapter);
        cardAdapter.setOnItemClickListener((adapter, view, position) -> {
            ParentListItem item = (ParentListItem) adapter.getData().get(position);
            jump(position, item);
        });

        adAdapter = new ParentAdAdapter(new ArrayList<>());
        rvAd.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvAd.setAdapter(adAdapter);
        adAdapter.setOnItemClickListener((adapter, view, position) -> {
            ParentListItem item = (ParentListItem) adapter.getData().get(position);
            jump(position, item);
        });
        
        tabAdapter = new ParentTabAdapter(new ArrayList<>());
        // Six columns, against three for the second tab grid below.
        rvTab.setLayoutManager(new GridLayoutManager(getContext(), 6));
        rvTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            ParentListItem item = (ParentListItem) adapter.getData().get(position);
            jump(position, item);
        });

        tab2Adapter = new ParentTab2Adapter(new ArrayList<>());
        rvTab2.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvTab2.setAdapter(tab2Adapter);
        tab2Adapter.setOnItemClickListener((adapter, view, position) -> {
            ParentListItem item = (ParentListItem) adapter.getData().get(position);
            jump(position, item);
        });
        
        bottomAdapter = new ParentBottomAdapter(getContext(), new ArrayList<>());
        rvBottom.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvBottom.setAdapter(bottomAdapter);
        // This adapter's listener has no adapter argument, so the item is read from bottomAdapter
        // itself.
        bottomAdapter.setOnItemClickListener((view, position) -> {
            ParentListItem item = (ParentListItem) bottomAdapter.getData().get(position);
            jump(position, item);
        });
    }

    //显示切换班级的dialog
    private void showChangeClassDialog() {

        // Sizes the class list at half the screen width; its height is 40dp per class, capped at
        // half the screen height. Example: a 1080x1920 screen at density 3 gives a cap of 960 px;
        // three classes take 3*120 = 360 px, while ten take 1200 px and are cut to 960.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.choose_class_popupwindow_layout, null);
        RecyclerView classRv = view.findViewById(R.id.choose_class_rv);

        int[] screenSize = ScreenUtil.getScreenSize(getActivity(), false);
        int screenHeight = screenSize[1] / 2;
        int showClassRlWidth = screenSize[0] / 2;
        int showClassRlHeight = screenHeight;
        if (mJxtStudentClassListModel != null && mJxtStudentClassListModel.getJxtClassStudents().size() > 0) {
            showClassRlHeight = ScreenUtil.dp2px(getActivity(), 40)*mJxtStudentClassListModel.getJxtClassStudents().size() <screenHeight?ScreenUtil.dp2px(getActivity(), 40)*mJxtStudentClassListModel.getJxtClassStudents().size():screenHeight;
        }
        classRv.setLayoutParams(new LinearLayout.LayoutParams(showClassRlWidth, showClassRlHeight));

        PopupWindow switchClassDialog = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Taps outside the popup close it.
        switchClassDialog.setOutsideTouchable(true);

        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        switchClassDialog.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // The popup's left edge sits at a quarter of the screen width, so the half-width list is
        // centered (270 px on a 1080 px screen); its top lines up with upLayout's top on screen.
        int[] location = new int[2];
        upLayout.getLocationOnScreen(location);
        //居中显示
        switchClassDialog.showAtLocation(mTitleBar.getTitleTv(), Gravity.LEFT | Gravity.TOP, screenSize[0] / 4, location[1]);
        classRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Rows come straight from the stored class list, in server order.
        ChooseClassListAdapter adapter = new ChooseClassListAdapter(getActivity(), mJxtStudentClassListModel.getJxtClassStudents());
        classRv.setAdapter(adapter);
        adapter.setChooseClassItemClickListener(new ChooseClassListAdapter.ChooseClassItemClickListener() {
            @Override
            public void onClassItemClick(JxtStudentClassModel mJxtStudentClassModel) {
                switchClassDialog.dismiss();
                getCurrentClassHomeData(mJxtStudentClassModel);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Sets the inherited flag first; the loading indicator shown next is hidden by
        // getBelowMenuData's completion once a class has been picked.
        isParental = true;
        showLoadding();
        getStudentClassList();
    }


    /**
     * 获取与家长绑定的学生所在的班级列表
     */
    private void getStudentClassList() {

        // A non-null result with at least one class picks index 0. A null result, a null or empty
        // list, or a request error each call classDataEmpty with the same no-linked-student
        // message and HomeActivity.JIAZHANG_BANKUAI_WEIKAITONG.
        RetrofitFactory.getInstance().getStudentClassList("phoneMemberJxt/phoneStudentClassList")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<JxtStudentClassListModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(JxtStudentClassListModel mJxtStudentClassListModel) {
                        if (mJxtStudentClassListModel != null) {
                            ParentalFragmentNew.this.mJxtStudentClassListModel = mJxtStudentClassListModel;
                            if (ParentalFragmentNew.this.mJxtStudentClassListModel.getJxtClassStudents() != null && ParentalFragmentNew.this.mJxtStudentClassListModel.getJxtClassStudents().size() > 0) {
                                getCurrentClassHomeData(ParentalFragmentNew.this.mJxtStudentClassListModel.getJxtClassStudents().get(0));
                            } else {
                                classDataEmpty("没有查询到与您绑定的学生", HomeActivity.JIAZHANG_BANKUAI_WEIKAITONG);
                            }
                        } else {
                            classDataEmpty("没有查询到与您绑定的学生", HomeActivity.JIAZHANG_BANKUAI_WEIKAITONG);
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        classDataEmpty("没有查询到与您绑定的学生", HomeActivity.JIAZHANG_BANKUAI_WEIKAITONG);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }

    /**
     * 用户选择班级之后根据班级id（jxtClassId）获取当前班级的数据
     * 用户选择班级的时候也会触发此方法
     */
    private void getCurrentClassHomeData(JxtStudentClassModel mJxtClassModel) {
        // Compares references, not ids. Picking the same object again from the popup does nothing,
        // while a different object with equal ids still reloads. The field must be assigned before
        // getBelowMenuData, because that call reads the ids from the field.
        if (mJxtStudentClassModel == null || mJxtStudentClassModel != mJxtClassModel) {
            showLoadding();
            mJxtStudentClassModel = mJxtClassModel;
            // Copies the ids into inherited fields that the base fragment keeps.
            jxtClassId = mJxtStudentClassModel.getJxtClassId();
            jxtStudentId = mJxtStudentClassModel.getJxtStudentId();

            // Shows the class name with a switch icon; a tap on it opens the class popup.
            mTitleBar.setTitleTv(mJxtStudentClassModel.getJxtClass().getName(), R.mipmap.class_check, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showChangeClassDialog();
                }
            });

            getBelowMenuData(-1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, including the first display.
        reBackParentalFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(OssUploadUrlModel model) {
        // Only the agreement dialog's confirm button sets ifClickLogo, so uploads from other
        // pickers are ignored. It is cleared before the two requests, so one pick sends one pair
        // of requests, and both get the same URL.
        if (ifClickLogo) {
            ifClickLogo = false;
            addFaceAgreement(model.getImgUrls());
            onlyChackFace(model.getImgUrls());
        }
    }

    /**
     * 消息中心提交了作业刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(StudentSubmitHomeworkSuccessModel model) {
        // Reloads with the inherited last-clicked position.
        getBelowMenuData(mCurrentClickPosition);
    }


    /**
     * 消息中心提交了人脸刷新页面
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEventMessage(StudentSubmitPhotoSuccessModel model) {
        // Sticky, so an event posted before this fragment registered is also delivered on
        // registration. The null check is needed because getBelowMenuData reads the current
        // class's ids, and there is no class before the first load.
        if (mJxtStudentClassModel != null) {
            getBelowMenuData(-1);
        }
    }

    private void addFaceAgreement(String url) {
        // The response is not used; failures go only to the base observer's handling.
        RetrofitFactory.getInstance().addFaceAgreement(url)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(getContext()) {
                    @Override
                    protected void onHandleSuccess(Object model) {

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
     * On success the uploaded image becomes the avatar. On failure the server message is shown as
     * a toast. Completion hides the loading indicator either way.
     */
    private void onlyChackFace(String imgUrl) {
        ELog.e("/back/onlyChackFace.html..:"+imgUrl);
        RetrofitFactory.getInstance().onlyChackFace(imgUrl)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(getContext()) {
                    @Override
                    protected void onHandleSuccess(Object model) {
                        showParentalLogo(imgUrl);
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showShort(msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }

    private void getBelowMenuData(int position) {
        // Asks for the home data of the current class and student. A non-null result is stored,
        // then the header and the sections are filled in that order. An error shows a toast and,
        // when a HomeActivity is attached, calls its showCurrentTabFragment. Completion always
        // hides the loading indicator.
        RetrofitFactory.getInstance().getParentalHomeDataNew(mJxtStudentClassModel.getJxtClassId(), mJxtStudentClassModel.getJxtStudentId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ParentData>(getContext()) {
                    @Override
                    protected void onHandleSuccess(ParentData mBaseModel) {
                        // Logs the whole response as JSON.
                        Log.d("PARENT_LOG","mBaseModel:"+new Gson().toJson(mBaseModel));
                        if (mBaseModel != null) {
                            ParentalFragmentNew.this.mBaseModel = mBaseModel;
                            showUpData();
                            showModule();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showLong(msg);
                        if (mActivity != null)
                            mActivity.showCurrentTabFragment();
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }

    private void showModule(){
        // With no menu, the early return leaves the sections from the last load on screen.
        if (mBaseModel == null || mBaseModel.getJSONMenu() == null || mBaseModel.getJSONMenu().size() <= 0)
            return;

        // Sections are read by fixed index: 0 is the top strip, 1 the card list, 2 the ad strip, 3
        // the six-column grid, 4 the three-column grid and 5 the auto-scrolling bottom strip. Each
        // one is shown when its child list is non-empty and hidden otherwise.
        ParentListItem item = mBaseModel.getJSONMenu().get(0);
        if(item!=null && item.getList()!=null && item.getList().size()>0){
            rvTop.setVisibility(View.VISIBLE);
            llTop.setVisibility(View.VISIBLE);
            topAdapter.setNewData(item.getList());
        } else {
            rvTop.setVisibility(View.GONE);
            llTop.setVisibility(View.GONE);
        }

        ParentListItem item1 = mBaseModel.getJSONMenu().get(1);
        if(item1!=null && item1.getList()!=null && item1.getList().size()>0){
            rvCard.setVisibility(View.VISIBLE);
            llCard.setVisibility(View.VISIBLE);
            // The card section also toggles its separator view.
            v_card.setVisibility(View.VISIBLE);
            cardAdapter.setNewData(item1.getList());
        } else {
            rvCard.setVisibility(View.GONE);
            llCard.setVisibility(View.GONE);
            v_card.setVisibility(View.GONE);
        }

        ParentListItem item2 = mBaseModel.getJSONMenu().get(2);
        if(item2!=null && item2.getList()!=null && item2.getList().size()>0){
            rvAd.setVisibility(View.VISIBLE);
            adAdapter.setNewData(item2.getList());
        }else {
            rvAd.setVisibility(View.GONE);
        }

        ParentListItem item3 = mBaseModel.getJSONMenu().get(3);
        if(item3!=null && item3.getList()!=null && item3.getList().size()>0){
            rvTab.setVisibility(View.VISIBLE);
            tabAdapter.setNewData(item3.getList());
        }else {
            rvTab.setVisibility(View.GONE);
        }

        ParentListItem item4 = mBaseModel.getJSONMenu().get(4);
        if(item4!=null && item4.getList()!=null && item4.getList().size()>0){
            rvTab2.setVisibility(View.VISIBLE);
            tab2Adapter.setNewData(item4.getList());
        }else {
            rvTab2.setVisibility(View.GONE);
        }

        ParentListItem item5 = mBaseModel.getJSONMenu().get(5);
        if(item5!=null && item5.getList()!=null && item5.getList().size()>0){
            // The listener is replaced on each load, so it holds the latest section item; it calls
            // jump with -1 and the section item itself rather than one of its children.
            rlXiaopai.setOnClickListener(view -> {
                Log.d("PARENT_LOG","rlXiaopai click:"+item5.getUrl());
                jump(-1, item5);
            });
            rvBottom.setVisibility(View.VISIBLE);
            rvBottom.start();
            llBottom.setVisibility(View.VISIBLE);
            bottomAdapter.setNewData(item5.getList());
        } else {
            rvBottom.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        }
    }

    private void showUpData() {

        if (!TextUtils.isEmpty(mBaseModel.getMsgUrl())) {
            // The message icon is added only when the response has a message URL; a tap opens that
            // URL in the web activity.
            mTitleBar.setTitleBarRight(R.mipmap.ic_topbar, 100,view -> jumpWeb(mBaseModel.getMsgUrl()));
        }

        schoolmanagerTopLayout.setVisibility(View.VISIBLE);
        // Fills inherited fields for the base fragment; the class name comes from the chosen
        // class, not from the response.
        schoolId = mBaseModel.getSchoolId();// 学校ID
        className = mJxtStudentClassModel.getJxtClass().getName();// 班级名称
        userName = mBaseModel.getRealName();// 真实姓名
        memberId = SharedPreferencesUtil.getUserId();// 用户Id
        grade = mBaseModel.getGradeName();// 年级

        // The greeting adds a fixed Chinese suffix to the real name.
        parentalNameTv.setText(mBaseModel.getRealName() + " 家长您好");
        parentalPhoneTv.setText(mBaseModel.getCellphone());
        parentalPhoneTv.setVisibility(View.VISIBLE);
        // The temperature line is hidden when the value is empty and shown with its text
        // otherwise.
        if (TextUtils.isEmpty(mBaseModel.getTemperature()))
            schoolmanagerTemperatureTv.setVisibility(View.GONE);
        else {
            schoolmanagerTemperatureTv.setVisibility(View.VISIBLE);
            schoolmanagerTemperatureTv.setText(mBaseModel.getTemperature());
        }

        parentalTypeTv.setVisibility(View.VISIBLE);
        parentalTypeTv.setText(mBaseModel.getStudentType());
        // The avatar comes from the student image URL in the response.
        showParentalLogo(mBaseModel.getStudentImgUrl());
    }

    // 跳转h5
    private void jumpWeb(String messageCenterUrl) {
        Intent intent = new Intent(getActivity(), CommonH5Activity.class);
        // The web activity reads the target URL under the key "jumpUrl".
        intent.putExtra("jumpUrl", messageCenterUrl);
        startActivity(intent);
    }

    private void jump(int position, ParentListItem item) {
        // Serializes the item to JSON and parses it as ListBean, so only fields with the same JSON
        // names are copied and the rest are dropped; this runs on every tap.
        onAllItemClick(position, gson.fromJson(gson.toJson(item), SchoolManagerMenuModel.ListBeanX.ListBean.class));
    }

    @Override
    public void onImageUploadSuccess(String bucketName) {
        // Stores the uploaded bucket name on the model, then redraws the avatar from the student
        // image URL.
        mBaseModel.setImgUrl(bucketName);
        showParentalLogo(mBaseModel.getStudentImgUrl());
    }

    @OnClick({R.id.parental_logo_change_tv, R.id.parental_logo_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.parental_logo_change_tv:
                showChangeFaceDialog();
                break;
            case R.id.parental_logo_iv:
                // The agreement flow starts only when data is loaded and agreeFace is present and
                // not "yes". Every other case, including no data yet or a null agreeFace, shows
                // the toast saying a face photo was already submitted.
                if (mBaseModel != null && mBaseModel.getAgreeFace() != null && !mBaseModel.getAgreeFace().equals("yes"))
                    getProtocalData();
                else
                    ToasUtil.showLong("您已提交人脸照片");
                break;
        }
    }

    /**
     * Caches the agreement text, so once it is non-empty later taps skip the request.
     */
    private String mFaceAgreementMsg;

    /**
     * 上传人脸协议弹窗
     */
    private void getProtocalData() {

        // The dialog opens only when the server returns non-empty text; an empty response or an
        // error opens nothing.
        if (StringUtil.isEmpty(mFaceAgreementMsg)) {
            RetrofitFactory.getInstance().getFaceAgreementMsg("jxt/phone/faceAgreementMsg.ajax")
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<FaceAgreementMsgModel>(getContext()) {
                        @Override
                        protected void onHandleSuccess(FaceAgreementMsgModel model) {
                            if (model != null && !StringUtil.isEmpty(model.getFaceAgreementMsg())) {
                                mFaceAgreementMsg = model.getFaceAgreementMsg();
                                ELog.e("mFaceAgreementMsg...:"+mFaceAgreementMsg);
                                showFaceAgreementDialog();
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
        } else {
            showFaceAgreementDialog();
        }

    }

    /**
     * Created on first use and reused afterwards.
     */
    FaceAgreementDialog faceAgreementDialog;

    private void showFaceAgreementDialog() {
        // The message is set only when the dialog is created; callers reach this only after
        // mFaceAgreementMsg is non-empty, so the first dialog already has its text.
        if (faceAgreementDialog == null) {
            faceAgreementDialog = new FaceAgreementDialog(getContext());
            faceAgreementDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming closes the dialog, arms ifClickLogo and starts the inherited file
                    // chooser; the upload comes back as an OssUploadUrlModel event.
                    faceAgreementDialog.dismiss();
                    ifClickLogo = true;
                    startFileChooser();
                }
            });
            faceAgreementDialog.setMessage(mFaceAgreementMsg);
        }
        faceAgreementDialog.show();
    }

    boolean ifClickLogo = false;

    @Override
    public void onSchoolManagerItemClick(int position, SchoolManagerMenuModel.ListBeanX.ListBean item) {
        // Forwards taps from the school-manager adapter to the same inherited handler as jump.
        onAllItemClick(position, item);
    }

    /**
     * 当前点击的模块有未读消息时重新刷新列表
     */
    public void reBackParentalFragment() {
        // Reloads only when the module tapped last had unread items above zero; with no module
        // tapped yet, nothing happens.
        if (mCurrentClickModel != null && !TextUtils.isEmpty(mCurrentClickModel.getUnreadNum() + "") && mCurrentClickModel.getUnreadNum() > 0)
            getBelowMenuData(-1);
    }

    /**
     * 更换人脸类型选择dialog
     */
    private void showChangeFaceDialog() {

        // Two labels from string resources; their list index is the position the popup's listener
        // receives.
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.face_register));
        list.add(getResources().getString(R.string.parental_face));

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.choose_class_popupwindow_layout, null);
        RecyclerView classRv = view.findViewById(R.id.choose_class_rv);

        // The list takes the measured width of the change label, so the popup lines up with it;
        // the label must be laid out already, otherwise the width is zero.
        int showClassRlWidth = parentalLogoChangeTv.getMeasuredWidth();
        int showClassRlHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
        classRv.setLayoutParams(new LinearLayout.LayoutParams(showClassRlWidth, showClassRlHeight));

        PopupWindow switchClassDialog = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        switchClassDialog.setOutsideTouchable(true);

        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        switchClassDialog.setBackgroundDrawable(new ColorDrawable(0x00000000));

        int[] location = new int[2];
        parentalLogoChangeTv.getLocationOnScreen(location);
        // Places the popup's top-left corner on the label's top-left corner on screen, so the list
        // covers the label.
        switchClassDialog.showAtLocation(parentalLogoChangeTv, Gravity.LEFT | Gravity.TOP, location[0], location[1]);
        classRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ChooseFaceListAdapter adapter = new ChooseFaceListAdapter(getActivity(), list);
        classRv.setAdapter(adapter);
        adapter.setChooseClassItemClickListener(new ChooseFaceListAdapter.ChooseClassItemClickListener() {
            @Override
            public void onClassItemClick(int position) {
                // Closes the popup, shows the chosen label's text and redraws the avatar from the
                // student image URL, which needs mBaseModel to be loaded.
                switchClassDialog.dismiss();
                parentalLogoChangeTv.setText(list.get(position));
                showParentalLogo(mBaseModel.getStudentImgUrl());
            }
        });

    }



    /**
     * 显示家长、学生头像
     */
    private void showParentalLogo(String value) {
        RequestOptions options = new RequestOptions();
        // Loads the image as a bitmap into the round view; a failed load uses the error image and
        // a null URL uses the fallback, both student_logo.
        Glide.with(getActivity())
                .asBitmap()
                .apply(options)
                .load(value)
                .error(R.mipmap.student_logo)
                .fallback(R.mipmap.student_logo)
                .into(parentalLogoIv);

        // Logo and tip become visible after every load call, even when the image falls back.
        parentalLogoIv.setVisibility(View.VISIBLE);
        parentalTipTv.setVisibility(View.VISIBLE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddCardSuccessModel model) {

    }
}
