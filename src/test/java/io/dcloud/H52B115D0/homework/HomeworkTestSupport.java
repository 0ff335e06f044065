package io.dcloud.H52B115D0.homework;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lcw.library.imagepicker.ImagePickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import io.dcloud.H52B115D0.R;
import io.dcloud.H52B115D0.ui.home.activity.CommonH5Activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the homework screen tests share: the H5 bridge the jobs start from, screens, rows, the picker. */
public final class HomeworkTestSupport {

    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    private HomeworkTestSupport() {
    }

    /** The screen an H5 page opens when its script calls the user_interface bridge method. */
    public static Intent bridge(String method, String... args) throws Exception {
        CommonH5Activity h5 = start(new Intent(RuntimeEnvironment.getApplication(), CommonH5Activity.class)
                .putExtra("jumpUrl", "/phoneMemberJxt/classIndex.html"));
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = find(h5.getWindow().getDecorView(), WebView.class);
        Object bridge = shadowOf(web).getJavascriptInterface("user_interface");
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        bridge.getClass().getMethod(method, types).invoke(bridge, (Object[]) args);
        shadowOf(Looper.getMainLooper()).idle();
        return next(null);
    }

    /** Starts (creates, starts, resumes) the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        STARTED.add(c);
        c.setup();
        return c.get();
    }

    /** Pauses the activity (the screen goes to the background). */
    public static void pause(Activity a) {
        for (ActivityController<? extends Activity> c : STARTED) {
            if (c.get() == a) {
                c.pause();
            }
        }
    }

    /** Ends every screen a test started, so none stays subscribed to the app's events. */
    public static void finishAll() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = STARTED.get(i);
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                try {
                    c.destroy();
                } catch (RuntimeException ignored) {
                    // destroyed already
                }
            }
        }
        STARTED.clear();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop intents a test left unread
        }
    }

    /** The next activity the app started whose class is cls (any class when null). */
    public static Intent next(Class<?> cls) {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (cls == null || cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        assertNotNull("no " + (cls == null ? "activity" : cls.getSimpleName()) + " started", i);
        return null;
    }

    /** Runs the main looper (and lets background requests finish) until done holds; fails after 15 s. */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
            SystemClock.sleep(50);
        }
        assertTrue("timed out", done.call());
    }

    /** Runs what is due on the main looper (e.g. ButterKnife re-enabling clicks after a tap). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row pos of the list as its adapter draws it (bound now, whether on screen or not). */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView rv, int pos) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first shown view of the given type under v. */
    public static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The first view under v showing exactly this text. */
    public static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** A photo on the phone: a PNG of one colour. */
    public static String photo(String name, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /** Taps the add cell of a picture list and picks the files in the picker that opens. */
    public static void pick(Activity a, RecyclerView pictures, String... paths) {
        row(pictures, pictures.getAdapter().getItemCount() - 1).findViewById(R.id.imageview2).performClick();
        Intent picker = next(ImagePickerActivity.class);
        Intent picked = new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(paths)));
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, picked);
    }

    /** The bytes served at url. */
    public static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** How many pixels of the picture are clearly red (a teacher's pen). */
    public static int redPixels(Bitmap b) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int c = b.getPixel(x, y);
                if (Color.red(c) > 180 && Color.green(c) < 90 && Color.blue(c) < 90) {
                    n++;
                }
            }
        }
        return n;
    }
}
