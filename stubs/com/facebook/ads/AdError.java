// Stand-in for the Audience Network error value: an empty plain class; the placeholder ads never fail.
package com.facebook.ads;

public class AdError {
}
