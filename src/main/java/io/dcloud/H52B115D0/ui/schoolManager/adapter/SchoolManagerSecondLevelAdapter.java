/*
 * Renders a list of second-level menu sections. getItemViewType maps each bean's string type code
 * to a layout kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it
 * by building a nested grid RecyclerView with a fresh child adapter over the bean's sub-list. The
 * child adapters created here report taps back to this adapter through the listener interfaces it
 * implements. Each such tap is forwarded to one outer SchoolManagerItemClickListener, along with
 * the clickPosition fixed at construction. Taps are dropped until that listener is set.
 */
package io.dcloud.H52B115D0.ui.schoolManager.adapter;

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
import io.dcloud.H52B115D0.ui.parental.adapter.ParentalLiveItemAdapter;
import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerMenuModel;
import io.dcloud.H52B115D0.ui.schoolManager.util.SchoolManagerImageSizeUtil;
import io.dcloud.H52B115D0.util.UIUtil;
import io.dcloud.H52B115D0.utils.GlideUtil;
import io.dcloud.H52B115D0.utils.ScreenUtil;

import java.util.List;

/**
 * Acts both as the outer section adapter and as the click sink for the child adapters it creates,
 * so all taps funnel through one place.
 */
public class SchoolManagerSecondLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SchoolManagerSecondLevelUpImageBelowTextAdapter.SchoolManagerUpImageBelowTextItemClickListener,
        SchoolManagerSecondLevelImageAdapter.SchoolManagerImageItemClickListener, SchoolManagerSecondLevelOneThreeAdapter.SchoolManagerOneThreeItemClickListener, ParentalLiveItemAdapter.ParentalLiveItemClickListener,
        SecondLevelAskUpImageBelowTextAdapter.AskUpImageBelowTextItemClickListener {
    //一张图片
    private final static int SECOND_LEVEL_TYPE_ONE_IMAGE = 4;
    //两张图片
    private final static int SECOND_LEVEL_TYPE_TOW_IMAGE = 1;
    //三分列表图文
    private final static int SECOND_LEVEL_TYPE_THREE_COLUME_TABLE = 3;
    //三列矩形图片
    private final static int SECOND_LEVEL_TYPE_THREE_IMAGE_RECTANGLE = 5;
    //三列正方形图片
    private final static int SECOND_LEVEL_TYPE_THREE_IMAGE_SQUARE = 6;
    //一上三下
    private final static int SECOND_LEVEL_TYPE_ONE_THREE_TABLE = 2;
    //四列有背景图片下文字
    private final static int SECOND_LEVEL_TYPE_FOUR_COLUME_TABLE = 7;
    //三列有背景图片下文字
    private final static int SECOND_LEVEL_TYPE_LIVE_THREE_COLUME_TABLE = 9;
    //四列白色背景
    private final static int SECOND_LEVEL_TYPE_THREE_COLUME_TABLE_HAS_BG = 8;
    //左图片，右边是3列
    private final static int SECOND_LEVEL_TYPE_LIVE_LEFT_IMG_RIGHT_THREE_COLUME_TABLE = 17;
    /**
     * Used for inflation, Glide loads and building child adapters and layout managers.
     */
    Context mContext;
    /**
     * One entry per row. A null list is allowed and gives zero rows; a null entry or null type
     * fails in getItemViewType.
     */
    List<SchoolManagerMenuModel.ListBeanX> mBeanXList;
    /**
     * Stays null until setSchoolManagerItemClickListener is called; every forwarder checks it, so
     * earlier taps do nothing.
     */
    SchoolManagerItemClickListener mSchoolManagerItemClickListener;
    /**
     * Never changed after construction; it is passed unchanged to ParentalLiveItemAdapter and to
     * every forwarded click.
     */
    int clickPosition;


    public SchoolManagerSecondLevelAdapter(Context context, List<SchoolManagerMenuModel.ListBeanX> beanXList, int clickPosition) {
        this.mContext = context;
        this.mBeanXList = beanXList;
        this.clickPosition = clickPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Seven of the type codes share one list layout and holder class; the others each get
        // their own layout and holder.
        switch (viewType) {
            case SECOND_LEVEL_TYPE_ONE_IMAGE:
            case SECOND_LEVEL_TYPE_TOW_IMAGE:
            case SECOND_LEVEL_TYPE_THREE_COLUME_TABLE:
            case SECOND_LEVEL_TYPE_THREE_IMAGE_RECTANGLE:
            case SECOND_LEVEL_TYPE_THREE_IMAGE_SQUARE:
            case SECOND_LEVEL_TYPE_FOUR_COLUME_TABLE:
            case SECOND_LEVEL_TYPE_LIVE_THREE_COLUME_TABLE:
                // Inflated with a null parent, so the root view's layout_ attributes from the XML
                // are not applied.
                view = LayoutInflater.from(mContext).inflate(R.layout.school_manager_second_level_list_layout, null);
                // The view type is stored on the holder next, because seven types share this class
                // and onBindViewHolder needs it to pick a column count.
                holder = new ListViewHolder(view);
                ((ListViewHolder) holder).setViewType(viewType);
                break;
            case SECOND_LEVEL_TYPE_ONE_THREE_TABLE:
                view = LayoutInflater.from(mContext).inflate(R.layout.school_manager_second_level_one_three_layout, null);
                holder = new OneThreeViewHolder(view);
                break;
            case SECOND_LEVEL_TYPE_THREE_COLUME_TABLE_HAS_BG:
                view = LayoutInflater.from(mContext).inflate(R.layout.school_manager_second_level_four_colume_has_bg_layout, null);
                holder = new FourColumeHasBgViewHolder(view);
                break;
            case SECOND_LEVEL_TYPE_LIVE_LEFT_IMG_RIGHT_THREE_COLUME_TABLE:
                view = LayoutInflater.from(mContext).inflate(R.layout.school_manager_second_level_left_image_on_bg_right_three_colume_table_layout, null);
                holder = new LeftImageOnBgRightThreeColumeViewHolder(view);
                break;
            default:
                // Unknown types, including the 0 that getItemViewType falls back to, get an empty
                // placeholder view; no instanceof branch in onBindViewHolder matches it, so
                // nothing is bound.
                holder = new RecyclerView.ViewHolder(new View(mContext)) {
                };
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read for every holder, including the placeholder, even though that branch never uses it.
        SchoolManagerMenuModel.ListBeanX bean = mBeanXList.get(position);
        if (holder instanceof ListViewHolder) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            // Every type onCreateViewHolder stores on a ListViewHolder has a case below, so the
            // count ends up between 1 and 4. For example, type code "7" maps to
            // SECOND_LEVEL_TYPE_THREE_IMAGE_RECTANGLE, which gives 3 columns.
            int columeCount = 0;
            int viewType = listViewHolder.getViewType();
            switch (viewType) {
                case SECOND_LEVEL_TYPE_ONE_IMAGE:
                    columeCount = 1;
                    break;
                case SECOND_LEVEL_TYPE_TOW_IMAGE:
                    columeCount = 2;
                    break;
                case SECOND_LEVEL_TYPE_THREE_COLUME_TABLE:
                case SECOND_LEVEL_TYPE_THREE_IMAGE_RECTANGLE:
                case SECOND_LEVEL_TYPE_THREE_IMAGE_SQUARE:
                case SECOND_LEVEL_TYPE_LIVE_THREE_COLUME_TABLE:
                    columeCount = 3;
                    break;
                case SECOND_LEVEL_TYPE_FOUR_COLUME_TABLE:
                    columeCount = 4;
                    break;
            }
            setDynamicTableViewHolderData(listViewHolder, columeCount, bean, listViewHolder.getViewType());
        } else if (holder instanceof OneThreeViewHolder) {
            // These three holder kinds use fixed column counts instead of a switch.
            setOneThreeTableViewHolderData((OneThreeViewHolder) holder, 3, bean);
        } else if (holder instanceof FourColumeHasBgViewHolder) {
            setFourTableHasBgViewHolderData((FourColumeHasBgViewHolder) holder, 4, bean);
        } else if (holder instanceof LeftImageOnBgRightThreeColumeViewHolder) {
            setLeftImageOnBgRightThreeColumeTableViewHolderData((LeftImageOnBgRightThreeColumeViewHolder) holder, 3, bean);
        }
    }

    /**
     * A new child adapter and layout manager are built on every bind, so a recycled holder never
     * keeps the previous row's items. The live type uses ParentalLiveItemAdapter, which also
     * receives clickPosition. All other types use the up-image adapter sized by the column count.
     */
    private void setDynamicTableViewHolderData(ListViewHolder holder, int mColumeCount, SchoolManagerMenuModel.ListBeanX bean, int viewType) {
        if (viewType == SECOND_LEVEL_TYPE_LIVE_THREE_COLUME_TABLE) {
            ParentalLiveItemAdapter adapter = new ParentalLiveItemAdapter(mContext, bean.getList(), clickPosition);
            holder.contentRv.setAdapter(adapter);
            adapter.setSchoolManagerItemClickListener(this);
        } else {
            SchoolManagerSecondLevelUpImageBelowTextAdapter mAdapter = new SchoolManagerSecondLevelUpImageBelowTextAdapter(mContext, mColumeCount, bean.getList());
            holder.contentRv.setAdapter(mAdapter);
            mAdapter.setSchoolManagerUpImageBelowTextItemClickListener(this);
        }
        // The span count equals the column count passed in, so a single-image row is one
        // full-width column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, mColumeCount);
        holder.contentRv.setLayoutManager(gridLayoutManager);
    }

    /**
     * Same wiring as the non-live branch above, but with the background layout and always 4
     * columns.
     */
    private void setFourTableHasBgViewHolderData(FourColumeHasBgViewHolder holder, int mColumeCount, SchoolManagerMenuModel.ListBeanX bean) {
        SchoolManagerSecondLevelUpImageBelowTextAdapter mAdapter = new SchoolManagerSecondLevelUpImageBelowTextAdapter(mContext, mColumeCount, bean.getList());
        holder.contentRv.setAdapter(mAdapter);
        mAdapter.setSchoolManagerUpImageBelowTextItemClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, mColumeCount);
        holder.contentRv.setLayoutManager(gridLayoutManager);
    }

    private void setLeftImageOnBgRightThreeColumeTableViewHolderData(LeftImageOnBgRightThreeColumeViewHolder holder, int mColumeCount, SchoolManagerMenuModel.ListBeanX bean) {
        // The background image is stretched to the full screen width, with its height left to
        // wrap.
        GlideUtil.loadOriginalImage(mContext, bean.getImg(), holder.bgIv);
        int widht = UIUtil.getInstance().getScreenWidth();
        RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(widht, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.bgIv.setLayoutParams(vlp);

        // Integer division happens before the multiply. On a 1080 px screen at density 3: 1080/3 =
        // 360, times 2 is 720, minus 20 dp (60 px) gives 660 px.
        int itemWidth = UIUtil.getInstance().getScreenWidth() / 3 * 2 - ScreenUtil.dp2px(YhzxApplication.getInstance(), 20);
        RelativeLayout.LayoutParams rvlp = new RelativeLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pinning the grid to the right with these margins leaves the left third of the background
        // image uncovered.
        rvlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rvlp.topMargin = ScreenUtil.dp2px(YhzxApplication.getInstance(), 15);
        rvlp.rightMargin = ScreenUtil.dp2px(YhzxApplication.getInstance(), 20);
        holder.contentRv.setLayoutParams(rvlp);
        // The child adapter receives the computed grid width rather than the column count, so it
        // can size its own cells.
        SecondLevelAskUpImageBelowTextAdapter mAdapter = new SecondLevelAskUpImageBelowTextAdapter(mContext, itemWidth, bean.getList());
        holder.contentRv.setAdapter(mAdapter);
        mAdapter.setSchoolManagerUpImageBelowTextItemClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, mColumeCount);
        holder.contentRv.setLayoutManager(gridLayoutManager);
    }

    /**
     * Shows an image and a vertically wrapped name on the left and a grid on the right. The grid
     * uses mColumeCount spans, while its adapter is told mColumeCount + 1.
     */
    private void setOneThreeTableViewHolderData(OneThreeViewHolder holder, int mColumeCount, SchoolManagerMenuModel.ListBeanX bean) {
        RequestOptions options = new RequestOptions()
                .fitCenter();
        Glide.with(mContext)
                .asBitmap()
                .apply(options)
                .load(bean.getImg())
                .into(holder.oneIv);
        StringBuilder sb = new StringBuilder();
        // Splits the name two characters per line, never after the last one. Trace for "ABCDE": A,
        // then B followed by a newline at i=1, C, then D followed by a newline at i=3, then E at
        // i=4. The result is "AB\nCD\nE". An empty name gives empty text; a null name throws.
        for (int i = 0; i < bean.getName().length(); i++) {
            if (i == bean.getName().length() - 1) {
                // At the last index, substring(i) is just the final character, the same as
                // substring(i, i + 1).
                sb.append(bean.getName().substring(i));
            } else {
                sb.append(bean.getName().substring(i, i + 1));
            }
            if (i % 2 != 0 && i != bean.getName().length() - 1) {
                //每两个字换一行
                sb.append("\n");
            }
        }
        holder.oneTv.setText(sb.toString());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, mColumeCount);
        holder.threeRv.setLayoutManager(gridLayoutManager);
        // With the 3 passed from onBindViewHolder, the child adapter receives 4.
        SchoolManagerSecondLevelOneThreeAdapter mAdapter = new SchoolManagerSecondLevelOneThreeAdapter(mContext, mColumeCount + 1, bean.getList());
        holder.threeRv.setAdapter(mAdapter);
        mAdapter.setSchoolManagerOneThreeItemClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mBeanXList == null ? 0 : mBeanXList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type codes are compared as strings. The mapping is: "6" one image, "3" two images, "4"
        // one-three, "5" three columns, "7" rectangle, "8" square, "9" background, "10" four
        // columns, "11" live, "12" left image.
        SchoolManagerMenuModel.ListBeanX bean = mBeanXList.get(position);
        int type = 1;
        if (bean.getType().equals("6")) {
            //一张图
            type = SECOND_LEVEL_TYPE_ONE_IMAGE;
            return type;
        } else if (bean.getType().equals("3")) {
            //两张图
            type = SECOND_LEVEL_TYPE_TOW_IMAGE;
            return type;
        } else if (bean.getType().equals("4")) {
            //一上三下
            type = SECOND_LEVEL_TYPE_ONE_THREE_TABLE;
            return type;
        } else if (bean.getType().equals("5")) {
            //三列
            type = SECOND_LEVEL_TYPE_THREE_COLUME_TABLE;
            return type;
        } else if (bean.getType().equals("7")) {
            //三列矩形图片
            type = SECOND_LEVEL_TYPE_THREE_IMAGE_RECTANGLE;
            return type;
        } else if (bean.getType().equals("8")) {
            //三列正方形图片
            type = SECOND_LEVEL_TYPE_THREE_IMAGE_SQUARE;
            return type;
        } else if (bean.getType().equals("9")) {
            //四列水平有背景
            type = SECOND_LEVEL_TYPE_THREE_COLUME_TABLE_HAS_BG;
            return type;
        } else if (bean.getType().equals("10")) {
            //4列
            type = SECOND_LEVEL_TYPE_FOUR_COLUME_TABLE;
            return type;
        } else if (bean.getType().equals("11")) {
            //三列
            type = SECOND_LEVEL_TYPE_LIVE_THREE_COLUME_TABLE;
            return type;
        }else if (bean.getType().equals("12")) {
            //左图右三列
            type = SECOND_LEVEL_TYPE_LIVE_LEFT_IMG_RIGHT_THREE_COLUME_TABLE;
            return type;
        }
        // Any other code falls back to RecyclerView's default of 0, which onCreateViewHolder turns
        // into an empty placeholder.
        return super.getItemViewType(position);
    }

    /**
     * All five callbacks below do the same thing: pass the tapped item out together with the
     * adapter's own clickPosition.
     */
    @Override
    public void onSchoolManagerUpImageBelowTextItemClick(SchoolManagerMenuModel.ListBeanX.ListBean bean) {
        if (mSchoolManagerItemClickListener != null) {
            mSchoolManagerItemClickListener.onSchoolManagerItemClick(clickPosition, bean);
        }
    }

    @Override
    public void onSchoolManagerImageItemClick(SchoolManagerMenuModel.ListBeanX.ListBean bean) {
        if (mSchoolManagerItemClickListener != null) {
            mSchoolManagerItemClickListener.onSchoolManagerItemClick(clickPosition, bean);
        }
    }

    @Override
    public void onSchoolManagerOneThreeItemClick(SchoolManagerMenuModel.ListBeanX.ListBean bean) {
        if (mSchoolManagerItemClickListener != null) {
            mSchoolManagerItemClickListener.onSchoolManagerItemClick(clickPosition, bean);
        }
    }

    @Override
    public void onParentalLiveItemClick(int position, SchoolManagerMenuModel.ListBeanX.ListBean bean) {
        if (mSchoolManagerItemClickListener != null) {
            mSchoolManagerItemClickListener.onSchoolManagerItemClick(clickPosition, bean);
        }
    }

    @Override
    public void onAskUpImageBelowTextItemClick(SchoolManagerMenuModel.ListBeanX.ListBean bean) {
        if (mSchoolManagerItemClickListener != null) {
            mSchoolManagerItemClickListener.onSchoolManagerItemClick(clickPosition, bean);
        }
    }


    /**
     * The outer listener receives the constructor's clickPosition and the tapped sub-item.
     */
    public interface SchoolManagerItemClickListener {
        void onSchoolManagerItemClick(int clickPosition, SchoolManagerMenuModel.ListBeanX.ListBean model);
    }


    /**
     * The field is read at tap time, so setting or replacing the listener after binding still
     * takes effect.
     */
    public void setSchoolManagerItemClickListener(SchoolManagerItemClickListener mSchoolManagerItemClickListener) {
        this.mSchoolManagerItemClickListener = mSchoolManagerItemClickListener;
    }

    /**
     * Both views get new layout params on each bind in
     * setLeftImageOnBgRightThreeColumeTableViewHolderData.
     */
    class LeftImageOnBgRightThreeColumeViewHolder extends RecyclerView.ViewHolder {

        ImageView bgIv;
        RecyclerView contentRv;

        public LeftImageOnBgRightThreeColumeViewHolder(View itemView) {
            super(itemView);
            bgIv = itemView.findViewById(R.id.left_image_on_bg_right_three_colume_table_bg_iv);
            contentRv = itemView.findViewById(R.id.schoolmanager_second_level_rv);
        }
    }

    /**
     * Sizing happens once, when the holder is created, because it depends only on the fixed value
     * 4 and not on the bound bean.
     */
    class OneThreeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout leftLayout;
        ImageView oneIv;
        TextView oneTv;
        RecyclerView threeRv;

        public OneThreeViewHolder(View itemView) {
            super(itemView);
            leftLayout = itemView.findViewById(R.id.schoolmanager_second_level_one_three_left_layout);
            oneIv = itemView.findViewById(R.id.schoolmanager_second_level_one_three_iv);
            oneTv = itemView.findViewById(R.id.schoolmanager_second_level_one_three_tv);
            threeRv = itemView.findViewById(R.id.schoolmanager_second_level_one_three_rv);

            int leftItemWidth = SchoolManagerImageSizeUtil.getOneThreeItemWidth(4);
            LinearLayout.LayoutParams leftItemLayoutParams = new LinearLayout.LayoutParams(leftItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            leftItemLayoutParams.gravity = Gravity.CENTER;
            leftLayout.setLayoutParams(leftItemLayoutParams);

            int imageWidth = SchoolManagerImageSizeUtil.getOneThreeImageWidth(4);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = ScreenUtil.dp2px(YhzxApplication.getInstance(), 10);
            // Adds 10 dp above and below the image only; the side margins stay at zero.
            imageParams.setMargins(0, margin, 0, margin);
            oneIv.setLayoutParams(imageParams);
        }
    }

    /**
     * Carries the view type set in onCreateViewHolder, because this one class serves seven types.
     */
    class ListViewHolder extends RecyclerView.ViewHolder {
        RecyclerView contentRv;
        int viewType;

        public ListViewHolder(View itemView) {
            super(itemView);
            contentRv = itemView.findViewById(R.id.schoolmanager_second_level_rv);
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }
    }

    /**
     * The background and fixed column count come from the layout and the bind method, not from
     * this holder.
     */
    class FourColumeHasBgViewHolder extends RecyclerView.ViewHolder {
        RecyclerView contentRv;

        public FourColumeHasBgViewHolder(View itemView) {
            super(itemView);
            contentRv = itemView.findViewById(R.id.schoolmanager_second_level_rv);
        }
    }
}
