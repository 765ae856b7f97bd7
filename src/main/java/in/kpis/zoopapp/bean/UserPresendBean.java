/*
 * Pairs an order result (PlaceOrderResponseBean) with a RestaurantDetailBean; both start null and
 * are only stored and returned. Unlike the beans beside it, it is not Serializable.
 */
package in.kpis.zoopapp.bean;

public class UserPresendBean {

    private PlaceOrderResponseBean order;
    private RestaurantDetailBean restaurant;


    public PlaceOrderResponseBean getOrder() {
        return order;
    }

    public void setOrder(PlaceOrderResponseBean order) {
        this.order = order;
    }

    public RestaurantDetailBean getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(RestaurantDetailBean restaurant) {
        this.restaurant = restaurant;
    }
}
