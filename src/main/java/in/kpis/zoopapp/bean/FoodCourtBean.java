/*
 * Pairs one outlet id with its cart lines. PlaceOrderBean.FoodSendBean has the same two-field
 * shape but holds ItemArrBean lines.
 */
package in.kpis.zoopapp.bean;

import java.util.ArrayList;

/**
 * The cart lines of one outlet inside a food-court cart.
 */
public class FoodCourtBean {

    private String foodCourtQsrId;
    private ArrayList<CartItemsBean> items;

    public String getFoodCourtQsrId() {
        return foodCourtQsrId;
    }

    public void setFoodCourtQsrId(String foodCourtQsrId) {
        this.foodCourtQsrId = foodCourtQsrId;
    }

    /**
     * Returns the live list, so edits made through it change this bean.
     */
    public ArrayList<CartItemsBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<CartItemsBean> items) {
        this.items = items;
    }
}
