/*
 * Lists the user names from a list of `CameraConnectRecord` in a `RecyclerView`, each shown in the
 * same unchecked text style. `setDataSource` supplies the list and refreshes the view, and binding
 * reads the name at each position. A selected position can be stored and read through
 * `getmPosition`/`setmPosition`.
 */
package io.dcloud.H52B115D0.ui.classLive.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.classLive.model.CameraConnectRecord;

import java.util.List;

public class CameraShoutUsersRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Activity context;
    private List<CameraConnectRecord> mList;
    private int mPosition=0;

    public CameraShoutUsersRvAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference and redraws every row. A non-null list must be set before
     * the `RecyclerView` asks for the count, because `getItemCount` calls `mList.size()`.
     */
    public void setDataSource(List<CameraConnectRecord> dataStr) {
        this.mList = dataStr;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with `attachToRoot` false applies the parent's layout params, while
        // leaving the adding of the view to the `RecyclerView`.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.process_mode_rv_item, parent, false);

        return new CameraShoutUsersRvAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CameraConnectRecord model=mList.get(position);
        CameraShoutUsersRvAdapter.ViewHolder mholder = (CameraShoutUsersRvAdapter.ViewHolder) holder;
        // Color and background are set on every bind, so a recycled row always returns to the
        // unchecked look whatever it showed before.
        mholder.titleTv.setTextColor(context.getResources().getColor(R.color.process_mode_color));
        mholder.titleTv.setBackgroundResource(R.drawable.process_mode_uncheck_bg);
        mholder.titleTv.setText(model.getUserName());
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

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;

        public ViewHolder(View view) {
            super(view);
            titleTv = view.findViewById(R.id.process_mode_title_tv);
        }
    }
}
