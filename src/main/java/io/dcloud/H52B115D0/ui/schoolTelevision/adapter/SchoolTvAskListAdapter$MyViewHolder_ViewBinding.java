/*
 * Binds the views of SchoolTvAskListAdapter.MyViewHolder from a row view, in the Unbinder form
 * that ButterKnife.bind(this, itemView) in that holder resolves by class name. The constructor
 * looks up each required view by id and casts it to the field's type. unbind later clears those
 * same fields.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.views.CircleImageView;
import io.dcloud.H52B115D0.views.ExpandableTextView;

public class SchoolTvAskListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SchoolTvAskListAdapter.MyViewHolder target;

  @UiThread
  public SchoolTvAskListAdapter$MyViewHolder_ViewBinding(SchoolTvAskListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not of
    // the given class. The quoted field name is used in that error message.
    target.ask_item_user_logo_iv = Utils.findRequiredViewAsType(source, R.id.ask_item_user_logo_iv, "field 'ask_item_user_logo_iv'", CircleImageView.class);
    target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
    target.gradeTv = Utils.findRequiredViewAsType(source, R.id.grade_tv, "field 'gradeTv'", TextView.class);
    target.parentalTypeTv = Utils.findRequiredViewAsType(source, R.id.parental_type_tv, "field 'parentalTypeTv'", TextView.class);
    target.childTypeTv = Utils.findRequiredViewAsType(source, R.id.child_type_tv, "field 'childTypeTv'", TextView.class);
    target.questionTv = Utils.findRequiredViewAsType(source, R.id.question_tv, "field 'questionTv'", ExpandableTextView.class);
    target.askTimeTv = Utils.findRequiredViewAsType(source, R.id.ask_time_tv, "field 'askTimeTv'", TextView.class);
    target.answerTv = Utils.findRequiredViewAsType(source, R.id.answer_tv, "field 'answerTv'", ExpandableTextView.class);
    target.answerTimeTv = Utils.findRequiredViewAsType(source, R.id.answer_time_tv, "field 'answerTimeTv'", TextView.class);
    target.askAnswerLayout = Utils.findRequiredViewAsType(source, R.id.ask_answer_layout, "field 'askAnswerLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolTvAskListAdapter.MyViewHolder target = this.target;
    // A second call to unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.ask_item_user_logo_iv = null;
    target.user_name_tv = null;
    target.gradeTv = null;
    target.parentalTypeTv = null;
    target.childTypeTv = null;
    target.questionTv = null;
    target.askTimeTv = null;
    target.answerTv = null;
    target.answerTimeTv = null;
    target.askAnswerLayout = null;
  }
}
