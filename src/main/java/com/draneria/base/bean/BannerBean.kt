package com.draneria.base.bean

/**
 * 广告投放（启动页、引导页）
 */
data class BannerBean(
    //图片地址
    var imgUrl: String? = null,
)
