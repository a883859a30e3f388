package com.draneria.mine.bean

/**
 * 处方统计（/hospital/pharmacist/pres/count 的 data）：今日审方数 today，累计审方数 all。
 * 有默认值，fastjson 用无参构造和 setter 解析。
 */
data class PresCountBean(
    var today: Int = 0,
    var all: Int = 0,
)
