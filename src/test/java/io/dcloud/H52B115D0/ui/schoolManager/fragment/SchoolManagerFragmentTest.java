/*
 * Checks the school manager tab inside the home activity for the signed-in manager, using data
 * that comes with signIn rather than seeded records. setUp opens the home activity with open_tab
 * -2 and polls until the SchoolManagerFragment's view exists and its car-in line is filled. It
 * keeps that view in tab for all three tests. The tests cover the plate edit dialog, where a blank
 * second plate is refused and a real one is stored as awaiting review. They also cover the car
 * records page with its search, and menu cells reached through three nested RecyclerViews, checked
 * by the intents the home activity records.
 */
package io.dcloud.H52B115D0.ui.schoolManager.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.home.activity.HomeActivity;
import io.dcloud.H52B115D0.ui.schoolManager.activity.CarManagerActivity;
import io.dcloud.H52B115D0.ui.schoolManager.activity.CloudProcessActivity;
import io.dcloud.H52B115D0.ui.schoolManager.ui.captureCamera.activity.CaptureCameraListActivity;
import io.dcloud.H52B115D0.ui.schoolManager.widget.CarCardEditDialog;
import io.dcloud.H52B115D0.ui.schoolManager.widget.EnterCarCardSubmitDialog;
import io.dcloud.H52B115D0.util.Constant;

import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.await;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.field;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.row;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.shown;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.signIn;
import static io.dcloud.H52B115D0.ui.schoolManager.ManagerTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The school manager tab (HomeActivity open_tab -2): header, plate editing, car records, the server menu (its one-over-three and ask layouts). */
@RunWith(RobolectricTestRunner.class)
public class SchoolManagerFragmentTest {

    private HomeActivity home;
    private View tab;

    @Before
    public void setUp() throws Exception {
        signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("open_tab", -2);
        home = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        // The fragment is searched on every poll because its view may not exist when setup
        // returns; the car-in text starting with 进校 marks that the header data has arrived.
        await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof SchoolManagerFragment && f.getView() != null) {
                    tab = f.getView();
                }
            }
            return tab != null && text(tab, R.id.schoolmanager_carin_tv).startsWith("进校");
        });
    }

    @Test
    public void headerShowsTheManagerAndAnEmptyPlateIsRefused() throws Exception {
        assertEquals("陈明", text(tab, R.id.schoolmanager_name_tv));
        assertEquals("浙A88888", text(tab, R.id.schoolmanager_carcard_tv));
        assertEquals("进校1次", text(tab, R.id.schoolmanager_carin_tv));

        tab.findViewById(R.id.schoolmanager_carcard_tv).performClick();
        final Dialog edit = shown(CarCardEditDialog.class);
        // The first plate field is filled after the dialog opens, so it is awaited before the
        // second is edited.
        await(() -> "浙A88888".equals(((EditText) edit.findViewById(R.id.car_card1_et)).getText().toString()));
        EditText second = edit.findViewById(R.id.car_card2_et);
        // A single space rather than an empty string, so the refusal below also covers blank
        // input.
        second.setText(" ");
        edit.findViewById(R.id.car_card2_edit_tv).performClick();
        // Checked right after the click with no wait, so the refusal must come synchronously.
        assertEquals("请输入副车牌号", ShadowToast.getTextOfLatestToast());

        second.setText("浙A55555");
        edit.findViewById(R.id.car_card2_edit_tv).performClick();
        // A valid second plate opens a separate confirm dialog whose submit sends it.
        Dialog confirm = shown(EnterCarCardSubmitDialog.class);
        confirm.findViewById(R.id.process_submit_tv).performClick();
        // The plate lands on member 1005, the signed-in manager, and the still-open edit dialog
        // switches to the review state.
        await(() -> "浙A55555".equals(field("members", "1005", "licensePlate2"))
                && "正在审核中".equals(text(edit.getWindow().getDecorView(), R.id.car_card2_state_tv)));
        // The stored review status is the string wait.
        assertEquals("wait", field("members", "1005", "licensePlate2Status"));
    }

    @Test
    public void carRecordsAndTheCloudProcessMenuOpenFromTheTab() throws Exception {
        tab.findViewById(R.id.schoolmanager_stranger_tv).performClick();
        Intent cars = shadowOf(home).getNextStartedActivity();
        // The car page gets the manager's school, s1, as the SCHOOL_ID extra.
        assertEquals("s1", cars.getStringExtra(Constant.SCHOOL_ID));
        final CarManagerActivity a = Robolectric.buildActivity(CarManagerActivity.class, cars).setup().get();
        final RecyclerView list = a.findViewById(R.id.car_manager_list_rv);
        // 200 is the plate total the page shows for s1 before any search.
        await(() -> list.getAdapter() != null && "200".equals(text(a.getWindow().getDecorView(), R.id.total_plate_count_tv)));
        ((EditText) a.findViewById(R.id.car_manager_search_et)).setText("B666");
        a.findViewById(R.id.car_manager_search_tv).performClick();
        // Searching B666 leaves one row whose plate 浙B66666 contains that text, so the search
        // matches part of a plate.
        await(() -> list.getAdapter().getItemCount() == 1 && "浙B66666".equals(text(row(list, 0), R.id.car_no_tv)));

        // Menu, group and cell are three RecyclerView levels; the first cell of the first group
        // under the first menu entry opens cloud processing.
        RecyclerView menu = tab.findViewById(R.id.schoolmanager_menu_rv);
        RecyclerView groups = row(menu, 0).findViewById(R.id.schoolmanager_content_type_list_rv);
        RecyclerView cells = row(groups, 0).findViewById(R.id.schoolmanager_second_level_rv);
        row(cells, 0).performClick();
        Intent cloud = shadowOf(home).getNextStartedActivity();
        assertEquals(CloudProcessActivity.class.getName(), cloud.getComponent().getClassName());
        // The school id travels under the key jxtSchoolId here, the same extra the cloud-process
        // test passes by hand.
        assertEquals("s1", cloud.getStringExtra("jxtSchoolId"));
    }

    @Test
    public void theOneOverThreeAndTheAskMenusOpenTheirPages() throws Exception {
        RecyclerView groups = row(tab.findViewById(R.id.schoolmanager_menu_rv), 1).findViewById(R.id.schoolmanager_content_type_list_rv);
        // The second menu entry's first group uses the one-over-three list, whose first cell opens
        // the capture camera list.
        row(row(groups, 0).findViewById(R.id.schoolmanager_second_level_one_three_rv), 0).performClick();
        assertEquals(CaptureCameraListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        View cloud = row(row(groups, 1).findViewById(R.id.schoolmanager_second_level_rv), 1);
        // The second cell of the second group carries an unread badge reading 2 before it is
        // clicked.
        assertEquals("2", text(cloud, R.id.schoolmanager_second_level_un_read_num_tv));
        cloud.performClick();
        assertEquals(CloudProcessActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
