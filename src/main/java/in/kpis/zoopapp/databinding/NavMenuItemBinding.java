/*
 * Binds a nav_menu_item view tree, a LinearLayout holding an icon and a title, and exposes those
 * two child views as typed fields. The inflate overloads all end in the constructor, through
 * DataBindingUtil.inflate or through bind, and bind rejects any root not tagged
 * "layout/nav_menu_item_0". The constructor fills a 3-slot array, assigns the fields, clears the
 * root tag, and leaves one rebind pending, which only resets the dirty flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.custome.TextViewRegular;

public class NavMenuItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imvNavItemIcon;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextViewRegular txtNavItemTitle;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // mapBindings places imvNavItemIcon in slot 1 and txtNavItemTitle in slot 2, with slot 0
        // reserved for the root.
        sViewsWithIds = new SparseIntArray();
        NavMenuItemBinding.sViewsWithIds.put(R.id.imvNavItemIcon, 1);
        NavMenuItemBinding.sViewsWithIds.put(R.id.txtNavItemTitle, 2);
    }

    public NavMenuItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit, so the binding is pending from the start.
        this.mDirtyFlags = -1L;
        // Array length 3 covers the root and both ids; a missing id leaves null, and a view of
        // another type fails the casts that follow.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, NavMenuItemBinding.sIncludes, NavMenuItemBinding.sViewsWithIds);
        this.imvNavItemIcon = (ImageView) bindings[1];
        this.rootView = (LinearLayout) bindings[0];
        // The "layout/nav_menu_item_0" tag that bind relied on is cleared, so a repeated bind on
        // this root throws.
        this.rootView.setTag(null);
        this.txtNavItemTitle = (TextViewRegular) bindings[2];
        // Stores the binding on the root view for later lookup by the library.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes the pending bit under the monitor that executeBindings also takes, then
            // requestRebind asks for that pass to run.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // False only after executeBindings has reset the flag and no invalidateAll has
            // followed.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // Resetting the flag is all this pass does; the icon and title keep their current
            // content.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Any variable id is reported as accepted, and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so no field change leads to a rebind.
        return false;
    }

    @NonNull
    public static NavMenuItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NavMenuItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The parent provides layout params for the LinearLayout root, and attachToRoot chooses
        // whether the item is added to it.
        return DataBindingUtil.<NavMenuItemBinding>inflate(inflater, R.layout.nav_menu_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NavMenuItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NavMenuItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout_ attributes produce no params, and bind
        // then checks the tag.
        return bind(inflater.inflate(R.layout.nav_menu_item, null, false), bindingComponent);
    }

    @NonNull
    public static NavMenuItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NavMenuItemBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A null tag or a tag from any other layout misses this test, and the RuntimeException
        // below reports the tag actually found.
        if ("layout/nav_menu_item_0".equals(view.getTag())) {
            return new NavMenuItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
