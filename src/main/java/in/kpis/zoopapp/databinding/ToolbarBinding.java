/*
 * Binds the toolbar layout to typed fields for its title text, circular logo, cart, waiter and
 * comment icons, and edit text, with the Toolbar itself kept private as the root. Factories either
 * inflate R.layout.toolbar or wrap a view that is already inflated, and bind refuses any root not
 * tagged for this layout. The constructor maps seven slots, stores the binding on the root and
 * marks it dirty. Later invalidations set the same mark, and executeBindings clears it without
 * pushing values into the views.
 */
package in.kpis.zoopapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.custome.CircleImageView;
import in.kpis.zoopapp.custome.TextViewRegular;

public class ToolbarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final TextViewRegular activityTitle;
    private long mDirtyFlags;
    /**
     * Root Toolbar from slot 0; callers reach its children through the public fields.
     */
    @NonNull
    private final Toolbar mboundView0;
    public final ImageView toolbarCart;
    public final ImageView toolbarComment;
    public final TextViewRegular toolbarEdit;
    public final CircleImageView toolbarLogo;
    public final ImageView toolbarWaiter;

    static {
        sIncludes = null;
        // toolbar_logo keeps its underscore id while the field is toolbarLogo; the slot number,
        // not the name, links them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activityTitle, 1);
        sViewsWithIds.put(R.id.toolbar_logo, 2);
        sViewsWithIds.put(R.id.toolbarCart, 3);
        sViewsWithIds.put(R.id.toolbarWaiter, 4);
        sViewsWithIds.put(R.id.toolbarComment, 5);
        sViewsWithIds.put(R.id.toolbarEdit, 6);
    }

    public static ToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent means the root is inflated standalone and not attached, so the caller adds
        // it to a container itself.
        return bind(inflater.inflate(R.layout.toolbar, null, false), bindingComponent);
    }

    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ToolbarBinding>inflate(inflater, R.layout.toolbar, root, attachToRoot, bindingComponent);
    }

    public static ToolbarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or missing tag ends in a RuntimeException whose message includes the tag
        // seen.
        if ("layout/toolbar_0".equals(view.getTag())) {
            return new ToolbarBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Six ids plus the root give the seven slots, and each cast below must match the view type
        // at that slot in the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.activityTitle = (TextViewRegular) bindings[1];
        this.mboundView0 = (Toolbar) bindings[0];
        // Drops the marker tag once bind has checked it.
        this.mboundView0.setTag(null);
        this.toolbarCart = (ImageView) bindings[3];
        this.toolbarComment = (ImageView) bindings[5];
        this.toolbarEdit = (TextViewRegular) bindings[6];
        this.toolbarLogo = (CircleImageView) bindings[2];
        this.toolbarWaiter = (ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that hasPendingBindings uses to read it.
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
        // Reports success for any id without keeping the value.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means observed changes never cause a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Zeroing the flags ends the pending state; no view is updated.
            this.mDirtyFlags = 0;
        }
    }
}
