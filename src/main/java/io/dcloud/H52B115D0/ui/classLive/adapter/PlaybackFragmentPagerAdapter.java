/*
 * Supplies the two playback pages of a `ViewPager`. Page 0 is `PlayBackXftFragment`, which
 * receives the whole `ClassLiveBaseModel` as a serializable argument. Page 1 is
 * `PlayBackAliyunFragment`, which receives five string arguments. All values are fixed in the
 * constructor and copied into a new `Bundle` each time a page is built.
 */
package io.dcloud.H52B115D0.ui.classLive.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import io.dcloud.H52B115D0.ui.classLive.fragment.PlayBackAliyunFragment;
import io.dcloud.H52B115D0.ui.classLive.fragment.PlayBackXftFragment;
import io.dcloud.H52B115D0.ui.classLive.model.ClassLiveBaseModel;

public class PlaybackFragmentPagerAdapter extends FragmentPagerAdapter{
    String[] tab;
    String memberId;
    String jxtSchoolId;
    String cameraName;
    String videoSource;
    String isVideoFree;
    ClassLiveBaseModel mLiveModel;

    public PlaybackFragmentPagerAdapter(FragmentManager fm, String[] tab, String memberId, String jxtSchoolId, String cameraName, String videoSource, String isVideoFree, ClassLiveBaseModel mLiveModel) {
        super(fm);
        this.tab = tab;
        this.memberId = memberId;
        this.jxtSchoolId = jxtSchoolId;
        this.cameraName = cameraName;
        this.videoSource = videoSource;
        this.isVideoFree = isVideoFree;
        this.mLiveModel = mLiveModel;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment=null;
        Bundle bundle=new Bundle();
        // For example, position 1 yields `PlayBackAliyunFragment` with keys "memberId",
        // "jxtSchoolId", "cameraName", "videoSource" and "isVideoFree".
        if(position==1) {
            fragment = new PlayBackAliyunFragment();
            bundle.putString("memberId",memberId);
            bundle.putString("jxtSchoolId",jxtSchoolId);
            bundle.putString("cameraName",cameraName);
            bundle.putString("videoSource",videoSource);
            bundle.putString("isVideoFree",isVideoFree);

        }else if(position==0){
            fragment = new PlayBackXftFragment();
            bundle.putSerializable("class_live_base_model", mLiveModel);
        }

        // Arguments are attached before the fragment is returned, so the fragment can read them
        // once it is created.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows the tab labels, so `tab` is expected to hold two entries,
        // matching the two positions `getItem` handles.
        return tab.length;
    }
}
