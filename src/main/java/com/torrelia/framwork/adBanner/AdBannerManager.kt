/*
 * Decides whether the first ad in a list is shown as a banner, builds that banner, and keeps
 * closed ads hidden. showBanner checks two records written by onBannerClick when the close button
 * is tapped: an in-memory map and a per-day preference entry. Taps on the banner itself go to the
 * caller through BannerClickListener.
 */
package com.torrelia.framwork.adBanner

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.framwork.R
import com.torrelia.framwork.utiles.EasySharedPrefs
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.framwork.view.banner.MyBannerView
import app.callback.ImageSelectListener
import app.callback.ImageTitleListener
import java.util.ArrayList
import java.util.HashMap
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

class AdBannerManager {

    companion object {

        @JvmStatic
        fun preload() {
        }

        /**
         * The instance is created on first access, with initialization synchronized so that
         * concurrent callers get the same object.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdBannerManager() }

        @JvmStatic
        val instance: AdBannerManager
            get() = instanceLazy.value

        /**
         * This map lives in the companion, so a close recorded here hides that adcode for as long
         * as the process runs, for every AdBannerManager instance.
         */
        val clickedAdCodes = HashMap<String?, Boolean>()

        private fun onBannerClick(callback: ImageSelectListener, imageTitleBean: ImageTitleBean, context: Activity, v: View) {
            callback.onConfirm()
            // When skip_type is 1, today's day is stored under adcode + adsource, so the
            // comparison in showBanner hides the ad only until the day changes. Any other type
            // marks the adcode in clickedAdCodes instead.
            if (imageTitleBean.skip_type == 1) {
                // 记录广告点击
                EasySharedPrefs.getInstance(context).putString(imageTitleBean.adcode + imageTitleBean.adsource, TimeUtils.getCurrentDay())
                return
            } else {
                clickedAdCodes[imageTitleBean.adcode] = true
                return
            }
        }
    }

    class BannerClickListener(private val callback: ImageSelectListener) : ImageTitleListener {

        override fun onImageTitleSelected(bean: ImageTitleBean) {
            if (bean.click == 0) return
            callback.onImageSelected(6033, bean)
        }
    }

     fun showBanner(context: Activity, list: ArrayList<ImageTitleBean>?, callback: ImageSelectListener): View? {
        StringBuilder().apply {
            append("mAdvertising = ")
            append(list)
        }
        // Only the first bean's adcode, adsource and skip decide suppression and the close button,
        // although the whole list is handed to the banner.
        if (list == null || list.isEmpty()) return null
        val imageTitleBean = list[0]
        var hasClick = false
        if (clickedAdCodes.containsKey(imageTitleBean.adcode)) {
            hasClick = clickedAdCodes[imageTitleBean.adcode]!!
        }
        hasClick = hasClick || EasySharedPrefs.getInstance(context).getString(imageTitleBean.adcode + imageTitleBean.adsource) == TimeUtils.getCurrentDay()
        // Example: a bean closed earlier today with skip_type 1 has a stored value equal to
        // TimeUtils.getCurrentDay(), so hasClick is true and null is returned.
        if (hasClick || imageTitleBean.adsource != "zzy") {
            return null
        }
        val myBannerView = MyBannerView(context)
        val bannerLp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0)
        myBannerView.layoutParams = bannerLp
        myBannerView.initView(list, BannerClickListener(callback))
        myBannerView.tag = imageTitleBean
        // Without skip 1 no close button is added, so nothing here can record the ad as closed.
        if (imageTitleBean.skip == 1) {
            val miniBannerLp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            miniBannerLp.addRule(RelativeLayout.ALIGN_PARENT_END)
            val closeBtn = ImageView(context)
            closeBtn.setImageResource(R.mipmap.banner_close)
            closeBtn.layoutParams = miniBannerLp
            myBannerView.addView(closeBtn)
            closeBtn.setOnClickListener {
                onBannerClick(callback, imageTitleBean, context, it)
            }
        }
        return myBannerView
    }


}
