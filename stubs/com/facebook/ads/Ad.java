// Stand-in for the Audience Network Ad type: the one call shared by the placeholder ads.
package com.facebook.ads;

public interface Ad {

    /** Drops what the ad still has pending; a destroyed ad reports nothing more. */
    void destroy();
}
