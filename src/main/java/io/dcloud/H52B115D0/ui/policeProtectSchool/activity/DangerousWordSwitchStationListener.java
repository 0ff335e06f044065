/*
 * Handles a station tap from ChoosePoliceStationListAdapter for DangerousWordWarningActivity. It
 * makes the tapped station current and restarts at page 1 with an emptied list and the loading
 * view shown. It then requests the first page and dismisses the activity's station popup.
 */
package io.dcloud.H52B115D0.ui.policeProtectSchool.activity;

import io.dcloud.H52B115D0.ui.policeProtectSchool.adapter.ChoosePoliceStationListAdapter;
import io.dcloud.H52B115D0.ui.policeProtectSchool.model.PoliceStation;

class DangerousWordSwitchStationListener implements ChoosePoliceStationListAdapter.ChooseItemClickListener {
    final DangerousWordWarningActivity activity;

    DangerousWordSwitchStationListener(DangerousWordWarningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(PoliceStation policeStation) {
        activity.mCurrentPoliceStation = policeStation;
        activity.mPageNo = 1;
        activity.mList.clear();
        activity.showLoadding();

        activity.ChatKeyWordRecord();
        activity.switchPoliceStationDialog.dismiss();
    }
}
