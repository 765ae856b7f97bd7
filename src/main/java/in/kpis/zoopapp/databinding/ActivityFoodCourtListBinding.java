/*
 * Binds the food court list layout and exposes its root LinearLayout, an included toolbar binding
 * and a RecyclerView as typed fields. Two static tables tell mapBindings which array slot each
 * view goes into. The constructor reads those slots, registers the toolbar as a child binding and
 * marks everything dirty. Dirty state is kept in mDirtyFlags and passed on to the toolbar so that
 * both rebind in one pass. The static inflate and bind methods are the entry points, and bind
 * rejects any view whose tag names a different layout.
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

public class ActivityFoodCourtListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView rvFoodCourt;
    @Nullable
    public final ToolbarBinding toolbar;
    /**
     * Bit 0 marks a toolbar change and bit 1 a full invalidation; the starting value -1 has every
     * bit set, so the first pass always counts as dirty.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityFoodCourtListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; the toolbar is watched as local field 0,
        // which is the id onFieldChange switches on.
        super(bindingComponent, root, 1);
        // Walks the view tree into 3 slots: slot 0 is the root, slot 1 the included toolbar and
        // slot 2 the RecyclerView found by its id.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout)bindings[0];
        // Drops the layout tag that bind checked, now that the root has been mapped.
        this.mboundView0.setTag(null);
        this.rvFoodCourt = (RecyclerView)bindings[2];
        this.toolbar = (ToolbarBinding)bindings[1];
        // Ties the toolbar to this binding so its rebinds and lifecycle follow this one.
        this.setContainedBinding(this.toolbar);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags with bit 1 alone; a pending bit 0 is dropped because a full
            // pass covers the toolbar anyway.
            this.mDirtyFlags = 2L;
        }

        // Cascades the invalidation so the toolbar rebinds in the same pass.
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags under the lock first, then asks the toolbar, because
            // its pending work also needs this binding to run.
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
        // Only field id 0, a change to the toolbar binding as a whole, is handled; any other id
        // returns false and requests no rebind.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                // ORs in bit 0, so flags of 2 become 3 when a toolbar change arrives before a full
                // pass has run.
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            // The flags are cleared under the lock before the work starts, so a change that
            // arrives during the pass sets fresh bits and causes another pass.
            this.mDirtyFlags = 0L;
        }

        // No view in this layout has expressions, so the only binding work is the toolbar's.
        executeBindingsOn(this.toolbar);
    }

    @NonNull
    public static ActivityFoodCourtListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFoodCourtListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil creates the binding from the layout id, and attachToRoot
        // decides whether the view is added to root.
        return DataBindingUtil.<ActivityFoodCourtListBinding>inflate(inflater, R.layout.activity_food_court_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFoodCourtListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFoodCourtListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds directly, so no parent layout params are applied.
        return bind(inflater.inflate(R.layout.activity_food_court_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFoodCourtListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFoodCourtListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout fails here with a RuntimeException rather than with a bad
        // cast in the constructor.
        if (!"layout/activity_food_court_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityFoodCourtListBinding(bindingComponent, view);
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables: the value is ignored and true is returned for every
        // id.
        return true;
    }

    static {
        // Sized to the same 3 slots that the constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root in slot 0 holds one include named toolbar, which is inflated from
        // R.layout.toolbar into slot 1.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // Maps the RecyclerView's id to slot 2, the slot the constructor casts to RecyclerView.
        sViewsWithIds.put(R.id.rvFoodCourt, 2);
    }
}
