/*
 * Binds the order-tracking screen layout to typed fields for its views, with the included toolbar
 * held as a nested ToolbarBinding. A static id-to-slot table drives a single tree walk in the
 * constructor, and each public field is read from the resulting array. mDirtyFlags records
 * invalidations and toolbar changes. hasPendingBindings, executeBindings, invalidateAll and
 * setLifecycleOwner each also act on the toolbar, so the two bindings refresh together.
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

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.custome.ButtonViewRegular;
import in.kpis.zoopapp.custome.TextViewRegular;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ActivityOrderTrackingBinding extends ViewDataBinding {

    /**
     * The root at slot 0 includes "toolbar" into slot 1. The size 20 must equal the slot count
     * given to mapBindings below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns view ids to slots 2 to 19; together with the root and toolbar slots, that makes the
     * 20 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ButtonViewRegular btnRateNow;
    @NonNull
    public final ImageView imvRestaurantImage;
    @NonNull
    public final LinearLayout llDiscount;
    @NonNull
    public final LinearLayout llRating;
    @NonNull
    public final LinearLayout llServiceCharges;
    @NonNull
    public final LinearLayout llTax;
    @NonNull
    public final LinearLayout llWaitingCharges;
    @NonNull
    public final MaterialRatingBar rbRating;
    @NonNull
    public final RecyclerView rvOrderDetails;
    /**
     * A nested binding rather than a view. invalidateAll, hasPendingBindings and setLifecycleOwner
     * dereference it, so it must be set before they run.
     */
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextViewRegular txtAddress;
    @NonNull
    public final TextViewRegular txtBottomMsg;
    @NonNull
    public final TextViewRegular txtDiscount;
    @NonNull
    public final TextViewRegular txtRestaurantTitle;
    @NonNull
    public final TextViewRegular txtServiceCharges;
    @NonNull
    public final TextViewRegular txtSubTotal;
    @NonNull
    public final TextViewRegular txtTax;
    @NonNull
    public final TextViewRegular txtTotal;
    @NonNull
    public final TextViewRegular txtWaitingCharges;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 means the toolbar reported a change and 0x2 means a full invalidation. The initial
     * -1 has every bit set, so the binding is pending until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imvRestaurantImage, 2);
        sViewsWithIds.put(R.id.txtRestaurantTitle, 3);
        sViewsWithIds.put(R.id.txtAddress, 4);
        sViewsWithIds.put(R.id.rvOrderDetails, 5);
        sViewsWithIds.put(R.id.txtSubTotal, 6);
        sViewsWithIds.put(R.id.llDiscount, 7);
        sViewsWithIds.put(R.id.txtDiscount, 8);
        sViewsWithIds.put(R.id.llTax, 9);
        sViewsWithIds.put(R.id.txtTax, 10);
        sViewsWithIds.put(R.id.llServiceCharges, 11);
        sViewsWithIds.put(R.id.txtServiceCharges, 12);
        sViewsWithIds.put(R.id.llWaitingCharges, 13);
        sViewsWithIds.put(R.id.txtWaitingCharges, 14);
        sViewsWithIds.put(R.id.txtTotal, 15);
        sViewsWithIds.put(R.id.llRating, 16);
        sViewsWithIds.put(R.id.rbRating, 17);
        sViewsWithIds.put(R.id.btnRateNow, 18);
        sViewsWithIds.put(R.id.txtBottomMsg, 19);
    }

    public ActivityOrderTrackingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: the toolbar, at index 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Fills one array slot per mapped view in a single pass over the tree. For example,
        // R.id.txtBottomMsg goes to slot 19 and R.id.txtTotal to slot 15.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.btnRateNow = (ButtonViewRegular) bindings[18];
        this.imvRestaurantImage = (ImageView) bindings[2];
        this.llDiscount = (LinearLayout) bindings[7];
        this.llRating = (LinearLayout) bindings[16];
        this.llServiceCharges = (LinearLayout) bindings[11];
        this.llTax = (LinearLayout) bindings[9];
        this.llWaitingCharges = (LinearLayout) bindings[13];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag bind checked for; calling bind again on this root would then throw.
        this.mboundView0.setTag(null);
        this.rbRating = (MaterialRatingBar) bindings[17];
        this.rvOrderDetails = (RecyclerView) bindings[5];
        this.toolbar = (ToolbarBinding) bindings[1];
        // Makes the toolbar a contained binding, so its change notifications arrive at
        // onFieldChange.
        this.setContainedBinding(this.toolbar);
        this.txtAddress = (TextViewRegular) bindings[4];
        this.txtBottomMsg = (TextViewRegular) bindings[19];
        this.txtDiscount = (TextViewRegular) bindings[8];
        this.txtRestaurantTitle = (TextViewRegular) bindings[3];
        this.txtServiceCharges = (TextViewRegular) bindings[12];
        this.txtSubTotal = (TextViewRegular) bindings[6];
        this.txtTax = (TextViewRegular) bindings[10];
        this.txtTotal = (TextViewRegular) bindings[15];
        this.txtWaitingCharges = (TextViewRegular) bindings[14];
        setRootTag(root);
        // Kept last because it calls toolbar.invalidateAll, which needs the toolbar field already
        // assigned.
        invalidateAll();
    }

    public static ActivityOrderTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityOrderTrackingBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates by layout id and attaches to root only if attachToRoot is true.
        return DataBindingUtil.<ActivityOrderTrackingBinding>inflate(inflater, R.layout.activity_order_tracking, root, attachToRoot, bindingComponent);
    }

    public static ActivityOrderTrackingBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityOrderTrackingBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, then routes through bind, which applies the tag
        // check.
        return bind(inflater.inflate(R.layout.activity_order_tracking, null, false), bindingComponent);
    }

    public static ActivityOrderTrackingBinding bind(@NonNull View view) {
        return ActivityOrderTrackingBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderTrackingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root without this layout's tag, including one already bound here, whose tag
        // was nulled. The RuntimeException message shows the tag actually present.
        if (!"layout/activity_order_tracking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderTrackingBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x2 instead of OR-ing, so an earlier 0x1 is dropped; the
            // result is still nonzero and pending.
            mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so the next pass refreshes it.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags answer true at once. For example, after invalidateAll 0x2 returns true
            // before the toolbar is checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing; no variable feeds these views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding gets the same lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the toolbar; unknown ids return false, so no rebind is scheduled.
            case 0:
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Only toolbar field id 0 sets bit 0x1 and asks for a rebind; other field ids return
            // false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and resets the flags inside the lock, so updates made during this pass mark
        // the next one. For example, 0x3 is read and 0 is stored.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The pass consists only of executing the toolbar's pending bindings.
        executeBindingsOn(toolbar);
    }
}
