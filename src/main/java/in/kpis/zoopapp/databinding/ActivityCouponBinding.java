/*
 * Wraps the inflated coupon layout so callers reach the code field, apply button, empty message,
 * coupon list and toolbar as fields. Static tables place each view in one of six slots for
 * mapBindings. The constructor casts them, adopts the toolbar as a child and schedules a first
 * pass through invalidateAll. These views take no bound values, so each pass clears the dirty
 * flags and runs the toolbar, which also receives invalidation, pending checks and the lifecycle
 * owner.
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
import in.kpis.zoopapp.custome.ButtonViewRegular;
import in.kpis.zoopapp.custome.EditTextViewRegular;
import in.kpis.zoopapp.custome.TextViewRegular;

/**
 * Binds the coupon screen: a code field with its apply button, the coupon list and the empty
 * message, under the included toolbar.
 */
public class ActivityCouponBinding extends ViewDataBinding {

    /**
     * The root in slot 0 includes the toolbar layout, which mapBindings turns into a
     * ToolbarBinding in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots by id: eTextCoupon 2, btnApplyCoupon 3, txtNoCouponCode 4, rvCoupons 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ButtonViewRegular btnApplyCoupon;
    @NonNull
    public final EditTextViewRegular eTextCoupon;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvCoupons;
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextViewRegular txtNoCouponCode;
    /**
     * Bit 0x1 marks a toolbar change and 0x2 a full rebind. The all-ones start keeps the binding
     * pending until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    static {
        // 6 slots: 0 is the root, 1 the included toolbar,
        // and 2 to 5 the views with ids; the count must match mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.eTextCoupon, 2);
        sViewsWithIds.put(R.id.btnApplyCoupon, 3);
        sViewsWithIds.put(R.id.txtNoCouponCode, 4);
        sViewsWithIds.put(R.id.rvCoupons, 5);
    }

    public ActivityCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 counts the observed local fields; the toolbar is number 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnApplyCoupon = (ButtonViewRegular) bindings[3];
        this.eTextCoupon = (EditTextViewRegular) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag checked in bind; setRootTag then keeps this binding.
        this.mboundView0.setTag(null);
        this.rvCoupons = (RecyclerView) bindings[5];
        this.toolbar = (ToolbarBinding) bindings[1];
        // Making the toolbar a child routes its changes to onFieldChange and runs its bindings
        // within this one's.
        this.setContainedBinding(this.toolbar);
        this.txtNoCouponCode = (TextViewRegular) bindings[4];
        // Tags the root with this binding; invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityCouponBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates R.layout.activity_coupon and creates this class for it; root and
     * attachToRoot act as in LayoutInflater.inflate.
     */
    @NonNull
    public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCouponBinding>inflate(inflater, R.layout.activity_coupon, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityCouponBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller attaches getRoot() itself.
     */
    @NonNull
    public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_coupon, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCouponBinding bind(@NonNull View view) {
        return ActivityCouponBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or foreign tag throws here instead of casting the wrong views.
        if (!"layout/activity_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCouponBinding(bindingComponent, view);
    }

    /**
     * Replaces the flags with 0x2 and invalidates the toolbar; requestRebind then schedules
     * executeBindings instead of running it at once.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * The toolbar is only asked when this binding's own flags are 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // The layout declares no variables; every id is accepted and ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the toolbar; every other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 counts. It ORs 0x1 into the flags, so a pending 0x2 becomes 0x3, and returns
     * true so the base class rebinds. Other ids return false.
     */
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Swaps the flags to 0 under the lock; a change during the pass marks them again for the next
     * one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // None of the coupon views takes a bound value, so only the toolbar's pending bindings
        // run.
        executeBindingsOn(toolbar);
    }
}
