/*
 * Holds one user as plain fields: identity and profile, login inputs, device and location data,
 * and the one-time-code exchange. Access is uneven. password, facebookId, the device fields,
 * latitude, longitude and otp can only be written. phoneVerified and userPresent can only be read,
 * so code using these setters cannot change those two flags, and they stay false on a new object.
 * There is no validation; any string, including null, is stored as given.
 */
package in.kpis.zoopapp.bean;

import java.io.Serializable;

/**
 * The signed-in user, also used as the request body of the auth and list calls. It is Serializable
 * because RestaurantDetailBean carries one as userDetail.
 */
public class UserBean implements Serializable {

    private String apUserId;
    private boolean phoneVerified;
    private boolean userPresent;
    private String phoneNumber;
    private String email;
    private String password;
    private String name;
    private String gender;
    private String imageUrl;
    /**
     * Date of birth in epoch milliseconds.
     */
    private long dob;
    private String facebookId;
    private String deviceToken;
    private String deviceType;
    private String deviceId;
    /**
     * Latitude and longitude are kept as strings, so any number formatting is done by the caller
     * before setting them.
     */
    private String latitude;
    private String longitude;
    private String otp;
    private String otpTokenId;

    public String getApUserId() {
        return apUserId;
    }

    public void setApUserId(String apUserId) {
        this.apUserId = apUserId;
    }

    public boolean isPhoneVerified() {
        return phoneVerified;
    }

    public boolean isUserPresent() {
        return userPresent;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns 0 when no date was set, which is also the epoch instant itself, so 0 cannot be told
     * apart from unset.
     */
    public long getDob() {
        return dob;
    }

    public void setDob(long dob) {
        this.dob = dob;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    /**
     * Kept as a separate field from otp; no method here links the two.
     */
    public String getOtpTokenId() {
        return otpTokenId;
    }

    public void setOtpTokenId(String otpTokenId) {
        this.otpTokenId = otpTokenId;
    }
}
