/*
 * Wraps one inflated cart_list_row so code can reach its thirteen id-bearing views through public
 * final fields. bind checks the root's layout tag and calls the constructor. The constructor has
 * mapBindings collect the views into a 14-slot array and casts each slot into its field. With no
 * variables and no observed fields, the rebind cycle only sets and clears mDirtyFlags under
 * synchronized(this), and all view content is written directly by whoever holds the binding.
 */
package in.kpis.zoopapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nex3z.flowlayout.FlowLayout;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.custome.TextViewRegular;

/**
 * Holds the views of cart_list_row, shared by the cart lists (CartAdapter) and the past-order
 * items (OrderDetailAdapter). No variables are bound.
 */
public class CartListRowBinding extends ViewDataBinding {

    /**
     * Stays null because the layout has no include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to a slot; each number is the index the constructor reads, e.g. txtAmount
     * at 13.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the children take slots 1 to 13 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtCartStatusTitle, 1);
        sViewsWithIds.put(R.id.llItem, 2);
        sViewsWithIds.put(R.id.txtItemName, 3);
        sViewsWithIds.put(R.id.txtStatus, 4);
        sViewsWithIds.put(R.id.txtType, 5);
        sViewsWithIds.put(R.id.flowLayout, 6);
        sViewsWithIds.put(R.id.txtPrice, 7);
        sViewsWithIds.put(R.id.llAddRemove, 8);
        sViewsWithIds.put(R.id.imvItemRemove, 9);
        sViewsWithIds.put(R.id.txtQty, 10);
        sViewsWithIds.put(R.id.imvItemAdd, 11);
        sViewsWithIds.put(R.id.txtOnlyQty, 12);
        sViewsWithIds.put(R.id.txtAmount, 13);
    }

    @NonNull
    public final FlowLayout flowLayout;
    @NonNull
    public final ImageView imvItemAdd;
    @NonNull
    public final ImageView imvItemRemove;
    @NonNull
    public final LinearLayout llAddRemove;
    @NonNull
    public final LinearLayout llItem;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextViewRegular txtAmount;
    @NonNull
    public final TextViewRegular txtCartStatusTitle;
    @NonNull
    public final TextViewRegular txtItemName;
    @NonNull
    public final TextViewRegular txtOnlyQty;
    @NonNull
    public final TextViewRegular txtPrice;
    @NonNull
    public final TextViewRegular txtQty;
    @NonNull
    public final TextViewRegular txtStatus;
    @NonNull
    public final TextViewRegular txtType;
    /**
     * Nonzero means a rebind is pending; after construction only the value 1 from invalidateAll is
     * ever set.
     */
    private long mDirtyFlags;

    public CartListRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 says this binding observes no local fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        // All bits set keep hasPendingBindings true from here until executeBindings clears them.
        this.mDirtyFlags = -1L;
        // 14 is the highest slot (13) plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.flowLayout = (FlowLayout) bindings[6];
        this.imvItemAdd = (ImageView) bindings[11];
        this.imvItemRemove = (ImageView) bindings[9];
        this.llAddRemove = (LinearLayout) bindings[8];
        this.llItem = (LinearLayout) bindings[2];
        // Slot 0 holds the layout root, which is never listed in sViewsWithIds.
        this.rootView = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind checks.
        this.rootView.setTag(null);
        this.txtAmount = (TextViewRegular) bindings[13];
        this.txtCartStatusTitle = (TextViewRegular) bindings[1];
        this.txtItemName = (TextViewRegular) bindings[3];
        this.txtOnlyQty = (TextViewRegular) bindings[12];
        this.txtPrice = (TextViewRegular) bindings[7];
        this.txtQty = (TextViewRegular) bindings[10];
        this.txtStatus = (TextViewRegular) bindings[4];
        this.txtType = (TextViewRegular) bindings[5];
        // Saves this binding in the root's tag so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Schedules the first executeBindings pass, which clears the pending state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough: there is only one dirty bit, so the earlier value does
            // not matter.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use, so it sees their
        // latest write.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so this only clears the pending state.
        long dirtyFlags = 0;
        // Reset under the lock, so a concurrent invalidateAll is either cleared here or left for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CartListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Chains to the four-argument overload with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CartListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated row is also added to root.
        return DataBindingUtil.<CartListRowBinding>inflate(inflater, R.layout.cart_list_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CartListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CartListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind to check the layout tag.
        return bind(inflater.inflate(R.layout.cart_list_row, null, false), bindingComponent);
    }

    @NonNull
    public static CartListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CartListRowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag throws below.
        if ("layout/cart_list_row_0".equals(view.getTag())) {
            return new CartListRowBinding(bindingComponent, view);
        }
        // The message includes whatever tag was found, e.g. view:null.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change can ever trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and stores nothing.
        return true;
    }
}
