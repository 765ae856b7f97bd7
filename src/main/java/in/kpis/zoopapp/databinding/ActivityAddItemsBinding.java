/*
 * Maps the menu screen's layout to typed view fields and keeps its included toolbar binding in
 * step. The static tables tell mapBindings which view ids and which include go into which slot of
 * a 16-entry array. The constructor casts each slot to its field, so slot numbers in both places
 * must agree. Callers get an instance through an inflate or bind entry point. After that,
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass through to
 * the toolbar, whose field changes mark this binding dirty through onFieldChange.
 */
package in.kpis.zoopapp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.custome.ButtonViewRegular;
import in.kpis.zoopapp.custome.TextViewBold;
import in.kpis.zoopapp.custome.TextViewRegular;

/**
 * Binds the menu screen: search, category list, menu button, cart bar and the customization bottom
 * sheet, under the included toolbar.
 */
public class ActivityAddItemsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ButtonViewRegular btnAddItem;
    @NonNull
    public final ImageView imvCloseBS;
    @NonNull
    public final ImageView imvVegNonVegBS;
    @NonNull
    public final LinearLayout llBottomLayout;
    @NonNull
    public final LinearLayout llBottomSheet;
    @NonNull
    public final LinearLayout llMenu;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvAddItems;
    @NonNull
    public final RecyclerView rvBottomSheet;
    @NonNull
    public final SearchView searchView;
    /**
     * Marked nullable, yet invalidateAll, hasPendingBindings, setLifecycleOwner and
     * executeBindings use it without a check, so slot 1 must always hold a ToolbarBinding.
     */
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextViewRegular txtBottomPrice;
    @NonNull
    public final TextViewRegular txtItems;
    @NonNull
    public final TextViewRegular txtPrice;
    @NonNull
    public final TextViewBold txtTitleBS;
    @NonNull
    public final TextViewRegular txtWhichRestaurant;
    /**
     * Bit 0x1 marks a toolbar change and 0x2 a full rebind. The all-ones start keeps the binding
     * pending until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    static {
        // 16 slots: 0 is the root, 1 the included toolbar,
        // and 2 to 15 the views with ids; the count must match mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Tells mapBindings that the root (slot 0) holds one include of the toolbar layout, whose
        // binding goes in slot 1.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its array slot; renumbering one means changing the matching
        // cast index in the constructor too.
        sViewsWithIds.put(R.id.searchView, 2);
        sViewsWithIds.put(R.id.rvAddItems, 3);
        sViewsWithIds.put(R.id.llMenu, 4);
        sViewsWithIds.put(R.id.llBottomLayout, 5);
        sViewsWithIds.put(R.id.txtItems, 6);
        sViewsWithIds.put(R.id.txtPrice, 7);
        sViewsWithIds.put(R.id.txtWhichRestaurant, 8);
        sViewsWithIds.put(R.id.llBottomSheet, 9);
        sViewsWithIds.put(R.id.imvVegNonVegBS, 10);
        sViewsWithIds.put(R.id.txtTitleBS, 11);
        sViewsWithIds.put(R.id.imvCloseBS, 12);
        sViewsWithIds.put(R.id.rvBottomSheet, 13);
        sViewsWithIds.put(R.id.txtBottomPrice, 14);
        sViewsWithIds.put(R.id.btnAddItem, 15);
    }

    public ActivityAddItemsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the toolbar, handled as local field 0 in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // Each cast trusts the slot tables: if slot 15 held anything but a ButtonViewRegular,
        // construction would fail with a ClassCastException.
        this.btnAddItem = (ButtonViewRegular) bindings[15];
        this.imvCloseBS = (ImageView) bindings[12];
        this.imvVegNonVegBS = (ImageView) bindings[10];
        this.llBottomLayout = (LinearLayout) bindings[5];
        this.llBottomSheet = (LinearLayout) bindings[9];
        this.llMenu = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag checked in bind; setRootTag then keeps this binding.
        this.mboundView0.setTag(null);
        this.rvAddItems = (RecyclerView) bindings[3];
        this.rvBottomSheet = (RecyclerView) bindings[13];
        this.searchView = (SearchView) bindings[2];
        this.toolbar = (ToolbarBinding) bindings[1];
        // Registers this binding as the toolbar's container, so rebind requests from the toolbar
        // are routed through this binding.
        this.setContainedBinding(this.toolbar);
        this.txtBottomPrice = (TextViewRegular) bindings[14];
        this.txtItems = (TextViewRegular) bindings[6];
        this.txtPrice = (TextViewRegular) bindings[7];
        this.txtTitleBS = (TextViewBold) bindings[11];
        this.txtWhichRestaurant = (TextViewRegular) bindings[8];
        // Stores this binding as the root view's tag so the data binding library can find it from
        // the view later.
        setRootTag(root);
        // Must come after the toolbar assignment, because invalidateAll dereferences toolbar.
        invalidateAll();
    }

    @NonNull
    public static ActivityAddItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the parent and attach flag on to DataBindingUtil, so the root's layout parameters
        // come from that parent.
        return ActivityAddItemsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAddItemsBinding>inflate(inflater, R.layout.activity_add_items, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityAddItemsBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent supplies the root's layout parameters, then goes
        // straight to the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_add_items, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddItemsBinding bind(@NonNull View view) {
        return ActivityAddItemsBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddItemsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or foreign tag throws here instead of casting the wrong views.
        if (!"layout/activity_add_items_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddItemsBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than adds, since 0x2 already covers the toolbar change bit.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the toolbar before requesting the rebind, so its bindings are pending when
        // this binding's executeBindings hands off to it.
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
        // Checked outside the lock; a pending toolbar rebind counts as pending here even when this
        // binding's own flags are clear.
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
        // Gives the toolbar the same owner so both bindings follow one lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        // Any other id is not observed here and schedules no rebind.
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // Field id 0 is the library's id for a change to the whole object; any other field id
        // returns false and leaves the flags alone.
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
        // Reads and clears the flags in one locked step, so a change that arrives during this pass
        // sets fresh flags for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view here has a bound expression; only the toolbar's pending bindings run.
        executeBindingsOn(toolbar);
    }
}
