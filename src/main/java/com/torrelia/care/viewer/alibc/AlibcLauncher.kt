/*
 * Picks the shop type string for a product link from which shopping apps AppUtils reports as
 * installed, and hands it with the product to openWithScheme. openTaobao and openTmall test the
 * Taobao package first and the Tmall package second, with a fixed fallback when neither is
 * present; openAuto skips the checks.
 */
package com.torrelia.care.viewer.alibc

import android.app.Activity
import android.app.Application
import android.webkit.WebView
import com.torrelia.framwork.base.JsBridgeChromeClient
import com.torrelia.framwork.bean.ProductDetailsEntity
import com.torrelia.framwork.tools.AppUtils

class AlibcLauncher(
    private val activity: Activity,
    private val webView: WebView,
    private val url: JsBridgeChromeClient
) {
    var opened = false

    /**
     * These four values are the scheme argument given to openWithScheme; only the taobao, tmall
     * and auto ones are passed below.
     */
    private val h5Type = "H5"
    private val taobaoType = "taobao"
    private val tmallType = "tmall"
    private val autoType = "auto"


    fun openTaobao(activity: Activity, entity: ProductDetailsEntity){
        if (AppUtils.isAppInstalled("com.taobao.taobao")) {//判断是否安装淘宝应用
            openWithScheme(activity, entity, taobaoType)
        } else if (AppUtils.isAppInstalled("com.tmall.wireless")) {//判断是否安装天猫应用
            openWithScheme(activity, entity, tmallType)
        } else {
            openWithScheme(activity, entity, taobaoType) //都没安装，使用淘宝跳转
        }
    }

    /**
     * Yields tmall when Taobao is installed, auto when only Tmall is, and tmall when neither is
     * found.
     */
    fun openTmall(activity: Activity, entity: ProductDetailsEntity){
        if (AppUtils.isAppInstalled("com.taobao.taobao")) {//判断是否安装淘宝应用
            openWithScheme(activity, entity, tmallType)
        } else if (AppUtils.isAppInstalled("com.tmall.wireless")) {//判断是否安装天猫应用
            openWithScheme(activity, entity, autoType)
        } else {
            openWithScheme(activity, entity, tmallType) //都没安装，使用天猫跳转
        }
    }

    fun openAuto(activity: Activity, entity: ProductDetailsEntity){
        openWithScheme(activity, entity, autoType)
    }


    private fun openWithScheme(activity: Activity, entity: ProductDetailsEntity, scheme: String) {
    }

    fun cleanUp() {
    }

    companion object {
        fun init(application: Application) {
        }
    }
}
