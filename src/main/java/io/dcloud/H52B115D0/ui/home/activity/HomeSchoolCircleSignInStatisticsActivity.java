/*
 * Shows how many people have and have not signed for one home-school circle moment, along with the
 * two groups of people. initData reads the moment id from the intent and loads a SigninDataModel
 * through Retrofit while a loading indicator shows. setData hands each list to the model's count
 * methods, keeps the returned counts and shows both lists and the totals. The lists and adapters
 * are created once and reused, so a later load redraws through notifyDataSetChanged. The loading
 * indicator is hidden on success, on a null body and on error.
 */
package io.dcloud.H52B115D0.ui.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.home.adapter.SignInNotRvAdapter;
import io.dcloud.H52B115D0.ui.home.model.SigninDataModel;
import io.dcloud.H52B115D0.ui.home.model.SigninNotBaseModel;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class HomeSchoolCircleSignInStatisticsActivity extends BaseActivity {

    @BindView(R.id.signin_total_tv)
    TextView signin_total_tv;

    @BindView(R.id.signin_yes_tv)
    TextView signin_yes_tv;

    @BindView(R.id.signin_yes_rv)
    RecyclerView signin_yes_rv;

    @BindView(R.id.signin_no_tv)
    TextView signin_no_tv;

    @BindView(R.id.signin_not_rv)
    RecyclerView signin_not_rv;

    TitleBar mTitleBar;

    /**
     * Intent extra key that carries the moment id into this screen.
     */
    public static final String MOMENTID = "momentid";


    /**
     * Created lazily in setData and shared with the adapters, so the same instances must be kept.
     */
    List<SigninNotBaseModel> mYesBaseList;
    List<SigninNotBaseModel> mNotBaseList;

    private String momentId;
    private int readYesCount = 0;//已阅读人数
    private int readNotCount = 0;//未阅读人数


    @Override
    public void initView() {
        ButterKnife.bind(this);
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv("签收统计");
    }


    @Override
    public int initLayoutId() {
        return R.layout.activity_home_school_circle_signin_statistics;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Null if the extra is missing; it is passed to the request as it is.
        momentId = getIntent().getStringExtra(MOMENTID);
        ELog.e("家校圈id:" + momentId);
        showLoadding();
        RetrofitFactory.getInstance().getSignInData(momentId).compose(RxSchedulers.compose()).subscribe(new BaseObserver<SigninDataModel>(this) {
            @Override
            protected void onHandleSuccess(SigninDataModel signinDataModel) {
                // A null body hides the loading indicator and leaves the views untouched.
                if (signinDataModel != null) {
                    setData(signinDataModel);
                } else {
                    hideLoadding();
                }
            }

            @Override
            protected void onHandleError(String msg) {
                // The base observer handles the error first, then the indicator is hidden.
                super.onHandleError(msg);
                hideLoadding();
            }

            @Override
            protected void onHandleComplete() {
                super.onHandleComplete();
            }
        });
    }

    /**
     * Both lists use the same adapter class, each bound to its own list.
     */
    SignInNotRvAdapter mNotAdapter, mYesAdapter;

    private void setData(SigninDataModel signinDataModel) {
        // Lists are made only once so the adapters already holding them still see the current
        // objects.
        if (mYesBaseList == null) {
            mYesBaseList = new ArrayList<>();
        }
        if (mNotBaseList == null) {
            mNotBaseList = new ArrayList<>();
        }

        // The returned counts, not the list sizes, drive the numbers shown below.
        readYesCount = signinDataModel.getReadCount(mYesBaseList);
        readNotCount = signinDataModel.getUnReadCount(mNotBaseList);

        ELog.e("签到数据：yes:" + mYesBaseList.size() + "..no:" + mNotBaseList.size());

        initRv();

        // Total is the sum of both counts; 12 signed and 3 not signed show "阅读对象：15人".
        signin_total_tv.setText("阅读对象：" + (readYesCount + readNotCount) + "人");
        signin_yes_tv.setText("已签收：" + readYesCount + "人");
        signin_no_tv.setText("未签收：" + readNotCount + "人");

        // Hidden only after the lists and labels are updated.
        hideLoadding();
    }

    private void initRv() {
        // The first call creates each adapter with a vertical layout manager; later calls only
        // notify it that its list has changed.
        if (mYesAdapter == null) {
            mYesAdapter = new SignInNotRvAdapter(this, mYesBaseList);
            signin_yes_rv.setAdapter(mYesAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            signin_yes_rv.setLayoutManager(layoutManager);
        } else {
            mYesAdapter.notifyDataSetChanged();
        }

        if (mNotAdapter == null) {
            mNotAdapter = new SignInNotRvAdapter(this, mNotBaseList);
            signin_not_rv.setAdapter(mNotAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            signin_not_rv.setLayoutManager(layoutManager);
        } else {
            mNotAdapter.notifyDataSetChanged();
        }
    }
}
