/*
 * Shows a parent's homework list as three tabs, each a fragment filtered by one value of states
 * ("1", "2" and "" for the third), built from the class and student ids in the intent. Each
 * fragment reports its record count through onFragmentGetData, which rewrites the matching tab
 * title with that count. Video players shown by fragments are kept in the inherited mVideoPlayer
 * with this activity as their callback.
 */
package io.dcloud.H52B115D0.homework.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.homework.adapter.ParentalHomeworkListFragmentPagerAdapter;
import io.dcloud.H52B115D0.homework.fragment.ParentalHomeworkListFragment;
import io.dcloud.H52B115D0.player.activity.VideoPlayerBaseActivity;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;
import io.dcloud.H52B115D0.views.TitleBar;

/**
 * 家长端：家庭作业列表
 */

public class ParentalHomeworkListActivity extends VideoPlayerBaseActivity implements ParentalHomeworkListFragment.FragmentGetDataInterface {
    public static final String CLASS_ID = "classId";
    public static final String STUDENT_ID = "studentId";

    String jxtClassId;
    String jxtStudentId;

    ParentalHomeworkListFragmentPagerAdapter vpAdapter;
    String[] tabs = new String[]{"0\n未完成的", "0\n提交历史", "0\n全部"};
    /**
     * Parallel to tabs and to the three tab fields; onFragmentGetData matches a reported state
     * against these values to pick the tab.
     */
    String[] states = new String[]{"1", "2", ""};
    TitleBar mTitleBar;
    @BindView(R.id.parental_homeworklist_viewpager)
    ViewPager parentalHomeworklistViewpager;
    @BindView(R.id.parental_homeworklist_tablayout)
    TabLayout parentalHomeworklistTablayout;

    TabLayout.Tab unFinishedTab;
    TabLayout.Tab unCorrectTab;
    TabLayout.Tab allTab;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mTitleBar = new TitleBar(this, findViewById(R.id.title_bar));
        mTitleBar.setTitleTv(R.string.zuoyeliebiao);
    }

    @Override
    public void initData() {
        jxtClassId = getIntent().getStringExtra(CLASS_ID);
        jxtStudentId = getIntent().getStringExtra(STUDENT_ID);
        initAdapter();
    }

    @Override
    public void initListener() {

    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_parental_homework_list;
    }

    private void initAdapter() {

        vpAdapter = new ParentalHomeworkListFragmentPagerAdapter(getSupportFragmentManager(),
                tabs,
                jxtClassId,
                jxtStudentId,
                states);
        parentalHomeworklistViewpager.setAdapter(vpAdapter);
        parentalHomeworklistTablayout.setupWithViewPager(parentalHomeworklistViewpager);
        // A limit of 3 keeps all three fragments alive, so switching tabs does not rebuild them or
        // reload their counts.
        parentalHomeworklistViewpager.setOffscreenPageLimit(3);

        // Tabs exist only after setupWithViewPager, so they are fetched here; the initial titles
        // from tabs are replaced at once by formatted titles with a count of 0.
        unFinishedTab = parentalHomeworklistTablayout.getTabAt(0);
        unCorrectTab = parentalHomeworklistTablayout.getTabAt(1);
        allTab = parentalHomeworklistTablayout.getTabAt(2);
        setTitleTab(unFinishedTab, R.string.parental_list_title_weiwancheng, 0);
        setTitleTab(unCorrectTab, R.string.parental_list_title_tijiaolishi, 0);
        setTitleTab(allTab, R.string.parental_list_title_quanbu, 0);

    }

    @Override
    public void onFragmentGetData(String fragmentState, int dataCount) {

        // A state that matches none of the values leaves every title unchanged.
        if (fragmentState.equals(states[0])) {
            setTitleTab(unFinishedTab, R.string.parental_list_title_weiwancheng, dataCount);
        } else if (fragmentState.equals(states[1])) {
            setTitleTab(unCorrectTab, R.string.parental_list_title_tijiaolishi, dataCount);
        } else if (fragmentState.equals(states[2])) {
            setTitleTab(allTab, R.string.parental_list_title_quanbu, dataCount);
        }

    }

    @Override
    public void onVideoPlayerShow(XftVideoPlayerNew videoPlayer) {
        mVideoPlayer = videoPlayer;
        mVideoPlayer.setPlayerViewCallback(this);
    }

    /**
     * Formats the string resource with the count; a format containing %d and a count of 3 shows 3
     * in the tab title.
     */
    private void setTitleTab(TabLayout.Tab tab1, int source, int dataCount) {
        tab1.setText(String.format(getResources().getString(source), dataCount));

    }

}
