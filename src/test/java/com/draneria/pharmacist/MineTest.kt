/*
 * Drives the mine tab and the signature input screen under Robolectric against a fake backend,
 * using shared helpers (backend, logIn, launch, open, settle) from the AppTest base. Each test
 * seeds accounts, prescriptions or a stored signature first, then clicks views. It then waits with
 * settle until the asynchronous loads show on screen before it asserts. The stroke extension sends
 * synthetic MotionEvents, both to draw on the signature pad and, through pullDown, to trigger
 * pull-to-refresh. The private signState flag of MineFragment is read by reflection, so a test can
 * wait until the fragment knows whether a signature is stored.
 */
package com.draneria.pharmacist

import android.app.Activity
import android.graphics.RectF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.draneria.backend.Prescription
import com.draneria.base.events.GetUserInfoSucEventbus
import com.draneria.mine.view.activity.RelationUsActivity
import com.draneria.mine.view.activity.SignInputActivity
import com.draneria.mine.view.fragment.MineFragment
import com.draneria.network.HttpManager
import com.draneria.pharmacist.view.activity.MainActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.time.Duration
import java.time.LocalDate
import javax.imageio.ImageIO
import com.draneria.mine.R as MineR

/** The mine tab: profile, review counts, the signature entry and the signature input screen. */
class MineTest : AppTest() {

    @Test
    fun mineTabShowsProfileCountsAndRefreshes() {
        // The name and authStatus are set before MainActivity launches, so the first profile load
        // reads them; authStatus 2 is expected to show the auth badge and 1 to hide it.
        val me = logIn("13900001111").apply { name = "王药师"; authStatus = 2 }
        // Of the three seeded prescriptions, the all-count "2" shows that status 1 is not counted.
        // The today-count "1" shows that only the status-2 one, reviewed today, counts; the other
        // was reviewed three days ago.
        backend.addPrescription(Prescription(status = 2, reviewDate = LocalDate.now()))
        backend.addPrescription(Prescription(status = 3, reviewDate = LocalDate.now().minusDays(3)))
        backend.addPrescription(Prescription(status = 1))
        val posted = mutableListOf<String>()
        // The anonymous subscriber collects the user id of every GetUserInfoSucEventbus post, so
        // the test can check that loading the profile announced this account.
        EventBus.getDefault().register(object {
            @Subscribe
            fun on(event: GetUserInfoSucEventbus) { posted += event.userid }
        })
        val main = launch(MainActivity::class.java)

        // llayout_mine is the bottom-bar entry that switches MainActivity to the mine fragment.
        main.findViewById<View>(R.id.llayout_mine).performClick()
        val mine = main.mineFragment.binding
        // Both the name and the total count must appear, because the profile and the counts can
        // arrive as separate answers.
        settle { mine.tvName.text.toString() == "王药师" && mine.tvAllCount.text.toString() == "2" }
        assertEquals("13900001111", mine.tvPhone.text.toString())
        assertEquals("1", mine.tvTodayCount.text.toString())
        assertEquals(View.VISIBLE, mine.imgAuth.visibility)
        assertTrue(me.id in posted)

        // The account is changed on the backend only. The screen picks the change up on the
        // pull-to-refresh below: today-count goes from 1 to 2, the total from 2 to 3, and the
        // badge hides.
        me.authStatus = 1
        backend.addPrescription(Prescription(status = 3, reviewDate = LocalDate.now()))
        mine.refreshLayout.pullDown()
        // Waiting for RefreshState.None makes sure the refresh has fully finished, and not just
        // updated one text, before the total is read.
        settle { mine.tvTodayCount.text.toString() == "2" && mine.imgAuth.visibility == View.GONE && mine.refreshLayout.state == RefreshState.None }
        assertEquals("3", mine.tvAllCount.text.toString())

        mine.llRelation.performClick()
        val contact = open(RelationUsActivity::class.java)
        // The contact screen's title and body both come from string resources of the mine module.
        assertEquals(app.getString(MineR.string.relation_us_title), contact.findViewById<TextView>(MineR.id.tv_bar_title).text.toString())
        assertEquals(app.getString(MineR.string.relation_us_content), contact.binding.tvRelationContent.text.toString())
    }

