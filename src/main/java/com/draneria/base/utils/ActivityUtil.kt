/*
 * Holds small Kotlin extensions for building Intents with a configuration block, and for
 * converting dp values to pixels through ScreenUtils.
 */
package com.draneria.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.draneria.utils.ScreenUtils

fun Context.intent(cls: Class<*>,
            block: Intent.() -> Unit = {}): Intent {
    val intent = Intent(this, cls)

    block.invoke(intent)
    return intent
}

fun Activity.intent(
    block: Intent.() -> Unit = {}): Intent {
    // Returns the Intent the Activity already holds, edited by the block, rather than building a
    // new one.
    return this.getIntent().apply {
        block.invoke(this)
    }
}

fun Float.dp2px(): Int {
    return ScreenUtils.dp2px(this)
}
