/*
 * Starts the platform publicity screen with no extras for member 1003. It waits until the player
 * reports play state 1 and shows the title "平台宣传". The test has no asserts of its own beyond that
 * wait.
 */
package io.dcloud.H52B115D0.ui.plateformPublicity.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.player.widget.XftVideoPlayerNew;

import static io.dcloud.H52B115D0.ui.RoleTestSupport.await;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.signIn;
import static io.dcloud.H52B115D0.ui.RoleTestSupport.text;

/** The platform video, opened as the bridge's startPlateformPublicity() opens it: the server's video plays. */
@RunWith(RobolectricTestRunner.class)
public class PlateformPublicityActivityTest {

    @Test
    public void playsThePlatformVideo() throws Exception {
        signIn("1003");
        PlateformPublicityActivity activity = Robolectric.setupActivity(PlateformPublicityActivity.class);
        XftVideoPlayerNew player = activity.findViewById(R.id.plateform_publicity_player);
        // Both the play state and the title must hold in the same poll.
        await(() -> player.getPlayState() == 1 && text(player, "平台宣传") != null);
    }
}
