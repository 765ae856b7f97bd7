/*
 * Menu item whose details are read-only and whose count can be set. A clone gets its own copy of
 * count, since it is a primitive, while object fields such as the strings and the list are shared
 * with the original.
 */
package in.kpis.zoopapp.bean;

import java.util.ArrayList;

/**
 * A menu item. clone() is shallow, so a copy shares customizationList with the original.
 */
public class ItemsBean implements Cloneable {

    private String recordId;
    private String name;
    private String description;
    private String vegOrNonVeg;
    private String itemImageUrl;
    private double price;
    /**
     * The only field with a setter; it starts at 0.
     */
    private int count;
    private ArrayList<CustomizationListBean> customizationList;

    public String getRecordId() {
        return recordId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getVegOrNonVeg() {
        return vegOrNonVeg;
    }

    public String getItemImageUrl() {
        return itemImageUrl;
    }

    public double getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<CustomizationListBean> getCustomizationList() {
        return customizationList;
    }

    /**
     * The covariant return type saves callers a cast; the declared exception cannot be thrown
     * because the class implements Cloneable, yet callers still have to handle it.
     */
    @Override
    public ItemsBean clone() throws CloneNotSupportedException {
        return (ItemsBean) super.clone();
    }
}
