package com.draneria.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * 图片加载（Glide）
 */
object GlideUtils {

    /**
     * Loads [url] into [imageView]; [placeholder] shows while loading and when loading fails.
     */
    fun showImg(imageView: ImageView, url: String?, placeholder: Int) {
        Glide.with(imageView)
            .load(url)
            .placeholder(placeholder)
            .error(placeholder)
            .into(imageView)
    }

    /**
     * Loads [url] cropped to a circle.
     */
    fun circleImg(imageView: ImageView, placeholder: Int, url: String?) {
        Glide.with(imageView)
            .load(url)
            .apply(RequestOptions.circleCropTransform())
            .placeholder(placeholder)
            .error(placeholder)
            .into(imageView)
    }
}
