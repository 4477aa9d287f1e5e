/*
 * Holds two custom permission names as string constants, grouped in a nested permission class.
 */
package com.bramenix.cutmusic2;

public final class Manifest {

    public static final class permission {
        public static final String TT_PANGOLIN = "com.bramenix.CutMusic2.openadsdk.permission.TT_PANGOLIN";

        public static final String bridge = "com.bramenix.CutMusic2.andpermission.bridge";
    }
}
