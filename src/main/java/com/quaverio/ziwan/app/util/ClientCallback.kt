/*
 * Callback contract with two string handlers, one for server messages and one for all other
 * messages.
 */
package com.quaverio.ziwan.app.util

interface ClientCallback {
    fun receiveServerMsg(msg: String)
    fun otherMsg(msg: String)
}
