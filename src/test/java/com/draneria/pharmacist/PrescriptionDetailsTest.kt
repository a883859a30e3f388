/*
 * Tests the prescription details screen and how the home tab's lists open it. This covers locking
 * on open, rendering patient and drug data, passing (which leads to the sign page), rejecting with
 * a reason, refusals by the server, the signature dialog, the PDF view and unlocking on back.
 * pending seeds a fully filled prescription. The RecyclerView helpers lay a list out at a fixed
 * size so its rows are bound and can be read. look taps 查看 on a list's first row and captures the
 * started intent, which the details helpers turn into a running screen. They wait until its status
 * text has loaded. The me field is set by openMain or logIn before any assertion about the
 * pharmacist uses it.
 */
package com.draneria.pharmacist

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draneria.backend.Account
import com.draneria.backend.Drug
import com.draneria.backend.Prescription
import com.draneria.base.web.FdadaSignWeb2
import com.draneria.mvp.BaseMVPFragment
import com.draneria.pharmacist.home.view.activity.PdfActivity
import com.draneria.pharmacist.home.view.activity.PrescriptionDetailsActivity
import com.draneria.pharmacist.view.activity.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Prescription details: lock, render, pass, reject, sign, signature dialog, PDF and unlock. */
class PrescriptionDetailsTest : AppTest() {
    private lateinit var me: Account

    /**
     * The second drug gives only a name, so the detail list is expected to hold two rows.
     */
    private fun pending(status: Int = 1) = backend.addPrescription(Prescription(
        status = status, patientName = "张三", patientSex = "1", patientAge = "35", patientPhone = "13900001111",
        doctorName = "王医生", diagnosis = "上呼吸道感染", doctorAdvice = "多喝水", historyContent = "高血压", allergicHistory = "青霉素",
        drugs = listOf(Drug("阿莫西林胶囊", sgDosage = 2f, sgDosageUnit = "粒", total = 2), Drug("布洛芬片"))))

