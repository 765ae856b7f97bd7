/*
 * Launches the app's launcher activity under Robolectric and prints each opened screen with its
 * visible texts, each newly shown dialog and each new toast. A loop polls every 0.2 s. It answers
 * any new permission request with a grant plus an all-granted result, and follows each activity
 * the app starts, which then becomes the one watched for permission requests. The run ends once a
 * quiet period passes with no new screen; every screen opened restarts that period. AppHost.start
 * runs first so the server and the app's setting are in place, and AppHost.stop shuts the server
 * at the end.
 */
package in.kpis.zoopapp;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the manifest's launcher activity as a new user would, with
 * the backend stand-in, and prints each screen that opens with its visible texts, each dialog and
 * each toast. Permission requests are answered "allow". Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = AppHost.start();
        System.out.println("Backend stand-in on port " + AppHost.server.port());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = open(intent);
        Dialog shownDialog = null;
        ShadowActivity.PermissionsRequest answered = null;
        int toasts = 0;
        // Quiet deadline in milliseconds: the "seconds" system property, default 8, so -Dseconds=3
        // ends the run 3000 ms after the last new screen.
        long quietUntil = System.currentTimeMillis() + Long.getLong("seconds", 8) * 1000;
        while (System.currentTimeMillis() < quietUntil) {
            // The condition never holds, so this only turns the main looper and runs started
            // services for about 0.2 s.
            AppHost.waitFor(() -> false, 0.2);
            ShadowActivity.PermissionsRequest request = activity == null ? null : shadowOf(activity).getLastRequestedPermission();
            // Compared by identity, so the same stored request is answered only once.
            if (request != null && request != answered) {
                answered = request;
                System.out.println("Asks for permissions " + Arrays.toString(request.requestedPermissions) + ": allowed");
                // Grants are recorded on the application before the result is delivered, so later
                // permission checks agree with the answer the activity receives.
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            // Tracks the toast count rather than the text, so two toasts with the same text are
            // both printed.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a dialog that differs from the last printed one and is still showing gets
            // printed.
            if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
                shownDialog = dialog;
                System.out.println("Dialog: " + AppHost.texts(dialog.getWindow().getDecorView()));
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                Activity opened = open(next);
                // If opening fails, the previous activity stays watched, but the quiet period
                // below still restarts.
                if (opened != null) {
                    activity = opened;
                }
                quietUntil = System.currentTimeMillis() + Long.getLong("seconds", 8) * 1000;
            }
        }
        AppHost.stop();
    }

    /**
     * Loads the intent's component class and runs it through the full create, start and resume
     * lifecycle via setup(). It returns null after printing why if the class cannot be loaded or
     * its lifecycle throws.
     */
    private static Activity open(Intent intent) {
        // An intent without an explicit component falls back to its toString. Class.forName then
        // fails on that name, which is reported as not an activity of this app.
        String name = intent.getComponent() == null ? intent.toString() : intent.getComponent().getClassName();
        System.out.println("== Screen: " + name);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            System.out.println("   " + AppHost.texts(activity));
            return activity;
        } catch (ClassNotFoundException e) {
            System.out.println("   (not an activity of this app)");
        } catch (RuntimeException e) {
            System.out.println("   could not open: " + e);
        }
        return null;
    }
}
