package com.beltalia.michael.qrtools;

/**
 * Wrapper class for AndroidManifest.xml
 */
public final class Manifest {

    /**
     * Wrapper class for the namespace of manifest permissions.
     */
    public static final class permission {
        /**
         * The permission name is kept as a constant so code uses it without repeating the literal.
         */
        public static final String C2D_MESSAGE =
                "com.example.qrtools.permission.C2D_MESSAGE";
    }
}
