/*
 * Wraps the inflated registration layout, handing each id-bearing view to a public final field and
 * keeping the included toolbar binding in step with this one. A binding is made through inflate or
 * bind; bind checks the root's layout tag, then the constructor lets mapBindings fill a 13-slot
 * array and casts each slot into its field. Dirty flags are read and written under
 * synchronized(this). invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each also act on the toolbar binding, so the two rebind together. No variables are bound, so
 * screen code works on the views directly.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.custome.ButtonViewRegular;
import in.kpis.zoopapp.custome.EditTextViewRegular;
import in.kpis.zoopapp.custome.TextViewRegular;

/**
 * Binds the registration form: name, email, password, mobile, date of birth, gender, terms and the
 * register button, under the included toolbar.
 */
public class ActivityRegisterBinding extends ViewDataBinding {

    /**
     * Says where the included toolbar layout goes: its binding lands in slot 1 of the bindings
     * array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; the root and the include are not listed
     * here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ButtonViewRegular btnRegister;
    @NonNull
    public final CheckBox cbTerms;
    @NonNull
    public final EditTextViewRegular eTextEmailRA;
    @NonNull
    public final EditTextViewRegular eTextMobileRA;
    @NonNull
    public final EditTextViewRegular eTextNameRA;
    @NonNull
    public final EditTextViewRegular eTextPassRA;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RadioButton rbFemale;
    @NonNull
    public final RadioButton rbMale;
    @NonNull
    public final RadioGroup rgGender;
    /**
     * Filled from slot 1 with the included toolbar layout's own binding object, not with a view.
     */
    @Nullable
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextViewRegular txtDobRA;
    @NonNull
    public final TextViewRegular txtTerms;
    /**
     * Bit 0x1 marks a toolbar change and 0x2 a full rebind. The all-ones start keeps the binding
     * pending until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    static {
        // 13 slots: 0 is the root, 1 the included toolbar,
        // and 2 to 12 the views with ids; the count must match mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The include sits under the root (index 0), is tagged "toolbar", fills slot 1 and is
        // inflated from R.layout.toolbar.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must equal the index the constructor reads, e.g. btnRegister is
        // put at 12 and read back as bindings[12].
        sViewsWithIds.put(R.id.eTextNameRA, 2);
        sViewsWithIds.put(R.id.eTextEmailRA, 3);
        sViewsWithIds.put(R.id.eTextPassRA, 4);
        sViewsWithIds.put(R.id.eTextMobileRA, 5);
        sViewsWithIds.put(R.id.txtDobRA, 6);
        sViewsWithIds.put(R.id.rgGender, 7);
        sViewsWithIds.put(R.id.rbMale, 8);
        sViewsWithIds.put(R.id.rbFemale, 9);
        sViewsWithIds.put(R.id.cbTerms, 10);
        sViewsWithIds.put(R.id.txtTerms, 11);
        sViewsWithIds.put(R.id.btnRegister, 12);
    }

    public ActivityRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the toolbar, handled as local field 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // mapBindings walks the view tree once and returns an array whose index i holds the view
        // or binding for slot i, so 13 must exceed the highest slot, 12.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // Each cast must match the view's class in the layout, or a ClassCastException stops
        // construction.
        this.btnRegister = (ButtonViewRegular) bindings[12];
        this.cbTerms = (CheckBox) bindings[10];
        this.eTextEmailRA = (EditTextViewRegular) bindings[3];
        this.eTextMobileRA = (EditTextViewRegular) bindings[5];
        this.eTextNameRA = (EditTextViewRegular) bindings[2];
        this.eTextPassRA = (EditTextViewRegular) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag checked in bind; setRootTag then keeps this binding.
        this.mboundView0.setTag(null);
        this.rbFemale = (RadioButton) bindings[9];
        this.rbMale = (RadioButton) bindings[8];
        this.rgGender = (RadioGroup) bindings[7];
        this.toolbar = (ToolbarBinding) bindings[1];
        // Marks the toolbar binding as held by this one, so its rebind requests are routed through
        // this binding.
        this.setContainedBinding(this.toolbar);
        this.txtDobRA = (TextViewRegular) bindings[6];
        this.txtTerms = (TextViewRegular) bindings[11];
        // Stores this binding as the root's tag, which DataBindingUtil.getBinding reads back.
        setRootTag(root);
        // Must come after the toolbar assignment, because invalidateAll dereferences toolbar.
        invalidateAll();
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityRegisterBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_register, adds it to root when attachToRoot is true,
        // and returns the binding made for its root view.
        return DataBindingUtil.<ActivityRegisterBinding>inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityRegisterBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not applied, then goes through
        // bind's tag check.
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view) {
        return ActivityRegisterBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or foreign tag throws here instead of casting the wrong views.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            // The message shows the tag found, e.g. "view:null" for an untagged view.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, replaces any pending toolbar bit with the full-rebind bit.
            mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated first so its own bindings also re-run; requestRebind then
        // asks the base class to schedule executeBindings.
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
        // Pending work in the toolbar counts too, so this stays true until both bindings have run.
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
        // Forwards the owner so the included layout uses the same lifecycle as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, as set in the constructor; any other id returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // fieldId 0 is the library's id for all properties at once; any other field id returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                // OR keeps a 0x2 already pending, e.g. 0x2 becomes 0x3.
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the change matters, so it requests a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under one lock, so a change arriving mid-bind sets fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view here has a bound expression; only the toolbar's pending bindings run.
        executeBindingsOn(toolbar);
    }
}
