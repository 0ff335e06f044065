/*
 * Binds each parent-side homework item into a card: subject tag and dated title, a
 * correction-state button, an expandable description, an image grid, a video player, a file link
 * and a voice link, plus the teacher name and assign time. Every tap that matters goes out through
 * one OnClickListener. The file, voice and operate buttons pass a HOMEWORK_STATE_* code. Image
 * taps come back from each row's nested ImageRvAdapter, and player events come from
 * XftVideoPlayerNew, and this adapter relays both. The expanded state of the description is stored
 * on the item model so a rebound row reopens as it was left.
 */
package io.dcloud.H52B115D0.homework.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.model.ParentalHomeworkListItem;
import io.dcloud.H52B115D0.homework.utils.Utils;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.utils.ScreenUtil;
import io.dcloud.H52B115D0.videoCover.VideoCoverLoader;
import io.dcloud.H52B115D0.views.ExpandableTextView;

import java.util.List;
import java.util.Map;

/**
 * 家长作业列表适配器
 */

public class ParentalHomeWorkListRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ImageRvAdapter.OnItemClickListener, XftVideoPlayerNew.XftVideoPlayerListener {

    /**
     * Used both for resources and for the window manager that gives the display width in
     * onBindViewHolder, which is why an Activity is needed here rather than a plain Context.
     */
    private Activity context;
    /**
     * Held by reference, so changes the caller makes to this list show up once the adapter is
     * notified.
     */
    private List<ParentalHomeworkListItem> mList;
    /**
     * 0：操作按钮（提交作业 或 查看批改）
     * 1：视频
     * 2：文件
     * 3：语音
     */
    public static final int HOMEWORK_STATE_OPERATE = 0;
    public static final int HOMEWORK_STATE_VIDEO = 1;
    public static final int HOMEWORK_STATE_FILE = 2;
    public static final int HOMEWORK_STATE_VOICE = 3;

    /**
     * Position callback registered through setItemClickListener.
     */
    public interface OnItemClickListener {
        void onClick(int pos);
    }

    /**
     * Single outlet for row actions. onHomeworkStateClick gets a file path or voice value with a
     * null item for the file and voice codes, and the item id with the item itself for
     * HOMEWORK_STATE_OPERATE.
     */
    public interface OnClickListener {
        void onHomeworkStateClick(int state, String urlstr, ParentalHomeworkListItem item);

        void onHomeworkImagesClick(List<String> list, int pos);

        void onVideoPlayerShow(XftVideoPlayerNew data);
    }

    /**
     * Called by the ImageRvAdapter set up in onBindViewHolder, which registers this adapter as its
     * listener. The full image list and the tapped index are passed on unchanged.
     */
    @Override
    public void onClick(List<String> list, int pos) {
        if (this.clickListener != null) {
            this.clickListener.onHomeworkImagesClick(list, pos);
        }
    }

    /**
     * Relays the player to the host, which decides how to show it.
     */
    @Override
    public void onVideoPlayerShow(XftVideoPlayerNew data) {
        if (this.clickListener != null) {
            this.clickListener.onVideoPlayerShow(data);
        }
    }

    /**
     * The remaining player callbacks are required by the interface and do nothing in this adapter.
     */
    @Override
    public void onGetVideoPicture(boolean result, String path) {
    }

    @Override
    public void onGetVideoCover(float currProgress, float speed) {

    }

    @Override
    public void onVideoFullScreenClick() {

    }

    /**
     * Position value kept for callers through getmPosition and setmPosition.
     */
    private int mPosition = 0;

    private OnItemClickListener itemClickListener;

    private OnClickListener clickListener;

