/*
 * Binds the six views of a question-and-answer row to the holder's fields and clears them again on
 * unbind. The constructor looks up each view by id inside source and checks it against the field's
 * type. Utils.findRequiredViewAsType reports an error that names the field when a view is missing
 * or has another type.
 */
package io.dcloud.H52B115D0.ui.parental.parentalClass.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class ParentalClassAskAnswerAdapter$AskAnswerViewHolder_ViewBinding implements Unbinder {
  private ParentalClassAskAnswerAdapter.AskAnswerViewHolder target;

  public ParentalClassAskAnswerAdapter$AskAnswerViewHolder_ViewBinding(
      ParentalClassAskAnswerAdapter.AskAnswerViewHolder target, View source) {
    this.target = target;

    target.askAnswerLayoutLeftTipTv = Utils.findRequiredViewAsType(source, R.id.ask_answer_layout_left_tip_tv, "field 'askAnswerLayoutLeftTipTv'", TextView.class);
    target.askAnswerTitleTv = Utils.findRequiredViewAsType(source, R.id.ask_answer_title_tv, "field 'askAnswerTitleTv'", TextView.class);
    target.askAnswerVoiceTv = Utils.findRequiredViewAsType(source, R.id.ask_answer_voice_tv, "field 'askAnswerVoiceTv'", TextView.class);
    target.askAnswerRightArrowIv = Utils.findRequiredViewAsType(source, R.id.ask_answer_right_arrow_iv, "field 'askAnswerRightArrowIv'", ImageView.class);
    target.askAnswerContentTv = Utils.findRequiredViewAsType(source, R.id.ask_answer_content_tv, "field 'askAnswerContentTv'", TextView.class);
    target.parentalClassAskAnswerItemRootView = Utils.findRequiredViewAsType(source, R.id.parental_class_ask_answer_item_root_view, "field 'parentalClassAskAnswerItemRootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // unbind works only once: the target is taken and the field set to null first, so a second
    // call finds null and throws IllegalStateException.
    ParentalClassAskAnswerAdapter.AskAnswerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are all null, so any later bind through this holder
    // would fail on them.
    target.askAnswerLayoutLeftTipTv = null;
    target.askAnswerTitleTv = null;
    target.askAnswerVoiceTv = null;
    target.askAnswerRightArrowIv = null;
    target.askAnswerContentTv = null;
    target.parentalClassAskAnswerItemRootView = null;
  }
}
