/*
 * Binds the OTP screen layout to typed fields for its pin entry, submit button, resend text and
 * included toolbar. The constructor fills each field from a slot array built by one tree walk,
 * driven by the static include and id tables. Change tracking lives in mDirtyFlags, and every
 * rebind hook also runs on the nested toolbar binding.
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
import in.kpis.zoopapp.custome.Pinview;
import in.kpis.zoopapp.custome.TextViewRegular;

public class ActivityOtpBinding extends ViewDataBinding {

    /**
     * The root at slot 0 includes "toolbar" into slot 1; the size 5 matches the count passed to
     * mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts pinView, btnSubmit and txtResendOtp in slots 2 to 4, so slots 0 to 4 make five entries.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ButtonViewRegular btnSubmit;
    @NonNull
    public final Pinview pinView;
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextViewRegular txtResendOtp;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a toolbar change and 0x2 a full invalidation; -1 sets every bit, so the
     * binding starts pending.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pinView, 2);
        sViewsWithIds.put(R.id.btnSubmit, 3);
        sViewsWithIds.put(R.id.txtResendOtp, 4);
    }

    public ActivityOtpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The single observed field is the toolbar, at local index 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnSubmit = (ButtonViewRegular) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Nulls the layout tag, so a second bind on this root throws.
        this.mboundView0.setTag(null);
        this.pinView = (Pinview) bindings[2];
        this.toolbar = (ToolbarBinding) bindings[1];
        this.setContainedBinding(this.toolbar);
        this.txtResendOtp = (TextViewRegular) bindings[4];
        setRootTag(root);
        // Must follow the toolbar assignment, since it calls toolbar.invalidateAll.
        invalidateAll();
    }

    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityOtpBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityOtpBinding>inflate(inflater, R.layout.activity_otp, root, attachToRoot, bindingComponent);
    }

    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityOtpBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation with a null parent, then bind, which checks the tag.
        return bind(inflater.inflate(R.layout.activity_otp, null, false), bindingComponent);
    }

    public static ActivityOtpBinding bind(@NonNull View view) {
        return ActivityOtpBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOtpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root lacking this layout's tag, including one already bound, whose tag is now null,
        // throws a RuntimeException that names the tag found.
        if (!"layout/activity_otp_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOtpBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2 outright, replacing any pending 0x1.
            mDirtyFlags = 0x2L;
        }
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0, the toolbar, is handled; other ids return false.
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Toolbar field id 0 sets bit 0x1 and requests a rebind; any other field id is
            // ignored.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags under the lock, so for example 0x2 is read and changes
        // arriving during the pass set new bits.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work done is running the toolbar's pending bindings.
        executeBindingsOn(toolbar);
    }
}