    private fun RecyclerView.row(i: Int): View {
        // The list is measured and laid out at 1080 by 20000 pixels so rows get view holders.
        // Without a layout pass, findViewHolderForAdapterPosition returns null.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun RecyclerView.texts(i: Int, vararg ids: Int) = ids.map { row(i).findViewById<TextView>(it)!!.text.toString() }
    /**
     * Every status tab shows its rows in a RecyclerView with the id rv_examine.
     */
    private fun BaseMVPFragment<*, *>.list() = requireView().findViewById<RecyclerView>(R.id.rv_examine)!!

    private fun openMain(): MainActivity {
        me = logIn()
        val main = launch(MainActivity::class.java)
        // At least three list calls, one per tab, and no open dialog mean every tab has loaded.
        idleUntil { backend.calls("/pres/list").size >= 3 && ShadowDialog.getShownDialogs().none { it.isShowing } }
        return main
    }

    /** Taps 查看 on the first row of [tab]'s list and returns the screen it started. */
    private fun look(tab: BaseMVPFragment<*, *>): Intent {
        tab.list().row(0).findViewById<View>(R.id.tv_look)!!.performClick()
        var started: Intent? = null
        // nextStartedActivity removes the intent from the queue as it returns it, so the first
        // non-null one is kept in started.
        idleUntil { shadowOf(app).nextStartedActivity?.let { started = it } != null }
        return started!!
    }

    private fun details(intent: Intent): PrescriptionDetailsActivity {
        val details = Robolectric.buildActivity(PrescriptionDetailsActivity::class.java, intent).setup().get()
        // The status text is empty until the detail answer arrives, so a non-empty status means
        // the screen has loaded.
        idleUntil { details.binding.tvStatus.text.isNotEmpty() }
        return details
    }

    private fun details(p: Prescription) = details(Intent(app, PrescriptionDetailsActivity::class.java).putExtra("id", p.id))

    private fun PrescriptionDetailsActivity.statusShown(text: String) = idleUntil { binding.tvStatus.text.toString() == text }

    @Test
    fun pendingRowLocksAndPassingSignsAndReloadsTheLists() {
        val p = pending()
        val main = openMain()
        val opened = look(main.homeFragment.examine!!)
        assertEquals(PrescriptionDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(p.id, opened.getStringExtra("id"))
        // Tapping 查看 on a pending row locks that prescription for this pharmacist's phone before
        // the details open.
        assertEquals(me.phone, backend.prescription(p.id)!!.lockedBy)

        val details = details(opened)
        with(details.binding) {
            assertEquals("审核中", tvStatus.text.toString())
            // Sex "1" is shown as 男 and the age gets 岁, with the fields separated by spaces.
            assertEquals("张三  男   35岁   13900001111", tvPatientInfo.text.toString())
            assertEquals("过往病史：高血压\n过敏史：青霉素\n", tvHistoryContent.text.toString())
            assertEquals("上呼吸道感染", tvDiagnosis.text.toString())
            assertEquals("多喝水", tvDoctorAdvice.text.toString())
            assertEquals("处方编号：${p.code}", tvPrescCode.text.toString())
            // The first drug reads name*total, and its dosage of 2f is printed as "2.0" with its
            // unit.
            assertEquals(listOf("阿莫西林胶囊*2，", "用法用量：每日三次每次2.0粒，口服;  用药天数：7"),
                rvDrugs.texts(0, R.id.tv_name, R.id.tv_yongfa_yongliang))
            assertEquals(2, rvDrugs.adapter!!.itemCount)
        }

        details.binding.tvTongguo.performClick()
        details.statusShown("通过")
        assertEquals("已提交", ShadowToast.getTextOfLatestToast())
        assertEquals("审核药师： ${me.name}", details.binding.tvPharName.text.toString())
        assertEquals(View.GONE, details.binding.tvTongguo.visibility)
        with(backend.prescription(p.id)!!) { assertEquals(2 to me.name, status to pharName) }
        // Passing sends status "2" and an empty reason for this id.
        assertEquals(listOf(mapOf("id" to p.id, "reason" to "", "status" to "2")),
            backend.calls("/pres/check").map { it.params.filterKeys { k -> k in setOf("id", "reason", "status") } })

        // Passing then opens FdadaSignWeb2 on the sign page, after one extSign call, and sets
        // result 101.
        var sign: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.let { sign = it } != null }
        assertEquals(FdadaSignWeb2::class.java.name, sign!!.component!!.className)
        assertEquals("${backend.url}fdd/sign/page/${p.id}", sign!!.getStringExtra("url"))
        assertEquals(1, backend.calls("/fdd/auth/extSign/${p.id}").size)
        assertEquals(101, shadowOf(details).resultCode)

        // Back unlocks the prescription and finishes the screen.
        details.onBackPressed()
        idleUntil { backend.calls("/pres/unLock/${p.id}").isNotEmpty() }
        assertTrue(details.isFinishing)

        val examine = main.homeFragment.examine!!
        // Handing the details result back to MainActivity reloads the lists. The pending tab then
        // shows its no-data text, and the passed tab (page 1) shows the row as 通过.
        shadowOf(main).receiveResult(opened, shadowOf(details).resultCode, shadowOf(details).resultIntent)
        idleUntil { examine.requireView().findViewById<View>(R.id.tv_notdata)!!.visibility == View.VISIBLE }
        main.homeFragment.binding.mViewPager.currentItem = 1
        idleUntil { main.homeFragment.passed!!.pharmacistReviewerAdapter!!.itemCount == 1 }
        assertEquals(listOf("张三", "通过"), main.homeFragment.passed!!.list().texts(0, R.id.tv_patient_name, R.id.tv_status))
    }

    @Test
    fun passedAndRejectedRowsOpenDetailsWithoutLocking() {
        val passed = pending(2)
        val rejected = pending(3)
        val main = openMain()
        // Waiting for the rejected tab makes sure all the seeded rows are present before tapping.
        idleUntil { main.homeFragment.returnf!!.pharmacistReviewerAdapter!!.itemCount == 1 }
        assertEquals(passed.id, look(main.homeFragment.passed!!).getStringExtra("id"))
        assertEquals(rejected.id, look(main.homeFragment.returnf!!).getStringExtra("id"))
        // Only pending rows are locked; opening passed or rejected ones sends no lock call.
        assertTrue(backend.calls("/pres/lock/").isEmpty())
    }

    @Test
    fun rejectNeedsAReasonAndShowsItAfterward() {
        me = logIn()
        val p = pending()
        val details = details(p)

        // Rejecting with an empty reason only shows a toast and sends no check call.
        details.binding.tvBohui.performClick()
        assertEquals("请输入驳回原因", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.calls("/pres/check").isEmpty())

        details.binding.edtBohuiResion.setText("剂量过大")
        details.binding.tvBohui.performClick()
        details.statusShown("不通过")
        // After rejecting, the reason field shows the reason with a trailing space and can no
        // longer be edited.
        assertEquals("剂量过大 ", details.binding.edtBohuiResion.text.toString())
        assertFalse(details.binding.edtBohuiResion.isEnabled)
        assertEquals("审核结果：不通过", details.binding.tvShenhejieguo.text.toString())
        // The backend stores status 3 with the typed reason.
        with(backend.prescription(p.id)!!) { assertEquals(listOf("3", "剂量过大"), listOf("$status", reason)) }
    }

    @Test
    fun serverRefusalsLeaveThePrescriptionAsItWas() {
        val p = pending()
        val main = openMain()
        // Another phone already holds the lock, so tapping 查看 starts no screen.
        backend.prescription(p.id)!!.lockedBy = "13900000000"
        main.homeFragment.examine!!.list().row(0).findViewById<View>(R.id.tv_look)!!.performClick()
        idleUntil { backend.calls("/pres/lock/").isNotEmpty() && ShadowDialog.getShownDialogs().none { it.isShowing } }
        assertNull(shadowOf(app).nextStartedActivity)

        val details = details(p)
        details.binding.tvTongguo.performClick()
        // The refused pass makes the screen reload the details, which is the second info call, and
        // it stays 审核中 with the pass button still visible.
        idleUntil { backend.calls("/pres/info/").size >= 2 }
        details.statusShown("审核中")
        assertEquals(View.VISIBLE, details.binding.tvTongguo.visibility)
        assertEquals(1, backend.prescription(p.id)!!.status)
    }

    @Test
    fun signatureDialogFetchesThePharmacistsSignature() {
        me = logIn()
        val signature = backend.putFile("sign.png", byteArrayOf(1, 2, 3))
        backend.setSignature(me.phone, signature)
        val details = details(pending())

        // The first dialog offers tv_sign. Tapping it fetches the stored signature behind a
        // loading dialog, and tv_sure then closes the first dialog and keeps the URL in signPath.
        details.binding.tvYaoshiSign.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tv_sign)!!.performClick()
        val loading = ShadowDialog.getLatestDialog()
        idleUntil { backend.calls("/autograph/info").isNotEmpty() && !loading.isShowing }
        dialog.findViewById<View>(R.id.tv_sure)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(signature, details.signPath)
    }

    @Test
    fun bigImageOpensThePdfWhichIsDownloadedAndShown() {
        me = logIn()
        val p = pending()
        val details = details(p)
        details.binding.seeBigimg.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PdfActivity::class.java.name, started.component!!.className)
        // The big-image button opens PdfActivity with the URL of the prescription's PDF file.
        assertEquals("${backend.url}files/pres-${p.id}.pdf", started.getStringExtra("url"))

        // Storage permissions are granted before the PDF screen is created; it then downloads the
        // file into cache/download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val pdf = Robolectric.buildActivity(PdfActivity::class.java, started).setup().get()
        idleUntil { pdf.binding.pdfView.text.isNotEmpty() }
        // The PDF view shows the file name and its size in bytes.
        assertEquals("pres-${p.id}.pdf (${p.pdf.size} bytes)", pdf.binding.pdfView.text.toString())
        assertArrayEquals(p.pdf, File(app.cacheDir, "download/pres-${p.id}.pdf").readBytes())
    }
}
