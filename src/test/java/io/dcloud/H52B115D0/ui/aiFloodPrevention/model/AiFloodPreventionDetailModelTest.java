/*
 * Parses a camera detail JSON with Gson, then sends its liveRecord list through an Intent that is
 * written to a real Parcel and read back. It checks every field of the second record, including
 * the checked flag set before writing. The records travel to the image pager the same way, as the
 * "imgmodels" extra, so a field missing from the record's parcel code shows up here as a mismatch.
 */
package io.dcloud.H52B115D0.ui.aiFloodPrevention.model;

import android.content.Intent;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The camera detail answer, and its capture records handed on to the image pager in an Intent. */
@RunWith(RobolectricTestRunner.class)
public class AiFloodPreventionDetailModelTest {

    @Test
    public void detailRecordsSurviveTheIntentToTheImagePager() {
        String json = "{\"camera\":{\"name\":\"校门口河堤\",\"liveCameraUid\":\"XFTC-000003\"},"
                + "\"liveRecord\":[{\"id\":\"r1\",\"imgUrl\":\"http://h/1.jpg\",\"createTime\":\"2024-06-01 10:00:00\",\"defenceCameraId\":\"cam3\"},"
                + "{\"id\":\"r2\",\"imgUrl\":\"http://h/2.jpg\",\"createTime\":\"2024-06-01 10:05:00\",\"defenceCameraId\":\"cam3\"}],"
                + "\"handledNum\":3,\"unHandledNum\":2}";
        AiFloodPreventionDetailModel detail = new Gson().fromJson(json, AiFloodPreventionDetailModel.class);
        assertEquals("XFTC-000003", detail.getCamera().getLiveCameraUid());
        // The cast to ArrayList below depends on Gson having built an ArrayList, since
        // putParcelableArrayListExtra accepts only that type.
        assertTrue(detail.getLiveRecord() instanceof ArrayList);
        // checked is set after parsing, so the test shows it is carried through the parcel and not
        // only through the JSON.
        detail.getLiveRecord().get(1).setChecked(true);

        Intent intent = new Intent().putParcelableArrayListExtra("imgmodels", (ArrayList<AiDefenceCameraRecordModel>) detail.getLiveRecord());
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The read position is rewound to 0 after writing; otherwise reading would start at the
        // end of the data.
        parcel.setDataPosition(0);
        ArrayList<AiDefenceCameraRecordModel> back = Intent.CREATOR.createFromParcel(parcel).getParcelableArrayListExtra("imgmodels");
        // Recycled only after the list has been read out of it.
        parcel.recycle();

        assertEquals(2, back.size());
        AiDefenceCameraRecordModel second = back.get(1);
        assertEquals("r2", second.getId());
        assertEquals("http://h/2.jpg", second.getImgUrl());
        assertEquals("2024-06-01 10:05:00", second.getCreateTime());
        assertEquals("cam3", second.getDefenceCameraId());
        assertTrue(second.isChecked());
    }
}
