/*
 * Wraps an inflated food_court_list_row card and exposes seven child views as public fields: an
 * inner card, an image, a progress bar and four text views. Callers build it with an inflate
 * overload or attach it to an existing view with bind, which first checks the root's layout tag.
 * The constructor takes each child from a slot array that mapBindings fills by view id. The outer
 * card stays private and is reached through getRoot(). After construction the binding is dirty and
 * a rebind is queued. executeBindings only clears that state, because no values are bound, so
 * callers set the image, progress and text directly.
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
import android.widget.ProgressBar;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.custome.TextViewRegular;

/**
 * Holds the views of food_court_list_row, one outlet of a food court. cvRLR is the image card.
 */
public class FoodCourtListRowBinding extends ViewDataBinding {

    /**
     * Null because the row includes no other bound layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Fixes each child's slot; for example, txtCostRLR is put in slot 7, and the constructor reads
     * bindings[7] for it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; the children take slots 1 to 7 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvRLR, 1);
        sViewsWithIds.put(R.id.imvRLR, 2);
        sViewsWithIds.put(R.id.pbRLR, 3);
        sViewsWithIds.put(R.id.txtTitleRLR, 4);
        sViewsWithIds.put(R.id.txtRatingRLR, 5);
        sViewsWithIds.put(R.id.txtDistanceRLR, 6);
        sViewsWithIds.put(R.id.txtCostRLR, 7);
    }

    @NonNull
    public final CardView cvRLR;
    @NonNull
    public final ImageView imvRLR;
    @NonNull
    public final ProgressBar pbRLR;
    /**
     * The outer card in slot 0; it is a different view from cvRLR, which sits in slot 1.
     */
    @NonNull
    private final CardView rootView;
    @NonNull
    public final TextViewRegular txtCostRLR;
    @NonNull
    public final TextViewRegular txtDistanceRLR;
    @NonNull
    public final TextViewRegular txtRatingRLR;
    @NonNull
    public final TextViewRegular txtTitleRLR;
    /**
     * Set to 1 while a rebind is pending; guarded by a lock on this object.
     */
    private long mDirtyFlags;

    public FoodCourtListRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes zero observable fields, so no listener is registered on outside data.
        super(bindingComponent, root, 0);
        // All bits are set until invalidateAll replaces the value with 1 at the end of the
        // constructor.
        this.mDirtyFlags = -1L;
        // 8 is the highest slot (7) plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Slot 1 is the inner card. Because the root in slot 0 is also a CardView, swapping the
        // two indices would still cast without error and bind the wrong card.
        this.cvRLR = (CardView) bindings[1];
        this.imvRLR = (ImageView) bindings[2];
        // Throws ClassCastException if the view at pbRLR is not a ProgressBar.
        this.pbRLR = (ProgressBar) bindings[3];
        this.rootView = (CardView) bindings[0];
        // Clears the layout marker tag that bind checks.
        this.rootView.setTag(null);
        // The four text views share one type, so their slot numbers alone keep them apart.
        this.txtCostRLR = (TextViewRegular) bindings[7];
        this.txtDistanceRLR = (TextViewRegular) bindings[6];
        this.txtRatingRLR = (TextViewRegular) bindings[5];
        this.txtTitleRLR = (TextViewRegular) bindings[4];
        // Records this binding on the root view for later lookup.
        setRootTag(root);
        // Queues the first binding pass and leaves the binding pending until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock so a pass running at the same time cannot erase it after reading
            // the old value.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: after construction the flag is 1, so this returns true until
            // executeBindings sets it to 0.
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
            // The captured value is not used further, because the row has no bound expressions.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FoodCourtListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FoodCourtListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent supplies layout params for the card; it is attached only when attachToRoot is
        // true.
        return DataBindingUtil.<FoodCourtListRowBinding>inflate(inflater, R.layout.food_court_list_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FoodCourtListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FoodCourtListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates a detached card with no parent and passes it to bind for the tag check.
        return bind(inflater.inflate(R.layout.food_court_list_row, null, false), bindingComponent);
    }

    @NonNull
    public static FoodCourtListRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FoodCourtListRowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag throws below.
        if ("layout/food_court_list_row_0".equals(view.getTag())) {
            // The matching tag confirms the view is a food_court_list_row root before its children
            // are looked up.
            return new FoodCourtListRowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field was registered in the constructor.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and stores nothing.
        return true;
    }
}
