/*
 * Wraps the sub-category row layout so callers get typed references to its header card, title,
 * description, up/down image and nested RecyclerView instead of looking views up by id. Each
 * inflate and bind overload ends in the constructor, which maps the view tree once and copies the
 * array slots into final fields. The dirty-flag methods share mDirtyFlags under the object's lock:
 * construction marks it dirty, and executeBindings clears it, since nothing else is bound.
 */
package in.kpis.zoopapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.custome.TextViewRegular;

public class SubCategoryListRowBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final CardView cvSubCatHeader;
    public final ImageView imvGroupUpDown;
    /**
     * Pending-change bits, read and written only inside synchronized blocks; non-zero means
     * bindings have not run since the last invalidation.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    public final RecyclerView rvSubCategory;
    public final TextViewRegular txtGroupDesc;
    public final TextView txtGroupTitle;

    static {
        sIncludes = null;
        // Maps view ids to array slots. Slot 0 is the root, so the ids start at 1 and mapBindings
        // below needs size 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvSubCatHeader, 1);
        sViewsWithIds.put(R.id.txtGroupTitle, 2);
        sViewsWithIds.put(R.id.txtGroupDesc, 3);
        sViewsWithIds.put(R.id.imvGroupUpDown, 4);
        sViewsWithIds.put(R.id.rvSubCategory, 5);
    }

    public static SubCategoryListRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SubCategoryListRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SubCategoryListRowBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container's layout params are applied before bind checks
        // the root tag.
        return bind(inflater.inflate(R.layout.sub_category_list_row, null, false), bindingComponent);
    }

    public static SubCategoryListRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SubCategoryListRowBinding>inflate(inflater, R.layout.sub_category_list_row, root, attachToRoot, bindingComponent);
    }

    public static SubCategoryListRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SubCategoryListRowBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's marker tag is accepted; any other tag, null included,
        // throws RuntimeException.
        if ("layout/sub_category_list_row_0".equals(view.getTag())) {
            return new SubCategoryListRowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public SubCategoryListRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The casts below depend on the slot numbers in sViewsWithIds, so changing one means
        // changing both.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cvSubCatHeader = (CardView) bindings[1];
        this.imvGroupUpDown = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag now that bind has checked it.
        this.mboundView0.setTag(null);
        this.rvSubCategory = (RecyclerView) bindings[5];
        this.txtGroupDesc = (TextViewRegular) bindings[3];
        this.txtGroupTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Single dirty bit; hasPendingBindings stays true until executeBindings resets it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, although nothing is stored.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // With no bound expressions, running bindings only clears the pending state.
            this.mDirtyFlags = 0;
        }
    }
}
