/*
 * Write-only request for a live order holding the outlet id, seating details and comment, plus the
 * ordered lines in itemArr and comboArr, or, for a food court, lines grouped by outlet in
 * foodCourtQsrOrderList. ItemArrBean, ComboArrBean and FoodSendBean take all their values through
 * the constructor and expose none afterwards. Nothing checks which fields are filled, so the
 * caller chooses which outlet fields and line lists to set.
 */
package in.kpis.zoopapp.bean;

import java.util.ArrayList;

/**
 * Request body for placing or updating a live order. Only one of restaurantId, qsrId, theatreId
 * and foodCourtId is set, following the outlet type.
 */
public class PlaceOrderBean {

    private String apUserId;
    private String restaurantId;
    private String tableId;
    /**
     * Party size as a String, as in AddWaitingWithZoopBean.
     */
    private String noOfPeople;
    /**
     * No check links this id to the outlet fields; it is sent exactly as set.
     */
    private String runningOrderId;
    private String qsrId;
    private String theatreId;
    private String seatNumber;
    private String screenNumber;
    private String foodCourtId;
    private String orderComment;
    /**
     * Each FoodSendBean pairs an outlet id with that outlet's ItemArrBean lines, matching
     * FoodCourtBean on the cart side.
     */
    private ArrayList<FoodSendBean> foodCourtQsrOrderList;
    /**
     * Stored by reference, so later changes to a passed list also change this request.
     */
    private ArrayList<ItemArrBean> itemArr;
    private ArrayList<ComboArrBean> comboArr;

    public void setApUserId(String apUserId) {
        this.apUserId = apUserId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public void setNoOfPeople(String noOfPeople) {
        this.noOfPeople = noOfPeople;
    }

    public void setRunningOrderId(String runningOrderId) {
        this.runningOrderId = runningOrderId;
    }

    public void setQsrId(String qsrId) {
        this.qsrId = qsrId;
    }

    public void setTheatreId(String theatreId) {
        this.theatreId = theatreId;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setScreenNumber(String screenNumber) {
        this.screenNumber = screenNumber;
    }

    public void setFoodCourtId(String foodCourtId) {
        this.foodCourtId = foodCourtId;
    }

    public void setOrderComment(String orderComment) {
        this.orderComment = orderComment;
    }

    public void setFoodCourtQsrOrderList(ArrayList<FoodSendBean> foodCourtQsrOrderList) {
        this.foodCourtQsrOrderList = foodCourtQsrOrderList;
    }

    public void setItemArr(ArrayList<ItemArrBean> itemArr) {
        this.itemArr = itemArr;
    }

    public void setComboArr(ArrayList<ComboArrBean> comboArr) {
        this.comboArr = comboArr;
    }

    /**
     * One ordered item line.
     */
    public static class ItemArrBean {
        /**
         * Private fields with no getters, so the values cannot change after the constructor has
         * run.
         */
        private String recordId;
        private int quantity;
        /**
         * Same long type as CartItemsBean.refId.
         */
        private long refId;
        /**
         * Kept by reference, not copied, so later edits to the passed list show up in this line.
         */
        private ArrayList<OptionsBean> options;
        private String qsrName;
        private String qsrId;

        /**
         * Argument order is recordId, quantity, refId, options, qsrName, qsrId; the compiler
         * cannot catch swapped String arguments, such as the two outlet values at the end.
         */
        public ItemArrBean(String recordId, int quantity, long refId, ArrayList<OptionsBean> options, String qsrName, String qsrId) {
            this.recordId = recordId;
            this.quantity = quantity;
            this.refId = refId;
            this.options = options;
            this.qsrName = qsrName;
            this.qsrId = qsrId;
        }
    }

    /**
     * One ordered combo line; same shape as ItemArrBean.
     */
    public static class ComboArrBean {
        private String recordId;
        private int quantity;
        private long refId;
        private ArrayList<OptionsBean> options;
        private String qsrName;
        private String qsrId;

        /**
         * Same argument order as the ItemArrBean constructor.
         */
        public ComboArrBean(String recordId, int quantity, long refId, ArrayList<OptionsBean> options, String qsrName, String qsrId) {
            this.recordId = recordId;
            this.quantity = quantity;
            this.refId = refId;
            this.options = options;
            this.qsrName = qsrName;
            this.qsrId = qsrId;
        }
    }

    /**
     * The item lines of one food-court outlet.
     */
    public static class FoodSendBean {
        private String foodCourtQsrId;
        private ArrayList<ItemArrBean> itemArr;

        /**
         * The line list is kept by reference.
         */
        public FoodSendBean(String foodCourtQsrId, ArrayList<ItemArrBean> itemArr) {
            this.foodCourtQsrId = foodCourtQsrId;
            this.itemArr = itemArr;
        }
    }
}
