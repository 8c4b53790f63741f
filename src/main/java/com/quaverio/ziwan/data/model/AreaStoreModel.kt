package com.quaverio.ziwan.data.model

import com.quaverio.ziwan.data.AreaStyle

//节点分组类型
data class AreaStoreModel(
    val AreaCata:String,//节点类型
    val AreaId:String,
    val AreaName:String,//节点分组名称
    var Nums:Int,//节点个数
    var style: AreaStyle= AreaStyle.Unselected
)
