/*
 * Binds the privacy policy screen's layout, holding its WebView, ProgressBar and an included
 * toolbar binding. The constructor fills a four-slot array with mapBindings, casts each slot to a
 * field and registers the toolbar as a contained child. The static inflate and bind helpers end
 * there after a tag check. mDirtyFlags, guarded by the instance lock, records whole-layout and
 * toolbar changes, and invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each also forward to the toolbar binding.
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

public class ActivityPrivacyPolicyBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 the root LinearLayout, 1 the toolbar binding included under it, 2 the
        // WebView and 3 the ProgressBar.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ProgressBar progressBar;
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final WebView webView;

    public ActivityPrivacyPolicyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the toolbar, handled as localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's lookup tag once it is stored in mboundView0.
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.toolbar = (ToolbarBinding) bindings[1];
        // Makes the toolbar rebind within this binding's pass.
        setContainedBinding(this.toolbar);
        this.webView = (WebView) bindings[2];
        // Stores this binding as the root's tag so it can be fetched from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks the whole layout; the toolbar keeps its own flags, so it is
                // invalidated next.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; a clean parent with a dirty toolbar still reports true.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding gets the same owner as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // Only fieldId 0, the toolbar as a whole, sets bit 0x1; for example, flags 0x2 become 0x3,
        // and other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a change made during the pass
        // waits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no expressions here, a pass amounts to rebinding the toolbar.
        executeBindingsOn(toolbar);
    }
    /**
     * Starts with every bit set, though only bits 0x1 and 0x2 carry meaning.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPrivacyPolicyBinding>inflate(inflater, R.layout.activity_privacy_policy, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds through the tag check.
        return bind(inflater.inflate(R.layout.activity_privacy_policy, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPrivacyPolicyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPrivacyPolicyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view that is not this layout's root, including one with no tag, throws a
        // RuntimeException showing the tag found.
        if (!"layout/activity_privacy_policy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPrivacyPolicyBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here; the value is ignored and every id returns true.
        return true;
    }
}
