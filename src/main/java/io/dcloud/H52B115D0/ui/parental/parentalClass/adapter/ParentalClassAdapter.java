/*
 * Supplies the pages of the parental class pager. Position 0 gets a ParentalClassFragment and
 * every other position gets a ParentalClassEducationAbilityImprovementFragment. Each page receives
 * a Bundle with its tab index, the student id and the grade, and the length of the tabs array sets
 * how many pages exist.
 */
package io.dcloud.H52B115D0.ui.parental.parentalClass.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import io.dcloud.H52B115D0.ui.parental.parentalClass.activity.ParentalClassActivity;
import io.dcloud.H52B115D0.ui.parental.parentalClass.fragment.ParentalClassEducationAbilityImprovementFragment;
import io.dcloud.H52B115D0.ui.parental.parentalClass.fragment.ParentalClassFragment;
import io.dcloud.H52B115D0.util.Constant;

public class ParentalClassAdapter extends FragmentPagerAdapter {

    private String[] tabs;
    private String studentId;
    private String grade;

    public ParentalClassAdapter(FragmentManager fm, String[] tabs, String studentId, String grade) {
        super(fm);
        this.tabs = tabs;
        this.studentId = studentId;
        this.grade = grade;
    }

    @Override
    public Fragment getItem(int position) {
        // With three tabs, positions 1 and 2 both get the improvement fragment, and only the
        // "current_tab" argument tells them apart.
        Fragment fragment = null;
        if (position == 0) {
            fragment = new ParentalClassFragment();
        } else {
            fragment = new ParentalClassEducationAbilityImprovementFragment();
        }
        // A new Bundle is built for each page, so pages do not share one arguments object.
        Bundle bundle = new Bundle();
        bundle.putInt("current_tab", position);
        bundle.putString(Constant.STUDENT_ID, studentId);
        bundle.putString(ParentalClassActivity.PARENTAL_CLASS_GRADE, grade);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // The tab titles themselves are never read here; only the array length matters, and an
        // empty array gives a pager with no pages.
        return tabs.length;
    }
}
