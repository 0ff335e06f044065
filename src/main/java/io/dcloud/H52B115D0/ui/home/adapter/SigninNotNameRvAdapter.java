/*
 * Fills one group's grid with the plain name strings of people who have not signed in, one text
 * view per name. SignInNotRvAdapter creates a new one for each group every time it binds a row.
 */
package io.dcloud.H52B115D0.ui.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;

import java.util.List;

public class SigninNotNameRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;

    public SigninNotNameRvAdapter(Activity context, List<String> list) {
        this.context = context;
        this.mList = list;
    }

    /**
     * Assigned in the constructor and never replaced. A null list shows zero names.
     */
    private List<String> mList;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_signin_not_name, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String item = mList.get(position);
        ViewHolder mHolder = (ViewHolder) holder;

        mHolder.name_tv.setText(item);

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_tv)
        TextView name_tv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
