/*
 * Plain holder for a response code, a data string and an unread count.
 */
package com.quaverio.ziwan.data

class MessageCount(val code: Int, val data: String, val unread: Int)
