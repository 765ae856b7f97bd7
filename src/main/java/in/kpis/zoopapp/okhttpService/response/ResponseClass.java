package in.kpis.zoopapp.okhttpService.response;

/**
 * The server's reply envelope. The JSON keys are the field names. completePacket is not part of
 * the JSON: NetworkManager fills it with the raw reply text, so callers can re-parse it with a
 * full generic type.
 */
public class ResponseClass<T> {
    private boolean success;
    private String message;
    private T responsePacket;
    private int errorCode;
    private transient String completePacket;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getResponsePacket() {
        return responsePacket;
    }

    public void setResponsePacket(T responsePacket) {
        this.responsePacket = responsePacket;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCompletePacket() {
        return completePacket;
    }

    public void setCompletePacket(String completePacket) {
        this.completePacket = completePacket;
    }
}
