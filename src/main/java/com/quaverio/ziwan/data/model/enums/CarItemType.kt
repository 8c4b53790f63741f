package com.quaverio.ziwan.data.model.enums

/**
 * Each entry carries an explicit Int code starting at 1, so the code is not the ordinal.
 */
enum class CarItemType(val type: Int) {
    ShopItem(1),//可进入页面的ITEM
    NormalGoodsItem(2),//商品ITEM
    BackGroundItem(3),//背景ITEM
    ListItem(4)//列表ITEM
}
