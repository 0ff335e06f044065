/*
 * Binds each HomeworkListItem in a caller-owned list to one homework_list_item row: a
 * one-character subject tag, the name with "作业" appended, expandable content, an image grid, a
 * video player, file and voice links, class and time text, three tinted count labels, and edit and
 * delete actions. Image taps come back from each row's ImageRvAdapter through onClick(List, int),
 * and most other row actions go to onHomeworkStateClick with one of the HOMEWORK_STATE_* codes;
 * all of them pass through the single OnClickListener set by setOnClickListener. The content's
 * open or closed state is written back to the item, so it survives view recycling.
 */
package io.dcloud.H52B115D0.homework.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.model.HomeworkListItem;
import io.dcloud.H52B115D0.homework.utils.Utils;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.utils.ScreenUtil;
import io.dcloud.H52B115D0.videoCover.VideoCoverLoader;
import io.dcloud.H52B115D0.views.ExpandableTextView;

import java.util.List;
import java.util.Map;

/**
 * 老师发布列表展示的adapter
 */
public class HomeWorkListRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ImageRvAdapter.OnItemClickListener, XftVideoPlayerNew.XftVideoPlayerListener {

    /**
     * Must be an Activity rather than any Context, because onBindViewHolder reads the screen width
     * through getWindowManager(); it also supplies resources and colors.
     */
    private Activity context;
    /**
     * Stored as given, so getItemCount and onBindViewHolder read the caller's list directly and
     * the caller must notify the adapter after changing it.
     */
    private List<HomeworkListItem> mList;
    private int mPosition = 0;
    private OnItemClickListener itemClickListener;
    /**
     * The one outward channel for image, video, file, voice, count, edit and delete taps; when it
     * is null those taps are dropped without effect.
     */
    private OnClickListener clickListener;



    //作业展示列表上的状态点击，分别跳转到对应的页面
    public static final int HOMEWORK_STATE_YITIJIAO = 0; //已提交作业，跳转到老师作业管理详情
    /**
     * These codes are sent as stateType to onHomeworkStateClick; with 0, 1, 2, 8 and 9 the second
     * argument is the homework id, with 4 it is the stored file path and with 5 the voice value.
     */
    public static final int HOMEWORK_STATE_WEITIJIAO = 1; //未交作业，跳转到老师作业管理详情

    public static final int HOMEWORK_STATE_YIPIGAI = 2; //已批改页面，跳转到老师作业管理详情
    public static final int HOMEWORK_STATE_VIDEO = 3; //播放视频
    public static final int HOMEWORK_STATE_FILE = 4; //播放文件
    public static final int HOMEWORK_STATE_VOICE = 5; //播放语音

    public static final int HOMEWORK_STATE_CORRECT = 6;    //批改作业
    public static final int HOMEWORK_STATE_WITHDRAW = 7;    //查看已批作业
    public static final int HOMEWORK_STATE_EDIT = 8;    //编辑作业
    public static final int HOMEWORK_STATE_DELETE = 9;    //删除作业


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public HomeWorkListRvAdapter(Activity context, List<HomeworkListItem> list) {
        this.context = context;
        this.mList = list;
    }


    /**
     * 点击图片查看图片
     *
     * @param list
     * @param position
     */
    @Override
    public void onClick(List<String> list, int position) {
        if (clickListener != null) {
            clickListener.onHomeworkImagesClick(list, position);
        }
    }


    /**
     * 点击视频播放器
     *
     * @param videoPlayer
     */
    @Override
    public void onVideoPlayerShow(XftVideoPlayerNew videoPlayer) {
        // Part of XftVideoPlayerListener; passes the player instance on to the host unchanged.
        if (clickListener != null) {
            clickListener.onVideoPlayerShow(videoPlayer);
        }
    }


    /**
     * 获取视频封面尺寸
     */
    @Override
    public void onGetVideoCover(float width, float height) {

    }

    /**
     * 点击视频全屏播放
     */
    @Override
    public void onVideoFullScreenClick() {

    }

