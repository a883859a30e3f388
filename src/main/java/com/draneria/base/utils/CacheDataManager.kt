package com.draneria.base.utils

import android.content.Context
import java.io.File
import java.util.Locale

/**
 * 缓存大小与清理：应用的 cacheDir 和 externalCacheDir
 */
object CacheDataManager {

    /**
     * Total size of both cache folders as text with one decimal: "0.0M" when empty, "12.3K" under
     * one megabyte, "4.5M" under one gigabyte, else "1.2G".
     */
    fun getTotalCacheSize(context: Context): String {
        val size = folderSize(context.cacheDir) + folderSize(context.externalCacheDir)
        val kb = size / 1024.0
        val mb = kb / 1024.0
        return when {
            mb >= 1024 -> String.format(Locale.US, "%.1fG", mb / 1024)
            mb >= 1 || size == 0L -> String.format(Locale.US, "%.1fM", mb)
            else -> String.format(Locale.US, "%.1fK", kb)
        }
    }

    /**
     * Deletes everything inside both cache folders; the folders themselves stay.
     */
    fun clearAllCache(context: Context) {
        context.cacheDir?.listFiles()?.forEach { it.deleteRecursively() }
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun folderSize(dir: File?): Long {
        return dir?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
    }
}
