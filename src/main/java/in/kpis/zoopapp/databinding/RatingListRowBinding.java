/*
 * Gives typed access to the three views of rating_list_row: a LinearLayout row holding a
 * TextViewRegular label, a MaterialRatingBar and a CheckBox. inflate and bind create the row and
 * check its layout tag, and the constructor casts the mapped views into fields. The invalidate and
 * execute pair only manage a pending-rebind flag, so rating values and check state are read and
 * written through the fields.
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

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.custome.TextViewRegular;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class RatingListRowBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots follow the numbers given here; for example, R.id.cbRagingList is slot 3 and
        // becomes the CheckBox field, while slot 0 stays for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtItem, 1);
        sViewsWithIds.put(R.id.rbRatingList, 2);
        sViewsWithIds.put(R.id.cbRagingList, 3);
    }

    @NonNull
    public final CheckBox cbRagingList;
    @NonNull
    public final MaterialRatingBar rbRatingList;
    @NonNull
    public final TextViewRegular txtItem;
    /**
     * Starts at -1, every bit set, in the constructor before invalidateAll narrows it to 1; either
     * value counts as pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootView;

    public RatingListRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Four slots: the root and the three ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cbRagingList = (CheckBox) bindings[3];
        this.rootView = (LinearLayout) bindings[0];
        // The root LinearLayout loses its layout tag here, which makes a repeated bind on it
        // throw.
        this.rootView.setTag(null);
        this.rbRatingList = (MaterialRatingBar) bindings[2];
        this.txtItem = (TextViewRegular) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag and then calling requestRebind schedules executeBindings; this also
            // runs once from the constructor.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {

                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing to 0 under the lock is what makes hasPendingBindings return false until the
            // next invalidateAll.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RatingListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RatingListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RatingListRowBinding>inflate(inflater, R.layout.rating_list_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RatingListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RatingListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the result; bind throws a RuntimeException if the
        // inflated root lacks the rating_list_row tag.
        return bind(inflater.inflate(R.layout.rating_list_row, null, false), bindingComponent);
    }

    @NonNull
    public static RatingListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RatingListRowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // equals is called on the string literal, so a view with no tag reaches the throw instead
        // of failing with a NullPointerException.
        if ("layout/rating_list_row_0".equals(view.getTag())) {
            return new RatingListRowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