    String state;

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    public ParentalHomeWorkListRvAdapter(Activity context, List<ParentalHomeworkListItem> list, String state) {
        this.context = context;
        this.mList = list;
        this.state = state;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.parental_homework_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this class's ViewHolder.
        final ParentalHomeworkListItem item = mList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        //标签
        if (!TextUtils.isEmpty(item.getSubject())) {
            // The tag is the first character of the subject. For example, "Math" gives "M", and
            // Utils.getHomeworkTag maps that character to the background resource.
            String tag = item.getSubject().substring(0, 1);
            viewHolder.tagTv.setVisibility(View.VISIBLE);
            viewHolder.tagTv.setText(tag);
            viewHolder.tagTv.setBackgroundResource(Utils.getHomeworkTag(tag));

            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(item.getTimeStamp() + "")) {
                builder.append(Utils.getDateToMonthDay(item.getTimeStamp()));
            }
            // The title reads as the month-day of the timestamp, a space, then the subject, for
            // example "03-14 Math".
            builder.append(" " + item.getSubject());
            viewHolder.nameTv.setText(builder);
        } else {
            // INVISIBLE rather than GONE keeps the tag's space, so the row layout does not shift
            // when the subject is empty.
            viewHolder.tagTv.setVisibility(View.INVISIBLE);
            viewHolder.nameTv.setText("");
        }

        //批改状态
        if (!TextUtils.isEmpty(item.getJxtHomeworkRecord().getTeacherUpdateTime())) {
            viewHolder.operateTv.setText(context.getResources().getString(R.string.homework_operate_lookcorrect));
            viewHolder.operateTv.setTextColor(context.getResources().getColor(R.color.dashangxianhua));
        } else {
            if(item.getJxtHomeworkRecord().getStatus().equals("2")) {
                viewHolder.operateTv.setText(context.getResources().getString(R.string.homework_operate_weicorrect));
                viewHolder.operateTv.setTextColor(context.getResources().getColor(R.color.common_yellow));
            }else{
                viewHolder.operateTv.setText(context.getResources().getString(R.string.homework_operate_submit));
                viewHolder.operateTv.setTextColor(context.getResources().getColor(R.color.common_titlebar_bg));
            }
        }

        // The description width is the display width less 20dp. For example, a 1080px screen at
        // density 3 gives 1080 - 60 = 1020px.
        int textWidth = context.getWindowManager().getDefaultDisplay().getWidth() - ScreenUtil.dp2px(context, 20.0F);
        viewHolder.descTv.initWidth(textWidth);
        viewHolder.descTv.setHasAnimation(false);
        viewHolder.descTv.setCloseInNewLine(true);
        viewHolder.descTv.setOpenSuffixColor(context.getResources().getColor(R.color.colorAccent));
        viewHolder.descTv.setCloseSuffixColor(context.getResources().getColor(R.color.colorAccent));
        // The expanded flag is read from the model, and the callbacks below write it back, so a
        // recycled row that rebinds the same item keeps it open or closed.
        viewHolder.descTv.setOriginalText(item.getContent(), item.isExpand());
        viewHolder.descTv.setOpenAndCloseCallback(new ExpandableTextView.OpenAndCloseCallback() {
            @Override
            public void onOpen() {
                item.setExpand(true);
            }

            @Override
            public void onClose() {
                item.setExpand(false);
            }
        });

        //图片
        List<String> imgList = item.parseImgs(item.getImgs());
        if (imgList != null && imgList.size() > 0) {
            viewHolder.imgRv.setVisibility(View.VISIBLE);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
            viewHolder.imgRv.setLayoutManager(layoutManager);
            ImageRvAdapter adapter = new ImageRvAdapter(context, imgList);
            adapter.setItemClickListener(this);
            viewHolder.imgRv.setAdapter(adapter);
        } else {
            viewHolder.imgRv.setVisibility(View.GONE);
        }

