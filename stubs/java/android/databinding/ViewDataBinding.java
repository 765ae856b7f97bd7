// Stands in for android.databinding.ViewDataBinding of the Android data binding runtime
// (small working replacement; the served 1.3.1 runtime lacks setLifecycleOwner and other members
// the generated bindings call).
package android.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;


/**
 * Base of the generated bindings. Rebinds run at once on the calling thread instead of on the
 * next frame.
 */
public abstract class ViewDataBinding {

    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String LAYOUT_TAG_SUFFIX = "_0";

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private boolean mIsExecutingPendingBindings;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /**
     * Runs the pending bindings now; an included binding hands the work to the binding that
     * contains it.
     */
    public void executePendingBindings() {
        if (mContainingBinding == null) {
            executeBindingsInternal();
        } else {
            mContainingBinding.executePendingBindings();
        }
    }

    private void executeBindingsInternal() {
        // A rebind asked for while one runs is left pending for the next call.
        if (mIsExecutingPendingBindings) {
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
        } else {
            executePendingBindings();
        }
    }

    protected void setContainedBinding(ViewDataBinding viewDataBinding) {
        if (viewDataBinding != null) {
            viewDataBinding.mContainingBinding = this;
        }
    }

    protected void setRootTag(View view) {
        // Nothing here reads a root's binding back, so none is kept.
    }

    /**
     * Walks the view tree under root and returns the views (and included bindings) by slot:
     * slot 0 is the root, a "binding_N" tag gives slot N, an id in viewsWithIds gives its slot,
     * and an included layout's root (tag "layout/<name>_0") gets its binding in the include's
     * slot, with its subtree left to that binding.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        if (isRoot) {
            bindings[0] = view;
        } else if (tagText != null && tagText.startsWith(BINDING_TAG_PREFIX)) {
            int index = Integer.parseInt(tagText.substring(BINDING_TAG_PREFIX.length()));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (includes != null && bindInclude(bindingComponent, child, bindings, includes)) {
                continue;
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    private static boolean bindInclude(DataBindingComponent bindingComponent, View view, Object[] bindings, IncludedLayouts includes) {
        Object tag = view.getTag();
        if (!(tag instanceof String)) {
            return false;
        }
        String tagText = (String) tag;
        if (!tagText.startsWith(LAYOUT_TAG_PREFIX) || !tagText.endsWith(LAYOUT_TAG_SUFFIX)) {
            return false;
        }
        String name = tagText.substring(LAYOUT_TAG_PREFIX.length(), tagText.length() - LAYOUT_TAG_SUFFIX.length());
        for (int parent = 0; parent < includes.layouts.length; parent++) {
            String[] layouts = includes.layouts[parent];
            if (layouts == null) {
                continue;
            }
            for (int j = 0; j < layouts.length; j++) {
                int index = includes.indexes[parent][j];
                // The same layout included twice fills its slots in document order.
                if (name.equals(layouts[j]) && bindings[index] == null) {
                    bindings[index] = DataBindingUtil.bind(bindingComponent, view, includes.layoutIds[parent][j]);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The layouts included in a binding's layout, grouped by the slot of the view that holds them.
     */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
