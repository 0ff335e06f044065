/*
 * Shows dangerous-word warnings as cards in a RecyclerView, each with a heading, an alarm time
 * line, a message body and four bottom buttons. A caller hands in the list through setData, which
 * swaps the reference and redraws every row, and registers a ChooseItemClickListener whose
 * callbacks receive the row's model when a button is tapped. While binding, the message is
 * HTML-escaped and each word named in the tips string is wrapped in a red font tag before
 * Html.fromHtml renders it. The quxianchang and yichuli buttons are shown only for rows whose
 * alarm record exists and is not yet handled.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.DangerousWordBaseModel;
import io.dcloud.H52B115D0.util.StringUtil;
import io.dcloud.H52B115D0.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class DangerousWordWarningListAdapter extends RecyclerView.Adapter<DangerousWordWarningListAdapter.ChooseClassViewHolder> {

    Context mContext;
    /**
     * Null until setData runs; getItemCount then reports zero, so onBindViewHolder is never
     * reached with a null list.
     */
    List<DangerousWordBaseModel.DangerousWordModel> mList;
    ChooseItemClickListener mChooseItemClickListener;

    public DangerousWordWarningListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the whole list by reference and refreshes every row; passing null empties the view
     * through getItemCount.
     */
    public void setData(List<DangerousWordBaseModel.DangerousWordModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ChooseClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same item layout as PoliceSchoolCommonListAdapter, which relabels and hides
        // parts of it that this adapter fills.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.dangerous_word_item_layout, null);
        return new ChooseClassViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ChooseClassViewHolder holder, int position) {
        DangerousWordBaseModel.DangerousWordModel bean = mList.get(position);

        // Each part goes through StringUtil.checkEmpty before joining; the three parts are
        // separated by single spaces and followed by the 预警 suffix.
        holder.name_tv.setText(StringUtil.checkEmpty(bean.getSchoolName())
                + " " + StringUtil.checkEmpty(bean.getClassName()) + " "
                + StringUtil.checkEmpty(bean.getName()) + "预警");
        // createTime is used twice: shown as is, then handed to TimeUtil.getDayofWeek for the
        // weekday appended after it.
        holder.time_tv.setText("报警时间 " + bean.getCreateTime() + " "
                + TimeUtil.getDayofWeek(bean.getCreateTime()));
        // checkContent returns escaped text whose only markup is its own font tags, so
        // Html.fromHtml colours the tip words and shows the rest of the message as plain text.
        holder.content_tv.setText(Html.fromHtml(checkContent(bean.getMes(), bean.getTips())));
        //没有AlarmRecord或已处理时，不显示底部的已处理及去现场
        holder.quxianchang_tv.setVisibility(View.VISIBLE);
        holder.yichuli_tv.setVisibility(View.VISIBLE);
        // The two resets above are needed because holders are recycled: without them a row once
        // hidden would pass its INVISIBLE state to the next bean bound into it. INVISIBLE keeps
        // the buttons' space, so the card height does not change.
        if (bean.getAlarmRecord() != null) {
            if (bean.getAlarmRecord().isHandled()) {
                holder.yichuli_tv.setVisibility(View.INVISIBLE);
                holder.quxianchang_tv.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.quxianchang_tv.setVisibility(View.INVISIBLE);
            holder.yichuli_tv.setVisibility(View.INVISIBLE);
        }
        // Listeners are replaced on every bind and capture this row's bean; the null check runs at
        // tap time, so a listener registered after binding still receives clicks.
        holder.fenxiangxiaoqun_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChooseItemClickListener != null) {
                    mChooseItemClickListener.onFenXiangXiaoQunItemClick(bean);
                }
            }
        });
        holder.fenxiangjingqun_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChooseItemClickListener != null) {
                    mChooseItemClickListener.onFenXiangJingQunItemClick(bean);
                }
            }
        });
        holder.quxianchang_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChooseItemClickListener != null) {
                    mChooseItemClickListener.onQuXianChangItemClick(bean);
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


    // 把tips中的各个词（冒号前部分）在mes里标红
    private String checkContent(String mes, String tips) {
        // tips is a comma-separated list whose entries may carry a colon and a suffix; only the
        // part before the first colon is kept. For example tips "gun:3,knife" gives the words gun
        // and knife.
        String[] split;
        if (tips.contains(",")) {
            split = tips.split(",");
        } else {
            split = new String[]{tips};
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            String string = split[i];
            if (split[i].contains(":")) {
                string = split[i].split(":")[0];
            }
            list.add(string);
        }
        // mes is escaped first so its own <, > or & show as text instead of being parsed; each
        // word is escaped the same way so it still matches inside the escaped message. With mes "a
        // gun" and word gun the result is a <font color='#FF0000'>gun</font>.
        mes = TextUtils.htmlEncode(mes);
        for (String str : list) {
            String word = TextUtils.htmlEncode(str);
            // replace is literal and covers every occurrence; words are applied in tips order on
            // the already tagged string.
            mes = mes.replace(word, "<font color='#FF0000'>" + word + "</font>");
        }
        return mes;


    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setChooseItemClickListener(ChooseItemClickListener chooseItemClickListener) {
        mChooseItemClickListener = chooseItemClickListener;
    }

    /**
     * The four buttons are found inside police_school_bottom_operation_layout rather than the
     * whole item view.
     */
    class ChooseClassViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv;
        TextView time_tv;
        TextView content_tv;
        LinearLayout police_school_bottom_operation_layout;
        TextView fenxiangxiaoqun_tv;
        TextView fenxiangjingqun_tv;
        TextView quxianchang_tv;
        TextView yichuli_tv;


        public ChooseClassViewHolder(View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            content_tv = itemView.findViewById(R.id.content_tv);
            police_school_bottom_operation_layout = itemView.findViewById(R.id.police_school_bottom_operation_layout);
            fenxiangxiaoqun_tv = police_school_bottom_operation_layout.findViewById(R.id.fenxiangxiaoqun_tv);
            fenxiangjingqun_tv = police_school_bottom_operation_layout.findViewById(R.id.fenxiangjingqun_tv);
            quxianchang_tv = police_school_bottom_operation_layout.findViewById(R.id.quxianchang_tv);
            yichuli_tv = police_school_bottom_operation_layout.findViewById(R.id.yichuli_tv);
        }
    }


    /**
     * One callback per bottom button; each receives the model of the row that was tapped.
     */
    public interface ChooseItemClickListener {
        void onFenXiangXiaoQunItemClick(DangerousWordBaseModel.DangerousWordModel bean);

        void onFenXiangJingQunItemClick(DangerousWordBaseModel.DangerousWordModel bean);

        void onQuXianChangItemClick(DangerousWordBaseModel.DangerousWordModel bean);

        void onYiChuLiItemClick(DangerousWordBaseModel.DangerousWordModel bean);
    }


}
