/*
 * Event carrying selected device ids in one string, a day and a name.
 */
package com.quaverio.ziwan.data

data class DevSelectEvent(val devIds: String, val day: Long, val name: String)
