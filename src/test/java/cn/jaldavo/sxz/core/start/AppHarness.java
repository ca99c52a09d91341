package cn.jaldavo.sxz.core.start;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jaldavo.sxz.server.BackEnd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.milavan.cnloginsdk.LoginUserService;
import com.milavan.wireless.bridge.service.ServiceUtil;
import com.milavan.wireless.bridge.service.launcher.LaunchConfig;
import com.milavan.wireless.bridge.service.user.StoUser;
import com.milavan.wireless.task.BootManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host app's part for the start class and the tests: starts the back-end stand-in,
 * points the app at it, signs a courier in, opens the app through its launcher service and opens
 * screens through the app's own navigation.
 */
public final class AppHarness {

    /** The route tables that ARouter's processor generates (found by a build plugin on a device). */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$sxzcore",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$sxzcore",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$arouterapi",
    };

    private AppHarness() {
    }

    /**
     * Registers the generated route tables with ARouter, as its build plugin does on a device
     * (Robolectric has no dex files for ARouter to scan), then lets ARouter finish its start
     * (the interceptor service) with them.
     */
    public static void registerRoutes() {
        try {
            Class<?> inner = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            Field hasInit = inner.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            if (!hasInit.getBoolean(null)) {
                ARouter.init(RuntimeEnvironment.getApplication());
            }
            // Each test has its own application; screens opened without a context start from it.
            Field context = inner.getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            Class<?> center = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter");
            Method register = center.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                try {
                    Class.forName(table);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                register.invoke(null, table);
            }
            Method afterInit = inner.getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the back-end stand-in on the seed data and points the app at it; call it before the
     * app is created (a test's {@code @BeforeClass}).
     */
    public static BackEnd backEnd() {
        return BackEnd.fresh();
    }

    /**
     * Signs the seed's courier in through the host's sign-in stand-in, once the host's start
     * graph has finished and the app's launcher service listens.
     */
    public static void signIn() {
        long end = System.currentTimeMillis() + 20000;
        while (!BootManager.getInstance().isInited(BootManager.BOOT_TASK) && System.currentTimeMillis() < end) {
            idle();
            sleep(10);
        }
        idle();
        StoUser courier = new Gson().fromJson(BackEnd.start().store().courier(), StoUser.class);
        ((LoginUserService) ServiceUtil.userService()).signIn(courier);
        idle();
    }

    /**
     * Does what the host does after the app's start: routes, sign-in, then the launcher; the
     * courier has allowed the app the device's position ({@link StartPosition}).
     */
    public static Activity startApp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        registerRoutes();
        signIn();
        return launch();
    }

    /**
     * Opens the app through its launcher service, as the host does when the courier taps the app:
     * the app takes the signed-in user, downloads its base data and runs the target, which starts
     * the launcher activity.
     */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity[] launched = new Activity[1];
        ServiceUtil.launcherService().launch(new LaunchConfig(() -> launched[0] = start(intent)));
        if (launched[0] == null) {
            throw new IllegalStateException("the launcher service opened nothing");
        }
        return launched[0];
    }

    /** Opens a route path (through ARouter) or an activity class name from the given screen. */
    public static Activity open(Activity from, String target) {
        if (target.startsWith("/")) {
            ARouter.getInstance().build(target).navigation(from);
        } else {
            from.startActivity(new Intent().setComponent(new ComponentName(from, target)));
        }
        // ARouter hands a navigation to its interceptor thread before it starts the activity.
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            idle();
            next = shadowOf(from).getNextStartedActivity();
            sleep(10);
        }
        if (next == null) {
            throw new IllegalStateException("nothing opened for " + target);
        }
        return start(next);
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the back-end calls come back and runs what they queued (about 1.5 s). */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            idle();
            Thread.sleep(50);
        }
        idle();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what the main looper has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts on the screen that a person sees, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG under target/screens. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 480;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name.replaceAll("[^A-Za-z0-9_.-]", "_") + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
