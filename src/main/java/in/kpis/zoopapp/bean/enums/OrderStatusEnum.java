/*
 * Order lifecycle states, each carrying a string that spells its constant name exactly.
 */
package in.kpis.zoopapp.bean.enums;

public enum OrderStatusEnum {
    Order("Order"),
    Running("Running"),
    Process("Process"),
    Paid("Paid"),
    Approved("Approved"),
    Rejected("Rejected"),
    Removed("Removed"),
    Deleted("Deleted"),
    Ready("Ready"),
    NotPaid("NotPaid"),
    CashPending("CashPending"),
    Suspended ("Suspended"),
    Delivered("Delivered");


    /**
     * Matches name() for every constant; for example NotPaid gives "NotPaid" and CashPending gives
     * "CashPending".
     */
    private final String value;


    OrderStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }


}
