/*
 * Gives typed access to the tip layout's views: title and message text, amount field, round-off,
 * two add shortcuts, clear text, and add-tip and skip buttons, all inside a LinearLayout root.
 * Static factories either inflate tip_layout or accept an existing view, and each path reaches the
 * constructor after a marker-tag check. The constructor fills ten slots with mapBindings and then
 * invalidates, which leads through requestRebind to executeBindings. That method only resets
 * mDirtyFlags, so view contents are left to the code that holds the binding.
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
import android.widget.TextView;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.custome.ButtonViewRegular;
import in.kpis.zoopapp.custome.EditTextViewRegular;
import in.kpis.zoopapp.custome.TextViewRegular;

public class TipLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final ButtonViewRegular btnAddTip;
    public final ButtonViewRegular btnSkip;
    public final EditTextViewRegular etTipAmount;
    private long mDirtyFlags;
    /**
     * Root view, taken from slot 0 of the mapped array; it is public, so callers can reach the
     * whole tip panel.
     */
    @NonNull
    public final LinearLayout llBottomLayout;
    public final TextViewRegular txtAdd1;
    public final TextViewRegular txtAdd2;
    public final TextViewRegular txtClear;
    public final TextViewRegular txtRoundOff;
    public final TextViewRegular txtTipMsg;
    public final TextView txtTipTitle;

    static {
        sIncludes = null;
        // Nine ids take slots 1 to 9 and the root takes slot 0, which is why mapBindings below is
        // given 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTipTitle, 1);
        sViewsWithIds.put(R.id.txtTipMsg, 2);
        sViewsWithIds.put(R.id.etTipAmount, 3);
        sViewsWithIds.put(R.id.txtRoundOff, 4);
        sViewsWithIds.put(R.id.txtAdd1, 5);
        sViewsWithIds.put(R.id.txtAdd2, 6);
        sViewsWithIds.put(R.id.txtClear, 7);
        sViewsWithIds.put(R.id.btnAddTip, 8);
        sViewsWithIds.put(R.id.btnSkip, 9);
    }

    public static TipLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TipLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TipLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.tip_layout, null, false), bindingComponent);
    }

    public static TipLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Unlike the two-argument inflate, this form lets DataBindingUtil attach the view to root
        // and create the binding from the layout id.
        return DataBindingUtil.<TipLayoutBinding>inflate(inflater, R.layout.tip_layout, root, attachToRoot, bindingComponent);
    }

    public static TipLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TipLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or a root already bound and so no longer carrying
        // the marker, fails this match and throws.
        if ("layout/tip_layout_0".equals(view.getTag())) {
            return new TipLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public TipLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit dirty until invalidateAll below narrows it to 1.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnAddTip = (ButtonViewRegular) bindings[8];
        this.btnSkip = (ButtonViewRegular) bindings[9];
        this.etTipAmount = (EditTextViewRegular) bindings[3];
        this.llBottomLayout = (LinearLayout) bindings[0];
        // The marker tag is cleared once the check in bind has used it.
        this.llBottomLayout.setTag(null);
        this.txtAdd1 = (TextViewRegular) bindings[5];
        this.txtAdd2 = (TextViewRegular) bindings[6];
        this.txtClear = (TextViewRegular) bindings[7];
        this.txtRoundOff = (TextViewRegular) bindings[4];
        this.txtTipMsg = (TextViewRegular) bindings[2];
        this.txtTipTitle = (TextView) bindings[1];
        // Keeps this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: right after construction mDirtyFlags is 1, so this returns true; after
            // executeBindings it is 0 and this returns false.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change marks this binding dirty.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flags is the whole effect of a rebind here.
            this.mDirtyFlags = 0;
        }
    }
}
