// Stand-in for Google Play services' "not available" exception: a plain checked exception type;
// the stand-ins never throw it.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {

    private static final long serialVersionUID = 1L;
}
