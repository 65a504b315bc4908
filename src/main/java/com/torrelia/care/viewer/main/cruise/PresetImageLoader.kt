package com.torrelia.care.viewer.main.cruise

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BaseApplication

class PresetImageLoader(private val url: String?,private val view: AppCompatImageView) {
    /**
     * A null or empty url starts no request, so the view keeps its current image. preset_default
     * is used both while loading and on failure.
     */
    fun load() {
        if(!TextUtils.isEmpty(url)){
            val options: RequestOptions = RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.preset_default) // 设置占位图，在图片加载前显示
                .error(R.mipmap.preset_default) // 设置错误图，在图片加载失败时显示
            // The application context ties the request to the app's lifetime rather than to an
            // activity.
            Glide.with(BaseApplication.getInstance())
                .applyDefaultRequestOptions(options).load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE) // 配置磁盘缓存策略
                .into(view)
        }

    }
}
