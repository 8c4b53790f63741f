/*
 * Pairs a catalogue string with its nested Network connection settings.
 */
package com.quaverio.ziwan.data.model.bean

data class Machine(
    val catalogue: String,
    val network: Network
)
