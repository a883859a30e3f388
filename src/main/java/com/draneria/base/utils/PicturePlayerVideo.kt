package com.draneria.base.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnVideoSelectedPlayCallback
import java.io.File

/**
 * Plays a picked video in the system's video player (ACTION_VIEW on its content Uri, or on its
 * file when the path is a plain path).
 */
class PicturePlayerVideo(private val activity: Activity) : OnVideoSelectedPlayCallback<LocalMedia> {
    override fun startPlayVideo(media: LocalMedia) {
        val path = media.path
        val uri = if (path.startsWith("content://")) Uri.parse(path) else Uri.fromFile(File(path))
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "video/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }
}
