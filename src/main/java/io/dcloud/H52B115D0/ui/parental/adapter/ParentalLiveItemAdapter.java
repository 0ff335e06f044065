/*
 * Lists live entries as tiles and reports a tap on a tile together with its position and model.
 * Each model's name holds a display name and an optional state joined by the literal text "state",
 * which binding splits into two labels. The tile sizes come from SchoolManagerImageSizeUtil and
 * are fixed once in each holder's constructor. The single tap listener is read when a tile is
 * clicked, so the host may set it after the adapter is attached.
 */
package io.dcloud.H52B115D0.ui.parental.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerMenuModel;
import io.dcloud.H52B115D0.ui.schoolManager.util.SchoolManagerImageSizeUtil;

import java.util.List;

public class ParentalLiveItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    List<SchoolManagerMenuModel.ListBeanX.ListBean> mBeanXList;
    int clickPosition;

    public ParentalLiveItemAdapter(Context context, List<SchoolManagerMenuModel.ListBeanX.ListBean> mList, int clickPosition) {
        mContext = context;
        mBeanXList = mList;
        this.clickPosition = clickPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated without a parent, so its XML root gets no parent-specific layout
        // params. The holder constructor sets explicit sizes instead.
        return new LiveThreeColumeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.parental_live_three_colume_item_layout, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SchoolManagerMenuModel.ListBeanX.ListBean model = mBeanXList.get(position);
        // onCreateViewHolder only ever creates LiveThreeColumeViewHolder, so this cast holds for
        // every row.
        setLiveThreeColumeViewHolderData((LiveThreeColumeViewHolder) holder,position, model);
    }

    private void setLiveThreeColumeViewHolderData(LiveThreeColumeViewHolder holder, final int position, final SchoolManagerMenuModel.ListBeanX.ListBean model) {
        // name and state are joined by the "state" separator
        String[] names = model.getName().split("state");
        if(names.length == 1){
            holder.nameTv.setText(names[0]);
            holder.stateTv.setText("");
        }else if(names.length == 2){
            holder.nameTv.setText(names[0]);
            holder.stateTv.setText(names[1]);
        }

        // The upper line shows the model's img value and the lower line shows its msg value.
        holder.upLocationTv.setText(model.getImg());
        holder.downLocationTv.setText(model.getMsg());

        // position and model are captured at bind time. The listener field is checked when the
        // tile is clicked.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mParentalLiveItemClickListener != null) {
                    mParentalLiveItemClickListener.onParentalLiveItemClick(position,model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mBeanXList == null ? 0 : mBeanXList.size();
    }


    ParentalLiveItemClickListener mParentalLiveItemClickListener;

    /**
     * One listener for all tiles. While it is null, taps are ignored.
     */
    public void setSchoolManagerItemClickListener(ParentalLiveItemClickListener mParentalLiveItemClickListener) {
        this.mParentalLiveItemClickListener = mParentalLiveItemClickListener;
    }

    public interface ParentalLiveItemClickListener {
        void onParentalLiveItemClick(int position,SchoolManagerMenuModel.ListBeanX.ListBean model);
    }


    class LiveThreeColumeViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv, stateTv, upLocationTv, downLocationTv;
        RelativeLayout contentLayout;
        LinearLayout rootLayout;

        public LiveThreeColumeViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.parental_live_three_colume_item_root_layout);
            contentLayout = itemView.findViewById(R.id.parental_live_three_colume_item_layout);
            nameTv = itemView.findViewById(R.id.parental_live_name_tv);
            stateTv = itemView.findViewById(R.id.parental_live_state_tv);
            upLocationTv = itemView.findViewById(R.id.parental_live_location_tv);
            downLocationTv = itemView.findViewById(R.id.parental_live_down_location_tv);

            // The root gets the width from getThreeUpImageBelowTextWidth(3) and is centred
            // horizontally in a LinearLayout parent. The content layout is a width-by-width square
            // using getThreeImageWidth. Both are set once per holder and stay in place when the
            // holder is recycled.
            LinearLayout.LayoutParams linearLayout1 = new LinearLayout.LayoutParams(SchoolManagerImageSizeUtil.getThreeUpImageBelowTextWidth(3), ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout1.gravity = Gravity.CENTER_HORIZONTAL;
            rootLayout.setLayoutParams(linearLayout1);

            int width = SchoolManagerImageSizeUtil.getThreeImageWidth();
            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(width, width);
            contentLayout.setLayoutParams(linearLayout);
        }
    }
}
