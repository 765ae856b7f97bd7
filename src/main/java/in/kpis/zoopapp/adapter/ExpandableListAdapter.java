/*
 * Feeds an ExpandableListView with categories as groups and their items as children, using two
 * parallel sources. Counts and getChild find children through the header string at a group
 * position, used as a key into the map. Group and child views instead read titles, details and
 * items from the category list at the same position. The headers, the map keys and the category
 * list must therefore line up index for index, and each category's item list must be at least as
 * long as the map's list for its header. Row bindings are kept in each view's tag so recycled
 * views skip inflation.
 */
package in.kpis.zoopapp.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.bean.ItemsBean;
import in.kpis.zoopapp.bean.SubCategoryBean;
import in.kpis.zoopapp.databinding.ItemListRowBinding;
import in.kpis.zoopapp.databinding.ListGroupBinding;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Hold whichever binding was last inflated or taken from a tag; each view getter reassigns
     * them before use, so they carry no per-row state between calls.
     */
    ListGroupBinding groupBinding;
    ItemListRowBinding itemBinding;
    private Context mContext;
    private HashMap<String, List<ItemsBean>> _listDataChild;
    private List<String> _listDataHeader;
    private List<SubCategoryBean> categoryBean;

    public ExpandableListAdapter(Context context, List<SubCategoryBean> categoryBean, List<String> listHeader,
                                 HashMap<String, List<ItemsBean>> listChildData) {
        this.mContext = context;
        this.categoryBean = categoryBean;
        this._listDataChild = listChildData;
        this._listDataHeader = listHeader;
    }
    //child
    @Override
    public ItemsBean getChild(int groupPosition, int childPosititon) {
        // The header at groupPosition is the map key; a header absent from the map makes get
        // return null and the chained call fails.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, and hasStableIds reports false, so the list does not treat them
        // as identities across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The shown item comes from the category list, not from the map that getChild and
        // getChildrenCount use, so both must hold the same items in the same order.
        final ItemsBean childItem = categoryBean.get(groupPosition).getItems().get(childPosition);
        // A row is inflated only when the list has no view to reuse; a reused row carries its
        // binding in its tag.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            itemBinding = DataBindingUtil.inflate(infalInflater, R.layout.item_list_row, parent, false);
            convertView = itemBinding.getRoot();
            convertView.setTag(itemBinding);
        } else {
            itemBinding = (ItemListRowBinding) convertView.getTag();
        }
        itemBinding.txtItemName.setText(childItem.getName());
        itemBinding.txtType.setText(childItem.getDescription());

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes from the map's list size, and getChildView indexes the category
        // list with positions up to that count.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
    }

    //parent
    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            groupBinding = DataBindingUtil.inflate(infalInflater, R.layout.list_group, parent, false);
            convertView = groupBinding.getRoot();
            convertView.setTag(groupBinding);
        } else {
            groupBinding = (ListGroupBinding) convertView.getTag();
        }
        // Group text is taken from the category at the same position, not from the header string
        // that getGroup returns.
        groupBinding.txtGroupTitle.setText(categoryBean.get(groupPosition).getCategoryTitle());
        groupBinding.txtGroupDesc.setText(categoryBean.get(groupPosition).getCategoryDetail());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
