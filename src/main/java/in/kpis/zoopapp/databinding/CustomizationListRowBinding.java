/*
 * Wraps an inflated customization_list_row tree and exposes its RadioButton and CheckBox as public
 * fields, so callers can choose, show and read one option control. Instances come from an inflate
 * overload or from bind, which first checks the root's layout tag. The constructor then pulls the
 * two controls out of the slot array built by mapBindings. It finishes by registering the binding
 * on the root and requesting a rebind. That rebind changes no view, because the class declares no
 * variables. It only zeroes the dirty flag that hasPendingBindings reads.
 */
package in.kpis.zoopapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import in.kpis.zoopapp.R;

/**
 * Holds the views of customization_list_row. Both controls start hidden; the adapter shows the
 * one that fits the group type.
 */
public class CustomizationListRowBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no bound sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The radio button takes slot 1 and the check box slot 2; the constructor indexes the array
     * with these numbers.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the children take slots 1 to 2 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rbCustomization, 1);
        sViewsWithIds.put(R.id.cbCustomization, 2);
    }

    @NonNull
    public final CheckBox cbCustomization;
    @NonNull
    public final RadioButton rbCustomization;
    @NonNull
    private final LinearLayout rootView;
    /**
     * A nonzero value means a rebind is still pending; access is synchronized on this object.
     */
    private long mDirtyFlags;

    public CustomizationListRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields are declared, so changes to outside data do not reach this binding.
        super(bindingComponent, root, 0);
        // Set to all ones here; invalidateAll below sets it to 1 before the constructor returns.
        this.mDirtyFlags = -1L;
        // 3 is the highest slot (2) plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Throws ClassCastException if the view at cbCustomization is not a CheckBox, for example
        // if the two ids were swapped in the layout.
        this.cbCustomization = (CheckBox) bindings[2];
        this.rbCustomization = (RadioButton) bindings[1];
        this.rootView = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind checks.
        this.rootView.setTag(null);
        // Stores this binding on the root so it can be fetched from the view.
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings is true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag under the lock keeps it from being wiped by a concurrent
            // executeBindings that has already read the old value.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only zero versus nonzero matters, because only one flag bit is ever set.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so this only clears the pending state.
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and zeroed in one locked block; the copied value has nothing to drive, since
            // there are no bound expressions.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CustomizationListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomizationListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil maps this layout id to this class; attachToRoot decides whether the row
        // joins the parent.
        return DataBindingUtil.<CustomizationListRowBinding>inflate(inflater, R.layout.customization_list_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CustomizationListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomizationListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates a detached row with no parent and checks its tag through bind.
        return bind(inflater.inflate(R.layout.customization_list_row, null, false), bindingComponent);
    }

    @NonNull
    public static CustomizationListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomizationListRowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag throws below.
        if ("layout/customization_list_row_0".equals(view.getTag())) {
            // The tag shows the view is a customization_list_row root, so the id lookup in the
            // constructor can proceed.
            return new CustomizationListRowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and stores nothing.
        return true;
    }
}
