/*
 * Binds the restaurant-detail layout. It takes an inflated root, resolves its id'd children and
 * one included toolbar binding into fixed slots, and exposes them as final fields. The static
 * tables below drive the single mapBindings call in the constructor. After that, invalidateAll,
 * onFieldChange and executeBindings share the mDirtyFlags bit mask under a lock on this object. A
 * rebind pass only clears that mask and runs the toolbar binding's pending work, because
 * setVariable stores nothing. Every bind and inflate entry point ends in a tag check on the root
 * or in DataBindingUtil.inflate.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.custome.TextViewRegular;

public class ActivityRestDetialBinding extends ViewDataBinding {
    /**
     * Says which included layout sits in which slot; it is filled once in the static block below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each child's resource id to its slot index in the array that mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imvRestaurant;
    @NonNull
    public final LinearLayout llViewMenu;
    /**
     * Root RelativeLayout from slot 0, kept private; its layout tag is cleared once mapping is
     * done.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView rvCoupons;
    @NonNull
    public final RecyclerView rvFriends;
    /**
     * Binding of the included toolbar layout from slot 1, registered as local field 0 so that its
     * changes reach onFieldChange.
     */
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextViewRegular txtAddress;
    @NonNull
    public final TextViewRegular txtApproximateCost;
    @NonNull
    public final TextViewRegular txtFriends;
    @NonNull
    public final TextViewRegular txtNoCouponCode;
    @NonNull
    public final TextViewRegular txtRestType;
    @NonNull
    public final TextViewRegular txtRestaurantName;
    @NonNull
    public final TextViewRegular txtServiceCharges;
    /**
     * Bit mask of pending work: value 2 forces a full rebind, value 1 records a toolbar change,
     * and 0 means nothing is pending.
     */
    private long mDirtyFlags;

    static {
        // Thirteen slots: the root at 0, the toolbar include at 1 and the eleven id'd views at 2
        // to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The view in slot 0 holds one include tagged "toolbar", which is placed in slot 1 and
        // inflated from R.layout.toolbar.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imvRestaurant, 2);
        sViewsWithIds.put(R.id.txtRestaurantName, 3);
        sViewsWithIds.put(R.id.txtRestType, 4);
        sViewsWithIds.put(R.id.txtServiceCharges, 5);
        sViewsWithIds.put(R.id.txtApproximateCost, 6);
        sViewsWithIds.put(R.id.txtAddress, 7);
        sViewsWithIds.put(R.id.txtFriends, 8);
        sViewsWithIds.put(R.id.rvFriends, 9);
        sViewsWithIds.put(R.id.rvCoupons, 10);
        sViewsWithIds.put(R.id.txtNoCouponCode, 11);
        sViewsWithIds.put(R.id.llViewMenu, 12);
    }

    public ActivityRestDetialBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 1 tells the base class that this binding observes one local field, the toolbar
        // binding.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // One walk of the view tree returns an array indexed by the slot numbers above; each cast
        // below relies on the layout keeping that view type at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, ActivityRestDetialBinding.sIncludes, ActivityRestDetialBinding.sViewsWithIds);
        this.imvRestaurant = (ImageView)bindings[2];
        this.llViewMenu = (LinearLayout)bindings[12];
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Clears the layout tag that bind already checked; setRootTag below then ties the root to
        // this binding.
        this.mboundView0.setTag(null);
        this.rvCoupons = (RecyclerView)bindings[10];
        this.rvFriends = (RecyclerView)bindings[9];
        this.toolbar = (ToolbarBinding)bindings[1];
        // Lets the toolbar binding notify this one through onFieldChange with local id 0.
        this.setContainedBinding(this.toolbar);
        this.txtAddress = (TextViewRegular)bindings[7];
        this.txtApproximateCost = (TextViewRegular)bindings[6];
        this.txtFriends = (TextViewRegular)bindings[8];
        this.txtNoCouponCode = (TextViewRegular)bindings[11];
        this.txtRestType = (TextViewRegular)bindings[4];
        this.txtRestaurantName = (TextViewRegular)bindings[3];
        this.txtServiceCharges = (TextViewRegular)bindings[5];
        this.setRootTag(root);
        // Replaces the -1 starting mask with 2 and schedules the first rebind before the binding
        // is returned.
        this.invalidateAll();
    }

    public static ActivityRestDetialBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRestDetialBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Only a root whose tag equals this string is accepted; a null tag, or the root of another
        // layout, throws.
        if ("layout/activity_rest_detial_0".equals(view.getTag())) {
            return new ActivityRestDetialBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ActivityRestDetialBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRestDetialBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and the
        // caller must add it.
        return bind(layoutInflater.inflate(R.layout.activity_rest_detial, null, false), dataBindingComponent);
    }

    public static ActivityRestDetialBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRestDetialBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.<ActivityRestDetialBinding>inflate(layoutInflater, R.layout.activity_rest_detial, viewGroup, attachToRoot, dataBindingComponent);
    }

    protected void executeBindings() {
        // Reads and zeroes the mask in one locked step, so a toolbar bit set after the reset stays
        // for the next pass.
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // This binding updates none of its own views; the pass only runs the toolbar binding's
        // pending work.
        this.executeBindingsOn(this.toolbar);
    }

    /**
     * Pending work exists if this mask is non-zero or if the toolbar binding still has some.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            // Local field 0 is the toolbar, the only field registered.
            case 0: {
                return this.onChangeToolbar((ToolbarBinding)object, fieldId);
            }
        }
    }

    private boolean onChangeToolbar(final ToolbarBinding toolbar, final int fieldId) {
        // Only field id 0 sets bit 1 and returns true; any other id leaves the mask unchanged and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the toolbar follows the same lifecycle as this binding.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Accepts any id and value, stores nothing and reports true.
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending toolbar bit is dropped: a mask of 3 becomes 2,
            // which still forces a full rebind.
            this.mDirtyFlags = 2L;
        }
        // Invalidates the toolbar as well; requestRebind then schedules executeBindings.
        this.toolbar.invalidateAll();
        this.requestRebind();
    }
}
