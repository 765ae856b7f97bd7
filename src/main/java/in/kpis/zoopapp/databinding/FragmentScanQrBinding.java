/*
 * Wraps the inflated fragment_scan_qr layout and exposes its six id-tagged views as final fields,
 * so the fragment reaches the scanner, the code field, the proceed button and the two payment
 * options without lookups. Every inflate and bind path ends in the constructor, which has
 * mapBindings fill a seven-slot array and casts each slot to its view type. The dirty flags are
 * the only mutable state: invalidateAll sets them, executeBindings clears them and
 * hasPendingBindings reads them, each under the binding's own lock. No variables or observable
 * fields are bound, so a rebind changes no view.
 */
package in.kpis.zoopapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.budiyev.android.codescanner.CodeScannerView;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.custome.ButtonViewRegular;
import in.kpis.zoopapp.custome.EditTextViewRegular;
import in.kpis.zoopapp.custome.TextViewRegular;

/**
 * Holds the views of fragment_scan_qr: the scanner, the typed-code row and the payment bottom
 * sheet.
 */
public class FragmentScanQrBinding extends ViewDataBinding {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the children take slots 1 to 6 in layout order.
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot the constructor reads for that id; changing one means changing
        // the matching cast in the constructor too.
        sViewsWithIds.put(R.id.scannerView, 1);
        sViewsWithIds.put(R.id.eTextCodeQR, 2);
        sViewsWithIds.put(R.id.btnProceedQR, 3);
        sViewsWithIds.put(R.id.llBottomSheet, 4);
        sViewsWithIds.put(R.id.txtPayAtRestaurant, 5);
        sViewsWithIds.put(R.id.txtPayWithZoop, 6);
    }

    /**
     * Each cast below requires the layout to use exactly these widget classes, or construction
     * throws ClassCastException.
     */
    @NonNull
    public final ButtonViewRegular btnProceedQR;
    @NonNull
    public final EditTextViewRegular eTextCodeQR;
    @NonNull
    public final LinearLayout llBottomSheet;
    /**
     * Private; callers reach the root through getRoot().
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final CodeScannerView scannerView;
    @NonNull
    public final TextViewRegular txtPayAtRestaurant;
    @NonNull
    public final TextViewRegular txtPayWithZoop;
    private long mDirtyFlags;

    public FragmentScanQrBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 is the count of observable fields, so onFieldChange never has anything to
        // handle.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 7 is the highest slot (6) plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Slots come from sViewsWithIds, not from the order of these lines: btnProceedQR reads
        // slot 3 because R.id.btnProceedQR was put at 3.
        this.btnProceedQR = (ButtonViewRegular) bindings[3];
        this.eTextCodeQR = (EditTextViewRegular) bindings[2];
        this.llBottomSheet = (LinearLayout) bindings[4];
        // Slot 0 holds the root, which must be a CoordinatorLayout for this cast to succeed.
        this.rootView = (CoordinatorLayout) bindings[0];
        // Clears the layout marker tag that bind checks.
        this.rootView.setTag(null);
        this.scannerView = (CodeScannerView) bindings[1];
        this.txtPayAtRestaurant = (TextViewRegular) bindings[5];
        this.txtPayWithZoop = (TextViewRegular) bindings[6];
        // Stores this binding on the root view so DataBindingUtil can return it for the same view
        // later.
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings is true until executeBindings first runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending; executeBindings sets it back to 0.
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so this only clears the pending state.
        long dirtyFlags = 0;
        // Sharing invalidateAll's lock makes the read and the reset one step, so a concurrent
        // invalidate is either consumed here or left for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentScanQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentScanQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates against root for layout params and attaches the view only when attachToRoot is
        // true.
        return DataBindingUtil.<FragmentScanQrBinding>inflate(inflater, R.layout.fragment_scan_qr, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentScanQrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentScanQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent the root's XML layout params are dropped, and the view must still pass
        // the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_scan_qr, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentScanQrBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentScanQrBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag throws below.
        if ("layout/fragment_scan_qr_0".equals(view.getTag())) {
            // The constructor clears this tag, so binding the same view twice throws.
            return new FragmentScanQrBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and stores nothing.
        return true;
    }
}
