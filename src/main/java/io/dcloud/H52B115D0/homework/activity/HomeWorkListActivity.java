/*
 * Shows a teacher's homework list in a pull-to-refresh RecyclerView, fetched page by page from the
 * server by teacher id, and routes taps on each item to correcting, unsubmitted, corrected, edit,
 * file, audio and delete actions. initView registers for EventBus and sets up the title bar,
 * initData checks the teacher id and starts the first load, and initListener connects
 * pull-to-refresh and load-more to the loader. mPageNo is shared state: loadDate's callbacks read
 * it to decide whether to replace or append results, and roll it back when a later page fails or
 * comes back empty. Returns from correcting, EventBus events, deletions and a delayed Handler
 * message all call reloadData, which restarts from page 1.
 */
package io.dcloud.H52B115D0.homework.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.fly.refresh.BaseRefreshLayout;
import com.fly.refresh.DaisyRefreshLayout;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.adapter.HomeWorkListRvAdapter;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.homework.model.AssignHomeworkResponseModel;
import io.dcloud.H52B115D0.homework.model.HomeworkListItem;
import io.dcloud.H52B115D0.homework.model.HomeworkListModel;
import io.dcloud.H52B115D0.player.activity.VideoPlayerBaseActivity;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.views.TitleBar;
import io.dcloud.H52B115D0.widget.MyDialog;

import java.util.ArrayList;
import java.util.List;

import me.alnerix.imaging.model.CorrectHomeworkSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 老师端作业列表
 */

public class HomeWorkListActivity extends VideoPlayerBaseActivity implements HomeWorkListRvAdapter.OnClickListener {

    DaisyRefreshLayout mRefreshLayout;

    RecyclerView mHomeworkRv;

    HomeWorkListRvAdapter mDataAdapter;

    /**
     * Passed to the adapter when it is built. Later changes are followed by notifyDataSetChanged
     * so the list view picks them up.
     */
    List<HomeworkListItem> mHomeworkListData = new ArrayList<>();

    /**
     * 1-based page of the latest request. Load-more increments it before requesting, and
     * loadDate's callbacks decrement it again when that page fails or is empty.
     */
    int mPageNo = 1;

    String mTeacherId;

    public final static int ASSIGN_HOMEWORK_REQUEST_CODE = 291;

    TitleBar mTitleBar;

    /**
     * Request code for the correcting screen, and the only code onActivityResult acts on.
     */
    private final static int START_EDIT_IMAGE = 120;

