/*
 * Binds school-circle moment records to feed rows in a RecyclerView. Each row shows the sender,
 * school and category, then at most one media block, then the text, counts, a sign-in badge and a
 * likes-and-comments section. The media block is a video if there is one, otherwise an image grid,
 * otherwise a file, checked in that order. setData does all binding for a row and wires every
 * click to the single OnHomeRecommendItemClickListener, which is read only when a click happens.
 * The comment listener is copied into each comment adapter at bind time, so it must be set before
 * rows bind. The badge's pulse animation lives in the badge view's tag, so a recycled row can
 * cancel it before rebinding.
 */
package io.dcloud.H52B115D0.ui.home.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H52B115D0.BuildConfig;
import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.filepicker.util.FileUtils;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.ui.home.model.HomeSchoolCircleModel;
import io.dcloud.H52B115D0.ui.home.model.SchoolIdAndTypeModel;
import io.dcloud.H52B115D0.util.StringUtil;
import io.dcloud.H52B115D0.util.Util;
import io.dcloud.H52B115D0.utils.GlideUtil;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;
import io.dcloud.H52B115D0.videoCover.VideoCoverLoader;

import java.util.List;
import java.util.Map;

public class HomeRecommendAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The context must be an Activity, because the image-grid branch casts it to one.
     */
    Context mContext;
    /**
     * The caller's list is kept by reference, not copied, so later changes to it appear only after
     * the caller notifies the adapter.
     */
    List<HomeSchoolCircleModel.MomentsRecord> mList;
    /**
     * The viewer's identity ids; when this is null the sign-in badge is hidden on every row.
     */
    SchoolIdAndTypeModel mSchoolIdAndTypeModel;
    /**
     * Handed to each comment adapter created after this is set; rows bound earlier keep their
     * adapters without it.
     */
    private HomeCommentRvAdapter.HomeCommentClickListener mHomeCommentClickListener;

    public HomeRecommendAdapterNew(Context context, List<HomeSchoolCircleModel.MomentsRecord> data, SchoolIdAndTypeModel schoolIdAndTypeModel) {
        mContext = context;
        mList = data;
        mSchoolIdAndTypeModel = schoolIdAndTypeModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout; viewType is ignored.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_school_circle, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bind-time position is captured by the row's click listeners and passed on to the
        // callbacks.
        setData(mList.get(position), holder, position);
    }

    /**
     * A null record returns before touching any view, so the holder keeps whatever it showed last.
     */
    private void setData(final HomeSchoolCircleModel.MomentsRecord model, RecyclerView.ViewHolder holder, final int position) {
        if (model == null) {
            return;
        }

        GlideUtil.loadImageRound(mContext, model.getHeadImg(), ((MyViewHolder) holder).mLogoIv);

        ((MyViewHolder) holder).title_tv.setText(StringUtil.checkEmpty(model.getSendName()));
        ((MyViewHolder) holder).zhiwu_tv.setText(StringUtil.checkEmpty(model.getPost()));
        ((MyViewHolder) holder).school_bumen_tv.setText(StringUtil.checkEmpty(model.getCategory()));
        // With a school name, the view shows the name, three spaces and the category (for example
        // "North School   Math"); without one the view is hidden, even though the category text
        // was set just above.
        if (model.getSchoolMsg() != null && !StringUtil.isEmpty(model.getSchoolMsg().getSchoolName())) {
            ((MyViewHolder) holder).school_bumen_tv.setVisibility(View.VISIBLE);
            ((MyViewHolder) holder).school_bumen_tv.setText(model.getSchoolMsg().getSchoolName() + "   " + StringUtil.checkEmpty(model.getCategory()));
            ((MyViewHolder) holder).school_bumen_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHomeRecommendItemClickListener != null) {
                        mOnHomeRecommendItemClickListener.onSchoolNameClick(model, position);
                    }
                }
            });
        } else {
            ((MyViewHolder) holder).school_bumen_tv.setVisibility(View.GONE);
        }

        ((MyViewHolder) holder).type_tv.setText(model.getTypeName());

        /**
         * 视频处理
         */
        if (!StringUtil.isEmpty(model.getVideoUrl())) {
            ((MyViewHolder) holder).mPlayerView.setVisibility(View.VISIBLE);
            ((MyViewHolder) holder).home_item_img_rv.setVisibility(View.GONE);
            ((MyViewHolder) holder).file_layout.setVisibility(View.GONE);

            ((MyViewHolder) holder).mPlayerView.setPlayData(model.getContent(), model.getVideoUrl());
            ((MyViewHolder) holder).mPlayerView.showCustomControler();

            //手动给videoPlayer加载了视频第一帧的封面图
            VideoCoverLoader.loadVideoCover(mContext, ((MyViewHolder) holder).mPlayerView.getBackgroundIv(), model.getVideoUrl());
        } else if (!StringUtil.isEmpty(model.getImgUrls())) {
            ((MyViewHolder) holder).mPlayerView.setVisibility(View.GONE);
            ((MyViewHolder) holder).home_item_img_rv.setVisibility(View.VISIBLE);
            ((MyViewHolder) holder).file_layout.setVisibility(View.GONE);

            // A new three-column layout manager and image adapter are made on each bind, so a
            // recycled row never keeps another record's images.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            ((MyViewHolder) holder).home_item_img_rv.setLayoutManager(gridLayoutManager);
            // parseImgs turns the image URL string into the list the grid shows; the cast fails
            // unless mContext is an Activity.
            HomeImageRvAdapter adapter = new HomeImageRvAdapter((Activity) mContext, model.parseImgs(model.getImgUrls()));
            ((MyViewHolder) holder).home_item_img_rv.setAdapter(adapter);
        } else if ((model.getFileModel()) != null && !StringUtil.isEmpty(model.getFileModel().getFileName())) {
            //文件
            ((MyViewHolder) holder).file_layout.setVisibility(View.VISIBLE);
            ((MyViewHolder) holder).mPlayerView.setVisibility(View.GONE);
            ((MyViewHolder) holder).home_item_img_rv.setVisibility(View.GONE);
            ((MyViewHolder) holder).file_name_tv.setText(model.getFileModel().getFileName());
            ((MyViewHolder) holder).file_size_tv.setText(model.getFileModel().getFileSize());
            // The icon is chosen by file name: PDF first, then Word. Otherwise the background
            // captured when the holder was built is put back, so a recycled row that showed a PDF
            // icon returns to the default.
            if (FileUtils.isPDFFile(model.getFileModel().getFileName())) {
                ((MyViewHolder) holder).file_type_iv.setBackgroundResource(R.mipmap.file_picker_pdf);
            } else if (FileUtils.isWordFile(model.getFileModel().getFileName())) {

                ((MyViewHolder) holder).file_type_iv.setBackgroundResource(R.mipmap.file_picker_word);
            } else {
                ((MyViewHolder) holder).file_type_iv.setBackgroundDrawable(((MyViewHolder) holder).file_type_default_bg);
            }

            ((MyViewHolder) holder).file_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHomeRecommendItemClickListener != null) {
                        // The URL is read from the record at click time, not at bind time.
                        mOnHomeRecommendItemClickListener.onHomeSchoolCircleFileClick(model.getFileModel().getFileUrl());
                    }
                }
            });
        } else {
            ((MyViewHolder) holder).mPlayerView.setVisibility(View.GONE);
            ((MyViewHolder) holder).home_item_img_rv.setVisibility(View.GONE);
            ((MyViewHolder) holder).file_layout.setVisibility(View.GONE);
        }

        ((MyViewHolder) holder).content_tv.setText(model.getContent());
        ((MyViewHolder) holder).time_tv.setText(Util.getTimeDistanceTodayDayCount(model.getCreateTime()));
        ((MyViewHolder) holder).read_count_tv.setText("阅" + model.getReadNum());
        ((MyViewHolder) holder).share_count_tv.setText("分享: " + model.getShareNum());

        //签收字段处理
        stopSigninAnim(((MyViewHolder) holder).sign_in_status_tv);
        // Any pulse left from a previous binding was stopped just above, before this visibility is
        // decided.
        if (model.parseWarnInfo() != null && mSchoolIdAndTypeModel != null) {
            ((MyViewHolder) holder).sign_in_status_tv.setVisibility(View.VISIBLE);

            // The poster always sees the statistics label, whatever their identity ids;
            // getMemberId must be non-null whenever a user id is stored.
            if (!StringUtil.isEmpty(SharedPreferencesUtil.getUserId()) && model.getMemberId().equals(SharedPreferencesUtil.getUserId())) {
                ((MyViewHolder) holder).sign_in_status_tv.setText("签收统计");
                ((MyViewHolder) holder).sign_in_status_tv.setTextColor(mContext.getResources().getColor(R.color.color_bule));
            } else {
                // Other viewers see the badge only when one of their identity ids appears in the
                // record's warn lists.
                if (getSignIfShow(model.parseWarnInfo(), mSchoolIdAndTypeModel)) {
                    ((MyViewHolder) holder).sign_in_status_tv.setVisibility(View.VISIBLE);
                    // A signed record shows a static blue label; an unsigned one uses the
                    // read_dot_bg color and pulses.
                    if (model.isSign()) {
                        ((MyViewHolder) holder).sign_in_status_tv.setText("已签收");
                        ((MyViewHolder) holder).sign_in_status_tv.setTextColor(mContext.getResources().getColor(R.color.color_bule));
                    } else {
                        ((MyViewHolder) holder).sign_in_status_tv.setText("未签收");
                        ((MyViewHolder) holder).sign_in_status_tv.setTextColor(mContext.getResources().getColor(R.color.read_dot_bg));
                        // Safe to call on a recycled view, since startSigninAnim cancels any set
                        // already in the tag.
                        startSigninAnim(((MyViewHolder) holder).sign_in_status_tv);
                    }
                } else {
                    ((MyViewHolder) holder).sign_in_status_tv.setVisibility(View.GONE);
                }
            }
        } else {
            ((MyViewHolder) holder).sign_in_status_tv.setVisibility(View.GONE);
        }

        //点赞和评论列表
        if (StringUtil.isEmpty(model.getLikeName()) && (model.getCommentList() == null || model.getCommentList().size() <= 0)) {
            ((MyViewHolder) holder).home_item_pinglun_layout.setVisibility(View.GONE);
        } else {
            ((MyViewHolder) holder).home_item_pinglun_layout.setVisibility(View.VISIBLE);
            // The divider appears only when both likes and comments exist. Likes alone or comments
            // alone leave it hidden, since there is nothing to separate.
            if (!StringUtil.isEmpty(model.getLikeName()) && model.getCommentList() != null && model.getCommentList().size() > 0) {
                ((MyViewHolder) holder).pinglun_divider_line.setVisibility(View.VISIBLE);
            } else {
                ((MyViewHolder) holder).pinglun_divider_line.setVisibility(View.GONE);
            }
            // The text is cleared when the section is hidden, so a recycled row carries no stale
            // names.
            if (!StringUtil.isEmpty(model.getLikeName())) {
                ((MyViewHolder) holder).item_zan_layout.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).item_zan_tv.setText(model.getLikeName());
            } else {
                ((MyViewHolder) holder).item_zan_tv.setText("");
                ((MyViewHolder) holder).item_zan_layout.setVisibility(View.GONE);
            }

            // Each row gets a fresh vertical list and comment adapter, built from the whole record
            // and its position.
            if (model.getCommentList() != null && model.getCommentList().size() > 0) {
                ((MyViewHolder) holder).home_item_pinglun_rv.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                ((MyViewHolder) holder).home_item_pinglun_rv.setLayoutManager(linearLayoutManager);
                HomeCommentRvAdapter pinglunAdapter = new HomeCommentRvAdapter(mContext, model,position);
                ((MyViewHolder) holder).home_item_pinglun_rv.setAdapter(pinglunAdapter);
                // Without this, comment clicks in this row go nowhere, even if a listener is set
                // later.
                if (mHomeCommentClickListener != null) {
                    pinglunAdapter.setHomeCommentClickListener(mHomeCommentClickListener);
                }
            } else {
                ((MyViewHolder) holder).home_item_pinglun_rv.setVisibility(View.GONE);
            }
        }

        ((MyViewHolder) holder).home_item_operate_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnHomeRecommendItemClickListener != null) {
                    // The row's operate layout is passed along so the callback can act on that
                    // view of this row.
                    mOnHomeRecommendItemClickListener.onHomeRecommendItemOperateClick(model, position, ((MyViewHolder) holder).home_school_circle_operate_layout);
                }
            }
        });

        ((MyViewHolder) holder).sign_in_status_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnHomeRecommendItemClickListener != null) {
                    mOnHomeRecommendItemClickListener.onSignInClick(model, position);
                }
            }
        });

        ((MyViewHolder) holder).home_recommend_item_more_img_rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnHomeRecommendItemClickListener != null) {
                    mOnHomeRecommendItemClickListener.onHomeSchoolCircleItemClick(model, position);
                }
            }
        });
    }

    /**
     * Returns true as soon as any id in any warn list equals an id in the viewer's student,
     * student-class, teacher, teacher-group, teacher-classify or headmaster lists; map keys are
     * ignored. For example, warn info {"k": ["c7"]} with studentClass ["c7"] gives true, and an
     * empty map gives false. getIdentity and each of its six lists must be non-null.
     */
    private boolean getSignIfShow(Map<String, List<String>> warnInfo, SchoolIdAndTypeModel schoolIdAndTypeModel) {
        SchoolIdAndTypeModel.IdentityModel identityModelTemp = schoolIdAndTypeModel.getIdentity();
        for (Map.Entry<String, List<String>> entry : warnInfo.entrySet()) {
            for (String warnId : entry.getValue()) {
                //根据学校或之类的id证明有权限显示签收
                for (String s : identityModelTemp.getStudent()) {
                    if (warnId.equals(s)) {
                        return true;
                    }
                }
                for (String s : identityModelTemp.getStudentClass()) {
                    if (warnId.equals(s)) {
                        return true;
                    }
                }
                for (String s : identityModelTemp.getTeacher()) {
                    if (warnId.equals(s)) {
                        return true;
                    }
                }
                for (String s : identityModelTemp.getTeacherGroup()) {
                    if (warnId.equals(s)) {
                        return true;
                    }
                }
                for (String s : identityModelTemp.getTeacherClassify()) {
                    if (warnId.equals(s)) {
                        return true;
                    }
                }
                for (String s : identityModelTemp.getTeacherHeadmaster()) {
                    if (warnId.equals(s)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Each axis scales 1.0 down to 0.8 and back, one second per cycle, repeated 1000 times, so the
     * pulse lasts about 1000 seconds unless it is stopped. The set's own duration also sets each
     * child to one second. It is stored in the view's tag so that stopSigninAnim, or the next
     * start, can find and cancel it.
     */
    public void startSigninAnim(final TextView sign_in_status_tv) {
        stopSigninAnim(sign_in_status_tv);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(sign_in_status_tv, "scaleX", 1.0f, 0.8f, 1.0f);
        scaleX.setRepeatMode(ValueAnimator.INFINITE);
        scaleX.setRepeatCount(1000);
        scaleX.setDuration(1000L);
        ObjectAnimator scaley = ObjectAnimator.ofFloat(sign_in_status_tv, "scaleY", 1.0f, 0.8f, 1.0f);
        scaley.setRepeatMode(ValueAnimator.INFINITE);
        scaley.setRepeatCount(1000);
        scaley.setDuration(1000L);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(scaleX, scaley);
        animSet.setDuration(1000L).start();
        sign_in_status_tv.setTag(animSet);
    }

    /**
     * Cancelling leaves the view at whatever scale it had mid-pulse, so both axes are reset to 1.0
     * afterwards. The tag is cleared only when it holds an AnimatorSet, so other tag values are
     * left alone.
     */
    private void stopSigninAnim(TextView sign_in_status_tv) {
        Object tag = sign_in_status_tv.getTag();
        if (tag instanceof AnimatorSet) {
            ((AnimatorSet) tag).cancel();
            sign_in_status_tv.setTag(null);
        }
        sign_in_status_tv.setScaleX(1.0f);
        sign_in_status_tv.setScaleY(1.0f);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Not a static class, because it reads mContext to load the font.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView mLogoIv;
        TextView title_tv;
        TextView zhiwu_tv;
        TextView school_bumen_tv;
        TextView type_tv;
        TextView content_tv;
        RecyclerView home_item_img_rv;
        XftVideoPlayerNew mPlayerView;
        LinearLayout file_layout;
        TextView file_name_tv;
        TextView file_size_tv;
        ImageView file_type_iv;
        /**
         * Captured from the inflated layout before any binding changes it, so the file branch can
         * restore the default icon.
         */
        Drawable file_type_default_bg;
        TextView time_tv;
        TextView read_count_tv;
        TextView share_count_tv;
        TextView sign_in_status_tv;
        ImageView home_item_operate_tv;
        LinearLayout home_school_circle_operate_layout;
        LinearLayout home_item_pinglun_layout;
        LinearLayout item_zan_layout;
        TextView item_zan_tv;
        RecyclerView home_item_pinglun_rv;
        View pinglun_divider_line;

        LinearLayout home_recommend_item_more_img_rootView;

        public MyViewHolder(View itemView) {
            super(itemView);

            home_recommend_item_more_img_rootView = (LinearLayout) itemView.findViewById(R.id.home_recommend_item_more_img_rootView);

            mLogoIv = (ImageView) itemView.findViewById(R.id.item_logo_iv);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            zhiwu_tv = (TextView) itemView.findViewById(R.id.zhiwu_tv);
            school_bumen_tv = (TextView) itemView.findViewById(R.id.school_bumen_tv);
            type_tv = (TextView) itemView.findViewById(R.id.type_tv);
            content_tv = (TextView) itemView.findViewById(R.id.content_tv);
            home_item_img_rv = (RecyclerView) itemView.findViewById(R.id.home_item_img_rv);
            mPlayerView = (XftVideoPlayerNew) itemView.findViewById(R.id.home_recommend_item_video_player);
            file_layout = (LinearLayout) itemView.findViewById(R.id.home_item_file_layout);
            file_name_tv = (TextView) file_layout.findViewById(R.id.file_name_tv);
            file_size_tv = (TextView) file_layout.findViewById(R.id.file_size_tv);
            file_type_iv = (ImageView) file_layout.findViewById(R.id.file_type_iv);
            file_type_default_bg = file_type_iv.getBackground();
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
            read_count_tv = (TextView) itemView.findViewById(R.id.read_count_tv);
            share_count_tv = (TextView) itemView.findViewById(R.id.share_count_tv);
            sign_in_status_tv = (TextView) itemView.findViewById(R.id.sign_in_status_tv);
            home_item_operate_tv = (ImageView) itemView.findViewById(R.id.home_item_operate_tv);
            home_school_circle_operate_layout = (LinearLayout) itemView.findViewById(R.id.home_school_circle_operate_layout);
            home_item_pinglun_layout = (LinearLayout) itemView.findViewById(R.id.home_item_pinglun_layout);
            item_zan_layout = (LinearLayout) itemView.findViewById(R.id.item_zan_layout);
            item_zan_tv = (TextView) itemView.findViewById(R.id.item_zan_tv);
            home_item_pinglun_rv = (RecyclerView) itemView.findViewById(R.id.home_item_pinglun_rv);
            pinglun_divider_line = (View) itemView.findViewById(R.id.pinglun_divider_line);

            //设置字体
            Typeface mtypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/pf.ttf");
            // The typeface is loaded from assets once per holder creation and applied to the
            // content and likes text only.
            content_tv.setTypeface(mtypeface);
            item_zan_tv.setTypeface(mtypeface);

            if (BuildConfig.DEBUG_MODEL) {
            }

        }
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * the adapter; msg.obj must be the badge TextView. START_ANIM starts the pulse. SET_TEXT swaps
     * the label between "未签收" and "请确认" and leaves any other text as it is.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            TextView signInTextView = (TextView) msg.obj;
            switch (msg.what) {
                case START_ANIM:
                    startSigninAnim(signInTextView);
                    break;
                case SET_TEXT:
                    if (signInTextView.getText().toString().equals("未签收")) {
                        signInTextView.setText("请确认");
                    } else if (signInTextView.getText().toString().equals("请确认")) {
                        signInTextView.setText("未签收");
                    }
                    break;
            }
        }
    };
    /**
     * Message codes read from msg.what by mHandler.
     */
    private static final int START_ANIM = 0x01;
    private static final int SET_TEXT = 0x02;

    public void setHomeCommentClickListener(HomeCommentRvAdapter.HomeCommentClickListener homeCommentClickListener) {
        mHomeCommentClickListener = homeCommentClickListener;
    }

    /**
     * A single listener for all row clicks; until it is set, every click handler checks for null
     * and does nothing.
     */
    private OnHomeRecommendItemClickListener mOnHomeRecommendItemClickListener;

    /**
     * Each callback is fired by a click in a bound row and receives that row's record and
     * bind-time position, except the file callback, which gets only the file URL.
     */
    public interface OnHomeRecommendItemClickListener {
        void onHomeRecommendItemOperateClick(HomeSchoolCircleModel.MomentsRecord momentsRecord, int position, View view);

        void onHomeSchoolCircleFileClick(String fileUrl);

        void onHomeSchoolCircleItemClick(HomeSchoolCircleModel.MomentsRecord momentsRecord, int position);

        void onSignInClick(HomeSchoolCircleModel.MomentsRecord momentsRecord, int position);

        void onSchoolNameClick(HomeSchoolCircleModel.MomentsRecord momentsRecord, int position);
    }

    public void setOnHomeRecommendItemClickListener(OnHomeRecommendItemClickListener onHomeRecommendItemClickListener) {
        mOnHomeRecommendItemClickListener = onHomeRecommendItemClickListener;
    }
}
