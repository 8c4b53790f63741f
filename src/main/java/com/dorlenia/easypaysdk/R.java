package com.dorlenia.easypaysdk;

public final class R {

    private R() {

    }

}
