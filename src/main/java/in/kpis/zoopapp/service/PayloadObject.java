package in.kpis.zoopapp.service;

/**
 * Payload of an order push message, parsed from DataObject's payload JSON.
 */
public class PayloadObject {

    private String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }
}
