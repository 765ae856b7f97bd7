package in.kpis.zoopapp.bean;

import java.io.Serializable;

/**
 * One customization option. Serializable because OrderHistoryBean.ItemsBean holds a list of them.
 */
public class OptionsBean implements Serializable {

    private String optionName;
    private double optionPrice;
    private boolean added;

    public String getOptionName() {
        return optionName;
    }

    public double getOptionPrice() {
        return optionPrice;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }
}
