/*
 * Holds two string lists, other and unknown, as one value.
 */
package com.quaverio.ziwan.data.model

data class ErrorBean(val other: List<String>, val unknown: List<String>)
