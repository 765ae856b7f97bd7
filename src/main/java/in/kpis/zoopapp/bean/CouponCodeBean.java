/*
 * Write-only request holding the order, user, code and vendor ids for applying a coupon. Every
 * field is a String set through its setter, and none is checked here.
 */
package in.kpis.zoopapp.bean;

/**
 * Request body for applying a coupon code.
 */
public class CouponCodeBean {

    private String zoopOrderId;
    private String apUserId;
    private String couponCode;
    private String vendorId;
    /**
     * Free text; no allowed values are checked in this class.
     */
    private String vendorType;

    public void setZoopOrderId(String zoopOrderId) {
        this.zoopOrderId = zoopOrderId;
    }

    public void setApUserId(String apUserId) {
        this.apUserId = apUserId;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setVendorType(String vendorType) {
        this.vendorType = vendorType;
    }
}
