/*
 * Connects the seven view fields of a CorrectedViewHolder to the views with matching ids inside
 * one item layout, and releases them again. The constructor looks up each id under the source view
 * and casts it to the field's type. ButterKnife's required lookup throws if an id is absent or has
 * the wrong type. unbind nulls every field and may run only once per binding.
 */
package io.dcloud.H52B115D0.homework.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;

public class SubmitListAdapter$CorrectedViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the holder's fields; it is set to null once cleared, and that null
   * marks the binding as spent.
   */
  private SubmitListAdapter.CorrectedViewHolder target;

  @UiThread
  public SubmitListAdapter$CorrectedViewHolder_ViewBinding(SubmitListAdapter.CorrectedViewHolder target,
      View source) {
    this.target = target;

    target.goCorrectTv = Utils.findRequiredViewAsType(source, R.id.no_correct_list_item_correct_tv, "field 'goCorrectTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.no_correct_list_item_name_tv, "field 'nameTv'", TextView.class);
    target.submitTimeTv = Utils.findRequiredViewAsType(source, R.id.no_correct_item_submit_time_tv, "field 'submitTimeTv'", TextView.class);
    target.imageRv = Utils.findRequiredViewAsType(source, R.id.no_correct_list_img_rv, "field 'imageRv'", RecyclerView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.no_correct_list_item_videoplayer, "field 'videoPlayer'", XftVideoPlayerNew.class);
    target.voiceTv = Utils.findRequiredViewAsType(source, R.id.no_correct_list_item_voice_tv, "field 'voiceTv'", TextView.class);
    target.withdrawTv = Utils.findRequiredViewAsType(source, R.id.no_correct_list_item_withdraw_tv, "field 'withdrawTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SubmitListAdapter.CorrectedViewHolder target = this.target;
    // A second unbind call fails loudly here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goCorrectTv = null;
    target.nameTv = null;
    target.submitTimeTv = null;
    target.imageRv = null;
    target.videoPlayer = null;
    target.voiceTv = null;
    target.withdrawTv = null;
  }
}
