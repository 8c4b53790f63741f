/*
 * Item record in which selected is the only mutable field, so it can be toggled in place.
 */
package com.quaverio.ziwan.data.model.bean

data class GroupItemBean(
    val id: Int,
    val name: String,
    val seq: Int,
    val sum: Int,
    val catalogue: String = "",
    var selected: Boolean
)
