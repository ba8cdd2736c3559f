/*
 * Exposes one permission name as a compile-time constant, reached as
 * Manifest.permission.C2D_MESSAGE.
 */
package com.dranetor;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.example.myapp.permission.C2D_MESSAGE";
    }
}
