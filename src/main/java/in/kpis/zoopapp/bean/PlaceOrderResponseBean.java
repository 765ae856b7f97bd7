/*
 * Holds one order as plain fields with getters and setters and no logic of its own: outlet
 * details, status, the item lists, counts and amount, seat and screen, and a comment. Nothing here
 * derives one field from another, so totalItems and totalAmount stay whatever was last set, even
 * if items changes afterwards. A caller editing the cart must update all three itself. Some fields
 * go only one way: apUserId can only be written, while combos and createdAt can only be read.
 */
package in.kpis.zoopapp.bean;

import java.util.ArrayList;

/**
 * An order as the server returns it, and also the cart kept as JSON in SharedPref.
 */
public class PlaceOrderResponseBean {

    private String apUserId;
    private String recordId;
    private String tableId;
    private String address;
    private String nameOfOutlet;
    private String imageUrl;
    private String type;
    private String zoopOrderId;
    private String status;
    /**
     * Starts as an empty list, so a new cart can take items with add without a null check.
     * setItems stores the caller's list itself, so later changes to that list show up here, and
     * passing null brings back the null case.
     */
    private ArrayList<CartItemsBean> items = new ArrayList<>();
    /**
     * Has no setter and no initial value, so getCombos returns null unless the field is filled
     * some other way; check for null before iterating.
     */
    private ArrayList<CartItemsBean> combos;
    private int totalItems;
    private double totalAmount;
    private int noOfPeople;
    /**
     * Epoch milliseconds.
     */
    private long createdAt;
    /**
     * Null until setFoodCourtQsrOrderList is called.
     */
    private ArrayList<FoodCourtBean> foodCourtQsrOrderList;
    private String seatNo;
    private String screenNo;
    private String orderComment;

    public void setApUserId(String apUserId) {
        this.apUserId = apUserId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNameOfOutlet() {
        return nameOfOutlet;
    }

    public void setNameOfOutlet(String nameOfOutlet) {
        this.nameOfOutlet = nameOfOutlet;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getZoopOrderId() {
        return zoopOrderId;
    }

    public void setZoopOrderId(String zoopOrderId) {
        this.zoopOrderId = zoopOrderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<CartItemsBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<CartItemsBean> items) {
        this.items = items;
    }

    public ArrayList<CartItemsBean> getCombos() {
        return combos;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getNoOfPeople() {
        return noOfPeople;
    }

    public void setNoOfPeople(int noOfPeople) {
        this.noOfPeople = noOfPeople;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public ArrayList<FoodCourtBean> getFoodCourtQsrOrderList() {
        return foodCourtQsrOrderList;
    }

    public void setFoodCourtQsrOrderList(ArrayList<FoodCourtBean> foodCourtQsrOrderList) {
        this.foodCourtQsrOrderList = foodCourtQsrOrderList;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public String getScreenNo() {
        return screenNo;
    }

    public void setScreenNo(String screenNo) {
        this.screenNo = screenNo;
    }

    public String getOrderComment() {
        return orderComment;
    }

    public void setOrderComment(String orderComment) {
        this.orderComment = orderComment;
    }
}
