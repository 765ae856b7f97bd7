/*
 * Wraps one inflated category_list_row, exposing its header text and its two RecyclerViews as
 * public final fields. bind checks the root's layout tag, then the constructor lets mapBindings
 * gather the views into a 4-slot array and casts them into fields. Nothing is bound by expression,
 * so the rebind cycle only raises and clears mDirtyFlags under synchronized(this), and callers set
 * the views' content directly.
 */
package in.kpis.zoopapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.custome.TextViewRegular;

/**
 * Holds the views of category_list_row: the category title and its item and sub-category lists.
 */
public class CategoryListRowBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers here are the indexes the constructor reads, e.g. rvSubCategory at 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the children take slots 1 to 3 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtHeader, 1);
        sViewsWithIds.put(R.id.rvItems, 2);
        sViewsWithIds.put(R.id.rvSubCategory, 3);
    }

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView rvItems;
    @NonNull
    public final RecyclerView rvSubCategory;
    @NonNull
    public final TextViewRegular txtHeader;
    /**
     * Nonzero means pending; it starts at -1, and invalidateAll sets it to 1.
     */
    private long mDirtyFlags;

    public CategoryListRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, so onFieldChange never leads to a rebind.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 4 is the highest slot (3) plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Slot 0 holds the layout root.
        this.rootView = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind checks.
        this.rootView.setTag(null);
        this.rvItems = (RecyclerView) bindings[2];
        this.rvSubCategory = (RecyclerView) bindings[3];
        this.txtHeader = (TextViewRegular) bindings[1];
        // Keeps this binding in the root's tag for DataBindingUtil.getBinding.
        setRootTag(root);
        // Queues the first executeBindings pass via requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // There is a single dirty bit; assigning 1 marks the whole row pending.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the lock shared with invalidateAll and executeBindings.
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
        // Snapshot and reset happen together under the lock, so an invalidateAll after the reset
        // leaves 1 pending for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CategoryListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the row is added to root as well as inflated.
        return DataBindingUtil.<CategoryListRowBinding>inflate(inflater, R.layout.category_list_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CategoryListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout params are not applied; bind then checks the
        // tag.
        return bind(inflater.inflate(R.layout.category_list_row, null, false), bindingComponent);
    }

    @NonNull
    public static CategoryListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryListRowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag throws below.
        if ("layout/category_list_row_0".equals(view.getTag())) {
            return new CategoryListRowBinding(bindingComponent, view);
        }
        // The thrown message carries the tag that was found, e.g. view:null.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and stores nothing.
        return true;
    }
}
