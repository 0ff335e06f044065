/*
 * Shows the students of one class, which ClassListActivity passes as a serialized ClassItemModel,
 * and loads them from the server for the given teacher. initData must run after initView because
 * it writes to the header views. It stops early when the class or its id is missing. The title-bar
 * button opens AddStudentActivity, and a RESULT_OK from it reloads the list. Tapping a student's
 * phone number places a call once the CALL_PHONE permission has been granted. A RESULT_OK for
 * request 291 is passed up to the caller and this screen closes.
 */
package io.dcloud.H52B115D0.homework.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.adapter.StudentRvAdapter;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.homework.model.ClassItemModel;
import io.dcloud.H52B115D0.homework.model.StudentListModel;
import io.dcloud.H52B115D0.homework.model.StudentModel;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生列表界面
 */
public class ClassStudentListActivity extends BaseActivity {

    TitleBar mTitleBar;
    RecyclerView mDataRv;
    TextView mNameTv;
    TextView mCountTv;

    List<StudentModel> mStudentList = new ArrayList<>();
    StudentRvAdapter mDataAdapter;

    String mTeacherId;
    ClassItemModel mClassModel;
    /**
     * Request code for the add-student screen. It is kept apart from 291, which onActivityResult
     * treats as the finished-assignment signal.
     */
    private static final int ADD_STUDENT_CODE = 1;

    @Override
    public void initView() {
        mTitleBar = new TitleBar(this,findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.student_list);
        mTitleBar.setTitleBarRight(R.mipmap.assign_homework_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ClassStudentListActivity.this,AddStudentActivity.class);
                intent.putExtra(Constant.TEACHER_ID,mTeacherId);
                intent.putExtra(Constant.CLASS_ID,mClassModel.getId());
                startActivityForResult(intent,ADD_STUDENT_CODE);
            }
        });
        mDataRv = (RecyclerView)findViewById(R.id.student_list_recycler_view);
        mNameTv = (TextView)findViewById(R.id.student_list_name);
        mCountTv = (TextView) findViewById(R.id.student_list_count);
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_class_student;
    }

    @Override
    public void initData() {
        mTeacherId = getIntent().getStringExtra(Constant.TEACHER_ID);
        mClassModel = (ClassItemModel) getIntent().getSerializableExtra(ClassListActivity.CLASS_MODEL);
        // Without a class or class id, the header stays blank and no request is made.
        if(mClassModel == null || TextUtils.isEmpty(mClassModel.getId())) return;
        if(!TextUtils.isEmpty(mClassModel.getName())){
            mNameTv.setText(mClassModel.getName());
        }
        // The count shown comes from the passed-in model, not from the fetched student list.
        mCountTv.setText(String.format(getResources().getString(R.string.unassign_count),mClassModel.getNum()));
        getStudentList();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == ADD_STUDENT_CODE && resultCode == Activity.RESULT_OK){
            getStudentList();
        }else if(requestCode == 291 && resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private void getStudentList(){
        RetrofitFactory.getInstance().getStudentList(mClassModel.getId(),mTeacherId)
                .compose(RxSchedulers.<StudentListModel>compose())
                .subscribe(new BaseObserver<StudentListModel>(this) {
                    @Override
                    protected void onHandleSuccess(StudentListModel model) {
                        // Only a non-empty response replaces the list. An empty or null response
                        // leaves the students already shown in place.
                        if(model != null && model.getList() != null && model.getList().size() > 0){
                            mStudentList.clear();
                            mStudentList.addAll(model.getList());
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

                    }
                });
    }

    /**
     * The first call creates a vertical list and the adapter. Later calls only refresh it.
     */
    private void initRv() {
        if (mDataAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mDataRv.setLayoutManager(manager);
            mDataAdapter = new StudentRvAdapter(this, mStudentList);
            mDataAdapter.setItemClickListener(new StudentRvAdapter.OnItemClickListener() {
                @Override
                public void onClick(String phone) {
                    // If CALL_PHONE has not been granted, this tap only asks for the permission
                    // (request 1238) and places no call. This class has no permission-result
                    // handler, so the user must tap again after granting.
                    if(ActivityCompat.checkSelfPermission(ClassStudentListActivity.this, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(ClassStudentListActivity.this,new String[]{Manifest.permission.CALL_PHONE},1238);
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // ACTION_CALL with a tel: URI places the call directly instead of opening the
                    // dialer.
                    Uri data=Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);
                }
            });
            mDataRv.setAdapter(mDataAdapter);
        } else {
            mDataAdapter.notifyDataSetChanged();
        }
    }
}
