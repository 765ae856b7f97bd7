package in.kpis.zoopapp.bean;

/**
 * App version check: the request carries the app's version, the reply the latest one.
 */
public class CodeVersionBean {

    private long userAppVersion;
    private String deviceType;
    private long version;
    private boolean forceUpdate;

    public void setUserAppVersion(long userAppVersion) {
        this.userAppVersion = userAppVersion;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public long getVersion() {
        return version;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
