/*
 * Hosts a two-tab course screen for one student. It reads the student id and grade from the
 * launching Intent, shows the grade in the title bar, and pages through two fragments built by
 * ParentalClassAdapter. The tab listener compares the selected tab with the Tab objects that
 * initViewPager stores; while those are null, neither index branch matches. Each selection posts a
 * ParentalClassChangeTagModel on the default EventBus and records the tab index in a static field.
 */
package io.dcloud.H52B115D0.ui.parental.parentalClass.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.activity.BaseActivity;
import io.dcloud.H52B115D0.ui.parental.parentalClass.adapter.ParentalClassAdapter;
import io.dcloud.H52B115D0.ui.parental.parentalClass.model.ParentalClassChangeTagModel;
import io.dcloud.H52B115D0.ui.widget.NoScrollViewPager;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.utils.SystemBarTintUtils;

import org.greenrobot.eventbus.EventBus;

public class ParentalClassActivity extends BaseActivity {
    public static String PARENTAL_CLASS_GRADE = "grade";
    /**
     * A static field shared by every instance and readable from other classes. It is set to 0 in
     * initViewPager and to 0 or 1 when a tab is selected.
     */
    public static int PARENTAL_CLASS_CURRENT_TAB = 0;
    TabLayout.Tab syncRequiredCourseTab;
    TabLayout.Tab abilityImprovementTab;
    /**
     * The order must match the adapter's pages, because index 0 and 1 are used both for getTabAt
     * and for the titles.
     */
    private static String[] tabs = {"同步必修课", "能力提升课"};
    @BindView(R.id.parental_class_titlebar_left_tv)
    TextView parentalClassTitlebarLeftTv;
    @BindView(R.id.parental_class_titlebar_right_tv)
    TextView parentalClassTitlebarRightTv;
    @BindView(R.id.parental_class_title_layout)
    LinearLayout parentalClassTitleLayout;
    @BindView(R.id.parental_class_notify_layout)
    LinearLayout parentalClassNotifyLayout;
    @BindView(R.id.parental_class_tab_layout)
    TabLayout parentalClassTabLayout;
    @BindView(R.id.parental_class_content_viewpager)
    NoScrollViewPager parentalClassContentViewpager;
    private String studentId;
    private String grade;

    @Override
    public int initLayoutId() {
        return R.layout.activity_parental_class;
    }

    @Override
    public void initView() {
        // Keeps the screen on while this activity's window is showing.
        getWindow().addFlags(WindowManager.LayoutParams
                .FLAG_KEEP_SCREEN_ON);//设置不许休眠
        // Binding must come before any annotated view field is used; until then those fields are
        // null.
        ButterKnife.bind(this);
        SystemBarTintUtils.setTransparentStatusBar(this);
        // 标题栏下移状态栏高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) parentalClassTitleLayout.getLayoutParams();
        layoutParams.topMargin = SystemBarTintUtils.getStatusBarHeight(this);

        studentId = getIntent().getStringExtra(Constant.STUDENT_ID);
        grade = getIntent().getStringExtra(PARENTAL_CLASS_GRADE);
        parentalClassTitlebarRightTv.setText(String.format(getResources()
                .getString(R.string.parental_class_current_course), grade));
        initViewPager();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        parentalClassTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The event is posted before the index is updated, so a subscriber running
                // synchronously on the posting thread still sees the previous tab index.
                EventBus.getDefault().post(new ParentalClassChangeTagModel());
                if (tab == syncRequiredCourseTab) {
                    PARENTAL_CLASS_CURRENT_TAB = 0;
                } else if (tab == abilityImprovementTab) {
                    PARENTAL_CLASS_CURRENT_TAB = 1;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.parental_class_titlebar_left_tv, R.id.parental_class_notify_layout})
    public void onViewClicked(View view) {
        // The notify layout is routed here too but falls through to default, so tapping it
        // currently has no effect.
        switch (view.getId()) {
            case R.id.parental_class_titlebar_left_tv:
                finish();
                break;
            default:
                break;
        }
    }

    private void initViewPager() {
        ParentalClassAdapter parentalClassAdapter = new ParentalClassAdapter(getSupportFragmentManager(), tabs, studentId, grade);
        parentalClassContentViewpager.setAdapter(parentalClassAdapter);
        // With only two pages, a limit of 2 keeps both fragments created while the user switches
        // tabs.
        parentalClassContentViewpager.setOffscreenPageLimit(2);
        // This rebuilds the tabs from the adapter, so getTabAt is only valid after this call. The
        // setText calls below then overwrite any adapter titles.
        parentalClassTabLayout.setupWithViewPager(parentalClassContentViewpager);
        // 设置标签页标题
        syncRequiredCourseTab = parentalClassTabLayout.getTabAt(0);
        abilityImprovementTab = parentalClassTabLayout.getTabAt(1);
        syncRequiredCourseTab.setText(tabs[0]);
        abilityImprovementTab.setText(tabs[1]);
        // Resets the shared index because the static value survives from any earlier instance of
        // this screen.
        PARENTAL_CLASS_CURRENT_TAB = 0;
    }
}
