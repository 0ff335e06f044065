/*
 * Lets the user add a card number for one student and send it to the server. initData reads the
 * student ID from the launching intent. If the ID is missing, it shows a failure toast and closes
 * the screen. initView binds the layout views and sets the title. Tapping the button reads the
 * typed number and shows a loading state while addStudentCardNo runs. On success it posts an
 * AddCardSuccessModel event carrying the number and closes the screen; on error it shows the
 * server message.
 */
package io.dcloud.H52B115D0.ui.parental.home.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.parental.home.model.AddCardSuccessModel;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.views.TitleBar;

import org.greenrobot.eventbus.EventBus;

public class AddCardNoActivity extends BaseActivity {
    @BindView(R.id.add_card_et)
    EditText addCardEt;
    @BindView(R.id.add_card_tv)
    TextView addCardTv;
    TitleBar mTitleBar;
    /**
     * Intent extra key under which the caller must pass the student ID; without a non-empty value
     * initData closes the activity.
     */
    public static final String JXT_STUDENT_ID = "jxt_student_id";
    String jxtStudentId;

    @Override
    public int initLayoutId() {
        return R.layout.activity_add_card_no;
    }

    @Override
    public void initData() {
        jxtStudentId = getIntent().getStringExtra(JXT_STUDENT_ID);
        if (TextUtils.isEmpty(jxtStudentId)) {
            ToasUtil.showLong("信息获取失败，请稍后再试。");
            finish();
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(getResources().getString(R.string.add_card_no_title));
    }

    @OnClick(R.id.add_card_tv)
    public void onViewClicked() {
        onAddCardClick();
    }

    private void onAddCardClick() {
        String cardNo = addCardEt.getText().toString();
        // Only an empty field is rejected here; any other text, including spaces, is sent exactly
        // as typed.
        if (TextUtils.isEmpty(cardNo)) {
            ToasUtil.showLong(getResources().getString(R.string.card_no_empty));
            return;
        }
        showLoadding();
        RetrofitFactory.getInstance().addStudentCardNo(cardNo, jxtStudentId).compose(RxSchedulers.compose()).subscribe(new BaseObserver<Object>(this) {
            @Override
            protected void onHandleSuccess(Object result) {
                ToasUtil.showLong("添加成功");
                // Subscribers to AddCardSuccessModel receive the submitted number before this
                // screen finishes.
                EventBus.getDefault().post(new AddCardSuccessModel(cardNo));
                AddCardNoActivity.this.finish();
            }

            @Override
            protected void onHandleError(String message) {
                super.onHandleError(message);
                ToasUtil.showLong(message);
            }

            @Override
            protected void onHandleComplete() {
                super.onHandleComplete();
                // The loading state started before the request is cleared here rather than in the
                // success or error branch.
                AddCardNoActivity.this.hideLoadding();
            }
        });
    }

}
