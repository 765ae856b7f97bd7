// Stands in for the app's backend (the real server can't be had): users, OTPs, app version and credentials.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

import static backend.Req.ok;

final class UserApi {

    private UserApi() {
    }

    private static String or(String value, String old) {
        return value != null ? value : old;
    }

    /** Copies the optional profile and device fields that the body carries. */
    private static void update(Store.User u, Req q) {
        u.name = or(q.s("name"), u.name);
        u.gender = or(q.s("gender"), u.gender);
        u.imageUrl = or(q.s("imageUrl"), u.imageUrl);
        u.facebookId = or(q.s("facebookId", "socialId"), u.facebookId);
        u.deviceType = or(q.s("deviceType"), u.deviceType);
        u.deviceId = or(q.s("deviceId"), u.deviceId);
        u.deviceToken = or(q.s("deviceToken"), u.deviceToken);
        u.latitude = or(q.s("latitude"), u.latitude);
        u.longitude = or(q.s("longitude"), u.longitude);
        if (q.l("dob") != 0)
            u.dob = q.l("dob");
    }

    static void register(Map<String, Req.Handler> r) {
        r.put("register", q -> {
            String name = q.need("name", "Please enter your name");
            String email = q.need("email", "Please enter your email");
            String phone = q.need("phoneNumber", "Please enter your mobile number");
            String password = q.need("password", "Please enter a password");
            if (q.st.userByLogin(email) != null)
                throw new Req.Fail("Email is already registered");
            if (q.st.userByLogin(phone) != null)
                throw new Req.Fail("Mobile number is already registered");
            Store.User u = new Store.User();
            u.apUserId = UUID.randomUUID().toString();
            u.name = name;
            u.email = email;
            u.phoneNumber = phone;
            u.password = password;
            update(u, q);
            q.st.users.put(u.apUserId, u);
            q.st.sendOtp(phone);
            return ok("Registered successfully. OTP sent to " + phone, q.st.userView(u));
        });

        r.put("sendOtp", q -> {
            String phone = q.need("phoneNumber", "Please enter your mobile number");
            Store.User u = q.st.userByPhone(phone);
            if (u == null)
                throw new Req.Fail("No account found for this mobile number");
            q.st.sendOtp(phone);
            return ok("OTP sent to " + phone, q.st.userView(u));
        });

        r.put("verifyOtp", q -> {
            String phone = q.need("phoneNumber", "Please enter your mobile number");
            Store.Otp otp = q.st.otps.get(phone);
            Store.User u = q.st.userByPhone(phone);
            if (u == null || otp == null || !otp.code.equals(q.s("otp")))
                throw new Req.Fail("Invalid OTP");
            if (System.currentTimeMillis() - otp.at > Store.OTP_LIFE_MS)
                throw new Req.Fail("OTP has expired, please resend it");
            q.st.otps.remove(phone);
            u.phoneVerified = true;
            String token = UUID.randomUUID().toString();
            q.st.otpTokens.put(phone, token);
            JsonObject p = q.st.userView(u);
            p.addProperty("otpTokenId", token);
            return ok("OTP verified", p);
        });

        r.put("loginUser", q -> {
            Store.User u = q.st.userByLogin(q.need("email", "Please enter your email or mobile number"));
            if (u == null || !u.password.equals(q.s("password")))
                throw new Req.Fail("Invalid email/mobile number or password");
            u.deviceType = or(q.s("deviceType"), u.deviceType);
            u.deviceId = or(q.s("deviceId"), u.deviceId);
            u.deviceToken = or(q.s("deviceToken"), u.deviceToken);
            return ok("Login successful", q.st.userView(u));
        });

        // Facebook login: the user with this Facebook id, or userPresent false (then the app registers).
        r.put("userExist", q -> {
            String fb = q.s("facebookId", "socialId");
            if (fb == null)
                throw new Req.Fail("Facebook id is missing");
            for (Store.User u : q.st.users.values())
                if (fb.equals(u.facebookId)) {
                    u.deviceToken = or(q.s("deviceToken"), u.deviceToken);
                    JsonObject p = q.st.userView(u);
                    p.addProperty("userPresent", true);
                    return ok("", p);
                }
            JsonObject p = new JsonObject();
            p.addProperty("userPresent", false);
            return ok("User not registered", p);
        });

        r.put("changePassword", q -> {
            String phone = q.need("phoneNumber", "Please enter your mobile number");
            String token = q.s("otpTokenId");
            if (token == null || !token.equals(q.st.otpTokens.get(phone)))
                throw new Req.Fail("Your OTP session has expired, please verify your number again");
            Store.User u = q.st.userByPhone(phone);
            u.password = q.need("password", "Please enter a password");
            q.st.otpTokens.remove(phone);
            return ok("Password changed successfully", null);
        });

        r.put("editProfileDetails", q -> {
            Store.User u = q.user();
            String email = q.s("email");
            Store.User other = email == null ? null : q.st.userByLogin(email);
            if (other != null && other != u)
                throw new Req.Fail("Email is already registered");
            u.email = or(email, u.email);
            update(u, q);
            return ok("Profile updated", q.st.userView(u));
        });

        r.put("credentialList", q -> ok("", q.st.credentials));

        r.put("checkVersion", q -> {
            JsonObject p = new JsonObject();
            p.addProperty("version", q.st.version);
            p.addProperty("forceUpdate", q.st.forceUpdate);
            p.addProperty("deviceType", or(q.s("deviceType"), "ANDROID"));
            return ok("", p);
        });
    }
}
