package in.kpis.zoopapp;

/**
 * Permissions required to use this application.
 */
public final class Manifest {

    public static final class permission {
        /**
         * The permission name is prefixed with the application package, keeping it unique per app.
         */
        public static final String C2D_MESSAGE = "in.kpis.zoopapp.permission.C2D_MESSAGE";
    }
}
