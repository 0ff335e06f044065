/*
 * Builds the question form for one school live broadcast: three checkable lists for grade, parent
 * type and child type, filled from the SchoolTvQuestionDemo arrays, and a free-text question
 * field. initData builds one SchoolTvQuestionModel and one adapter per list. The parent-type and
 * child-type adapters report each check to onAskChecked, which shows that option's description in
 * a popup and keeps the model the adapter handed back. On submit, the inputs are checked in a
 * fixed order, the checked codes are sent to the server, and a successful send opens the question
 * list and closes this screen.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.ui.schoolTelevision.adapter.SchoolTvAskAdapter;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.QuestionModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvModel;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvQuestionDemo;
import io.dcloud.H52B115D0.ui.schoolTelevision.model.SchoolTvQuestionModel;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.ScreenUtil;
import io.dcloud.H52B115D0.utils.SystemBarTintUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：学校直播---问题
 */

public class SchoolTvAskActivity extends BaseActivity implements SchoolTvAskAdapter.OnAskCheckedListener {
    /**
     * Anchor view for the description popup; showAtLocation places the popup relative to this
     * layout's window.
     */
    LinearLayout question_layout;
    RecyclerView gradeRv;
    RecyclerView parentalTypeRv;
    RecyclerView childTypeRv;
    TextView askEtTitle;
    EditText askEt;
    TextView schoolTvAskSubmitTv;
    TextView commonTitlebarLeftTv;
    ImageView schoolTvAskListIv;
    /**
     * One adapter per list, created on the first init call and only refreshed after that.
     */
    SchoolTvAskAdapter gradeAdapter, parentalTypeAdapter, childTypeAdapter;
    /**
     * These models hold each option's checked state, which submitQuestion reads when the form is
     * sent.
     */
    SchoolTvQuestionModel gradeModel, parentalTypeModel, childTypeModel;
    /**
     * Created on the first check that shows a description and reused afterwards, together with
     * questionDescTv.
     */
    PopupWindow questionDescDialog;
    TextView questionDescTv;
    private String userName;
    /**
     * Broadcast passed in by the launching screen; its id goes into the submit request and the
     * whole object is forwarded to the list screen.
     */
    SchoolTvModel mCurrentTvModel;
    @Override
    public int initLayoutId() {
        return R.layout.activity_school_tv_ask;
    }

    @Override
    public void initView() {
        // Fills the view fields and click handlers listed in SchoolTvAskActivity_ViewBinding; the
        // adapters and popup below need those views.
        ButterKnife.bind(this);
        SystemBarTintUtils.setTransparentStatusBar(this);
    }

    @Override
    public void initData() {
        // Read under the same "school_tv_model" key that this screen uses when it starts
        // SchoolTvAskListActivity.
        mCurrentTvModel = (SchoolTvModel) getIntent().getSerializableExtra("school_tv_model");
        userName = getIntent().getStringExtra(Constant.USER_NAME);
        gradeModel = new SchoolTvQuestionModel();
        // Titles 0, 1 and 2 identify the three lists; onAskChecked matches on these same strings
        // to decide which field to replace.
        gradeModel.setTitle(SchoolTvQuestionDemo.questionTitle[0]);
        List<QuestionModel> list = new ArrayList<>();
        // Loops over gradeArr's length, so gradeCodeArr needs at least as many entries or indexing
        // fails.
        for (int i = 0; i < SchoolTvQuestionDemo.gradeArr.length; i++) {
            QuestionModel model = new QuestionModel();
            model.setCode(SchoolTvQuestionDemo.gradeCodeArr[i]);
            model.setContent(SchoolTvQuestionDemo.gradeArr[i]);
            list.add(model);
        }
        // The grade list is left at the model's default choice mode, and its adapter gets no check
        // listener, so grade checks never reach onAskChecked.
        gradeModel.setQuestionList(list);
        initGradeAdapter();

        parentalTypeModel = new SchoolTvQuestionModel();
        parentalTypeModel.setTitle(SchoolTvQuestionDemo.questionTitle[1]);
        List<QuestionModel> parentalTypeList = new ArrayList<>();
        for (int i = 0; i < SchoolTvQuestionDemo.parentalTypeArr.length; i++) {
            QuestionModel model = new QuestionModel();
            model.setCode(SchoolTvQuestionDemo.parentalTypeCodeArr[i]);
            model.setContent(SchoolTvQuestionDemo.parentalTypeArr[i]);
            // This description is the text the popup shows when the option is checked.
            model.setDesc(SchoolTvQuestionDemo.parentalTypeDescArr[i]);
            parentalTypeList.add(model);
        }
        parentalTypeModel.setQuestionList(parentalTypeList);
        // Several parent types may be checked at once; submitQuestion joins all their codes.
        parentalTypeModel.setMoreChoose(true);
        initParentalTypeAdapter();

        childTypeModel = new SchoolTvQuestionModel();
        childTypeModel.setTitle(SchoolTvQuestionDemo.questionTitle[2]);
        List<QuestionModel> childTypeList = new ArrayList<>();
        for (int i = 0; i < SchoolTvQuestionDemo.childTypeArr.length; i++) {
            QuestionModel model = new QuestionModel();
            model.setCode(SchoolTvQuestionDemo.childTypeCodeArr[i]);
            model.setContent(SchoolTvQuestionDemo.childTypeArr[i]);
            model.setDesc(SchoolTvQuestionDemo.childTypeDescArr[i]);
            childTypeList.add(model);
        }
        childTypeModel.setQuestionList(childTypeList);
        childTypeModel.setMoreChoose(true);
        initChildTypeAdapter();

        // The last title labels the free-text field, so questionTitle must contain at least four
        // entries.
        askEtTitle.setText(SchoolTvQuestionDemo.questionTitle[SchoolTvQuestionDemo.questionTitle.length - 1]);
    }

