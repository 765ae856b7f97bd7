/*
 * Collects, through setters only, the restaurant, user, party size and payment result sent when
 * joining a waiting list. No getters are defined, so code in this document only writes it.
 */
package in.kpis.zoopapp.bean;

/**
 * Request body for joining a waiting list after paying through Zoop.
 */
public class AddWaitingWithZoopBean {

    private String restaurantId;
    private String apUserId;
    /**
     * Party size is kept as a String, exactly as given, not as a number.
     */
    private String noOfPeople;
    private BeanPaytmTxnResponse txnResponse;

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setApUserId(String apUserId) {
        this.apUserId = apUserId;
    }

    public void setNoOfPeople(String noOfPeople) {
        this.noOfPeople = noOfPeople;
    }

    public void setTxnResponse(BeanPaytmTxnResponse txnResponse) {
        this.txnResponse = txnResponse;
    }
}
