/*
 * Collects a rating request through setters only: the outer fields and both lists have no getters,
 * so they cannot be read back through this class. Each rated item or combo is an entry whose three
 * values are fixed in its constructor, and getRating is its only accessor. No method checks ranges
 * or which of the restaurant, theatre, qsr and food-court ids are set, so both are up to the
 * caller. Unset ids stay null and unset ratings stay 0.
 */
package in.kpis.zoopapp.bean;

import java.util.ArrayList;

/**
 * Request body for rating an order, its items and its combos.
 */
public class RatingBean {

    private String apUserId;
    private float rating;
    private boolean recommend;
    private String zoopOrderId;
    private String review;
    private String restaurantId;
    private String theatreId;
    private String qsrId;
    private String foodCourtId;
    private ArrayList<ItemArrBean> itemArr;
    private ArrayList<ComboArrBean> comboArr;

    public void setApUserId(String apUserId) {
        this.apUserId = apUserId;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public void setZoopOrderId(String zoopOrderId) {
        this.zoopOrderId = zoopOrderId;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setTheatreId(String theatreId) {
        this.theatreId = theatreId;
    }

    public void setQsrId(String qsrId) {
        this.qsrId = qsrId;
    }

    public void setFoodCourtId(String foodCourtId) {
        this.foodCourtId = foodCourtId;
    }

    /**
     * Keeps the caller's list itself, not a copy; null leaves the list absent.
     */
    public void setItemArr(ArrayList<ItemArrBean> itemArr) {
        this.itemArr = itemArr;
    }

    public void setComboArr(ArrayList<ComboArrBean> comboArr) {
        this.comboArr = comboArr;
    }

    /**
     * The rating of one item.
     */
    public static class ItemArrBean {
        private String recordId;
        private float rating;
        private boolean recommend;

        public ItemArrBean(String recordId, float rating, boolean recommend) {
            this.recordId = recordId;
            this.rating = rating;
            this.recommend = recommend;
        }

        /**
         * The only value an entry exposes; recordId and recommend are set once and cannot be read
         * here.
         */
        public float getRating() {
            return rating;
        }
    }

    /**
     * The rating of one combo.
     */
    public static class ComboArrBean {
        private String recordId;
        private float rating;
        private boolean recommend;

        public ComboArrBean(String recordId, float rating, boolean recommend) {
            this.recordId = recordId;
            this.rating = rating;
            this.recommend = recommend;
        }

        public float getRating() {
            return rating;
        }
    }
}
