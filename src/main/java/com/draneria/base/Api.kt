/*
 * Holds the server endpoint paths as compile-time string constants, grouped by feature: account
 * and password, messages, banners, agreements and pharmacist profile, file upload and version
 * check, prescriptions, electronic seals, and a third-party real-name and signing flow. The object
 * only stores strings and makes no requests itself.
 */
package com.draneria.base

object Api {
    /**
     * Root address of the server; every path constant below starts with a slash.
     */
    const val baseUrl:String = "http://api.example/"
    /**
     * 账号
     */
    const val sendSms = "/system/m/sms/code/"

    //修改密码流程流程发送短信验证码
    const val reset_pwd_code = "/system/api/pharmacist/reset-pwd-code"

    //修改密码
    const val update_pwd = "/system/api/pharmacist/update-pwd"

    //刷新token
    const val refreshToken = "/system/api/pharmacist/refresh"


    //修改手机号流程校验短信验证码
    const val checkSmsCode = "/system/api/pharmacist/check-sms-code"

    //修改手机号
    const val changePhone = "/system/api/pharmacist/change-phone"

    //注销
    const val logout = "/system/api/pharmacist/logout"

    //注销账号
    const val cancelAccount = "/system/api/pharmacist/cancel-account/"

    /**
     * 消息
     */
    const val msglist = "/user/phar/message/list"//消息列表
    const val msgcount = "/user/phar/message/count"//消息个数
    const val msgDetails = "/user/phar/message/info/"//消息详细信息

    /**
     * 广告投放
     */
    const val openApp = "/shopstore/phar/banner/list/"


    /**
     * 药师
     */
    const val SystemAgreeInfo = "/cms/phar/news/info"  //查看协议


    /**
     * Edits the pharmacist profile; the matching read endpoint is userInfo further down.
     */
    const val edtUserInfo = "/user/phar/doctor/edit"   //药师信息修改
    /**
     * 获取oss地址
     */
    const val uploadFileOne = "/system/m/ct/oss/upload"//取oss地址(单个)
    /**
     * Batch counterpart of uploadFileOne; the single upload path has an extra ct segment that this
     * batch path lacks.
     */
    const val uploadFileMore = "/system/m/oss/upload-batch"//取oss地址(多个)
    const val checkVersion = "/system/p/version/latest/"//查看版本

    /*获取药师信息*/
    const  val userInfo = "/user/phar/doctor/info"


    /**
     * 处方
     */
    //查看处方信息
    const  val presDetails = "/hospital/pharmacist/pres/info/"
    //查看处方列表
    const  val presList = "/hospital/pharmacist/pres/list"
    //查看处方个数
    const val presCount = "/hospital/pharmacist/pres/count"
    //查询前置检测结果
    const  val presCheck = "/hospital/pharmacist/pres/check"
    //查看处方
    const  val markPrescription = "/hospital/pharmacist/pres/lock/"
    //取消查看处方
    const  val unMarkPrescription = "/hospital/pharmacist/pres/unLock/"

    /**
     * 电子签章相关接口
     */
    //是否有电子印章(true有,false,无)
    const val isSign = "/hospital/doctor/autograph/hasAutograph"
    //新增或更新电子印章
    const val signAddEdt = "/hospital/doctor/autograph/addOrUpdate"
    //查询电子印章
    const val signInfo ="/hospital/doctor/autograph/info"
    /**
     * 法大大相关接口
     */
    //注册法大大账号
    const val registerFaDaDa ="/hospital/fdd/auth/register"

    //注册个人实名认证
    const val pharRealNameAuth = "/hospital/fdd/auth/pharRealNameAuth"

    //免签
    const val extSign = "/hospital/fdd/auth/extSign/"
}
