/*
 * Runs the whole app in Robolectric as a scripted walk. It applies the step file's leading "-D"
 * settings, starts the shared school server, binds the manifest services and launches the launcher
 * activity. It keeps its own stack of activity controllers and applies launch-mode rules when
 * starting, covering, showing and closing them, so each step acts on the top window. After every
 * step, report() settles the main looper, follows activities that started or finished, prints the
 * screen's texts, dialog, popup, pending prompts, new notifications, toast and page scripts, and
 * saves a PNG of the screen.
 */
package io.dcloud.H52B115D0;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.velrevia.thecamhi.bean.HiDataValue;
import com.velrevia.thecamhi.bean.MyCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.dcloud.H52B115D0.wxapi.WXEntryActivityTest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: starts the app as a phone would and walks the steps given to {@code ./run}
 * (README). Surefire's default run skips it (its name is no test's); {@code ./run} names it.
 * Steps come one a line from the file in System property harness.steps; what it prints also goes
 * to target/screens/walk.txt as it is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowPageWebView.class, ShadowMicRecorder.class})
public class StartHarness {

    // The intent action Android uses for a runtime permission prompt. Such intents are parked in
    // outside until an allow or deny step answers them.
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    // Controllers of the app's live activities, bottom first. The last one is the current screen
    // that steps act on.
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** An activity started for a result: the activity that asked, the intent, its target and request code. */
    private final Map<Activity, Object[]> askedBy = new HashMap<>();
    /** Requests that leave the app for the phone (a permission prompt, the gallery), as asked() records them. */
    private final List<Object[]> outside = new ArrayList<>();
    /** Activities covered by another one (stopped, their window hidden). */
    private final Set<Activity> covered = new HashSet<>();
    // Registered as the MediaStore provider in run(). media: steps add files to it, and pick:
    // steps choose among them.
    private final MediaStoreProvider media = new MediaStoreProvider();
    // Running count of saved screenshots, used as a two-digit file prefix so the PNGs sort in walk
    // order.
    private int shot;
    // How many of the notification manager's notifications are already printed, so each report
    // prints only new ones.
    private int notificationsShown;
    // Opened in run() before anything prints. say() writes every line both here and to standard
    // output.
    private PrintStream walk;

