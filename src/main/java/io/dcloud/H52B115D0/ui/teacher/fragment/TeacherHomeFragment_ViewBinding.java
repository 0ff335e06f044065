/*
 * Binds the views of a teacher home fragment's layout to the fragment's fields and routes their
 * clicks to one handler. The constructor looks up each view by id in the source view and stores it
 * in the matching target field. Twelve views get a listener that forwards to target.onViewClicked,
 * so that method must tell clicks apart by the view it receives. A reference to each of those
 * twelve views is kept here so that unbind() can detach its listener, null every bound field and
 * drop the target. unbind() may be called once only.
 */
package io.dcloud.H52B115D0.ui.teacher.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.views.CircleImageView;

public class TeacherHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; it is set to null by unbind(), and that null marks
   * the bindings as cleared.
   */
  private TeacherHomeFragment target;

  /**
   * Each view that gets a click listener is also kept in one of these fields, because unbind() has
   * to reach it again to remove the listener. For the three layout containers near the end, these
   * fields are the only reference held.
   */
  private View logoView;
  private View backView;
  private View carcardView;
  private View carinView;
  private View caroutView;
  private View strangerView;
  private View classScoreView;
  private View classScoreAddView;
  private View classScoreSubtractView;
  private View classScoreLayout;
  private View classScoreAddLayout;
  private View classScoreSubtractLayout;

  /**
   * The source must already hold every id used below. Each lookup is required, so a missing id or
   * a view of the wrong class ends binding with an exception, and fields assigned before that
   * point stay set.
   */
  public TeacherHomeFragment_ViewBinding(final TeacherHomeFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error message if the id is missing; it names the
    // field and method that expected this view.
    view = Utils.findRequiredView(source, R.id.teacher_logo_iv, "field 'schoolmanagerLogoIv' and method 'onViewClicked'");
    // The view was found once above and is cast here, so the same object is used for both the
    // field and the listener.
    target.schoolmanagerLogoIv = Utils.castView(view, R.id.teacher_logo_iv, "field 'schoolmanagerLogoIv'", CircleImageView.class);
    logoView = view;
    // A debouncing listener ignores further clicks that come before the first one has been
    // dispatched, so a fast double tap calls onViewClicked once. All twelve listeners in this
    // constructor share this behaviour.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that are bound by type and get no listener need no extra reference, because unbind()
    // only nulls their fields.
    target.upLayout = Utils.findRequiredViewAsType(source, R.id.teacher_fragment_up_layout, "field 'upLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.teacher_back_iv, "field 'schoolmanagerBackIv' and method 'onViewClicked'");
    target.schoolmanagerBackIv = Utils.castView(view, R.id.teacher_back_iv, "field 'schoolmanagerBackIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.schoolmanagerTipTv = Utils.findRequiredViewAsType(source, R.id.teacher_tip_tv, "field 'schoolmanagerTipTv'", TextView.class);
    target.schoolmanagerTemperatureTv = Utils.findRequiredViewAsType(source, R.id.teacher_temperature_tv, "field 'schoolmanagerTemperatureTv'", TextView.class);
    target.schoolmanagerNameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'schoolmanagerNameTv'", TextView.class);
    target.schoolmanagerPhoneTv = Utils.findRequiredViewAsType(source, R.id.teacher_phone_tv, "field 'schoolmanagerPhoneTv'", TextView.class);
    target.schoolmanagerInfoLayout = Utils.findRequiredViewAsType(source, R.id.teacher_info_layout, "field 'schoolmanagerInfoLayout'", LinearLayout.class);
    target.carInfocommonLayout = Utils.findRequiredViewAsType(source, R.id.car_info_common_layout, "field 'carInfocommonLayout'", LinearLayout.class);
    target.class_hongqi_layout = Utils.findRequiredViewAsType(source, R.id.class_hongqi_layout, "field 'class_hongqi_layout'", LinearLayout.class);
    target.teacherClassScoreLayout = Utils.findRequiredViewAsType(source, R.id.teacher_class_score_layout, "field 'teacherClassScoreLayout'", LinearLayout.class);
    // This and the other views bound through findRequiredView and castView follow the same steps
    // as the logo view: look up, cast into the field, keep the view, attach the forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.schoolmanager_carcard_tv, "field 'schoolmanagerCarcardTv' and method 'onViewClicked'");
    target.schoolmanagerCarcardTv = Utils.castView(view, R.id.schoolmanager_carcard_tv, "field 'schoolmanagerCarcardTv'", TextView.class);
    carcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.schoolmanagerCarIv = Utils.findRequiredViewAsType(source, R.id.schoolmanager_car_iv, "field 'schoolmanagerCarIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.schoolmanager_carin_tv, "field 'schoolmanagerCarinTv' and method 'onViewClicked'");
    target.schoolmanagerCarinTv = Utils.castView(view, R.id.schoolmanager_carin_tv, "field 'schoolmanagerCarinTv'", TextView.class);
    carinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.schoolmanager_carout_tv, "field 'schoolmanagerCaroutTv' and method 'onViewClicked'");
    target.schoolmanagerCaroutTv = Utils.castView(view, R.id.schoolmanager_carout_tv, "field 'schoolmanagerCaroutTv'", TextView.class);
    caroutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.schoolmanagerCameraIv = Utils.findRequiredViewAsType(source, R.id.schoolmanager_camera_iv, "field 'schoolmanagerCameraIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.schoolmanager_stranger_tv, "field 'schoolmanagerStrangerTv' and method 'onViewClicked'");
    target.schoolmanagerStrangerTv = Utils.castView(view, R.id.schoolmanager_stranger_tv, "field 'schoolmanagerStrangerTv'", TextView.class);
    strangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_score_tv, "field 'class_score_tv' and method 'onViewClicked'");
    target.class_score_tv = Utils.castView(view, R.id.class_score_tv, "field 'class_score_tv'", TextView.class);
    classScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_score_add_tv, "field 'class_score_add_tv' and method 'onViewClicked'");
    target.class_score_add_tv = Utils.castView(view, R.id.class_score_add_tv, "field 'class_score_add_tv'", TextView.class);
    classScoreAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_score_subtract_tv, "field 'class_score_subtract_tv' and method 'onViewClicked'");
    target.class_score_subtract_tv = Utils.castView(view, R.id.class_score_subtract_tv, "field 'class_score_subtract_tv'", TextView.class);
    classScoreSubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.schoolmanagerTopLayout = Utils.findRequiredViewAsType(source, R.id.teacher_top_layout, "field 'schoolmanagerTopLayout'", LinearLayout.class);
    target.schoolmanagerMenuRv = Utils.findRequiredViewAsType(source, R.id.teacher_menu_rv, "field 'schoolmanagerMenuRv'", RecyclerView.class);
    // The three score layout containers are not stored on the fragment; they are looked up only so
    // that a click on them also reaches onViewClicked. A click on the container and a click on its
    // text view therefore reach the same handler, with different views.
    view = Utils.findRequiredView(source, R.id.class_score_layout, "method 'onViewClicked'");
    classScoreLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_score_add_layout, "method 'onViewClicked'");
    classScoreAddLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_score_subtract_layout, "method 'onViewClicked'");
    classScoreSubtractLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears what the constructor set. Every field and listener it assigned is reset, so the
   * fragment no longer holds the views and the views no longer hold the fragment.
   */
  @Override
  public void unbind() {
    TeacherHomeFragment target = this.target;
    // A second call finds target already null and throws, so callers must call unbind exactly once
    // for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is read into a local and then cleared before the fields are nulled, so the check
    // above fails on any later call.
    this.target = null;

    // Nulling the fragment's fields lets the views be released even while the fragment object
    // itself stays alive.
    target.schoolmanagerLogoIv = null;
    target.upLayout = null;
    target.schoolmanagerBackIv = null;
    target.schoolmanagerTipTv = null;
    target.schoolmanagerTemperatureTv = null;
    target.schoolmanagerNameTv = null;
    target.schoolmanagerPhoneTv = null;
    target.schoolmanagerInfoLayout = null;
    target.carInfocommonLayout = null;
    target.class_hongqi_layout = null;
    target.teacherClassScoreLayout = null;
    target.schoolmanagerCarcardTv = null;
    target.schoolmanagerCarIv = null;
    target.schoolmanagerCarinTv = null;
    target.schoolmanagerCaroutTv = null;
    target.schoolmanagerCameraIv = null;
    target.schoolmanagerStrangerTv = null;
    target.class_score_tv = null;
    target.class_score_add_tv = null;
    target.class_score_subtract_tv = null;
    target.schoolmanagerTopLayout = null;
    target.schoolmanagerMenuRv = null;

    // Each kept view has its listener removed before its reference is dropped; otherwise the view
    // would keep the anonymous listener, and through it the fragment, alive.
    logoView.setOnClickListener(null);
    logoView = null;
    backView.setOnClickListener(null);
    backView = null;
    carcardView.setOnClickListener(null);
    carcardView = null;
    carinView.setOnClickListener(null);
    carinView = null;
    caroutView.setOnClickListener(null);
    caroutView = null;
    strangerView.setOnClickListener(null);
    strangerView = null;
    classScoreView.setOnClickListener(null);
    classScoreView = null;
    classScoreAddView.setOnClickListener(null);
    classScoreAddView = null;
    classScoreSubtractView.setOnClickListener(null);
    classScoreSubtractView = null;
    classScoreLayout.setOnClickListener(null);
    classScoreLayout = null;
    classScoreAddLayout.setOnClickListener(null);
    classScoreAddLayout = null;
    classScoreSubtractLayout.setOnClickListener(null);
    classScoreSubtractLayout = null;
  }
}
