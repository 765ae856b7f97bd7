/*
 * Read-only snapshot of a finished order with its vendor, id, creation time, item and combo lines,
 * and a money breakdown; no setters exist, so every value comes from outside. Inside this class
 * the name ItemsBean means the nested type, which shadows the package-level
 * in.kpis.zoopapp.bean.ItemsBean.
 */
package in.kpis.zoopapp.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A past order. It travels as a Serializable extra, so everything it holds is Serializable too.
 */
public class OrderHistoryBean implements Serializable {

    /**
     * Its type must also be Serializable, or writing this bean as an extra fails with
     * NotSerializableException.
     */
    private RestaurantDetailBean vendorDetail;
    private String zoopOrderId;
    /**
     * Epoch milliseconds.
     */
    private long createdAt;
    /**
     * Refers to the nested OrderHistoryBean.ItemsBean, not the package-level menu ItemsBean, and
     * the same holds for combos.
     */
    private ArrayList<ItemsBean> items;
    private ArrayList<ItemsBean> combos;
    /**
     * The base that the serviceCharge percentage applies to: itemPrice 400 with serviceCharge 5
     * gives 20.
     */
    private double itemPrice;
    /**
     * Stored as received and not recomputed here from the other amounts.
     */
    private double totalAmount;
    /**
     * A percentage of itemPrice, not an amount.
     */
    private double serviceCharge;
    /**
     * waiterTipAmount, totalDiscount and totalTax are amounts, unlike serviceCharge.
     */
    private double waiterTipAmount;
    private double totalDiscount;
    private double totalTax;
    private double restWaitingChaarges;
    /**
     * Null while the order is not rated.
     */
    private OrderRating rating;

    public RestaurantDetailBean getVendorDetail() {
        return vendorDetail;
    }

    public String getZoopOrderId() {
        return zoopOrderId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public ArrayList<ItemsBean> getItems() {
        return items;
    }

    public ArrayList<ItemsBean> getCombos() {
        return combos;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getServiceCharge() {
        return serviceCharge;
    }

    public double getWaiterTipAmount() {
        return waiterTipAmount;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }

    public double getTotalTax() {
        return totalTax;
    }

    public double getRestWaitingChaarges() {
        return restWaitingChaarges;
    }

    public OrderRating getRating() {
        return rating;
    }

    /**
     * One line of a past order.
     */
    public static class ItemsBean implements Serializable {
        private String name;
        private String description;
        /**
         * Unit price; no line total is stored.
         */
        private double price;
        private int quantity;
        /**
         * OptionsBean and ArrayList are both Serializable, which lets this list be written with
         * the order.
         */
        private ArrayList<OptionsBean> options;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public double getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        public ArrayList<OptionsBean> getOptions() {
            return options;
        }
    }

    /**
     * The rating given to a past order.
     */
    public static class OrderRating implements Serializable {
        /**
         * A 0 here is a stored value, which is different from an unrated order with no OrderRating
         * object.
         */
        private float rating;

        public float getRating() {
            return rating;
        }
    }
}
