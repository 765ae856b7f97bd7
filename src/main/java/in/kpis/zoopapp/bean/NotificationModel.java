package in.kpis.zoopapp.bean;

import java.util.ArrayList;

/**
 * The recent push notifications, kept as JSON in SharedPref, newest first.
 */
public class NotificationModel {

    private ArrayList<NotificationClass> notificationList;

    public ArrayList<NotificationClass> getNotificationList() {
        return notificationList;
    }

    public void setNotificationList(ArrayList<NotificationClass> notificationList) {
        this.notificationList = notificationList;
    }

    /**
     * One notification: the order it is about, its text and when it arrived (epoch milliseconds).
     */
    public static class NotificationClass {
        private String orderNumber;
        private String message;
        private long time;

        public NotificationClass(String orderNumber, String message, long time) {
            this.orderNumber = orderNumber;
            this.message = message;
            this.time = time;
        }
    }
}
