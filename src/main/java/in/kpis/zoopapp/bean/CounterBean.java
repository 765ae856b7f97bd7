/*
 * Read-only reply with a waiting-list count and two int reminder values. No setters exist, so all
 * three read 0 on a bean built in the app.
 */
package in.kpis.zoopapp.bean;

/**
 * Waiting-list position, with reminder flags.
 */
public class CounterBean {

    private int count;
    private int reminder5min;
    private int reminder15min;

    public int getCount() {
        return count;
    }

    public int getReminder5min() {
        return reminder5min;
    }

    public int getReminder15min() {
        return reminder15min;
    }
}
