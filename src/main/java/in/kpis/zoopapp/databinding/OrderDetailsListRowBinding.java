/*
 * Binds an order_details_list_row view tree whose layout registers no child ids, so the only view
 * held is the private LinearLayout root. The constructor is reached through the static inflate and
 * bind methods, and only when the root's tag is "layout/order_details_list_row_0". Construction
 * fills a one-slot array with the root, clears its tag, and requests a rebind. That rebind resets
 * the dirty flag and does nothing else.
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
import android.widget.LinearLayout;

import in.kpis.zoopapp.R;

public class OrderDetailsListRowBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootView;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Null here means mapBindings records no child views, only the root.
        sViewsWithIds = null;
    }

    public OrderDetailsListRowBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set, so a rebind is owed as soon as the object exists.
        this.mDirtyFlags = -1L;
        // One slot is enough because only the root, at index 0, is collected.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, OrderDetailsListRowBinding.sIncludes, OrderDetailsListRowBinding.sViewsWithIds);
        this.rootView = (LinearLayout) bindings[0];
        // Drops the "layout/order_details_list_row_0" marker, so binding the same root twice fails
        // the tag test.
        this.rootView.setTag(null);
        // Associates this binding with its root view so the library can retrieve it later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the monitor that executeBindings also locks, before requestRebind
            // schedules that pass.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings clears the flag, and true again after each invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // Clearing the flag is the entire pass; the row's views are not touched.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Claims success for any variable id but keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields exist, so this always declines to rebind.
        return false;
    }

    @NonNull
    public static OrderDetailsListRowBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderDetailsListRowBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The parent gives the LinearLayout root its layout params, and attachToRoot decides
        // whether the row is added to that parent.
        return DataBindingUtil.<OrderDetailsListRowBinding>inflate(inflater, R.layout.order_details_list_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OrderDetailsListRowBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderDetailsListRowBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // A null parent leaves the root's layout_ attributes without params; bind then checks the
        // tag.
        return bind(inflater.inflate(R.layout.order_details_list_row, null, false), bindingComponent);
    }

    @NonNull
    public static OrderDetailsListRowBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderDetailsListRowBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any other or null tag skips this branch, and the RuntimeException below reports the tag
        // found.
        if ("layout/order_details_list_row_0".equals(view.getTag())) {
            return new OrderDetailsListRowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
