/*
 * Both public calls replace the shown string first and then start a 300 ms ramp from transparent
 * to opaque, so the new text is what fades in.
 */
package com.draneria.base.utils

import android.view.animation.AlphaAnimation
import android.widget.EditText
import android.widget.TextView

/**
 * 切换文字时的淡入效果：文字立即换成新值，控件从透明渐显
 */
object AnimationUtil {
    private const val DURATION = 300L

    fun showAlphaAnimation(textView: TextView, text: String) {
        textView.text = text
        textView.startAnimation(fadeIn())
    }

    fun showHintAlphaAnimation(editText: EditText, hint: String) {
        editText.hint = hint
        editText.startAnimation(fadeIn())
    }

    /**
     * Built fresh on every call, so each view gets its own animation object.
     */
    private fun fadeIn(): AlphaAnimation {
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = DURATION
        return animation
    }
}