    @Test
    fun signatureDrawnSavedUploadedAndRegistered() {
        val me = logIn()
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.llayout_mine).performClick()
        // The click on the signature entry waits for the hasAutograph query, so the fragment knows
        // no signature is stored and opens the input screen directly instead of asking.
        settle { backend.calls("/hospital/doctor/autograph/hasAutograph").isNotEmpty() }
        main.mineFragment.binding.llayoutSignInput.performClick()
        val sign = open(SignInputActivity::class.java)

        val pad = sign.binding.pathpointview
        // One continuous stroke through four points, in the pad's own coordinates.
        pad.stroke(20f to 40f, 60f to 80f, 120f to 60f, 180f to 100f)
        sign.binding.tvSave.performClick()
        // Saving uploads the image and then registers it, both asynchronously; the start of
        // MainActivity marks the end of that chain.
        settle { shadowOf(app).peekNextStartedActivity() != null }

        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(sign.isFinishing)
        assertEquals("签名录入成功", ShadowToast.getTextOfLatestToast())
        assertEquals(2, backend.calls("/hospital/fdd/auth/pharRealNameAuth").size)
        val upload = backend.lastCall("/system/m/ct/oss/upload")!!
        // A signature image is uploaded with dir "other" and type "0", as a single .png file.
        assertEquals("other" to "0", upload.params["dir"] to upload.params["type"])
        assertTrue(upload.files.single().endsWith(".png"))
        val url = backend.uploads().single()
        val register = backend.lastCall("/hospital/doctor/autograph/addOrUpdate")!!
        // The registration sends the URL the upload returned as autograph, with an empty id, and
        // the account then holds that URL.
        assertEquals(url to "", register.params["autograph"] to register.params["id"])
        assertEquals(url, me.autograph)
        // The saved PNG is scaled to 128 pixels wide, and its height uses the same factor. For
        // example, a 1024×512 pad gives a factor of 8 and a 128×64 image.
        val png = ImageIO.read(ByteArrayInputStream(backend.file(url)))
        assertEquals(128, png.width)
        assertEquals((pad.height / (pad.width / 128f)).toInt(), png.height)
    }

    /** 清除 empties the pad: strokes add to one path until cleared. */
    @Test
    fun clearEmptiesTheDrawing() {
        logIn()
        // The input screen is built on its own, without going through the mine tab.
        val sign = Robolectric.buildActivity(SignInputActivity::class.java).setup().get()
        val pad = sign.binding.pathpointview
        pad.stroke(30f to 30f, 90f to 50f, 150f to 40f)
        pad.stroke(40f to 120f, 100f to 140f)
        // Two separate strokes must both lie in mPath. Bounds that reach from the first stroke's
        // top (y 30) down to the second stroke (y 120 and more) show that the second stroke was
        // added to the path rather than replacing it.
        val bounds = RectF().also { pad.mPath.computeBounds(it, true) }
        assertTrue(bounds.left <= 40f && bounds.top <= 40f && bounds.bottom >= 120f && bounds.right >= 90f)

        sign.binding.tvClear.performClick()
        assertTrue(pad.mPath.isEmpty)
    }

    /** With a stored signature the entry asks first (cancel: nothing opens); without one it opens input directly. */
    @Test
    fun signEntryAsksOnlyWhenASignatureIsStored() {
        val me = logIn()
        // A stored signature file, even with no bytes, is enough for the entry to ask before
        // opening the input screen.
        backend.setSignature(me.phone, backend.putFile("old-sign.png", ByteArray(0)))
        val main = launch(MainActivity::class.java)
        val fragment = main.mineFragment
        main.findViewById<View>(R.id.llayout_mine).performClick()
        // The click is only meaningful after the signature query has answered and set the private
        // flag.
        settle { signState(fragment) }

        fragment.binding.llayoutSignInput.performClick()
        // With a stored signature, the click shows a MaterialDialog and starts no activity.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(app).nextStartedActivity)
        dialog.findViewById<View>(MineR.id.tv_cancel).performClick()
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(app).nextStartedActivity)

        fragment.binding.llayoutSignInput.performClick()
        // Confirming in the dialog closes it and starts SignInputActivity.
        dialog.findViewById<View>(MineR.id.tv_confirm).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(SignInputActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // Clearing the stored signature and refreshing the tab turns signState false, so the next
        // click skips the dialog.
        backend.setSignature(me.phone, "")
        fragment.binding.refreshLayout.pullDown()
        settle { !signState(fragment) }
        fragment.binding.llayoutSignInput.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(SignInputActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** A refused upload registers nothing; a refused registration stays on the screen; saving again succeeds. */
    @Test
    fun refusedUploadOrRegistrationKeepsTheScreen() {
        val me = logIn()
        val sign = Robolectric.buildActivity(SignInputActivity::class.java).setup().get()
        sign.binding.pathpointview.stroke(20f to 20f, 80f to 60f)

        // failNext makes only the next call to that path answer with a refusal carrying the given
        // message.
        backend.failNext(message = "上传失败", path = "/system/m/ct/oss/upload")
        sign.binding.tvSave.performClick()
        // The wait ends when the upload has been recorded and OkHttp has no call still running.
        // Idling the main looper then runs the callbacks posted back to the main thread before the
        // assertions.
        settle { backend.calls("/oss/upload").size == 1 && HttpManager.getInstance().okHttpClient.dispatcher.runningCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(backend.calls("/autograph/addOrUpdate").isEmpty())
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast())
        // On failure the loading dialog is closed as well as the toast being shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // This time the upload succeeds but the registration is refused: the account keeps an
        // empty autograph and the screen stays open.
        backend.failNext(message = "签名保存失败", path = "/hospital/doctor/autograph/addOrUpdate")
        sign.binding.tvSave.performClick()
        settle { backend.calls("/autograph/addOrUpdate").size == 1 }
        assertEquals("", me.autograph)
        assertFalse(sign.isFinishing)

        // The third save succeeds and starts MainActivity once; the nextStartedActivity that
        // follows is null.
        sign.binding.tvSave.performClick()
        settle { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(shadowOf(app).nextStartedActivity)
        // Two uploads are stored: the second and third saves each uploaded again, and the refused
        // first one stored nothing.
        assertEquals(2, backend.uploads().size)
        assertEquals(backend.uploads().last(), me.autograph)
        assertTrue(sign.isFinishing)
    }

    /**
     * Reads MineFragment's private signState by reflection; the tests treat true as "a signature
     * is stored".
     */
    private fun signState(fragment: MineFragment): Boolean =
        MineFragment::class.java.getDeclaredField("signState").apply { isAccessible = true }.getBoolean(fragment)

    /** A finger pressed at the first point, moved to each next one in small steps, lifted at the last (view coordinates). */
    private fun View.stroke(vararg points: Pair<Float, Float>) {
        // All events share the down time t. Each event's time is 16 ms after the previous one,
        // counted by i.
        val t = SystemClock.uptimeMillis()
        var i = 0
        // Each event is recycled right after dispatch, because MotionEvent.obtain takes it from a
        // shared pool.
        fun send(action: Int, x: Float, y: Float) =
            MotionEvent.obtain(t, t + 16L * i++, action, x, y, 0).let { dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, points[0].first, points[0].second)
        // Each pair of consecutive points becomes ten evenly spaced moves that end exactly on the
        // next point. For example, 20,40 → 60,80 gives 24,44, then 28,48, and so on up to 60,80.
        points.toList().zipWithNext { (x0, y0), (x1, y1) -> (1..10).forEach { send(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * it / 10, y0 + (y1 - y0) * it / 10) } }
        send(MotionEvent.ACTION_UP, points.last().first, points.last().second)
    }

    /**
     * Drags down the horizontal middle of the view from 10% to 90% of its height, a pull long
     * enough to start a refresh.
     */
    private fun View.pullDown() = stroke(width / 2f to height * 0.1f, width / 2f to height * 0.9f)

}
