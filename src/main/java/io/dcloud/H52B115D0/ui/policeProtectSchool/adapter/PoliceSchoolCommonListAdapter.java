/*
 * Lists alarm records in a RecyclerView using the same item layout as the dangerous-word list, but
 * the holder relabels the four bottom buttons and hides the content area, so each row shows only a
 * heading, an alarm time line and the buttons. The list and an mState flag are fixed at
 * construction; mState -1 hides three of the buttons. Taps are forwarded to an optional
 * ChooseItemClickListener, and each button calls the callback that matches its new label rather
 * than its view id.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.AlarmReacodBaseModel;
import io.dcloud.H52B115D0.util.StringUtil;
import io.dcloud.H52B115D0.utils.TimeUtil;

import java.util.List;

public class PoliceSchoolCommonListAdapter extends RecyclerView.Adapter<PoliceSchoolCommonListAdapter.ChooseClassViewHolder> {

    Context mContext;
    List<AlarmReacodBaseModel.AlarmReacodModel> mList;
    ChooseItemClickListener mChooseItemClickListener;
    /**
     * Compared only against -1 in onBindViewHolder; any other value shows the three switchable
     * buttons.
     */
    private int mState;

    /**
     * Keeps the caller's list reference and state; no method here replaces either later.
     */
    public PoliceSchoolCommonListAdapter(Context context, List<AlarmReacodBaseModel.AlarmReacodModel> list,int state) {
        mContext = context;
        mList = list;
        mState = state;
    }

    @Override
    public ChooseClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.dangerous_word_item_layout, null);
        return new ChooseClassViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ChooseClassViewHolder holder, int position) {
        AlarmReacodBaseModel.AlarmReacodModel bean = mList.get(position);

        // Only the school name is used in the heading: 来自 + name + 报警.
        holder.name_tv.setText("来自" + StringUtil.checkEmpty(bean.getSchoolName()) + "报警");
        // Time source priority: a non-empty createTime string, else a positive timeStamp converted
        // with TimeUtil.getLongTime, else blank. A record with empty createTime and timeStamp 0
        // shows an empty line; setting it to "" also clears text left by a recycled row.
        if (!StringUtil.isEmpty(bean.getCreateTime())) {
            holder.time_tv.setText("报警时间 " + bean.getCreateTime() + " "
                    + TimeUtil.getDayofWeek(bean.getCreateTime()));
        } else if (bean.getTimeStamp() > 0) {
            // getLongTime feeds both the shown time and getDayofWeek, so the weekday is computed
            // from the same formatted string that is displayed.
            holder.time_tv.setText("报警时间 " + TimeUtil.getLongTime(bean.getTimeStamp()) + " "
                    + TimeUtil.getDayofWeek(TimeUtil.getLongTime(bean.getTimeStamp())));
        } else {
            holder.time_tv.setText("");
        }
        // GONE removes the buttons from the row layout; quxianchang_tv, labelled 分享警群 by the
        // holder, is not touched here and keeps the layout's visibility in both branches.
        if(mState == -1){
            holder.fenxiangjingqun_tv.setVisibility(View.GONE);
            holder.fenxiangxiaoqun_tv.setVisibility(View.GONE);
            holder.yichuli_tv.setVisibility(View.GONE);
        }else{
            holder.fenxiangjingqun_tv.setVisibility(View.VISIBLE);
            holder.fenxiangxiaoqun_tv.setVisibility(View.VISIBLE);
            holder.yichuli_tv.setVisibility(View.VISIBLE);
        }
        // Wiring follows the holder's labels: fenxiangxiaoqun_tv (立即巡查) calls onLiJiXunCha,
        // fenxiangjingqun_tv (去现场) calls onQuXianChang, quxianchang_tv (分享警群) calls
        // onFenXiangJingQun and yichuli_tv calls onYiChuLi. Changing a label in the holder means
        // changing the matching call here.
        holder.fenxiangxiaoqun_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChooseItemClickListener != null) {
                    mChooseItemClickListener.onLiJiXunChaItemClick(bean);
                }
            }
        });
        holder.fenxiangjingqun_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChooseItemClickListener != null) {
                    mChooseItemClickListener.onQuXianChangItemClick(bean);
                }
            }
        });
        holder.quxianchang_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChooseItemClickListener != null) {
                    mChooseItemClickListener.onFenXiangJingQunItemClick(bean);
                }
            }
        });
        holder.yichuli_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChooseItemClickListener != null) {
                    mChooseItemClickListener.onYiChuLiItemClick(bean);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Zero for a null list, so binding is never attempted.
        return mList == null ? 0 : mList.size();
    }

    public void setChooseItemClickListener(ChooseItemClickListener chooseItemClickListener) {
        mChooseItemClickListener = chooseItemClickListener;
    }

    class ChooseClassViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv;
        TextView time_tv;
        LinearLayout content_layout;
        TextView content_tv;
        LinearLayout police_school_bottom_operation_layout;
        TextView fenxiangxiaoqun_tv;
        TextView fenxiangjingqun_tv;
        TextView quxianchang_tv;
        TextView yichuli_tv;
        View content_below_line;


        /**
         * Relabelling and hiding happen once per holder here, not per bind, because no bind step
         * changes them.
         */
        public ChooseClassViewHolder(View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            content_tv = itemView.findViewById(R.id.content_tv);
            content_layout = itemView.findViewById(R.id.content_layout);
            content_below_line = itemView.findViewById(R.id.content_below_line);
            police_school_bottom_operation_layout = itemView.findViewById(R.id.police_school_bottom_operation_layout);
            fenxiangxiaoqun_tv = police_school_bottom_operation_layout.findViewById(R.id.fenxiangxiaoqun_tv);
            fenxiangjingqun_tv = police_school_bottom_operation_layout.findViewById(R.id.fenxiangjingqun_tv);
            quxianchang_tv = police_school_bottom_operation_layout.findViewById(R.id.quxianchang_tv);
            yichuli_tv = police_school_bottom_operation_layout.findViewById(R.id.yichuli_tv);
            // These texts decide which callback each view id is wired to in onBindViewHolder.
            fenxiangxiaoqun_tv.setText("立即巡查");
            fenxiangjingqun_tv.setText("去现场");
            quxianchang_tv.setText("分享警群");
            yichuli_tv.setText("已处理");
            // content_tv is never bound by this adapter, so the content area and its divider line
            // are removed.
            content_layout.setVisibility(View.GONE);
            content_below_line.setVisibility(View.GONE);
        }
    }


    /**
     * Same shape as the dangerous-word listener but typed for alarm records, with onLiJiXunCha in
     * place of onFenXiangXiaoQun.
     */
    public interface ChooseItemClickListener {
        void onLiJiXunChaItemClick(AlarmReacodBaseModel.AlarmReacodModel bean);

        void onFenXiangJingQunItemClick(AlarmReacodBaseModel.AlarmReacodModel bean);

        void onQuXianChangItemClick(AlarmReacodBaseModel.AlarmReacodModel bean);

        void onYiChuLiItemClick(AlarmReacodBaseModel.AlarmReacodModel bean);
    }


}
