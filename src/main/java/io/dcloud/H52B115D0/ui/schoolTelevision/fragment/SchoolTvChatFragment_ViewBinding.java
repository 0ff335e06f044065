/*
 * Wires the chat fragment's six view fields (the four count text views, the scroll view and the
 * message RecyclerView) to views in the layout by id. Each lookup checks that the view exists and
 * has the expected type. unbind nulls all six fields and drops the fragment reference, so the
 * fragment must not use these fields afterwards. Calling unbind a second time throws
 * IllegalStateException.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class SchoolTvChatFragment_ViewBinding implements Unbinder {
  private SchoolTvChatFragment target;

  public SchoolTvChatFragment_ViewBinding(SchoolTvChatFragment target, View source) {
    this.target = target;

    target.current_look_count_tv = Utils.findRequiredViewAsType(source, R.id.current_look_count_tv, "field 'current_look_count_tv'", TextView.class);
    target.total_look_count_tv = Utils.findRequiredViewAsType(source, R.id.total_look_count_tv, "field 'total_look_count_tv'", TextView.class);
    target.ask_count_tv = Utils.findRequiredViewAsType(source, R.id.ask_count_tv, "field 'ask_count_tv'", TextView.class);
    target.answer_count_tv = Utils.findRequiredViewAsType(source, R.id.answer_count_tv, "field 'answer_count_tv'", TextView.class);
    target.school_tv_scrollview = Utils.findRequiredViewAsType(source, R.id.school_tv_scrollview, "field 'school_tv_scrollview'", NestedScrollView.class);
    target.liveMsgRv = Utils.findRequiredViewAsType(source, R.id.live_msg_rv, "field 'liveMsgRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SchoolTvChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the guard above catches any second
    // unbind.
    this.target = null;

    target.current_look_count_tv = null;
    target.total_look_count_tv = null;
    target.ask_count_tv = null;
    target.answer_count_tv = null;
    target.school_tv_scrollview = null;
    target.liveMsgRv = null;
  }
}
