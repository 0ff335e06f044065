/*
 * Runs the parent's home screen: it loads the classes bound to the signed-in parent, picks the
 * first one, then fetches that class and student's home data to fill the header card and two menu
 * lists. The title bar shows the current class name and opens a popup to switch classes, which
 * reloads the home data. Tapping the avatar before the face agreement is accepted fetches and
 * caches the agreement text, shows it, and on confirmation starts a file chooser. The resulting
 * upload arrives as an EventBus event, is sent as the agreement and face check, and shown on
 * success. Other events (homework, photo, card number) refresh the screen or the card label.
 */
package io.dcloud.H52B115D0.ui.parental.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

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
import io.dcloud.H52B115D0.ui.parental.home.activity.AddCardNoActivity;
import io.dcloud.H52B115D0.ui.parental.home.adapter.ChooseClassListAdapter;
import io.dcloud.H52B115D0.ui.parental.home.model.AddCardSuccessModel;
import io.dcloud.H52B115D0.ui.parental.home.model.FaceAgreementMsgModel;
import io.dcloud.H52B115D0.ui.parental.home.model.JxtStudentClassListModel;
import io.dcloud.H52B115D0.ui.parental.home.model.JxtStudentClassModel;
import io.dcloud.H52B115D0.ui.parental.home.widget.FaceAgreementDialog;
import io.dcloud.H52B115D0.ui.schoolManager.adapter.SchoolManagerFirstLevelAdapter;
import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerBaseModel;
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
 * Also acts as the click listener for both menu adapters, forwarding taps to the base class's
 * shared item handler.
 */
public class ParentalFragment extends ImageUploadBaseFragment implements SchoolManagerFirstLevelAdapter.SchoolManagerItemClickListener {

    @BindView(R.id.parental_logo_iv)
    CircleImageView parentalLogoIv;
    @BindView(R.id.parental_name_tv)
    TextView parentalNameTv;
    @BindView(R.id.parental_class_tv)
    TextView parentalClassTv;
    @BindView(R.id.parental_phone_tv)
    TextView parentalPhoneTv;
    @BindView(R.id.parental_card_no_tv)
    TextView cardNoTv;
    @BindView(R.id.parental_card_no_layout)
    LinearLayout cardNoLayout;
    @BindView(R.id.parental_logo_change_tv)
    TextView parentalLogoChangeTv;
    @BindView(R.id.parental_tv)
    TextView parentalTipTv;
    @BindView(R.id.logo_layout)
    RelativeLayout logoLayout;
    @BindView(R.id.teacher_classing_tv)
    TextView teacherClassingTv;
    @BindView(R.id.up_layout)
    RelativeLayout upLayout;
    @BindView(R.id.parental_up_menu_rv)
    RecyclerView parentalUpMenuRv;
    @BindView(R.id.parental_menu_rv)
    RecyclerView parentalMenuRv;
    @BindView(R.id.parental_type_tv)
    TextView parentalTypeTv;
    @BindView(R.id.schoolmanager_temperature_tv)
    TextView schoolmanagerTemperatureTv;
    @BindView(R.id.schoolmanager_top_layout)
    LinearLayout schoolmanagerTopLayout;
    @BindView(R.id.schoolmanager_info_layout)
    LinearLayout schoolmanagerInfoLayout;
    /**
     * Built in initView from the included title bar; every later title, icon and class-switch
     * handler is set through it.
     */
    TitleBar mTitleBar;
    /**
     * Latest home data from the server; replaced on each successful load and read lazily by click
     * listeners, so they always use the newest copy.
     */
    SchoolManagerBaseModel mBaseModel;
    /**
     * Up and down menu adapters, created once on first data load and then only fed new data.
     */
    SchoolManagerFirstLevelAdapter mUpBaseAdapter, mBaseAdapter;

