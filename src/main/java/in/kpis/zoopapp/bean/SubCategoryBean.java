/*
 * Holds one sub-category's title, detail, type, record id and items, plus a local open or closed
 * flag, with plain getters and setters and no logic.
 */
package in.kpis.zoopapp.bean;

import java.util.ArrayList;

/**
 * A sub-category inside a menu category.
 */
public class SubCategoryBean {

    private String categoryTitle;
    private String categoryDetail;
    private String categoryType;
    private String recordId;
    /**
     * Null until set; no empty list is supplied, so callers must check before iterating.
     */
    private ArrayList<ItemsBean> items;
    /**
     * Local UI flag: whether the sub-category is shown open.
     */
    private boolean expended;

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getCategoryDetail() {
        return categoryDetail;
    }

    public void setCategoryDetail(String categoryDetail) {
        this.categoryDetail = categoryDetail;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public ArrayList<ItemsBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Defaults to false, so every sub-category starts closed until setExpended(true) is called.
     */
    public boolean isExpended() {
        return expended;
    }

    public void setExpended(boolean expended) {
        this.expended = expended;
    }
}