    @Override
    public void initView() {
        // Unregistered in onDestroy. Because one subscriber is sticky, a sticky
        // AssignHomeworkResponseModel posted before this point is delivered as soon as
        // registration happens.
        EventBus.getDefault().register(this);
        mRefreshLayout = (DaisyRefreshLayout) findViewById(R.id.refresh_layout);
        mHomeworkRv = (RecyclerView) findViewById(R.id.homework_list_rv);
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.zuoyeliebiao);
        mTitleBar.setTitleBarRight(R.mipmap.assign_homework_icon,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeWorkListActivity.this, ClassListActivity.class);
                intent.putExtra(Constant.TEACHER_ID,mTeacherId);
                intent.putExtra("class_list_choose",true);
                startActivityForResult(intent,ASSIGN_HOMEWORK_REQUEST_CODE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops any pending delayed reload from initRv so the handler does not reload after the
        // screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(AssignHomeworkResponseModel data) {
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CorrectHomeworkSuccess model) {
        reloadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from any launched screen are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case START_EDIT_IMAGE:   //修改作业
                // reloadData does not show the loading view itself. It is hidden again in
                // stopRefresh once the load completes.
                showLoadding();
                reloadData();
                break;
            default:
                break;
        }
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_homework_list;
    }

    /**
     * Resetting to page 1 makes loadDate's success path clear the list and replace it, rather than
     * append.
     */
    private void reloadData() {
        mPageNo = 1;
        loadDate();
    }

    @Override
    public void initData() {
        // Without a non-empty teacher id, the screen closes without requesting anything.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(Constant.TEACHER_ID))) {
            mTeacherId = getIntent().getStringExtra(Constant.TEACHER_ID);
            showLoadding();
            reloadData();
        } else {
            finish();
        }
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new BaseRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new BaseRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The increment happens before the request. For example, a failed request for page
                // 3 brings mPageNo back to 2, so the next load-more asks for page 3 again.
                mPageNo++;
                loadDate();
            }
        });
    }

    /**
     * Requests page mPageNo for mTeacherId. Every reload and load-more in this class goes through
     * here.
     */
    private void loadDate() {
        RetrofitFactory.getInstance()
                .getTeacherHomeworkList(mTeacherId, mPageNo)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<HomeworkListModel>(HomeWorkListActivity.this) {
                    @Override
                    protected void onHandleSuccess(HomeworkListModel data) {
                        // A null response changes neither the list nor mPageNo. The refresh
                        // indicators are still stopped in onHandleComplete.
                        if (data != null) {
                            ELog.d("teacher list :" + (data.getList() == null ? 0 : data.getList().size()));
                            // A null or empty page 1 clears the list. A null or empty later page
                            // leaves the list untouched and undoes the load-more increment.
                            if (data.getList() != null && data.getList().size() > 0) {
                                if (mPageNo == 1) {
                                    mHomeworkListData.clear();
                                }
                                mHomeworkListData.addAll(data.getList());
                                initRv();
                            } else if (mPageNo == 1) {
                                mHomeworkListData.clear();
                                // The adapter exists only after a non-empty page has reached
                                // initRv, so before that there is no view to notify.
                                if (mDataAdapter != null) {
                                    mDataAdapter.notifyDataSetChanged();
                                }
                            } else {
                                mRefreshLayout.setLoadMore(false);
                                mPageNo--;
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        // A failed first page keeps mPageNo at 1. Only later pages are rolled
                        // back.
                        if (mPageNo > 1) {
                            mRefreshLayout.setLoadMore(false);
                            mPageNo--;
                        }
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                        // Stops the loading view and whichever indicator stopRefresh picks from
                        // mPageNo.
                        stopRefresh();
                    }
                });
    }

    /**
     * Chooses the indicator from mPageNo at completion time, after any rollback. If page 2 fails,
     * mPageNo drops to 1, so the refreshing indicator is stopped here. The load-more indicator was
     * already stopped in onHandleError.
     */
    private void stopRefresh() {
        hideLoadding();
        if (mPageNo == 1) {
            mRefreshLayout.setRefreshing(false);
        } else {
            mRefreshLayout.setLoadMore(false);
        }
    }

    private void initRv() {
        //数据刷新
        if (mPageNo == 1 && mHomeworkListData != null && mHomeworkListData.size() > 0) {
            //第一条作业的统计数都为0时，1秒后重新加载
            HomeworkListItem item = mHomeworkListData.get(0);
            // A first item whose three counts are all zero triggers a reload after 1000 ms. Each
            // reload repeats this check, so it keeps reloading every second until one count is
            // non-zero. removeMessages keeps the delayed reloads from stacking up.
            if (item.getNoCorrectNum() == 0 && item.getNoSubmitNum() == 0 && item.getCorrectNum() == 0) {
                mHandler.removeMessages(0);
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
        // The adapter and layout manager are created lazily on the first non-empty page. Later
        // pages only notify the adapter.
        if (mDataAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mHomeworkRv.setLayoutManager(layoutManager);
            mDataAdapter = new HomeWorkListRvAdapter(this, mHomeworkListData);
            mDataAdapter.setOnClickListener(this);
            mHomeworkRv.setAdapter(mDataAdapter);
        } else {
            mDataAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHomeworkStateClick(int type, String homeworkId, HomeworkListItem model) {
        // The type codes come from the adapter. 0 and 2 both open CorrectedListActivity, with
        // states "2" and "3". Only type 0 waits for a result, through START_EDIT_IMAGE. Types 3
        // and 4 pass the string argument to openNetFile, and type 5 passes it to playRecordAudio.
        // Any other type, such as 6 or 7, does nothing.
        switch (type) {
            case 0: //批改作业
                Intent correctIntent = new Intent(this, CorrectedListActivity.class);
                correctIntent.putExtra("homework_states", "2");
                correctIntent.putExtra(Constant.HOMEWORK_ID, homeworkId);
                correctIntent.putExtra(Constant.HOMEWORK_MODEL, model);
                startActivityForResult(correctIntent, START_EDIT_IMAGE);
                break;
            case 1://未提交列表
                Intent unSubmitIntent = new Intent(this, UnHandHomeWorkActivity.class);
                unSubmitIntent.putExtra(Constant.HOMEWORK_ID, homeworkId);
                startActivity(unSubmitIntent);
                break;
            case 2: //已经批改
                Intent correctedIntent = new Intent(this, CorrectedListActivity.class);
                correctedIntent.putExtra("homework_states", "3");
                correctedIntent.putExtra(Constant.HOMEWORK_ID, homeworkId);
                correctedIntent.putExtra(Constant.HOMEWORK_MODEL, model);
                startActivity(correctedIntent);
                break;
            case 3:
            case 4:
                openNetFile(this, homeworkId);
                break;
            case 5://播放音频
                playRecordAudio(homeworkId);
                break;
            case 8://重新编辑
                Intent intent = new Intent(this,EditHomeWorkActivity.class);
                intent.putExtra(Constant.HOMEWORK_MODEL,model);
                startActivity(intent);
                break;

            case 9: //删除作业
                showDeleteDialog(homeworkId);
                break;
        }
    }


    @Override
    public void onHomeworkImagesClick(List<String> imgList, int position) {
        ImagePagerActivity.startImagePagerActivity(this, imgList, position, null);
    }

    @Override
    public void onVideoPlayerShow(XftVideoPlayerNew videoPlayer) {
        // Keeps the player for the base activity and registers this screen for its callbacks.
        mVideoPlayer = videoPlayer;
        mVideoPlayer.setPlayerViewCallback(this);
    }

    private void showDeleteDialog(final String homeworkId) {
        // The dialog's cancel button is labelled "是" and deletes the homework. The sure button is
        // labelled "否" and only closes the dialog.
        final MyDialog withDrawDialog = new MyDialog(this);
        withDrawDialog.setTitle("提示");
        withDrawDialog.setMessage("是否删除作业");
        withDrawDialog.setCancleText("是");
        withDrawDialog.setSureText("否");
        withDrawDialog.setCancleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDeleteHomework(homeworkId);
                withDrawDialog.dismiss();
            }
        });
        withDrawDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withDrawDialog.dismiss();
            }
        });
        withDrawDialog.show();
    }

    /**
     * The loading view shown here stays up on success until the following reloadData load
     * completes. On error it is hidden directly.
     */
    private void toDeleteHomework(String homeworkId) {
        showLoadding();
        RetrofitFactory.getInstance()
                .toDeleteHomework(homeworkId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onHandleSuccess(Object result) {
                        ToasUtil.showLong("作业删除成功");
                        // Reloads from page 1 so the deleted item disappears and paging starts
                        // over.
                        reloadData();
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        hideLoadding();
                        ToasUtil.showLong("作业删除失败：" + msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        super.onHandleComplete();
                    }
                });
    }

    /**
     * Created during field initialisation, so it uses the looper of the thread that builds the
     * activity. Any message triggers a reload, and initRv only sends what=0.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            reloadData();
        }
    };
}
