/*
 * Converts dp and sp counts to pixel floats by multiplying by the system display's density or its
 * scaled font density.
 */
@file:JvmName("VerificationCodeViewKt")

package com.quaverio.ziwan.app.widget

import android.content.res.Resources

fun Int.dp(): Float = this * Resources.getSystem().displayMetrics.density

fun Float.dp(): Float = this * Resources.getSystem().displayMetrics.density

fun Int.sp(): Float = this * Resources.getSystem().displayMetrics.scaledDensity

fun Float.sp(): Float = this * Resources.getSystem().displayMetrics.scaledDensity
