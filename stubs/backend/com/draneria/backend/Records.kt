// Stand-in for the app's backend server: the records BackendStandIn keeps (tests and runs only).
// Not the server's code: a plain replacement written for this project.
package com.draneria.backend

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.atomic.AtomicInteger

private val seq = AtomicInteger(1000)
internal fun nextId(): String = seq.incrementAndGet().toString()
internal fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

/** A pharmacist account; [phone] is also the mobile shown in the profile. */
class Account(
    var phone: String,
    var password: String,
    var name: String = "药师${phone.takeLast(4)}",
    var avatar: String = "",
    var authStatus: Int = 2,
    var realNameAuthenticated: Boolean = false,
    var cancelled: Boolean = false,
    val id: String = nextId(),
) {
    /** The stored signature image url ("" = none). */
    var autograph: String = ""
}

/** One drug line of a prescription (PrescDetailsBean.Child). */
data class Drug(
    val name: String,
    val commonName: String = name,
    val specs: String = "",
    val sgDosage: Float = 1f,
    val sgDosageUnit: String = "片",
    val usaged: String = "口服",
    val frequency: String = "每日三次",
    val days: String = "7",
    val total: Int = 1,
    val totalUnit: String = "盒",
)

/**
 * A prescription: status 1 pending, 2 passed, 3 rejected; [pdf] is served as its imgUrl.
 * /pres/count counts status 2 and 3 as "all" and [reviewDate] == today as "today"; a review sets both.
 */
class Prescription(
    val id: String = nextId(),
    var status: Int = 1,
    val patientName: String = "患者",
    val patientSex: String = "1",
    val patientAge: String = "30",
    val patientPhone: String = "",
    val doctorName: String = "医生",
    val diagnosis: String = "",
    val drugs: List<Drug> = emptyList(),
    val openTime: String = now(),
    val code: String = "CF$id",
    val type: String = "1",
    var reason: String = "",
    var pharName: String = "",
    var reviewDate: LocalDate? = null,
    val doctorAdvice: String = "",
    val historyContent: String = "",
    val allergicHistory: String = "",
    val doctorSignature: String = "",
    val pdf: ByteArray = minimalPdf("Prescription $code"),
) {
    /** Phone of the pharmacist who holds the lock, null when unlocked. */
    var lockedBy: String? = null
    /** Set once a pharmacist opened (locked) it; pending ones not yet opened count as new. */
    var opened = false
    var pharSignature = ""
    var signed = false
}

/** A message: type 1 system, 2 审方. */
class Message(val type: Int, val title: String, val content: String, val createTime: String = now(), val id: String = nextId()) {
    var read = false
}

/** One request as the stand-in received it: params merge the URL query and the form/JSON/multipart body. */
data class Call(val method: String, val path: String, val params: Map<String, String>, val token: String?, val files: List<String>)

/** A one-page PDF whose page shows [text]. */
fun minimalPdf(text: String): ByteArray {
    val stream = "BT /F1 18 Tf 40 760 Td (${text.filter { it.code in 32..126 && it !in "()\\" }}) Tj ET"
    val objs = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${stream.length} >>\nstream\n$stream\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
    )
    val sb = StringBuilder("%PDF-1.4\n")
    val offsets = objs.mapIndexed { i, o -> sb.length.also { sb.append("${i + 1} 0 obj\n$o\nendobj\n") } }
    val xref = sb.length
    sb.append("xref\n0 ${objs.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { sb.append(String.format("%010d 00000 n \n", it)) }
    sb.append("trailer\n<< /Size ${objs.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return sb.toString().toByteArray(Charsets.ISO_8859_1)
}

/** An empty but valid zip archive, the default "apk" of [BackendStandIn.setLatestVersion]. */
val EMPTY_APK: ByteArray = byteArrayOf(0x50, 0x4b, 0x05, 0x06) + ByteArray(18)
