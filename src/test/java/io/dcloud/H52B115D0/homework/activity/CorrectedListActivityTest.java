/*
 * Drives a teacher's correction of a handed-in picture through the screens and the school server.
 * It opens teacher t1's homework list, finds homework h1 and opens its handed-in students, then
 * opens the first student's picture in the image editor. It draws a pen stroke with dispatched
 * touch events and confirms the submit dialog. It then waits for record r1 to reach status "3",
 * downloads the uploaded correction and counts its red pixels. A count of zero before the stroke
 * and more than 50 after shows the stroke reached the uploaded file.
 */
package io.dcloud.H52B115D0.homework.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import io.dcloud.H52B115D0.R;
import me.alnerix.imaging.XftIMGEditActivity;
import me.alnerix.imaging.core.IMGView;
import school.server.SchoolServer;

import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.await;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.bridge;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.download;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.finishAll;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.next;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.redPixels;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.row;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.start;
import static io.dcloud.H52B115D0.homework.HomeworkTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 4: the teacher marks a handed-in picture in the editor; the marks reach the uploaded correction. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CorrectedListActivityTest {

    /**
     * Kept so the test can read record r1 from the server's data after the editor submits.
     */
    private SchoolServer server;

    @Before
    public void setUp() {
        server = SchoolServer.startShared();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, whether it passed or failed.
        finishAll();
    }

    /**
     * Builds a single-pointer event with its down time and event time both set to now and meta
     * state 0, and hands it straight to the view. The event is recycled back to the pool
     * afterwards, so it must not be touched again once dispatched.
     */
    private static void touch(IMGView v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void teachersPenMarksAreDrawnIntoTheUploadedCorrection() throws Exception {
        HomeWorkListActivity list = start(bridge("toTeacherHomeWorkList", "t1"));
        await(() -> !list.mHomeworkListData.isEmpty());
        // Holds -1 until a row with id "h1" is found. The loop has no break, so if the id appeared
        // twice the last index would win.
        int h1 = -1;
        for (int i = 0; i < list.mHomeworkListData.size(); i++) {
            h1 = list.mHomeworkListData.get(i).getId().equals("h1") ? i : h1;
        }
        row((RecyclerView) list.findViewById(R.id.homework_list_rv), h1).findViewById(R.id.homework_list_item_yijiaozuoye_tv).performClick();
        CorrectedListActivity handedIn = start(next(CorrectedListActivity.class));
        // Both lists must be loaded before the first row is read and clicked.
        await(() -> handedIn.mList != null && handedIn.mCommentList != null);
        assertEquals("张小明", handedIn.mList.get(0).getStudentName());
        row((RecyclerView) handedIn.findViewById(R.id.corrected_rv), 0).findViewById(R.id.no_correct_list_item_correct_tv).performClick();

        XftIMGEditActivity editor = start(next(XftIMGEditActivity.class));
        IMGView picture = editor.findViewById(me.alnerix.imaging.R.id.img_edit_view);
        // The picture counts as loaded once saveBitmap returns a bitmap. Checking for zero red
        // pixels first means the later count can only come from the stroke.
        await(() -> picture.saveBitmap() != null);
        assertEquals(0, redPixels(picture.saveBitmap()));
        // Switches the editor to the pen before any touches, so the move events draw rather than
        // pan.
        editor.findViewById(me.alnerix.imaging.R.id.img_edit_doodle_tv).performClick();
        // Falls back to 320 by 240 when the view has not been laid out and reports a size of 0.
        float w = picture.getWidth() > 0 ? picture.getWidth() : 320;
        float h = picture.getHeight() > 0 ? picture.getHeight() : 240;
        touch(picture, MotionEvent.ACTION_DOWN, w * 0.2f, h * 0.5f);
        // Moves zigzag to the right. With w = 320 and h = 240, i = 1 gives (96, 108), i = 2 gives
        // (128, 120), and so on up to i = 6 at (256, 120), before UP at (256, 120).
        for (int i = 1; i <= 6; i++) {
            touch(picture, MotionEvent.ACTION_MOVE, w * (0.2f + 0.1f * i), h * (0.5f - 0.05f * (i % 2)));
        }
        touch(picture, MotionEvent.ACTION_UP, w * 0.8f, h * 0.5f);

        editor.findViewById(me.alnerix.imaging.R.id.img_edit_done_tv).performClick();
        // The done button shows the submit dialog, so the latest dialog is the one to confirm.
        Dialog submit = ShadowDialog.getLatestDialog();
        assertEquals("提交", text(submit.getWindow().getDecorView(), me.alnerix.imaging.R.id.submit_homework_ok_tv));
        submit.findViewById(me.alnerix.imaging.R.id.submit_homework_ok_tv).performClick();
        JsonObject record = server.data().get("homeworkRecords", "r1");
        // The same JsonObject is polled on each pass, so the wait only ends once the server sets
        // status "3" on this object.
        await(() -> "3".equals(record.get("status").getAsString()));
        assertTrue(editor.isFinishing());
        assertEquals("作业已批改", record.get("teacherMsg").getAsString());
        // teacherImgs holds where the correction was stored. Decoding the downloaded bytes gives
        // the picture whose red pixels are counted.
        byte[] uploaded = download(record.get("teacherImgs").getAsString());
        Bitmap corrected = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        assertTrue(redPixels(corrected) > 50);
    }
}
