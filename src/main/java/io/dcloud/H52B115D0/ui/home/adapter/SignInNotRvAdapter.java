/*
 * Shows groups of people who have not signed in as sections that fold open and shut. Each row has
 * a title, and under it a six-column grid of names that a tap on the title shows or hides. The
 * open flag is kept on the model, so a section's state survives scrolling and rebinding.
 */
package io.dcloud.H52B115D0.ui.home.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.home.model.SigninNotBaseModel;

import java.util.List;

public class SignInNotRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private List<SigninNotBaseModel> mList;


    public SignInNotRvAdapter(Activity context, List<SigninNotBaseModel> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_signin_not_base, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SigninNotBaseModel item = mList.get(position);
        final ViewHolder mHolder = (ViewHolder) holder;
        mHolder.base_title_tv.setText(item.getName());

        // Holders are reused across groups, so each bind gives the inner list a new six-column
        // grid manager and a new SigninNotNameRvAdapter for this group's names.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6);
        mHolder.room_overview_item_rv.setLayoutManager(gridLayoutManager);
        SigninNotNameRvAdapter adapter = new SigninNotNameRvAdapter(context, item.getNameList());
        mHolder.room_overview_item_rv.setAdapter(adapter);
        // Visibility is restored from the model, so a recycled holder shows this group's state and
        // not the last one's.
        mHolder.room_overview_item_rv.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);

        //添加模块类别按钮的点击监听事件
        mHolder.base_title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the model flag first, then sets visibility from the new value. A section
                // with open true becomes false and its grid becomes GONE.
                item.setOpen(!item.isOpen());
                if (item.isOpen()) {
                    mHolder.room_overview_item_rv.setVisibility(View.VISIBLE);
                } else {
                    mHolder.room_overview_item_rv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.base_title_layout)
        LinearLayout base_title_layout;
        @BindView(R.id.base_title_tv)
        TextView base_title_tv;
        @BindView(R.id.room_overview_item_rv)
        RecyclerView room_overview_item_rv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