        //视频
        Map<String, String> videoMap = item.paseVideoUrl(item.getVideoUrl());
        if (videoMap.size() > 0) {
            // Each map entry is applied to the same player in turn, so with several entries the
            // one iterated last is what the player keeps.
            for (String str : videoMap.keySet()) {
                viewHolder.videoPlayer.setPlayData(str, videoMap.get(str));
                VideoCoverLoader.loadVideoCover(context, viewHolder.videoPlayer.getBackgroundIv(), videoMap.get(str));
                viewHolder.videoPlayer.showCustomControler();
            }
            viewHolder.videoPlayer.setVisibility(View.VISIBLE);
        } else {
            // With no video, the item's video path is cleared to an empty string.
            item.setVideoPathUrl("");
            viewHolder.videoPlayer.setVisibility(View.GONE);
        }

        //文件
        Map<String, String> fileMap = item.paseVideoUrl(item.getFile());
        if (fileMap.size() > 0) {
            // The key becomes the visible file label and the value is stored as the item's file
            // path. As with video, the last entry iterated wins.
            for (String str : fileMap.keySet()) {
                viewHolder.fileTv.setText(str);
                item.setFilePathUrl(fileMap.get(str));
            }

            viewHolder.fileTv.setVisibility(View.VISIBLE);
            // The click reads the path from the item when tapped, not at bind time.
            viewHolder.fileTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onHomeworkStateClick(HOMEWORK_STATE_FILE, item.getFilePathUrl().toString(), null);
                    }
                }
            });
        } else {
            // With no file, the stored path is reset to an empty string and the link is hidden.
            item.setFilePathUrl("");
            viewHolder.fileTv.setVisibility(View.GONE);
        }

        //语音
        if (item.getVoice() != null && !TextUtils.isEmpty(item.getVoice())) {
            viewHolder.voiceTv.setVisibility(View.VISIBLE);
            viewHolder.voiceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onHomeworkStateClick(HOMEWORK_STATE_VOICE, item.getVoice().toString(), null);
                    }
                }
            });
        } else {
            viewHolder.voiceTv.setVisibility(View.GONE);
        }

        //教师名字
        if (item.getTeacher() != null && !TextUtils.isEmpty(item.getTeacher().getTeacherName()))
            viewHolder.teacherNameTv.setText(item.getTeacher().getTeacherName());
        else
            viewHolder.teacherNameTv.setText("");

        //作业布置时间
        viewHolder.timeTv.setText(String.format(context.getResources().getString(R.string.assign_time), item.getCreateTime()));

        //家长作业列表执行操作按钮
        viewHolder.operateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onHomeworkStateClick(HOMEWORK_STATE_OPERATE, item.getId(), item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up all row views once, when the holder is created, so binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tagTv;
        public TextView nameTv;
        public TextView operateTv;
        public ExpandableTextView descTv;
        public RecyclerView imgRv;
        public XftVideoPlayerNew videoPlayer;
        public TextView fileTv;
        public TextView voiceTv;
        public TextView teacherNameTv;
        public TextView timeTv;

        public ViewHolder(View view) {
            super(view);

            tagTv = (TextView) view.findViewById(R.id.homework_list_item_tag_tv);
            nameTv = (TextView) view.findViewById(R.id.homework_list_item_name_tv);
            operateTv = (TextView) view.findViewById(R.id.homework_list_item_operate_tv);
            descTv = (ExpandableTextView) view.findViewById(R.id.homework_list_item_desc_tv);
            imgRv = (RecyclerView) view.findViewById(R.id.homework_list_img_rv);
            videoPlayer = (XftVideoPlayerNew) view.findViewById(R.id.homework_list_item_videoplayer);
            fileTv = (TextView) view.findViewById(R.id.homework_list_item_file_tv);
            voiceTv = (TextView) view.findViewById(R.id.homework_list_item_voice_tv);
            teacherNameTv = (TextView) view.findViewById(R.id.parental_homework_list_item_teacher_name_tv);
            timeTv = (TextView) view.findViewById(R.id.parental_homework_list_item_assign_time_tv);
        }
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int pos) {
        mPosition = pos;
    }
}
