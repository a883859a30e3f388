/*
 * Covers the start flow. SplashActivity first shows a privacy consent dialog; after consent, it
 * leads either to the guide or to a banner splash with a skip countdown. GuideUI shows a banner
 * pager that leads on to login or main. Tests seed banners by type (3 for the splash, 6 for the
 * guide) and files on the backend, and step the countdown with the main looper's clock. Where the
 * app goes next depends on a stored token: LoginActivity without one, MainActivity with one.
 */
package com.draneria.pharmacist

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil
import com.draneria.base.utils.SPUtil
import com.draneria.mine.view.activity.AboutUsActivity
import com.draneria.pharmacist.login.view.activity.LoginActivity
import com.draneria.pharmacist.push.MyPushMsgService
import com.draneria.pharmacist.view.activity.GuideUI
import com.draneria.pharmacist.view.activity.MainActivity
import com.draneria.pharmacist.view.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.time.Duration

/** Privacy consent, splash banner and countdown, guide pages. */
class SplashGuideTest : AppTest() {
    /**
     * nextStartedActivity removes the intent it returns, so each call moves along the queue. A
     * null result proves nothing further was started.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity
    private fun startedClass(): String? = started()?.component?.className
    /**
     * The consent prompt is cast to MaterialDialog, so this throws if the latest dialog is of
     * another type.
     */
    private fun dialogView(id: Int) = (ShadowDialog.getLatestDialog() as MaterialDialog).findViewById<TextView>(id)

    /** A small picture, as the backend serves it. */
    private fun png() = ByteArrayOutputStream()
        .also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    /** [view] shows a decoded picture, cropped to the view's size, rather than its colour placeholder. */
    private fun assertShowsPicture(view: ImageView) {
        // Waiting for a BitmapDrawable waits past the placeholder until the download has been
        // decoded.
        idleUntil { view.drawable is BitmapDrawable }
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        assertEquals(view.width to view.height, bitmap.width to bitmap.height)
    }

