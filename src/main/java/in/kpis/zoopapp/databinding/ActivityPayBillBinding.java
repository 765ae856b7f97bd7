/*
 * Binds the pay-bill screen's layout to typed view fields and keeps two included sub-layouts, a
 * toolbar and a tip bottom sheet, in step with it. The constructor walks the inflated view tree
 * once through mapBindings, casts each slot of the resulting array to a field, and registers the
 * two included bindings as contained children. Every static inflate and bind helper ends in that
 * constructor, and bind refuses any view whose root tag does not name this layout. Dirty state
 * lives in mDirtyFlags under the instance lock. invalidateAll, the child change callbacks and
 * executeBindings set, test and clear it, and each pass forwards to both child bindings.
 */
package in.kpis.zoopapp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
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

public class ActivityPayBillBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-eight slots cover the whole array that mapBindings fills: 0 is the root, 1 the
        // inner LinearLayout, 2 and 3 the included bindings, and 4 through 27 the views listed in
        // sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // The toolbar layout is included under slot 1, the inner LinearLayout, and its binding
        // lands in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
        // The tip layout is included directly under the root at slot 0, and its binding lands in
        // slot 3, which the constructor reads as bottomSheet.
        sIncludes.setIncludes(0, 
            new String[] {"tip_layout"},
            new int[] {3},
            new int[] {R.layout.tip_layout});
        // Maps each view id to its slot, so a view found by id during the tree walk is stored at
        // that index; changing a number here means changing the matching cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imvCartHeader, 4);
        sViewsWithIds.put(R.id.txtRestaurantTitle, 5);
        sViewsWithIds.put(R.id.txtAddress, 6);
        sViewsWithIds.put(R.id.rvPayBill, 7);
        sViewsWithIds.put(R.id.llApplyCoupon, 8);
        sViewsWithIds.put(R.id.txtRemoveCoupon, 9);
        sViewsWithIds.put(R.id.txtSubTotal, 10);
        sViewsWithIds.put(R.id.llDiscount, 11);
        sViewsWithIds.put(R.id.txtDiscount, 12);
        sViewsWithIds.put(R.id.llTax, 13);
        sViewsWithIds.put(R.id.txtTax, 14);
        sViewsWithIds.put(R.id.llWTip, 15);
        sViewsWithIds.put(R.id.txtWTip, 16);
        sViewsWithIds.put(R.id.viewTip, 17);
        sViewsWithIds.put(R.id.llServiceCharges, 18);
        sViewsWithIds.put(R.id.txtServiceCharges, 19);
        sViewsWithIds.put(R.id.llWaitingCharges, 20);
        sViewsWithIds.put(R.id.txtWaitingCharges, 21);
        sViewsWithIds.put(R.id.txtTotal, 22);
        sViewsWithIds.put(R.id.btnPayBill, 23);
        sViewsWithIds.put(R.id.txtBottomMessage, 24);
        sViewsWithIds.put(R.id.llBottomSheet, 25);
        sViewsWithIds.put(R.id.txtPayAtRestaurant, 26);
        sViewsWithIds.put(R.id.txtPayWithZoop, 27);
    }
    @Nullable
    public final TipLayoutBinding bottomSheet;
    @NonNull
    public final ButtonViewRegular btnPayBill;
    @NonNull
    public final ImageView imvCartHeader;
    @NonNull
    public final LinearLayout llApplyCoupon;
    @NonNull
    public final LinearLayout llBottomSheet;
    @NonNull
    public final LinearLayout llDiscount;
    @NonNull
    public final LinearLayout llServiceCharges;
    @NonNull
    public final LinearLayout llTax;
    @NonNull
    public final LinearLayout llWTip;
    @NonNull
    public final LinearLayout llWaitingCharges;
    /**
     * The root and the inner LinearLayout are found by layout tag rather than by id, so they are
     * held privately with no public name.
     */
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final RecyclerView rvPayBill;
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextViewRegular txtAddress;
    @NonNull
    public final TextViewRegular txtBottomMessage;
    @NonNull
    public final TextViewRegular txtDiscount;
    @NonNull
    public final TextViewRegular txtPayAtRestaurant;
    @NonNull
    public final TextViewRegular txtPayWithZoop;
    @NonNull
    public final TextViewRegular txtRemoveCoupon;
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

    public ActivityPayBillBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument, 2, is the number of observed local fields, matching the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2);
        // Builds the 28-slot array in one pass over the tree; each cast below must agree with the
        // slot numbers set in the static block, or a ClassCastException follows.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.bottomSheet = (TipLayoutBinding) bindings[3];
        // Registering the included binding as contained makes it part of this binding's rebind
        // pass.
        setContainedBinding(this.bottomSheet);
        this.btnPayBill = (ButtonViewRegular) bindings[23];
        this.imvCartHeader = (ImageView) bindings[4];
        this.llApplyCoupon = (LinearLayout) bindings[8];
        this.llBottomSheet = (LinearLayout) bindings[25];
        this.llDiscount = (LinearLayout) bindings[11];
        this.llServiceCharges = (LinearLayout) bindings[18];
        this.llTax = (LinearLayout) bindings[13];
        this.llWTip = (LinearLayout) bindings[15];
        this.llWaitingCharges = (LinearLayout) bindings[20];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the tag that marked this view for lookup, since the field now holds the
        // reference; the same is done for slot 1 below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rvPayBill = (RecyclerView) bindings[7];
        this.toolbar = (ToolbarBinding) bindings[2];
        setContainedBinding(this.toolbar);
        this.txtAddress = (TextViewRegular) bindings[6];
        this.txtBottomMessage = (TextViewRegular) bindings[24];
        this.txtDiscount = (TextViewRegular) bindings[12];
        this.txtPayAtRestaurant = (TextViewRegular) bindings[26];
        this.txtPayWithZoop = (TextViewRegular) bindings[27];
        this.txtRemoveCoupon = (TextViewRegular) bindings[9];
        this.txtRestaurantTitle = (TextViewRegular) bindings[5];
        this.txtServiceCharges = (TextViewRegular) bindings[19];
        this.txtSubTotal = (TextViewRegular) bindings[10];
        this.txtTax = (TextViewRegular) bindings[14];
        this.txtTotal = (TextViewRegular) bindings[22];
        this.txtWTip = (TextViewRegular) bindings[16];
        this.txtWaitingCharges = (TextViewRegular) bindings[21];
        this.viewTip = (View) bindings[17];
        // Stores this binding as the root's tag so it can later be fetched from the view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so both included bindings run once
        // even if nothing else changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the whole-layout flag from the mapping below; plain assignment replaces
                // any bits set earlier.
                mDirtyFlags = 0x4L;
        }
        // The children hold their own flags, so each is invalidated separately; requestRebind then
        // schedules executeBindings rather than running it at once.
        toolbar.invalidateAll();
        bottomSheet.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or either child has any, checking its own flags under
     * the lock first; for example, flags of 0 with a dirty toolbar still give true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (bottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner down so both included bindings follow the same lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        bottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the bottom sheet and 1 the toolbar; any other id is reported as no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomSheet((TipLayoutBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomSheet(TipLayoutBinding BottomSheet, int fieldId) {
        // Only fieldId 0, a change to the included binding as a whole, sets the dirty bit; other
        // ids return false and leave the flags alone. Example: flags 0x4 become 0x5.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeBottomSheet, but sets bit 0x2 for the toolbar.
     */
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags in one locked step, so a change arriving during the pass is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so a pass only rebinds the two included
        // layouts, toolbar first.
        executeBindingsOn(toolbar);
        executeBindingsOn(bottomSheet);
    }
    /**
     * Starts with every bit set, though only bits 0x1, 0x2 and 0x4 carry meaning, as listed below.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomSheet
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static ActivityPayBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil; the four-argument form does the
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPayBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPayBillBinding>inflate(inflater, R.layout.activity_pay_bill, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPayBillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPayBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds the result, so the tag check in bind applies.
        return bind(inflater.inflate(R.layout.activity_pay_bill, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPayBillBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPayBillBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with no tag, gets a RuntimeException that names the
        // tag it had.
        if (!"layout/activity_pay_bill_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPayBillBinding(bindingComponent, view);
    }

    /**
     * No variables are declared, so the value is ignored and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
