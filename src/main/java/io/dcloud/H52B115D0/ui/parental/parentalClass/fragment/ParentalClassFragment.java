/*
 * Hosts a content frame that swaps between one cached home fragment and a freshly built "more"
 * fragment, toggling the home and more title bars to match. initView reads the student id and
 * grade and shows home. The on-screen more and back labels switch pages directly. Title-click
 * events from the bus do so only when the stored tab matches the activity's parental-class tab.
 * Every switch posts ParentalClassChangeTagModel so listeners stop voice playback, and
 * switchFragment tracks mCurrentFragment so the outgoing page is hidden or removed.
 */
package io.dcloud.H52B115D0.ui.parental.parentalClass.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.fragment.BaseFragment;
import io.dcloud.H52B115D0.ui.parental.parentalClass.activity.ParentalClassActivity;
import io.dcloud.H52B115D0.ui.parental.parentalClass.model.ParentalClassChangeTagModel;
import io.dcloud.H52B115D0.ui.parental.parentalClass.model.ParentalClassTitleClickModel;
import io.dcloud.H52B115D0.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParentalClassFragment extends BaseFragment {

    @BindView(R.id.parental_class_fragmeng_more_tv)
    TextView parentalClassFragmengMoreTv;
    @BindView(R.id.parental_class_home_title_layout)
    LinearLayout parentalClassHomeTitleLayout;
    @BindView(R.id.parental_class_fragmeng_back_tv)
    TextView parentalClassFragmengBackTv;
    @BindView(R.id.parental_class_more_title_layout)
    LinearLayout parentalClassMoreTitleLayout;
    @BindView(R.id.parental_class_content_layout)
    FrameLayout parentalClassContentLayout;
    private String studentId;
    private String grade;
    public static final String CURRENT_TAB = "current_tab";
    /**
     * Stays -1 until initData reads CURRENT_TAB. Bundle.getInt returns 0 when the key is absent.
     */
    private int mCurrentTab = -1;
    /**
     * The fragment shown in the content frame. It is null after case 18 removes it, so the next
     * switch hides nothing.
     */
    private Fragment mCurrentFragment;
    /**
     * Built once and reused, so returning home shows the same instance instead of a new one.
     */
    ParentalClassHomeFragment mHomeFragment;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_parental_class;
    }

    @Override
    public void initView() {
        super.initView();
        studentId = getArguments().getString(Constant.STUDENT_ID);
        grade = getArguments().getString(ParentalClassActivity.PARENTAL_CLASS_GRADE);
        // Relies on studentId and grade having been read just above, because newHomeFragment
        // copies them into its arguments.
        switchFragment(newHomeFragment());
    }

    @Override
    public void initData() {
        super.initData();
        mCurrentTab = getArguments().getInt(CURRENT_TAB);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ParentalClassTitleClickModel action) {
        // Every instance receives these events, so only the one whose tab matches reacts.
        if (mCurrentTab != ParentalClassActivity.PARENTAL_CLASS_CURRENT_TAB) {
            return;
        }
        int type = action.getType();
        // 17 opens the "more" page, 18 goes back to the home page
        switch (type) {
            // Event 17 opens the more page with show type 2, while the on-screen more label uses
            // 1. It then relabels the back text.
            case 17:
                clickMore(2);
                String moreTo = getResources().getString(R.string.benkechengtongbujiajiaowenda);
                parentalClassFragmengBackTv.setText(moreTo);
                break;
            case 18:
                // Removes whatever page is shown and clears the reference. clickBack then skips
                // its own removal, and switchFragment adds or shows home without hiding anything.
                if (mCurrentFragment != null) {
                    ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction().remove(mCurrentFragment).commitAllowingStateLoss();
                }
                mCurrentFragment = null;
                clickBack();
                break;
        }
    }

    /**
     * Returns a new instance on every call, carrying show_type plus the student id and grade.
     */
    private Fragment newMoreFragment(int showType) {
        ParentalClassMoreFragment fragment = new ParentalClassMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("show_type", showType);
        bundle.putString(Constant.STUDENT_ID, studentId);
        bundle.putString(ParentalClassActivity.PARENTAL_CLASS_GRADE, grade);
        fragment.setArguments(bundle);
        return fragment;
    }


    private Fragment newHomeFragment() {
        if (mHomeFragment == null) {
            mHomeFragment = new ParentalClassHomeFragment();
            Bundle bundle = new Bundle();
            bundle.putString(Constant.STUDENT_ID, studentId);
            bundle.putString(ParentalClassActivity.PARENTAL_CLASS_GRADE, grade);
            mHomeFragment.setArguments(bundle);
        }
        return mHomeFragment;
    }

    /**
     * Posts the tag change before switching, so speech stops before the more page appears.
     */
    private void clickMore(int showType) {
        EventBus.getDefault().post(new ParentalClassChangeTagModel());
        parentalClassHomeTitleLayout.setVisibility(View.GONE);
        parentalClassMoreTitleLayout.setVisibility(View.VISIBLE);
        switchFragment(newMoreFragment(showType));
    }

    private void clickBack() {
        EventBus.getDefault().post(new ParentalClassChangeTagModel());
        parentalClassHomeTitleLayout.setVisibility(View.VISIBLE);
        parentalClassMoreTitleLayout.setVisibility(View.GONE);
        parentalClassFragmengBackTv.setText(getResources().getString(R.string.video_course));
        // The more page is removed rather than hidden, so each visit builds it fresh. Home is
        // never removed here, so it stays added and is shown again.
        if (mCurrentFragment != null && mCurrentFragment != mHomeFragment) {
            ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction().remove(mCurrentFragment).commitAllowingStateLoss();
            mCurrentFragment = null;
        }
        switchFragment(newHomeFragment());
    }

    /**
     * Shows to if it is already added, or adds it to the content frame otherwise, hiding the
     * current page in the same transaction. commitAllowingStateLoss commits even after the
     * activity saved its state, at the cost of losing the change if that state is restored.
     */
    private void switchFragment(Fragment to) {
        FragmentTransaction transaction = ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction();
        if (to.isAdded()) {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment).show(to);
            } else {
                transaction.show(to);
            }
        } else {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment).add(R.id.parental_class_content_layout, to);
            } else {
                transaction.add(R.id.parental_class_content_layout, to);
            }
        }
        mCurrentFragment = to;

        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.parental_class_fragmeng_more_tv, R.id.parental_class_fragmeng_back_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.parental_class_fragmeng_more_tv:
                clickMore(1);
                break;
            case R.id.parental_class_fragmeng_back_tv:
                clickBack();
                break;
        }
    }

}
