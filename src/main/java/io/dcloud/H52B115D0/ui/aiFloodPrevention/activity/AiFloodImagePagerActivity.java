/*
 * Full-screen image viewer that pages through capture photos with a row of indicator dots. It is
 * launched either with plain image URLs or with capture records. With records, each page also
 * offers a video entry: a tap fetches playback clips from the server for a window around the
 * capture time. It then plays or shares the clip that covers that moment. Launch extras are read
 * in initView, which then builds the adapter and dots. The records list and the URL list stay
 * index-aligned, so a page position can be used to find its record.
 */
package io.dcloud.H52B115D0.ui.aiFloodPrevention.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.liteav.demo.play.SuperPlayerModel;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.homework.http.interceptor.RetrofitFactory;
import io.dcloud.H52B115D0.homework.http.observer.BaseObserver;
import io.dcloud.H52B115D0.homework.http.scheduler.RxSchedulers;
import io.dcloud.H52B115D0.player.activity.XftFullScreenPlayer;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.adapter.ImageAdapter;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.model.AiDefenceCameraRecordModel;
import io.dcloud.H52B115D0.ui.classLive.model.ClassLivePlayBackModel;
import io.dcloud.H52B115D0.util.ShareHandler;
import io.dcloud.H52B115D0.util.ToasUtil;
import io.dcloud.H52B115D0.utils.TimeUtil;
import io.dcloud.H52B115D0.views.ImageLookViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AiFloodImagePagerActivity extends BaseActivity implements ImageAdapter.OnCaptureVideoClickListener {
    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_IMAGEMODELS = "imagemodels";
    public static final String INTENT_POSITION = "position";
    public static final String INTENT_IMAGESIZE = "imgsize";
    private ImageLookViewPager viewPager;
    private LinearLayout guideGroup;
    private ArrayList<String> imgUrls;//图片地址
    private int startPos;
    /**
     * Can be null, for example from the single-URL launcher. It is handed to the adapter
     * unchanged.
     */
    public ImageSize imageSize;
    /**
     * Holds one dot per page in page order, so index i is the dot for page i.
     */
    private List<View> guideViewList = new ArrayList<>();
    private ImageView im_back;
    /**
     * Set only by the record launcher; entry i is the source of imgUrls entry i.
     */
    ArrayList<AiDefenceCameraRecordModel> mImgModels;
    //是否显示抓拍视频入口
    boolean ifShowVideo = false;

    /**
     * 图片查看器
     *
     * @param context
     * @param imgUrls 抓拍记录列表
     * @param pos     图片位置
     */
    public static void startImagePagerActivity(Context context, ArrayList<AiDefenceCameraRecordModel> imgUrls, int pos, ImageSize size) {
        // This overload is the only launcher that enables the video entry, because it supplies
        // records rather than bare URLs.
        Intent intent = new Intent(context, AiFloodImagePagerActivity.class);
        intent.putParcelableArrayListExtra(INTENT_IMAGEMODELS, imgUrls);
        intent.putExtra(INTENT_POSITION, pos);
        intent.putExtra(INTENT_IMAGESIZE, size);
        context.startActivity(intent);
    }

    /**
     * 图片查看器
     *
     * @param context
     * @param imgUrls 图片地址列表
     * @param pos     图片位置
     */
    public static void startImagePagerActivity(Context context, List<String> imgUrls, int pos, ImageSize size) {
        Intent intent = new Intent(context, AiFloodImagePagerActivity.class);
        // The list is copied into an ArrayList because the Intent extra requires that type.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, pos);
        intent.putExtra(INTENT_IMAGESIZE, size);
        context.startActivity(intent);
    }

    /**
     * 图片查看器
     *
     * @param context
     * @param imgUrl  图片地址
     */
    public static void startImagePagerActivity(Context context, String imgUrl) {
        // Wraps one URL as a one-page list opened at position 0 with no size hint.
        List<String> imgUrls = new ArrayList<>();
        imgUrls.add(imgUrl);
        startImagePagerActivity(context, imgUrls, 0, null);
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_imagepager;
    }

    @Override
    public void initView() {
        viewPager = (ImageLookViewPager) findViewById(R.id.pager);
        guideGroup = (LinearLayout) findViewById(R.id.guideGroup);
        im_back = (ImageView) findViewById(R.id.im_back);
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This runs after the views are looked up, because initImgAdapter needs viewPager and
        // guideGroup to be non-null.
        getIntentData();
    }

    private void getIntentData() {
        // A missing position opens the first page; a missing size extra leaves imageSize null.
        startPos = getIntent().getIntExtra(INTENT_POSITION, 0);
        imageSize = (ImageSize) getIntent().getSerializableExtra(INTENT_IMAGESIZE);
        if (getIntent().hasExtra(INTENT_IMGURLS)) {
            imgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
            ifShowVideo = false;
        }
        // This is checked after the URL extra, so if both are present the records win. imgUrls is
        // then rebuilt from the records' image URLs, which keeps page positions equal to record
        // indexes.
        if (getIntent().hasExtra(INTENT_IMAGEMODELS)) {
            //带有抓拍记录时显示视频入口
            ifShowVideo = true;
            mImgModels = getIntent().getParcelableArrayListExtra(INTENT_IMAGEMODELS);
            imgUrls = new ArrayList<>();
            for (AiDefenceCameraRecordModel model : mImgModels) {
                imgUrls.add(model.getImgUrl());
            }
        }
        initImgAdapter();

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    private void initImgAdapter() {
        // The click listener is registered only in record mode, since onCaptureVideoClick needs
        // mImgModels.
        final ImageAdapter adapter = new ImageAdapter(this, ifShowVideo);
        if (ifShowVideo) {
            adapter.setOnCaptureVideoClickListener(this);
        }
        adapter.setDatas(imgUrls);
        adapter.setImageSize(imageSize);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Exactly one dot is selected: the one whose index equals the newly shown page.
                for (int i = 0; i < guideViewList.size(); i++) {
                    guideViewList.get(i).setSelected(i == position);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // addGuideView marks startPos itself when it creates the dots, so the initial selection
        // does not depend on a page-change callback.
        viewPager.setCurrentItem(startPos);
        addGuideView(guideGroup, startPos, imgUrls);
    }

    private void initModelImgAdapter() {
    }

    /**
     * 添加指引的点
     *
     * @param guideGroup
     * @param startPos
     * @param imgUrlList
     */
    private void addGuideView(LinearLayout guideGroup, int startPos, ArrayList<String> imgUrlList) {
        // A null or empty list adds no dots. Otherwise it adds one dot per image.
        if (imgUrlList != null && imgUrlList.size() > 0) {
            guideViewList.clear();
            for (int i = 0; i < imgUrlList.size(); i++) {
                View view = new View(this);
                view.setBackgroundResource(R.drawable.selector_guide_bg);
                view.setSelected(i == startPos);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.gudieview_width), getResources().getDimensionPixelSize(R.dimen.gudieview_heigh));
                // This leaves a 10-pixel left margin as the gap between neighbouring dots.
                params.setMargins(10, 0, 0, 0);
                guideGroup.addView(view, params);
                guideViewList.add(view);
            }
        }
    }

    @Override
    public void onCaptureVideoClick(int type, int pos) {
        if (mImgModels != null && pos < mImgModels.size()) {
            showLoadding();
            AiDefenceCameraRecordModel model = mImgModels.get(pos);
            // The query window is the capture time ±30 minutes (30*60*1000 = 1,800,000 ms). For a
            // capture at 10:15:00 it asks for 09:45:00 to 10:45:00.
            String startTime = TimeUtil.getTime(TimeUtil.getTime(model.getCreateTime()) - 30 * 60 * 1000);
            String endTime = TimeUtil.getTime(TimeUtil.getTime(model.getCreateTime()) + 30 * 60 * 1000);
            RetrofitFactory.getInstance()
                    .getAiFloodPreventionCaptureVideo(model.getDefenceCameraId(), startTime, endTime)
                    .compose(RxSchedulers.<ClassLivePlayBackModel>compose())
                    .subscribe(new BaseObserver<ClassLivePlayBackModel>(this) {
                        @Override
                        protected void onHandleSuccess(ClassLivePlayBackModel classLivePlayBackModel) {
                            // A null response or null clip list ends here silently; the loading
                            // indicator is still cleared in onHandleComplete.
                            if (classLivePlayBackModel != null && classLivePlayBackModel.getAliyunVideos() != null) {
                                //创建时间由日期和时间两部分组成
                                String[] res = model.getCreateTime().split(" ");//按空格分隔
                                if (res.length == 2) {
                                    String createTime1 = res[1];
                                    //创建时间 ，找出时间段包含该时段的回放记录
                                    ClassLivePlayBackModel.AliyunVideosBean videoBean = null;
                                    // The loop picks a clip whose start is before and end is after
                                    // the capture time, using TimeUtil.compareTime1GreaterTime2.
                                    // If several clips match, the last one in the list is kept.
                                    for (ClassLivePlayBackModel.AliyunVideosBean bean : classLivePlayBackModel.getAliyunVideos()) {
                                        if (TimeUtil.compareTime1GreaterTime2(createTime1, bean.getStartTime())
                                                && TimeUtil.compareTime1GreaterTime2(bean.getEndTime(), createTime1)) {
                                            videoBean = bean;
                                        }
                                    }
                                    if (videoBean != null) {
                                        if (type == 1) {
                                            SuperPlayerModel superPlayerModel = new SuperPlayerModel();
                                            // An empty title is set, so the player shows no
                                            // heading.
                                            superPlayerModel.title = "";
                                            superPlayerModel.url = videoBean.getUrl();
                                            Intent intent = new Intent(AiFloodImagePagerActivity.this, XftFullScreenPlayer.class);
                                            intent.putExtra("player_model", superPlayerModel);
                                            startActivity(intent);
                                        } else if (type == 2) {
                                            //分享视频
                                            ShareHandler handler = new ShareHandler();
                                            // The final 0 is passed straight to ShareHandler; this
                                            // shares the clip URL with a fixed title, description
                                            // and logo.
                                            handler.initShareData(AiFloodImagePagerActivity.this, "智慧防溺水预警15分钟视频记录", "预警抓拍小视频", videoBean.getUrl(), "https://fileoss.example/%23img/teacher/logo.png", 0);
                                            handler.showShareDialog();
                                        }
                                    } else {
                                        ToasUtil.showLong("该时段暂无视频");
                                    }
                                } else {
                                    ToasUtil.showLong("抓拍时间获取失败");
                                }

                            }
                        }

                        @Override
                        protected void onHandleError(String msg) {
                            // The superclass handling runs first, then the server message is shown
                            // to the user.
                            super.onHandleError(msg);
                            ToasUtil.showLong(msg);
                        }

                        @Override
                        protected void onHandleComplete() {
                            super.onHandleComplete();
                            // This hides the loading indicator shown before the request, once the
                            // success handler has finished.
                            hideLoadding();
                        }
                    });

        } else {
            // Reached when there are no records (URL mode) or pos is beyond the record list.
            ToasUtil.showLong("没有对应视频");
        }
    }


    /**
     * Serializable so it can travel through putExtra and come back through getSerializableExtra in
     * getIntentData.
     */
    public static class ImageSize implements Serializable {
        private int width;
        private int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
