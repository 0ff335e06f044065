/*
 * Shows the people of one sign-in group as name tiles. Signed-in people get white text on a
 * signed-in background and everyone else gets gray text on an unsigned background. setDataSource
 * swaps the list and redraws every row.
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
import io.dcloud.H52B115D0.ui.home.model.SigninBaseModel;

import java.util.List;

public class SignInRightListRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;

    public SignInRightListRvAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Holds the caller's list by reference. It stays null until setDataSource is called, and until
     * then getItemCount reports zero.
     */
    private List<SigninBaseModel.SignInModel> mList;

    public void setDataSource(List<SigninBaseModel.SignInModel> list) {
        mList = list;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_signin_right_name_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SigninBaseModel.SignInModel item = mList.get(position);
        final ViewHolder mHolder = (ViewHolder) holder;
        mHolder.name_tv.setText(item.getName());
        // Both branches set the color and the background, so a recycled tile always shows the
        // state of the person now bound to it.
        if (item.isSignIn()) {//已签到
            mHolder.name_tv.setTextColor(context.getResources().getColor(R.color.white));
            mHolder.name_tv.setBackgroundResource(R.mipmap.signined_bg);
        } else {
            mHolder.name_tv.setTextColor(context.getResources().getColor(R.color.text2));
            mHolder.name_tv.setBackgroundResource(R.mipmap.unsignin_bg);
        }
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
