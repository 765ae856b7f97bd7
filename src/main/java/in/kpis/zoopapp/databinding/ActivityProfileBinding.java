/*
 * Gives typed access to the views of an inflated activity_profile tree and passes every binding
 * call through to the included toolbar binding, because no view here has a bound expression. The
 * static slot tables are read once by mapBindings in the constructor, which every inflate and bind
 * overload reaches. mDirtyFlags is the only mutable state shared between methods: invalidateAll
 * and onChangeToolbar write it under a lock, and executeBindings empties it before running the
 * toolbar.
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
import android.widget.LinearLayout;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.custome.ButtonViewRegular;
import in.kpis.zoopapp.custome.CircleImageView;
import in.kpis.zoopapp.custome.TextViewBold;
import in.kpis.zoopapp.custome.TextViewRegular;

/**
 * Binds the read-only profile screen: picture, header name and email, the detail rows and the edit
 * button, under the included toolbar.
 */
public class ActivityProfileBinding extends ViewDataBinding {

    /**
     * Lists, per parent slot, the layouts included there; only slot 0 holds one.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table read by mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ButtonViewRegular btnEditProfile;
    @NonNull
    public final CircleImageView imvProfile;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextViewRegular txtDOBPS;
    @NonNull
    public final TextViewRegular txtEmailHeader;
    @NonNull
    public final TextViewRegular txtEmailPS;
    @NonNull
    public final TextViewRegular txtGenderPS;
    @NonNull
    public final TextViewRegular txtMobilePS;
    @NonNull
    public final TextViewBold txtNameHeader;
    @NonNull
    public final TextViewRegular txtNamePS;
    /**
     * Bit 0x1 marks a toolbar change and 0x2 a full rebind. The all-ones start keeps the binding
     * pending until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    static {
        // 11 slots: 0 is the root, 1 the included toolbar,
        // and 2 to 10 the views with ids; the count must match mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include tagged toolbar sits under the root at slot 0, lands in slot 1 and is
        // inflated from R.layout.toolbar.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // Nine ids fill slots 2 to 10, which gives 1 root + 1 toolbar + 9 = 11, the count passed
        // to IncludedLayouts and mapBindings.
        sViewsWithIds.put(R.id.imvProfile, 2);
        sViewsWithIds.put(R.id.txtNameHeader, 3);
        sViewsWithIds.put(R.id.txtEmailHeader, 4);
        sViewsWithIds.put(R.id.txtNamePS, 5);
        sViewsWithIds.put(R.id.txtEmailPS, 6);
        sViewsWithIds.put(R.id.txtMobilePS, 7);
        sViewsWithIds.put(R.id.txtGenderPS, 8);
        sViewsWithIds.put(R.id.txtDOBPS, 9);
        sViewsWithIds.put(R.id.btnEditProfile, 10);
    }

    public ActivityProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the toolbar, handled as local field 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // The entries follow the table above, so bindings[10] ends up as btnEditProfile and
        // bindings[2] as imvProfile.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnEditProfile = (ButtonViewRegular) bindings[10];
        this.imvProfile = (CircleImageView) bindings[2];
        // Throws ClassCastException if the root element of activity_profile is not a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag checked in bind; setRootTag then keeps this binding.
        this.mboundView0.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[1];
        // Registers this binding as the toolbar's container, so the toolbar's rebinds are tied to
        // this one.
        this.setContainedBinding(this.toolbar);
        this.txtDOBPS = (TextViewRegular) bindings[9];
        this.txtEmailHeader = (TextViewRegular) bindings[4];
        this.txtEmailPS = (TextViewRegular) bindings[6];
        this.txtGenderPS = (TextViewRegular) bindings[8];
        this.txtMobilePS = (TextViewRegular) bindings[7];
        this.txtNameHeader = (TextViewBold) bindings[3];
        this.txtNamePS = (TextViewRegular) bindings[5];
        // Attaches this binding to root so later lookups on that view find it.
        setRootTag(root);
        // Must come after the toolbar assignment, because invalidateAll dereferences toolbar.
        invalidateAll();
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityProfileBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing attachToRoot true adds the inflated layout to root; false uses root only for
        // layout parameters.
        return DataBindingUtil.<ActivityProfileBinding>inflate(inflater, R.layout.activity_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityProfileBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, and bind then runs the tag check on the result.
        return bind(inflater.inflate(R.layout.activity_profile, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityProfileBinding bind(@NonNull View view) {
        return ActivityProfileBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or foreign tag throws here instead of casting the wrong views.
        if (!"layout/activity_profile_0".equals(view.getTag())) {
            // The text includes the tag that was found, null included.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProfileBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1 toolbar bit with 0x2; the value stays non-zero, so
            // hasPendingBindings still reports true.
            mDirtyFlags = 0x2L;
        }
        // Forces the toolbar to rebind on the next pass as well.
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
        // Runs outside the lock; a toolbar with pending work keeps this binding pending too.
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
        // The toolbar gets the same owner as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar; other ids return false, so the base schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // Only field id 0, which data binding uses for a change to all properties, sets bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true asks the base class for a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot then clear under the lock, so a change made during execution leaves fresh bits
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view here has a bound expression; only the toolbar's pending bindings run.
        executeBindingsOn(toolbar);
    }
}
