/*
 * Detects whether three social apps are installed by scanning the installed package list for exact
 * package names. Each scan method returns its result and, on a match, also sets the matching
 * companion flag. A miss leaves the flag unchanged, so a flag that was once set stays true. WeixX
 * runs all three scans and counts the matches.
 */
package com.torrelia.framwork.tools

import android.content.Context

class ThirdPartyAppUtil {

    companion object {
        var isWeiboInstalled = false
        var isWechatInstalled = false
        var isQqInstalled = false

        /**
         * Returns a value from 0 to 3; with the WeChat and QQ packages present but not Weibo,
         * count is 2. The package list is fetched once per scan, so three times in all.
         */
        fun WeixX(context: Context): Int {
            val bWeixX = scanForWechat(context)
            val bQ = scanForQq(context)
            val bWB = scanForWeibo(context)
            var count = 0
            if (bWeixX) {
                count++
            }
            if (bQ) {
                count += 1
            }
            if (bWB) {
                count += 1
            }
            return count
        }

        @JvmStatic
        fun scanForQq(context: Context): Boolean {
            // From Android 11 the returned list is limited by package visibility, so an installed
            // app can be missing from it unless the manifest allows the app to be seen.
            val infos = context.packageManager.getInstalledPackages(0)
            run {
                var i = 0
                val size = infos.size
                while (i < size) {
                    // Stops at the first exact match; no prefix or partial match counts.
                    if (infos[i].packageName == "com.tencent.mobileqq") {
                        ThirdPartyAppUtil.isQqInstalled = true
                        return true
                    }
                    i++
                }
            }
            return false
        }

        @JvmStatic
        fun scanForWechat(context: Context): Boolean {
            val infos = context.packageManager.getInstalledPackages(0)
            run {
                var i = 0
                val size = infos.size
                while (i < size) {
                    if (infos[i].packageName == "com.tencent.mm") {
                        ThirdPartyAppUtil.isWechatInstalled = true
                        return true
                    }
                    i++
                }
            }
            return false
        }

        @JvmStatic
        fun scanForWeibo(context: Context): Boolean {
            val infos = context.packageManager.getInstalledPackages(0)
            run {
                var i = 0
                val size = infos.size
                while (i < size) {
                    if (infos[i].packageName == "com.sina.weibo") {
                        ThirdPartyAppUtil.isWeiboInstalled = true
                        return true
                    }
                    i++
                }
            }
            return false
        }
    }
}
