/*
 * Carries payment parameters in both directions, all as strings, amounts included. Callers fill
 * the request through setters, while txnId, mercunqref and checksumhash have getters but no
 * setters, so they only come back in the reply. orderId, type and vendorId have setters but no
 * getters, so they only go out.
 */
package in.kpis.zoopapp.bean;

/**
 * Paytm checksum request, and the server's reply carrying the payment parameters.
 */
public class CheckSumBean {

    private String mid;
    private String callbackUrl;
    private String orderId;
    /**
     * No setter exists, so a bean built only through setters returns null here.
     */
    private String txnId;
    /**
     * channelId, website and industryTypeId have both a getter and a setter, so they can be copied
     * from a reply into a new request.
     */
    private String channelId;
    private String custId;
    private String phone;
    private String email;
    /**
     * Held as text, for example "150.00", so that exact text is what the request carries.
     */
    private String txnAmount;
    private String website;
    private String industryTypeId;
    private String mercunqref;
    /**
     * Like txnId, it has no setter, so getChecksumhash() returns null on a bean built only through
     * setters.
     */
    private String checksumhash;
    /**
     * type and vendorId can only be written; no getters read them back.
     */
    private String type;
    private String vendorId;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getIndustryTypeId() {
        return industryTypeId;
    }

    public void setIndustryTypeId(String industryTypeId) {
        this.industryTypeId = industryTypeId;
    }

    public String getMercunqref() {
        return mercunqref;
    }

    public String getChecksumhash() {
        return checksumhash;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }
}
