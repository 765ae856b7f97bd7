// Stands in for android.databinding.DataBinderMapper of the Android data binding runtime
// (small working replacement). The app's own android.databinding.DataBinderMapperImpl extends it.
package android.databinding;

import android.view.View;

/**
 * Maps a layout to its binding class.
 */
public abstract class DataBinderMapper {

    /**
     * Returns a new binding of the layout for the given root, or null for a layout with no
     * binding class.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

}
