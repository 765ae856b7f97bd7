/*
 * Gives typed access to the views of the payment_alert_dialog layout: a CardView root holding a
 * title, a RadioGroup with two RadioButtons, proceed and cancel TextViewRegular views and a plain
 * divider View. Callers get an instance from inflate or bind, which verify the root's layout tag
 * before the constructor maps and casts the views. The binding itself writes no view state; any
 * runtime change goes through the public fields.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.custome.TextViewRegular;

public class PaymentAlertDialogBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The number given to each id is the slot its view gets from mapBindings; for example,
        // rbPayCash comes from slot 3 and rgPayment from slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtRTitle, 1);
        sViewsWithIds.put(R.id.rgPayment, 2);
        sViewsWithIds.put(R.id.rbPayCash, 3);
        sViewsWithIds.put(R.id.rbPayTM, 4);
        sViewsWithIds.put(R.id.txtPAProceed, 5);
        sViewsWithIds.put(R.id.deviderView, 6);
        sViewsWithIds.put(R.id.txtPACancel, 7);
    }

    /**
     * Declared as a plain View, so whatever view type the layout uses for R.id.deviderView passes
     * the cast.
     */
    @NonNull
    public final View deviderView;
    @NonNull
    public final RadioButton rbPayCash;
    @NonNull
    public final RadioButton rbPayTM;
    @NonNull
    public final RadioGroup rgPayment;
    @NonNull
    public final TextViewRegular txtPACancel;
    @NonNull
    public final TextViewRegular txtPAProceed;
    @NonNull
    public final TextViewRegular txtRTitle;
    private long mDirtyFlags;
    @NonNull
    private final CardView rootView;

    public PaymentAlertDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Eight slots: slot 0 for the root plus the seven ids mapped above.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.deviderView = (View) bindings[6];
        this.rootView = (CardView) bindings[0];
        this.rootView.setTag(null);
        this.rbPayCash = (RadioButton) bindings[3];
        this.rbPayTM = (RadioButton) bindings[4];
        this.rgPayment = (RadioGroup) bindings[2];
        this.txtPACancel = (TextViewRegular) bindings[7];
        this.txtPAProceed = (TextViewRegular) bindings[5];
        this.txtRTitle = (TextViewRegular) bindings[1];
        // Ties this binding to the root view, so DataBindingUtil can later retrieve it from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work pending, and 1 is the only nonzero value written after
            // construction.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll until the next pass.
            if (this.mDirtyFlags != 0L) {

                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PaymentAlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaymentAlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates the view from payment_alert_dialog and returns its
        // binding; when a parent is given with attachToRoot false, the parent only supplies layout
        // params.
        return DataBindingUtil.<PaymentAlertDialogBinding>inflate(inflater, R.layout.payment_alert_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PaymentAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaymentAlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.payment_alert_dialog, null, false), bindingComponent);
    }

    @NonNull
    public static PaymentAlertDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaymentAlertDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/payment_alert_dialog_0".equals(view.getTag())) {
            return new PaymentAlertDialogBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered no observed fields, so there is no field change to react to
        // and false is returned for every id.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
