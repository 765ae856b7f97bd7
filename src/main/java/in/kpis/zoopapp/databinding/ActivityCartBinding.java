/*
 * Turns an inflated activity_cart view tree into typed view fields and hands all binding work to
 * the included toolbar binding, since none of its own views carries an expression. Two static
 * tables give every view a slot, and the constructor reads its fields out of the array that
 * mapBindings fills from them. The inflate and bind overloads all end in that constructor.
 * invalidateAll and onChangeToolbar set bits in mDirtyFlags under a lock, and executeBindings
 * takes and clears those bits before running the toolbar's pending bindings.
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

/**
 * Binds the cart screen: outlet header, the order, pending and accepted lists, the total and the
 * bottom actions, under the included toolbar.
 */
public class ActivityCartBinding extends ViewDataBinding {

    /**
     * Describes the layouts included inside each parent slot; only the root at slot 0 has one
     * here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ButtonViewRegular btnGenerateBill;
    @NonNull
    public final ButtonViewRegular btnGoToMenu;
    @NonNull
    public final ButtonViewRegular btnGoToScan;
    @NonNull
    public final ButtonViewRegular btnPlaceOrder;
    @NonNull
    public final ButtonViewRegular btnProceed;
    @NonNull
    public final LinearLayout cartLayout;
    @NonNull
    public final ImageView imvCartHeader;
    @NonNull
    public final LinearLayout llPlaceOrder;
    @NonNull
    public final LinearLayout llShowScanQR;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvAccepted;
    @NonNull
    public final RecyclerView rvOrder;
    @NonNull
    public final RecyclerView rvPending;
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextViewRegular txtAddress;
    @NonNull
    public final TextViewRegular txtCartTotal;
    @NonNull
    public final TextViewRegular txtNoItemsFound;
    @NonNull
    public final TextViewRegular txtRestaurantTitle;
    /**
     * Bit 0x1 marks a toolbar change and 0x2 a full rebind. The all-ones start keeps the binding
     * pending until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    static {
        // 18 slots: 0 is the root, 1 the included toolbar,
        // and 2 to 17 the views with ids; the count must match mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Inside slot 0, the include tagged toolbar goes to slot 1 and is inflated from
        // R.layout.toolbar; the three arrays run in parallel, one entry per include.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // Each new view id needs its own slot, and the count given to IncludedLayouts and
        // mapBindings must grow with it.
        sViewsWithIds.put(R.id.txtNoItemsFound, 2);
        sViewsWithIds.put(R.id.cartLayout, 3);
        sViewsWithIds.put(R.id.imvCartHeader, 4);
        sViewsWithIds.put(R.id.txtRestaurantTitle, 5);
        sViewsWithIds.put(R.id.txtAddress, 6);
        sViewsWithIds.put(R.id.rvOrder, 7);
        sViewsWithIds.put(R.id.rvPending, 8);
        sViewsWithIds.put(R.id.rvAccepted, 9);
        sViewsWithIds.put(R.id.txtCartTotal, 10);
        sViewsWithIds.put(R.id.btnProceed, 11);
        sViewsWithIds.put(R.id.llPlaceOrder, 12);
        sViewsWithIds.put(R.id.btnPlaceOrder, 13);
        sViewsWithIds.put(R.id.btnGoToMenu, 14);
        sViewsWithIds.put(R.id.btnGenerateBill, 15);
        sViewsWithIds.put(R.id.llShowScanQR, 16);
        sViewsWithIds.put(R.id.btnGoToScan, 17);
    }

    public ActivityCartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the toolbar, handled as local field 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Walks root and fills 18 entries: slot 0 is root itself, slot 1 the toolbar binding, and
        // each id above at its mapped index, so bindings[15] is btnGenerateBill.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btnGenerateBill = (ButtonViewRegular) bindings[15];
        this.btnGoToMenu = (ButtonViewRegular) bindings[14];
        this.btnGoToScan = (ButtonViewRegular) bindings[17];
        this.btnPlaceOrder = (ButtonViewRegular) bindings[13];
        this.btnProceed = (ButtonViewRegular) bindings[11];
        this.cartLayout = (LinearLayout) bindings[3];
        this.imvCartHeader = (ImageView) bindings[4];
        this.llPlaceOrder = (LinearLayout) bindings[12];
        this.llShowScanQR = (LinearLayout) bindings[16];
        // If the root element of activity_cart is not a LinearLayout, this cast throws
        // ClassCastException.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag checked in bind; setRootTag then keeps this binding.
        this.mboundView0.setTag(null);
        this.rvAccepted = (RecyclerView) bindings[9];
        this.rvOrder = (RecyclerView) bindings[7];
        this.rvPending = (RecyclerView) bindings[8];
        this.toolbar = (ToolbarBinding) bindings[1];
        // Makes this binding the toolbar's container, so the toolbar is rebound through this one.
        this.setContainedBinding(this.toolbar);
        this.txtAddress = (TextViewRegular) bindings[6];
        this.txtCartTotal = (TextViewRegular) bindings[10];
        this.txtNoItemsFound = (TextViewRegular) bindings[2];
        this.txtRestaurantTitle = (TextViewRegular) bindings[5];
        setRootTag(root);
        // Must come after the toolbar assignment, because invalidateAll dereferences toolbar.
        invalidateAll();
    }

    @NonNull
    public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityCartBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return DataBindingUtil.<ActivityCartBinding>inflate(inflater, R.layout.activity_cart, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityCartBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root element's layout parameters are not resolved
        // against one, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_cart, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCartBinding bind(@NonNull View view) {
        return ActivityCartBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or foreign tag throws here instead of casting the wrong views.
        if (!"layout/activity_cart_0".equals(view.getTag())) {
            // The message shows the tag actually found, which prints as null when the view has
            // none.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCartBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so a pending toolbar bit is replaced: flags 0x1 become
            // 0x2, which is still non-zero and still pending.
            mDirtyFlags = 0x2L;
        }
        // Marks the toolbar dirty too, so the next pass rebinds it even when its own state has not
        // changed.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released; pending work in the toolbar keeps this binding
        // pending even when mDirtyFlags is 0.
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
        // Passes the same owner down so the included toolbar observes under the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id returns false and schedules
        // no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // Field id 0 is the data binding id for a change to all properties. Other field ids leave
        // the flags untouched and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the lock, so a change that arrives while
        // bindings run sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view here has a bound expression; only the toolbar's pending bindings run.
        executeBindingsOn(toolbar);
    }
}
