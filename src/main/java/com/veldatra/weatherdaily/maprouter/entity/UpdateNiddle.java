/*
 * CompassMap calls onScreenUp or onScreenDown after each tilt check, unless it is locked.
 */
package com.veldatra.weatherdaily.maprouter.entity;

public interface UpdateNiddle {
    void onScreenUp();
    void onScreenDown();
}
