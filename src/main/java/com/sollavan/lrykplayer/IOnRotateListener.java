package com.sollavan.lrykplayer;

/** The device's screen rotation changed (0, 90, 180, 270). */
public interface IOnRotateListener {
    void onRotate(int rotation);
}
