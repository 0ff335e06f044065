/*
 * Screen that adds a student to a class. initData reads the teacher and class ids from the
 * launching intent. The confirm button validates the name and parental phone fields, then
 * addStudent sends all four values to the server. On success the screen returns RESULT_OK to its
 * caller and closes. On failure it shows a toast and stays open, so the user can retry.
 */
package io.dcloud.H52B115D0.homework.activity;

import android.content.Intent;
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
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.views.TitleBar;

public class AddStudentActivity extends BaseActivity {
    @BindView(R.id.add_student_name_et)
    EditText addStudentNameEt;
    @BindView(R.id.add_student_tel_et)
    EditText addStudentTelEt;
    @BindView(R.id.add_student_sure_tv)
    TextView addStudentSureTv;
    /**
     * Null when the launching intent lacks the extra; passed to the request as is.
     */
    String mTeacherId;
    String mClassId;
    TitleBar mTitleBar;

    @Override
    public int initLayoutId() {
        return R.layout.activity_add_student;
    }

    @Override
    public void initView() {
        // Binds the annotated fields and the click handler to this activity's layout, and must
        // precede any use of the bound fields.
        ButterKnife.bind(this);
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.add_student_title);
    }

    @Override
    public void initData() {
        if (getIntent().hasExtra(Constant.TEACHER_ID)) {
            mTeacherId = getIntent().getStringExtra(Constant.TEACHER_ID);
        }

        if (getIntent().hasExtra(Constant.CLASS_ID)) {
            mClassId = getIntent().getStringExtra(Constant.CLASS_ID);
        }
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.add_student_sure_tv)
    public void onViewClicked() {
        String name = addStudentNameEt.getText().toString();
        // Validation stops at the first empty field, so only one hint toast shows per tap.
        if(TextUtils.isEmpty(name)){
            ToasUtil.showShort(R.string.student_name_hint);
            return;
        }
        // Values are sent untrimmed, so a name made only of spaces passes the emptiness check.
        String tel = addStudentTelEt.getText().toString();
        if(TextUtils.isEmpty(tel)){
            ToasUtil.showShort(R.string.parental_tel_hint);
            return;
        }
        addStudent(name,tel);
    }

    private void addStudent(String name, String tel) {
        RetrofitFactory.getInstance()
                .addStudent(mClassId,mTeacherId,name,tel)
                .compose(RxSchedulers.<Object>compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object response) {
                        // Signals success to a caller that started this screen for a result.
                        setResult(RESULT_OK);
                        ToasUtil.showShort(R.string.add_student_success);
                        finish();
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        // Keeps the base observer's error handling before adding the specific
                        // failure toast.
                        super.onHandleError(msg);
                        ToasUtil.showShort(R.string.add_student_fail);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }
}
