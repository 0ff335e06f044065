/*
 * Shows sign-in statistics for one home-school circle post. initData reads the post id from the
 * intent and requests its sign-in data, setData turns the response into totals and two lists of
 * groups, and setDataList merges them into one SigninBaseModel per group name. The merged list
 * fills the left RecyclerView, and the selected group's members fill a four-column grid on the
 * right. The first group is selected when data arrives, and onItemClick moves the checked flag and
 * redraws the right panel. The loading dialog opened in initData is closed on error, on a null
 * response, or at the end of setData.
 */
package io.dcloud.H52B115D0.ui.home.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.home.adapter.SignInLeftListRvAdapter;
import io.dcloud.H52B115D0.ui.home.adapter.SignInRightListRvAdapter;
import io.dcloud.H52B115D0.ui.home.model.SigninBaseModel;
import io.dcloud.H52B115D0.ui.home.model.SigninDataModel;
import io.dcloud.H52B115D0.ui.home.model.SigninNotBaseModel;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.utils.SystemBarTintUtils;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到统计
 */
public class HomeSchoolCircleSignInStatisticsActivityNew extends BaseActivity implements SignInLeftListRvAdapter.OnItemClickListener {
    /**
     * Intent extra key under which callers pass the post id read in initData.
     */
    public static final String MOMENTID = "momentid";
    TextView total_count_tv;
    TextView signin_yes_count_tv;
    TextView signin_not_count_tv;
    RecyclerView sign_in_left_rv;
    LinearLayout sign_in_right_info_layout;
    /**
     * These four views are not set by the binding class; initView looks them up inside
     * sign_in_right_info_layout.
     */
    TextView right_class_name_tv;
    TextView right_class_singn_in_yes_tv;
    TextView right_class_singn_in_no_tv;
    RecyclerView sign_in_right_rv;
    View actionbar_view;
    TitleBar mTitleBar;
    private String momentId;
    /**
     * Merged groups shown on the left; an index here matches the adapter position, which
     * onItemClick relies on.
     */
    private List<SigninBaseModel> mList;
    private SigninBaseModel mCurrentSignInBaseModel;
    /**
     * Counts returned by the model's counting calls; their sum is shown as the overall total.
     */
    private int readYesCount = 0;
    private int readNotCount = 0;
    /**
     * Index in mList of the checked group; starts at 0 to match setDataList checking the first
     * entry.
     */
    private int checkedRoomNamePosition = 0;
    SignInLeftListRvAdapter mLeftAdapter;
    /**
     * Signed and unsigned groups, each a group name with its member names; filled through the
     * model's counting calls in setData.
     */
    List<SigninNotBaseModel> mYesBaseList;
    List<SigninNotBaseModel> mNotBaseList;
    SignInRightListRvAdapter mRightAdapter;


    @Override
    public void initView() {
        // Binding must come first, since actionbar_view and sign_in_right_info_layout are null
        // until it runs.
        ButterKnife.bind(this);
        SystemBarTintUtils.setTransparentStatusBar(this);
        // The status bar is made transparent, so this placeholder view is sized to its height to
        // keep the title bar below it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SystemBarTintUtils.getStatusBarHeight(this));
        actionbar_view.setLayoutParams(layoutParams);
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv("签收统计");
        mTitleBar.setTitleBarBackground(false);
        right_class_name_tv = sign_in_right_info_layout.findViewById(R.id.right_class_name_tv);
        right_class_singn_in_yes_tv = sign_in_right_info_layout.findViewById(R.id.right_class_singn_in_yes_tv);
        right_class_singn_in_no_tv = sign_in_right_info_layout.findViewById(R.id.right_class_singn_in_no_tv);
        sign_in_right_rv = sign_in_right_info_layout.findViewById(R.id.sign_in_right_rv);
    }

    @Override
    public void initData() {
        // Without the extra, momentId is null and is passed to the request as it is.
        momentId = getIntent().getStringExtra(MOMENTID);
        ELog.e("家校圈id:" + momentId);
        showLoadding();
        /**
         * 网络请求
         */
        RetrofitFactory.getInstance().getSignInData(momentId).compose(RxSchedulers.compose()).subscribe(new BaseObserver<SigninDataModel>(this) {
            @Override
            protected void onHandleSuccess(SigninDataModel signInDataModel) {
                // A null body closes the dialog here; otherwise setData closes it after filling
                // the views.
                if (signInDataModel != null) {
                    setData(signInDataModel);
                } else {
                    hideLoadding();
                }
            }

            @Override
            protected void onHandleError(String errStr) {
                super.onHandleError(errStr);
                hideLoadding();
            }

            @Override
            protected void onHandleComplete() {
                super.onHandleComplete();
            }
        });
    }

    private void setData(SigninDataModel signInDataModel) {
        // Both lists are created before being passed to the model's counting calls, and
        // setDataList reads them afterwards.
        if (mYesBaseList == null) {
            mYesBaseList = new ArrayList<>();
        }
        if (mNotBaseList == null) {
            mNotBaseList = new ArrayList<>();
        }
        readYesCount = signInDataModel.getReadCount(mYesBaseList);
        readNotCount = signInDataModel.getUnReadCount(mNotBaseList);
        ELog.e("签到数据：yes:" + mYesBaseList.size() + "..no:" + mNotBaseList.size());
        // Example: 12 signed and 3 unsigned give a total of 15.
        total_count_tv.setText((readYesCount + readNotCount) + "");
        signin_yes_count_tv.setText(readYesCount + "");
        signin_not_count_tv.setText(readNotCount + "");
        // setDataList must run before initRv, because it builds the list the left adapter
        // receives.
        setDataList();
        initRv();
        hideLoadding();
    }

