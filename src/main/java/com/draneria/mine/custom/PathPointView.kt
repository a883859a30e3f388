/*
 * Records finger strokes into a single Path and draws it with a black, 5-pixel, anti-aliased
 * stroke. A touch-down starts a new subpath at the finger, each qualifying move appends a smoothed
 * quadratic segment, and every touch event triggers a redraw. mX/mY hold the last accepted point
 * and are shared between touchDown and touchMove. reset empties the path.
 */
package com.draneria.mine.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class PathPointView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    var mGesturePaint: Paint = Paint()
    var mPath: Path = Path()
    var mX = 0f
    var mY = 0f

    init {
        mGesturePaint.isAntiAlias = true
        mGesturePaint.style = Paint.Style.STROKE
        mGesturePaint.strokeWidth = 5f
        mGesturePaint.color = Color.BLACK
    }

    /**
     * Returning true for every event keeps the following move events coming to this view; actions
     * other than down and move only cause a redraw.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> touchDown(event)
            MotionEvent.ACTION_MOVE -> touchMove(event)
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawPath(mPath, mGesturePaint)
    }

    fun touchDown(event: MotionEvent) {
        val x = event.x
        val y = event.y
        mX = x
        mY = y
        mPath.moveTo(mX, mY)
    }

    fun touchMove(event: MotionEvent) {
        val x = event.x
        val y = event.y
        // Example: last point (10,10) and a touch at (20,14) give dx 10, so a curve with control
        // (10,10) ends at (15,12), and (20,14) becomes the new last point.
        val previousX = mX
        val previousY = mY
        // If both offsets are under 3 pixels, mX/mY stay unchanged, so small moves add up until
        // one crosses the threshold.
        val dx = Math.abs(x - previousX)
        val dy = Math.abs(y - previousY)
        //两点之间的距离大于等于3时，生成贝塞尔绘制曲线
        if (dx >= 3 || dy >= 3) {
            //贝塞尔曲线的终点为上一点和当前点的中点
            val cX = (x + previousX) / 2
            val cY = (y + previousY) / 2
            //二次贝塞尔，实现平滑曲线；previousX, previousY为操作点，cX, cY为终点
            mPath.quadTo(previousX, previousY, cX, cY)
            //第二次执行时，第一次结束调用的坐标值将作为第二次调用的初始坐标值
            mX = x
            mY = y
        }
    }

    /**
     * Drops every stroke at once; because it calls invalidate, run it on the UI thread.
     */
    fun reset() {
        mPath.reset()
        invalidate()
    }
}
