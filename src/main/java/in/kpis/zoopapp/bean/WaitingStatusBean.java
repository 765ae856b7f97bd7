package in.kpis.zoopapp.bean;

/**
 * Status of a waiting-list entry.
 */
public class WaitingStatusBean {

    private String status;

    public String getStatus() {
        return status;
    }
}
