/*
 * Holds one named option with a mutable checked flag for list display.
 */
package com.quaverio.ziwan.data.model

data class SystemModel (
    val name: String,
    var isChecked: Boolean
)
