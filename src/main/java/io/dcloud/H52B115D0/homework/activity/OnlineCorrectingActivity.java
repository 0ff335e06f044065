/*
 * Lets a teacher correct submitted homework online. initData reads the homework id and model from
 * the intent, loads the class comment list and the submitted records (state "2"), and shows the
 * first student's name, submit time and images in a ViewPager. Tapping an image opens
 * XftIMGEditActivity with every record and the comment list. Corrected results come back as
 * CorrectedHomeworkEventModel events on EventBus, and each one is passed to homeworkOssUploadFile
 * together with mHandler and message code 0. mHandler joins the image paths in correctImgs and, on
 * the last event, calls submitHomework, which sends them, reloads the list and posts
 * CorrectHomeworkSuccess.
 */
package io.dcloud.H52B115D0.homework.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.manager.SelectionManager;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.adapter.OnlineCorrectImagePageAdapter;
import io.dcloud.H52B115D0.homework.adapter.PhotoRvAdapter;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.homework.loader.GlideLoader;
import io.dcloud.H52B115D0.homework.model.HomeworkListItem;
import io.dcloud.H52B115D0.homework.model.SubjectModel;
import io.dcloud.H52B115D0.homework.utils.FileUtils;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.views.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.alnerix.imaging.XftIMGEditActivity;
import me.alnerix.imaging.model.CorrectHomeworkSuccess;
import me.alnerix.imaging.model.CorrectedHomeworkEventModel;
import me.alnerix.imaging.model.StateHomeworkListItemModel;
import me.alnerix.imaging.model.StateHomeworkListModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 在线批改
 */
public class OnlineCorrectingActivity extends BaseActivity implements View.OnClickListener, OnlineCorrectImagePageAdapter.OnItemClickListener {
    TitleBar mTitleBar;
    TextView countTv;
    TextView studentNameTv;
    TextView submitTimeTv;
    ViewPager imageVp;
    EditText pingyuEt;

    TextView pingyuCountTv;
    RecyclerView imgRv;
    TextView submitTv;


    String mHomeworkId;
    HomeworkListItem homeworkModel;

    /**
     * Submitted records from loadData; only the first is displayed, but the whole list is handed
     * to the editor.
     */
    List<StateHomeworkListItemModel> mList;
    /**
     * Stays null until loadCommentData receives a non-empty list, so the editor can be given a
     * null comment list.
     */
    List<String> mCommentList;
    OnlineCorrectImagePageAdapter pagerAdapter;

