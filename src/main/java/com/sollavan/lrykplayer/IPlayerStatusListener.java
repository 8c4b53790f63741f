package com.sollavan.lrykplayer;

/** Connection result of the player, reported on the main thread. */
public interface IPlayerStatusListener {
    void onConnectOk();

    void onConnectFailed();
}
