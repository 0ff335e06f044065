/*
 * Binds SchoolTelevisionActivityNew's view fields to views found under a layout root, and routes
 * clicks on four of those views to the activity's single onViewClicked handler, using
 * ButterKnife's helpers. The constructor looks up each view by id and casts it to the field's
 * type, failing at once if any view is absent or of the wrong class. unbind reverses the work by
 * nulling each field and detaching the listeners. Each instance supports one unbind; a second call
 * throws.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.widget.NoScrollViewPager;
import io.dcloud.H52B115D0.views.DragFloatActionButton;
import io.dcloud.H52B115D0.widget.MarqueeTextView;

public class SchoolTelevisionActivityNew_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private SchoolTelevisionActivityNew target;

  /**
   * Kept apart from the activity's inputTv field so unbind can still detach the listener after
   * that field is nulled; the three fields below serve dashangTv, shareTv and mAskBtn the same
   * way.
   */
  private View inputTvView;
  private View dashangTvView;
  private View shareTvView;
  private View askBtnView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups below throw.
   */
  public SchoolTelevisionActivityNew_ViewBinding(SchoolTelevisionActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolTelevisionActivityNew_ViewBinding(final SchoolTelevisionActivityNew target, View source) {
    this.target = target;

    // A required lookup throws an IllegalStateException whose message includes the quoted field
    // description when the id is not under source or the view is not of the given class, so a
    // layout that lacks an id fails here rather than with a later NullPointerException.
    target.school_tv_player_layout = Utils.findRequiredViewAsType(source, R.id.school_tv_player_layout, "field 'school_tv_player_layout'", ImageView.class);
    target.school_tv_jump_tv_layout = Utils.findRequiredViewAsType(source, R.id.school_tv_jump_tv_layout, "field 'school_tv_jump_tv_layout'", LinearLayout.class);
    target.school_tv_jump_tv_finger = Utils.findRequiredViewAsType(source, R.id.school_tv_jump_tv_finger, "field 'school_tv_jump_tv_finger'", ImageView.class);
    target.school_tv_jump_tv = Utils.findRequiredViewAsType(source, R.id.school_tv_jump_tv, "field 'school_tv_jump_tv'", TextView.class);
    target.school_tv_jump_iv = Utils.findRequiredViewAsType(source, R.id.school_tv_jump_iv, "field 'school_tv_jump_iv'", ImageView.class);
    target.liveNameTv = Utils.findRequiredViewAsType(source, R.id.live_name_tv, "field 'liveNameTv'", TextView.class);
    target.live_count_down_title = Utils.findRequiredViewAsType(source, R.id.live_count_down_title, "field 'live_count_down_title'", TextView.class);
    target.school_tv_count_down_tv = Utils.findRequiredViewAsType(source, R.id.school_tv_count_down_tv, "field 'school_tv_count_down_tv'", TextView.class);
    target.school_tv_count_down_layout = Utils.findRequiredViewAsType(source, R.id.school_tv_count_down_layout, "field 'school_tv_count_down_layout'", LinearLayout.class);
    target.school_tv_subtitle_tv = Utils.findRequiredViewAsType(source, R.id.school_tv_subtitle_tv, "field 'school_tv_subtitle_tv'", MarqueeTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.input_tv, "field 'inputTv' and method 'onViewClicked'");
    target.inputTv = Utils.castView(view, R.id.input_tv, "field 'inputTv'", TextView.class);
    inputTvView = view;
    // The debouncing listener ignores further clicks until a re-enable it posts to the main thread
    // has run, and passes the clicked view so the one onViewClicked handler can tell which of the
    // four views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dashang_tv, "field 'dashangTv' and method 'onViewClicked'");
    target.dashangTv = Utils.castView(view, R.id.dashang_tv, "field 'dashangTv'", TextView.class);
    dashangTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'shareTv' and method 'onViewClicked'");
    target.shareTv = Utils.castView(view, R.id.share_tv, "field 'shareTv'", TextView.class);
    shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If any lookup throws partway through, the fields and listeners bound so far stay in place
    // and no binding object is returned, so there is nothing on which to call unbind.
    target.live_data_empty_tv = Utils.findRequiredViewAsType(source, R.id.live_data_empty_tv, "field 'live_data_empty_tv'", TextView.class);
    target.school_tv_below_layout = Utils.findRequiredViewAsType(source, R.id.school_tv_below_layout, "field 'school_tv_below_layout'", LinearLayout.class);
    target.school_middle_layout = Utils.findRequiredViewAsType(source, R.id.school_middle_layout, "field 'school_middle_layout'", LinearLayout.class);
    target.school_tv_tab_layout = Utils.findRequiredViewAsType(source, R.id.school_tv_tab_layout, "field 'school_tv_tab_layout'", TabLayout.class);
    target.school_tv_content_viewpager = Utils.findRequiredViewAsType(source, R.id.school_tv_content_viewpager, "field 'school_tv_content_viewpager'", NoScrollViewPager.class);
    // The floating ask button is wired the same way as the three text views above, so its clicks
    // also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.school_tv_ask_floating_btn, "field 'mAskBtn' and method 'onViewClicked'");
    target.mAskBtn = Utils.castView(view, R.id.school_tv_ask_floating_btn, "field 'mAskBtn'", DragFloatActionButton.class);
    askBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below still reaches the
    // activity while a second call sees null and throws before touching anything.
    SchoolTelevisionActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.school_tv_player_layout = null;
    target.school_tv_jump_tv_layout = null;
    target.school_tv_jump_tv_finger = null;
    target.school_tv_jump_tv = null;
    target.school_tv_jump_iv = null;
    target.liveNameTv = null;
    target.live_count_down_title = null;
    target.school_tv_count_down_tv = null;
    target.school_tv_count_down_layout = null;
    target.school_tv_subtitle_tv = null;
    target.inputTv = null;
    target.dashangTv = null;
    target.shareTv = null;
    target.live_data_empty_tv = null;
    target.school_tv_below_layout = null;
    target.school_middle_layout = null;
    target.school_tv_tab_layout = null;
    target.school_tv_content_viewpager = null;
    target.mAskBtn = null;

    // Each anonymous listener captures target, so removing it stops these views from keeping the
    // activity reachable after unbind.
    inputTvView.setOnClickListener(null);
    inputTvView = null;
    dashangTvView.setOnClickListener(null);
    dashangTvView = null;
    shareTvView.setOnClickListener(null);
    shareTvView = null;
    askBtnView.setOnClickListener(null);
    askBtnView = null;
  }
}
