/*
 * Shows the media picked for a homework submission as thumbnails, followed by one extra "add"
 * tile. The list holds media paths, and getItemCount adds one, so the final position always uses
 * the second view type. The add tile shows a photo or video hint only while the list is empty and
 * the hint is not hidden. It hides its add button once mediaType and the list size say nothing
 * more may be added. Thumbnail taps and delete taps go to OnItemClickListener, and add taps go to
 * a plain View.OnClickListener with the view tagged by this adapter's tag.
 */
package io.dcloud.H52B115D0.homework.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.util.ELog;
import io.dcloud.H52B115D0.utils.GlideUtil;

import java.util.ArrayList;

public class PhotoRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_ONE = 1;
    private static final int ITEM_TYPE_TWO = 2;
    private Activity context;
    private ArrayList<String> mList;
    private final LayoutInflater inflater;
    /**
     * Read only by the add tile: 2 always blocks adding, 1 blocks at 12 items and 3 blocks at 1
     * item.
     */
    private int mediaType;//1：所有图片 ；2：视频；3：语音
    /**
     * Switches the empty-list hint from the photo text to the video text.
     */
    boolean mChooseVideo = false;//选择视频
    /**
     * Once set, the hint stays hidden whatever the list size.
     */
    boolean isTipHide = false;
    private String mTag;

    public interface OnItemClickListener {
        void onClick(int pos);

        void onDelMeda(int pos);
    }

    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private View.OnClickListener listener;

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 隐藏tip
     */
    public void setTipHide() {
        isTipHide = true;
    }

    public void setChooseVideo() {
        mChooseVideo = true;
    }

    /**
     * The list is held by reference, so addMoreItem also grows the caller's list.
     */
    public PhotoRvAdapter(Activity context, ArrayList<String> list, String tag) {
        this.context = context;
        this.mList = list;
        inflater = LayoutInflater.from(context);
        this.mTag = tag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Applies 20px left and right padding to the RecyclerView each time a holder is created.
        parent.setPadding(20, 0, 20, 0);
        switch (viewType) {
            case ITEM_TYPE_ONE:
                return new MyHolder(inflater.inflate(R.layout.choose_photo_item, parent, false));
            case ITEM_TYPE_TWO:
                return new MyTWOHolder(inflater.inflate(R.layout.choose_photo_two_item, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            bindItemMyHolder((MyHolder) holder, position);
        } else if (holder instanceof MyTWOHolder) {
            bindItemTWOMyHolder((MyTWOHolder) holder, position);
        }
    }

    /**
     * 绑定最后一个item
     *
     * @param holder
     * @param position
     */
    private void bindItemTWOMyHolder(MyTWOHolder holder, int position) {
        ELog.e("Adapter", listSize() + "medias type" + mediaType);
        //隐藏时直接隐藏
        if (isTipHide || listSize() > 0) {
            holder.mediaTipLayout.setVisibility(View.GONE);
        } else {
            holder.mediaTipLayout.setVisibility(View.VISIBLE);
            if (!mChooseVideo) {
                holder.mediaTipTitleTv.setText(context.getResources().getString(R.string.zhaopian));
                holder.mediaTipContentTv.setText(context.getResources().getString(R.string.dianjipaizhaohuoxuanzetupian));
            } else {
                holder.mediaTipTitleTv.setText(context.getResources().getString(R.string.shipin));
                holder.mediaTipContentTv.setText(context.getResources().getString(R.string.dianjipaishehuoxuanzeshipin));
            }
        }

        /**
         * 不可选择图片：
         * 1、视频已选择
         * 2、语音已选择
         * 3、图片数量达到12张
         */
        if (mediaType == 2 || (listSize() >= 12 && mediaType == 1) || (listSize() == 1 && mediaType == 3))
            holder.imageview2.setVisibility(View.GONE);
        else
            holder.imageview2.setVisibility(View.VISIBLE);
        holder.imageview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The clicked view carries mTag, so the listener can tell which adapter the
                    // tap came from.
                    v.setTag(mTag);
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * 绑定每个item
     *
     * @param holder
     * @param position
     */
    private void bindItemMyHolder(MyHolder holder, final int position) {

        // Only the first 12 thumbnails are bound, matching the 12-image limit on the add tile.
        if (position < 12) {
            GlideUtil.loadImage(context, mList.get(position), holder.imageview);
            holder.imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // The position captured at bind time is passed to the listener.
                        itemClickListener.onClick(position);
                    }
                }
            });

            holder.im_del_media.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onDelMeda(position);
                    }
                }
            });
        }
    }

    /**
     * 判断是否绑定item类型
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // With 3 items, getItemCount is 4, so positions 0 to 2 are thumbnails and position 3 is
        // the add tile.
        if ((position + 1) == getItemCount()) {
            return ITEM_TYPE_TWO;
        } else {
            return ITEM_TYPE_ONE;
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add tile, so an empty list still shows one item.
        return mList.size() + 1;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final ImageView imageview;
        private final ImageView im_del_media;

        public MyHolder(View itemView) {
            super(itemView);
            imageview = (ImageView) itemView.findViewById(R.id.imageview);
            im_del_media = (ImageView) itemView.findViewById(R.id.im_del_media);
        }
    }

    class MyTWOHolder extends RecyclerView.ViewHolder {
        private final ImageView imageview2;
        TextView mediaTipTitleTv;//提示的title
        TextView mediaTipContentTv;//提示的content
        LinearLayout mediaTipLayout;

        public MyTWOHolder(View itemView) {
            super(itemView);
            imageview2 = (ImageView) itemView.findViewById(R.id.imageview2);
            mediaTipLayout = (LinearLayout) itemView.findViewById(R.id.choose_media_tip_layout);
            mediaTipTitleTv = (TextView) itemView.findViewById(R.id.choose_media_title);
            mediaTipContentTv = (TextView) itemView.findViewById(R.id.choose_media_content);
        }
    }

    /**
     * 设置媒体类型
     *
     * @param mediaType
     */
    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }


    /**
     * 添加更多图片
     *
     * @param list
     */
    public void addMoreItem(ArrayList<String> list) {
        // Appends to the shared list and redraws everything, including the add tile, whose
        // visibility depends on the new size.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 获取列表大小
     *
     * @return
     */
    public int listSize() {
        // Media count without the add tile, unlike getItemCount.
        return mList.size();
    }

}
