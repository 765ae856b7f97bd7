package in.kpis.zoopapp.service;

/**
 * Data part of a push message: its text, title, time stamp, type and the payload as a JSON string.
 */
public class DataObject {

    private String message;
    private String title;
    private String timeStamp;
    private String type;
    private String payloadJson;

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getType() {
        return type;
    }

    public String getPayloadJson() {
        return payloadJson;
    }
}
