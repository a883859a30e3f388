package com.draneria.doctor.mine.utils

import android.graphics.Bitmap
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * 面积平均法缩放图片（签名缩小后线条不丢失）：every target pixel is the average of the source
 * pixels it covers, each weighted by the share of its area inside the target pixel; A, R, G and B
 * are averaged separately.
 */
class AreaAveragingScale(private val bitmap: Bitmap) {

    fun getScaledBitmap(width: Int, height: Int): Bitmap {
        val srcWidth = bitmap.width
        val srcHeight = bitmap.height
        val src = IntArray(srcWidth * srcHeight)
        bitmap.getPixels(src, 0, srcWidth, 0, 0, srcWidth, srcHeight)

        // Rows keep the source height, columns are already the target width: 4 channels each.
        val xWeights = weights(srcWidth, width)
        val rows = FloatArray(srcHeight * width * 4)
        for (sy in 0 until srcHeight) {
            for ((sx, dx, weight) in xWeights) {
                val pixel = src[sy * srcWidth + sx]
                val i = (sy * width + dx) * 4
                rows[i] += (pixel ushr 24 and 0xff) * weight
                rows[i + 1] += (pixel shr 16 and 0xff) * weight
                rows[i + 2] += (pixel shr 8 and 0xff) * weight
                rows[i + 3] += (pixel and 0xff) * weight
            }
        }

        val yWeights = weights(srcHeight, height)
        val sums = FloatArray(height * width * 4)
        for ((sy, dy, weight) in yWeights) {
            for (dx in 0 until width) {
                val from = (sy * width + dx) * 4
                val to = (dy * width + dx) * 4
                for (c in 0 until 4) {
                    sums[to + c] += rows[from + c] * weight
                }
            }
        }

        val pixels = IntArray(width * height)
        for (i in pixels.indices) {
            pixels[i] = (channel(sums[i * 4]) shl 24) or (channel(sums[i * 4 + 1]) shl 16) or
                (channel(sums[i * 4 + 2]) shl 8) or channel(sums[i * 4 + 3])
        }
        val scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        scaled.setPixels(pixels, 0, width, 0, 0, width, height)
        return scaled
    }

    /**
     * For one axis, the triples (source index, target index, weight): source pixel s spans
     * [s * to / from, (s + 1) * to / from) in target units, and weight is its overlap with target
     * pixel t = [t, t + 1). The weights of each target pixel add up to 1.
     */
    private fun weights(from: Int, to: Int): List<Triple<Int, Int, Float>> {
        val list = ArrayList<Triple<Int, Int, Float>>()
        val step = to.toDouble() / from
        for (s in 0 until from) {
            val start = s * step
            val end = (s + 1) * step
            for (t in floor(start).toInt() until min(ceil(end).toInt(), to)) {
                val overlap = min(end, t + 1.0) - max(start, t.toDouble())
                if (overlap > 0) {
                    list.add(Triple(s, t, overlap.toFloat()))
                }
            }
        }
        return list
    }

    private fun channel(value: Float): Int {
        return (value + 0.5f).toInt().coerceIn(0, 255)
    }
}
