/*
 * Builds a two-level menu in which each top-level SchoolManagerMenuModel row is drawn either as a
 * single tip line, when getMsg is non-empty, or as a titled block holding a nested list driven by
 * SchoolManagerSecondLevelAdapter. getItemViewType picks the type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder dispatches by holder class. This adapter registers itself
 * as every nested adapter's listener and forwards those clicks, along with tip-line clicks, to one
 * outer SchoolManagerItemClickListener.
 */
package io.dcloud.H52B115D0.ui.schoolManager.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.schoolManager.model.SchoolManagerMenuModel;

import java.util.List;

public class SchoolManagerFirstLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SchoolManagerSecondLevelAdapter.SchoolManagerItemClickListener {


    private static final int FIRST_LEVEL_TYPE_TEXT = 1;
    private static final int FIRST_LEVEL_TYPE_LIST = 2;
    /**
     * Stays null until setDataSource is called; getItemCount reports 0 in that case.
     */
    List<SchoolManagerMenuModel> mList;
    Context mContext;
    SchoolManagerItemClickListener mSchoolManagerItemClickListener;


    public SchoolManagerFirstLevelAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A position of 0 or more refreshes only that row; any negative value, such as -1, refreshes
     * every row.
     */
    public void setDataSource(int position, List<SchoolManagerMenuModel> pList) {
        this.mList = pList;
        if (position > -1) {
            notifyItemChanged(position);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FIRST_LEVEL_TYPE_TEXT) {
            // Inflating with a null parent means the root's layout_ attributes from the XML are
            // not applied.
            return new TextViewHolder(LayoutInflater.from(mContext).inflate(R.layout.school_manager_first_level_text_layout, null));
        } else if (viewType == FIRST_LEVEL_TYPE_LIST) {
            return new ListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.school_manager_first_level_list_layout, null));
        }
        // getItemViewType returns only the two constants, so this line is not reached.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SchoolManagerMenuModel item = mList.get(position);
        if (holder instanceof TextViewHolder) {
            setTextViewHolderData(position, (TextViewHolder) holder, item);
        } else if (holder instanceof ListViewHolder) {
            setListViewHolderData(position, (ListViewHolder) holder, item);
        }
    }

    private void setTextViewHolderData(final int position, TextViewHolder textViewHolder, final SchoolManagerMenuModel pModel) {
        List<SchoolManagerMenuModel.ListBeanX> pList = pModel.getList();
        String content = "";
        // Only the first child is shown. For example, name "N" with first child "C" gives a red
        // "N", a colon, then "C". A null or empty child list leaves the text empty.
        if (pList != null && pList.size() > 0) {
            content = " <font color='#d8092b'>" + pModel.getName() + "</font>：" + pList.get(0).getName();
        } else {
            content = "";
        }
        textViewHolder.tipTv.setText(Html.fromHtml(content));
        textViewHolder.tipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSchoolManagerItemClickListener != null) {
                    // Wraps the top-level model's img, name and url in a ListBean, so the listener
                    // receives the same type as for nested clicks, together with this row's
                    // position.
                    SchoolManagerMenuModel.ListBeanX.ListBean pListBean = new SchoolManagerMenuModel.ListBeanX.ListBean();
                    pListBean.setImg(pModel.getImg());
                    pListBean.setName(pModel.getName());
                    pListBean.setUrl(pModel.getUrl());
                    mSchoolManagerItemClickListener.onSchoolManagerItemClick(position, pListBean);
                }
            }
        });

    }

    private void setListViewHolderData(final int position, ListViewHolder pListViewHolder, final SchoolManagerMenuModel pModel) {
        // An empty or null name hides both the title and the divider, leaving only the nested
        // list.
        if (TextUtils.isEmpty(pModel.getName())) {
            pListViewHolder.titleLayout.setVisibility(View.GONE);
            pListViewHolder.dividerView.setVisibility(View.GONE);
        } else {
            pListViewHolder.titleLayout.setVisibility(View.VISIBLE);
            pListViewHolder.dividerView.setVisibility(View.VISIBLE);
            pListViewHolder.titleTv.setText(pModel.getName());
        }
        // A new layout manager and nested adapter are created on every bind; the nested adapter
        // gets this row's position and child list as constructor arguments.
        LinearLayoutManager pLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        pListViewHolder.contentRv.setLayoutManager(pLinearLayoutManager);
        SchoolManagerSecondLevelAdapter pSchoolManagerSecondLevelAdapter = new SchoolManagerSecondLevelAdapter(mContext, pModel.getList(), position);
        // Registering this adapter sends nested clicks through onSchoolManagerItemClick below,
        // which forwards them outward.
        pSchoolManagerSecondLevelAdapter.setSchoolManagerItemClickListener(this);
        pListViewHolder.contentRv.setAdapter(pSchoolManagerSecondLevelAdapter);
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // getMsg only decides the row type; the tip text itself is built from the name and the
        // first child.
        String pMsg = mList.get(position).getMsg();
        if (!TextUtils.isEmpty(pMsg)) {
            return FIRST_LEVEL_TYPE_TEXT;
        }
        return FIRST_LEVEL_TYPE_LIST;
    }

    class TextViewHolder extends RecyclerView.ViewHolder {
        TextView tipTv;

        public TextViewHolder(View itemView) {
            super(itemView);
            tipTv = itemView.findViewById(R.id.schoolmanager_content_type_text_tv);
        }
    }

    class ListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout titleLayout;
        TextView titleTv;
        RecyclerView contentRv;
        View dividerView;

        public ListViewHolder(View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.id.first_level_title_layout);
            titleTv = itemView.findViewById(R.id.schoolmanager_first_level_title_tv);
            contentRv = itemView.findViewById(R.id.schoolmanager_content_type_list_rv);
            dividerView = itemView.findViewById(R.id.first_level_divider_view);
        }
    }

    /**
     * Relays a nested click unchanged, and does nothing while no outer listener is set.
     */
    @Override
    public void onSchoolManagerItemClick(int position, SchoolManagerMenuModel.ListBeanX.ListBean pListBean) {
        if (mSchoolManagerItemClickListener != null) {
            mSchoolManagerItemClickListener.onSchoolManagerItemClick(position, pListBean);
        }
    }

    public interface SchoolManagerItemClickListener {
        public void onSchoolManagerItemClick(int position, SchoolManagerMenuModel.ListBeanX.ListBean pListBean);
    }

    public void setSchoolManagerItemClickListener(SchoolManagerItemClickListener pSchoolManagerItemClickListener) {
        this.mSchoolManagerItemClickListener = pSchoolManagerItemClickListener;
    }

}
