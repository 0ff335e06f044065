/*
 * Shows a list of students, one row each with a number, the name with an optional phone in
 * brackets, a second-line label, a photo and an install-state label. The number is getNum when the
 * school's student order type is "zidong", and getStudentNo otherwise. Taps on the row and on the
 * photo go to an optional OnItemClickListener and are ignored while none is set.
 */
package io.dcloud.H52B115D0.ui.schoolManager.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.model.StudentModel;
import io.dcloud.H52B115D0.utils.GlideUtil;

import java.util.List;

public class DownAppStudentRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<StudentModel> mList;
    /**
     * Stays null until setItemClickListener is called; both click handlers check for null before
     * calling it.
     */
    private OnItemClickListener itemClickListener;
    private int mPosition = 0;
    private Activity context;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(StudentModel model);

        /**
         * position is the adapter position captured when the row was bound, not looked up again at
         * click time.
         */
        void onImageClick(int position, StudentModel model);
    }

    public DownAppStudentRvAdapter(Activity context, List<StudentModel> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * Swaps the list reference but refreshes only the row at position, so a caller that changes
     * other rows or the list size must notify those changes itself.
     */
    public void setList(List<StudentModel> mList, int position) {
        this.mList = mList;
        notifyItemChanged(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.down_app_student_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // mList must be non-null here and in getItemCount, since neither checks it.
        final StudentModel item = mList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The chained null checks make a missing school or order type fall back to the student
        // number.
        if(item.getJxtSchool() != null && item.getJxtSchool().getStudentOrderType() != null && item.getJxtSchool().getStudentOrderType().equals("zidong")){//自动排序
            // Appending "" turns the value into a String, so setText shows it as text whatever
            // type the getter returns.
            viewHolder.numTv.setText(item.getNum() + "");
        }else{
            viewHolder.numTv.setText(item.getStudentNo() + "");
        }
        // The text is built as "name(phone)" plus a line break and a label, for example
        // "A(123)\nlabel"; with an empty or null phone the brackets are left out.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(item.getName());
        if (!TextUtils.isEmpty(item.getCellphone())) {
            stringBuilder.append("(" + item.getCellphone() + ")");
        }
        stringBuilder.append("\n");
        // Any value other than "yes", null included, selects the zoudusheng string.
        if(item.getIsLiveSchool() != null && item.getIsLiveSchool().equals("yes")){
            stringBuilder.append(context.getResources().getString(R.string.zhuxiaosheng));
        }else {
            stringBuilder.append(context.getResources().getString(R.string.zoudusheng));
        }
        viewHolder.nameTv.setText(stringBuilder);
        GlideUtil.loadImage(context, item.getImgUrl(), viewHolder.imgIv);
        // Only "yes" counts as installed; null or any other value shows the un_install_app text
        // and colour.
        if(item.getIsDownApp() != null && item.getIsDownApp().equals("yes")){
            viewHolder.installStateTv.setText(context.getResources().getString(R.string.install_app));
            viewHolder.installStateTv.setTextColor(context.getResources().getColor(R.color.color_connecting));
        } else{
            viewHolder.installStateTv.setText(context.getResources().getString(R.string.un_install_app));
            viewHolder.installStateTv.setTextColor(context.getResources().getColor(R.color.dashangxianhua));
        }
        // Both listeners are set again on every bind, so a recycled holder always reports the item
        // it currently shows.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }

            }
        });
        viewHolder.imgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onImageClick(position, item);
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
     * Holds the row views found once per inflated layout; the casts require these ids to be a
     * LinearLayout, TextViews and an ImageView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public TextView nameTv;
        public TextView numTv;
        public ImageView imgIv;
        public TextView installStateTv;

        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.down_app_student_root_layout);
            numTv = (TextView) itemView.findViewById(R.id.num_tv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            imgIv = (ImageView) itemView.findViewById(R.id.student_img_iv);
            installStateTv = (TextView) itemView.findViewById(R.id.install_state_tv);
        }
    }
}
