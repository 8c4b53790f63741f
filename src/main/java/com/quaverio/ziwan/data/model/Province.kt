/*
 * Exposes a province and its cities to a picker, which displays the label.
 */
package com.quaverio.ziwan.data.model

import com.contrarywind.interfaces.IPickerViewData

data class Province(
    val children: ArrayList<City>,
    val label: String,
    val value: Int
): IPickerViewData {
    override fun getPickerViewText(): String = label
}
