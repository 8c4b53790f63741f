/*
 * Picker item for a city: its label is shown, and its children are that city's areas.
 */
package com.quaverio.ziwan.data.model

import com.contrarywind.interfaces.IPickerViewData

import java.util.ArrayList

data class City(
    val children: ArrayList<Area>,
    val label: String,
    val value: Int
) : IPickerViewData {
    override fun getPickerViewText(): String {
        return label
    }
}
