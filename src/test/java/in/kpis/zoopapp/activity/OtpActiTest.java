/*
 * Opens OtpActi for one mobile number and drives it with the resend link and typed codes, reading
 * the code the server sent through AppHost.server.lastOtp. The resend toast is awaited before
 * lastOtp is read, so the code read is the one from this resend.
 */
package in.kpis.zoopapp.activity;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import in.kpis.zoopapp.AppHost;
import in.kpis.zoopapp.R;
import in.kpis.zoopapp.util.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** OTP: resend gives a new OTP that verifies; a wrong OTP shows the server's message. */
@RunWith(RobolectricTestRunner.class)
public class OtpActiTest {

    private OtpActi acti;

    @Before
    public void setUp() {
        AppHost.start();
        Intent intent = new Intent().putExtra(Constants.FLD_MOBILE, "9812345678");
        acti = Robolectric.buildActivity(OtpActi.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void resendGivesOtpThatVerifies() {
        acti.findViewById(R.id.txtResendOtp).performClick();
        assertEquals("OTP sent to 9812345678", AppHost.toast(10));
        // typeOtp from RegisterActiTest enters the code; the right code must lead to Dashboard.
        RegisterActiTest.typeOtp(acti, AppHost.server.lastOtp("9812345678"));
        assertEquals(Dashboard.class.getName(), AppHost.nextStarted(10).getComponent().getClassName());
    }

    @Test
    public void wrongOtpShowsServerMessage() {
        acti.findViewById(R.id.txtResendOtp).performClick();
        AppHost.toast(10);
        String sent = AppHost.server.lastOtp("9812345678");
        // Picks a code that always differs from the one sent, so the wrong-code path is certain.
        // The 0.5 limit below then expects null, meaning no screen was started.
        RegisterActiTest.typeOtp(acti, "0000".equals(sent) ? "1111" : "0000");
        assertEquals("Invalid OTP", AppHost.toast(10));
        assertNull(AppHost.nextStarted(0.5));
    }
}
