/*
 * Binds one my_orders_list_row view tree and exposes its six id-carrying descendants, including an
 * inner card, an image, a progress bar and three text views, as typed fields. Every inflate
 * overload reaches bind or DataBindingUtil.inflate, and the constructor runs only for a root
 * tagged "layout/my_orders_list_row_0". Construction maps the tree into a 7-slot array, assigns
 * and casts each field, clears the root's tag, and requests one rebind. The dirty flag is the sole
 * mutable state, and no method here writes to the views.
 */
package in.kpis.zoopapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.custome.TextViewRegular;

public class MyOrdersListRowBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * A CardView distinct from the private root CardView: it sits at slot 1, while the root takes
     * slot 0.
     */
    @NonNull
    public final CardView cvOLR;
    @NonNull
    public final ImageView imvOLR;
    @NonNull
    private final CardView rootView;
    @NonNull
    public final ProgressBar pbOLR;
    @NonNull
    public final TextViewRegular txtAmountOL;
    @NonNull
    public final TextViewRegular txtDateOL;
    @NonNull
    public final TextViewRegular txtTitleOL;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Assigns slots 1 to 6 to the row's ids in the order mapBindings fills them. For example,
        // R.id.txtAmountOL maps to 6, and the constructor reads bindings[6] into txtAmountOL.
        sViewsWithIds = new SparseIntArray();
        MyOrdersListRowBinding.sViewsWithIds.put(R.id.cvOLR, 1);
        MyOrdersListRowBinding.sViewsWithIds.put(R.id.imvOLR, 2);
        MyOrdersListRowBinding.sViewsWithIds.put(R.id.pbOLR, 3);
        MyOrdersListRowBinding.sViewsWithIds.put(R.id.txtTitleOL, 4);
        MyOrdersListRowBinding.sViewsWithIds.put(R.id.txtDateOL, 5);
        MyOrdersListRowBinding.sViewsWithIds.put(R.id.txtAmountOL, 6);
    }

    public MyOrdersListRowBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // All bits set, so the binding already counts as pending before invalidateAll runs at the
        // end of construction.
        this.mDirtyFlags = -1L;
        // 7 slots hold the root and six ids; a listed id missing from the layout leaves null in
        // its slot, and a mismatched view type fails at the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, MyOrdersListRowBinding.sIncludes, MyOrdersListRowBinding.sViewsWithIds);
        this.cvOLR = (CardView) bindings[1];
        this.imvOLR = (ImageView) bindings[2];
        this.rootView = (CardView) bindings[0];
        // With the "layout/my_orders_list_row_0" tag gone from the root, calling bind again on the
        // same view fails the tag test and throws.
        this.rootView.setTag(null);
        this.pbOLR = (ProgressBar) bindings[3];
        this.txtAmountOL = (TextViewRegular) bindings[6];
        this.txtDateOL = (TextViewRegular) bindings[5];
        this.txtTitleOL = (TextViewRegular) bindings[4];
        // Attaches this binding to the root view so the library can retrieve it from that view
        // later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Guarded by this object's monitor, the same one executeBindings holds while it reads
            // and clears the flag; requestRebind then schedules that pass.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction, or from the latest invalidateAll, until
            // executeBindings resets the flag.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // Zeroing the flag ends the pending state; the progress bar, image and texts are left
            // as they are.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true whatever the id, and keeps no reference to the value passed.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed (the base was given 0), so this never asks for a rebind.
        return false;
    }

    @NonNull
    public static MyOrdersListRowBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyOrdersListRowBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Passing the parent lets the inflater derive layout params for the card; attachToRoot
        // decides whether the card is also added as a child.
        return DataBindingUtil.<MyOrdersListRowBinding>inflate(inflater, R.layout.my_orders_list_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MyOrdersListRowBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyOrdersListRowBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // With a null parent, the root's layout_ attributes yield no params; the inflated card
        // then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.my_orders_list_row, null, false), bindingComponent);
    }

    @NonNull
    public static MyOrdersListRowBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyOrdersListRowBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The literal is compared first, so a null tag fails the match without a
        // NullPointerException. A root from another layout, for example "layout/nav_menu_item_0",
        // also fails, and the exception message includes that tag.
        if ("layout/my_orders_list_row_0".equals(view.getTag())) {
            return new MyOrdersListRowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
