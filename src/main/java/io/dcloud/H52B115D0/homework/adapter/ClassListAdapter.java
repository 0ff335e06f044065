/*
 * Adapter for the class management list; each row shows a class name, its head count, edit and
 * delete buttons and a choose check box. The constructor flag isStartChoose hides the edit and
 * delete buttons for the adapter's whole life. setStateChoose switches the check-box layout on or
 * off. Clicks on the row, the check box, edit or delete all go to one listener, with the row's
 * model and one of four type codes.
 */
package io.dcloud.H52B115D0.homework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.model.ClassItemModel;

import java.util.List;

/**
 * 班级管理adapter
 */
public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.CorrectedViewHolder> {
    Context mContext;
    List<ClassItemModel> mList;
    OnItemClickListener mOnItemClickListener;
    /**
     * Fixed at construction; true hides edit and delete on every row.
     */
    boolean isStartChoose;
    /**
     * Type codes passed to OnItemClickListener so one callback can tell which part of the row was
     * tapped.
     */
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_EDIT = 2;
    public static final int TYPE_DELETE = 3;
    public static final int TYPE_CHOOSE = 4;
    /**
     * Changed only by setStateChoose; read on each bind to show or hide the choose layout.
     */
    boolean isChooseState;

    public ClassListAdapter(Context context, List<ClassItemModel> list, boolean isStartChoose) {
        this.mContext = context;
        this.mList = list;
        this.isStartChoose = isStartChoose;
    }

    @Override
    public CorrectedViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.class_list_item, viewGroup, false);
        return new CorrectedViewHolder(view);
    }

    /**
     * 展开选项
     */
    public void setStateChoose(boolean startChoose) {
        // Only sets the flag; rows already on screen keep their old layout until they are rebound,
        // for example after notifyDataSetChanged.
        isChooseState = startChoose;
    }


    @Override
    public void onBindViewHolder(CorrectedViewHolder correctedViewHolder, int i) {
        final ClassItemModel item = mList.get(i);
        correctedViewHolder.classItemNameTv.setText(item.getName());
        // The number is followed by the literal 人, so a class of 30 shows as "30人".
        correctedViewHolder.classItemCountTv.setText(item.getNum() + "人");
        if (isStartChoose) {
            // INVISIBLE rather than GONE keeps the buttons' space, so row layout does not shift
            // between modes.
            correctedViewHolder.classItemEditTv.setVisibility(View.INVISIBLE);
            correctedViewHolder.classItemDeleteTv.setVisibility(View.INVISIBLE);
        } else {
            correctedViewHolder.classItemEditTv.setVisibility(View.VISIBLE);
            correctedViewHolder.classItemDeleteTv.setVisibility(View.VISIBLE);
        }
        //班级选择，展出筛选框
        if (isChooseState) {
            correctedViewHolder.chooseLayout.setVisibility(View.VISIBLE);
            // The check box is set on every bind because recycled holders would otherwise keep the
            // previous row's state.
            if (item.isChecked())
                correctedViewHolder.chooseCb.setChecked(true);
            else correctedViewHolder.chooseCb.setChecked(false);
        } else {
            // Leaving choose mode clears the model's checked flag as a side effect, but only for
            // rows that are actually rebound.
            item.setChecked(false);
            correctedViewHolder.chooseLayout.setVisibility(View.INVISIBLE);
        }
        //item
        correctedViewHolder.classItemRootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, every tap is ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, TYPE_ITEM);
                }
            }
        });
        //check
        correctedViewHolder.chooseCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter never writes item.setChecked on a tap; the listener must update the
                // model, or the check disappears at the next rebind.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, TYPE_CHOOSE);
                }
            }
        });
        //edit
        correctedViewHolder.classItemEditTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, TYPE_EDIT);
                }
            }
        });
        //delete
        correctedViewHolder.classItemDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, TYPE_DELETE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // mList must not be null; the adapter keeps the list passed to the constructor.
        return mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ClassItemModel class_item, int type);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Fields are filled by ButterKnife.bind through the matching generated ViewBinding class, so
     * their names must match the ones it assigns.
     */
    class CorrectedViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout chooseLayout;
        CheckBox chooseCb;
        TextView classItemNameTv;
        TextView classItemCountTv;
        TextView classItemEditTv;
        TextView classItemDeleteTv;
        RelativeLayout classItemRootview;

        public CorrectedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
