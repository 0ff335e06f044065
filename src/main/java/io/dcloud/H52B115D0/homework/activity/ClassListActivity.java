/*
 * Shows a teacher's classes in a two-column grid loaded from the server, and lets the teacher add,
 * rename or delete a class through one reused dialog, or pick classes and send their ids to the
 * homework assignment screen. initView builds the title bar and reads the intent flag that opens
 * the screen already in choose mode. initData starts the first load only when a teacher id was
 * passed in. Every successful add, edit or delete reloads the whole list. mState and isStartChoose
 * together decide whether tapping a class toggles its check mark or opens its student list. Both
 * child screens use request code 291, and a RESULT_OK from either closes this screen with
 * RESULT_OK.
 */
package io.dcloud.H52B115D0.homework.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.adapter.ClassListAdapter;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.homework.model.ClassItemModel;
import io.dcloud.H52B115D0.homework.model.ClassListModel;
import io.dcloud.H52B115D0.homework.widgets.OperateClassDialog;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级列表界面
 */
public class ClassListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Boolean intent extra. When true, the screen starts in choose mode with the add and assign
     * buttons hidden, and cancel or confirm closes the screen instead of returning to the normal
     * grid.
     */
    public static final String CLASS_LIST_CHOOSE = "class_list_choose";
    /**
     * Key for the tapped ClassItemModel passed to ClassStudentListActivity, which reads it back
     * with getSerializableExtra.
     */
    public static final String CLASS_MODEL = "class_model";

    TitleBar mTitleBar;
    RecyclerView mDataRv;
    TextView assignHomeworkTv;
    TextView assignHomeworkCancelTv;
    TextView assignHomeworkOkTv;

    ClassListAdapter mDataAdapter;
    OperateClassDialog operateClassDialog;

    String mTeacherId;

    /**
     * In CHOOSE, a plain tap on a class (action code 1) toggles its checked flag instead of
     * opening the student list.
     */
    private STATE mState = STATE.NORMAL;
    /**
     * Set only in initView from the intent. When true, edit and delete actions are ignored, and
     * the cancel path finishes the activity.
     */
    private boolean isStartChoose = false;
    /**
     * The adapter holds this same list. Reloads refill it in place with clear and addAll, so the
     * adapter sees new data without being handed a new list.
     */
    List<ClassItemModel> mClassList = new ArrayList<>();
    /**
     * Nothing shown here changes this value, so every load takes the clear branch and fully
     * replaces the list.
     */
    int mPageNo = 1;

    @Override
    public void initView() {
        mTitleBar = new TitleBar(this,findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.class_list);
        mTitleBar.setTitleBarRight(R.mipmap.assign_homework_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shared with edit and delete. initOperateDialog makes the text
                // field visible again, because the delete action hides it.
                initOperateDialog();
                operateClassDialog.setTitle(getResources().getString(R.string.operate_class_add));
                operateClassDialog.setOkBtnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes before validation, so an empty name just closes it
                        // without sending any request.
                        operateClassDialog.dismiss();
                        String className = operateClassDialog.getOperateClassEt().getText().toString();
                        if(TextUtils.isEmpty(className)) return;
                        addClass(className);
                    }
                });
                // Clears any name left over from an earlier edit.
                operateClassDialog.getOperateClassEt().setText("");
                operateClassDialog.show();
            }
        });
        mDataRv = (RecyclerView)findViewById(R.id.class_list_rv);
        assignHomeworkTv = (TextView) findViewById(R.id.class_list_assign_homework_tv);
        assignHomeworkCancelTv = (TextView) findViewById(R.id.class_list_assign_homework_cancel_tv);
        assignHomeworkOkTv = (TextView) findViewById(R.id.class_list_assign_homework_ok_tv);

        // Choose mode is set here, before any data arrives. initRv later reads isStartChoose when
        // it creates the adapter.
        if(getIntent().hasExtra(CLASS_LIST_CHOOSE) && getIntent().getBooleanExtra(CLASS_LIST_CHOOSE,false)){
            isStartChoose = true;
            mTitleBar.setTitleBarRightVisible(View.INVISIBLE);
            assignHomeworkTv.setVisibility(View.INVISIBLE);
            mState = STATE.CHOOSE;
        }
    }

    @Override
    public int initLayoutId(){
        return R.layout.activity_class_list;
    }

    @Override
    public void initData() {
        // Without a teacher id no request is made, so the adapter is never created and the grid
        // stays empty.
        if(!TextUtils.isEmpty(getIntent().getStringExtra(Constant.TEACHER_ID))){
            mTeacherId = getIntent().getStringExtra(Constant.TEACHER_ID);
            showLoadding();
            loadClassListData();
        }
    }

    /**
     * On success the whole list is reloaded rather than the new item being appended. Failures get
     * only BaseObserver's default handling.
     */
    private void addClass(String className){
        RetrofitFactory.getInstance().addClass(mTeacherId,className)
                .compose(RxSchedulers.<Object>compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object data) {
                        ToasUtil.showShort(R.string.operate_class_add_success);
                        loadClassListData();
                    }
                });


    }

    private void editClass(String classId,String className){
        RetrofitFactory.getInstance().editClass(classId,mTeacherId,className)
                .compose(RxSchedulers.<Object>compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object data) {
                        ToasUtil.showShort(R.string.operate_class_edit_success);
                        loadClassListData();
                    }
                });
    }

    /**
     * Unlike add and edit, this also shows the server's error message in a toast when deletion
     * fails.
     */
    private void deleteClass(String classId){
        RetrofitFactory.getInstance().deleteClass(mTeacherId,classId)
                .compose(RxSchedulers.<Object>compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object data) {
                        ToasUtil.showShort(R.string.operate_class_delete_success);
                        loadClassListData();
                    }

                    @Override
                    protected void onHandleError(String message) {
                        super.onHandleError(message);
                        ToasUtil.showShort(message);
                    }
                });
    }


    /**
     * A null model leaves the current list untouched. An empty or null inner list still clears the
     * old items, so the grid ends up empty. onHandleComplete hides the loading indicator that
     * initData showed.
     */
    private void loadClassListData(){
        RetrofitFactory.getInstance().getClassList(mTeacherId)
                .compose(RxSchedulers.<ClassListModel>compose())
                .subscribe(new BaseObserver<ClassListModel>(this) {
                    @Override
                    protected void onHandleSuccess(ClassListModel model) {
                        if (model != null) {
                            if (mPageNo == 1) {
                                mClassList.clear();
                            }

                            if(model.getList() != null && model.getList().size() > 0){
                                mClassList.addAll(model.getList());
                            }
                            initRv();
                        }
                    }

                    @Override
                    protected void onHandleError(String message) {
                        super.onHandleError(message);

                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        stopRefresh();
                    }
                });
    }

    private void stopRefresh(){
        hideLoadding();
    }

    @Override
    public void initListener() {
        assignHomeworkTv.setOnClickListener(this);
        assignHomeworkCancelTv.setOnClickListener(this);
        assignHomeworkOkTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The confirm case has no break and falls through into the cancel case.
        switch (view.getId()){
            case R.id.class_list_assign_homework_ok_tv:
                // Example: if the checked classes have ids "a" and "c", classIds is "a,c". If
                // nothing is checked it is empty, and the screen only shows a hint.
                String classIds = getAllCheckedClass();
                if(TextUtils.isEmpty(classIds)){
                    ToasUtil.showShort(R.string.plase_choose_class);
                    break;
                }
                Intent intent = new Intent(this,AssignHomeWorkActivity.class);
                intent.putExtra(Constant.TEACHER_ID,mTeacherId);
                intent.putExtra(Constant.CHOOSE_CLASS_IDS,classIds);
                startActivityForResult(intent,291);
                // 继续执行取消逻辑，恢复普通状态
            case R.id.class_list_assign_homework_cancel_tv:
                assignHomeworkTv.setVisibility(View.VISIBLE);
                mState = STATE.NORMAL;
                // A screen opened in normal mode goes back to the grid with the add button shown.
                // A screen opened for choosing closes instead.
                if(!isStartChoose){
                    mTitleBar.setTitleBarRightVisible(View.VISIBLE);
                    mDataAdapter.setStateChoose(false);
                    mDataAdapter.notifyDataSetChanged();
                }else {
                    finish();
                }

                break;
            case R.id.class_list_assign_homework_tv:
                // The adapter exists only after the first successful load, so this button does
                // nothing until then.
                if(mDataAdapter == null){
                    break;
                }
                assignHomeworkTv.setVisibility(View.INVISIBLE);
                mState = STATE.CHOOSE;
                mTitleBar.setTitleBarRightVisible(View.INVISIBLE);
                mDataAdapter.setStateChoose(true);
                mDataAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 291 covers both AssignHomeWorkActivity and ClassStudentListActivity. The
        // latter passes RESULT_OK back when a request it started finishes.
        if(requestCode == 291 && resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Walks mClassList in order and writes a comma only before the second and later ids, so there
     * is never a leading or trailing separator.
     */
    private String getAllCheckedClass(){
        StringBuilder builder = new StringBuilder();
        for (int i = 0;i < mClassList.size();i++){
            ClassItemModel model = mClassList.get(i);
            if(model.isChecked()){
                if(builder.length() > 0){
                    builder.append(CLASS_ID_DIVIDE);
                }
                builder.append(model.getId());

            }
        }

        return builder.toString();

    }
    public static final String CLASS_ID_DIVIDE= ",";

    /**
     * Creates the dialog once and reuses it. The text field is made visible on every call because
     * the delete action hides it.
     */
    private void initOperateDialog(){
        if(operateClassDialog == null){
            operateClassDialog = new OperateClassDialog(this);
        }
        operateClassDialog.getOperateClassEt().setVisibility(View.VISIBLE);
    }

    /**
     * The first call sets up a two-column grid and an adapter over mClassList. Later calls only
     * refresh it.
     */
    private void initRv() {
        if (mDataAdapter == null) {
            GridLayoutManager manager = new GridLayoutManager(this, 2);
            mDataRv.setLayoutManager(manager);
            mDataAdapter = new ClassListAdapter(this, mClassList,isStartChoose);
            if(isStartChoose){
                mDataAdapter.setStateChoose(true);
            }
            mDataAdapter.setItemClickListener(new ClassListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final ClassItemModel model,int position) {
                    // position is an action code from the adapter, not an item index. Any other
                    // value is ignored.
                    switch (position){
                        case 2: // 编辑班级
                            if(isStartChoose)return;
                            initOperateDialog();
                            operateClassDialog.setOkBtnClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    operateClassDialog.dismiss();
                                    String className = operateClassDialog.getOperateClassEt().getText().toString();
                                    // An empty name, or one equal to the current name, closes the
                                    // dialog without sending a request.
                                    if(TextUtils.isEmpty(className) || className.equals(model.getName())) return;
                                    editClass(model.getId(),className);
                                }
                            });
                            operateClassDialog.setTitle(getResources().getString(R.string.operate_class_edit));
                            operateClassDialog.getOperateClassEt().setText(model.getName());
                            operateClassDialog.show();
                            break;
                        case 3: // 删除班级
                            if(isStartChoose)return;
                            initOperateDialog();
                            operateClassDialog.setOkBtnClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    operateClassDialog.dismiss();
                                    deleteClass(model.getId());
                                }
                            });
                            // The class name fills the format placeholder in the title. The text
                            // field is hidden, so the dialog works as a yes/no confirmation.
                            operateClassDialog.setTitle(String.format(getResources().getString(R.string.delete_class_title),model.getName()));
                            operateClassDialog.getOperateClassEt().setVisibility(View.GONE);
                            operateClassDialog.show();
                            break;
                        case 1: // 点击班级：选择或进入学生列表
                            if(mState == STATE.CHOOSE){
                                model.setChecked(!model.isChecked());
                                mDataAdapter.notifyDataSetChanged();
                                break;
                            }
                            Intent intent = new Intent(ClassListActivity.this,ClassStudentListActivity.class);
                            intent.putExtra(Constant.TEACHER_ID,mTeacherId);
                            intent.putExtra(CLASS_MODEL,model);
                            // Code 291 lets a completed assignment started from the student screen
                            // close this screen too.
                            startActivityForResult(intent,291);
                            break;
                        case 4: // 切换选中状态
                            // Toggles the check mark whatever mState is, unlike action code 1.
                            model.setChecked(!model.isChecked());
                            mDataAdapter.notifyDataSetChanged();
                            break;
                    }

                }
            });

            mDataRv.setAdapter(mDataAdapter);
        } else {
            mDataAdapter.notifyDataSetChanged();
        }
    }



    enum STATE{
        NORMAL,
        CHOOSE
    }

}
