/*
 * Lists menu items in a RecyclerView and lets the user set how many of each to order. Each row
 * shows the image, name, description, price, a veg or non-veg icon and a Customizable tag, then
 * either an Add label or a quantity control, chosen by the item's count. Plain items change their
 * count in the ItemsBean directly and report the new count to the hosting AddItemsActi. Items with
 * customization options are handed to that activity's bottom sheet instead. The category,
 * subcategory and combo values given to the constructors are passed back on every callback so the
 * activity can find the item.
 */
package in.kpis.zoopapp.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.activity.AddItemsActi;
import in.kpis.zoopapp.bean.ItemsBean;
import in.kpis.zoopapp.databinding.ItemListRowBinding;
import in.kpis.zoopapp.util.Utils;

import java.util.List;

public class AddItemsAdapter extends RecyclerView.Adapter<AddItemsAdapter.MyViewHolder> {
    private Context mContext;
    private List<ItemsBean> list;
    /**
     * Together with subCategoryPosition and the two flags, this locates the list inside the
     * activity's data; none of them is read here except to pass back in callbacks.
     */
    private int categoryPosition;
    private int subCategoryPosition;

    private boolean isSubCategory;
    private boolean isCombos;

    /**
     * Used for a category's own items or combos; subCategoryPosition keeps its default of 0.
     */
    public AddItemsAdapter(Context mContext, List<ItemsBean> list, boolean isSubCategory, boolean isCombos, int position) {
        this.mContext = mContext;
        this.list = list;
        this.categoryPosition = position;
        this.isSubCategory = isSubCategory;
        this.isCombos = isCombos;
    }

    /**
     * Used for a subcategory's items; isCombos keeps its default of false.
     */
    public AddItemsAdapter(Context mContext, List<ItemsBean> list, boolean isSubCategory, int categoryPosition, int subCategoryPosition) {
        this.mContext = mContext;
        this.list = list;
        this.categoryPosition = categoryPosition;
        this.isSubCategory = isSubCategory;
        this.subCategoryPosition = subCategoryPosition;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ItemListRowBinding binding;

        public MyViewHolder(ItemListRowBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemListRowBinding itemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_list_row, parent, false);
        return new MyViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // The ItemsBean's count is the state every listener below reads and writes, so the row and
        // the bean stay in step.
        final ItemsBean bean = list.get(position);

        // A null or empty URL hides the image; GONE takes it out of the layout instead of leaving
        // a blank space.
        if (!TextUtils.isEmpty(bean.getItemImageUrl())) {
            holder.binding.imvItemImage.setVisibility(View.VISIBLE);
            Utils.setImage(mContext, holder.binding.imvItemImage, bean.getItemImageUrl());
        } else {
            holder.binding.imvItemImage.setVisibility(View.GONE);
        }

        holder.binding.txtItemName.setText(bean.getName());
        holder.binding.txtType.setText(bean.getDescription());
        holder.binding.txtPrice.setText(mContext.getString(R.string.Rs) + "" + bean.getPrice());

        // Any value other than "Veg", compared without regard to case, gets the non-veg icon; an
        // empty value sets no icon.
        if (!TextUtils.isEmpty(bean.getVegOrNonVeg())) {
            if (bean.getVegOrNonVeg().equalsIgnoreCase("Veg")) {
                holder.binding.imvVegNonVeg.setImageResource(R.drawable.ic_veg);
            } else {
                holder.binding.imvVegNonVeg.setImageResource(R.drawable.ic_nonveg);
            }
        }

        if (bean.getCustomizationList() != null && bean.getCustomizationList().size() > 0) {
            holder.binding.txtCustomizable.setVisibility(View.VISIBLE);
        } else {
            holder.binding.txtCustomizable.setVisibility(View.GONE);
        }

        // A count of 0 shows the Add label; any higher count shows the plus/minus control with the
        // count. addOrRemoveItemProcess applies the same rule after a click.
        if (bean.getCount() == 0) {
            holder.binding.txtAdd.setVisibility(View.VISIBLE);
            holder.binding.llAddRemove.setVisibility(View.GONE);
        } else {
            holder.binding.txtAdd.setVisibility(View.GONE);
            holder.binding.llAddRemove.setVisibility(View.VISIBLE);

            int count = bean.getCount();
            holder.binding.txtQty.setText("" + count);
        }

        holder.binding.imvItemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = bean.getCount();

                // Customizable items are not counted here; the activity's bottom sheet receives
                // the same locator values plus this row's position.
                if (bean.getCustomizationList() != null &&
                        bean.getCustomizationList().size() > 0) {
                    ((AddItemsActi) mContext).showBottomSheet(isSubCategory, isCombos, categoryPosition,
                            subCategoryPosition, position);
                } else {
                    // Example: count 2 becomes 3 in the bean, the quantity text shows 3, and
                    // addItemCount receives 3.
                    bean.setCount(count + 1);

                    addOrRemoveItemProcess(count + 1, position, holder);

                    ((AddItemsActi) mContext).addItemCount(isSubCategory, isCombos, categoryPosition, subCategoryPosition,
                            position, count + 1);
                }
            }
        });

        holder.binding.imvItemRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getCustomizationList() != null &&
                        bean.getCustomizationList().size() > 0) {
                    // Customized entries cannot be decremented from this list; a dialog points the
                    // user to the cart instead.
                    Utils.retryAlertDialog(mContext, mContext.getString(R.string.app_name),
                            mContext.getString(R.string.please_go_to_cart_to_remove),
                            mContext.getString(R.string.Ok), "", null);
                } else {
                    int count = bean.getCount();

                    // The guard keeps the count from going below 0; at 1 a tap sets it to 0 and
                    // the row switches back to the Add label.
                    if (count > 0) {
                        bean.setCount(count - 1);

                        addOrRemoveItemProcess(count - 1, position, holder);

                        ((AddItemsActi) mContext).removeItemCount(isSubCategory, isCombos, categoryPosition, subCategoryPosition,
                                position, count - 1);
                    }
                }
            }
        });

        holder.binding.txtAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getCustomizationList() != null &&
                        bean.getCustomizationList().size() > 0) {
                    ((AddItemsActi) mContext).showBottomSheet(isSubCategory, isCombos, categoryPosition,
                            subCategoryPosition, position);
                } else {
                    // The Add label is visible only at count 0, so tapping it starts the count at
                    // 1.
                    bean.setCount(1);

                    addOrRemoveItemProcess(1, position, holder);

                    ((AddItemsActi) mContext).addItemCount(isSubCategory, isCombos, categoryPosition, subCategoryPosition,
                            position, 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Updates only this holder's views rather than notifying the adapter, so the row changes
     * without a rebind.
     */
    private void addOrRemoveItemProcess(int count, int position, MyViewHolder holder) {
        if (count == 0) {
            holder.binding.txtAdd.setVisibility(View.VISIBLE);
            holder.binding.llAddRemove.setVisibility(View.GONE);
        } else {
            holder.binding.txtAdd.setVisibility(View.GONE);
            holder.binding.llAddRemove.setVisibility(View.VISIBLE);
            holder.binding.txtQty.setText("" + count);
        }
    }

    /**
     * Returning the position makes every row its own view type, so a holder is reused only for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
