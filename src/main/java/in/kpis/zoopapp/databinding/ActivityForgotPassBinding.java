/*
 * Binds the forgot-password layout, with a mobile number row, a send-OTP button, an OTP row with a
 * Pinview, a submit button, a resend link and an included toolbar, and exposes each as a typed
 * field. Static tables give mapBindings the slot for every view. The constructor casts each slot
 * to its field, links the toolbar as a child and schedules the first pass. The dirty bits in
 * mDirtyFlags cover only the toolbar, since no view here takes expressions. Callers get an
 * instance through the static inflate or bind methods, and bind checks the layout tag first.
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
import in.kpis.zoopapp.custome.EditTextViewRegular;
import in.kpis.zoopapp.custome.Pinview;
import in.kpis.zoopapp.custome.TextViewBold;
import in.kpis.zoopapp.custome.TextViewRegular;

public class ActivityForgotPassBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ButtonViewRegular btnSendOtp;
    @NonNull
    public final ButtonViewRegular btnSubmitFPA;
    @NonNull
    public final EditTextViewRegular eTextMobileFPA;
    @NonNull
    public final LinearLayout llMobile;
    @NonNull
    public final LinearLayout llOtp;
    @NonNull
    public final Pinview pinView;
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextViewBold txtOtpMsg;
    @NonNull
    public final TextViewRegular txtResendOtp;
    /**
     * Bit 0 means the toolbar changed and bit 1 means everything must be rebound; it starts at -1
     * so that nothing is skipped before the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityForgotPassBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field is observed, the toolbar, under local id 0.
        super(bindingComponent, root, 1);
        // Fills 10 slots: 0 is the root, 1 the toolbar include, and 2 to 9 are the views listed by
        // id in the static block.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnSendOtp = (ButtonViewRegular)bindings[4];
        this.btnSubmitFPA = (ButtonViewRegular)bindings[8];
        this.eTextMobileFPA = (EditTextViewRegular)bindings[3];
        this.llMobile = (LinearLayout)bindings[2];
        this.llOtp = (LinearLayout)bindings[6];
        this.mboundView0 = (LinearLayout)bindings[0];
        // Removes the layout tag from the root once the binding has been built from it.
        this.mboundView0.setTag(null);
        this.pinView = (Pinview)bindings[7];
        this.toolbar = (ToolbarBinding)bindings[1];
        // Links the toolbar as a child binding so it is rebound and given a lifecycle owner along
        // with this one.
        this.setContainedBinding(this.toolbar);
        this.txtOtpMsg = (TextViewBold)bindings[5];
        this.txtResendOtp = (TextViewRegular)bindings[9];
        this.setRootTag(root);
        // Marks everything dirty and requests the first binding pass.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces any earlier bits with bit 1 alone, because a full pass also covers a
            // pending toolbar change.
            this.mDirtyFlags = 2L;
        }

        // The toolbar is invalidated as well, so both bindings refresh together.
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means pending work; when this binding has none, the toolbar's answer
            // decides.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.toolbar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public void setLifecycleOwner(@android.support.annotation.Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner as this binding.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; other ids report no change.
        switch(localFieldId) {
            case 0:
                return this.onChangeToolbar((ToolbarBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // Field id 0 stands for the whole toolbar binding changing; narrower field ids do not
        // cause a rebind here.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                // Sets bit 0, so a binding already pending a full pass (2) now holds 3.
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            // Takes and clears the flags inside the lock, so later changes are not lost between
            // reading and clearing.
            this.mDirtyFlags = 0L;
        }

        // Runs any pending toolbar bindings; no view of this layout has its own expressions to
        // evaluate.
        executeBindingsOn(this.toolbar);
    }

    @NonNull
    public static ActivityForgotPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgotPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root and finds this binding class from the layout id.
        return DataBindingUtil.<ActivityForgotPassBinding>inflate(inflater, R.layout.activity_forgot_pass, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityForgotPassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgotPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks and binds the new view.
        return bind(inflater.inflate(R.layout.activity_forgot_pass, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityForgotPassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityForgotPassBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched tag means the view came from another layout, and a RuntimeException stops
        // the slot casts from running against it.
        if (!"layout/activity_forgot_pass_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityForgotPassBinding(bindingComponent, view);
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist for this layout; the argument is ignored and the call returns true
        // whatever the id.
        return true;
    }

    static {
        // The slot count of 10 matches the one the constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Declares that the root (slot 0) includes R.layout.toolbar under the name toolbar, into
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // Each put below ties a view id to the slot the constructor reads, from llMobile in 2 up
        // to txtResendOtp in 9; a view id left out would leave its slot null.
        sViewsWithIds.put(R.id.llMobile, 2);
        sViewsWithIds.put(R.id.eTextMobileFPA, 3);
        sViewsWithIds.put(R.id.btnSendOtp, 4);
        sViewsWithIds.put(R.id.txtOtpMsg, 5);
        sViewsWithIds.put(R.id.llOtp, 6);
        sViewsWithIds.put(R.id.pinView, 7);
        sViewsWithIds.put(R.id.btnSubmitFPA, 8);
        sViewsWithIds.put(R.id.txtResendOtp, 9);
    }
}
