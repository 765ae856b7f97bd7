/*
 * Gives typed access to the request_popup_layout views: a CardView root with a heading
 * TextViewRegular, a ProgressBar and a cancel TextViewRegular. inflate or bind check the layout
 * tag, and the constructor maps three ids plus the root into a four-slot array and casts them.
 * executeBindings only resets the dirty flag, so progress and text are driven from outside through
 * the public fields.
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
import android.widget.ProgressBar;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.custome.TextViewRegular;

public class RequestPopupLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // pbPopRequest is slot 2 here and is read back from bindings[2]; each id's number must
        // stay in step with the cast that reads it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtPopHeading, 1);
        sViewsWithIds.put(R.id.pbPopRequest, 2);
        sViewsWithIds.put(R.id.txtPopRequestCancel, 3);
    }

    @NonNull
    public final ProgressBar pbPopRequest;
    @NonNull
    public final TextViewRegular txtPopHeading;
    @NonNull
    public final TextViewRegular txtPopRequestCancel;
    private long mDirtyFlags;
    /**
     * Root from slot 0, referenced only in the constructor to clear its tag.
     */
    @NonNull
    private final CardView rootView;

    public RequestPopupLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 4 covers slot 0 for the root and slots 1 to 3 for the ids.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootView = (CardView) bindings[0];
        this.rootView.setTag(null);
        this.pbPopRequest = (ProgressBar) bindings[2];
        this.txtPopHeading = (TextViewRegular) bindings[1];
        this.txtPopRequestCancel = (TextViewRegular) bindings[3];
        // Records this binding on the root so DataBindingUtil can find it from the view.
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
            // Nonzero means a pass is still owed; the lock keeps this read consistent with
            // invalidateAll and executeBindings.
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
            // Reset under the lock shared with invalidateAll and hasPendingBindings; a later
            // invalidateAll sets it back to 1.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RequestPopupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RequestPopupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent supplies layout params, and the popup becomes its child only when
        // attachToRoot is true.
        return DataBindingUtil.<RequestPopupLayoutBinding>inflate(inflater, R.layout.request_popup_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RequestPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RequestPopupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.request_popup_layout, null, false), bindingComponent);
    }

    @NonNull
    public static RequestPopupLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RequestPopupLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/request_popup_layout_0".equals(view.getTag())) {
            return new RequestPopupLayoutBinding(bindingComponent, view);
        }
        // The message echoes the tag actually found, which tells another layout's tag apart from
        // an already-bound root whose tag is null.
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