    /**
     * 合并list，获取签到统计数据，这里已签到
     */
    private void setDataList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // Each signed group becomes a new entry whose members are all marked signed; its unsigned
        // count is set by the second loop only if the same name appears there.
        for (SigninNotBaseModel notBaseModel : mYesBaseList) {
            SigninBaseModel baseModel = new SigninBaseModel();
            baseModel.setName(notBaseModel.getName());
            baseModel.setSignInYesCount(notBaseModel.getNameList().size());
            List<SigninBaseModel.SignInModel> signInModelList = new ArrayList<>();
            for (String name : notBaseModel.getNameList()) {
                SigninBaseModel.SignInModel model = new SigninBaseModel.SignInModel();
                model.setName(name);
                model.setSignIn(true);
                signInModelList.add(model);
            }
            baseModel.setSignInModelList(signInModelList);
            mList.add(baseModel);
        }
        for (SigninNotBaseModel notBaseModel : mNotBaseList) {
            /**
             * 判断mList中是否包含当前对象
             * 若包含，则不需要在构建新的
             * 反之，则构建新的
             */
            SigninBaseModel baseModel1 = null;
            // The whole list is scanned, so if a name occurs twice the last match wins.
            for (SigninBaseModel baseModel : mList) {
                if (notBaseModel.getName().equals(baseModel.getName())) {
                    baseModel1 = baseModel;
                }
            }
            List<SigninBaseModel.SignInModel> signInModelList1;
            // Example: signed A=[x,y] and unsigned A=[z], B=[w] give A with 2 signed, 1 unsigned
            // and members x, y, z, plus a new B with 0 signed, 1 unsigned and member w.
            if (baseModel1 == null) {
                baseModel1 = new SigninBaseModel();
                baseModel1.setName(notBaseModel.getName());
                baseModel1.setSignInYesCount(0);
                signInModelList1 = new ArrayList<>();
                baseModel1.setSignInModelList(signInModelList1);
                mList.add(baseModel1);
            } else {
                signInModelList1 = baseModel1.getSignInModelList();
            }
            baseModel1.setSignInNotCount(notBaseModel.getNameList().size());
            for (String name : notBaseModel.getNameList()) {
                SigninBaseModel.SignInModel model = new SigninBaseModel.SignInModel();
                model.setName(name);
                model.setSignIn(false);
                signInModelList1.add(model);
            }
        }
        // With no groups nothing is checked and the right panel is not filled.
        if (mList.size() > 0) {
            mList.get(0).setChecked(true);
            getSigninRightData(mList.get(0));
        }
    }

    private void initRv() {
        // Adapter and layout manager are set up once; later calls only replace the data source.
        if (mLeftAdapter == null) {
            mLeftAdapter = new SignInLeftListRvAdapter(this);
            mLeftAdapter.setItemClickListener(this);
            sign_in_left_rv.setAdapter(mLeftAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            sign_in_left_rv.setLayoutManager(layoutManager);
        }
        mLeftAdapter.setDataSource(mList);
    }

    @Override
    public void onItemClick(SigninBaseModel currentModel, int position) {
        // Tapping the row that is already checked does nothing.
        if (checkedRoomNamePosition != position) {
            // The old flag is cleared by index before moving, so only one entry stays checked.
            mList.get(checkedRoomNamePosition).setChecked(false);
            checkedRoomNamePosition = position;
            mCurrentSignInBaseModel = mList.get(checkedRoomNamePosition);
            mCurrentSignInBaseModel.setChecked(true);
            if (mLeftAdapter != null) {
                mLeftAdapter.notifyDataSetChanged();
            }
            getSigninRightData(currentModel);
        }
    }

    /**
     * 设置右边显示的数据
     */
    private void getSigninRightData(SigninBaseModel signinBaseModel) {
        // The header shows the group name and the signed and unsigned counts set during the merge.
        right_class_name_tv.setText(signinBaseModel.getName());
        right_class_singn_in_yes_tv.setText("已签：" + signinBaseModel.getSignInYesCount());
        right_class_singn_in_no_tv.setText("未签：" + signinBaseModel.getSignInNotCount());
        mCurrentSignInBaseModel = null;
        if (mRightAdapter == null) {
            mRightAdapter = new SignInRightListRvAdapter(this);
            sign_in_right_rv.setAdapter(mRightAdapter);
            // Members are laid out four per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            sign_in_right_rv.setLayoutManager(gridLayoutManager);
        }
        List<SigninBaseModel.SignInModel> signInModelList = signinBaseModel.getSignInModelList();
        mRightAdapter.setDataSource(signInModelList);
    }


    @Override
    public int initLayoutId() {
        return R.layout.activity_home_school_circle_signin_statistics_new;
    }

    @Override
    public void initListener() {

    }

}
