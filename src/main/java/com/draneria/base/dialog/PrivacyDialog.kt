/*
 * Turns a string into link spans from a flat array of offsets, and fills a non-cancelable custom
 * dialog whose content text carries those spans. initPrivacy must install the layout before it
 * looks up the views, and its default content uses the spannable extension.
 */
package com.draneria.base.dialog

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.draneria.base.R

// index holds start/end pairs; each pair becomes a clickable link span
fun String.spannable(
    index: IntArray,
    color: Int,
    callback: Callback?
): SpannableStringBuilder {
    val spanned = SpannableStringBuilder(this)
    var start = 0
    // Even positions store a start, and each odd position closes a span with pos / 2 as its index,
    // so 18, 24, 25, 31 yields span 0 over 18–24 and span 1 over 25–31. An unpaired last start is
    // ignored, and an empty array leaves plain text.
    index.forEachIndexed { pos, item ->
        when {
            pos % 2 == 0 -> start = item
            else -> {
                spanned.setSpan(
                    TextViewURLSpan(color, false, pos / 2, callback),
                    start,
                    item,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }
        }

    }
    return spanned

}

@JvmName("spannableOf")
fun spannable(text: String, index: IntArray, color: Int, callback: Callback?) = text.spannable(index, color, callback)

fun MaterialDialog.initPrivacy(
    title: String = context.getString(R.string.base_hint),
    content: SpannableStringBuilder = context.getString(R.string.base_privacy).spannable(
        intArrayOf(18, 24, 25, 31),
        ContextCompat.getColor(context,
            R.color.color_218DFF),
        null
    ),
    onClickListener: View.OnClickListener
): MaterialDialog {
    this.customView(R.layout.dialog_privacy, noVerticalPadding = true)
        .cornerRadius(8f)
        .cancelable(false)
    val tvTitle: AppCompatTextView = this.findViewById(R.id.tvTitle)
    val tvContent: AppCompatTextView = this.findViewById(R.id.tvContent)
    val tvCancel: AppCompatTextView = this.findViewById(R.id.tvCancel)
    val tvConfirm: AppCompatTextView = this.findViewById(R.id.tvConfirm)
    tvTitle.text = title
    // Without this movement method the link spans in the content would not receive taps.
    tvContent.movementMethod = LinkMovementMethod.getInstance()
    tvContent.text = content
    tvCancel.setOnClickListener(onClickListener)
    tvConfirm.setOnClickListener(onClickListener)
    return this
}
