/*
 * Connects SchoolTvAskActivity's view fields to the views in a root view and sends clicks on the
 * submit, back and question-list views to the activity's onViewClicked. The three clickable views
 * are kept in fields so unbind can remove their listeners. unbind clears every view field and
 * listener and works only once.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class SchoolTvAskActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SchoolTvAskActivity target;

  private View view2131298113;

  private View view2131296712;

  private View view2131298110;

  @UiThread
  public SchoolTvAskActivity_ViewBinding(SchoolTvAskActivity target) {
    // With no root view given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolTvAskActivity_ViewBinding(final SchoolTvAskActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the id is missing or has the wrong
    // type, so the layout must contain every id listed here.
    target.question_layout = Utils.findRequiredViewAsType(source, R.id.question_layout, "field 'question_layout'", LinearLayout.class);
    target.gradeRv = Utils.findRequiredViewAsType(source, R.id.grade_rv, "field 'gradeRv'", RecyclerView.class);
    target.parentalTypeRv = Utils.findRequiredViewAsType(source, R.id.parental_type_rv, "field 'parentalTypeRv'", RecyclerView.class);
    target.childTypeRv = Utils.findRequiredViewAsType(source, R.id.child_type_rv, "field 'childTypeRv'", RecyclerView.class);
    target.askEtTitle = Utils.findRequiredViewAsType(source, R.id.ask_et_title, "field 'askEtTitle'", TextView.class);
    target.askEt = Utils.findRequiredViewAsType(source, R.id.ask_et, "field 'askEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.school_tv_ask_submit_tv, "field 'schoolTvAskSubmitTv' and method 'onViewClicked'");
    target.schoolTvAskSubmitTv = Utils.castView(view, R.id.school_tv_ask_submit_tv, "field 'schoolTvAskSubmitTv'", TextView.class);
    view2131298113 = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked, which
    // limits duplicate submits from fast double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_titlebar_left_tv, "field 'commonTitlebarLeftTv' and method 'onViewClicked'");
    target.commonTitlebarLeftTv = Utils.castView(view, R.id.common_titlebar_left_tv, "field 'commonTitlebarLeftTv'", TextView.class);
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_tv_ask_list_iv, "field 'schoolTvAskListIv' and method 'onViewClicked'");
    target.schoolTvAskListIv = Utils.castView(view, R.id.school_tv_ask_list_iv, "field 'schoolTvAskListIv'", ImageView.class);
    view2131298110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolTvAskActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_layout = null;
    target.gradeRv = null;
    target.parentalTypeRv = null;
    target.childTypeRv = null;
    target.askEtTitle = null;
    target.askEt = null;
    target.schoolTvAskSubmitTv = null;
    target.commonTitlebarLeftTv = null;
    target.schoolTvAskListIv = null;

    // Listeners are removed so the views no longer call into the activity after unbind.
    view2131298113.setOnClickListener(null);
    view2131298113 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131298110.setOnClickListener(null);
    view2131298110 = null;
  }
}
