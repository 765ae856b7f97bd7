/*
 * Serializable holder for one entry in a list of outlets: record id, outlet name and kind,
 * contact, image URL, a type string, a star string, an open flag and a cost-for-two amount. Each
 * field is only read and written through its own getter and setter, with no checks or derived
 * values.
 */
package in.kpis.zoopapp.bean;

import java.io.Serializable;

public class QsrListBean implements Serializable {
    private String recordId;
    /**
     * Primitive, so it reads false until setRestaurantOpenStatus is called.
     */
    private boolean restaurantOpenStatus;
    private String nameOfOutlet;
    private String typeOfOutlet;
    private String contact;
    private String imageUrl;
    private String type;
    /**
     * Kept as text, not a number, so any caller doing arithmetic on it has to parse it first.
     */
    private String star;
    /**
     * A double that defaults to 0.0 when never set; no rounding or currency handling happens here.
     */
    private double costfortwo;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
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

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public double getCostfortwo() {
        return costfortwo;
    }

    public void setCostfortwo(double costfortwo) {
        this.costfortwo = costfortwo;
    }
}
