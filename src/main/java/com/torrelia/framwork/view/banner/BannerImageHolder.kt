/*
 * Binds a banner page to an image that Glide loads, and reports the image's pixel height through a
 * DateTimeCallback so the host can size the banner. initView must run before updateUI, because
 * updateUI dereferences the ImageView with !!. The height is only delivered if setCallback was
 * called before the image arrives. The nested BannerImageTarget is a bitmap target that also
 * resizes its ImageView to the bitmap height before reporting it.
 */
package com.torrelia.framwork.view.banner

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import app.callback.DateTimeCallback
import com.bigkoo.convenientbanner.holder.Holder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.framwork.R
import com.torrelia.framwork.base.BaseApplication

class BannerImageHolder(view: View?) : Holder<ImageTitleBean>(view) {

    private var isLoaded = false
    private var callback: DateTimeCallback? = null
    private var bannerImage: ImageView? = null

    fun setCallback(callback: DateTimeCallback) {
        this.callback = callback
    }

    override fun updateUI(bean: ImageTitleBean?) {
        // A URL that starts with "http:" is rewritten to https, and the result is written back
        // into the bean, so the bean keeps the changed URL.
        var isHttps = bean?.imageUrl?.startsWith("http:")?:false
        if(isHttps){
            bean?.imageUrl = bean?.imageUrl?.replace("http:","https:")
        }
        // Loading with the application context ties the request to the app's lifecycle rather than
        // to an activity or view.
        val glideListener: RequestBuilder<Drawable> = Glide.with(BaseApplication.getInstance()).load(bean?.imageUrl).dontAnimate()
        glideListener.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?, model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false leaves the failure to Glide's default handling of the target.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?, model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                if (resource != null) {
                    // The drawable is cast to BitmapDrawable to read the decoded bitmap's pixel
                    // height.
                    val bitmap = (resource as BitmapDrawable).bitmap
                    callback?.onHeightChanged(bitmap.height)
                }
                // Returning false lets Glide go on to set the drawable into bannerImage.
                return false
            }
        }).into(bannerImage!!)
    }

    override fun initView(view: View?) {
        bannerImage = view?.findViewById(R.id.banner_image)
    }

    /**
     * Sets the view's height to the bitmap's pixel height, creating full-width RelativeLayout
     * params when the view has none, then reports that height to the callback.
     */
    class BannerImageTarget(private val imageView: ImageView?, private val callback: DateTimeCallback?) : BitmapImageViewTarget(imageView) {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            super.onResourceReady(resource, transition)

            imageView?.setImageBitmap(resource)
            // 获取图片宽高
            val width: Int = resource.getWidth()
            val height: Int = resource.getHeight()

            val params: ViewGroup.LayoutParams? = imageView?.layoutParams
            if (params != null) {
                params.height = height
                imageView?.setLayoutParams(params)
            } else {
                val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
                params.height = height
                imageView?.layoutParams = params
            }
            callback?.onHeightChanged(height)
        }
    }
}
