/*
 * Supplies the fragments behind a tabbed pager of video detail pages, with one page per tab title.
 * Page 0 is the description page. Page 1 is the info page when the stored current identity equals
 * a fixed path string, and the series selection page otherwise. Every new fragment gets a fresh
 * bundle holding the video model and the play-history series entry given to the constructor.
 */
package io.dcloud.H52B115D0.player.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import io.dcloud.H52B115D0.player.fragment.VideoDetailDescFragment;
import io.dcloud.H52B115D0.player.fragment.VideoDetailInfoFragment;
import io.dcloud.H52B115D0.player.fragment.VideoDetailSelectFragment;
import io.dcloud.H52B115D0.player.model.VideoModel;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.utils.SharedPreferencesUtil;

public class VideoDetailViewpagerAdapter extends FragmentPagerAdapter {

    private String[] tabs;
    private VideoModel mVideoModel;
    private VideoModel.VideoSeriesBean playHistorySeriesModel;
    public VideoDetailViewpagerAdapter(FragmentManager fm, String[] tabs , VideoModel video,VideoModel.VideoSeriesBean old) {
        super(fm);
        this.tabs = tabs;
        mVideoModel = video;
        playHistorySeriesModel = old;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;

        switch (i) {
            case 0:
                fragment = new VideoDetailDescFragment();
                break;
            case 1:
                // The identity is read from shared preferences each time the page is created, not
                // when the adapter is built.
                if(TextUtils.equals(SharedPreferencesUtil.getCurrentIdentity(), "/phoneMemberJxt/classIndex.html")){
                    fragment = new VideoDetailInfoFragment();
                } else{
                    fragment = new VideoDetailSelectFragment();
                }

                break;

        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constant.VIDEO_MODEL, mVideoModel);
        // The history entry may be null; the description page then falls back to the first series
        // entry.
        bundle.putSerializable(Constant.PLAY_HISTORY_VIDEO_MODEL, playHistorySeriesModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }
}
