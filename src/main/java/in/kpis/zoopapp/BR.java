package in.kpis.zoopapp;

/**
 * Ids of the bindable properties used by data binding.
 */
public class BR {
    /**
     * Id 0 is reserved to signal that all bindable properties changed.
     */
    public static final int _all = 0;
  public static final int title = 1;
}
