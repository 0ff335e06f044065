/*
 * Binds SchoolTelevisionActivity's view fields to views found under a layout root using
 * ButterKnife's helpers. It routes clicks on four views, live_jiemudan_layout and three text
 * views, to the activity's single onViewClicked method. The constructor fails at once if a
 * required id is missing or its view has the wrong class. unbind nulls every bound field, detaches
 * the four listeners and drops the binding's own reference to the activity. Each instance supports
 * one unbind; calling it again throws.
 */
package io.dcloud.H52B115D0.ui.schoolTelevision.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.views.ExpandableTextView;
import io.dcloud.H52B115D0.widget.MarqueeTextView;

public class SchoolTelevisionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private SchoolTelevisionActivity target;

  /**
   * Held next to the activity field live_jiemudan_layout so unbind can detach the listener without
   * relying on that field; the three views after it play the same role for inputTv, dashangTv and
   * shareTv.
   */
  private View liveJiemudanView;
  private View inputTvView;
  private View dashangTvView;
  private View shareTvView;

  public SchoolTelevisionActivity_ViewBinding(SchoolTelevisionActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public SchoolTelevisionActivity_ViewBinding(final SchoolTelevisionActivity target, View source) {
    this.target = target;

    // A required lookup throws an IllegalStateException whose message includes the quoted field
    // description when the id is absent under source or the view does not match the given class.
    target.school_tv_scrollview = Utils.findRequiredViewAsType(source, R.id.school_tv_scrollview, "field 'school_tv_scrollview'", NestedScrollView.class);
    target.liveNameTv = Utils.findRequiredViewAsType(source, R.id.live_name_tv, "field 'liveNameTv'", TextView.class);
    target.school_name_layout = Utils.findRequiredViewAsType(source, R.id.school_name_layout, "field 'school_name_layout'", LinearLayout.class);
    // Fetched as a plain View with no cast, so any view class in the layout satisfies this id.
    target.school_name_right_line = Utils.findRequiredView(source, R.id.school_name_right_line, "field 'school_name_right_line'");
    target.school_tv_subtitle_tv = Utils.findRequiredViewAsType(source, R.id.school_tv_subtitle_tv, "field 'school_tv_subtitle_tv'", MarqueeTextView.class);
    target.schoolName1Tv = Utils.findRequiredViewAsType(source, R.id.school_name_1_tv, "field 'schoolName1Tv'", MarqueeTextView.class);
    target.schoolName2Tv = Utils.findRequiredViewAsType(source, R.id.school_name_2_tv, "field 'schoolName2Tv'", MarqueeTextView.class);
    target.schoolName3Tv = Utils.findRequiredViewAsType(source, R.id.school_name_3_tv, "field 'schoolName3Tv'", MarqueeTextView.class);
    View view;
    // The view is fetched once, without a type, and then cast, so the same instance backs both the
    // field and the click listener; the description names both, so a failure message covers each
    // use.
    view = Utils.findRequiredView(source, R.id.live_jiemudan_layout, "field 'live_jiemudan_layout' and method 'onViewClicked'");
    target.live_jiemudan_layout = Utils.castView(view, R.id.live_jiemudan_layout, "field 'live_jiemudan_layout'", LinearLayout.class);
    liveJiemudanView = view;
    // The debouncing listener ignores further clicks until a re-enable it posts to the main thread
    // has run. It passes the clicked view so onViewClicked can tell the four sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jiemudan_iv = Utils.findRequiredViewAsType(source, R.id.jiemudan_iv, "field 'jiemudan_iv'", ImageView.class);
    target.videoDetailDescTv = Utils.findRequiredViewAsType(source, R.id.live_desc_tv, "field 'videoDetailDescTv'", ExpandableTextView.class);
    target.currentLookCountTv = Utils.findRequiredViewAsType(source, R.id.current_look_count_tv, "field 'currentLookCountTv'", TextView.class);
    target.totalLookCountTv = Utils.findRequiredViewAsType(source, R.id.total_look_count_tv, "field 'totalLookCountTv'", TextView.class);
    target.liveMsgRv = Utils.findRequiredViewAsType(source, R.id.live_msg_rv, "field 'liveMsgRv'", RecyclerView.class);
    // The three text views below follow the same pattern, and all of them feed the same handler.
    view = Utils.findRequiredView(source, R.id.input_tv, "field 'inputTv' and method 'onViewClicked'");
    target.inputTv = Utils.castView(view, R.id.input_tv, "field 'inputTv'", TextView.class);
    inputTvView = view;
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
    target.school_middle_layout = Utils.findRequiredViewAsType(source, R.id.school_middle_layout, "field 'school_middle_layout'", LinearLayout.class);
    target.school_tv_below_layout = Utils.findRequiredViewAsType(source, R.id.school_tv_below_layout, "field 'school_tv_below_layout'", LinearLayout.class);
    target.school_tv_count_down_tv = Utils.findRequiredViewAsType(source, R.id.school_tv_count_down_tv, "field 'school_tv_count_down_tv'", TextView.class);
    target.school_tv_count_down_layout = Utils.findRequiredViewAsType(source, R.id.school_tv_count_down_layout, "field 'school_tv_count_down_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below still reaches the
    // activity while a second call sees null and throws before touching anything.
    SchoolTelevisionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.school_tv_scrollview = null;
    target.liveNameTv = null;
    target.school_name_layout = null;
    target.school_name_right_line = null;
    target.school_tv_subtitle_tv = null;
    target.schoolName1Tv = null;
    target.schoolName2Tv = null;
    target.schoolName3Tv = null;
    target.live_jiemudan_layout = null;
    target.jiemudan_iv = null;
    target.videoDetailDescTv = null;
    target.currentLookCountTv = null;
    target.totalLookCountTv = null;
    target.liveMsgRv = null;
    target.inputTv = null;
    target.dashangTv = null;
    target.shareTv = null;
    target.live_data_empty_tv = null;
    target.school_middle_layout = null;
    target.school_tv_below_layout = null;
    target.school_tv_count_down_tv = null;
    target.school_tv_count_down_layout = null;

    // Each anonymous listener captures target, so removing it stops these views from keeping the
    // activity reachable once it is unbound.
    liveJiemudanView.setOnClickListener(null);
    liveJiemudanView = null;
    inputTvView.setOnClickListener(null);
    inputTvView = null;
    dashangTvView.setOnClickListener(null);
    dashangTvView = null;
    shareTvView.setOnClickListener(null);
    shareTvView = null;
  }
}
