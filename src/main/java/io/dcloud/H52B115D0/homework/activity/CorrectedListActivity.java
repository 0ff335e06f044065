/*
 * Lists the students' submissions for one homework assignment, in either the submitted state ("2")
 * or the corrected state ("3"), as chosen by an intent extra. initData reads the extras and starts
 * the comment-list request and the student-list request. loadData refills the shared mList and
 * either rebuilds or refreshes the RecyclerView adapter. In the submitted state, item callbacks
 * play voice, open the image editor or withdraw a submission. Corrected images come back over
 * EventBus, go through homeworkOssUploadFile and mHandler, and are collected in correctImgs until
 * the last one triggers submitHomework. Successful changes post CorrectHomeworkSuccess so that
 * open lists reload.
 */
package io.dcloud.H52B115D0.homework.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.adapter.CorrectedListAdapter;
import io.dcloud.H52B115D0.homework.adapter.SubmitListAdapter;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.homework.model.HomeworkListItem;
import io.dcloud.H52B115D0.homework.model.StateHomeworkListModel;
import io.dcloud.H52B115D0.homework.model.SubjectModel;
import io.dcloud.H52B115D0.homework.utils.FileUtils;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.views.TitleBar;
import io.dcloud.H52B115D0.widget.MyDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.alnerix.imaging.XftIMGEditActivity;
import me.alnerix.imaging.model.CorrectHomeworkSuccess;
import me.alnerix.imaging.model.CorrectedHomeworkEventModel;
import me.alnerix.imaging.model.StateHomeworkListItemModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CorrectedListActivity extends BaseActivity implements CorrectedListAdapter.OnItemClickListener, SubmitListAdapter.OnItemClickListener {
    @BindView(R.id.corrected_rv)
    RecyclerView correctedRv;
    @BindView(R.id.corrected_count_tv)
    TextView correctedCountTv;

    /**
     * The intent key holds the list state, and the constants below are its values. The same string
     * is sent to the server unchanged in teacherLookHomeworkList.
     */
    public static final String HOMEWORK_STATES = "homework_states";
    public static final String HOMEWORK_STATES_SUBMIT = "2";
    public static final String HOMEWORK_STATES_CORRECTED = "3";

    /**
     * The same list instance is handed to whichever adapter is built and to the image editor.
     * loadData clears and refills it in place, so an adapter built earlier shows the new content
     * after notifyDataSetChanged.
     */
    List<StateHomeworkListItemModel> mList;
    CorrectedListAdapter mCorrectedListAdapter;
    String mHomeworkId;
    TitleBar mTitleBar;
    public static final String CORRECTED_MODEL = "corrected_model";
    String mHomeWorkStates;
    SubmitListAdapter mSubmitListAdapter;
    HomeworkListItem homeworkModel;
    /**
     * Message code on mHandler for a CorrectedHomeworkEventModel carried in msg.obj.
     */
    private static final int imageWhat = 0;
    /**
     * Request code for the image editor, checked in onActivityResult.
     */
    private static final int START_EDIT_IMAGE = 110;
    /**
     * This stays null until loadCommentData gets a non-empty list, and it is passed to the editor
     * as it stands.
     */
    List<String> mCommentList;

    /**
     * Holds local image paths joined by ";" with no trailing separator. For example, paths a and b
     * followed by c flagged last give "a;b;c".
     */
    StringBuilder correctImgs = new StringBuilder();
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * handleMessage runs on that thread and appends to correctImgs there.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case imageWhat:
                    CorrectedHomeworkEventModel model = (CorrectedHomeworkEventModel) msg.obj;
                    // The submit fires on the message flagged last, so any path that arrives after
                    // it goes into the next batch. The buffer is cleared as soon as that submit
                    // request starts.
                    if (model.isLastHomework()) {
                        correctImgs.append(model.getHomeworkImgLocalPath());
                        ELog.e("BaseActivity","correctedListActivity correctImgs :" + correctImgs.toString());
                        submitHomework(model);


                    } else {
                        correctImgs.append(model.getHomeworkImgLocalPath() + ";");
                    }
                    break;
            }
        }
    };

    @Override
    public void initView() {
        // Registration here is matched by unregister in onDestroy, so both @Subscribe methods fire
        // only between these two calls.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        //移除压缩图缓存
        FileUtils.removeFilePath(FileUtils.getCompressImagePath());
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));

    }

    @Override
    public void initData() {
        // The intent must carry HOMEWORK_STATES, or the equals call below throws. It must also
        // carry HOMEWORK_MODEL, which loadCommentData dereferences. Any state other than "3" is
        // treated as submitted.
        mHomeworkId = getIntent().getStringExtra(Constant.HOMEWORK_ID);
        homeworkModel = (HomeworkListItem) getIntent().getSerializableExtra(Constant.HOMEWORK_MODEL);
        mHomeWorkStates = getIntent().getStringExtra(HOMEWORK_STATES);
        if (mHomeWorkStates.equals(HOMEWORK_STATES_CORRECTED)) {
            mTitleBar.setTitleTv(R.string.corrected_list_title);
            // The count shows 0 until the first loadData response replaces it.
            correctedCountTv.setText(String.format(getResources().getString(R.string.corrected_list_count_str), 0));
        } else {
            mTitleBar.setTitleTv(R.string.submit_list_title);
            correctedCountTv.setText(String.format(getResources().getString(R.string.submit_list_count_str), 0));
        }
        // Both requests are asynchronous, and each one calls hideLoadding when it completes.
        loadCommentData();
        showLoadding();
        loadData();

    }

    /**
     * 提交作业成功后，需要刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CorrectHomeworkSuccess model) {
        // Only the submitted list reloads, because a correction or a withdrawal changes which
        // students belong in it.
        if (mHomeWorkStates.equals(HOMEWORK_STATES_SUBMIT)) {
            loadData();
        }

    }

    /**
     * Fetches the students for mHomeworkId in the current state. On a non-null response it
     * replaces mList's contents, including with nothing when the reply list is null or empty, then
     * updates the adapter and the count. A null response leaves the list and the count unchanged.
     * Errors get only the base observer's handling.
     */
    private void loadData() {
        RetrofitFactory.getInstance()
                .teacherLookHomeworkList(mHomeworkId, mHomeWorkStates)
                .compose(RxSchedulers.<StateHomeworkListModel>compose())
                .subscribe(new BaseObserver<StateHomeworkListModel>(this) {
                    @Override
                    protected void onHandleSuccess(StateHomeworkListModel stateHomeworkListModel) {
                        if (stateHomeworkListModel != null) {
                            ELog.d("teacher list :" + (stateHomeworkListModel.getList() == null ? 0
                                    : stateHomeworkListModel.getList().size()));
                            // The list is created on the first response only, so later loads reuse
                            // the same instance that the adapters already hold.
                            if (mList == null) {
                                mList = new ArrayList<>();
                            }
                            mList.clear();
                            if (stateHomeworkListModel.getList() != null && stateHomeworkListModel.getList().size() > 0) {
                                mList.addAll(stateHomeworkListModel.getList());

                            }

                            // The corrected state builds a new adapter and layout manager on every
                            // load, while the submitted state builds them once and afterwards only
                            // notifies.
                            if (mHomeWorkStates.equals(HOMEWORK_STATES_CORRECTED)) {
                                initCorrectedRv();
                                correctedCountTv.setText(String.format(getResources().getString(R.string.corrected_list_count_str),
                                        mList.size()));
                            } else {
                                initSubmitRv();
                                correctedCountTv.setText(String.format(getResources().getString(R.string.submit_list_count_str),
                                        mList.size()));

                            }


                        }

                    }

                    @Override
                    protected void onHandleError(String errorMsg) {
                        super.onHandleError(errorMsg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }


                });
    }

    private void initCorrectedRv() {
        mCorrectedListAdapter = new CorrectedListAdapter(this, mList);
        mCorrectedListAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);

        correctedRv.setLayoutManager(layoutManager);
        correctedRv.setAdapter(mCorrectedListAdapter);
    }

    private void initSubmitRv() {
        if (mSubmitListAdapter == null) {
            mSubmitListAdapter = new SubmitListAdapter(this, mList);
            mSubmitListAdapter.setOnItemClickListener(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false);

            correctedRv.setLayoutManager(layoutManager);
            correctedRv.setAdapter(mSubmitListAdapter);
        } else {
            mSubmitListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initListener() {

    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_corrected_list;
    }

    @Override
    public void onItemClick(StateHomeworkListItemModel model) {
        Intent intent = new Intent(this, CorrectedHomeworkActivity.class);
        intent.putExtra(CORRECTED_MODEL, model);
        intent.putExtra(Constant.HOMEWORK_MODEL, homeworkModel);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the editor reports RESULT_OK, this screen also closes with RESULT_OK, which passes
        // the success on to its own caller.
        if (requestCode == START_EDIT_IMAGE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the temporary files once the screen is gone.
        FileUtils.removeAllTempFile();

    }


    @Override
    public void onHomeworkStateClick(int signal, String voiceUrl, StateHomeworkListItemModel listModel) {
        switch (signal) {
            // play the recorded voice
            case 5:
                playRecordAudio(voiceUrl);
                break;
            // open the image editor for correcting
            case 6:
                Intent intent = new Intent(this, XftIMGEditActivity.class);
                // mList is the ArrayList created in loadData, so the Serializable cast holds. The
                // whole list goes along with the tapped item.
                intent.putExtra("url_model", (Serializable) mList);
                intent.putExtra("current_model", listModel);
                intent.putExtra("is_net_uri", true);
                intent.putExtra("comment_model_list", (Serializable) mCommentList);

                startActivityForResult(intent, START_EDIT_IMAGE);
                break;
            // withdraw the homework
            case 7:
                showWithDrawDialog(listModel);
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CorrectedHomeworkEventModel model) {
        homeworkOssUploadFile(model, mHandler, imageWhat);
    }

    private void submitHomework(final CorrectedHomeworkEventModel model) {
        // imgs is the ";"-joined path string built in handleMessage.
        final String imgs = correctImgs.toString();
        correctImgs.setLength(0);
        // The teacher, the comment, the record id, the joined image paths and the voice path go
        // out in one correction request.
        RetrofitFactory.getInstance()
                .teacherCorrectHomework(model.getTeacherId(), model.getHomeworkComment(), model
                        .getJxtHomeworkRecordId(), imgs, model.getHomeworkVoiceLoaclPath())
                .compose(RxSchedulers.<Object>compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object object) {
                        // On success this screen reloads and also posts CorrectHomeworkSuccess.
                        // Because this activity is itself subscribed, in the submitted state that
                        // post triggers one more reload here.
                        ToasUtil.showLong(String.format(getResources().getString(R.string.correct_success),
                                model.getStudentName()));
                        loadData();
                        EventBus.getDefault().post(new CorrectHomeworkSuccess());

                    }

                    @Override
                    protected void onHandleError(String errorMsg) {
                        super.onHandleError(errorMsg);
                        // The failure toast names the student so that the teacher can tell which
                        // correction in a batch failed.
                        ToasUtil.showLong(model.getStudentName() + " 作业批改失败：" + errorMsg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }

    /**
     * Confirms a withdrawal by student name. The cancel button gets the affirmative label "是" and
     * runs withDrawHomework. The sure button gets "否" and only dismisses.
     */
    private void showWithDrawDialog(final StateHomeworkListItemModel model) {
        final MyDialog withDrawDialog = new MyDialog(this);
        withDrawDialog.setTitle("提示");
        withDrawDialog.setMessage(String.format(getResources().getString(R.string.withdraw_tip), model.getStudentName()));
        withDrawDialog.setCancleText("是");
        withDrawDialog.setSureText("否");
        withDrawDialog.setCancleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withDrawHomework(model);
                withDrawDialog.dismiss();
            }
        });
        withDrawDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withDrawDialog.dismiss();
            }
        });
        withDrawDialog.show();


    }

    private void withDrawHomework(StateHomeworkListItemModel model) {
        // Withdraws by teacher id and submission id. On success it posts CorrectHomeworkSuccess
        // for other screens and reloads this list. Errors get only the base observer's handling.
        RetrofitFactory.getInstance()
                .withdrawHomework(model.getTeacherId(), model.getId())
                .compose(RxSchedulers.<Object>compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object homeworkListModel) {

                        ToasUtil.showLong(getResources().getString(R.string.withdraw_success));
                        showLoadding();

                        EventBus.getDefault().post(new CorrectHomeworkSuccess());
                        loadData();
                    }

                    @Override
                    protected void onHandleError(String errorMsg) {
                        super.onHandleError(errorMsg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }

    @Override
    public void onHomeworkImagesClick(List<String> ImgList, int position) {

        // Opens the pager on the tapped image, with the final argument passed as null.
        ImagePagerActivity.startImagePagerActivity(this, ImgList, position, null);

    }

    /**
     * 获取评论的列表数据
     */
    private void loadCommentData() {
        // Fetches comments for the assignment's class and teacher. mCommentList is assigned only
        // when the reply list is non-empty, so an empty or null reply leaves it null, because this
        // runs once from initData.
        RetrofitFactory.getInstance()
                .getCommentList(homeworkModel.getJxtClassId(), homeworkModel.getTeacherId())
                .compose(RxSchedulers.<SubjectModel>compose())
                .subscribe(new BaseObserver<SubjectModel>(this) {
                    @Override
                    protected void onHandleSuccess(SubjectModel subjectModel) {
                        if (subjectModel != null) {
                            ELog.d("teacher list :" + (subjectModel.getList() == null ? 0
                                    : subjectModel.getList().size()));
                            if (subjectModel.getList() != null && subjectModel.getList().size() > 0) {
                                mCommentList = subjectModel.getList();
                            }

                        }
                    }

                    @Override
                    protected void onHandleError(String errorMsg) {
                        super.onHandleError(errorMsg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });
    }
}
