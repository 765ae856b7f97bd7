package in.kpis.zoopapp.bean;

/**
 * A pending order-access request, kept as JSON until the pop-up shows it.
 */
public class PopUpBean {

    private String message;
    private String senderId;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }
}
