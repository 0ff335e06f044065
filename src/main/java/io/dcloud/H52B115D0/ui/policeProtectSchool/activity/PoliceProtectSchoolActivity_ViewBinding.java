/*
 * Connects the protect-school screen's views to its activity. The constructor looks up each view
 * by id under the given root and stores the ones the activity keeps as fields. It sends clicks on
 * nine views to the single target.onViewClicked, which has to tell them apart by the view it
 * receives. Views that only need a click handler are held in this class's own fields so that
 * unbind can detach their listeners later. unbind can run only once: it nulls the activity's
 * fields and the listeners, so the views no longer lead back to the activity.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class PoliceProtectSchoolActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set by the constructor and nulled by unbind, which treats null as
   * proof that unbinding already happened.
   */
  private PoliceProtectSchoolActivity target;

  /**
   * These references exist only so unbind can remove the click listeners; the activity has no
   * field for several of these views.
   */
  private View yijianbaojingLayoutView;
  private View ligangyujingLayoutView;
  private View renlianzhadaoLayoutView;
  private View hongwaijingjieLayoutView;
  private View jingwuqunLayoutView;
  private View xiaowuqunLayoutView;
  private View policeWeixianciyujingIvView;
  private View policeRenlianshibieIvView;
  private View policeAliveIvView;

  @UiThread
  public PoliceProtectSchoolActivity_ViewBinding(PoliceProtectSchoolActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity layout. The content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoliceProtectSchoolActivity_ViewBinding(final PoliceProtectSchoolActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this field and method description in its
    // message, when the id is absent. A layout missing any of these ids therefore fails at bind
    // time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.yijianbaojing_layout, "field 'yijianbaojing_layout' and method 'onViewClicked'");
    // castView also rejects a view with this id that is not a LinearLayout, so a type mismatch in
    // the layout fails here.
    target.yijianbaojing_layout = Utils.castView(view, R.id.yijianbaojing_layout, "field 'yijianbaojing_layout'", LinearLayout.class);
    yijianbaojingLayoutView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ligangyujing_layout, "field 'ligangyujing_layout' and method 'onViewClicked'");
    target.ligangyujing_layout = Utils.castView(view, R.id.ligangyujing_layout, "field 'ligangyujing_layout'", LinearLayout.class);
    ligangyujingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renlianzhadao_layout, "field 'renlianzhadao_layout' and method 'onViewClicked'");
    target.renlianzhadao_layout = Utils.castView(view, R.id.renlianzhadao_layout, "field 'renlianzhadao_layout'", LinearLayout.class);
    renlianzhadaoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hongwaijingjie_layout, "field 'hongwaijingjie_layout' and method 'onViewClicked'");
    target.hongwaijingjie_layout = Utils.castView(view, R.id.hongwaijingjie_layout, "field 'hongwaijingjie_layout'", LinearLayout.class);
    hongwaijingjieLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views are only stored for the activity to update; none of them gets a click
    // listener.
    target.police_name_tv = Utils.findRequiredViewAsType(source, R.id.police_name_tv, "field 'police_name_tv'", TextView.class);
    target.jingwuqun_tv = Utils.findRequiredViewAsType(source, R.id.jingwuqun_tv, "field 'jingwuqun_tv'", TextView.class);
    target.jingwuqun_msg_count_tv = Utils.findRequiredViewAsType(source, R.id.jingwuqun_msg_count_tv, "field 'jingwuqun_msg_count_tv'", TextView.class);
    target.xiaowuqun_tv = Utils.findRequiredViewAsType(source, R.id.xiaowuqun_tv, "field 'xiaowuqun_tv'", TextView.class);
    target.xiaowuqun_msg_count_tv = Utils.findRequiredViewAsType(source, R.id.xiaowuqun_msg_count_tv, "field 'xiaowuqun_msg_count_tv'", TextView.class);
    // This view has a click handler but no activity field, so this class holds the only reference
    // that unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.jingwuqun_layout, "method 'onViewClicked'");
    jingwuqunLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaowuqun_layout, "method 'onViewClicked'");
    xiaowuqunLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.police_weixianciyujing_iv, "method 'onViewClicked'");
    policeWeixianciyujingIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.police_renlianshibie_iv, "method 'onViewClicked'");
    policeRenlianshibieIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.police_alive_iv, "method 'onViewClicked'");
    policeAliveIvView = view;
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
    // The target is copied to a local and the field is nulled before any clearing. A second unbind
    // then hits the null check and throws, instead of failing on views that were already released.
    PoliceProtectSchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it cannot touch these views after unbinding.
    target.yijianbaojing_layout = null;
    target.ligangyujing_layout = null;
    target.renlianzhadao_layout = null;
    target.hongwaijingjie_layout = null;
    target.police_name_tv = null;
    target.jingwuqun_tv = null;
    target.jingwuqun_msg_count_tv = null;
    target.xiaowuqun_tv = null;
    target.xiaowuqun_msg_count_tv = null;

    // Each anonymous listener captures target, so leaving it attached would keep the activity
    // reachable from its views.
    yijianbaojingLayoutView.setOnClickListener(null);
    yijianbaojingLayoutView = null;
    ligangyujingLayoutView.setOnClickListener(null);
    ligangyujingLayoutView = null;
    renlianzhadaoLayoutView.setOnClickListener(null);
    renlianzhadaoLayoutView = null;
    hongwaijingjieLayoutView.setOnClickListener(null);
    hongwaijingjieLayoutView = null;
    jingwuqunLayoutView.setOnClickListener(null);
    jingwuqunLayoutView = null;
    xiaowuqunLayoutView.setOnClickListener(null);
    xiaowuqunLayoutView = null;
    policeWeixianciyujingIvView.setOnClickListener(null);
    policeWeixianciyujingIvView = null;
    policeRenlianshibieIvView.setOnClickListener(null);
    policeRenlianshibieIvView = null;
    policeAliveIvView.setOnClickListener(null);
    policeAliveIvView = null;
  }
}
