/*
 * Lists sign-in groups by name down the left side, marks the checked entry and reports taps.
 * setDataSource swaps in a list and redraws every row. Each bind picks text color and background
 * from the entry's checked flag and from whether the row is the first one, which gets its own
 * rounded drawables. The adapter never changes the checked flags itself, so the highlight moves
 * only after the flags are updated and the rows are redrawn.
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

public class SignInLeftListRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private OnItemClickListener itemClickListener;


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(SigninBaseModel galleryCitySelBean, int item);
    }


    public SignInLeftListRvAdapter(Activity context) {
        this.context = context;
    }

    private List<SigninBaseModel> mList;

    /**
     * Stores the given list reference. A null list shows zero rows.
     */
    public void setDataSource(List<SigninBaseModel> list) {
        mList = list;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_signin_left_name_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SigninBaseModel item = mList.get(position);
        final ViewHolder mHolder = (ViewHolder) holder;
        mHolder.name_tv.setText(item.getName());
        // Each branch sets both the text color and the background, so a recycled row never keeps
        // the previous entry's look. Row 0 uses drawables and other rows use plain colors.
        if (item.isChecked()) {
            mHolder.name_tv.setTextColor(context.getResources().getColor(R.color.white));
            if (position == 0) {
                mHolder.name_tv.setBackgroundResource(R.drawable.signin_left_first_item_bg);
            } else {
                mHolder.name_tv.setBackgroundResource(R.color.common_titlebar_bg);

            }
        } else {
            mHolder.name_tv.setTextColor(context.getResources().getColor(R.color.text2));
            if (position == 0) {
                mHolder.name_tv.setBackgroundResource(R.drawable.signin_left_first_item_gray_bg);
            } else {
                mHolder.name_tv.setBackgroundResource(R.color.transparent);

            }
        }
        // The handler reports the entry and the position from this bind, and it is replaced each
        // time the row is bound again.
        mHolder.name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, position);
                }
            }
        });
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
