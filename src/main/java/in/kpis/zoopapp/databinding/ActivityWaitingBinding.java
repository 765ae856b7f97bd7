/*
 * Binds the waiting screen's layout: a RelativeLayout root with an included toolbar and twenty
 * id'd views. These cover restaurant details, a friends RecyclerView, count, allocated, deleted
 * and order-complete sections, a payment message and a complete button. The constructor resolves
 * all of them in one mapBindings pass into fixed slots, then forces a full invalidation.
 * invalidateAll, onFieldChange and executeBindings coordinate through the mDirtyFlags mask under a
 * lock on this object. Each rebind pass only clears that mask and runs the toolbar binding's
 * pending work.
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
import in.kpis.zoopapp.custome.ButtonViewRegular;
import in.kpis.zoopapp.custome.TextViewRegular;

public class ActivityWaitingBinding extends ViewDataBinding {
    /**
     * Holds the single toolbar include, mapped to slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lookup table from resource id to slot, covering slots 2 to 21.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ButtonViewRegular btnComplete;
    @NonNull
    public final ImageView imvDeleted;
    @NonNull
    public final ImageView imvRestaurant;
    @NonNull
    public final LinearLayout llAllocated;
    @NonNull
    public final LinearLayout llBottomLayout;
    @NonNull
    public final LinearLayout llCount;
    @NonNull
    public final LinearLayout llDeleted;
    @NonNull
    public final LinearLayout llOrderComplete;
    /**
     * Private root from slot 0; callers reach it through the base class's root view rather than
     * through a field.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView rvFriends;
    /**
     * Binding of the included toolbar; it is local field 0 for change tracking.
     */
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextViewRegular txtAddress;
    @NonNull
    public final TextViewRegular txtComplete;
    @NonNull
    public final TextViewRegular txtCount;
    @NonNull
    public final TextViewRegular txtDeletedHeading;
    @NonNull
    public final TextViewRegular txtDeletedMsg;
    @NonNull
    public final TextViewRegular txtFriends;
    @NonNull
    public final TextViewRegular txtOrderStatus;
    @NonNull
    public final TextViewRegular txtPaymentMessage;
    @NonNull
    public final TextViewRegular txtReminder;
    @NonNull
    public final TextViewRegular txtRestType;
    @NonNull
    public final TextViewRegular txtRestaurantName;
    /**
     * Pending-work bits: 2 for a full rebind, 1 for a toolbar change.
     */
    private long mDirtyFlags;

    static {
        // Twenty-two slots: the root, the toolbar and twenty id'd views.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of these puts, starting at 2: for example llBottomLayout
        // is 2, btnComplete 20 and txtPaymentMessage 21.
        sViewsWithIds.put(R.id.llBottomLayout, 2);
        sViewsWithIds.put(R.id.llOrderComplete, 3);
        sViewsWithIds.put(R.id.txtOrderStatus, 4);
        sViewsWithIds.put(R.id.txtComplete, 5);
        sViewsWithIds.put(R.id.txtReminder, 6);
        sViewsWithIds.put(R.id.imvRestaurant, 7);
        sViewsWithIds.put(R.id.txtRestaurantName, 8);
        sViewsWithIds.put(R.id.txtRestType, 9);
        sViewsWithIds.put(R.id.txtAddress, 10);
        sViewsWithIds.put(R.id.txtFriends, 11);
        sViewsWithIds.put(R.id.rvFriends, 12);
        sViewsWithIds.put(R.id.llCount, 13);
        sViewsWithIds.put(R.id.txtCount, 14);
        sViewsWithIds.put(R.id.llAllocated, 15);
        sViewsWithIds.put(R.id.llDeleted, 16);
        sViewsWithIds.put(R.id.imvDeleted, 17);
        sViewsWithIds.put(R.id.txtDeletedHeading, 18);
        sViewsWithIds.put(R.id.txtDeletedMsg, 19);
        sViewsWithIds.put(R.id.btnComplete, 20);
        sViewsWithIds.put(R.id.txtPaymentMessage, 21);
    }

    public ActivityWaitingBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 1 is the count of observed local fields, the toolbar being the only one.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // One tree walk fills all 22 slots; the assignments below read them by index, in
        // field-name order rather than slot order.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, ActivityWaitingBinding.sIncludes, ActivityWaitingBinding.sViewsWithIds);
        // Slot 20 is the one mapped for R.id.btnComplete above; a slot number has to change in
        // both places together.
        this.btnComplete = (ButtonViewRegular)bindings[20];
        this.imvDeleted = (ImageView)bindings[17];
        this.imvRestaurant = (ImageView)bindings[7];
        this.llAllocated = (LinearLayout)bindings[15];
        this.llBottomLayout = (LinearLayout)bindings[2];
        this.llCount = (LinearLayout)bindings[13];
        this.llDeleted = (LinearLayout)bindings[16];
        this.llOrderComplete = (LinearLayout)bindings[3];
        this.mboundView0 = (RelativeLayout)bindings[0];
        // The root's tag is cleared after the mapping walk has used it.
        this.mboundView0.setTag(null);
        this.rvFriends = (RecyclerView)bindings[12];
        this.toolbar = (ToolbarBinding)bindings[1];
        // Routes toolbar change notifications into onFieldChange.
        this.setContainedBinding(this.toolbar);
        this.txtAddress = (TextViewRegular)bindings[10];
        this.txtComplete = (TextViewRegular)bindings[5];
        this.txtCount = (TextViewRegular)bindings[14];
        this.txtDeletedHeading = (TextViewRegular)bindings[18];
        this.txtDeletedMsg = (TextViewRegular)bindings[19];
        this.txtFriends = (TextViewRegular)bindings[11];
        this.txtOrderStatus = (TextViewRegular)bindings[4];
        this.txtPaymentMessage = (TextViewRegular)bindings[21];
        this.txtReminder = (TextViewRegular)bindings[6];
        this.txtRestType = (TextViewRegular)bindings[9];
        this.txtRestaurantName = (TextViewRegular)bindings[8];
        this.setRootTag(root);
        // Sets the mask to 2 and requests a rebind before the binding is handed out.
        this.invalidateAll();
    }

    public static ActivityWaitingBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWaitingBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // A mismatched or missing tag throws instead of returning a binding.
        if ("layout/activity_waiting_0".equals(view.getTag())) {
            return new ActivityWaitingBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ActivityWaitingBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWaitingBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflated detached from any parent, then checked by bind.
        return bind(layoutInflater.inflate(R.layout.activity_waiting, null, false), dataBindingComponent);
    }

    public static ActivityWaitingBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWaitingBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil handles attaching to viewGroup when attachToRoot asks for it.
        return DataBindingUtil.<ActivityWaitingBinding>inflate(layoutInflater, R.layout.activity_waiting, viewGroup, attachToRoot, dataBindingComponent);
    }

    protected void executeBindings() {
        synchronized (this) {
            // The mask is snapshotted and reset in one locked step.
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only the nested toolbar binding has work to run.
        this.executeBindingsOn(this.toolbar);
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own pending bits are checked first; if there are none, the toolbar's
            // answer decides.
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
            // Only the toolbar is registered, under index 0.
            case 0: {
                return this.onChangeToolbar((ToolbarBinding)object, fieldId);
            }
        }
    }

    private boolean onChangeToolbar(final ToolbarBinding toolbar, final int fieldId) {
        // Example: after invalidateAll the mask is 2, and a toolbar change with id 0 makes it 3;
        // any other id leaves it at 2 and returns false.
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
        // The toolbar follows the same LifecycleOwner as this binding.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // No variables are kept; every call returns true.
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            // The mask is replaced, not combined with its old bits.
            this.mDirtyFlags = 2L;
        }
        // The toolbar is invalidated first so that its own pass also runs in full, then a rebind
        // is requested.
        this.toolbar.invalidateAll();
        this.requestRebind();
    }
}
