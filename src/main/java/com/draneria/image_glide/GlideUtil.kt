package com.draneria.image_glide

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * 图片加载（Glide）
 */
object GlideUtil {

    /**
     * Loads [path] (a URL or a local file path) center-cropped with corners of [radius] px;
     * [placeholder], when given, shows while loading and when loading fails.
     */
    fun loadImageCircle(imageView: ImageView, path: String, radius: Int, placeholder: Int?) {
        var request = Glide.with(imageView).load(path).transform(CenterCrop(), RoundedCorners(radius))
        if (placeholder != null) {
            request = request.placeholder(placeholder).error(placeholder)
        }
        request.into(imageView)
    }
}
