/*
 * Binds the login layout: the email and password fields, login, forgot-password, register and
 * already-have-account controls, a Facebook LoginButton in its own row, and an included toolbar.
 * Static tables tell mapBindings where each view goes in the slot array, and the constructor casts
 * every slot into a public field. Changes are tracked in mDirtyFlags, where a toolbar change sets
 * bit 0 and a full invalidation sets bit 1. executeBindings only clears those bits and forwards
 * the pass to the toolbar. Instances come from the static inflate and bind methods, and bind
 * checks the root view's layout tag before anything is cast.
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

import com.facebook.login.widget.LoginButton;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.custome.ButtonViewRegular;
import in.kpis.zoopapp.custome.EditTextViewRegular;
import in.kpis.zoopapp.custome.TextViewRegular;

public class ActivityLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ButtonViewRegular btnAlreadyAccount;
    @NonNull
    public final ButtonViewRegular btnLogin;
    @NonNull
    public final EditTextViewRegular eTextEmailLA;
    @NonNull
    public final EditTextViewRegular eTextPassLA;
    @NonNull
    public final LinearLayout llFb;
    @NonNull
    public final LinearLayout llLoginDetails;
    @NonNull
    public final LoginButton loginButton;
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextViewRegular txtForgotPass;
    @NonNull
    public final TextViewRegular txtRegister;
    /**
     * Starts at -1, all bits set, so the binding begins fully dirty; later values are 2 after
     * invalidateAll, with bit 0 added by toolbar changes.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 covers the single observed local field, the toolbar.
        super(bindingComponent, root, 1);
        // Fills 11 slots: 0 for the root, 1 for the toolbar include, and 2 to 10 for the views
        // listed by id in the static block.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnAlreadyAccount = (ButtonViewRegular)bindings[8];
        this.btnLogin = (ButtonViewRegular)bindings[5];
        this.eTextEmailLA = (EditTextViewRegular)bindings[3];
        this.eTextPassLA = (EditTextViewRegular)bindings[4];
        this.llFb = (LinearLayout)bindings[9];
        this.llLoginDetails = (LinearLayout)bindings[2];
        // Slot 10 comes from the view with id login_button, whose name differs from this field's.
        this.loginButton = (LoginButton)bindings[10];
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clears the layout tag once the root has been mapped.
        this.mboundView0.setTag(null);
        this.toolbar = (ToolbarBinding)bindings[1];
        // Makes the toolbar a child binding of this one.
        this.setContainedBinding(this.toolbar);
        this.txtForgotPass = (TextViewRegular)bindings[6];
        this.txtRegister = (TextViewRegular)bindings[7];
        this.setRootTag(root);
        // Starts the first binding pass with all flags set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 1; any pending bit 0 is discarded because the full pass covers it.
            this.mDirtyFlags = 2L;
        }

        // Invalidates the toolbar too, so its views refresh in the same pass.
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own dirty bits come first, read under the lock; otherwise the toolbar's pending
            // state decides the answer.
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
        // Forwards the owner so the toolbar observes the same lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar; every other id returns false.
        switch(localFieldId) {
            case 0:
                return this.onChangeToolbar((ToolbarBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // Only field id 0, a change to the toolbar binding as a whole, marks this binding dirty.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                // Adds bit 0, so flags of 0 become 1, or 2 become 3 when a full pass is already
                // due.
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reads and zeroes the flags in one locked step, so a change arriving mid-pass is kept
            // for the next pass.
            this.mDirtyFlags = 0L;
        }

        // Runs the toolbar's pending bindings; this layout's own views have no expressions.
        executeBindingsOn(this.toolbar);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil does the inflating and chooses this class from the layout
        // id.
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then goes through bind, including its tag check.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view throws a
        // RuntimeException before a slot is cast.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityLoginBinding(bindingComponent, view);
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables: every id returns true and the value is not kept.
        return true;
    }

    static {
        // 11 slots, matching the count the constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The root (slot 0) includes R.layout.toolbar as toolbar in slot 1.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // Each put below ties a view id to the slot the constructor casts, from llLoginDetails in
        // 2 up to login_button in 10.
        sViewsWithIds.put(R.id.llLoginDetails, 2);
        sViewsWithIds.put(R.id.eTextEmailLA, 3);
        sViewsWithIds.put(R.id.eTextPassLA, 4);
        sViewsWithIds.put(R.id.btnLogin, 5);
        sViewsWithIds.put(R.id.txtForgotPass, 6);
        sViewsWithIds.put(R.id.txtRegister, 7);
        sViewsWithIds.put(R.id.btnAlreadyAccount, 8);
        sViewsWithIds.put(R.id.llFb, 9);
        sViewsWithIds.put(R.id.login_button, 10);
    }
}
