/*
 * Binds VideoDetailInfoFragment's description view by id from a source view and clears it again in
 * unbind, which may run only once.
 */
package io.dcloud.H52B115D0.player.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.views.ExpandableTextView;

public class VideoDetailInfoFragment_ViewBinding implements Unbinder {
    private VideoDetailInfoFragment target;

    public VideoDetailInfoFragment_ViewBinding(VideoDetailInfoFragment target, View source) {
        this.target = target;

        // Throws if source has no view with this id or if that view is not an ExpandableTextView.
        target.videoDetailDescTv = Utils.findRequiredViewAsType(source, R.id.video_detail_desc_tv, "field 'videoDetailDescTv'", ExpandableTextView.class);
    }

    @Override
    public void unbind() {
        VideoDetailInfoFragment target = this.target;
        // Rejects a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoDetailDescTv = null;
    }
}
