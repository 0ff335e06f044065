/*
 * Fragment with a private helper that casts the host activity to HomeworkPlayerDetailActivity and
 * asks it to play a given series entry.
 */
package io.dcloud.H52B115D0.player.fragment;

import android.support.v4.app.Fragment;

import io.dcloud.H52B115D0.player.activity.HomeworkPlayerDetailActivity;
import io.dcloud.H52B115D0.player.model.VideoModel;

public class VideoDetailBaseFragment extends Fragment {

    private void chooseSeriesToPlay(VideoModel.VideoSeriesBean mCurrentSeries) {

        ((HomeworkPlayerDetailActivity)getActivity()).playChooseSeries(mCurrentSeries);
    }
}
