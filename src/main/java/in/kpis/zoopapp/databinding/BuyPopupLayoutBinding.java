/*
 * Binds a popup laid out in a CardView with a heading, an EditTextViewRegular input, and cancel
 * and OK texts, exposing each from a single mapBindings pass. Unlike the screen bindings, it has
 * no included layouts and observes no fields. Its dirty mask therefore only ever gets bit 1 from
 * invalidateAll, and executeBindings clears it with nothing else to run. bind accepts a root only
 * when its tag matches this layout; the inflate overloads route either to bind or to
 * DataBindingUtil.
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
import in.kpis.zoopapp.custome.EditTextViewRegular;
import in.kpis.zoopapp.custome.TextViewRegular;

public class BuyPopupLayoutBinding extends ViewDataBinding {
    /**
     * Null, because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Resource id to slot, numbered 1 to 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditTextViewRegular eTextPop;
    /**
     * Private CardView root from slot 0.
     */
    @NonNull
    private final CardView mboundView0;
    @NonNull
    public final TextViewRegular txtPopCancel;
    @NonNull
    public final TextViewRegular txtPopHeading;
    @NonNull
    public final TextViewRegular txtPopOk;
    /**
     * 1 means a full rebind is pending, 0 means nothing is pending.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtPopHeading, 1);
        sViewsWithIds.put(R.id.eTextPop, 2);
        sViewsWithIds.put(R.id.txtPopCancel, 3);
        sViewsWithIds.put(R.id.txtPopOk, 4);
    }

    public BuyPopupLayoutBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Zero observed local fields, since there is no included binding to register.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Five slots: the root and the four id'd views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, BuyPopupLayoutBinding.sIncludes, BuyPopupLayoutBinding.sViewsWithIds);
        this.eTextPop = (EditTextViewRegular)bindings[2];
        this.mboundView0 = (CardView)bindings[0];
        // The tag is cleared once mapping is done.
        this.mboundView0.setTag(null);
        this.txtPopCancel = (TextViewRegular)bindings[3];
        this.txtPopHeading = (TextViewRegular)bindings[1];
        this.txtPopOk = (TextViewRegular)bindings[4];
        this.setRootTag(root);
        // The mask goes from -1 to 1 and a first rebind is requested.
        this.invalidateAll();
    }

    public static BuyPopupLayoutBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BuyPopupLayoutBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Any other tag, null included, ends in a RuntimeException.
        if ("layout/buy_popup_layout_0".equals(view.getTag())) {
            return new BuyPopupLayoutBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static BuyPopupLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static BuyPopupLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates without a parent, so the root is not attached.
        return bind(layoutInflater.inflate(R.layout.buy_popup_layout, null, false), dataBindingComponent);
    }

    public static BuyPopupLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BuyPopupLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // Attaching to viewGroup is left to DataBindingUtil.
        return DataBindingUtil.<BuyPopupLayoutBinding>inflate(layoutInflater, R.layout.buy_popup_layout, viewGroup, attachToRoot, dataBindingComponent);
    }

    protected void executeBindings() {
        // Only resets the mask; no views are bound from data here.
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Pending only while the mask is non-zero, for example right after invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, since no fields are observed.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Accepts and ignores any variable.
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            // A full rebind is the only bit this binding uses.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
