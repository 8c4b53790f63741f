/*
 * Groups a string-to-string areas map with lists of Pro and Store.
 */
package com.quaverio.ziwan.data.model.bean

data class AreaBean(
	val areas: HashMap<String,String>,
	val pros: List<Pro>,
	val store: List<Store>
)
