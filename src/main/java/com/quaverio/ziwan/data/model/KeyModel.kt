/*
 * A named catalogue entry with a mutable isChecked flag, and a default for every field.
 */
package com.quaverio.ziwan.data.model

data class KeyModel(
    val name: String = "",
    val catalogue: String = "",
    var isChecked: Boolean = false
)
