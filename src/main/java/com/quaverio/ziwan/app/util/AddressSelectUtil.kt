/*
 * Builds and shows a three-level province/city/area picker from bundled JSON. initJsonData must
 * run first: it reads area.json, parses it into provinces and fills two parallel nested lists of
 * city and area labels, then sets isLoaded. showAddressDialog reads those lists by the wheel
 * indices chosen and hands the three labels to the caller's block. Because all three lists share
 * one index layout, they must stay in step for the lookups to match.
 */
package com.quaverio.ziwan.app.util

import android.content.Context
import android.graphics.Color
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.contrarywind.view.WheelView
import com.google.gson.Gson
import com.quaverio.ziwan.data.model.Area
import com.quaverio.ziwan.data.model.City
import com.quaverio.ziwan.data.model.Province
import org.json.JSONArray

object AddressSelectUtil {
    private val provinces = ArrayList<Province>()
    private val citys = ArrayList<ArrayList<String>>()
    private val areas = ArrayList<ArrayList<ArrayList<String>>>()

    private var isLoaded = false

    fun showAddressDialog(
        context: Context,
        option: Int = 3,
        pIndex: Int = 0,
        cIndex: Int = 0,
        aIndex: Int = 0,
        block: (String, String, String) -> Unit
    ) {
        // Before initJsonData has finished, nothing is shown and block is never called.
        if (isLoaded) {
            val builder = OptionsPickerBuilder(
                context
            ) { options1: Int, options2: Int, options3: Int, _ ->
                var province = provinces[options1].label
                // citys[p] and areas[p][c] line up with provinces[p] and its cities. For example
                // options1=0, options2=1, options3=2 gives the second city of the first province
                // and the third area of that city.
                var city = citys[options1][options2]
                var area = areas[options1][options2][options3]
                block(province, city, area)
            }.setContentTextSize(18)
                .setDividerType(WheelView.DividerType.FILL)
                .setDividerColor(Color.parseColor("#ffffff"))
                .setSelectOptions(pIndex, cIndex, aIndex)
                .setItemVisibleCount(9)
                .setCancelColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#3E9FFF"))
                .setTextColorCenter(Color.parseColor("#3E9FFF"))
                .setLineSpacingMultiplier(2.25f)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setOutSideColor(0x33000000)
            val result = builder.build<Any>()
            // option 2 shows only the province and city wheels; any other value shows all three.
            if (option == 2) {
                result.setPicker(provinces, citys)
            } else {
                result.setPicker(provinces, citys, areas)
            }
            result.show()
        }
    }

    /**
     * Each call appends to the existing lists without clearing them, so a second call leaves every
     * province in the lists twice.
     */
    fun initJsonData(context: Context) {
        val jsonData: String = JsonUtils.getJson(context, "area.json")
        val jsonBean: ArrayList<Province> = parseData(jsonData)
        provinces.addAll(jsonBean)
        /**
         * 添加城市数据
         */
        for (province: Province in jsonBean) {
            val cityList = ArrayList<String>()
            val cities = ArrayList<ArrayList<String>>()
            // cityList holds the city labels for one province, and cities holds one area-label
            // list per city in the same order.
            for (city: City in province.children) {
                cityList.add(city.label)
                val cityAreaList = ArrayList<String>()
                for (area: Area in city.children) {
                    cityAreaList.add(area.label)
                }
                cities.add(cityAreaList)
            }
            citys.add(cityList)
            areas.add(cities)
        }
        // Set only after all three lists are filled, so the picker never reads half-built data.
        isLoaded = true
    }

    private fun parseData(result: String): ArrayList<Province> {
        val list = ArrayList<Province>()
        try {
            val jsonArray = JSONArray(result)
            var gson = Gson()

            // Each array element is turned back into text and mapped to Province by Gson.
            for (i in 0 until jsonArray.length()){
                val jsonObject = jsonArray.optJSONObject(i)
                val province = gson.fromJson(jsonObject.toString(), Province::class.java)
                list.add(province)
            }

        } catch (e: Exception) {
            // If parsing fails, the provinces read before the failure are kept and the rest are
            // lost, so malformed JSON can give an empty list.
            e.printStackTrace()
        }
        return list
    }

}
