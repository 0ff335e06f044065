/*
 * Shows the user's profile page: a header with avatar, name and sign-in state, and a menu list
 * below it, both filled from one server call. initData shows a loading state and calls
 * getBelowMenuData. When that call succeeds, it stores the reply in mBaseModel, draws the header
 * and rebuilds the menu adapter. Header taps arrive through onViewClicked, which the binding class
 * wires up, and most of them, like every menu click, are turned into an item and passed to
 * onAllItemClick. Sign-in is a separate request that updates only the header, and an event bus
 * message can refresh the name and avatar.
 */
package io.dcloud.H52B115D0.ui.my.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.dcloud.H52B115D0.BuildConfig;
import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.fragment.ImageUploadBaseFragment;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.ui.my.adapter.MyFirstLevelAdapter;
import io.dcloud.H52B115D0.ui.my.model.MyBaseModel;
import io.dcloud.H52B115D0.ui.my.model.SignInModel;
import io.dcloud.H52B115D0.ui.my.model.UpdateUserInfoModel;
import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerMenuModel;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.views.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends ImageUploadBaseFragment implements MyFirstLevelAdapter.SchoolManagerItemClickListener {


    CircleImageView myLogoIv;
    TextView userNameTv;
    TextView singInTv;
    ImageView signInTrueIv;
    TextView signInCountTv;
    TextView myBalanceTv;
    TextView myIncomeTv;
    TextView myPayTv;
    RecyclerView myRecyclerView;
    LinearLayout myUpLayout;
    LinearLayout balance_layout;
    MyFirstLevelAdapter mBaseAdapter;
    MyBaseModel mBaseModel;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_my;
    }

    @Override
    public void onAttach(Context context) {
        // mActivity is replaced only when the host is a HomeActivity. The error path of
        // getBelowMenuData uses it to switch back to the current tab.
        super.onAttach(context);
        if (context instanceof HomeActivity) {
            mActivity = (HomeActivity) context;
        }
    }

    @Override
    public void initData() {
        super.initData();
        showLoadding();
        // -1 is passed because the first load follows no item click, while
        // reBackSchoolManagerFragment passes the clicked position.
        getBelowMenuData(-1);
        // The balance row is made visible only when the build's debug flag is set.
        if (BuildConfig.DEBUG_MODEL){
            balance_layout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * initData shows the loading indicator before calling this, and onHandleComplete hides it.
     */
    private void getBelowMenuData(int refreshPosition) {
        RetrofitFactory.getInstance().getMyData("phoneMember/memberMyHomeData")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<MyBaseModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(MyBaseModel baseModel) {
                        // A null reply leaves mBaseModel and the screen as they were. mBaseModel
                        // must be assigned before the two draw calls, since both read it.
                        if (baseModel != null) {
                            mBaseModel = baseModel;
                            showUpData();
                            showDownMenuData(refreshPosition);
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ToasUtil.showLong(msg);
                        // On failure the server's message is shown, and the host activity is asked
                        // to show its current tab.
                        if (mActivity != null) {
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
        // The header is made visible here, once a load has succeeded.
        myUpLayout.setVisibility(View.VISIBLE);
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        Glide.with(this.getActivity()).asBitmap().apply(requestOptions).load(mBaseModel.getImgUrl()).into(myLogoIv);

        userNameTv.setText(mBaseModel.getRealName());
        // Only one of the sign-in text and the check image is visible at a time. clickSignIn flips
        // the same pair after a successful sign-in.
        if (mBaseModel.isSignIn()) {
            singInTv.setVisibility(View.GONE);
            signInTrueIv.setVisibility(View.VISIBLE);
        } else {
            singInTv.setVisibility(View.VISIBLE);
            signInTrueIv.setVisibility(View.GONE);

        }

        signInCountTv.setText(mBaseModel.getNumTemp());

    }

    private void showDownMenuData(int refreshPosition) {
        // Only the first load sets the layout manager. Later loads put in a new adapter built
        // from the new menu and register the click listener on it.
        if (mBaseAdapter == null) {
            mBaseAdapter = new MyFirstLevelAdapter(this.getActivity(), mBaseModel.getJSONMenu());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            myRecyclerView.setLayoutManager(linearLayoutManager);
            myRecyclerView.setAdapter(mBaseAdapter);
            mBaseAdapter.setSchoolManagerItemClickListener(this);
        } else {
            mBaseAdapter = new MyFirstLevelAdapter(this.getActivity(), mBaseModel.getJSONMenu());
            myRecyclerView.setAdapter(mBaseAdapter);
            mBaseAdapter.setSchoolManagerItemClickListener(this);
            mBaseAdapter.notifyDataSetChanged();

        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateUserInfoModel model) {
        if (model != null) {
            userNameTv.setText(model.getName());
            RequestOptions requestOptions = new RequestOptions().centerCrop();
            Glide.with(this.getActivity()).asBitmap().apply(requestOptions).load(model.getImgUrl()).into(myLogoIv);


        }
    }


    public void reBackSchoolManagerFragment() {
        if (mCurrentClickModel != null) {
            // A refetch happens only when the last clicked item showed a positive unread count, so
            // coming back from an item with nothing unread sends no request.
            if (!TextUtils.isEmpty(mCurrentClickModel.getUnreadNum() + "")) {
                if (mCurrentClickModel.getUnreadNum() > 0) {
                    getBelowMenuData(mCurrentClickPosition);
                }
            }
        }

    }

    private void changeModelToH5(String url) {
        // The built item carries only a url and an empty message. It goes through onAllItemClick
        // like a menu item, with position 0.
        SchoolManagerMenuModel.ListBeanX.ListBean listBean = new SchoolManagerMenuModel.ListBeanX.ListBean();
        listBean.setUrl(url);
        listBean.setMsg("");
        onAllItemClick(0, listBean);
    }

    @Override
    public void onImageUploadSuccess(String newPath) {

    }

    public void onViewClicked(View view) {
        // The avatar, balance, income and pay branches read URLs from mBaseModel, which is set
        // only after a successful menu load.
        switch (view.getId()) {
            case R.id.my_logo_iv:
                changeModelToH5(mBaseModel.getEditMemberUrl());
                break;
            case R.id.sing_in_tv:
                clickSignIn();
                break;
            case R.id.sign_in_true_iv:
                // Once the user has signed in, tapping the check image only shows a toast and
                // sends no request.
                ToasUtil.showLong("您已签到");
                break;
            case R.id.my_balance_tv:
                changeModelToH5(mBaseModel.getBalanceUrl());
                break;
            case R.id.my_income_tv:
                changeModelToH5(mBaseModel.getIncomeUrl());
                break;
            case R.id.my_pay_tv:
                changeModelToH5(mBaseModel.getPayUrl());
                break;
        }
    }

    private void clickSignIn() {
        showLoadding();
        RetrofitFactory.getInstance().clickSignIn("phoneMember/phoneAjaxSignIn")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<SignInModel>(getContext()) {
                    @Override
                    protected void onHandleSuccess(SignInModel baseModel) {
                        if (baseModel != null) {
                            singInTv.setVisibility(View.GONE);
                            signInTrueIv.setVisibility(View.VISIBLE);
                            // The new count comes from the sign-in reply, not from reloading the
                            // whole page.
                            signInCountTv.setText(baseModel.getNumTemp());
                        }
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

    @Override
    public void onSchoolManagerItemClick(SchoolManagerMenuModel.ListBeanX.ListBean listBean) {
        // Menu clicks from the adapter are forwarded with position 0, the same value
        // changeModelToH5 uses.
        onAllItemClick(0, listBean);
    }
}