    /**
     * 获取视频截图
     */
    @Override
    public void onGetVideoPicture(boolean isSucess, String path) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the root layout params from the item XML apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homework_list_item, parent, false);

        // There is one view type, so viewType is ignored and every row uses the same holder.
        return new ViewHolder(view);
    }


    /**
     * 绑定作业列表布局数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //得到需要绑定数据的item实体类
        final HomeworkListItem item = mList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        //布置标签
        if (TextUtils.isEmpty(item.getSubject())) {
            // INVISIBLE rather than GONE keeps the tag's space in the layout.
            viewHolder.tagTv.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tagTv.setVisibility(View.VISIBLE);
            // Only the first character of the subject is shown, e.g. a subject "数学" gives "数", and
            // that same character is passed to Utils.getHomeworkTag to choose the background
            // resource.
            String tag = item.getSubject().substring(0, 1);
            viewHolder.tagTv.setText(tag);
            viewHolder.tagTv.setBackgroundResource(Utils.getHomeworkTag(tag));
        }
        //布置作业名字，在后面加“作业”两个字
        viewHolder.nameTv.setText(item.getParseName() + "作业");
        //布置作业内容
        //获取屏幕并设置ExpandableTextView宽度，宽度减去20dp是左边距（10dp）+右边距（10dp）
        int width = context.getWindowManager().getDefaultDisplay().getWidth();
        viewHolder.descTv.initWidth(width - ScreenUtil.dp2px(context, 20));
        viewHolder.descTv.setHasAnimation(false);
        viewHolder.descTv.setCloseInNewLine(true);
        viewHolder.descTv.setOpenSuffixColor(context.getResources().getColor(R.color.colorAccent));
        viewHolder.descTv.setCloseSuffixColor(context.getResources().getColor(R.color.colorAccent));
        // Passing item.isExpand() restores the item's own open or closed state when a recycled row
        // is rebound; the callback below writes each toggle back into the item, so the state lives
        // in the model and not in the reused view.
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
        //布置图片
        if (item.parseImgs(item.getImgs()) != null && item.parseImgs(item.getImgs()).size() > 0) {
            viewHolder.imgRv.setVisibility(View.VISIBLE);
            GridLayoutManager manager = new GridLayoutManager(context, 4);
            viewHolder.imgRv.setLayoutManager(manager);
            ImageRvAdapter adapter = new ImageRvAdapter(context, item.parseImgs(item.getImgs()));
            adapter.setItemClickListener(this);
            viewHolder.imgRv.setAdapter(adapter);
        } else {
            viewHolder.imgRv.setVisibility(View.GONE);
        }
        //布置视频
        Map<String, String> videoMap = item.paseVideoUrl(item.getVideoUrl());
        // paseVideoUrl must return a non-null map here, since size() is called on it directly;
        // each entry's key goes to setPlayData with its value, and the value also serves as the
        // cover source. With several entries the loop rebinds the same player, so the entry
        // iterated last is what remains.
        if (videoMap.size() > 0) {
            for (String key : videoMap.keySet()) {
                viewHolder.videoPlayer.setPlayData(key, videoMap.get(key));
                VideoCoverLoader.loadVideoCover(context, viewHolder.videoPlayer.getBackgroundIv(), videoMap.get(key));
                viewHolder.videoPlayer.showCustomControler();
            }
            viewHolder.videoPlayer.setVisibility(View.VISIBLE);
        } else {
            item.setVideoPathUrl("");
            viewHolder.videoPlayer.setVisibility(View.GONE);
        }
        //布置文件
        Map<String, String> fileMap = item.paseVideoUrl(item.getFile());
        // The file field goes through the same map parser as the video: the key is shown as the
        // file's label and the value is stored on the item as its path, the last entry iterated
        // winning if there are several. The click handler reads that stored path at tap time.
        if (fileMap.size() > 0) {
            for (String key : fileMap.keySet()) {
                viewHolder.fileTv.setText(key);
                item.setFilePathUrl(fileMap.get(key));
            }
            viewHolder.fileTv.setVisibility(View.VISIBLE);
            viewHolder.fileTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onHomeworkStateClick(HOMEWORK_STATE_FILE, item.getFilePathUrl().toString(),item);
                    }
                }
            });
        } else {
            item.setFilePathUrl("");
            viewHolder.fileTv.setVisibility(View.GONE);
        }

        //布置音频
        if (TextUtils.isEmpty(item.getVoice())) {
            viewHolder.voiceTv.setVisibility(View.GONE);
        } else {
            // The voice field is sent to the host as is with HOMEWORK_STATE_VOICE; unlike the file
            // and video fields it is not parsed here.
            viewHolder.voiceTv.setVisibility(View.VISIBLE);
            viewHolder.voiceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onHomeworkStateClick(HOMEWORK_STATE_VOICE, item.getVoice(),item);
                    }
                }
            });
        }
        //布置班级、时间、学生数量
        viewHolder.buzhibanjiTv.setText(TextUtils.isEmpty(item.getClassName()) ? "" : item.getClassName());
        viewHolder.buzhishijianTv.setText(item.getCreateTime());
        viewHolder.xueshengshuTv.setText(String.format(context.getResources().getString(R.string.unassign_count), item.getStudentNum()));
        //已交作业数点击跳转
        SpannableString yijiao = new SpannableString(String.format(context.getResources().getString(R.string.yijiaozuoye), item.getNoCorrectNum()));
        yijiao.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_titlebar_bg)), 3, yijiao.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        viewHolder.yijiaozuoyeTv.setText(yijiao);
        viewHolder.yijiaozuoyeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // Passes the homework id together with the row's item; the other count labels
                    // and the edit and delete actions follow the same pattern with their own
                    // codes.
                    clickListener.onHomeworkStateClick(HOMEWORK_STATE_YITIJIAO, item.getId(),item);
                }
            }
        });
        //未交作业数点击跳转
        SpannableString weijiao = new SpannableString(String.format(context.getResources().getString(R.string.weijiaozuoye), item.getNoSubmitNum()));
        // Same scheme as the label above, but the tint starts at index 4, so the formatted text
        // must be at least four characters long.
        weijiao.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_titlebar_bg)), 4, weijiao.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        viewHolder.weijiaozuoyeTv.setText(weijiao);
        viewHolder.weijiaozuoyeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onHomeworkStateClick(HOMEWORK_STATE_WEITIJIAO, item.getId(),item);
                }
            }
        });
        //已批改作业数点击跳转
        SpannableString yipigai = new SpannableString(String.format(context.getResources().getString(R.string.yipigai), item.getCorrectNum()));
        // Uses getCorrectNum() and tints from index 3, like the first count label.
        yipigai.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_titlebar_bg)), 3, yipigai.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        viewHolder.yipigaiTv.setText(yipigai);
        viewHolder.yipigaiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onHomeworkStateClick(HOMEWORK_STATE_YIPIGAI, item.getId(),item);
                }
            }
        });
        //编辑作业 可以编辑时显示，其他隐藏
        if (item.isCanUpdated()){
            viewHolder.homework_list_item_edit_tv.setVisibility(View.VISIBLE);
        }else {
            viewHolder.homework_list_item_edit_tv.setVisibility(View.INVISIBLE);
        }
        viewHolder.homework_list_item_edit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onHomeworkStateClick(HomeWorkListRvAdapter.HOMEWORK_STATE_EDIT, item.getId(),item);
                }
            }
        });

        //删除作业
        viewHolder.homework_list_item_delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onHomeworkStateClick(HomeWorkListRvAdapter.HOMEWORK_STATE_DELETE, item.getId(),item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    /**
     * Looks up the child views once per inflated row so each later bind reuses the references.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout homework_list_item_layout;
        //标签、作业名字
        public TextView tagTv, nameTv;
        //作业内容
        public ExpandableTextView descTv;
        //图片
        public RecyclerView imgRv;
        //视频、文件、语音
        public XftVideoPlayerNew videoPlayer;
        public TextView videoTv, fileTv, voiceTv;
        //作业布置班级信息，作业时间，参与作业总人数
        public TextView buzhibanjiTv, buzhishijianTv, xueshengshuTv;
        //提交作业人数，未提交作业人数，已批改作业人数
        public TextView yijiaozuoyeTv, weijiaozuoyeTv, yipigaiTv;
        //编辑作业，删除作业
        public TextView homework_list_item_edit_tv, homework_list_item_delete_tv;

        public ViewHolder(final View itemView) {
            super(itemView);
            homework_list_item_layout = itemView.findViewById(R.id.homework_list_item_layout);
            tagTv = itemView.findViewById(R.id.homework_list_item_tag_tv);
            nameTv = itemView.findViewById(R.id.homework_list_item_name_tv);
            descTv = itemView.findViewById(R.id.homework_list_item_desc_tv);
            imgRv = itemView.findViewById(R.id.homework_list_img_rv);
            videoPlayer = itemView.findViewById(R.id.homework_list_item_videoplayer);
            videoTv = itemView.findViewById(R.id.homework_list_item_video_tv);
            fileTv = itemView.findViewById(R.id.homework_list_item_file_tv);
            voiceTv = itemView.findViewById(R.id.homework_list_item_voice_tv);
            buzhibanjiTv = itemView.findViewById(R.id.homework_list_item_buzhibanji_tv);
            buzhishijianTv = itemView.findViewById(R.id.homework_list_item_buzhishijian_tv);
            xueshengshuTv = itemView.findViewById(R.id.homework_list_item_xueshengshu_tv);
            yijiaozuoyeTv = itemView.findViewById(R.id.homework_list_item_yijiaozuoye_tv);
            weijiaozuoyeTv = itemView.findViewById(R.id.homework_list_item_weijiaozuoye_tv);
            yipigaiTv = itemView.findViewById(R.id.homework_list_item_yipigai_tv);
            homework_list_item_edit_tv = itemView.findViewById(R.id.homework_list_item_edit_tv);
            homework_list_item_delete_tv = itemView.findViewById(R.id.homework_list_item_delete_tv);
        }
    }

    public interface OnItemClickListener {
        void onClick(HomeworkListItem homeworkListItem);
    }

    /**
     * Implemented by the host to receive row actions; in onHomeworkStateClick the id parameter
     * carries the homework id, the file path or the voice value, depending on stateType.
     */
    public interface OnClickListener {
        void onHomeworkImagesClick(List<String> imgList, int pos);

        void onVideoPlayerShow(XftVideoPlayerNew videoPlayer);

        void onHomeworkStateClick(int stateType, String id,HomeworkListItem item);
    }
}
