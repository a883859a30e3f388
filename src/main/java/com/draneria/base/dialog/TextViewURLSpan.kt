package com.draneria.base.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Link span drawn in color (underlined or not); a click calls callback.onClick(widget, index).
 */
class TextViewURLSpan(
    private val color: Int,
    private val underline: Boolean,
    private val index: Int,
    private val callback: Callback?,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        callback?.onClick(widget, index)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = underline
    }
}
