/*
 * Serializable holder for one outlet's details: identity and location text, distance, star text, a
 * friend count, service charge, table and payment fields, an open flag, an attached UserBean, and
 * a group of wT-prefixed values. It can also carry a nested RestaurantDetailBean and a list of
 * QsrListBean entries, so one instance can wrap another detail record together with a list of
 * outlets. Every field is plain storage behind a getter and setter, with no validation and no
 * values computed from other fields.
 */
package in.kpis.zoopapp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RestaurantDetailBean implements Serializable {

    private String tableId;
    /**
     * Same type as the enclosing class, so an instance can hold another detail record inside it;
     * it stays null unless setRestaurantDetail is called.
     */
    private RestaurantDetailBean restaurantDetail;
    /**
     * Declared as ArrayList rather than List, so setQsrList accepts only ArrayList instances; the
     * getter returns the stored list itself, and it is null until set.
     */
    private ArrayList<QsrListBean> qsrList;
    private String recordId;
    private String nameOfOutlet;
    private String typeOfOutlet;
    private String contact;
    private String imageUrl;
    private String state;
    private String city;
    private String address;
    /**
     * A double that reads 0.0 when never set, so a missing distance cannot be told apart from
     * zero.
     */
    private double distance;
    private String star;
    /**
     * A primitive int, so it defaults to 0 rather than null.
     */
    private int friends;
    /**
     * A double, unlike paymentTypeAmount, so it can hold fractional values.
     */
    private double serviceCharge;
    private String tableNumber;
    private String paymentType;
    /**
     * An int, so it cannot hold a fraction: an amount of 12.5 would have to be truncated or
     * rounded before setPaymentTypeAmount is called.
     */
    private int paymentTypeAmount;
    private String type;
    private String wayOfPaymentMode;
    /**
     * Primitive boolean, false until set; its getter uses the is prefix, unlike getwTEnabled
     * further down.
     */
    private boolean restaurantOpenStatus;
    private UserBean userDetail;
    /**
     * Starts the wT group. wTEnabled is a boolean, wTMessage, wTType and wTTitle are strings, and
     * wTValue, wTAddValue1 and wTAddValue2 are doubles; all seven default to false, null or 0.0.
     */
    private boolean wTEnabled;
    private String wTMessage;
    private String wTType;
    private String wTTitle;
    private double wTValue;

    public String getWayOfPaymentMode() {
        return wayOfPaymentMode;
    }

    public void setWayOfPaymentMode(String wayOfPaymentMode) {
        this.wayOfPaymentMode = wayOfPaymentMode;
    }

    public RestaurantDetailBean getRestaurantDetail() {
        return restaurantDetail;
    }

    public void setRestaurantDetail(RestaurantDetailBean restaurantDetail) {
        this.restaurantDetail = restaurantDetail;
    }

    public ArrayList<QsrListBean> getQsrList() {
        return qsrList;
    }

    public void setQsrList(ArrayList<QsrListBean> qsrList) {
        this.qsrList = qsrList;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getNameOfOutlet() {
        return nameOfOutlet;
    }

    public void setNameOfOutlet(String nameOfOutlet) {
        this.nameOfOutlet = nameOfOutlet;
    }

    public String getTypeOfOutlet() {
        return typeOfOutlet;
    }

    public void setTypeOfOutlet(String typeOfOutlet) {
        this.typeOfOutlet = typeOfOutlet;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public int getFriends() {
        return friends;
    }

    public void setFriends(int friends) {
        this.friends = friends;
    }

    public double getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getTableNumber() {
        return tableNumber;
    }

    public void setTableNumber(String tableNumber) {
        this.tableNumber = tableNumber;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public int getPaymentTypeAmount() {
        return paymentTypeAmount;
    }

    public void setPaymentTypeAmount(int paymentTypeAmount) {
        this.paymentTypeAmount = paymentTypeAmount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isRestaurantOpenStatus() {
        return restaurantOpenStatus;
    }

    public void setRestaurantOpenStatus(boolean restaurantOpenStatus) {
        this.restaurantOpenStatus = restaurantOpenStatus;
    }

    public UserBean getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserBean userDetail) {
        this.userDetail = userDetail;
    }

    /**
     * Uses a get prefix with a lowercase w after it, so tools that derive property names from
     * accessor names see exactly this casing.
     */
    public boolean getwTEnabled() {
        return wTEnabled;
    }

    public void setwTEnabled(boolean wTEnabled) {
        this.wTEnabled = wTEnabled;
    }

    public String getwTTitle() {
        return wTTitle;
    }

    public void setwTTitle(String wTTitle) {
        this.wTTitle = wTTitle;
    }

    public String getwTMessage() {
        return wTMessage;
    }

    public void setwTMessage(String wTMessage) {
        this.wTMessage = wTMessage;
    }

    public String getwTType() {
        return wTType;
    }

    public void setwTType(String wTType) {
        this.wTType = wTType;
    }

    public double getwTValue() {
        return wTValue;
    }

    public void setwTValue(double wTValue) {
        this.wTValue = wTValue;
    }

    public double getwTAddValue1() {
        return wTAddValue1;
    }

    public void setwTAddValue1(double wTAddValue1) {
        this.wTAddValue1 = wTAddValue1;
    }

    public double getwTAddValue2() {
        return wTAddValue2;
    }

    public void setwTAddValue2(double wTAddValue2) {
        this.wTAddValue2 = wTAddValue2;
    }

    /**
     * Declared after their accessors, which Java allows; like wTValue they read 0.0 until set.
     */
    private double wTAddValue1;
    private double wTAddValue2;


}
