/*
 * Binds the search screen's five views by id and routes taps on the back icon and the search
 * button to the activity's onViewClicked, which tells them apart by id. Both listeners are
 * debouncing, so a repeated rapid tap is dropped. The two tapped views are kept in fields so
 * unbind can detach their listeners after clearing the activity's fields.
 */
package io.dcloud.H52B115D0.ui.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fly.refresh.DaisyRefreshLayout;

import io.dcloud.H52B115D0.R;

public class HomeSearchActivity_ViewBinding implements Unbinder {
  private HomeSearchActivity target;

  /**
   * Kept only so unbind can remove the back icon's listener.
   */
  private View view7f090786;

  /**
   * Kept only so unbind can remove the search button's listener.
   */
  private View view7f090349;

  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    // With only the activity given, its window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps here because the same view also receives a click
    // listener.
    view = Utils.findRequiredView(source, R.id.search_back_iv, "field 'searchBackIv' and method 'onViewClicked'");
    target.searchBackIv = Utils.castView(view, R.id.search_back_iv, "field 'searchBackIv'", ImageView.class);
    view7f090786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.home_search_to_search_tv, "field 'homeSearchToSearchTv' and method 'onViewClicked'");
    target.homeSearchToSearchTv = Utils.castView(view, R.id.home_search_to_search_tv, "field 'homeSearchToSearchTv'", TextView.class);
    view7f090349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.searchDataRv = Utils.findRequiredViewAsType(source, R.id.search_data_rv, "field 'searchDataRv'", RecyclerView.class);
    // The field name and id differ here: mRefreshLayout is bound from search_refresh_layout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refresh_layout, "field 'mRefreshLayout'", DaisyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeSearchActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBackIv = null;
    target.searchEt = null;
    target.homeSearchToSearchTv = null;
    target.searchDataRv = null;
    target.mRefreshLayout = null;

    view7f090786.setOnClickListener(null);
    view7f090786 = null;
    view7f090349.setOnClickListener(null);
    view7f090349 = null;
  }
}
