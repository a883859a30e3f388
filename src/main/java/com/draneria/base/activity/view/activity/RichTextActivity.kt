/*
 * Displays rich text in one of three modes picked by the launch extras: a help article fetched by
 * id, a system document fetched by type, or a title and content passed in directly. The getParams
 * overloads write the extras, initBundle reads them into fields, and initView branches on the type
 * and renders the content with RichText into tvContent, setting the screen title from the result.
 */
package com.draneria.base.activity.view.activity

import android.os.Bundle

import com.draneria.base.databinding.ActivityRichTextBinding
import com.draneria.mvp.BaseMVPActivity
import com.draneria.mvp.NullObjectPresenter
import com.draneria.utils.show
import com.zzhoujay.richtext.RichText

class RichTextActivity : BaseMVPActivity<NullObjectPresenter, ActivityRichTextBinding>() {
    /**
     * Missing extras leave type at 0, which selects the pass-through mode; any value not listed in
     * initView shows nothing.
     */
    private var type = 0
    private var content = ""
    private var title = ""
    private var id = ""
    companion object {
        const val RICH_TYPE_HELP = 1
        const val RICH_TYPE_ABOUT = 17
        const val RICH_TYPE_PRIVACY = 21
        const val RICH_TYPE_AGREEMENT = 23
        fun getParams (title:String, content:String): Bundle {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("content", content)
            return bundle
        }

        fun getParams (type:Int): Bundle {
            val bundle = Bundle()
            bundle.putInt("type", type)
            return bundle
        }

        fun getParams (type:Int, id:String): Bundle {
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("id", id)
            return bundle
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before the branch, since type, id, title and content all hold their defaults
        // until it does.
        initBundle()
        when (type) {
            RICH_TYPE_HELP -> {
                loading()
                RichTextImpl.helpInfo(id, info = {
                    name, content ->
                    dismissLoading()
                    setTitleName(name)
                    RichText.from(content).into(binding.tvContent)
                }, failed = {
                    dismissLoading()
                    show(it)
                })
            }

            // The type number itself is sent to the server, e.g. getParams(RICH_TYPE_PRIVACY)
            // gives type 21 and calls systemInfo(21).
            RICH_TYPE_ABOUT,RICH_TYPE_PRIVACY,RICH_TYPE_AGREEMENT -> {
                loading()
                RichTextImpl.systemInfo(type, {
                    dismissLoading()
                    setTitleName(it.title?:"")
                    RichText.from(it.content).into(binding.tvContent)
                }, {
                    dismissLoading()
                    show(it)
                })
            }

            // 无类型时直接展示传入的标题和内容
            0 -> {
                setTitleName(title)
                RichText.from(content).into(binding.tvContent)
            }
        }
    }

    private fun initBundle() {
        type = intent.extras?.getInt("type")?:0
        title = intent.extras?.getString("title")?:""
        content = intent.extras?.getString("content")?:""
        id = intent.extras?.getString("id")?:""
    }

    override fun obtainData() {
    }
}
