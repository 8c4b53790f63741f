package com.quaverio.ziwan.data.model

import com.google.gson.annotations.SerializedName

import com.quaverio.ziwan.data.AreaStyle

//节点分组类型
data class AreaStoreModel(
    @SerializedName("AreaCata") val areaCata:String,//节点类型
    @SerializedName("AreaId") val areaId:String,
    @SerializedName("AreaName") val areaName:String,//节点分组名称
    @SerializedName("Nums") var nums:Int,//节点个数
    var style: AreaStyle= AreaStyle.Unselected
)
