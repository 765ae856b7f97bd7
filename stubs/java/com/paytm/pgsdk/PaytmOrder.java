// Stands in for com.paytm.pgsdk.PaytmOrder of the Paytm payment SDK (billing; plain stand-in).
package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The order parameters (MID, ORDER_ID, TXN_AMOUNT, CHECKSUMHASH, ...) handed to the gateway.
 */
public class PaytmOrder {

    private final Map<String, String> requestParamMap;

    public PaytmOrder(HashMap<String, String> requestParamMap) {
        this.requestParamMap = requestParamMap;
    }

    public Map<String, String> getRequestParamMap() {
        return requestParamMap;
    }
}