    @Override
    public void initListener() {

    }

    /**
     * 初始化年级Adapter
     */
    private void initGradeAdapter() {
        if (gradeAdapter == null) {
            // No listener is attached here, unlike the other two adapters.
            gradeAdapter = new SchoolTvAskAdapter(this, gradeModel);
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            gradeRv.setLayoutManager(layoutManager1);
            gradeRv.setAdapter(gradeAdapter);
        } else {
            gradeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化家长类型adapter
     */
    private void initParentalTypeAdapter() {
        if (parentalTypeAdapter == null) {
            parentalTypeAdapter = new SchoolTvAskAdapter(this, parentalTypeModel);
            parentalTypeAdapter.setOnAskCheckedListener(this);
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            parentalTypeRv.setLayoutManager(layoutManager2);
            parentalTypeRv.setAdapter(parentalTypeAdapter);
        } else {
            parentalTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化孩子类型adapter
     */
    private void initChildTypeAdapter() {
        if (childTypeAdapter == null) {
            childTypeAdapter = new SchoolTvAskAdapter(this, childTypeModel);
            childTypeAdapter.setOnAskCheckedListener(this);
            LinearLayoutManager layoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            childTypeRv.setLayoutManager(layoutManager3);
            childTypeRv.setAdapter(childTypeAdapter);
        } else {
            childTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives clicks from the three views wired in the view binding class and dispatches on the
     * view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_titlebar_left_tv:
                finish();
                break;
            case R.id.school_tv_ask_list_iv:
                // Passes along the same broadcast and user name so the list screen can load
                // questions for this broadcast.
                Intent intent = new Intent(this, SchoolTvAskListActivity.class);
                intent.putExtra("school_tv_model", mCurrentTvModel);
                intent.putExtra(Constant.USER_NAME, userName);
                startActivity(intent);
                break;
            case R.id.school_tv_ask_submit_tv:
                submitQuestion();
                break;
        }
    }

    /**
     * 提交直播提问
     */
    private void submitQuestion() {
        // Grade is treated as one value: if several grade rows were checked, the code of the last
        // one in list order is kept.
        String gradeContent = "";
        for (QuestionModel questionModel : gradeModel.getQuestionList()) {
            if (questionModel.isChecked()) {
                gradeContent = questionModel.getCode();
            }
        }
        // Checks stop at the first missing input, in this order: grade, parent type, child type,
        // question text, so only one toast appears per tap.
        if (TextUtils.isEmpty(gradeContent)) {
            ToasUtil.showLong("请选择所属年级");
            return;
        }
        // Joins checked codes with commas and no separator before the first; for example, checking
        // codes "2" and "5" gives "2,5".
        StringBuilder parentalTypeBuilder = new StringBuilder();
        for (QuestionModel questionModel : parentalTypeModel.getQuestionList()) {
            if (questionModel.isChecked()) {
                if (parentalTypeBuilder.length() > 0) {
                    parentalTypeBuilder.append(",");
                }
                parentalTypeBuilder.append(questionModel.getCode());
            }
        }
        if (TextUtils.isEmpty(parentalTypeBuilder.toString())) {
            ToasUtil.showLong("请家长评估自己的类型");
            return;
        }
        StringBuilder childTypeBuilder = new StringBuilder();
        for (QuestionModel questionModel : childTypeModel.getQuestionList()) {
            if (questionModel.isChecked()) {
                if (childTypeBuilder.length() > 0) {
                    childTypeBuilder.append(",");
                }
                childTypeBuilder.append(questionModel.getCode());
            }
        }
        if (TextUtils.isEmpty(childTypeBuilder.toString())) {
            ToasUtil.showLong("请家长评估孩子的类型");
            return;
        }
        // The text is not trimmed, so input of only spaces passes the empty check.
        String questionContent = askEt.getText().toString();
        if (TextUtils.isEmpty(questionContent)) {
            ToasUtil.showLong("请输入问题");
            return;
        }
        submitQuestion(gradeContent, parentalTypeBuilder.toString(), childTypeBuilder.toString(), questionContent);
    }

    /**
     * @param grade          年级
     * @param parentalTypes  家长类型
     * @param childTypes     孩子类型
     * @param questionDesc   问题描述
     */
    private void submitQuestion(String grade, String parentalTypes, String childTypes, String questionDesc) {
        // The loading indicator shown here is hidden in onHandleComplete.
        showLoadding();
        // Sends the broadcast id, the grade code, the two comma-joined code lists and the raw
        // question text.
        RetrofitFactory.getInstance().createCampusTvQuestion(mCurrentTvModel.getId(), grade, parentalTypes, childTypes,
                questionDesc).compose(RxSchedulers.<Object>compose()).subscribe(new BaseObserver<Object>(this) {

            @Override
            protected void onHandleSuccess(Object videoList) {
                ToasUtil.showLong("问题提交成功");
                // On success, opens the question list for the same broadcast and finishes this
                // screen, so going back does not return to the filled-in form.
                Intent intent = new Intent(SchoolTvAskActivity.this, SchoolTvAskListActivity.class);
                intent.putExtra("school_tv_model", mCurrentTvModel);
                intent.putExtra(Constant.USER_NAME, userName);
                startActivity(intent);
                finish();
            }

            @Override
            protected void onHandleError(String message) {
                super.onHandleError(message);
                // On failure, the form stays as filled so the user can retry; the server message
                // is appended to the toast.
                ToasUtil.showLong("问题提交失败：" + message);
            }

            @Override
            protected void onHandleComplete() {
                super.onHandleComplete();
                hideLoadding();
            }
        });
    }

    @Override
    public void onAskChecked(boolean isChecked, SchoolTvQuestionModel model, View view, QuestionModel questionModel) {
        if (isChecked) {
            // The description popup appears only when an option is checked, not when it is
            // unchecked.
            showChangeClassDialog(view, questionModel);
        }
        // Finds the list by title and stores the model the adapter passed, so later reads in
        // submitQuestion use the adapter's model; a title matching none of the three changes
        // nothing.
        if (model.getTitle().equals(SchoolTvQuestionDemo.questionTitle[0])) {
            gradeModel = model;
        } else if (model.getTitle().equals(SchoolTvQuestionDemo.questionTitle[1])) {
            parentalTypeModel = model;
        } else if (model.getTitle().equals(SchoolTvQuestionDemo.questionTitle[2])) {
            childTypeModel = model;
        }
    }

    /**
     * 弹出描述预览
     *
     * @param view
     */
    private void showChangeClassDialog(View view, QuestionModel questionModel) {
        // The popup view and its size are set up only once, using the screen width at that moment.
        if (questionDescDialog == null) {
            View dialog = LayoutInflater.from(this).inflate(R.layout.school_ask_desc_popupwindow_layout, null);
            questionDescTv = dialog.findViewById(R.id.ask_desc_tv);
            //根据屏幕大小更改popupwindow大小
            int[] widthArr = ScreenUtil.getScreenSize(this, false);
            // The text width and popup width are both half the screen width; for example, a
            // 1080-pixel-wide screen gives 540.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(widthArr[0] / 2, ViewGroup.LayoutParams
                    .WRAP_CONTENT); //控件的宽度
            questionDescTv.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
            questionDescDialog = new PopupWindow(dialog, widthArr[0] / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            questionDescDialog.setOutsideTouchable(true);
            // The transparent background, together with outside touchability, lets a touch outside
            // the popup close it.
            questionDescDialog.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The text is refreshed on every call, so the single popup shows whichever option was
        // checked last.
        questionDescTv.setText(questionModel.getDesc());

        int[] location = new int[2];
        view.getLocationOnScreen(location); // 获取点击控件view在屏幕中的位置，location[0]代表x坐标,location[1]代表y坐标
        // Places the popup 30dp in from the right edge, with its top 8dp above the vertical centre
        // of the tapped row; for example, a row at screen y 600 with height 100 gives 650 minus
        // 8dp.
        questionDescDialog.showAtLocation(question_layout, Gravity.TOP | Gravity.RIGHT, ScreenUtil.dp2px(this, 30),
                location[1] + view.getHeight() / 2 - ScreenUtil.dp2px(this, 8));
    }
}
