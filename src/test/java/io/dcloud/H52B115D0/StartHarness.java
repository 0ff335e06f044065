package io.dcloud.H52B115D0;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: starts the app as a phone would and walks the steps given to {@code ./run}
 * (README). Surefire's default run skips it (its name is no test's); {@code ./run} names it.
 * Steps come one a line from the file in System property harness.steps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPageWebView.class)
public class StartHarness {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int shot;

    /** Robolectric hands bindService a null binder: give each manifest service's real one. */
    private static void bindServices(Application app) throws Exception {
        for (ServiceInfo si : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            Class<? extends Service> sc = Class.forName(si.name).asSubclass(Service.class);
            Intent bind = new Intent(app, sc);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, sc),
                    Robolectric.buildService(sc, bind).create().get().onBind(bind));
        }
    }

    @Test
    public void run() throws Exception {
        Class.forName("school.server.SchoolServer").getMethod("startShared").invoke(null);
        Application app = RuntimeEnvironment.getApplication();
        bindServices(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch);
        report("start");
        String file = System.getProperty("harness.steps");
        List<String> steps = file == null ? Collections.<String>emptyList()
                : Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8);
        for (String step : steps) {
            if (step.trim().isEmpty()) continue;
            try {
                step(step.trim());
            } catch (Throwable t) {
                System.out.println("!! " + step + " failed: " + t);
            }
            report(step.trim());
        }
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        c.setup();
    }

    private Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    private void step(String step) throws Exception {
        if (step.equals("back")) {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) d.onBackPressed();
            else current().onBackPressed();
        } else if (step.startsWith("wait:")) {
            // the app's delayed messages run on the looper's clock, its timers and requests on real time
            long ms = (long) (Double.parseDouble(step.substring(5)) * 1000);
            for (long t = 0; t < ms; t += 25) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
                settleOnce();
            }
        } else if (step.startsWith("click:\"")) {
            String text = step.substring(7, step.length() - 1);
            View v = findByText(roots(), text);
            if (v == null) throw new IllegalStateException("no view shows \"" + text + "\"");
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
        } else if (step.startsWith("click:")) {
            byId(step.substring(6)).performClick();
        } else if (step.startsWith("type:")) {
            int eq = step.indexOf('=');
            ((TextView) byId(step.substring(5, eq))).setText(step.substring(eq + 1));
        } else if (step.startsWith("js:")) {
            js(step.substring(3));
        } else {
            throw new IllegalArgumentException("unknown step");
        }
    }

    /** Calls the current WebView's user_interface bridge the way the page's script would. */
    private void js(String call) throws Exception {
        String name = call.substring(0, call.indexOf('(')).trim();
        String inner = call.substring(call.indexOf('(') + 1, call.lastIndexOf(')')).trim();
        List<String> args = new ArrayList<>();
        if (!inner.isEmpty()) {
            for (String a : inner.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)")) {
                a = a.trim();
                args.add(a.startsWith("\"") ? a.substring(1, a.length() - 1) : a);
            }
        }
        WebView web = find(roots(), WebView.class);
        if (web == null) throw new IllegalStateException("no WebView on screen");
        Object bridge = shadowOf(web).getJavascriptInterface("user_interface");
        if (bridge == null) throw new IllegalStateException("no user_interface bridge");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.size()) {
                m.invoke(bridge, args.toArray());
                return;
            }
        }
        throw new IllegalStateException("the bridge has no " + name + " with " + args.size() + " arguments");
    }

    private View byId(String name) {
        Activity a = current();
        int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
        for (View root : roots()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new IllegalStateException("no view with id " + name + " on screen");
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        roots.add(current().getWindow().getDecorView());
        return roots;
    }

    private static View findByText(List<View> roots, String text) {
        for (View r : roots) {
            View v = findByText(r, text);
            if (v != null) return v;
        }
        return null;
    }

    private static View findByText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findByText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static <T> T find(List<View> roots, Class<T> type) {
        for (View r : roots) {
            T t = find(r, type);
            if (t != null) return t;
        }
        return null;
    }

    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Lets the main looper and background work settle, following started and finished activities. */
    private void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            settleOnce();
        }
    }

    private void settleOnce() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        Application app = RuntimeEnvironment.getApplication();
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("   (outside intent: " + next + ")");
                continue;
            }
            start(next);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> gone = stack.remove(i);
                gone.pause().stop().destroy();
                if (i == stack.size()) stack.get(stack.size() - 1).restart().resume();
            }
        }
        Thread.sleep(25);
    }

    private void report(String step) throws Exception {
        settle();
        Activity a = current();
        StringBuilder fragments = new StringBuilder();
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f != null && f.isVisible()) fragments.append(fragments.length() == 0 ? "" : ", ").append(f.getClass().getSimpleName());
            }
        }
        System.out.println("== " + step + " -> " + a.getClass().getSimpleName() + " [" + fragments + "]");
        List<TextView> texts = new ArrayList<>();
        collect(a.getWindow().getDecorView(), texts);
        System.out.println("   " + join(texts));
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) {
            List<TextView> dt = new ArrayList<>();
            collect(d.getWindow().getDecorView(), dt);
            System.out.println("   dialog: " + join(dt));
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        WebView web = find(Collections.singletonList(a.getWindow().getDecorView()), WebView.class);
        if (web != null) System.out.println("   web: " + ShadowPageWebView.pageUrl(web));
        save(a, d);
    }

    private static void collect(View v, List<TextView> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            out.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Texts in reading order: top to bottom, then left to right. */
    private static String join(List<TextView> views) {
        final List<int[]> pos = new ArrayList<>();
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < views.size(); i++) {
            int[] xy = new int[2];
            views.get(i).getLocationOnScreen(xy);
            pos.add(xy);
            order.add(i);
        }
        Collections.sort(order, (p, q) -> pos.get(p)[1] != pos.get(q)[1]
                ? Integer.compare(pos.get(p)[1], pos.get(q)[1]) : Integer.compare(pos.get(p)[0], pos.get(q)[0]));
        StringBuilder sb = new StringBuilder();
        for (int i : order) {
            TextView t = views.get(i);
            String s = t.getText().toString().trim();
            if (s.isEmpty() && t instanceof EditText && t.getHint() != null) s = "(" + t.getHint() + ")";
            if (!s.isEmpty()) sb.append(sb.length() == 0 ? "" : " | ").append(s.replace('\n', ' '));
        }
        return sb.toString();
    }

    private void save(Activity a, Dialog d) throws Exception {
        View root = a.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (d != null && d.isShowing() && d.getWindow() != null) {
            View dv = d.getWindow().getDecorView();
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File out = new File(dir, String.format("%02d-%s.png", shot++, a.getClass().getSimpleName()));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }
}
