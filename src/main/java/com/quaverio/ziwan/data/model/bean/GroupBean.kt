/*
 * Immutable value holder pairing an integer id with a name.
 */
package com.quaverio.ziwan.data.model.bean

data class GroupBean(
    val id: Int,
    val name: String
)
