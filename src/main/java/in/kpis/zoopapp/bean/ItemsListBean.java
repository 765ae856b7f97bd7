/*
 * Groups a menu category's title, detail, type and id with three lists: single items, combos and
 * sub-categories, each of which carries its own items. Every field is a get and set pair that
 * stores and returns the lists by reference, so adapters that edit these lists change the bean
 * itself.
 */
package in.kpis.zoopapp.bean;

import java.util.ArrayList;

/**
 * A menu category with its items, combos and sub-categories.
 */
public class ItemsListBean {

    private String categoryTitle;
    private String categoryDetail;
    /**
     * Free String; this class defines no allowed values.
     */
    private String categoryType;
    private String recordId;
    private ArrayList<ItemsBean> items;
    private ArrayList<ItemsBean> combos;
    /**
     * None of the three lists has an initializer, so each is null until set and must be checked
     * before iterating.
     */
    private ArrayList<SubCategoryBean> subCategory;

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

    public ArrayList<ItemsBean> getCombos() {
        return combos;
    }

    public void setCombos(ArrayList<ItemsBean> combos) {
        this.combos = combos;
    }

    public ArrayList<SubCategoryBean> getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(ArrayList<SubCategoryBean> subCategory) {
        this.subCategory = subCategory;
    }
}