    @Test
    fun consentConfirmInitsPushStoresFirstStartAndOpensGuide() {
        val splash = launch(SplashActivity::class.java)
        // The consent text must be a Spanned with exactly one ClickableSpan. single() fails on
        // zero or several links.
        val content = dialogView(R.id.tvContent).text as Spanned
        assertEquals(app.getString(R.string.base_hint), dialogView(R.id.tvTitle).text.toString())
        val link = content.getSpans(0, content.length, ClickableSpan::class.java).single()
        assertEquals("《用户协议和隐私政策》", content.substring(content.getSpanStart(link), content.getSpanEnd(link)))
        // The link opens the agreement page with type "21", and the dialog's confirm button is
        // still reachable afterwards.
        link.onClick(dialogView(R.id.tvContent))
        val about = started()!!
        assertEquals(AboutUsActivity::class.java.name, about.component!!.className)
        assertEquals("21", about.getStringExtra("type"))

        // Confirm records consent, starts the push service, sets the first-start flag and goes to
        // the guide. No banner request is made on this path.
        dialogView(R.id.tvConfirm).performClick()
        assertTrue(QuinoxlessPrivacyUtil.isUserAgreed(app))
        assertEquals(MyPushMsgService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertTrue(SPUtil.isFirst)
        assertEquals(GuideUI::class.java.name, startedClass())
        assertTrue(splash.isFinishing)
        assertTrue(backend.calls("/banner").isEmpty())
    }

    @Test
    fun consentCancelClosesAppStoresNothingAndAsksAgain() {
        val splash = launch(SplashActivity::class.java)
        val first = ShadowDialog.getLatestDialog()
        dialogView(R.id.tvCancel).performClick()
        // Runs pending main-thread work, so the dismissal and finish have settled before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
        assertFalse(first.isShowing)
        assertFalse(SPUtil.isFirst)
        assertFalse(QuinoxlessPrivacyUtil.isUserAgreed(app))
        assertNull(started())
        assertNull(shadowOf(app).nextStartedService)

        // A second launch after cancelling builds a new consent dialog instance and shows it
        // again.
        launch(SplashActivity::class.java)
        assertNotSame(first, ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun splashShowsBannerCountsDownFromFiveThenOpensLogin() {
        // isFirst set to true stands for consent already given, so launch goes to the banner path
        // instead of the dialog.
        SPUtil.isFirst = true
        val image = backend.putFile("splash.png", png())
        // Two type-3 banners and one type-6. Only the first type-3 file is downloaded, so the
        // other two are never fetched.
        backend.addBanner(3, image)
        backend.addBanner(3, backend.putFile("second.png", byteArrayOf(4)))
        backend.addBanner(6, backend.putFile("guide.png", byteArrayOf(5)))
        val splash = launch(SplashActivity::class.java)
        val tg = splash.findViewById<TextView>(R.id.tv_tg)
        // Parses the seconds after the prefix. toInt throws if anything else is in the label.
        fun left() = tg.text.removePrefix("跳过 ").toString().toInt()
        idleUntil { tg.text.startsWith("跳过 ") }
        assertEquals("3", backend.lastCall("/shopstore/phar/banner/list")!!.params["type"])
        idleUntil { backend.calls("/files/").isNotEmpty() }
        assertEquals(listOf("/files/splash.png"), backend.calls("/files/").map { it.path })
        assertShowsPicture(splash.findViewById(R.id.iv_welcomeBg))

        val first = left()
        // The first reading is 4 or 5, since a tick may pass while the banner loads. Trace for 5:
        // after 1 s it reads 4, after 3 s more it reads 1 with nothing started, and 1 s later
        // LoginActivity opens. Five further seconds start nothing else.
        assertTrue(first in 4..5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(first - 1, left())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(first - 4, left())
        assertNull(started())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(LoginActivity::class.java.name, startedClass())
        assertTrue(splash.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(started())
    }

    @Test
    fun splashSkipWithTokenOpensMainAndFailedBannersGoStraightOn() {
        SPUtil.isFirst = true
        logIn()
        val splash = launch(SplashActivity::class.java)
        val tg = splash.findViewById<TextView>(R.id.tv_tg)
        idleUntil { tg.text.startsWith("跳过 ") }
        // With a token, the skip click opens MainActivity at once, without waiting out the
        // countdown.
        tg.performClick()
        assertEquals(MainActivity::class.java.name, startedClass())
        assertTrue(splash.isFinishing)

        // A failed banner request skips the splash entirely. The destination still follows the
        // token, so clearing it to null leads to LoginActivity.
        backend.failNext(path = "/shopstore/phar/banner/list")
        val failed = launch(SplashActivity::class.java)
        idleUntil { failed.isFinishing }
        assertEquals(MainActivity::class.java.name, startedClass())
        SPUtil.token = null
        backend.failNext(path = "/shopstore/phar/banner/list")
        val loggedOut = launch(SplashActivity::class.java)
        idleUntil { loggedOut.isFinishing }
        assertEquals(LoginActivity::class.java.name, startedClass())
    }

    @Test
    fun guideShowsBannerPagesAndEnterButtonOnLastPageOpensLogin() {
        // Only type-6 banners become pages, one each, so the count is 2 despite the type-3 banner.
        backend.addBanner(6, backend.putFile("g1.png", png()))
        backend.addBanner(6, backend.putFile("g2.png", png()))
        backend.addBanner(3, backend.putFile("splash.png", byteArrayOf(3)))
        val guide = launch(GuideUI::class.java)
        val pager = guide.findViewById<ViewPager>(R.id.mViewPager)
        val position = guide.findViewById<TextView>(R.id.tv_position)
        val enter = guide.findViewById<TextView>(R.id.btn_enterApp)
        idleUntil { pager.adapter != null }
        assertEquals("6", backend.lastCall("/shopstore/phar/banner/list")!!.params["type"])
        assertEquals(2, pager.adapter!!.count)
        assertEquals("1/2", position.text.toString())
        assertEquals(View.GONE, enter.visibility)
        (0..1).forEach { assertShowsPicture(pager.getChildAt(it).findViewById(R.id.iv_guideBg)) }
        // Compared as a set, so the order in which the pages fetch does not matter.
        assertEquals(setOf("/files/g1.png", "/files/g2.png"), backend.calls("/files/").map { it.path }.toSet())

        // Moving to the last page updates the label to 2/2 and shows the enter button. Entering
        // without a token opens LoginActivity and leaves isFirst true.
        pager.currentItem = 1
        assertEquals("2/2", position.text.toString())
        assertEquals(View.VISIBLE, enter.visibility)
        enter.performClick()
        assertEquals(LoginActivity::class.java.name, startedClass())
        assertTrue(guide.isFinishing)
        assertTrue(SPUtil.isFirst)
    }

    @Test
    fun guideLeftSwipePastAFifthOnLastPageOpensMainWithToken() {
        logIn()
        backend.addBanner(6, backend.putFile("g1.png", byteArrayOf(1)))
        backend.addBanner(6, backend.putFile("g2.png", byteArrayOf(2)))
        val guide = launch(GuideUI::class.java)
        val pager = guide.findViewById<ViewPager>(R.id.mViewPager)
        idleUntil { pager.adapter != null }
        // Threshold trace: a move from 3/5 to 1/5 of the width covers two fifths but starts
        // nothing on page 0. On the last page, 3/5 to 2.2/5 covers only 0.8 of a fifth and starts
        // nothing. 3/5 to 1/5 opens MainActivity because a token is stored.
        val fifth = guide.getScreenWidth(guide) / 5f
        fun swipe(from: Float, to: Float) {
            val t = SystemClock.uptimeMillis()
            // Only a down and an up event are dispatched, at the same y, so the swipe is judged
            // from these two x values.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 10f, 0))
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, to, 10f, 0))
        }
        swipe(3 * fifth, fifth)
        assertNull(started())
        // smoothScroll false jumps straight to the last page, with no animation still running when
        // the next swipe arrives.
        pager.setCurrentItem(1, false)
        swipe(3 * fifth, 2.2f * fifth)
        assertNull(started())
        swipe(3 * fifth, fifth)
        assertEquals(MainActivity::class.java.name, startedClass())
        assertTrue(guide.isFinishing)
    }

    @Test
    fun guideWithoutBannersOrOnFailureGoesStraightOn() {
        backend.addBanner(3, backend.putFile("splash.png", byteArrayOf(3)))
        // With only a type-3 banner, the guide list is empty, so GuideUI finishes at once to
        // LoginActivity and isFirst stays true.
        val empty = launch(GuideUI::class.java)
        idleUntil { empty.isFinishing }
        assertEquals(LoginActivity::class.java.name, startedClass())
        assertTrue(SPUtil.isFirst)

        logIn()
        backend.addBanner(6, backend.putFile("g1.png", byteArrayOf(1)))
        // With a token and a failed banner request, the guide goes to MainActivity even though a
        // type-6 banner is seeded.
        backend.failNext(path = "/shopstore/phar/banner/list")
        val failed = launch(GuideUI::class.java)
        idleUntil { failed.isFinishing }
        assertEquals(MainActivity::class.java.name, startedClass())
    }
}
