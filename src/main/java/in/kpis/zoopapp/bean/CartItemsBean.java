/*
 * Mutable holder for one cart or order line: its identity (refId, recordId), display text, unit
 * price, quantity, chosen options and the outlet it belongs to. Every member is a plain get or set
 * with no checks, so any value, including a negative quantity or null options, is stored as given.
 * vegOrNonVeg has a setter but no getter.
 */
package in.kpis.zoopapp.bean;

import java.util.ArrayList;

/**
 * One line of a cart or an order.
 */
public class CartItemsBean {

    /**
     * Primitive, because callers compare refIds with ==.
     */
    private long refId;
    private String recordId;
    private String name;
    private String description;
    private String vegOrNonVeg;
    /**
     * Unit price only; no line total is stored, so price 120.0 with quantity 2 gives 240.0 only
     * when a caller multiplies them.
     */
    private double price;
    /**
     * Starts at 0 for a new bean; no lower or upper bound is enforced.
     */
    private int quantity;
    /**
     * Free text; this class defines no set of allowed statuses.
     */
    private String requestStatus;
    /**
     * Stored and returned by reference, so changes made through getOptions() change this bean.
     */
    private ArrayList<OptionsBean> options;
    /**
     * qsrName and qsrId tie the line to an outlet; PlaceOrderBean.ItemArrBean has matching fields.
     */
    private String qsrName;
    private String qsrId;
    /**
     * Separates combo lines from single items; PlaceOrderBean keeps these in comboArr apart from
     * itemArr.
     */
    private boolean combo;
    /**
     * rating and recommend stay 0 and false until set.
     */
    private float rating;
    private boolean recommend;

    public long getRefId() {
        return refId;
    }

    /**
     * Nothing checks that refIds are unique; keeping them distinct is up to the caller.
     */
    public void setRefId(long refId) {
        this.refId = refId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setVegOrNonVeg(String vegOrNonVeg) {
        this.vegOrNonVeg = vegOrNonVeg;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public ArrayList<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<OptionsBean> options) {
        this.options = options;
    }

    public String getQsrName() {
        return qsrName;
    }

    public void setQsrName(String qsrName) {
        this.qsrName = qsrName;
    }

    public String getQsrId() {
        return qsrId;
    }

    public void setQsrId(String qsrId) {
        this.qsrId = qsrId;
    }

    public boolean isCombo() {
        return combo;
    }

    public void setCombo(boolean combo) {
        this.combo = combo;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }
}
