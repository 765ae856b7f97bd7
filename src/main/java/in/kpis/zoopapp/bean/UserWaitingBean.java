package in.kpis.zoopapp.bean;

/**
 * The user's current waiting-list entry and its outlet.
 */
public class UserWaitingBean {

    private String status;
    private RestaurantDetailBean restaurentdetail;

    public String getStatus() {
        return status;
    }

    public RestaurantDetailBean getRestaurentdetail() {
        return restaurentdetail;
    }
}
