/*
 * Holds the payment gateway's transaction result as write-only strings, filled through setters and
 * passed on inside AddWaitingWithZoopBean's txnResponse. No value is checked or changed here.
 */
package in.kpis.zoopapp.bean;

/**
 * The Paytm transaction result, sent on to the server. Field names match Paytm's upper-case keys.
 */
public class BeanPaytmTxnResponse {

    /**
     * Renaming any of these fields breaks their match with the upper-case keys.
     */
    private String STATUS;
    /**
     * Stored as received; nothing in this class checks or computes it.
     */
    private String CHECKSUMHASH;
    private String BANKNAME;
    private String ORDERID;
    /**
     * The amount stays text and is not parsed, so its formatting goes on unchanged.
     */
    private String TXNAMOUNT;
    /**
     * The date is a plain string; no parsing happens here.
     */
    private String TXNDATE;
    private String MID;
    private String TXNID;
    /**
     * RESPCODE, STATUS and RESPMSG are only stored; no success check is made in this class.
     */
    private String RESPCODE;
    private String PAYMENTMODE;
    private String BANKTXNID;
    private String CURRENCY;
    private String GATEWAYNAME;
    private String RESPMSG;

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setCHECKSUMHASH(String CHECKSUMHASH) {
        this.CHECKSUMHASH = CHECKSUMHASH;
    }

    public void setBANKNAME(String BANKNAME) {
        this.BANKNAME = BANKNAME;
    }

    public void setORDERID(String ORDERID) {
        this.ORDERID = ORDERID;
    }

    public void setTXNAMOUNT(String TXNAMOUNT) {
        this.TXNAMOUNT = TXNAMOUNT;
    }

    public void setTXNDATE(String TXNDATE) {
        this.TXNDATE = TXNDATE;
    }

    public void setMID(String MID) {
        this.MID = MID;
    }

    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }

    public void setRESPCODE(String RESPCODE) {
        this.RESPCODE = RESPCODE;
    }

    public void setPAYMENTMODE(String PAYMENTMODE) {
        this.PAYMENTMODE = PAYMENTMODE;
    }

    public void setBANKTXNID(String BANKTXNID) {
        this.BANKTXNID = BANKTXNID;
    }

    public void setCURRENCY(String CURRENCY) {
        this.CURRENCY = CURRENCY;
    }

    public void setGATEWAYNAME(String GATEWAYNAME) {
        this.GATEWAYNAME = GATEWAYNAME;
    }

    public void setRESPMSG(String RESPMSG) {
        this.RESPMSG = RESPMSG;
    }
}
