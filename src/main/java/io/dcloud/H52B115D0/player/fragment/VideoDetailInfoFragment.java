/*
 * Shows a video's description in a collapsible text view, using the VideoModel passed in the
 * fragment arguments. Once the activity exists, onActivityCreated reads the model, and initview
 * runs only when the model carries a video; it sizes and styles the text view and then sets the
 * text.
 */
package io.dcloud.H52B115D0.player.fragment;

import android.os.Bundle;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.base.fragment.BaseFragment;
import io.dcloud.H52B115D0.player.model.VideoModel;
import io.dcloud.H52B115D0.util.Constant;
import io.dcloud.H52B115D0.utils.ScreenUtil;
import io.dcloud.H52B115D0.views.ExpandableTextView;

public class VideoDetailInfoFragment extends BaseFragment {
    /**
     * Assigned by VideoDetailInfoFragment_ViewBinding, and it must be set before initview runs.
     */
    ExpandableTextView videoDetailDescTv;

    VideoModel mVideoModel;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.video_detail_info;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fragment created without arguments throws here. An argument bundle without the model
        // only skips setup.
        mVideoModel = (VideoModel) getArguments().getSerializable(Constant.VIDEO_MODEL);
        if (mVideoModel != null) {
            initview();
        }
    }

    private void initview() {
        if (mVideoModel.getVideo() != null) {
            // The view needs the usable text width before it can decide where to collapse. For
            // example, on a 1080px-wide screen where dp2px gives 60, the width is 1020.
            int width=getActivity().getWindowManager().getDefaultDisplay().getWidth()-ScreenUtil.dp2px(getContext(),20);
            videoDetailDescTv.initWidth(width);
            videoDetailDescTv.setHasAnimation(false);
            videoDetailDescTv.setCloseInNewLine(true);
            videoDetailDescTv.setOpenSuffixColor(getResources().getColor(R.color.colorAccent));
            videoDetailDescTv.setCloseSuffixColor(getResources().getColor(R.color.colorAccent));
            videoDetailDescTv.setOriginalText(mVideoModel.getVideo().getDes(),false);
        }
    }
}
