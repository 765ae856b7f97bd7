/*
 * Binds the my orders layout and exposes its RecyclerView, a no-items text view and an included
 * toolbar as typed fields. Static tables give mapBindings the slot for each view. The constructor
 * casts the slots, registers the toolbar as a child binding and requests the first pass. Dirty
 * bits in mDirtyFlags record only toolbar changes and full invalidations, and each binding pass is
 * handed on to the toolbar. The static inflate and bind methods create instances, and bind checks
 * the root's layout tag first.
 */
package in.kpis.zoopapp.databinding;

import android.arch.lifecycle.LifecycleOwner;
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

public class ActivityMyOrdersBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView rvOrders;
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextViewRegular txtNoItemsFound;
    /**
     * Bit 0 flags a toolbar change and bit 1 a full rebind; -1 means all bits are set before the
     * first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMyOrdersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Registers one observed local field, the toolbar as id 0.
        super(bindingComponent, root, 1);
        // Fills 4 slots: the root in 0, the toolbar include in 1, the RecyclerView in 2 and the
        // no-items text in 3.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout)bindings[0];
        // Removes the layout tag from the root after mapping.
        this.mboundView0.setTag(null);
        this.rvOrders = (RecyclerView)bindings[2];
        this.toolbar = (ToolbarBinding)bindings[1];
        // The toolbar becomes a child binding, rebound together with this one.
        this.setContainedBinding(this.toolbar);
        this.txtNoItemsFound = (TextViewRegular)bindings[3];
        this.setRootTag(root);
        // Marks all dirty so the first pass runs.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 alone replaces the flags; a pending toolbar bit is dropped because the full
            // pass handles it.
            this.mDirtyFlags = 2L;
        }

        // Cascades to the toolbar so it refreshes in the same pass.
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first; if they are clear, the toolbar's pending
            // state is returned.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.toolbar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public void setLifecycleOwner(@android.support.annotation.Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar follows the same lifecycle owner.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeToolbar((ToolbarBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // Only field id 0, a whole-object change of the toolbar, is acted on; other ids return
        // false and schedule nothing.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                // Adds bit 0, so 0 becomes 1, or 2 becomes 3 when a full pass is already pending.
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            // Flags are reset under the lock before the pass, so changes made during it set new
            // bits and trigger another pass.
            this.mDirtyFlags = 0L;
        }

        // The only binding work is the toolbar's, since this layout's views have no expressions.
        executeBindingsOn(this.toolbar);
    }

    @NonNull
    public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates and picks this class from the layout id;
        // attachToRoot controls whether the view is added.
        return DataBindingUtil.<ActivityMyOrdersBinding>inflate(inflater, R.layout.activity_my_orders, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds through the tag check below.
        return bind(inflater.inflate(R.layout.activity_my_orders, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyOrdersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyOrdersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout throws a RuntimeException here instead of failing on a slot
        // cast.
        if (!"layout/activity_my_orders_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityMyOrdersBinding(bindingComponent, view);
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared: the value is ignored and true is returned for every id.
        return true;
    }

    static {
        // 4 slots, the same count the constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The root (slot 0) includes R.layout.toolbar as toolbar into slot 1.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // The two ids map to slots 2 and 3, which the constructor casts to RecyclerView and
        // TextViewRegular.
        sViewsWithIds.put(R.id.rvOrders, 2);
        sViewsWithIds.put(R.id.txtNoItemsFound, 3);
    }
}
