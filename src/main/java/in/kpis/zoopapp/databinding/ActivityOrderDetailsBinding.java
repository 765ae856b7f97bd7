/*
 * Binds the order-details screen layout to typed view fields, so callers reach each view without
 * id lookups. A static table maps each view id to a slot in an object array, and the constructor
 * fills every public field from that array. The included toolbar layout is held as a nested
 * ToolbarBinding. mDirtyFlags is set by invalidateAll and by toolbar change callbacks, read by
 * hasPendingBindings, and cleared by executeBindings, which then hands the work on to the toolbar
 * binding.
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

public class ActivityOrderDetailsBinding extends ViewDataBinding {

    /**
     * Describes included layouts: the root at slot 0 includes the "toolbar" layout, whose binding
     * lands in slot 1. The size 22 must match the slot count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to array slots 2 to 21; with the root at 0 and the toolbar at 1, the
     * array needs 22 entries.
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
    public final LinearLayout llWTip;
    @NonNull
    public final LinearLayout llWaitingCharges;
    @NonNull
    public final MaterialRatingBar rbRating;
    @NonNull
    public final RecyclerView rvOrderDetails;
    /**
     * Held as a nested binding rather than a view. invalidateAll, hasPendingBindings and
     * setLifecycleOwner all call into it, so it must be assigned before any of them runs.
     */
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextViewRegular txtAddress;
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
    public final TextViewRegular txtWTip;
    @NonNull
    public final TextViewRegular txtWaitingCharges;
    @NonNull
    public final View viewTip;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a toolbar change and bit 0x2 a full invalidation. Starting at -1 sets every
     * bit, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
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
        sViewsWithIds.put(R.id.llWTip, 11);
        sViewsWithIds.put(R.id.txtWTip, 12);
        sViewsWithIds.put(R.id.viewTip, 13);
        sViewsWithIds.put(R.id.llServiceCharges, 14);
        sViewsWithIds.put(R.id.txtServiceCharges, 15);
        sViewsWithIds.put(R.id.llWaitingCharges, 16);
        sViewsWithIds.put(R.id.txtWaitingCharges, 17);
        sViewsWithIds.put(R.id.txtTotal, 18);
        sViewsWithIds.put(R.id.llRating, 19);
        sViewsWithIds.put(R.id.rbRating, 20);
        sViewsWithIds.put(R.id.btnRateNow, 21);
    }

    public ActivityOrderDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; the toolbar is that field, at index 0,
        // which onFieldChange switches on.
        super(bindingComponent, root, 1);
        // Walks the view tree from root and returns an array whose slots hold the view or included
        // binding mapped to them. For example, R.id.txtTotal lands in slot 18 and the toolbar
        // binding in slot 1.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.btnRateNow = (ButtonViewRegular) bindings[21];
        this.imvRestaurantImage = (ImageView) bindings[2];
        this.llDiscount = (LinearLayout) bindings[7];
        this.llRating = (LinearLayout) bindings[19];
        this.llServiceCharges = (LinearLayout) bindings[14];
        this.llTax = (LinearLayout) bindings[9];
        this.llWTip = (LinearLayout) bindings[11];
        this.llWaitingCharges = (LinearLayout) bindings[16];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag that bind required, so a later bind call on this same root fails
        // the tag check and throws.
        this.mboundView0.setTag(null);
        this.rbRating = (MaterialRatingBar) bindings[20];
        this.rvOrderDetails = (RecyclerView) bindings[5];
        this.toolbar = (ToolbarBinding) bindings[1];
        // Registers the toolbar as a contained binding, so its changes come back through
        // onFieldChange.
        this.setContainedBinding(this.toolbar);
        this.txtAddress = (TextViewRegular) bindings[4];
        this.txtDiscount = (TextViewRegular) bindings[8];
        this.txtRestaurantTitle = (TextViewRegular) bindings[3];
        this.txtServiceCharges = (TextViewRegular) bindings[15];
        this.txtSubTotal = (TextViewRegular) bindings[6];
        this.txtTax = (TextViewRegular) bindings[10];
        this.txtTotal = (TextViewRegular) bindings[18];
        this.txtWTip = (TextViewRegular) bindings[12];
        this.txtWaitingCharges = (TextViewRegular) bindings[17];
        this.viewTip = (View) bindings[13];
        setRootTag(root);
        // Runs last because it calls toolbar.invalidateAll; run before the toolbar field is
        // assigned, it would throw a NullPointerException.
        invalidateAll();
    }

    public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityOrderDetailsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with the layout id, attaching to root only when
        // attachToRoot is true.
        return DataBindingUtil.<ActivityOrderDetailsBinding>inflate(inflater, R.layout.activity_order_details, root, attachToRoot, bindingComponent);
    }

    public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityOrderDetailsBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is never attached, then passes through bind so the
        // root's tag is checked.
        return bind(inflater.inflate(R.layout.activity_order_details, null, false), bindingComponent);
    }

    public static ActivityOrderDetailsBinding bind(@NonNull View view) {
        return ActivityOrderDetailsBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or one this class
        // already bound (its tag is now null), fails here with a RuntimeException that names the
        // tag found.
        if (!"layout/activity_order_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderDetailsBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending toolbar bit 0x1 is replaced by 0x2; either
            // value keeps hasPendingBindings true.
            mDirtyFlags = 0x2L;
        }
        // Passes the invalidation down so the nested toolbar also rebinds on the next pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts. For example, 0x2 after invalidateAll reports true without asking
            // the toolbar.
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
        // Any variable id is accepted with true and nothing is stored, since no variable drives
        // these views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the toolbar binding observes with the same lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the toolbar binding registered in the constructor. Any other id
            // returns false, which requests no rebind.
            case 0:
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Only field id 0 reported by the toolbar sets bit 0x1 and returns true; other field
            // ids leave the flags untouched.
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
        // Reads and zeroes the flags under the lock, so a change arriving mid-pass sets fresh bits
        // for the next pass. For example, 0x3 is taken and mDirtyFlags becomes 0.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only binding work in this pass is running the toolbar's own pending bindings.
        executeBindingsOn(toolbar);
    }
}
