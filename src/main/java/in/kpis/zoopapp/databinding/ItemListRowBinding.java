/*
 * Wraps one inflated item_list_row view tree and exposes its twelve id-carrying child views as
 * typed public fields, so callers reach them without looking them up by id. Every static inflate
 * and bind path ends in the constructor, which accepts only a root still tagged
 * "layout/item_list_row_0". The constructor maps the tree into a 13-slot array and casts each slot
 * to its field, then marks the binding dirty. The dirty flag is the only mutable state. It is
 * shared by invalidateAll, hasPendingBindings and executeBindings, and none of them writes
 * anything to the views.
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
import android.widget.RelativeLayout;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.custome.ReadMoreTextView;
import in.kpis.zoopapp.custome.TextViewRegular;

public class ItemListRowBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imvItemAdd;
    @NonNull
    public final ImageView imvItemImage;
    @NonNull
    public final ImageView imvItemRemove;
    @NonNull
    public final ImageView imvVegNonVeg;
    @NonNull
    public final LinearLayout llAddRemove;
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextViewRegular txtAdd;
    @NonNull
    public final TextViewRegular txtCustomizable;
    @NonNull
    public final TextViewRegular txtItemName;
    @NonNull
    public final TextViewRegular txtPrice;
    @NonNull
    public final TextViewRegular txtQty;
    @NonNull
    public final ReadMoreTextView txtType;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for
        // the root, so numbering starts at 1. For example, R.id.txtPrice is given slot 12, and the
        // constructor reads bindings[12] back into txtPrice.
        sViewsWithIds = new SparseIntArray();
        ItemListRowBinding.sViewsWithIds.put(R.id.llHeader, 1);
        ItemListRowBinding.sViewsWithIds.put(R.id.imvItemImage, 2);
        ItemListRowBinding.sViewsWithIds.put(R.id.imvVegNonVeg, 3);
        ItemListRowBinding.sViewsWithIds.put(R.id.txtItemName, 4);
        ItemListRowBinding.sViewsWithIds.put(R.id.txtType, 5);
        ItemListRowBinding.sViewsWithIds.put(R.id.llAddRemove, 6);
        ItemListRowBinding.sViewsWithIds.put(R.id.imvItemRemove, 7);
        ItemListRowBinding.sViewsWithIds.put(R.id.txtQty, 8);
        ItemListRowBinding.sViewsWithIds.put(R.id.imvItemAdd, 9);
        ItemListRowBinding.sViewsWithIds.put(R.id.txtAdd, 10);
        ItemListRowBinding.sViewsWithIds.put(R.id.txtCustomizable, 11);
        ItemListRowBinding.sViewsWithIds.put(R.id.txtPrice, 12);
    }

    public ItemListRowBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The trailing 0 tells the base class this binding observes no local fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // -1 sets every bit, so the binding counts as pending from the moment it exists, even
        // before invalidateAll narrows the flags to 1.
        this.mDirtyFlags = -1L;
        // The size 13 is the root plus the 12 mapped ids. A listed id that is absent from the
        // inflated layout leaves its slot null. A view of a different type under a listed id fails
        // with ClassCastException in the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, ItemListRowBinding.sIncludes, ItemListRowBinding.sViewsWithIds);
        this.imvItemAdd = (ImageView) bindings[9];
        this.imvItemImage = (ImageView) bindings[2];
        this.imvItemRemove = (ImageView) bindings[7];
        this.imvVegNonVeg = (ImageView) bindings[3];
        this.llAddRemove = (LinearLayout) bindings[6];
        this.llHeader = (LinearLayout) bindings[1];
        this.rootView = (RelativeLayout) bindings[0];
        // Clearing the root tag removes the "layout/item_list_row_0" marker, so a later bind on
        // this same view no longer matches and throws.
        this.rootView.setTag(null);
        this.txtAdd = (TextViewRegular) bindings[10];
        this.txtCustomizable = (TextViewRegular) bindings[11];
        this.txtItemName = (TextViewRegular) bindings[4];
        this.txtPrice = (TextViewRegular) bindings[12];
        this.txtQty = (TextViewRegular) bindings[8];
        this.txtType = (ReadMoreTextView) bindings[5];
        // Records this binding on the root view, so the data binding library can find it again
        // from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock keeps this write from interleaving with the read-and-clear in
            // executeBindings; requestRebind then asks the library to run that pass.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 is the whole effect of this pass. It makes hasPendingBindings return
            // false, and no view is changed.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Reports success for any variableId without storing the value, so no variable ever
        // reaches the views.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @NonNull
    public static ItemListRowBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the library's default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemListRowBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The parent lets the inflater build layout params for the row root; attachToRoot decides
        // whether the row is also added to that parent.
        return DataBindingUtil.<ItemListRowBinding>inflate(inflater, R.layout.item_list_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemListRowBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemListRowBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the root's layout_ attributes get no params from a
        // parent; bind then checks the root's tag before the binding is built.
        return bind(inflater.inflate(R.layout.item_list_row, null, false), bindingComponent);
    }

    @NonNull
    public static ItemListRowBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemListRowBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The constant goes first, so a null tag simply fails the match instead of throwing
        // NullPointerException. For example, a root from list_group carries "layout/list_group_0",
        // fails here, and the RuntimeException below reports that tag.
        if ("layout/item_list_row_0".equals(view.getTag())) {
            return new ItemListRowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