    /**
     * Collects image paths joined by ";" across mHandler messages; it is emptied when a submit
     * completes.
     */
    StringBuilder correctImgs = new StringBuilder();

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the image picker singletons' paths and selection every time this screen returns
        // to the foreground.
        ImagePicker.getInstance().setImagePaths(new ArrayList<String>());
        SelectionManager.getInstance().removeAll();

    }

    @Override
    public void initView() {
        // Paired with unregister in onDestroy; events then arrive in onMessageEvent on the main
        // thread.
        EventBus.getDefault().register(this);
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.online_correct);

        countTv = (TextView) findViewById(R.id.online_correct_count_tv);
        studentNameTv = (TextView) findViewById(R.id.online_correct_stu_name_tv);
        submitTimeTv = (TextView) findViewById(R.id.online_correct_time_tv);

        imageVp = (ViewPager) findViewById(R.id.online_correct_homework_vp);
        pingyuEt = (EditText) findViewById(R.id.online_correct_pingyu_et);
        pingyuCountTv = (TextView) findViewById(R.id.online_correct_pingyu_count_tv);
        pingyuCountTv.setText(String.format(getResources().getString(R.string.zuoyeneirongzishuxianzhi), 0));

        imgRv = (RecyclerView) findViewById(R.id.online_correct_zhaopian_recycler_view);

        submitTv = (TextView) findViewById(R.id.online_correct_pause_tv);

        // Shows 0 until loadData replaces it with the size of the submitted list.
        int unCorrectCount = 0;

        countTv.setText(String.format(getResources().getString(R.string.unassign_count), unCorrectCount));
    }

    @Override
    public void initData() {

        // Without HOMEWORK_ID nothing loads; loadCommentData also reads homeworkModel, so
        // HOMEWORK_MODEL has to be present with it.
        if (getIntent().hasExtra(Constant.HOMEWORK_ID)) {
            mHomeworkId = getIntent().getStringExtra(Constant.HOMEWORK_ID);
            homeworkModel = (HomeworkListItem) getIntent().getSerializableExtra(Constant.HOMEWORK_MODEL);
            // Both requests start together, but only loadData hides the loading indicator, so the
            // comment request finishing first does not dismiss it.
            showLoadding();
            loadCommentData();
            loadData();
        }
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_online_correct;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        FileUtils.removeAllTempFile();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CorrectedHomeworkEventModel eventMsg) {
        // Each event goes to the upload with mHandler and code 0; mHandler handles only what == 0
        // messages whose obj is this model type.
        homeworkOssUploadFile(eventMsg, mHandler, 0);
    }

    /**
     * 提交批改作业
     */
    private void submitHomework(CorrectedHomeworkEventModel eventMsg) {

        // Sends teacher id, comment, record id, the joined image paths and the local voice path;
        // success reloads the submitted list and notifies subscribers with CorrectHomeworkSuccess.
        RetrofitFactory.getInstance().teacherCorrectHomework(eventMsg.getTeacherId(), eventMsg.getHomeworkComment(),
                eventMsg.getJxtHomeworkRecordId(), correctImgs.toString(), eventMsg.getHomeworkVoiceLoaclPath())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        loadData();
                        EventBus.getDefault().post(new CorrectHomeworkSuccess());
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        // Clearing after each submission keeps paths from one submission out of
                        // the next.
                        correctImgs.setLength(0);
                        hideLoadding();
                    }
                });
    }

    /**
     * 加载评语列表
     */
    private void loadCommentData() {

        RetrofitFactory.getInstance().getCommentList(homeworkModel.getJxtClassId(), homeworkModel.getTeacherId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<SubjectModel>(this) {
                    @Override
                    protected void onHandleSuccess(SubjectModel model) {
                        // A null or empty response list keeps whatever mCommentList already held.
                        if (model != null) {
                            ELog.d("teacher list :" + (model.getList() == null ? 0 : model.getList().size()));
                            if (model.getList() != null && model.getList().size() > 0) {
                                mCommentList = model.getList();
                            }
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
    }

    /**
     * 加载数据
     */
    private void loadData() {

        // "2" selects the submitted state, the same value passed as homework_states to
        // CorrectedListActivity.
        RetrofitFactory.getInstance().teacherLookHomeworkListNew(mHomeworkId, "2")
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<StateHomeworkListModel>(this) {
                    @Override
                    protected void onHandleSuccess(StateHomeworkListModel model) {
                        if (model != null) {
                            ELog.d("teacher list :" + (model.getList() == null ? 0 : model.getList().size()));
                            if (model.getList() != null && model.getList().size() > 0) {
                                mList = model.getList();
                            } else {
                                if (mList == null)
                                    mList = new ArrayList<>();
                                mList.clear();
                            }
                            countTv.setText(String.format(getResources().getString(R.string.unassign_count), mList.size()));
                            initVp();
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        hideLoadding();
                    }
                });

    }

    @Override
    public void initListener() {
        countTv.setOnClickListener(this);
        pingyuEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the character count of the comment box through the format string on
                // every edit.
                pingyuCountTv.setText(String.format(getResources().getString(R.string.zuoyeneirongzishuxianzhi), pingyuEt.getText().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows only the first record; each call builds a fresh adapter from that record's image urls
     * so the pager follows the latest loadData result.
     */
    private void initVp() {

        if (mList.size() > 0) {
            StateHomeworkListItemModel model = mList.get(0);
            studentNameTv.setText(model.getStudentName());
            studentNameTv.setVisibility(View.VISIBLE);
            submitTimeTv.setText(String.format(getResources().getString(R.string.tijiaoshijian), model.getUpdateTime()));
            if (pagerAdapter == null) {
                List<String> imgs = model.parseImgs(model.getImgUrls());
                pagerAdapter = new OnlineCorrectImagePageAdapter(this, imgs);
                pagerAdapter.setOnItemClickListener(this);
                imageVp.setAdapter(pagerAdapter);
            } else {
                pagerAdapter = new OnlineCorrectImagePageAdapter(this, model.parseImgs(model.getImgUrls()));
                pagerAdapter.setOnItemClickListener(this);
                imageVp.setAdapter(pagerAdapter);
            }
        } else {
            studentNameTv.setVisibility(View.GONE);
            submitTimeTv.setText("");
            // INVISIBLE hides the pager but keeps its space in the layout.
            imageVp.setVisibility(View.INVISIBLE);
        }
    }

    PhotoRvAdapter mZhaopianAdapter;
    ArrayList<String> mImageMedias;

    /**
     * Sets up a three-column grid backed by mImageMedias; tapping a photo opens the full-screen
     * pager at that position, and deleting removes the path and refreshes the grid.
     */
    private void initRv() {

        mImageMedias = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        imgRv.setLayoutManager(gridLayoutManager);
        mZhaopianAdapter = new PhotoRvAdapter(this, mImageMedias, IMAGE_TAG);
        mZhaopianAdapter.setListener(this);
        mZhaopianAdapter.setItemClickListener(new PhotoRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                ImagePagerActivity.startImagePagerActivity(OnlineCorrectingActivity.this, mImageMedias, position, null);
            }

            @Override
            public void onDelMeda(int position) {
                mImageMedias.remove(position);
                mZhaopianAdapter.notifyDataSetChanged();
            }
        });
        imgRv.setAdapter(mZhaopianAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview2:
                // Opens the picker with the camera, images only, at most 9, passing the current
                // mImageMedias; the result returns with REQUEST_SELECT_IMAGES_CODE.
                ImagePicker.getInstance()
                        //标题
                        .setTitle("选择照片")
                        //是否只显示相机
                        .onlyShowCamera(false)
                        //是否显示相机
                        .showCamera(true)
                        //是否显示图片
                        .showImage(true)
                        //是否显示视频
                        .showVideo(false)
                        //是否多选类型
                        .setSingleType(true)
                        //多选时的最大数量
                        .setMaxCount(9)
                        .setImagePaths(mImageMedias)
                        //自定义图片加载器
                        .setImageLoader(new GlideLoader())
                        .start(this, REQUEST_SELECT_IMAGES_CODE);
                break;
            case R.id.online_correct_count_tv:
                //跳转批阅列表
                Intent intent = new Intent(this, CorrectedListActivity.class);
                intent.putExtra("homework_states", "2");
                intent.putExtra(Constant.HOMEWORK_ID, mHomeworkId);
                intent.putExtra(Constant.HOMEWORK_MODEL, homeworkModel);
                startActivity(intent);
                break;

        }

    }

    private static final String IMAGE_TAG = "IMAGE";

    //选择学生照片请求码
    private static final int REQUEST_SELECT_IMAGES_CODE = 0x01;

    /**
     * Must differ from REQUEST_SELECT_IMAGES_CODE, since onActivityResult tells the two results
     * apart only by request code.
     */
    private static final int START_EDIT_IMAGE = 110;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SELECT_IMAGES_CODE:
                if (resultCode == RESULT_OK) {
                    // Replaces the list with the paths returned under "selectItems" and passes
                    // them through FileUtils.checkImageLegal before the grid refreshes.
                    mImageMedias.clear();
                    mImageMedias.addAll(data.getStringArrayListExtra("selectItems"));
                    FileUtils.checkImageLegal(mImageMedias);
                    mZhaopianAdapter.notifyDataSetChanged();
                }
                break;
            case START_EDIT_IMAGE://XftIMGEditActivity 返回
                if (resultCode == RESULT_OK) {
                    // A successful edit also ends this screen and passes RESULT_OK on to the
                    // caller.
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }

    }

    @Override
    public void onImageClick(String url, String id) {
        Intent intent = new Intent(this, XftIMGEditActivity.class);
        intent.putExtra("url_model", (Serializable) mList);
        intent.putExtra("is_net_uri", true);
        intent.putExtra("comment_model_list", (Serializable) mCommentList);
        startActivityForResult(intent, START_EDIT_IMAGE);
    }

    /**
     * Built without a Looper argument during activity construction, so its messages are handled on
     * the main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                CorrectedHomeworkEventModel eventMsg = (CorrectedHomeworkEventModel) msg.obj;
                // Every path except the last gets a trailing ";"; for uploads "a" and then a last
                // "b", correctImgs becomes "a;b" and the submit starts.
                if (eventMsg.isLastHomework()) {
                    correctImgs.append(eventMsg.getHomeworkImgLocalPath());
                    ELog.e("BaseActivity", "OnLineCorrectingActivity correctImgs :" + correctImgs.toString());
                    submitHomework(eventMsg);
                } else {
                    correctImgs.append(eventMsg.getHomeworkImgLocalPath() + ";");
                }
            }
        }
    };

}
