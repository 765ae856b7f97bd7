/*
 * Binds the terms-and-conditions screen: a LinearLayout root that holds an included toolbar, a
 * WebView and a ProgressBar, each looked up once by slot and exposed as a field. The constructor
 * fills the fields from mapBindings and starts with a full invalidation. From then on,
 * invalidateAll or a toolbar change sets the dirty mask, and executeBindings clears it and
 * otherwise only forwards to the toolbar. bind, and the inflate overloads that inflate with no
 * parent, reject a root whose tag does not match by throwing.
 */
package in.kpis.zoopapp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import in.kpis.zoopapp.R;

public class ActivityTermsAndConditionsBinding extends ViewDataBinding {
    /**
     * Places the toolbar include in slot 1, under the root's slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Resource id to slot: webView 2, progressBar 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Binding of the included toolbar; it is also the single observed local field, at index 0.
     */
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final WebView webView;
    /**
     * Bit value 2 forces a full rebind and bit value 1 records a toolbar change; executeBindings
     * resets the mask to 0.
     */
    private long mDirtyFlags;

    static {
        // Four slots in all: root, toolbar, webView and progressBar.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
    }

    public ActivityTermsAndConditionsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // One observed local field: the toolbar.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Each slot is cast to its field's type below, so the layout must keep these view types at
        // these slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, ActivityTermsAndConditionsBinding.sIncludes, ActivityTermsAndConditionsBinding.sViewsWithIds);
        this.mboundView0 = (LinearLayout)bindings[0];
        // Drops the layout tag once it has served bind's check.
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar)bindings[3];
        this.toolbar = (ToolbarBinding)bindings[1];
        // Registers the toolbar so that its changes reach onFieldChange.
        this.setContainedBinding(this.toolbar);
        this.webView = (WebView)bindings[2];
        this.setRootTag(root);
        // Sets the mask from -1 to 2 and schedules the first pass.
        this.invalidateAll();
    }

    public static ActivityTermsAndConditionsBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTermsAndConditionsBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // A root from any other layout is rejected with a RuntimeException that names the tag it
        // found.
        if ("layout/activity_terms_and_conditions_0".equals(view.getTag())) {
            return new ActivityTermsAndConditionsBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ActivityTermsAndConditionsBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTermsAndConditionsBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // With a null parent, the root comes back unattached.
        return bind(layoutInflater.inflate(R.layout.activity_terms_and_conditions, null, false), dataBindingComponent);
    }

    public static ActivityTermsAndConditionsBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTermsAndConditionsBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // Goes through DataBindingUtil so the view can attach to viewGroup when attachToRoot is
        // true.
        return DataBindingUtil.<ActivityTermsAndConditionsBinding>inflate(layoutInflater, R.layout.activity_terms_and_conditions, viewGroup, attachToRoot, dataBindingComponent);
    }

    protected void executeBindings() {
        // Taking the mask and zeroing it under the lock keeps a concurrent onChangeToolbar from
        // slipping in between the read and the reset.
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs the toolbar's pending bindings; this binding updates no views of its own.
        this.executeBindingsOn(this.toolbar);
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The toolbar is asked outside the lock, and only after this binding's own mask reads 0.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            // Index 0 goes to onChangeToolbar; every other index returns false.
            case 0: {
                return this.onChangeToolbar((ToolbarBinding)object, fieldId);
            }
        }
    }

    private boolean onChangeToolbar(final ToolbarBinding toolbar, final int fieldId) {
        // Field id 0 sets bit 1, so a mask of 0 becomes 1 and the method returns true; other ids
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the toolbar on the same lifecycle owner as this binding.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Any variable id and value is accepted and discarded.
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: the mask becomes exactly 2.
            this.mDirtyFlags = 2L;
        }
        this.toolbar.invalidateAll();
        // Schedules executeBindings after invalidating the toolbar too.
        this.requestRebind();
    }
}
