// Stand-in for Google Play services' Api token: a plain object handed to the stand-in
// GoogleApiClient.Builder, which does not keep it.
package com.google.android.gms.common.api;

public class Api {
}