    /**
     * Class list from the first request; the class-switch popup reads its entries, so it must be
     * loaded before that popup opens.
     */
    JxtStudentClassListModel mJxtStudentClassListModel;
    /**
     * Currently shown class and student; every home data request takes its class id and student id
     * from here.
     */
    JxtStudentClassModel mJxtStudentClassModel;
    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_parental_home;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HomeActivity) {
            // mActivity is only set when hosted by HomeActivity, so error handling that returns to
            // the current tab checks it for null.
            mActivity = (HomeActivity) context;
        }
    }

    /**
     * Set only when the user confirms the face agreement dialog, and cleared when the next upload
     * event arrives, so uploads started from other flows are not treated as face photos.
     */
    boolean ifClickLogo = false;

    @Override
    public void initView() {
        super.initView();
        mTitleBar = new TitleBar(getActivity(), mContentView.findViewById(R.id.title_bar));
        // The left slot is hidden rather than removed, keeping the title centred.
        mTitleBar.getTitleLeftTv().setVisibility(View.INVISIBLE);
    }

    private void showChangeClassDialog() {
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.choose_class_popupwindow_layout, null);
        RecyclerView classRv = contentView.findViewById(R.id.choose_class_rv);
        int[] screenSize = ScreenUtil.getScreenSize(getActivity(), false);
        // The class list may take at most half the screen height; longer lists scroll inside that
        // space.
        int hideSubjectListViewHeight = screenSize[1] / 2;
        int popWindowHeight;
        // Each row counts as 40dp. Example: on a 1920px-high screen at 3x density, 5 classes give
        // 5 × 120 = 600px, under the 960px limit, so 600 is used; 9 classes give 1080px, so the
        // height is capped at 960.
        if (mJxtStudentClassListModel != null && mJxtStudentClassListModel.getJxtClassStudents().size() > 0 && ScreenUtil.dp2px(getActivity(), 40) * (mJxtStudentClassListModel.getJxtClassStudents().size()) < hideSubjectListViewHeight) {
            popWindowHeight = ScreenUtil.dp2px(getActivity(), 40) * (mJxtStudentClassListModel.getJxtClassStudents().size());
        } else {
            popWindowHeight = hideSubjectListViewHeight;
        }
        classRv.setLayoutParams(new LinearLayout.LayoutParams(
                screenSize[0] / 2, popWindowHeight));
        PopupWindow switchClassDialog = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        switchClassDialog.setOutsideTouchable(true);
        // A background drawable, even a transparent one, is what lets the popup close on an
        // outside touch.
        switchClassDialog.setBackgroundDrawable(new ColorDrawable(0));
        int[] location = new int[2];
        upLayout.getLocationOnScreen(location);
        // Placed at a quarter of the screen width so the half-width list sits centred, with its
        // top aligned to the top of the up layout.
        switchClassDialog.showAtLocation(mTitleBar.getTitleTv(), Gravity.LEFT | Gravity.TOP, screenSize[0] / 4, location[1]);
        classRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Only reachable from the title click set after a class list loaded successfully, so the
        // list model is not null here.
        ChooseClassListAdapter adapter = new ChooseClassListAdapter(getActivity(), mJxtStudentClassListModel.getJxtClassStudents());
        classRv.setAdapter(adapter);
        adapter.setChooseClassItemClickListener(new ChooseClassListAdapter.ChooseClassItemClickListener() {
            @Override
            public void onClassItemClick(JxtStudentClassModel model) {
                switchClassDialog.dismiss();
                // Picking the class already shown does nothing, because getCurrentClassHomeData
                // compares the model instance.
                getCurrentClassHomeData(model);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Marked as the parent role before the first request, and the loading indicator stays up
        // until the home data request completes.
        isParental = true;
        showLoadding();
        getStudentClassList();
    }

    private void getStudentClassList() {
        RetrofitFactory.getInstance().getStudentClassList(
                "phoneMemberJxt/phoneStudentClassList")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<JxtStudentClassListModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(JxtStudentClassListModel mJxtStudentClassListModel) {
                        if (mJxtStudentClassListModel != null) {
                            ParentalFragment.this.mJxtStudentClassListModel = mJxtStudentClassListModel;
                            if (ParentalFragment.this.mJxtStudentClassListModel.getJxtClassStudents() != null && ParentalFragment.this.mJxtStudentClassListModel.getJxtClassStudents().size() > 0) {
                                // The first bound class is shown by default; the user can switch
                                // later from the title.
                                getCurrentClassHomeData((JxtStudentClassModel) ParentalFragment.this.mJxtStudentClassListModel.getJxtClassStudents().get(0));
                            } else {
                                // A null or empty list and a failed request all end in the same
                                // empty state with the not-opened constant, so the screen never
                                // waits on a missing class.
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

    private void getCurrentClassHomeData(JxtStudentClassModel mJxtStudentClassModel) {
        // Compares by reference, so only a different model object triggers a reload; selecting the
        // same entry again keeps the current data.
        if (this.mJxtStudentClassModel == null || this.mJxtStudentClassModel != mJxtStudentClassModel) {
            showLoadding();
            this.mJxtStudentClassModel = mJxtStudentClassModel;
            // Stored in shared fields so later actions, such as the add card screen, use the
            // selected student.
            jxtClassId = this.mJxtStudentClassModel.getJxtClassId();
            jxtStudentId = this.mJxtStudentClassModel.getJxtStudentId();
            // Title is rebuilt for each class so the switch icon and its click handler stay
            // attached.
            mTitleBar.setTitleTv(this.mJxtStudentClassModel.getJxtClass().getName(), R.mipmap.class_check, new View.OnClickListener() {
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
        // Coming back to this screen reloads the home data only when the last tapped menu item had
        // unread messages, so badge counts are refreshed without reloading on every resume.
        reBackParentalFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(OssUploadUrlModel mOssUploadUrlModel) {

        // Resetting the flag first means a second upload event without a new agreement
        // confirmation is ignored.
        if (ifClickLogo) {
            ifClickLogo = false;
            //上传人脸协议
            addFaceAgreement(mOssUploadUrlModel.getImgUrls());
            //验证是否是人脸
            onlyChackFace(mOssUploadUrlModel.getImgUrls());
        }

    }

    //作业提交成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(StudentSubmitHomeworkSuccessModel mStudentSubmitHomeworkSuccessModel) {
        // Reloads after a homework submit; mCurrentClickPosition comes from the base class.
        getBelowMenuData(mCurrentClickPosition);
    }

    //照片提交成功
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMessage(StudentSubmitPhotoSuccessModel mStudentSubmitPhotoSuccessModel) {
        // A sticky event can arrive before any class is chosen, and the home request needs the
        // current class ids, so it is skipped until then.
        if (mJxtStudentClassModel != null) {
            getBelowMenuData(-1);
        }
    }


    private void addFaceAgreement(String url) {
        // Records the agreement with the uploaded image URL; the response body is not used and
        // failures only go to the base observer.
        RetrofitFactory.getInstance().addFaceAgreement(url).compose(RxSchedulers.compose()).subscribe(new BaseObserver<Object>(getContext()) {
            @Override
            protected void onHandleSuccess(Object mJxtStudentClassModel) {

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
     * Sends the uploaded image address for a face check; on success that address becomes the shown
     * avatar, on error the server message is toasted, and either way the loading indicator is
     * hidden.
     */
    private void onlyChackFace(final String address) {
        ELog.e("/back/onlyChackFace.html..:" + address);
        RetrofitFactory.getInstance().onlyChackFace(address).compose(RxSchedulers.compose()).subscribe(new BaseObserver<Object>(getContext()) {
            @Override
            protected void onHandleSuccess(Object result) {
                showParentalLogo(address);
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

    private void getBelowMenuData(final int position) {
        // Needs mJxtStudentClassModel to be set, which every caller ensures through
        // getCurrentClassHomeData or a null check.
        RetrofitFactory.getInstance().getParentalHomeData(mJxtStudentClassModel.getJxtClassId(), mJxtStudentClassModel.getJxtStudentId())
                .compose(RxSchedulers.compose()).subscribe(new BaseObserver<SchoolManagerBaseModel>(getContext()) {
            @Override
            protected void onHandleSuccess(SchoolManagerBaseModel mBaseModel) {
                // A null body leaves the previous header and menus on screen.
                if (mBaseModel != null) {
                    ParentalFragment.this.mBaseModel = mBaseModel;
                    // Header first, then both menus, all reset to position -1.
                    showUpData();
                    showUpMenuData(-1);
                    showDownMenuData(-1);
                }
            }

            @Override
            protected void onHandleError(String msg) {
                super.onHandleError(msg);
                ToasUtil.showLong(msg);
                // On failure the host activity switches back to its current tab fragment instead
                // of leaving this screen half-filled.
                if (null != mActivity) {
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

    private void showUpData() {
        // The mail icon appears only when the server sends a message URL, and opens it in the
        // shared web page activity.
        if (!TextUtils.isEmpty(mBaseModel.getMsgUrl())) {
            mTitleBar.setTitleBarRight(R.mipmap.mail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CommonH5Activity.class);
                    intent.putExtra("jumpUrl", mBaseModel.getMsgUrl());
                    startActivity(intent);
                }
            });
        }
        schoolmanagerTopLayout.setVisibility(View.VISIBLE);

        // These shared fields describe the current school, class, user and member for code outside
        // this method.
        schoolId = mBaseModel.getSchoolId();
        className = mJxtStudentClassModel.getJxtClass().getName();
        userName = mBaseModel.getRealName();
        memberId = SharedPreferencesUtil.getUserId();

        // Shows the stored card number or, when none exists, the add card prompt; either way the
        // label opens the add card screen for the current student.
        if (!TextUtils.isEmpty(mBaseModel.getCardNo())) {
            cardNoTv.setText(mBaseModel.getCardNo());
        } else {
            cardNoTv.setText(getResources().getString(R.string.add_card_no));
        }
        cardNoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddCardNoActivity.class);
                intent.putExtra("jxt_student_id", jxtStudentId);
                startActivity(intent);
            }
        });
        grade = mBaseModel.getGradeName();

        parentalNameTv.setText(mBaseModel.getRealName() + " 家长您好");
        parentalPhoneTv.setText(mBaseModel.getCellphone());
        parentalPhoneTv.setVisibility(View.VISIBLE);
        // Temperature is hidden when empty so no blank row is shown.
        if (TextUtils.isEmpty(mBaseModel.getTemperature())) {
            schoolmanagerTemperatureTv.setVisibility(View.GONE);
        } else {
            schoolmanagerTemperatureTv.setVisibility(View.VISIBLE);
            schoolmanagerTemperatureTv.setText(mBaseModel.getTemperature());
        }
        parentalTypeTv.setVisibility(View.VISIBLE);
        parentalTypeTv.setText(mBaseModel.getStudentType());
        // Ends by loading the student's image into the avatar.
        showParentalLogo(mBaseModel.getStudentImgUrl());
    }

    /**
     * 添加卡号成功的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddCardSuccessModel mAddCardSuccessModel) {
        // Updates only the label after a card is added elsewhere; the home data is not reloaded.
        cardNoTv.setText(mAddCardSuccessModel.getCardNo());
    }

    @Override
    public void onImageUploadSuccess(String url) {
        // Stores the uploaded URL on the model, then redraws the avatar from the model's student
        // image URL.
        mBaseModel.setImgUrl(url);
        showParentalLogo(mBaseModel.getStudentImgUrl());
    }

    @OnClick({R.id.parental_logo_change_tv, R.id.parental_logo_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.parental_logo_change_tv:
                showChangeFaceDialog();
                break;
            // Shows the agreement only when the flag is present and not yes; a yes or a null flag
            // shows the already-submitted toast. Example: no opens the agreement, yes gives the
            // toast.
            case R.id.parental_logo_iv:
                // 尚未同意人脸协议时先展示协议，否则提示已提交
                if (mBaseModel != null && mBaseModel.getAgreeFace() != null && !mBaseModel.getAgreeFace().equals("yes"))
                    getProtocalData();
                else
                    ToasUtil.showLong("您已提交人脸照片");
                break;

        }
    }

    private String mFaceAgreementMsg;

    //获取人脸协议内容
    private void getProtocalData() {
        // The agreement text is fetched once and cached; a response with empty text is not cached
        // and shows no dialog, so the next tap asks again.
        if (StringUtil.isEmpty(mFaceAgreementMsg)) {
            RetrofitFactory.getInstance().getFaceAgreementMsg("jxt/phone/faceAgreementMsg.ajax")
                    .compose(RxSchedulers.compose()).subscribe(new BaseObserver<FaceAgreementMsgModel>(getContext()) {
                @Override
                protected void onHandleSuccess(FaceAgreementMsgModel mDocumentalNewListModel) {
                    if (mDocumentalNewListModel != null && !StringUtil.isEmpty(mDocumentalNewListModel.getFaceAgreementMsg())) {
                        mFaceAgreementMsg = mDocumentalNewListModel.getFaceAgreementMsg();
                        ELog.e("mFaceAgreementMsg...:" + mFaceAgreementMsg);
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

    FaceAgreementDialog faceAgreementDialog;

    private void showFaceAgreementDialog() {
        // The dialog is built once with the cached text; later taps just show it again.
        if (faceAgreementDialog == null) {
            faceAgreementDialog = new FaceAgreementDialog(getContext());
            faceAgreementDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    faceAgreementDialog.dismiss();
                    // The flag must be set before the chooser starts so the resulting upload event
                    // is handled as a face photo.
                    ifClickLogo = true;
                    startFileChooser();
                }
            });
            faceAgreementDialog.setMessage(mFaceAgreementMsg);
        }
        faceAgreementDialog.show();
    }

    private void showUpMenuData(int position) {
        // Layout manager, adapter and listener are attached once; later loads only swap data,
        // which keeps one adapter per list.
        if (mUpBaseAdapter == null) {
            mUpBaseAdapter = new SchoolManagerFirstLevelAdapter(getActivity());
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            parentalUpMenuRv.setLayoutManager(manager);
            parentalUpMenuRv.setAdapter(mUpBaseAdapter);
            mUpBaseAdapter.setSchoolManagerItemClickListener(this);
        }
        // The up list is fed the up menu and the down list the manager menu list from the same
        // model.
        mUpBaseAdapter.setDataSource(position, mBaseModel.getJSONMenuUp());
    }

    private void showDownMenuData(int position) {
        if (mBaseAdapter == null) {
            mBaseAdapter = new SchoolManagerFirstLevelAdapter(getActivity());
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            parentalMenuRv.setLayoutManager(manager);
            parentalMenuRv.setAdapter(mBaseAdapter);
            mBaseAdapter.setSchoolManagerItemClickListener(this);
        }
        mBaseAdapter.setDataSource(position, mBaseModel.getSchoolManagerMenuModelList());
    }

    @Override
    public void onSchoolManagerItemClick(int position, SchoolManagerMenuModel.ListBeanX.ListBean bean) {
        onAllItemClick(position, bean);
    }

    public void reBackParentalFragment() {
        if (null != mCurrentClickModel) {
            // The home data is reloaded only when the tapped item's unread count is above zero.
            if (!TextUtils.isEmpty("" + mCurrentClickModel.getUnreadNum()) && mCurrentClickModel.getUnreadNum() > 0) {
                getBelowMenuData(-1);
            }
        }
    }

    private void showChangeFaceDialog() {
        final List<String> tempDataSource = new ArrayList<>();
        tempDataSource.add(getResources().getString(R.string.face_register));
        tempDataSource.add(getResources().getString(R.string.parental_face));
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.choose_class_popupwindow_layout, null);
        RecyclerView classRv = contentView.findViewById(R.id.choose_class_rv);
        // The popup list matches the measured width of the change label and opens at its top-left
        // corner, covering it.
        int width = parentalLogoChangeTv.getMeasuredWidth();
        classRv.setLayoutParams(new LinearLayout.LayoutParams(
                width, LinearLayout.LayoutParams.WRAP_CONTENT));
        PopupWindow switchClassDialog = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        switchClassDialog.setOutsideTouchable(true);
        switchClassDialog.setBackgroundDrawable(new ColorDrawable(0));
        int[] location = new int[2];
        parentalLogoChangeTv.getLocationOnScreen(location);
        switchClassDialog.showAtLocation(parentalLogoChangeTv, Gravity.LEFT | Gravity.TOP, location[0], location[1]);
        classRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ChooseFaceListAdapter adapter = new ChooseFaceListAdapter(getActivity(), tempDataSource);
        classRv.setAdapter(adapter);
        adapter.setChooseClassItemClickListener(new ChooseFaceListAdapter.ChooseClassItemClickListener() {
            @Override
            public void onClassItemClick(int position) {
                switchClassDialog.dismiss();
                // The label takes the chosen option's text; both options redraw the same student
                // image.
                parentalLogoChangeTv.setText(tempDataSource.get(position));
                showParentalLogo(mBaseModel.getStudentImgUrl());
            }
        });

    }

    private void showParentalLogo(String imgUrl) {
        // Centre crop fills the round view; the default student image shows when loading fails or
        // the URL is null.
        RequestOptions myOptions = new RequestOptions()
                .centerCrop();
        Glide.with(getActivity())
                .asBitmap()
                .apply(myOptions)
                .load(imgUrl)
                .error(R.mipmap.student_logo)
                .fallback(R.mipmap.student_logo)
                .into(parentalLogoIv);
    }
}
