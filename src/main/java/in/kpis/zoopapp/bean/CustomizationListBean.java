package in.kpis.zoopapp.bean;

import java.util.ArrayList;

/**
 * A group of customization options. type "Radio" means a single choice.
 */
public class CustomizationListBean {

    private String customizationName;
    private String type;
    private ArrayList<OptionsBean> options;

    public String getCustomizationName() {
        return customizationName;
    }

    public String getType() {
        return type;
    }

    public ArrayList<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<OptionsBean> options) {
        this.options = options;
    }
}
