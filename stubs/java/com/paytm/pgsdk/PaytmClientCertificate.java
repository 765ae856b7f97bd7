// Stands in for com.paytm.pgsdk.PaytmClientCertificate of the Paytm payment SDK (billing; plain
// stand-in). The app passes null where one is taken.
package com.paytm.pgsdk;

public class PaytmClientCertificate {
}
