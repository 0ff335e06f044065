/*
 * Binds a VideoDetailDescFragment's view fields to the views found by id in a source view, and
 * attaches a debounced click handler to the like view that calls the fragment's onViewClicked. The
 * constructor fills every field and keeps the like view in view2131298700 so that unbind can later
 * detach its listener. unbind clears the fields and that listener, and it may run only once for
 * each binding.
 */
package io.dcloud.H52B115D0.player.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.views.ExpandableTextView;
import io.dcloud.H52B115D0.views.PileAvertView;

public class VideoDetailDescFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; once it is null, the binding counts as cleared.
     */
    private VideoDetailDescFragment target;

    /**
     * The like view, kept only so unbind can remove the click listener set on it.
     */
    private View view2131298700;

    public VideoDetailDescFragment_ViewBinding(final VideoDetailDescFragment target, View source) {
        this.target = target;

        View view;
        target.videoDetailDescNameTv = Utils.findRequiredViewAsType(source, R.id.video_detail_desc_name_tv, "field 'videoDetailDescNameTv'", TextView.class);
        // Looked up once and used both as the field and as the click target. findRequiredView
        // throws if source lacks the id, and the description string names the field and method
        // that needed it.
        view = Utils.findRequiredView(source, R.id.video_detail_like_tv, "field 'videoDetailLikeTv' and method 'onViewClicked'");
        target.videoDetailLikeTv = Utils.castView(view, R.id.video_detail_like_tv, "field 'videoDetailLikeTv'", TextView.class);
        view2131298700 = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap calls
        // onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.videoDetailLookedImgRv = Utils.findRequiredViewAsType(source, R.id.video_detail_looked_img_rv, "field 'videoDetailLookedImgRv'", PileAvertView.class);
        target.videoDetailPlayCountTv = Utils.findRequiredViewAsType(source, R.id.video_detail_play_count_tv, "field 'videoDetailPlayCountTv'", TextView.class);
        target.videoDetailLookTimeTv = Utils.findRequiredViewAsType(source, R.id.video_detail_look_time_tv, "field 'videoDetailLookTimeTv'", TextView.class);
        target.videoDetailDescTv = Utils.findRequiredViewAsType(source, R.id.video_detail_desc_tv, "field 'videoDetailDescTv'", ExpandableTextView.class);
        target.videoDetailDescSeriesTv = Utils.findRequiredViewAsType(source, R.id.video_detail_desc_series_tv, "field 'videoDetailDescSeriesTv'", TextView.class);
        target.videoDetailDescSeriesRv = Utils.findRequiredViewAsType(source, R.id.video_detail_desc_series_rv, "field 'videoDetailDescSeriesRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoDetailDescFragment target = this.target;
        // A second unbind fails here instead of writing to the fields of a fragment that is
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoDetailDescNameTv = null;
        target.videoDetailLikeTv = null;
        target.videoDetailLookedImgRv = null;
        target.videoDetailPlayCountTv = null;
        target.videoDetailLookTimeTv = null;
        target.videoDetailDescTv = null;
        target.videoDetailDescSeriesTv = null;
        target.videoDetailDescSeriesRv = null;

        // Removing the listener drops the anonymous class's reference to the fragment, which it
        // reaches through the final target parameter.
        view2131298700.setOnClickListener(null);
        view2131298700 = null;
    }
}
