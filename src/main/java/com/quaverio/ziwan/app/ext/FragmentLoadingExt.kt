package com.quaverio.ziwan.app.ext

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Closes the activity's loading popup (showLoadingPopup) from one of its fragments. */
fun Fragment.dismissLoadingPopup() {
    (activity as? AppCompatActivity)?.dismissLoadingPopup()
}
