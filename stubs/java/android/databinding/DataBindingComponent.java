// Stands in for android.databinding.DataBindingComponent of the Android data binding runtime
// (small working replacement; the served 1.3.1 runtime lacks members the generated bindings call).
package android.databinding;

/**
 * Marker for the component passed through the bindings. The app declares no binding adapters, so
 * it has no members.
 */
public interface DataBindingComponent {
}
