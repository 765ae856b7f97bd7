package in.kpis.zoopapp;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import in.kpis.zoopapp.service.OrderSync;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android does under Robolectric: the backend stand-in on a free port, the app's
 * setting pointed at it, the manifest's providers created at start, and the main looper turned
 * while the app's network calls come back.
 */
public final class AppHost {

    public static BackendServer server;

    private AppHost() {
    }

    public static Application start() {
        if (server == null) {
            server = BackendServer.start(Integer.getInteger("port", 0));
        }
        System.setProperty("zoop.server", "http://127.0.0.1:" + server.port());
        forgetLocalBroadcasts();
        Application app = RuntimeEnvironment.getApplication();
        // The screens bind the order sync service; Robolectric hands them its binder only when told.
        Intent sync = new Intent(app, OrderSync.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(sync, sync.getComponent(),
                Robolectric.buildService(OrderSync.class, sync).create().get().onBind(sync));
        Robolectric.setupContentProvider(FacebookInitProvider.class, "in.kpis.zoopapp.FacebookInitProvider");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "in.kpis.zoopapp.firebaseinitprovider");
        return app;
    }

    /**
     * Robolectric gives each test a new application but keeps the support library's statics, so
     * the receivers of an earlier test's screens would still hear this test's broadcasts.
     */
    private static void forgetLocalBroadcasts() {
        try {
            java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Posts to one of the backend stand-in's own paths (the staff side) and gives its reply. */
    public static String post(String path, String json) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + server.port() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().write(json.getBytes("UTF-8"));
            try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return in.hasNext() ? in.next() : "";
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Turns the main looper until the condition holds or the seconds run out, and runs each
     * service the app started, as Android does.
     */
    public static boolean waitFor(BooleanSupplier condition, double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            runStartedServices();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    private static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            ResolveInfo declared = app.getPackageManager().resolveService(started, 0);
            if (declared == null) {
                continue;
            }
            try {
                Class<? extends Service> type = Class.forName(declared.serviceInfo.name).asSubclass(Service.class);
                Robolectric.buildService(type, started).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The next activity the app started, waited for. */
    public static Intent nextStarted(double seconds) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, seconds);
        return next[0];
    }

    /** Waits for a toast and gives its text, or null. */
    public static String toast(double seconds) {
        int before = ShadowToast.shownToastCount();
        waitFor(() -> ShadowToast.shownToastCount() > before, seconds);
        return ShadowToast.shownToastCount() > before ? ShadowToast.getTextOfLatestToast() : null;
    }

    /** The texts a person sees in a view tree: shown text views and the hints of empty fields. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                out.add(text.getText().toString());
            } else if (view instanceof EditText && text.getHint() != null) {
                out.add("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
