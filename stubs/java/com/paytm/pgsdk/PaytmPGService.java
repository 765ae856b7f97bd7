// Stands in for com.paytm.pgsdk.PaytmPGService of the Paytm payment SDK (billing; plain stand-in:
// no payment page opens and every transaction ends unpaid, as a failed transaction).
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class PaytmPGService {

    private static PaytmPGService sService;

    private PaytmOrder order;

    protected PaytmPGService() {
    }

    public static synchronized PaytmPGService getProductionService() {
        if (sService == null) {
            sService = new PaytmPGService();
        }
        return sService;
    }

    public void initialize(PaytmOrder order, PaytmClientCertificate certificate) {
        this.order = order;
    }

    /**
     * Answers on the main thread with a failed transaction: STATUS "TXN_FAILURE", RESPMSG
     * "Payment Failed", and the ORDERID and TXNAMOUNT of the order.
     */
    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG, final PaytmPaymentTransactionCallback callback) {
        Map<String, String> params = order == null ? null : order.getRequestParamMap();
        final Bundle response = new Bundle();
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("RESPMSG", "Payment Failed");
        response.putString("ORDERID", params == null ? null : params.get("ORDER_ID"));
        response.putString("TXNAMOUNT", params == null ? null : params.get("TXN_AMOUNT"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTransactionResponse(response);
            }
        });
    }
}
