// Stand-in for the Audience Network Ad type: a plain marker interface shared by the placeholder ads.
package com.facebook.ads;

public interface Ad {
}
