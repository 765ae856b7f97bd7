/*
 * Gives typed access to the views of the pay_bill_list_row layout so a bill row can be filled
 * without searching the view tree. The static inflate and bind methods check the root's layout tag
 * and construct an instance. The constructor lets mapBindings gather the root and each listed view
 * into a 12-slot array, then casts each slot into a public field. executeBindings only clears the
 * pending-rebind flag, so what the row shows is set by callers through the fields.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.custome.TextViewRegular;

public class PayBillListRowBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings fills. Slot 0 is the root, so the
        // eleven ids use slots 1 to 11; for example, R.id.txtPrice goes to slot 8 and ends up in
        // txtPrice.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llItem, 1);
        sViewsWithIds.put(R.id.txtQsrName, 2);
        sViewsWithIds.put(R.id.imvVegNonVeg, 3);
        sViewsWithIds.put(R.id.txtItemName, 4);
        sViewsWithIds.put(R.id.flowLayout, 5);
        sViewsWithIds.put(R.id.txtType, 6);
        sViewsWithIds.put(R.id.txtItemStatus, 7);
        sViewsWithIds.put(R.id.txtPrice, 8);
        sViewsWithIds.put(R.id.txtQty, 9);
        sViewsWithIds.put(R.id.txtAmount, 10);
        sViewsWithIds.put(R.id.txtCustomItems, 11);
    }

    @NonNull
    public final FlowLayout flowLayout;
    @NonNull
    public final ImageView imvVegNonVeg;
    @NonNull
    public final LinearLayout llItem;
    @NonNull
    public final TextViewRegular txtAmount;
    @NonNull
    public final TextView txtCustomItems;
    @NonNull
    public final TextViewRegular txtItemName;
    @NonNull
    public final TextViewRegular txtItemStatus;
    @NonNull
    public final TextViewRegular txtPrice;
    @NonNull
    public final TextViewRegular txtQsrName;
    @NonNull
    public final TextViewRegular txtQty;
    @NonNull
    public final TextViewRegular txtType;
    /**
     * Nonzero while a rebind is pending and 0 after executeBindings runs; it is read and written
     * only inside synchronized (this) blocks.
     */
    private long mDirtyFlags;
    @NonNull
    private final CardView rootView;

    public PayBillListRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The 12 has to equal the root slot plus the eleven ids in sViewsWithIds; a smaller count
        // would leave a listed index outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.flowLayout = (FlowLayout) bindings[5];
        this.imvVegNonVeg = (ImageView) bindings[3];
        this.llItem = (LinearLayout) bindings[1];
        this.rootView = (CardView) bindings[0];
        // With its layout tag cleared, the same root view fails the tag check in bind, so a second
        // bind on it throws rather than creating another binding.
        this.rootView.setTag(null);
        this.txtAmount = (TextViewRegular) bindings[10];
        this.txtCustomItems = (TextView) bindings[11];
        this.txtItemName = (TextViewRegular) bindings[4];
        this.txtItemStatus = (TextViewRegular) bindings[7];
        this.txtPrice = (TextViewRegular) bindings[8];
        this.txtQsrName = (TextViewRegular) bindings[2];
        this.txtQty = (TextViewRegular) bindings[9];
        this.txtType = (TextViewRegular) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flag under one lock means a concurrent invalidateAll either
            // happens before the copy and is cleared with it, or happens after the reset and
            // leaves the flag set.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PayBillListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayBillListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PayBillListRowBinding>inflate(inflater, R.layout.pay_bill_list_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PayBillListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayBillListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so layout_ attributes on the root are not turned into
        // layout params until the row is added to a container; bind then checks the tag.
        return bind(inflater.inflate(R.layout.pay_bill_list_row, null, false), bindingComponent);
    }

    @NonNull
    public static PayBillListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayBillListRowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout tag is accepted. A view from another layout, or one
        // already bound, has a different or null tag, and the exception message shows it.
        if ("layout/pay_bill_list_row_0".equals(view.getTag())) {
            return new PayBillListRowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
