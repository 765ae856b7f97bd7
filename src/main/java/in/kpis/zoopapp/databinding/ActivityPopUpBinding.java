/*
 * Binds the pop-up layout to typed fields for its title, message, accept and reject texts and the
 * divider between them, with no included layouts and no observed data. The constructor reads a
 * six-slot array from mapBindings and casts each slot to its field. All static inflate and bind
 * helpers reach it through bind's tag check. The dirty flag is the only state: invalidateAll sets
 * it, and executeBindings clears it and does nothing else.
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
import android.widget.LinearLayout;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.custome.TextViewRegular;

public class ActivityPopUpBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 are the views with ids; slot 0 is the root LinearLayout, found by its
        // layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtRTitle, 1);
        sViewsWithIds.put(R.id.txtMsg, 2);
        sViewsWithIds.put(R.id.txtReject, 3);
        sViewsWithIds.put(R.id.deviderView, 4);
        sViewsWithIds.put(R.id.txtAccept, 5);
    }
    @NonNull
    public final View deviderView;
    @NonNull
    public final LinearLayout llPopUp;
    @NonNull
    public final TextViewRegular txtAccept;
    @NonNull
    public final TextViewRegular txtMsg;
    @NonNull
    public final TextViewRegular txtRTitle;
    @NonNull
    public final TextViewRegular txtReject;

    public ActivityPopUpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, which is why onFieldChange returns false for every call.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.deviderView = (View) bindings[4];
        this.llPopUp = (LinearLayout) bindings[0];
        // Clears the lookup tag now that the root is held in llPopUp.
        this.llPopUp.setTag(null);
        this.txtAccept = (TextViewRegular) bindings[5];
        this.txtMsg = (TextViewRegular) bindings[2];
        this.txtRTitle = (TextViewRegular) bindings[1];
        this.txtReject = (TextViewRegular) bindings[3];
        setRootTag(root);
        // Sets the layout flag and schedules a first pass through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 stands for the whole layout; hasPendingBindings reports true
                // until a pass clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flag under the lock; with no expressions or children, clearing it
        // is all a pass does.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static ActivityPopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPopUpBinding>inflate(inflater, R.layout.activity_pop_up, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPopUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the result, going through the tag check.
        return bind(inflater.inflate(R.layout.activity_pop_up, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPopUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPopUpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout passes; any other tag, or none, throws a RuntimeException
        // that shows the tag found.
        if (!"layout/activity_pop_up_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPopUpBinding(bindingComponent, view);
    }

    /**
     * Nothing to set, so the value is ignored and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
