/*
 * Renders a parent-side second-level menu page. Each entry of the group list becomes one row whose
 * view type comes from the group's type code, and most rows hold a nested RecyclerView grid of the
 * group's items. getItemViewType maps the code to a constant, and onCreateViewHolder picks one of
 * three holder classes or an empty view. onBindViewHolder fills the row, building a fresh inner
 * adapter and GridLayoutManager for its grid. Item clicks from the inner adapters come back here
 * through the listener interfaces this class implements and are forwarded, tagged with
 * clickPosition, to one SchoolManagerItemClickListener.
 */
package io.dcloud.H52B115D0.ui.parental.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.ui.schoolManager.adapter.SchoolManagerSecondLevelImageAdapter;
import io.dcloud.H52B115D0.ui.schoolManager.adapter.SchoolManagerSecondLevelOneThreeAdapter;
import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerMenuModel;
import io.dcloud.H52B115D0.ui.schoolManager.util.SchoolManagerImageSizeUtil;
import io.dcloud.H52B115D0.utils.GlideUtil;
import io.dcloud.H52B115D0.utils.ScreenUtil;

import java.util.List;

/**
 * 家长端
 */

public class ParentalBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        CommonDynamicAdapter.SchoolManagerUpImageBelowTextItemClickListener,
        SchoolManagerSecondLevelImageAdapter.SchoolManagerImageItemClickListener,
        SchoolManagerSecondLevelOneThreeAdapter.SchoolManagerOneThreeItemClickListener {
    Context mContext;
    List<SchoolManagerMenuModel.ListBeanX> mBeanXList;
    /**
     * Passed unchanged to ParentalLiveItemAdapter, and sent as the first argument of every
     * forwarded item click.
     */
    int clickPosition;//表示二级页面是第几次点击生成的

    public ParentalBaseAdapter(Context context, List<SchoolManagerMenuModel.ListBeanX> beanXList, int clickPosition) {
        mContext = context;
        mBeanXList = beanXList;
        this.clickPosition = clickPosition;
    }

    /**
     * In these view type constants, ListViewHolder serves seven of the types and picks its column
     * count from the stored type, while 2 and 9 have their own holders.
     */
    private static final int SECOND_LEVEL_TYPE_TOW_IMAGE = 1;
    private static final int SECOND_LEVEL_TYPE_ONE_THREE_TABLE = 2;
    private static final int SECOND_LEVEL_TYPE_THREE_COLUME_TABLE = 3;

    private static final int SECOND_LEVEL_TYPE_ONE_IMAGE = 4;
    private static final int SECOND_LEVEL_TYPE_THREE_IMAGE_RECTANGLE = 5;
    private static final int SECOND_LEVEL_TYPE_THREE_IMAGE_SQUARE = 6;

    private static final int SECOND_LEVEL_TYPE_FOUR_COLUME_TABLE = 7;
    private static final int SECOND_LEVEL_TYPE_LIVE_THREE_COLUME_TABLE = 8;

    private static final int SECOND_LEVEL_TYPE_LEFT_IMAGE_RIGHT_THREE_COLUME_TABLE = 9;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case SECOND_LEVEL_TYPE_THREE_COLUME_TABLE:
            case SECOND_LEVEL_TYPE_TOW_IMAGE:
            case SECOND_LEVEL_TYPE_ONE_IMAGE:
            case SECOND_LEVEL_TYPE_THREE_IMAGE_RECTANGLE:
            case SECOND_LEVEL_TYPE_THREE_IMAGE_SQUARE:
            case SECOND_LEVEL_TYPE_FOUR_COLUME_TABLE:
            case SECOND_LEVEL_TYPE_LIVE_THREE_COLUME_TABLE:
                // Seven grid types share one layout. The type is stored on the holder because
                // onBindViewHolder needs it to choose the column count and the live adapter. The
                // null parent drops the root's XML layout params.
                viewHolder = new ListViewHolder(LayoutInflater.from(mContext).
                        inflate(R.layout.school_manager_second_level_list_layout, null));
                ((ListViewHolder) viewHolder).setViewType(viewType);
                break;
            case SECOND_LEVEL_TYPE_ONE_THREE_TABLE:
                viewHolder = new OneThreeViewHolder(LayoutInflater.from(mContext).
                        inflate(R.layout.school_manager_second_level_one_three_layout, null));
                break;
            case SECOND_LEVEL_TYPE_LEFT_IMAGE_RIGHT_THREE_COLUME_TABLE:
                viewHolder = new LeftImageRightThreeColumeViewHolder(LayoutInflater.from(mContext).
                        inflate(R.layout.left_image_right_three_colume_layout, null));
                break;
            default:
                // Unlisted types get an empty row.
                viewHolder = new RecyclerView.ViewHolder(new View(mContext)) {
                };
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SchoolManagerMenuModel.ListBeanX x = mBeanXList.get(position);
        if (holder instanceof ListViewHolder) {
            final ListViewHolder viewHolder = ((ListViewHolder) holder);
            // The count sets the grid's span and, for non-live types, is also passed to
            // CommonDynamicAdapter. For example, type code "3" maps to TOW_IMAGE and gives a
            // two-column grid.
            int columeCount = 3;
            switch (viewHolder.getViewType()) {
                case SECOND_LEVEL_TYPE_THREE_COLUME_TABLE:
                case SECOND_LEVEL_TYPE_THREE_IMAGE_RECTANGLE:
                case SECOND_LEVEL_TYPE_THREE_IMAGE_SQUARE:
                case SECOND_LEVEL_TYPE_LIVE_THREE_COLUME_TABLE:
                    columeCount = 3;
                    break;
                case SECOND_LEVEL_TYPE_TOW_IMAGE:
                    columeCount = 2;
                    break;
                case SECOND_LEVEL_TYPE_ONE_IMAGE:
                    columeCount = 1;
                    break;
                case SECOND_LEVEL_TYPE_FOUR_COLUME_TABLE:
                    columeCount = 4;
                    break;
                default:
                    columeCount = 0;
                    break;
            }
            // Every bind creates a new inner adapter and layout manager, replacing any left on a
            // recycled holder.
            setDynamicTableViewHolderData(viewHolder, columeCount, x, viewHolder.getViewType());

        } else if (holder instanceof OneThreeViewHolder) {
            setOneThreeTableViewHolderData((OneThreeViewHolder) holder, 3, x);

        } else if (holder instanceof LeftImageRightThreeColumeViewHolder) {
            setLeftImageRightThreeColumeViewHolderData((LeftImageRightThreeColumeViewHolder) holder, 3, x);
        }
    }

    private void setDynamicTableViewHolderData(ListViewHolder holder, int columeCount, SchoolManagerMenuModel.ListBeanX x, int viewType) {
        if (viewType == SECOND_LEVEL_TYPE_LIVE_THREE_COLUME_TABLE) {
            // The live grid shows the bound group's items. No item click listener is set on it here.
            ParentalLiveItemAdapter adapter = new ParentalLiveItemAdapter(mContext, x.getList(), clickPosition);
            holder.contentRv.setAdapter(adapter);
        } else {
            CommonDynamicAdapter adapter = new CommonDynamicAdapter(mContext, columeCount, x.getList());
            holder.contentRv.setAdapter(adapter);
            // This registers the page adapter, so taps in the grid arrive at
            // onSchoolManagerUpImageBelowTextItemClick.
            adapter.setSchoolManagerUpImageBelowTextItemClickListener(this);
        }


        // The live branch also reaches this line, with a span of 3.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, columeCount);
        holder.contentRv.setLayoutManager(gridLayoutManager);
    }

    private void setOneThreeTableViewHolderData(OneThreeViewHolder holder, int threeColumeCount, SchoolManagerMenuModel.ListBeanX x) {
        GlideUtil.loadImage(mContext, x.getImg(), holder.oneIv);
        StringBuilder sb=new StringBuilder();
        // Puts a line break after every second character except at the end, so the name reads two
        // characters per line. For example, "ABCDE" becomes three lines AB, CD, E, while "ABCD"
        // becomes two lines AB, CD. An empty name leaves the text empty.
        for(int i=0;i<x.getName().length();i++){
            if(i==x.getName().length()-1){
                sb.append(x.getName().substring(i));
            }else {
                sb.append(x.getName().substring(i,i+1));
            }
            if(i%2!=0 && i!=x.getName().length()-1){
                sb.append("\n");
            }
        }
        holder.oneTv.setText(sb.toString());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, threeColumeCount);
        holder.threeRv.setLayoutManager(gridLayoutManager);

        // The inner adapter gets 4 (3 + 1), the same count the holder passes to
        // SchoolManagerImageSizeUtil for the left cell, while the grid itself lays out 3 spans.
        SchoolManagerSecondLevelOneThreeAdapter adapter = new SchoolManagerSecondLevelOneThreeAdapter(mContext, threeColumeCount + 1, x.getList());
        holder.threeRv.setAdapter(adapter);
        adapter.setSchoolManagerOneThreeItemClickListener(this);
    }

    private void setLeftImageRightThreeColumeViewHolderData(LeftImageRightThreeColumeViewHolder holder, int columeCount, SchoolManagerMenuModel.ListBeanX x) {
        // fitCenter scales the whole image into the size the holder fixed for leftIv and keeps its
        // aspect ratio.
        RequestOptions requestOptions = new RequestOptions().fitCenter();

        Glide.with(mContext)
                .asBitmap()
                .apply(requestOptions)
                .load(x.getImg())
                .into(holder.leftIv);
        // The right side reuses CommonDynamicAdapter with three columns and routes its clicks
        // through this adapter, like the plain grids.
        CommonDynamicAdapter adapter = new CommonDynamicAdapter(mContext, columeCount, x.getList());
        holder.rightRv.setAdapter(adapter);
        adapter.setSchoolManagerUpImageBelowTextItemClickListener(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, columeCount);
        holder.rightRv.setLayoutManager(gridLayoutManager);
    }

    @Override
    public int getItemCount() {
        // A null group list shows an empty page.
        return mBeanXList == null ? 0 : mBeanXList.size();
    }

    @Override
    public int getItemViewType(int position) {
        SchoolManagerMenuModel.ListBeanX x = mBeanXList.get(position);
        // Codes are compared in order and the first equal branch wins: "6" one image, "3" two
        // images, "4" one large plus three small, "5" three-column table, "7" rectangles, "8"
        // squares. A code that matches no branch falls to super, which returns 0, and
        // onCreateViewHolder turns that into an empty row.
        if (x.getType().equals("6")) {
            //单列图片并且下面有名称
            return SECOND_LEVEL_TYPE_ONE_IMAGE;
        } else if (x.getType().equals("3")) {
            //两列文字图片展示类型
            return SECOND_LEVEL_TYPE_TOW_IMAGE;
        } else if (x.getType().equals("4")) {
            //一大三小
            return SECOND_LEVEL_TYPE_ONE_THREE_TABLE;
        } else if (x.getType().equals("5")) {
            //表格类型 三列图片展示
            return SECOND_LEVEL_TYPE_THREE_COLUME_TABLE;
        } else if (x.getType().equals("7")) {
            //长方形
            return SECOND_LEVEL_TYPE_THREE_IMAGE_RECTANGLE;
        } else if (x.getType().equals("8")) {
            //正方形
            return SECOND_LEVEL_TYPE_THREE_IMAGE_SQUARE;
        } else if (x.getType().equals("")) {
            //四个列表
            return SECOND_LEVEL_TYPE_FOUR_COLUME_TABLE;
        } else if (x.getType().equals("")) {
            //直播（和三列表格公用相同布局,需要拦截点击事件）
            return SECOND_LEVEL_TYPE_LIVE_THREE_COLUME_TABLE;
        } else if (x.getType().equals("")) {
            //左边图片，右边三列表格
            return SECOND_LEVEL_TYPE_LEFT_IMAGE_RIGHT_THREE_COLUME_TABLE;
        }

        return super.getItemViewType(position);
    }

    /**
     * All three inner-click callbacks do the same thing: they forward the item with clickPosition
     * to the registered listener, or drop the click if none is set.
     */
    @Override
    public void onSchoolManagerUpImageBelowTextItemClick(SchoolManagerMenuModel.ListBeanX.ListBean model) {
        if (mSchoolManagerItemClickListener != null) {
            mSchoolManagerItemClickListener.onSchoolManagerItemClick(clickPosition, model);
        }
    }

    @Override
    public void onSchoolManagerOneThreeItemClick(SchoolManagerMenuModel.ListBeanX.ListBean model) {
        if (mSchoolManagerItemClickListener != null) {
            mSchoolManagerItemClickListener.onSchoolManagerItemClick(clickPosition, model);
        }
    }

    @Override
    public void onSchoolManagerImageItemClick(SchoolManagerMenuModel.ListBeanX.ListBean model) {
        if (mSchoolManagerItemClickListener != null) {
            mSchoolManagerItemClickListener.onSchoolManagerItemClick(clickPosition, model);
        }
    }


    /**
     * This is the holder for the one-large-three-small row; its sizes are fixed once here, so
     * binding only fills content.
     */
    class OneThreeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout leftLayout;
        ImageView oneIv;
        TextView oneTv;
        RecyclerView threeRv;

        public OneThreeViewHolder(View itemView) {
            super(itemView);
            leftLayout = (LinearLayout) itemView.findViewById(R.id.schoolmanager_second_level_one_three_left_layout);
            oneIv = (ImageView) itemView.findViewById(R.id.schoolmanager_second_level_one_three_iv);
            oneTv = (TextView) itemView.findViewById(R.id.schoolmanager_second_level_one_three_tv);
            threeRv = (RecyclerView) itemView.findViewById(R.id.schoolmanager_second_level_one_three_rv);

            // Both sizes are requested for a four-cell row, matching the 3 + 1 count given to the
            // inner adapter on bind.
            final int oneThreeItemWidth = SchoolManagerImageSizeUtil.getOneThreeItemWidth(4);
            LinearLayout.LayoutParams leftLayoutParams = new LinearLayout.LayoutParams(oneThreeItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            leftLayoutParams.gravity = Gravity.CENTER;
            leftLayout.setLayoutParams(leftLayoutParams);

            final int oneThreeImageWidth = SchoolManagerImageSizeUtil.getOneThreeImageWidth(4);
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(oneThreeImageWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = (int) ScreenUtil.dp2px(YhzxApplication.getInstance(), 10);
            // Adds 10dp above and below the image; its width is fixed, and its height follows the
            // loaded image.
            imageLayoutParams.setMargins(0, margin, 0, margin);
            oneIv.setLayoutParams(imageLayoutParams);
        }
    }

    /**
     * This is the holder for the left-image row: a background strip as wide as the shared image
     * width with a 5.18 width-to-height ratio, a left image taller than the strip, and the right
     * grid.
     */
    class LeftImageRightThreeColumeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout bgLayout;
        ImageView leftIv;
        RecyclerView rightRv;

        public LeftImageRightThreeColumeViewHolder(View itemView) {
            super(itemView);
            bgLayout = (LinearLayout) itemView.findViewById(R.id.left_image_right_three_colume_bg_layout);
            leftIv = (ImageView) itemView.findViewById(R.id.left_image_right_three_colume_left_iv);
            rightRv = (RecyclerView) itemView.findViewById(R.id.left_image_right_three_colume_right_rv);

            final int imageWidth = SchoolManagerImageSizeUtil.getOneImageWidth();
            final int leftMargin = (int) ScreenUtil.dp2px(YhzxApplication.getInstance(), 10);
            final double imageRate = (5.18);//宽高比
            // Example: with an image width of 1036, the strip is 1036 by 200 px, with 10dp side
            // margins and a top margin of px2dp(20).
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, (int) (imageWidth / imageRate));
            int lineHeightMargin = ScreenUtil.px2dp(YhzxApplication.getInstance(), 20);
            layoutParams.setMargins(leftMargin, lineHeightMargin, leftMargin, 0);
            bgLayout.setLayoutParams(layoutParams);

            int leftImageHeight = (int) (imageWidth / imageRate) + ScreenUtil.px2dp(YhzxApplication.getInstance(), 100);
            // The left image is as tall as the strip plus px2dp(100), and its width is 92% of that
            // height. If px2dp(100) gives 50, it is 250 tall and 230 wide.
            // LeftImageRightThreeColumeRightItemAdapter repeats this formula to size its cells.
            int leftImageWidth = (int) (leftImageHeight * 0.92);
            RelativeLayout.LayoutParams leftImageLayoutParams = new RelativeLayout.LayoutParams(leftImageWidth,
                    leftImageHeight);

            leftImageLayoutParams.setMargins(leftMargin * 2, 0, leftMargin, 0);
            leftIv.setLayoutParams(leftImageLayoutParams);


            LinearLayout.LayoutParams rightLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rightLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            rightLayoutParams.setMargins(leftMargin * 3 + leftImageWidth, 0, leftMargin, 0);
        }
    }

    /**
     * viewType is written only by onCreateViewHolder and read on each bind. It stays valid across
     * recycling because RecyclerView reuses a holder only for the same view type.
     */
    class ListViewHolder extends RecyclerView.ViewHolder {
        RecyclerView contentRv;
        int viewType;

        public ListViewHolder(View itemView) {
            super(itemView);
            contentRv = (RecyclerView) itemView.findViewById(R.id.schoolmanager_second_level_rv);
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }
    }

    /**
     * This is the single receiver for item clicks from all rows; while it is null, clicks are
     * ignored.
     */
    SchoolManagerItemClickListener mSchoolManagerItemClickListener;

    public void setSchoolManagerItemClickListener(SchoolManagerItemClickListener schoolManagerItemClickListener) {
        mSchoolManagerItemClickListener = schoolManagerItemClickListener;
    }

    /**
     * itemParentPosition receives the adapter's clickPosition, not the row's position.
     */
    public interface SchoolManagerItemClickListener {
        void onSchoolManagerItemClick(int itemParentPosition, SchoolManagerMenuModel.ListBeanX.ListBean model);
    }
}
