/*
 * Handles a station tap for CommonPoliceWraningActivity. A tap on the current station is ignored.
 * Otherwise the station is replaced, paging is reset, the popup is dismissed and the change is
 * posted on EventBus as a ChangePoliceStationModel.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.activity;

import io.dcloud.H52B115D0.ui.policeProtectSchool.adapter.ChoosePoliceStationListAdapter;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.ChangePoliceStationModel;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStation;

import org.greenrobot.eventbus.EventBus;

class SwitchPoliceStationListener implements ChoosePoliceStationListAdapter.ChooseItemClickListener {
    final CommonPoliceWraningActivity activity;

    SwitchPoliceStationListener(CommonPoliceWraningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(PoliceStation policeStation) {
        // The comparison calls equals on the current station's id, so that id must not be null.
        if (activity.mCurrentPoliceStation != null && activity.mCurrentPoliceStation.getId().equals(policeStation.getId())) {
            return;
        }
        activity.mCurrentPoliceStation = policeStation;
        activity.mPageNo = 1;
        activity.switchPoliceStationDialog.dismiss();
        ChangePoliceStationModel changePoliceStationModel = new ChangePoliceStationModel();
        changePoliceStationModel.setmPoliceStation(activity.mCurrentPoliceStation);
        EventBus.getDefault().post(changePoliceStationModel);
    }
}
