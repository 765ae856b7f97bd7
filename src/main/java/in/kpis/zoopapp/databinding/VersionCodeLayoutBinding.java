/*
 * Exposes the version-code popup layout as a binding whose public fields give the heading,
 * eTextPop, cancel and OK text views inside a CardView root. The inflate overloads either inflate
 * version_code_layout with no parent and then bind, or hand the whole job to DataBindingUtil. bind
 * admits only a root with this layout's marker tag. Construction maps five slots and marks the
 * binding dirty, and executeBindings only clears mDirtyFlags, so setting the text is left to the
 * calling code.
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

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.custome.TextViewRegular;

public class VersionCodeLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final TextViewRegular eTextPop;
    /**
     * Holds 1 after construction and 0 after executeBindings; hasPendingBindings tests it against
     * 0.
     */
    private long mDirtyFlags;
    @NonNull
    private final CardView mboundView0;
    public final TextViewRegular txtPopCancel;
    public final TextViewRegular txtPopHeading;
    public final TextViewRegular txtPopOk;

    static {
        sIncludes = null;
        // Four ids map to slots 1 to 4, and slot 0 is the CardView root, so there are five slots
        // in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtPopHeading, 1);
        sViewsWithIds.put(R.id.eTextPop, 2);
        sViewsWithIds.put(R.id.txtPopCancel, 3);
        sViewsWithIds.put(R.id.txtPopOk, 4);
    }

    public static VersionCodeLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VersionCodeLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so callers without a custom DataBindingComponent can use
        // this form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VersionCodeLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.version_code_layout, null, false), bindingComponent);
    }

    public static VersionCodeLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<VersionCodeLayoutBinding>inflate(inflater, R.layout.version_code_layout, root, attachToRoot, bindingComponent);
    }

    public static VersionCodeLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VersionCodeLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException for any other tag, null included, rather than returning null.
        if ("layout/version_code_layout_0".equals(view.getTag())) {
            return new VersionCodeLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public VersionCodeLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The array indices below follow sViewsWithIds; a slot holding a different view type than
        // its cast would fail with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.eTextPop = (TextViewRegular) bindings[2];
        this.mboundView0 = (CardView) bindings[0];
        // The root's marker tag is cleared after bind has checked it.
        this.mboundView0.setTag(null);
        this.txtPopCancel = (TextViewRegular) bindings[3];
        this.txtPopHeading = (TextViewRegular) bindings[1];
        this.txtPopOk = (TextViewRegular) bindings[4];
        setRootTag(root);
        // Marks the binding dirty so a first rebind is requested.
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
            if (this.mDirtyFlags != 0) {
                // True while any dirty bit is set.
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id; no variable is stored.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field can make this binding dirty.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Rebinding consists only of clearing the pending flags.
            this.mDirtyFlags = 0;
        }
    }
}
