/*
 * Read-only coupon entry with a title, code, detail text and end time, all strings; endedAt is not
 * parsed into a date here.
 */
package in.kpis.zoopapp.bean;

/**
 * A coupon offered for an order.
 */
public class CouponListBean {

    private String title;
    private String code;
    private String detail;
    private String endedAt;

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }

    public String getEndedAt() {
        return endedAt;
    }
}