    /** Robolectric hands bindService a null binder: give each manifest service's real one. */
    private static void bindServices(Application app) throws Exception {
        // For each manifest service, a real instance is created and the binder from its onBind is
        // registered for an intent naming that class. A later bindService with such an intent then
        // receives that binder.
        for (ServiceInfo si : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            Class<? extends Service> sc = Class.forName(si.name).asSubclass(Service.class);
            Intent bind = new Intent(app, sc);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, sc),
                    Robolectric.buildService(sc, bind).create().get().onBind(bind));
        }
    }

    @Test
    public void run() throws Exception {
        // The screens folder holds both walk.txt and the numbered screenshots.
        new File("target/screens").mkdirs();
        // Autoflush is on, so walk.txt already holds every printed line if the run stops partway.
        walk = new PrintStream(new FileOutputStream("target/screens/walk.txt"), true, "UTF-8");
        String file = System.getProperty("harness.steps");
        // Without harness.steps, the walk only starts the app and reports the first screen.
        List<String> steps = file == null ? Collections.<String>emptyList()
                : Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8);
        // All -D lines are applied first, before the server starts and the app launches, wherever
        // they sit in the file.
        for (String setting : steps) {
            // "-Dname=value" before the steps: a stand-in's setting
            if (setting.startsWith("-D")) System.setProperty(setting.substring(2, setting.indexOf('=')), setting.substring(setting.indexOf('=') + 1));
        }
        // The server is started by reflection, through its class name.
        Class.forName("school.server.SchoolServer").getMethod("startShared").invoke(null);
        Application app = RuntimeEnvironment.getApplication();
        bindServices(app);
        // a phone's storage is mounted, and its media store lists what is on it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        // The launcher intent is started with no caller, so it is never recorded as awaiting a
        // result.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch, null);
        report("start");
        // Blank and -D lines are skipped here, since they were applied above. A failing step is
        // printed and the walk goes on, and every step is followed by a report, failed or not.
        for (String step : steps) {
            if (step.trim().isEmpty() || step.startsWith("-D")) continue;
            try {
                step(step.trim());
            } catch (Throwable t) {
                say("!! " + step + " failed: " + t);
            }
            report(step.trim());
        }
    }

    private void say(String line) {
        System.out.println(line);
        walk.println(line);
    }

    /** Starts an activity as the phone's task would: launch modes and flags, the screen below covered. */
    private void start(Intent intent, Activity caller) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getActivityInfo throws NameNotFoundException for a class missing from the manifest;
        // startAsked catches that.
        ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
        int flags = intent.getFlags();
        // singleInstance is handled like singleTask, and both imply the singleTop reuse below.
        boolean singleTask = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        boolean singleTop = singleTask || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        // found is the topmost instance of the same class that is not already finishing, searched
        // from the top down.
        int found = -1;
        for (int i = stack.size() - 1; i >= 0 && found < 0; i--) {
            if (stack.get(i).get().getClass() == cls && !stack.get(i).get().isFinishing()) found = i;
        }
        // CLEAR_TASK closes the whole stack, top first, before the new activity is built.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) close(stack.size() - 1);
        } else if (found >= 0 && (singleTask || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || found == stack.size() - 1 && singleTop)) {
            while (stack.size() > found + 1) close(stack.size() - 1);
            // An existing instance is reused for singleTask, for CLEAR_TOP, or when it is on top
            // and singleTop; everything above it closes first. Example: with stack A, B, C and a
            // singleTask B, C closes and B receives the new intent.
            ActivityController<? extends Activity> c = stack.get(found);
            // A singleTop reuse pauses the activity unless it is already stopped, delivers
            // onNewIntent and brings it forward. Otherwise, as with CLEAR_TOP on a standard
            // activity, the old instance closes and a new one is built.
            if (singleTop) {
                if (!covered.contains(c.get())) c.pause();
                c.newIntent(intent);
                show(c);
                return;
            }
            close(found);
        }
        // The current top is paused before the new activity is created. It is stopped and hidden
        // only after the new one is set up, following the phone's order.
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) below.pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        // The new activity is remembered only when Robolectric recorded a request code of 0 or
        // more. This lets close() send its result back to the caller.
        if (caller != null) {
            Object[] ask = asked(caller, intent);
            if ((Integer) ask[3] >= 0) askedBy.put(c.get(), ask);
        }
        c.setup();
        if (below != null) {
            below.stop();
            // Dispatching GONE to the covered window tells its views that the window is no longer
            // visible.
            below.get().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.GONE);
            covered.add(below.get());
        }
    }

    /** Brings a covered (stopped) or paused activity back to the front. */
    private void show(ActivityController<? extends Activity> c) {
        // covered.remove both checks and forgets. Only a covered activity is restarted and made
        // visible again; a merely paused one is just resumed.
        if (covered.remove(c.get())) {
            c.restart();
            c.get().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        }
        c.resume();
    }

    /** Ends the activity at stack index i, handing its result to the activity that asked for it. */
    private void close(int i) {
        ActivityController<? extends Activity> gone = stack.remove(i);
        Activity a = gone.get();
        a.finish();
        // An activity still on screen is paused first. A covered one was already paused and
        // stopped in start().
        if (!covered.contains(a)) gone.pause();
        Object[] asked = askedBy.remove(a);
        // The result goes back only when the asking activity still exists. It is delivered before
        // this activity is stopped and destroyed.
        if (asked != null && !((Activity) asked[0]).isDestroyed()) answer(asked, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        // A covered activity is not stopped a second time, and it leaves the covered set here.
        if (!covered.remove(a)) gone.stop();
        gone.destroy();
        // Pending prompts or gallery requests that this activity asked for are dropped along with
        // it.
        for (int k = outside.size() - 1; k >= 0; k--) if (outside.get(k)[0] == a) outside.remove(k);
    }

    private static ShadowInstrumentation instrumentation() {
        // Robolectric's Instrumentation is reached by reflection through the activity thread,
        // because it holds the record of started intents with their targets and request codes.
        return shadowOf(ReflectionHelpers.<android.app.Instrumentation>callInstanceMethod(RuntimeEnvironment.getActivityThread(), "getInstrumentation"));
    }

    private Activity current() {
        // Throws on an empty stack, so steps need at least one live activity.
        return stack.get(stack.size() - 1).get();
    }

    private void step(String step) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (step.equals("back")) {
            // back dismisses the showing popup first, otherwise a showing dialog, otherwise
            // presses back on the current activity.
            PopupWindow p = popup();
            Dialog d = ShadowDialog.getLatestDialog();
            if (p != null) p.dismiss();
            else if (d != null && d.isShowing()) d.onBackPressed();
            else current().onBackPressed();
        } else if (step.startsWith("wait:")) {
            // the app's delayed messages run on the looper's clock, its timers and requests on real time
            long ms = (long) (Double.parseDouble(step.substring(5)) * 1000);
            // Time advances in 25 ms slices, with one settle per slice; settleOnce also sleeps 25
            // ms of real time each slice. Example: wait:0.1 gives 100 ms, which is four slices.
            for (long t = 0; t < ms; t += 25) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(25));
                settleOnce();
            }
        } else if (step.startsWith("click:")) {
            // For a quoted text, the click climbs to the nearest clickable ancestor, since a label
            // inside a row may not be clickable itself.
            View v = target(step.substring(6));
            while (step.startsWith("click:\"") && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
        } else if (step.startsWith("tap:")) {
            // at its centre, or at "=x,y", fractions of the view (below 0 or above 1: beside it)
            int eq = step.lastIndexOf('=') > step.lastIndexOf('"') ? step.lastIndexOf('=') : step.length();
            // eq is the last '=' only when it comes after the last quote, so an '=' inside quoted
            // text is never read as coordinates. Without coordinates the tap lands at the centre.
            String[] at = eq < step.length() ? step.substring(eq + 1).split(",") : new String[]{".5", ".5"};
            // The start and end points are the same, so touch() sends only a down and an up.
            touch(target(step.substring(4, eq)), 0, Float.parseFloat(at[0]), Float.parseFloat(at[1]), Float.parseFloat(at[0]), Float.parseFloat(at[1]));
        } else if (step.startsWith("longclick:")) {
            // A long click is a touch held for 1000 ms at the centre.
            touch(target(step.substring(10)), 1000, .5f, .5f, .5f, .5f);
        } else if (step.startsWith("drag:")) {
            // drag:<target>=x1,y1,x2,y2 moves from the first point to the second, each given as
            // fractions of the view.
            int eq = step.lastIndexOf('=');
            String[] f = step.substring(eq + 1).split(",");
            touch(target(step.substring(5, eq)), 0, Float.parseFloat(f[0]), Float.parseFloat(f[1]), Float.parseFloat(f[2]), Float.parseFloat(f[3]));
        } else if (step.startsWith("type:")) {
            // For a quoted field, '=' is searched only after the closing quote, so the text may
            // contain '='. type:=text with no target types into the first text field of the top
            // window.
            int eq = step.indexOf('=', step.startsWith("type:\"") ? step.indexOf('"', 6) : 5);
            TextView field = (TextView) target(step.substring(5, eq));
            field.setText(step.substring(eq + 1));
            if (field instanceof EditText) ((EditText) field).setSelection(field.length());   // the cursor after what was typed
        } else if (step.startsWith("js:")) {
            js(step.substring(3));
        } else if (step.startsWith("load:")) {
            // the page in the current WebView loads again and its script calls the bridge before it finishes
            WebView web = find(roots(), WebView.class);
            // The URL recorded by ShadowPageWebView is passed to the client's start and finish
            // callbacks.
            String url = ShadowPageWebView.pageUrl(web);
            shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
            js(step.substring(5));
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
        } else if (step.equals("allow") || step.equals("deny")) {
            // ask(true) takes the oldest pending permission prompt. The same grant or denial
            // applies to every name asked, and it returns through the prompt's result intent.
            Object[] ask = ask(true);
            String[] names = ((Intent) ask[1]).getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            int[] results = new int[names.length];
            if (step.equals("allow")) shadowOf(app).grantPermissions(names);
            else shadowOf(app).denyPermissions(names);
            java.util.Arrays.fill(results, step.equals("allow") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            answer(ask, Activity.RESULT_OK, new Intent(REQUEST_PERMISSIONS)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        } else if (step.startsWith("media:")) {
            // The file is copied into the device's camera folder, then listed first.
            media.add(new File(step.substring(6)));
        } else if (step.startsWith("pick:")) {
            // The oldest pending gallery request receives a file URI of the named media file.
            Object[] ask = ask(false);
            answer(ask, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(media.find(step.substring(5)))));
        } else if (step.equals("notification")) {
            List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
            if (all.isEmpty()) throw new IllegalStateException("no notification");
            // The newest notification's content intent is fired, as a tap on it would do.
            all.get(all.size() - 1).contentIntent.send();
        } else if (step.startsWith("wechat:")) {
            // wechat:<kind>=<value>: the kind is open, login, or any other word for a share
            // answer.
            wechat(step.substring(7, step.indexOf('=')), step.substring(step.indexOf('=') + 1));
        } else if (step.startsWith("alarm:")) {
            // alarm:<uid>=<code> raises the given code on the app's camera with that uid. The
            // first match wins.
            String uid = step.substring(6, step.indexOf('='));
            for (MyCamera camera : HiDataValue.CameraList) {
                if (camera.getUid().equals(uid)) {
                    camera.raiseAlarm(Integer.parseInt(step.substring(step.indexOf('=') + 1)));
                    return;
                }
            }
            throw new IllegalStateException("the app has no camera " + uid);
        } else {
            throw new IllegalArgumentException("unknown step");
        }
    }

    /** WeChat calling the app's entry activity: a sign-in or share answer, or a message that opens the app. */
    private static void wechat(String kind, String value) {
        Bundle bundle = new Bundle();
        // open builds a request whose message ext holds the value. Other kinds build a response
        // with the value as its errCode: login as SendAuth, the rest as SendMessageToWX.
        if (kind.equals("open")) {
            ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
            req.message = new WXMediaMessage(new WXAppExtendObject());
            req.message.messageExt = value;
            req.toBundle(bundle);
        } else {
            BaseResp resp = kind.equals("login") ? new SendAuth.Resp() : new SendMessageToWX.Resp();
            resp.errCode = Integer.parseInt(value);
            resp.toBundle(bundle);
        }
        // Started from the application with NEW_TASK, it joins the recorded starts that the next
        // settle picks up.
        RuntimeEnvironment.getApplication().startActivity(WXEntryActivityTest.fromWeChat(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The oldest permission prompt (or gallery) still waiting for the user. */
    private Object[] ask(boolean permission) {
        // Requests are kept in insertion order, so the oldest match is taken. The flag is compared
        // with whether the action is a permission prompt. Returning right after the removal means
        // the loop never goes on over the changed list.
        for (Object[] ask : outside) {
            if (REQUEST_PERMISSIONS.equals(((Intent) ask[1]).getAction()) == permission) {
                outside.remove(ask);
                return ask;
            }
        }
        throw new IllegalStateException(permission ? "no permission prompt" : "no gallery open");
    }

    /** An intent the caller started: {caller, intent, its target, its request code}, as Robolectric recorded them. */
    private static Object[] asked(Activity caller, Intent intent) {
        // Robolectric's record of the target and request code used for this intent. start() treats
        // a negative code as no result wanted.
        Object asked = ReflectionHelpers.callInstanceMethod(instrumentation(), "getTargetAndRequestCodeForIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, intent));
        return new Object[]{caller, intent, ReflectionHelpers.getField(asked, "target"), ReflectionHelpers.getField(asked, "requestCode")};
    }

    /** Hands a result to the activity (or its fragment) that asked for it, as Android does. */
    private static void answer(Object[] ask, int resultCode, Intent data) {
        // The recorded target routes the result to a fragment when one asked, or otherwise to the
        // activity.
        shadowOf((Activity) ask[0]).internalCallDispatchActivityResult((String) ask[2], (Integer) ask[3], resultCode, data);
    }

    /** Touches a view as a finger would: down at the first point (held holdMs), moving to the second, up. */
    private void touch(View v, long holdMs, float x1, float y1, float x2, float y2) throws Exception {
        // Coordinates are in window space, because the events go to the root view.
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        long down = SystemClock.uptimeMillis();
        // A tap without movement sends only a down and an up; otherwise twelve moves split the
        // path evenly. Example: from x .2 to .8, the moves sit at .25, .30 and so on up to .80 of
        // the width, and the up lands at .80.
        int moves = x1 == x2 && y1 == y2 ? 0 : 12;
        for (int i = 0; i <= moves + 1; i++) {
            float f = Math.min(i, moves) / (float) Math.max(moves, 1);
            // Index 0 is the down and index moves+1 is the up; everything between is a move.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > moves ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    xy[0] + (x1 + (x2 - x1) * f) * v.getWidth(), xy[1] + (y1 + (y2 - y1) * f) * v.getHeight(), 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
            // a finger: held at the start, about a second's pull across a drag, and a moment after lifting
            for (long t = 0; t < (i == 0 ? Math.max(holdMs, 16) : i > moves ? 300 : 80); t += 16) {
                // Example: a longclick holds for 63 frames of 16 ms, which is 1008 ms. Each of a
                // drag's 12 moves lasts 5 frames, 960 ms in all.
                ShadowSystemClock.advanceBy(Duration.ofMillis(16));
                runDue();
            }
        }
    }

    /** Calls the current WebView's user_interface bridge the way the page's script would. */
    private void js(String call) throws Exception {
        // In name(args), the name is before the first '(' and the arguments sit between it and the
        // last ')'.
        String name = call.substring(0, call.indexOf('(')).trim();
        String inner = call.substring(call.indexOf('(') + 1, call.lastIndexOf(')')).trim();
        List<String> args = new ArrayList<>();
        if (!inner.isEmpty()) {
            // Splits on commas that sit outside double quotes: a comma counts only when an even
            // number of quotes follows it. Example: "a,b", 3 gives a,b and 3.
            for (String a : inner.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)")) {
                a = a.trim();
                // Surrounding quotes are stripped without unescaping. Unquoted values stay strings
                // until they are matched to a parameter type.
                args.add(a.startsWith("\"") ? a.substring(1, a.length() - 1) : a);
            }
        }
        WebView web = find(roots(), WebView.class);
        if (web == null) throw new IllegalStateException("no WebView on screen");
        Object bridge = shadowOf(web).getJavascriptInterface("user_interface");
        if (bridge == null) throw new IllegalStateException("no user_interface bridge");
        // The first public method with that name and that argument count is called. Overloads with
        // the same count are not told apart.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.size()) {
                Object[] values = args.toArray();
                for (int i = 0; i < values.length; i++) {
                    // a page's numbers and booleans arrive as Java's int and boolean
                    Class<?> type = m.getParameterTypes()[i];
                    // Only int and boolean parameters are converted; every other parameter
                    // receives the raw string.
                    if (type == int.class) values[i] = Integer.parseInt(args.get(i));
                    else if (type == boolean.class) values[i] = Boolean.parseBoolean(args.get(i));
                }
                m.invoke(bridge, values);
                return;
            }
        }
        throw new IllegalStateException("the bridge has no " + name + " with " + args.size() + " arguments");
    }

    /**
     * The view a step names: an id name, a "shown text", or nothing (the first text field of the top
     * window); "#N" after it takes the Nth such view on screen.
     */
    private View target(String spec) {
        int n = 1;
        int hash = spec.lastIndexOf('#');
        // '#N' counts only after the last quote and only when it is all digits, so a '#' inside
        // quoted text stays part of the text. Example: "OK"#2 takes the second view showing OK.
        if (hash > spec.lastIndexOf('"') && spec.substring(hash + 1).matches("\\d+")) {
            n = Integer.parseInt(spec.substring(hash + 1));
            spec = spec.substring(0, hash);
        }
        Activity a = current();
        // An id name is looked up among the id resources of the app's package.
        int id = spec.isEmpty() || spec.startsWith("\"") ? 0 : a.getResources().getIdentifier(spec, "id", a.getPackageName());
        String text = spec.startsWith("\"") ? spec.substring(1, spec.length() - 1) : null;
        List<View> found = new ArrayList<>();
        // Windows are searched top first. With an empty spec the search stops at the first window
        // holding a text field, so the top window's field wins.
        for (View root : roots()) {
            collectTargets(root, id, text, found);
            if (spec.isEmpty() && !found.isEmpty()) break;
        }
        // Fewer than n matches is an error naming the spec.
        if (found.size() < n) throw new IllegalStateException("no view " + (n > 1 ? "#" + n + " " : "") + spec + " on screen");
        return found.get(n - 1);
    }

    private static void collectTargets(View v, int id, String text, List<View> out) {
        // A view that is hidden or off screen is skipped together with all its children.
        if (!onScreen(v)) return;
        // A quoted text matches a TextView whose whole text equals it, and an id matches by id.
        // With neither, any EditText matches.
        if (text != null ? v instanceof TextView && text.equals(((TextView) v).getText().toString())
                : id != 0 ? v.getId() == id : v instanceof EditText) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTargets(((ViewGroup) v).getChildAt(i), id, text, out);
        }
    }

    /** The shown windows, the top one first: a popup, a dialog, the current activity. */
    private List<View> roots() {
        // The popup comes first, then the dialog, then the current activity, in the order steps
        // search them.
        List<View> roots = new ArrayList<>();
        PopupWindow p = popup();
        if (p != null) roots.add(p.getContentView().getRootView());
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog counts only while it is showing and has a window.
        if (d != null && d.isShowing() && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        roots.add(current().getWindow().getDecorView());
        return roots;
    }

    private static PopupWindow popup() {
        // Only the latest popup is considered, and only while it is showing with content.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() && p.getContentView() != null ? p : null;
    }

    // Returns the first shown view of the type, searching windows top first and each one depth
    // first.
    private static <T> T find(List<View> roots, Class<T> type) {
        for (View r : roots) {
            T t = find(r, type);
            if (t != null) return t;
        }
        return null;
    }

    private static <T> T find(View v, Class<T> type) {
        // A match must itself be shown; otherwise the search goes on into its children.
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
        // Forty rounds of 25 ms real sleep each give background work about a second to reach the
        // main looper, without advancing the clock.
        for (int i = 0; i < 40; i++) {
            settleOnce();
        }
    }

    /**
     * Runs the main looper's due messages, at most a bounded number, as a phone's frame would: an animation
     * that posts itself again at once can't stall the walk.
     */
    private static void runDue() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // At most 2000 tasks run per call, and it stops early once the looper is idle.
        for (int i = 0; i < 2000 && !main.isIdle(); i++) main.runOneTask();
    }

    private void settleOnce() throws Exception {
        runDue();
        Intent next;
        Application app = RuntimeEnvironment.getApplication();
        // The outer loop repeats because starting an activity can record further starts.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // Robolectric hands back the newest first; the phone starts them in the order asked
            List<Intent> asked = new ArrayList<>();
            // Inserting each intent at index 0 reverses Robolectric's newest-first order. Example:
            // starts recorded as A then B come back as B, A and are started as A, B.
            for (; next != null; next = shadowOf(app).getNextStartedActivity()) asked.add(0, next);
            for (Intent first : asked) startAsked(first, app);
        }
        boolean topGone = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            // Finishing activities close from the top down. The last remaining one is kept, so
            // current() always has an activity.
            if (stack.get(i).get().isFinishing() && stack.size() > 1) {
                topGone |= i == stack.size() - 1;
                close(i);
            }
        }
        // The new top is brought back only when the top itself closed.
        if (topGone) show(stack.get(stack.size() - 1));
        // Real time passes so that threads outside the looper can post their work.
        Thread.sleep(25);
    }

    /** Starts what the app asked for: its own screens, or the phone's prompts and gallery, which wait for a step. */
    private void startAsked(Intent next, Application app) throws Exception {
        // With an empty stack, the request has no caller.
        Activity caller = stack.isEmpty() ? null : current();
        // Intents without a component, or for another package, never start here. Permission and
        // gallery requests wait for an allow, deny or pick step; anything else is only printed.
        if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
            if (REQUEST_PERMISSIONS.equals(next.getAction()) || Intent.ACTION_GET_CONTENT.equals(next.getAction())
                    || Intent.ACTION_PICK.equals(next.getAction())) {
                outside.add(asked(caller, next));
            } else {
                say("   (outside intent: " + next + ")");
            }
            return;
        }
        try {
            // The caller is the current activity, so its request code can be looked up.
            start(next, caller);
        } catch (PackageManager.NameNotFoundException e) {
            say("!! ActivityNotFoundException: " + next.getComponent().getClassName() + " is not in the manifest");
        }
    }

    private void report(String step) throws Exception {
        // Settling first means the report shows the screen after the step's effects.
        settle();
        Activity a = current();
        StringBuilder fragments = new StringBuilder();
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                // Only visible fragments are listed, comma-separated.
                if (f != null && f.isVisible()) fragments.append(fragments.length() == 0 ? "" : ", ").append(f.getClass().getSimpleName());
            }
        }
        StringBuilder below = new StringBuilder();
        // Lists the activities below the current one, nearest first.
        for (int i = stack.size() - 2; i >= 0; i--) below.append(i == stack.size() - 2 ? " (below: " : ", ").append(stack.get(i).get().getClass().getSimpleName());
        say("== " + step + " -> " + a.getClass().getSimpleName() + " [" + fragments + "]" + (below.length() > 0 ? below + ")" : ""));
        say("   " + texts(a.getWindow().getDecorView()) + (a.isFinishing() ? "   (the app has closed)" : ""));
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) say("   dialog: " + texts(d.getWindow().getDecorView()));
        PopupWindow p = popup();
        if (p != null) say("   popup: " + texts(p.getContentView().getRootView()));
        // Each pending prompt or gallery request is printed with the step that answers it.
        for (Object[] ask : outside) {
            Intent i = (Intent) ask[1];
            say(REQUEST_PERMISSIONS.equals(i.getAction())
                    ? "   permission: " + String.join(", ", i.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")) + " (allow | deny)"
                    : "   gallery (" + i.getType() + "): " + media.names(i.getType()) + " (pick:<name>)");
        }
        List<Notification> all = shadowOf((NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Starts from the count already printed, so each notification is printed once.
        for (; notificationsShown < all.size(); notificationsShown++) {
            Notification n = all.get(notificationsShown);
            // A custom content view is inflated and its texts printed; otherwise the title and
            // text extras are printed.
            say("   notification: " + (n.contentView != null ? texts(n.contentView.apply(a, null))
                    : n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        if (ShadowToast.getLatestToast() != null) {
            say("   toast: " + ShadowToast.getTextOfLatestToast());
            // The reset keeps the same toast from being printed again at the next report.
            ShadowToast.reset();
        }
        WebView web = find(Collections.singletonList(a.getWindow().getDecorView()), WebView.class);
        if (web != null) say("   web: " + ShadowPageWebView.pageUrl(web));
        // A run of identical consecutive scripts prints once with its count. Example: three
        // identical scripts, then another, print as that script "(3 times)" followed by the other.
        for (int i = 0, n; i < ShadowPageWebView.scripts.size(); i += n) {
            String script = ShadowPageWebView.scripts.get(i);
            for (n = 1; i + n < ShadowPageWebView.scripts.size() && ShadowPageWebView.scripts.get(i + n).equals(script); n++) continue;
            say("   to the page: " + script + (n > 1 ? " (" + n + " times)" : ""));
        }
        // Cleared so that each report prints only the scripts sent since the previous one.
        ShadowPageWebView.scripts.clear();
        save(a, d, p);
    }

    private static String texts(View root) {
        List<View> texts = new ArrayList<>();
        collect(root, texts);
        return join(texts);
    }

    /** Shown, and not beside the screen (as another page of a pager is). */
    private static boolean onScreen(View v) {
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        // A view counts as on screen when it is shown and its horizontal span overlaps the display
        // width. Its vertical position is not checked.
        return v.isShown() && xy[0] < v.getResources().getDisplayMetrics().widthPixels && xy[0] + v.getWidth() > 0;
    }

    /** The texts, and the clickable pictures with an id (printed as [id]). */
    private static void collect(View v, List<View> out) {
        // Attached views must be on screen. Detached ones, such as an inflated notification view,
        // only need to be VISIBLE.
        if (v.isAttachedToWindow() ? !onScreen(v) : v.getVisibility() != View.VISIBLE) return;
        // A TextView is taken whole, without searching inside it. Pictures count only when
        // clickable and their id is at least 0x7f000000, the range of app resource ids.
        if (v instanceof TextView || v instanceof ImageView && v.isClickable() && v.getId() > 0x7f000000) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Texts in reading order: top to bottom, then left to right. */
    private static String join(List<View> views) {
        final List<int[]> pos = new ArrayList<>();
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < views.size(); i++) {
            int[] xy = new int[2];
            views.get(i).getLocationOnScreen(xy);
            pos.add(xy);
            order.add(i);
        }
        // Sorts by y and then x, so a row reads left to right.
        Collections.sort(order, (p, q) -> pos.get(p)[1] != pos.get(q)[1]
                ? Integer.compare(pos.get(p)[1], pos.get(q)[1]) : Integer.compare(pos.get(p)[0], pos.get(q)[0]));
        StringBuilder sb = new StringBuilder();
        for (int i : order) {
            View v = views.get(i);
            if (!(v instanceof TextView)) {
                // A picture prints as its id's entry name in brackets.
                sb.append(sb.length() == 0 ? "" : " | ").append('[').append(v.getResources().getResourceEntryName(v.getId())).append(']');
                continue;
            }
            TextView t = (TextView) v;
            String s = t.getText().toString().trim();
            // An empty EditText shows its hint in parentheses. Other empty texts are skipped.
            if (s.isEmpty() && t instanceof EditText && t.getHint() != null) s = "(" + t.getHint() + ")";
            if (!s.isEmpty()) sb.append(sb.length() == 0 ? "" : " | ").append(s.replace('\n', ' '));
        }
        return sb.toString();
    }

    private void save(Activity a, Dialog d, PopupWindow p) throws Exception {
        View root = a.getWindow().getDecorView();
        // A window that has not been laid out cannot be drawn, so no shot is saved and the shot
        // number is not used.
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (d != null && d.isShowing() && d.getWindow() != null) {
            View dv = d.getWindow().getDecorView();
            // The whole screen is dimmed before the dialog is drawn centred over it.
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        if (p != null) {
            View pv = p.getContentView().getRootView();
            int[] xy = new int[2];
            pv.getLocationOnScreen(xy);
            canvas.save();
            // The popup is drawn at its own screen position, over the activity and any dialog.
            canvas.translate(xy[0], xy[1]);
            pv.draw(canvas);
            canvas.restore();
        }
        // The name is the shot number as two digits plus the activity's simple name. Example: the
        // fourth shot gets the prefix 03-.
        File out = new File("target/screens", String.format("%02d-%s.png", shot++, a.getClass().getSimpleName()));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }

    /** The phone's media store: the pictures and videos a step put on the device, newest first. */
    static class MediaStoreProvider extends ContentProvider {
        /**
         * Newest first, because add() inserts at index 0.
         */
        private final List<File> files = new ArrayList<>();

        /** Copies a file into the device's camera folder and lists it. */
        void add(File from) throws Exception {
            // The folder sits under the shadowed external storage directory. It is created when
            // missing.
            File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
            dir.mkdirs();
            File to = new File(dir, from.getName());
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // Set to now, so the date columns report when the copy was made.
            to.setLastModified(System.currentTimeMillis());
            files.add(0, to);
        }

        /**
         * Returns the first file with that exact name. Throws when none exists.
         */
        File find(String name) {
            for (File f : files) if (f.getName().equals(name)) return f;
            throw new IllegalStateException("no " + name + " on the device");
        }

        private static boolean video(File f) {
            // A file counts as video only by its extension, in any letter case.
            return f.getName().toLowerCase().matches(".*\\.(mp4|3gp|mov|mkv|webm)");
        }

        private List<File> of(String type) {
            List<File> out = new ArrayList<>();
            for (File f : files) {
                if (type == null || type.startsWith("*") || type.startsWith("video") == video(f)) out.add(f);
            }
            return out;
        }

        String names(String type) {
            StringBuilder sb = new StringBuilder();
            for (File f : of(type)) sb.append(sb.length() == 0 ? "" : " | ").append(f.getName());
            return sb.toString();
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Without a projection, only the id and path columns are returned.
            String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
            MatrixCursor cursor = new MatrixCursor(columns);
            String path = uri.getPath();
            // The URI path picks videos, images or every file.
            List<File> rows = of(path.contains("/video/") ? "video/*" : path.contains("/images/") ? "image/*" : null);
            for (int i = 0; i < rows.size(); i++) {
                File f = rows.get(i);
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    switch (columns[c]) {
                        // _ID is the row's 1-based position, so ids shift when a newer file is
                        // added in front.
                        case MediaStore.MediaColumns._ID: row[c] = i + 1; break;
                        case MediaStore.MediaColumns.DATA: row[c] = f.getAbsolutePath(); break;
                        case MediaStore.MediaColumns.DISPLAY_NAME: row[c] = f.getName(); break;
                        case MediaStore.MediaColumns.SIZE: row[c] = f.length(); break;
                        // Every video reports video/mp4. An image's type comes from its lowercased
                        // extension, with jpg given as jpeg.
                        case MediaStore.MediaColumns.MIME_TYPE: row[c] = video(f) ? "video/mp4" : "image/" + f.getName().replaceAll(".*\\.", "").toLowerCase().replace("jpg", "jpeg"); break;
                        case MediaStore.MediaColumns.DATE_ADDED:
                        // Both date columns hold the last-modified time in seconds.
                        case MediaStore.MediaColumns.DATE_MODIFIED: row[c] = f.lastModified() / 1000; break;
                        // Other requested columns stay null in the row.
                        default: break;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
