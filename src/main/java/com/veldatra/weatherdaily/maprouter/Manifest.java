/*
 * Holds a single permission name as a string constant, nested under permission.
 */
package com.veldatra.weatherdaily.maprouter;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.veldatra.weatherdaily.maprouter.permission.C2D_MESSAGE";
    }
}
