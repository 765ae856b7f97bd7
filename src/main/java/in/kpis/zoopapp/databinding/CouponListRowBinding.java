/*
 * Wraps an inflated coupon_list_row card and exposes its five TextViewRegular children as public
 * fields, one for each piece of coupon text. A caller gets an instance from an inflate overload or
 * from bind on a view already inflated from that layout. The constructor finds the children by id
 * through mapBindings, records itself on the root, and requests a first rebind. That rebind binds
 * nothing, because the class declares no variables. It only clears the dirty flag that
 * hasPendingBindings reports. Callers therefore set the text on the exposed views themselves.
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

/**
 * Holds the views of coupon_list_row. The apply label starts hidden.
 */
public class CouponListRowBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other bound layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * This id-to-slot table sizes and fills the array returned by mapBindings; for example,
     * txtDesc lands in slot 4, and the constructor reads bindings[4] for it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the children take slots 1 to 5 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 1);
        sViewsWithIds.put(R.id.txtApply, 2);
        sViewsWithIds.put(R.id.txtCouponCode, 3);
        sViewsWithIds.put(R.id.txtDesc, 4);
        sViewsWithIds.put(R.id.txtExpire, 5);
    }

    /**
     * Private, so callers reach the card through getRoot() instead.
     */
    @NonNull
    private final CardView rootView;
    @NonNull
    public final TextViewRegular txtApply;
    @NonNull
    public final TextViewRegular txtCouponCode;
    @NonNull
    public final TextViewRegular txtDesc;
    @NonNull
    public final TextViewRegular txtExpire;
    @NonNull
    public final TextViewRegular txtTitle;
    /**
     * Pending-rebind flag; only bit 1 is used, and it is read and written under a lock on this
     * object.
     */
    private long mDirtyFlags;

    public CouponListRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares no observable fields, so onFieldChange has nothing to receive.
        super(bindingComponent, root, 0);
        // Marks the binding dirty before any view lookup happens.
        this.mDirtyFlags = -1L;
        // 6 is the highest slot (5) plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Slot 0 is the tagged root, so this cast requires the layout root to be a CardView.
        this.rootView = (CardView) bindings[0];
        // Clears the layout marker tag that bind checks.
        this.rootView.setTag(null);
        // Each cast below uses the slot given in the static table; swapping two entries there
        // would silently bind the wrong text view, since all five share one type.
        this.txtApply = (TextViewRegular) bindings[2];
        this.txtCouponCode = (TextViewRegular) bindings[3];
        this.txtDesc = (TextViewRegular) bindings[4];
        this.txtExpire = (TextViewRegular) bindings[5];
        this.txtTitle = (TextViewRegular) bindings[1];
        // Makes this binding retrievable from the root view.
        setRootTag(root);
        // The flag goes from -1 to 1, and a rebind is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock shared with executeBindings, so it cannot be lost between
            // that method's read and its reset.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: right after construction the flag is 1, so this returns true until the
            // queued pass runs executeBindings.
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
        synchronized (this) {
            // The flags are taken and zeroed together, so a later invalidateAll starts a fresh
            // pending state.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CouponListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CouponListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves the layout id to this class, and attachToRoot decides whether
        // the row is added to the parent.
        return DataBindingUtil.<CouponListRowBinding>inflate(inflater, R.layout.coupon_list_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CouponListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CouponListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the row is created detached and then validated by bind.
        return bind(inflater.inflate(R.layout.coupon_list_row, null, false), bindingComponent);
    }

    @NonNull
    public static CouponListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CouponListRowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag throws below.
        if ("layout/coupon_list_row_0".equals(view.getTag())) {
            // The view carries the root tag for coupon_list_row, so it is safe to map its children
            // by id.
            return new CouponListRowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable object is tracked.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and stores nothing.
        return true;
    }
}
