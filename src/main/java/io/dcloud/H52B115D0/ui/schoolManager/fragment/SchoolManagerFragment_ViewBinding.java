/*
 * Binds the views of a SchoolManagerFragment layout to the fragment's fields and sets up click
 * handling through ButterKnife's Unbinder contract. The constructor looks up sixteen ids under the
 * given root view, casts each view to its field's type and stores it on the target. Six of those
 * views also get a DebouncingOnClickListener that forwards to target.onViewClicked, and this
 * object keeps them in its own fields. unbind undoes both steps: it nulls the fragment's sixteen
 * fields and detaches the six listeners. The constructor needs a fully inflated layout, and unbind
 * may be called only once per instance.
 */
package io.dcloud.H52B115D0.ui.schoolManager.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.views.CircleImageView;

public class SchoolManagerFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets this to null, and that null is how a second
     * unbind call is detected.
     */
    private SchoolManagerFragment target;

    /**
     * These six fields hold only the clickable views, and exist solely so unbind can remove their
     * listeners; the other ten views are reachable only through the target's fields.
     */
    private View view2131298140;
    private View view2131298129;
    private View view2131298133;
    private View view2131298134;
    private View view2131298135;
    private View view2131298159;

    /**
     * source is the root of the inflated layout; every lookup below throws IllegalStateException
     * if an id is absent or its view has an unexpected type, so the layout must contain all
     * sixteen.
     */
    public SchoolManagerFragment_ViewBinding(final SchoolManagerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView is used instead of findRequiredViewAsType because the uncast view is
        // also needed for the listener and the tracking field; the description names both field
        // and method so a failure message points at both.
        view = Utils.findRequiredView(source, R.id.schoolmanager_logo_iv, "field 'schoolmanagerLogoIv' and method 'onViewClicked'");
        target.schoolmanagerLogoIv = Utils.castView(view, R.id.schoolmanager_logo_iv, "field 'schoolmanagerLogoIv'", CircleImageView.class);
        view2131298140 = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
        // one has been handled, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All six listeners call the same onViewClicked with the tapped view, so the
                // fragment must tell the buttons apart by the view's id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.schoolmanager_back_iv, "field 'schoolmanagerBackIv' and method 'onViewClicked'");
        target.schoolmanagerBackIv = Utils.castView(view, R.id.schoolmanager_back_iv, "field 'schoolmanagerBackIv'", ImageView.class);
        view2131298129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without a click handler are found and cast in one call; no tracking field is kept
        // because unbind has no listener to remove.
        target.schoolmanagerTipTv = Utils.findRequiredViewAsType(source, R.id.schoolmanager_tip_tv, "field 'schoolmanagerTipTv'", TextView.class);
        target.schoolmanagerTemperatureTv = Utils.findRequiredViewAsType(source, R.id.schoolmanager_temperature_tv, "field 'schoolmanagerTemperatureTv'", TextView.class);
        target.schoolmanagerNameTv = Utils.findRequiredViewAsType(source, R.id.schoolmanager_name_tv, "field 'schoolmanagerNameTv'", TextView.class);
        target.schoolmanagerPhoneTv = Utils.findRequiredViewAsType(source, R.id.schoolmanager_phone_tv, "field 'schoolmanagerPhoneTv'", TextView.class);
        target.carInfoCommonLayout = Utils.findRequiredViewAsType(source, R.id.car_info_common_layout, "field 'carInfoCommonLayout'", LinearLayout.class);
        target.schoolmanagerInfoLayout = Utils.findRequiredViewAsType(source, R.id.schoolmanager_info_layout, "field 'schoolmanagerInfoLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.schoolmanager_carcard_tv, "field 'schoolmanagerCarcardTv' and method 'onViewClicked'");
        target.schoolmanagerCarcardTv = Utils.castView(view, R.id.schoolmanager_carcard_tv, "field 'schoolmanagerCarcardTv'", TextView.class);
        view2131298133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.schoolmanagerCarIv = Utils.findRequiredViewAsType(source, R.id.schoolmanager_car_iv, "field 'schoolmanagerCarIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.schoolmanager_carin_tv, "field 'schoolmanagerCarinTv' and method 'onViewClicked'");
        target.schoolmanagerCarinTv = Utils.castView(view, R.id.schoolmanager_carin_tv, "field 'schoolmanagerCarinTv'", TextView.class);
        view2131298134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.schoolmanager_carout_tv, "field 'schoolmanagerCaroutTv' and method 'onViewClicked'");
        target.schoolmanagerCaroutTv = Utils.castView(view, R.id.schoolmanager_carout_tv, "field 'schoolmanagerCaroutTv'", TextView.class);
        view2131298135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.schoolmanagerCameraIv = Utils.findRequiredViewAsType(source, R.id.schoolmanager_camera_iv, "field 'schoolmanagerCameraIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.schoolmanager_stranger_tv, "field 'schoolmanagerStrangerTv' and method 'onViewClicked'");
        target.schoolmanagerStrangerTv = Utils.castView(view, R.id.schoolmanager_stranger_tv, "field 'schoolmanagerStrangerTv'", TextView.class);
        view2131298159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.schoolmanagerTopLayout = Utils.findRequiredViewAsType(source, R.id.schoolmanager_top_layout, "field 'schoolmanagerTopLayout'", LinearLayout.class);
        target.schoolmanagerMenuRv = Utils.findRequiredViewAsType(source, R.id.schoolmanager_menu_rv, "field 'schoolmanagerMenuRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Reading the field into a local lets the null check and the clearing act on the same
        // value.
        SchoolManagerFragment target = this.target;
        // A second unbind, or one after bindings were cleared, fails here before any field is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields drops its references to the old view tree, so the
        // views can be collected after the fragment's view is destroyed.
        target.schoolmanagerLogoIv = null;
        target.schoolmanagerBackIv = null;
        target.schoolmanagerTipTv = null;
        target.schoolmanagerTemperatureTv = null;
        target.schoolmanagerNameTv = null;
        target.schoolmanagerPhoneTv = null;
        target.carInfoCommonLayout = null;
        target.schoolmanagerInfoLayout = null;
        target.schoolmanagerCarcardTv = null;
        target.schoolmanagerCarIv = null;
        target.schoolmanagerCarinTv = null;
        target.schoolmanagerCaroutTv = null;
        target.schoolmanagerCameraIv = null;
        target.schoolmanagerStrangerTv = null;
        target.schoolmanagerTopLayout = null;
        target.schoolmanagerMenuRv = null;

        // Each anonymous listener captured target, so removing it stops the view from keeping the
        // fragment reachable.
        view2131298140.setOnClickListener(null);
        view2131298140 = null;
        view2131298129.setOnClickListener(null);
        view2131298129 = null;
        view2131298133.setOnClickListener(null);
        view2131298133 = null;
        view2131298134.setOnClickListener(null);
        view2131298134 = null;
        view2131298135.setOnClickListener(null);
        view2131298135 = null;
        view2131298159.setOnClickListener(null);
        view2131298159 = null;
    }
}
