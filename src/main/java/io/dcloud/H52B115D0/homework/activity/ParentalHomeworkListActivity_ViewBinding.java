/*
 * Connects the list activity to its layout. The constructor finds the tab layout and the view
 * pager by id under the source view, which is the window's decor view by default, and stores them
 * in the activity's fields. unbind clears those fields and the saved target, and throws if it is
 * called a second time.
 */
package io.dcloud.H52B115D0.homework.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52B115D0.R;

public class ParentalHomeworkListActivity_ViewBinding implements Unbinder {
  private ParentalHomeworkListActivity target;

  public ParentalHomeworkListActivity_ViewBinding(ParentalHomeworkListActivity target) {
    // Searches the whole window, so it has to run after the activity's content view is set, or the
    // required lookups below cannot find their views.
    this(target, target.getWindow().getDecorView());
  }

  public ParentalHomeworkListActivity_ViewBinding(ParentalHomeworkListActivity target,
      View source) {
    this.target = target;

    target.parentalHomeworklistTablayout = Utils.findRequiredViewAsType(source, R.id.parental_homeworklist_tablayout, "field 'parentalHomeworklistTablayout'", TabLayout.class);
    target.parentalHomeworklistViewpager = Utils.findRequiredViewAsType(source, R.id.parental_homeworklist_viewpager, "field 'parentalHomeworklistViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ParentalHomeworkListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentalHomeworklistTablayout = null;
    target.parentalHomeworklistViewpager = null;
  }
}
