// Stand-in for Google Play services' "repairable" exception: a plain checked exception type;
// the stand-ins never throw it.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {

    private static final long serialVersionUID = 1L;
}
