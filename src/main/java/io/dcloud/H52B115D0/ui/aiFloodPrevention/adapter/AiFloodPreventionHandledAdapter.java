/*
 * Lists handled records as cards: a label for the handle type, the creation time, the handler's
 * name, and a horizontal strip of that record's images. The strip is a nested RecyclerView fed by
 * AiFloodPreventionHandledImgAdapter with the URLs from model.parseImgUrls(). Each card is sized
 * in the view holder to the screen width less 20dp, with side and bottom margins.
 */
package io.dcloud.H52B115D0.ui.aiFloodPrevention.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.activity.YhzxApplication;
import io.dcloud.H52B115D0.ui.aiFloodPrevention.model.AiHandledRecordModel;
import io.dcloud.H52B115D0.util.UIUtil;
import io.dcloud.H52B115D0.utils.ScreenUtil;

import java.util.List;

public class AiFloodPreventionHandledAdapter extends RecyclerView.Adapter<AiFloodPreventionHandledAdapter.ImageViewHolder> {
    private Context mContext;
    List<AiHandledRecordModel> mList;

    public AiFloodPreventionHandledAdapter(Context context, List<AiHandledRecordModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public AiFloodPreventionHandledAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ai_flood_prevention_handled, null);
        ImageViewHolder imageViewHolder = new ImageViewHolder(view);
        return imageViewHolder;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        final AiHandledRecordModel model = mList.get(position);
        holder.handleType.setText(getHandleTypeContent(model.getHandleType()));
        holder.handleTime.setText(model.getCreateTime());
        holder.handlePerson.setText(model.getHandleMemberName());

        // A fresh layout manager and image adapter are made on every bind, so a recycled holder's
        // inner list is swapped out rather than updated in place.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        holder.handleImgsRv.setLayoutManager(manager);
        AiFloodPreventionHandledImgAdapter adapter = new AiFloodPreventionHandledImgAdapter(mContext, model.parseImgUrls());
        holder.handleImgsRv.setAdapter(adapter);
    }

    /**
     * Maps the codes "1", "2" and "3" to string resources. Any other code gives an empty label,
     * while a null code throws NullPointerException, as switching on a null String does.
     */
    private String getHandleTypeContent(String handleType) {
        switch (handleType) {
            case "1":
                return mContext.getResources().getString(R.string.choose_handled_type_1);
            case "2":
                return mContext.getResources().getString(R.string.choose_handled_type_2);
            case "3":
                return mContext.getResources().getString(R.string.choose_handled_type_3);
            default:
                return "";
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        LinearLayout baseLayout;
        TextView handleType;
        TextView handleTime;
        TextView handlePerson;
        RecyclerView handleImgsRv;

        public ImageViewHolder(View itemView) {
            super(itemView);
            baseLayout = itemView.findViewById(R.id.handled_base_layout);
            handleType = itemView.findViewById(R.id.item_handled_type);
            handleTime = itemView.findViewById(R.id.item_handled_time);
            handlePerson = itemView.findViewById(R.id.item_handled_person);
            handleImgsRv = itemView.findViewById(R.id.ai_prevention_handled_img_rv);

            //屏幕宽度减去空出的距离
            int circleWidth = UIUtil.getInstance().getScreenWidth() - ScreenUtil.dp2px(YhzxApplication.getInstance(), 20);

            //itemView的宽高
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(circleWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Worked example at density 3 on a 1080px screen: the width is 1080 - 60 = 1020px, and
            // the 30px margins on each side bring the total back to 1080. The 10dp bottom margin
            // spaces the cards apart.
            layoutParams.setMargins(ScreenUtil.dp2px(YhzxApplication.getInstance(), 10), 0, ScreenUtil.dp2px(YhzxApplication.getInstance(), 10),
                    ScreenUtil.dp2px(YhzxApplication.getInstance(), 10));
            baseLayout.setLayoutParams(layoutParams);

        }
    }
}
