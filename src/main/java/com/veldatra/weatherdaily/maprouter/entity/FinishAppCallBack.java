/*
 * A callback interface with a single method; the implementer decides what finishApp does.
 */
package com.veldatra.weatherdaily.maprouter.entity;

public interface FinishAppCallBack {
    void finishApp();
}
