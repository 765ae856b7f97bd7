/*
 * Groups stateless helpers (JSON parsing, toasts, activity starts, input checks, keyboard, dates)
 * with a few that keep static UI state across calls. That state is one retry alert tracked by
 * retryAlert and isShown, one progress dialog, and the FragmentManager from the last replaceFrg,
 * which removeFrag reuses. Because these fields are static, every screen shares them: opening a
 * new progress dialog closes the previous one, and removeFrag only works after replaceFrg has run.
 * Each validator shows a centered toast with the first failing reason and returns false, so the
 * caller only has to stop.
 */
package in.kpis.zoopapp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.activity.LoginActi;
import in.kpis.zoopapp.activity.PopUpActi;
import in.kpis.zoopapp.bean.PopUpBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * True while a retry alert is on screen.
     */
    public static boolean isShown = false;
    /**
     * Both stay 0 until setDeviceSreenH has run.
     */
    public static int deviceScreenHeight;
    public static int deviceScreenWidth;

    /**
     * Only the newest retry alert is tracked; its dismiss listener compares against this field.
     */
    private static AlertDialog retryAlert;
    private static ProgressDialog progressDialog;
    private static FragmentManager fragmentManager;

    /**
     * Null or empty text gives null, which covers unset preferences; malformed JSON makes Gson
     * throw JsonSyntaxException.
     */
    public static <T> T getJsonToClassObject(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, cls);
    }

    /**
     * btn1 only closes the dialog; btn2 runs onBtn2, which must close the dialog itself (null
     * closes it). An empty button text leaves that button out.
     */
    public static AlertDialog retryAlertDialog(Context context, String title, String msg, String btn1,
                                               String btn2, final View.OnClickListener onBtn2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        // Back and outside taps cannot close it, so the user must pick a button.
        builder.setCancelable(false);
        if (!TextUtils.isEmpty(btn1)) {
            // A null listener keeps the default behaviour: the button dismisses the dialog.
            builder.setNegativeButton(btn1, null);
        }
        if (!TextUtils.isEmpty(btn2)) {
            builder.setPositiveButton(btn2, null);
        }
        final AlertDialog dialog = builder.create();
        // Only the tracked alert resets isShown, so closing an older alert while a newer one is up
        // keeps the flag true.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (retryAlert == d) {
                    isShown = false;
                }
            }
        });
        // Buttons exist only after show, so the positive listener is attached afterwards; a
        // listener set on the button itself replaces the automatic dismiss.
        dialog.show();
        if (!TextUtils.isEmpty(btn2)) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtn2 != null) {
                        onBtn2.onClick(v);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
        retryAlert = dialog;
        isShown = true;
        return dialog;
    }

    /**
     * isShown is cleared even when no alert is showing.
     */
    public static void dismissRetryAlert() {
        if (retryAlert != null && retryAlert.isShowing()) {
            retryAlert.dismiss();
        }
        isShown = false;
    }

    public static void showCenterToast(Context context, String msg) {
        // A null message is shown as empty text.
        Toast toast = Toast.makeText(context, msg == null ? "" : msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void progressDialog(Context context, String msg) {
        // Closes any earlier dialog first, so at most one progress dialog is tracked; a finishing
        // activity then gets none.
        dismissProgressDialog();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        // Empty or null text falls back to "Loading...".
        progressDialog.setMessage(TextUtils.isEmpty(msg) ? "Loading..." : msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Reset even when the dialog was not showing, so a later call never reuses a stale one.
        progressDialog = null;
    }

    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Contexts other than an Activity need FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityWithFinish(Context context, Class<?> cls) {
        // The new activity starts before the caller finishes; a non-Activity context only starts
        // it.
        startActivity(context, cls);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Opens the accept/reject pop-up for the order-access request stored by the push service.
     */
    public static void showPopUpActivity(Context context) {
        PopUpBean bean = getJsonToClassObject(SharedPref.getRequestData(context), PopUpBean.class);
        // Without a stored request nothing opens.
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(context, PopUpActi.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(Constants.FLD_SENDER_ID, bean.getSenderId());
        intent.putExtra(Constants.FLD_RESPONSE_MESSAGE, bean.getMessage());
        context.startActivity(intent);
    }

    public static void sendLocalBroadCast(Context context, String action, String zoopOrderId,
                                          String noOfPeople, String message) {
        // Delivered only inside this process through LocalBroadcastManager; receivers read the
        // three extras under the FLD_ keys, and a null argument becomes a null extra.
        Intent intent = new Intent(action);
        intent.putExtra(Constants.FLD_ZOOP_ORDER_ID, zoopOrderId);
        intent.putExtra(Constants.FLD_NO_OF_PEOPLE, noOfPeople);
        intent.putExtra(Constants.FLD_RESPONSE_MESSAGE, message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * No image loader is available, so the placeholder is shown and nothing is fetched.
     */
    public static void setImage(Context context, ImageView imageView, String url) {
        imageView.setImageResource(R.drawable.ic_placeholder);
    }

    public static void setImage(Context context, ImageView imageView, ProgressBar progressBar, String url) {
        imageView.setImageResource(R.drawable.ic_placeholder);
        // The progress bar is hidden at once because no load will finish later.
        progressBar.setVisibility(View.GONE);
    }

    public static void setProfileImage(Context context, ImageView imageView, String url) {
        imageView.setImageResource(R.drawable.ic_placeholder);
    }

    public static String getDate(long millis, String pattern) {
        // A new formatter per call, using the device default locale and time zone; for example,
        // pattern "HH:mm" gives hours and minutes on the 24-hour clock.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // With nothing focused, a fresh View stands in so the overload still gets a view.
        if (view == null) {
            view = new View(activity);
        }
        hideKeyboard(activity, view);
    }

    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hides the keyboard however it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isValidEmailMobileNumber(Context context, String value) {
        if (TextUtils.isEmpty(value)) {
            showCenterToast(context, "Please enter email or mobile number");
            return false;
        }
        if (!isMobile(value) && !isEmail(value)) {
            showCenterToast(context, "Please enter a valid email or mobile number");
            return false;
        }
        return true;
    }

    public static boolean isValidPassword(Context context, String password) {
        if (TextUtils.isEmpty(password)) {
            showCenterToast(context, "Please enter password");
            return false;
        }
        // Counts characters, so "abc12" (5) fails and "abc123" (6) passes.
        if (password.length() < 6) {
            showCenterToast(context, "Password must be at least 6 characters");
            return false;
        }
        return true;
    }

    public static boolean isValidName(Context context, String name) {
        // A value of only spaces counts as empty.
        if (TextUtils.isEmpty(name) || name.trim().isEmpty()) {
            showCenterToast(context, "Please enter name");
            return false;
        }
        // Letters A to Z and spaces only; a hyphen, apostrophe, digit or accented letter fails.
        if (!name.matches("[a-zA-Z ]+")) {
            showCenterToast(context, "Please enter a valid name (letters only)");
            return false;
        }
        return true;
    }

    public static boolean isValidEmail(Context context, String email) {
        if (TextUtils.isEmpty(email)) {
            showCenterToast(context, "Please enter email");
            return false;
        }
        if (!isEmail(email)) {
            showCenterToast(context, "Please enter a valid email");
            return false;
        }
        return true;
    }

    public static boolean isValidMobileNumber(Context context, String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            showCenterToast(context, "Please enter mobile number");
            return false;
        }
        if (!isMobile(mobile)) {
            showCenterToast(context, "Please enter a valid 10 digit mobile number");
            return false;
        }
        return true;
    }

    public static boolean isValidDOB(Context context, String dob) {
        // Only presence is checked, not the date's format or value.
        if (TextUtils.isEmpty(dob) || dob.trim().isEmpty()) {
            showCenterToast(context, "Please select date of birth");
            return false;
        }
        return true;
    }

    public static boolean isValidCode(Context context, String code) {
        if (TextUtils.isEmpty(code)) {
            showCenterToast(context, "Please enter code");
            return false;
        }
        // ASCII letters and digits only, so any space or symbol fails.
        if (!code.matches("[a-zA-Z0-9]+")) {
            showCenterToast(context, "Please enter a valid code");
            return false;
        }
        return true;
    }

    public static boolean isPasswordMatch(Context context, String password, String confirmPassword) {
        // Exact, case-sensitive comparison; a null password always fails, and a null confirmation
        // fails against any non-null password.
        if (password == null || !password.equals(confirmPassword)) {
            showCenterToast(context, "Password and confirm password do not match");
            return false;
        }
        return true;
    }

    private static boolean isMobile(String value) {
        // Exactly ten ASCII digits: "0123456789" passes, while "012345678" and "+910123456789"
        // fail.
        return value.matches("\\d{10}");
    }

    private static boolean isEmail(String value) {
        // Matches the whole value against Android's built-in Patterns.EMAIL_ADDRESS.
        return Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    /**
     * Reads the display size into static fields. It runs on a worker thread, so it touches no
     * views.
     */
    public static void setDeviceSreenH(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        deviceScreenHeight = metrics.heightPixels;
        deviceScreenWidth = metrics.widthPixels;
    }

    /**
     * Replaces the Dashboard's fragment container. The FragmentManager is kept for removeFrag.
     * A non-zero animation is used as the enter animation.
     */
    public static void replaceFrg(FragmentActivity activity, Fragment fragment, boolean addToBackStack, int animation) {
        fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animation != 0) {
            // The exit animation is 0, so the outgoing fragment leaves without animation.
            transaction.setCustomAnimations(animation, 0);
        }
        // The activity's layout must contain a view with id container.
        transaction.replace(R.id.container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // A plain commit, so this must run before the activity saves its state or the commit
        // throws IllegalStateException.
        transaction.commit();
    }

    /**
     * Called from a fragment's onDetach, which also runs while the activity is being destroyed,
     * so state loss is allowed.
     */
    public static void removeFrag(Fragment fragment) {
        // Does nothing until replaceFrg has stored a manager; afterwards it always uses the
        // manager from the latest replaceFrg, whichever activity that was.
        if (fragmentManager != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public static void logout(Activity activity) {
        // Only the login flag, user, cart and current-order entries are cleared; the device token,
        // credentials and other keys stay stored.
        SharedPref.setLogin(activity, false);
        SharedPref.setUserId(activity, "");
        SharedPref.setUserModelJSON(activity, "");
        // With the cart cleared, OrderSync's next poll finds no cart and sends no request.
        SharedPref.setCartItemsJSON(activity, "");
        SharedPref.setCurrentOrderInfo(activity, "");
        Intent intent = new Intent(activity, LoginActi.class);
        // NEW_TASK with CLEAR_TASK removes every activity of the task, so Back cannot return to a
        // signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
