package in.kpis.zoopapp.bean;

/**
 * One entry of the category pop-up: a category name and its item count. Not sent or stored.
 */
public class CategoryBean {

    private String name;
    private int count;
    private boolean selected;

    public CategoryBean(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
