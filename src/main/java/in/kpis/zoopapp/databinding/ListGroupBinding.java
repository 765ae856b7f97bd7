/*
 * Holds the views of one list_group layout, a CardView root with a title, a description and an
 * up/down icon, and exposes the three child views as typed fields. Whether built by inflate or
 * bind, the object comes from the constructor, and only once the root's tag equals
 * "layout/list_group_0". The constructor fills a 4-slot array from the view tree, assigns the
 * fields, and leaves a rebind pending. That rebind only clears the dirty flag, so the views keep
 * whatever content the layout or callers give them.
 */
package in.kpis.zoopapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.custome.TextViewRegular;

public class ListGroupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imvGroupUpDown;
    @NonNull
    private final CardView rootView;
    @NonNull
    public final TextViewRegular txtGroupDesc;
    @NonNull
    public final TextViewRegular txtGroupTitle;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Id-to-slot table read by mapBindings. txtGroupTitle goes to slot 1, txtGroupDesc to slot
        // 2 and imvGroupUpDown to slot 3, while slot 0 is the root CardView.
        sViewsWithIds = new SparseIntArray();
        ListGroupBinding.sViewsWithIds.put(R.id.txtGroupTitle, 1);
        ListGroupBinding.sViewsWithIds.put(R.id.txtGroupDesc, 2);
        ListGroupBinding.sViewsWithIds.put(R.id.imvGroupUpDown, 3);
    }

    public ListGroupBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 4 slots means the root plus three ids. Any listed id the layout lacks stays null in its
        // slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, ListGroupBinding.sIncludes, ListGroupBinding.sViewsWithIds);
        this.imvGroupUpDown = (ImageView) bindings[3];
        this.rootView = (CardView) bindings[0];
        // Removes the "layout/list_group_0" tag that bind tested, so binding the same root a
        // second time throws.
        this.rootView.setTag(null);
        this.txtGroupDesc = (TextViewRegular) bindings[2];
        this.txtGroupTitle = (TextViewRegular) bindings[1];
        // Stores this binding on the root so the library can look it up from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the pending bit under the same monitor that executeBindings uses to read and
            // clear it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero flag means a pass is still owed; after executeBindings runs and nothing
            // has invalidated since, this is false.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // Only clears the flags; nothing in this pass touches the title, description or icon.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Accepts every variable id and discards the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With no observed fields, no observable change can mark this binding dirty.
        return false;
    }

    @NonNull
    public static ListGroupBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListGroupBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The parent supplies layout params for the CardView root, and attachToRoot controls
        // whether the card is added to it.
        return DataBindingUtil.<ListGroupBinding>inflate(inflater, R.layout.list_group, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListGroupBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListGroupBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // No parent is given here, so the card's layout_ attributes are not turned into params;
        // the result still has to pass bind's tag check.
        return bind(inflater.inflate(R.layout.list_group, null, false), bindingComponent);
    }

    @NonNull
    public static ListGroupBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListGroupBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view with a null or different tag skips this branch and raises the RuntimeException
        // below, which names the tag it found.
        if ("layout/list_group_0".equals(view.getTag())) {
            return new ListGroupBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
