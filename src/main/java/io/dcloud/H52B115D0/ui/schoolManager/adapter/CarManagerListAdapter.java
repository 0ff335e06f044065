/*
 * Lists license-plate traffic records, one row per record, from a list the caller supplies through
 * setList. Each bind loads the record's image and shows its name, or a fallback label in another
 * color. It also shows the plate, whether the car last went out, the recognition time and the in
 * and out counts. Tapping a row's image opens the image pager with that one image.
 */
package io.dcloud.H52B115D0.ui.schoolManager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.activity.ImagePagerActivity;
import io.dcloud.H52B115D0.ui.schoolManager.model.LicensePlateTrafficRecord;
import io.dcloud.H52B115D0.ui.teacher.model.TeacherCourseEvaluationStatisticsModel;
import io.dcloud.H52B115D0.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class CarManagerListAdapter extends RecyclerView.Adapter<CarManagerListAdapter.CorrectedViewHolder> {
    Context mContext;
    List<LicensePlateTrafficRecord> mList;
    OnItemClickListener mOnItemClickListener;

    public CarManagerListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list itself and redraws every row. A null list is allowed and shows no
     * rows, since getItemCount then returns 0.
     */
    public void setList(List<LicensePlateTrafficRecord> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public CorrectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.car_manager_list_item, parent, false);
        return new CorrectedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CorrectedViewHolder holder, int position) {
        // Only reached for positions below getItemCount, so mList is non-null here.
        final LicensePlateTrafficRecord model = mList.get(position);
        GlideUtil.loadImage(mContext, model.getImgUrl(), holder.carLogoIv);
        // A null or empty name gets the fallback label in the highlight color. The other branch
        // sets black again because a reused holder may still carry the highlight color from an
        // earlier row.
        if (TextUtils.isEmpty(model.getName())) {
            holder.nameTv.setText("陌生车");
            holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.read_dot_bg));
        } else {
            holder.nameTv.setText(model.getName());
            holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        holder.carNoTv.setText(model.getLicensePlate());
        // Only the exact value out shows the leaving label; null or any other value, such as in,
        // shows the on-campus label.
        if (TextUtils.equals(model.getLastInOrOut(), "out")) {
            holder.inOrOutTv.setText("离校");
        } else {
            holder.inOrOutTv.setText("在校");
        }
        holder.timeTv.setText(String.format(mContext.getResources().getString(R.string.car_shibie_time), model.getCreateTime()));
        // Counts are joined with a unit suffix, so an in count of 3 shows as 3次.
        holder.totalInCountTv.setText(model.getInCount() + "次");
        holder.totalOutCountTv.setText(model.getOutCount() + "次");
        // The listener is set on every bind so it captures this row's model rather than the one a
        // reused holder was last bound to.
        holder.carLogoIv.setOnClickListener((view) -> {
            List<String> list = new ArrayList<>();
            list.add(model.getImgUrl());
            ImagePagerActivity.startImagePagerActivity(mContext, list, 0, null);
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class CorrectedViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.car_logo_iv)
        ImageView carLogoIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.car_no_tv)
        TextView carNoTv;
        @BindView(R.id.in_or_out_tv)
        TextView inOrOutTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.total_in_count_tv)
        TextView totalInCountTv;
        @BindView(R.id.total_out_count_tv)
        TextView totalOutCountTv;

        /**
         * ButterKnife.bind fills the annotated fields through
         * CarManagerListAdapter$CorrectedViewHolder_ViewBinding.
         */
        public CorrectedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(TeacherCourseEvaluationStatisticsModel model);
    }
}
