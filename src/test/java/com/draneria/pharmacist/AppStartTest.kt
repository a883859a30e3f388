/*
 * Launches the app the way the system launcher would and checks what a first start leaves behind.
 * The launch intent comes from the package manager, so the test follows whichever activity the
 * manifest names. It then checks the Application type and the consent dialog over the splash. It
 * also checks two process-wide singletons: the HTTP base URL and the ARouter binding for
 * OSSService.
 */
package com.draneria.pharmacist

import android.app.Activity
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.draneria.login_export.service.OSSService
import com.draneria.network.HttpManager
import com.draneria.pharmacist.login.service_impl.UploadFileOne
import com.draneria.pharmacist.view.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** The start: the manifest's Application and launcher, up to the first screen of a first start. */
class AppStartTest : AppTest() {
    @Test
    fun firstStartShowsPrivacyConsentOverSplash() {
        // The manifest's launcher is loaded with Class.forName, so a renamed or replaced launcher
        // still goes through this path.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launcher.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(type, launcher).setup().get()

        assertTrue(splash is SplashActivity)
        assertTrue(app is Application)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.base_hint), dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        println("First screen: ${splash.javaClass.simpleName} with \"${dialog.findViewById<TextView>(R.id.tvContent).text}\"")
        // Starting the splash must leave in place the base URL that AppTest's setup pointed at
        // this test's backend.
        assertEquals(backend.url, HttpManager.getInstance().baseUrl)
        assertTrue(ARouter.getInstance().navigation(OSSService::class.java) is UploadFileOne)
    }
}
