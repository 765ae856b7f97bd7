/*
 * Gives typed access to the views of restaurant_list_row, whose root is itself a CardView exposed
 * as the public cvRestaurant field rather than kept private. inflate and bind check the layout
 * tag, and the constructor has mapBindings fill an 11-slot array before casting each slot.
 * executeBindings only clears the pending flag, so image, progress, cost and rating views are
 * populated by callers through the fields.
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
import android.widget.ProgressBar;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.custome.TextViewRegular;

public class RestaurantListRowBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ten ids take slots 1 to 10; for example, R.id.txtRatingRLR is slot 10. The root is not
        // listed because mapBindings places it in slot 0 by its layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvRLR, 1);
        sViewsWithIds.put(R.id.imvRLR, 2);
        sViewsWithIds.put(R.id.pbRLR, 3);
        sViewsWithIds.put(R.id.txtTitleRLR, 4);
        sViewsWithIds.put(R.id.txtAddressRLR, 5);
        sViewsWithIds.put(R.id.txtDistanceRLR, 6);
        sViewsWithIds.put(R.id.llCost, 7);
        sViewsWithIds.put(R.id.txtCostRLR, 8);
        sViewsWithIds.put(R.id.txtFriendsRLR, 9);
        sViewsWithIds.put(R.id.txtRatingRLR, 10);
    }

    /**
     * An inner CardView found through R.id.cvRLR at slot 1, distinct from the root cvRestaurant.
     */
    @NonNull
    public final CardView cvRLR;
    /**
     * The root view itself from slot 0, so callers can reach the row's top CardView directly.
     */
    @NonNull
    public final CardView cvRestaurant;
    @NonNull
    public final ImageView imvRLR;
    @NonNull
    public final LinearLayout llCost;
    @NonNull
    public final ProgressBar pbRLR;
    @NonNull
    public final TextViewRegular txtAddressRLR;
    @NonNull
    public final TextViewRegular txtCostRLR;
    @NonNull
    public final TextViewRegular txtDistanceRLR;
    @NonNull
    public final TextViewRegular txtFriendsRLR;
    @NonNull
    public final TextViewRegular txtRatingRLR;
    @NonNull
    public final TextViewRegular txtTitleRLR;
    /**
     * Pending-rebind flag, changed only under synchronized (this).
     */
    private long mDirtyFlags;

    public RestaurantListRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 11 is the root slot plus the ten mapped ids; adding an id to sViewsWithIds needs this
        // count raised too.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.cvRLR = (CardView) bindings[1];
        this.cvRestaurant = (CardView) bindings[0];
        // Its layout tag is cleared once read, so a second bind on this view throws.
        this.cvRestaurant.setTag(null);
        this.imvRLR = (ImageView) bindings[2];
        this.llCost = (LinearLayout) bindings[7];
        this.pbRLR = (ProgressBar) bindings[3];
        this.txtAddressRLR = (TextViewRegular) bindings[5];
        this.txtCostRLR = (TextViewRegular) bindings[8];
        this.txtDistanceRLR = (TextViewRegular) bindings[6];
        this.txtFriendsRLR = (TextViewRegular) bindings[9];
        this.txtRatingRLR = (TextViewRegular) bindings[10];
        this.txtTitleRLR = (TextViewRegular) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only nonzero value written after construction; requestRebind then schedules
            // executeBindings to reset it.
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RestaurantListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RestaurantListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RestaurantListRowBinding>inflate(inflater, R.layout.restaurant_list_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RestaurantListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RestaurantListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the root's layout_ attributes give no layout params until the row is
        // placed in a container.
        return bind(inflater.inflate(R.layout.restaurant_list_row, null, false), bindingComponent);
    }

    @NonNull
    public static RestaurantListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RestaurantListRowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The row root must carry the restaurant_list_row tag; otherwise the RuntimeException
        // message includes the tag found.
        if ("layout/restaurant_list_row_0".equals(view.getTag())) {
            return new RestaurantListRowBinding(bindingComponent, view);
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
