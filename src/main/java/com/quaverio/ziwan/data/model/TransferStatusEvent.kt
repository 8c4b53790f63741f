/*
 * Pairs a transfer uuid with whether that transfer is paused.
 */
package com.quaverio.ziwan.data.model

data class TransferStatusEvent(val uuid: String, val paused: Boolean)
