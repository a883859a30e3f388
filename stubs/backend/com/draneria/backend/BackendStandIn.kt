// Stand-in for the app's backend server (compiled with the tests only, never into the app).
// Not the server's code: a plain replacement written for this project. An OkHttp MockWebServer
// whose Dispatcher keeps its own state and answers every path the app calls with the envelope
// {code, message, data} (plus requestId, which SignInputPresenter reads), computed from that state.
// Tests and runs seed it through its methods and read back what it recorded; nothing is canned.
package com.draneria.backend

import com.alibaba.fastjson.JSON
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.URLDecoder
import java.time.LocalDate
import java.util.UUID

class BackendStandIn {
    private val server = MockWebServer()
    private val accounts = mutableListOf<Account>()
    private val smsCodes = HashMap<String, String>()
    private var lastSmsPhone: String? = null
    private val tokens = HashMap<String, Account>()
    private val refreshTokens = HashMap<String, Account>()
    private val qcodes = HashMap<String, Account>()
    private val prescriptions = LinkedHashMap<String, Prescription>()
    private val messages = mutableListOf<Message>()
    private val banners = mutableListOf<Map<String, Any?>>()
    private val pages = HashMap<Int, MutableMap<String, Any?>>()
    private val helps = LinkedHashMap<String, MutableMap<String, Any?>>()
    private var version: MutableMap<String, Any?>? = null
    private val files = HashMap<String, ByteArray>()
    private val uploadKeys = mutableListOf<String>()
    private val failures = mutableListOf<Failure>()
    private val calls = mutableListOf<Call>()
    private val nobody = Account("", "")

    private class Failure(val path: String?, val http: Int, val code: Int, val message: String, var times: Int)

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                synchronized(this@BackendStandIn) { handle(request) }
        }
    }

    /** Starts the server (if not yet) and returns its base url, ending with "/". */
    fun start(): String = server.url("/").toString()

    /** Stops the server. */
    fun shutdown() = server.shutdown()

    /** Base url, ending with "/" (starts the server when needed). */
    val url: String get() = start()

    /**
     * Where the real-name auth page sends the browser once done (WebviewUrlFDD2 ends with 101 on a
     * path containing "/fdd/auth/return"); null means "<base>fdd/auth/return".
     */
    var authReturnUrl: String? = null

    // ---------------------------------------------------------------- seeding

    /** Adds a pharmacist account; the phone is its login and its mobile. */
    @Synchronized
    fun addAccount(
        phone: String, password: String, name: String = "药师${phone.takeLast(4)}", avatar: String = "",
        authStatus: Int = 2, realNameAuthenticated: Boolean = false,
    ): Account = Account(phone, password, name, avatar, authStatus, realNameAuthenticated).also { accounts += it }

    /** The account whose phone is [phone] (cancelled ones included), or null. */
    @Synchronized
    fun account(phone: String): Account? = accounts.firstOrNull { it.phone == phone }

    /** Issues an access and a refresh token for [phone], as a login would: (access, refresh). */
    @Synchronized
    fun issueTokens(phone: String): Pair<String, String> = issue(account(phone)!!).let {
        it["access_token"] as String to it["refresh_token"] as String
    }

    /** Invalidates the access tokens of [phone] (all when null): later requests get HTTP 401. Refresh tokens stay. */
    @Synchronized
    fun expireTokens(phone: String? = null) {
        tokens.values.removeIf { phone == null || it.phone == phone }
    }

    /** Records [code] as the last SMS code sent to [phone]. */
    @Synchronized
    fun setSmsCode(phone: String, code: String) {
        smsCodes[phone] = code; lastSmsPhone = phone
    }

    /** The last SMS code "sent" to [phone], or null. */
    @Synchronized
    fun lastSmsCode(phone: String): String? = smsCodes[phone]

    /** Marks the account of [phone] real-name authenticated (or not), as the auth service's callback would. */
    @Synchronized
    fun setRealNameAuthenticated(phone: String, done: Boolean = true) {
        account(phone)!!.realNameAuthenticated = done
    }

    /** Stores [autograph] (an image url, "" = none) as the signature of [phone]. */
    @Synchronized
    fun setSignature(phone: String, autograph: String) {
        account(phone)!!.autograph = autograph
    }

    /** Adds a prescription; its PDF is served at its imgUrl. */
    @Synchronized
    fun addPrescription(p: Prescription): Prescription = p.also { prescriptions[it.id] = it }

    /** The prescription with [id], as the stand-in holds it now. */
    @Synchronized
    fun prescription(id: String): Prescription? = prescriptions[id]

    /** Adds a message of [type] (1 system, 2 审方), unread. */
    @Synchronized
    fun addMessage(type: Int, title: String, content: String, createTime: String = now()): Message =
        Message(type, title, content, createTime).also { messages += it }

    /** The message with [id]. */
    @Synchronized
    fun message(id: String): Message? = messages.firstOrNull { it.id == id }

    /** Adds a banner of [type] (3 splash, 6 guide pages). */
    @Synchronized
    fun addBanner(type: Int, imgUrl: String, title: String = "") {
        banners += linkedMapOf("id" to nextId(), "type" to type, "imgUrl" to imgUrl, "title" to title)
    }

    /** Sets the system page of [type] (21 privacy, 23 agreement, 17/27 about...); returns its id. */
    @Synchronized
    fun setSystemPage(type: Int, title: String, content: String): String = nextId().also {
        pages[type] = linkedMapOf("id" to it, "type" to type, "title" to title, "content" to content, "viewCount" to 0)
    }

    /** Adds a help article. */
    @Synchronized
    fun addHelp(id: String, name: String, content: String) {
        helps[id] = linkedMapOf("id" to id, "name" to name, "content" to content, "viewCount" to 0)
    }

    /** View count of a system page or help article id (raised by /cms/doctor/know/addCount/{id}). */
    @Synchronized
    fun views(id: String): Int =
        ((helps[id] ?: pages.values.firstOrNull { it["id"] == id })?.get("viewCount") as Int?) ?: 0

    /**
     * Sets the latest version; its [apk] is served as downloadUrl (no downloadUrl when null).
     */
    @Synchronized
    fun setLatestVersion(version: String, changeLog: String = "", apk: ByteArray? = EMPTY_APK, versionDate: String = LocalDate.now().toString()) {
        val key = apk?.let { "app-$version.apk".also { k -> files[k] = it } }
        this.version = linkedMapOf(
            "id" to nextId(), "platform" to "android", "env" to "prod", "version" to version,
            "changeLog" to changeLog, "versionDate" to versionDate, "key" to key,
        )
    }

    /** Serves [bytes] at the returned url (e.g. banner images). */
    @Synchronized
    fun putFile(name: String, bytes: ByteArray): String {
        files[name] = bytes; return fileUrl(name)
    }

    /** The bytes served at [url] (uploads included), or null. */
    @Synchronized
    fun file(url: String): ByteArray? = files[url.substringAfter("/files/")]

    /** Urls of the files uploaded so far, oldest first. */
    @Synchronized
    fun uploads(): List<String> = uploadKeys.map { fileUrl(it) }

    /** Every request received so far, oldest first. */
    @Synchronized
    fun calls(): List<Call> = calls.toList()

    /** The requests whose path contains [path]. */
    @Synchronized
    fun calls(path: String): List<Call> = calls.filter { it.path.contains(path) }

    /** The last request whose path contains [path], or null. */
    fun lastCall(path: String): Call? = calls(path).lastOrNull()

    /**
     * The next [times] requests whose path contains [path] (any when null) answer HTTP 200 with
     * envelope code [code] and [message].
     */
    @Synchronized
    fun failNext(code: Int = 500, message: String = "服务异常", times: Int = 1, path: String? = null) {
        failures += Failure(path, 200, code, message, times)
    }

    /** The next [times] matching requests answer HTTP [status] (e.g. 401, 500) with an envelope of that code. */
    @Synchronized
    fun failNextHttp(status: Int, times: Int = 1, path: String? = null, message: String = "服务异常") {
        failures += Failure(path, status, status, message, times)
    }

    // ---------------------------------------------------------------- serving

    private fun base() = server.url("/").toString()
    private fun fileUrl(key: String) = base() + "files/" + key
    private fun presUrl(p: Prescription) = fileUrl("pres-${p.id}.pdf")

    private fun json(http: Int, code: Int, message: String, data: Any?): MockResponse = MockResponse()
        .setResponseCode(http)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody("{\"code\":$code,\"message\":${JSON.toJSONString(message)},\"data\":${JSON.toJSONString(data)}," +
            "\"requestId\":\"${UUID.randomUUID()}\"}")

    private fun ok(data: Any?, message: String = "操作成功") = json(200, 200, message, data)
    private fun fail(message: String, code: Int = 500) = json(200, code, message, null)
    private fun html(body: String) = MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<html><body>$body</body></html>")

    private fun redirect(to: String) = MockResponse().setResponseCode(302).setHeader("Location", to)

    private class Part(val name: String, val filename: String?, val bytes: ByteArray)

    private fun readParams(r: RecordedRequest): Pair<Map<String, String>, List<Part>> {
        val m = LinkedHashMap<String, String>()
        val parts = mutableListOf<Part>()
        r.requestUrl?.let { u -> u.queryParameterNames.forEach { m[it] = u.queryParameter(it) ?: "" } }
        val type = r.getHeader("Content-Type") ?: ""
        val body: Buffer = r.body
        when {
            body.size == 0L -> {}
            type.startsWith("multipart/") -> {
                val boundary = Regex("boundary=\"?([^\";]+)").find(type)!!.groupValues[1]
                MultipartReader(body, boundary).use { reader ->
                    while (true) {
                        val part = reader.nextPart() ?: break
                        val cd = part.headers["Content-Disposition"] ?: ""
                        val name = Regex("name=\"([^\"]*)\"").find(cd)?.groupValues?.get(1) ?: ""
                        val filename = Regex("filename=\"([^\"]*)\"").find(cd)?.groupValues?.get(1)
                        val bytes = part.body.readByteArray()
                        if (filename == null) m[name] = String(bytes) else parts += Part(name, filename, bytes)
                    }
                }
            }
            type.contains("json") -> JSON.parseObject(body.readUtf8())?.forEach { (k, v) -> m[k] = v?.toString() ?: "" }
            else -> body.readUtf8().split('&').filter { it.isNotEmpty() }.forEach {
                m[URLDecoder.decode(it.substringBefore('='), "UTF-8")] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
        }
        return m to parts
    }

    private fun handle(r: RecordedRequest): MockResponse {
        val path = r.requestUrl?.encodedPath ?: r.path ?: "/"
        val (p, parts) = readParams(r)
        val token = r.getHeader("token")?.takeIf { it.isNotEmpty() } ?: p["token"]
            ?: r.getHeader("Authorization")?.substringAfter("Bearer ")
        calls += Call(r.method ?: "", path, p, token, parts.mapNotNull { it.filename })
        failures.firstOrNull { it.path == null || path.contains(it.path) }?.let { f ->
            if (--f.times <= 0) failures.remove(f)
            return json(f.http, f.code, f.message, null)
        }
        val key = path.trimEnd('/')
        val last = key.substringAfterLast('/')
        if (key.startsWith("/files/")) return (files[key.removePrefix("/files/")]
            ?: prescriptions[last.removePrefix("pres-").removeSuffix(".pdf")]?.pdf)?.let {
            MockResponse().setHeader("Content-Type", MIME[last.substringAfterLast('.')] ?: "application/octet-stream")
                .setBody(Buffer().write(it))
        } ?: MockResponse().setResponseCode(404)
        val me = token?.let { tokens[it] }?.takeIf { !it.cancelled }
        if (me == null && PUBLIC.none { key.startsWith(it) }) return json(401, 401, "登录已失效，请重新登录", null)
        return route(key, last, p, parts, me)
    }

    private fun route(key: String, last: String, p: Map<String, String>, parts: List<Part>, me: Account?): MockResponse {
        fun at(prefix: String) = key.startsWith(prefix)
        val a = me ?: nobody
        return when {
            // 账号
            key == "/system/api/pharmacist/login" -> login(p["phone"], p["pwd"] ?: p["password"], p["code"])
            key == "/system/api/pharmacist/login-sms" ->
                if (p["code"].isNullOrEmpty()) sendSms(p["phone"], false) else loginSms(p["phone"]!!, p["code"]!!)
            at("/system/m/sms/code") -> sendSms(p["phone"] ?: p["mobile"] ?: last.takeIf { it.length == 11 } ?: me?.phone, false)
            at("/system/api/pharmacist/reset-pwd-code") -> sendSms(p["phone"] ?: p["mobile"] ?: me?.phone, true)
            at("/system/api/pharmacist/check-sms-code") -> checkSms(p["phone"] ?: p["mobile"] ?: me?.phone, p["code"])
            at("/system/api/pharmacist/update-pwd") -> updatePwd(me, p)
            at("/system/api/pharmacist/change-phone") -> changePhone(a, p)
            at("/system/api/pharmacist/refresh") -> refreshTokens.remove(p["refreshToken"] ?: "")
                ?.takeIf { !it.cancelled }?.let { ok(issue(it)) } ?: fail("refreshToken已失效", 401)
            at("/system/api/pharmacist/logout") -> {
                tokens.values.removeIf { it === me }; ok(linkedMapOf("id" to a.id))
            }
            at("/system/api/pharmacist/cancel-account") -> {
                a.cancelled = true; tokens.values.removeIf { it === me }; refreshTokens.values.removeIf { it === me }
                ok(linkedMapOf("id" to a.id), "账号已注销")
            }
            at("/user/phar/doctor/info") -> ok(userInfo(a))
            at("/user/phar/doctor/edit") -> {
                (p["name"] ?: p["nickName"] ?: p["nickname"])?.takeIf { it.isNotEmpty() }?.let { a.name = it }
                (p["avatar"] ?: p["headImg"] ?: p["img"] ?: p["imgUrl"])?.takeIf { it.isNotEmpty() }?.let { a.avatar = it }
                ok(userInfo(a), "已修改")
            }
            // 消息
            at("/user/phar/message/list") -> {
                val list = messages.filter { p["type"].isNullOrEmpty() || it.type.toString() == p["type"] }
                ok(linkedMapOf("list" to page(list, p).map(::msg), "total" to list.size))
            }
            at("/user/phar/message/count") -> ok(linkedMapOf(
                "sfCount" to messages.count { it.type == 2 && !it.read }, "xtCount" to messages.count { it.type == 1 && !it.read }))
            at("/user/phar/message/info/") -> messages.firstOrNull { it.id == last }?.let { it.read = true; ok(msg(it)) } ?: fail("消息不存在", 404)
            // 广告、内容、版本
            at("/shopstore/phar/banner/list") -> ok(banners.filter { p["type"].isNullOrEmpty() || it["type"].toString() == p["type"] })
            at("/cms/doctor/news/info") || at("/cms/phar/news/info") -> pages[p["type"]?.toIntOrNull()]?.let { ok(it) } ?: fail("内容不存在", 404)
            at("/cms/doctor/know/info/") -> helps[last]?.let { ok(it) } ?: fail("内容不存在", 404)
            at("/cms/doctor/know/addCount/") -> (helps[last] ?: pages.values.firstOrNull { it["id"] == last })
                ?.let { it["viewCount"] = (it["viewCount"] as Int) + 1; ok(it["viewCount"]) } ?: fail("内容不存在", 404)
            at("/system/p/version/latest") -> ok(version?.let { v ->
                LinkedHashMap(v).apply { put("downloadUrl", (remove("key") as String?)?.let { fileUrl(it) }) }
            })
            // 上传
            at("/system/m/ct/oss/upload") -> parts.firstOrNull()?.let { part ->
                store(part).let { ok(linkedMapOf("key" to it, "url" to it, "name" to part.filename)) }
            } ?: fail("未收到文件")
            at("/system/m/oss/upload-batch") -> if (parts.isEmpty()) fail("未收到文件") else ok(parts.map { store(it) })
            // 处方
            at("/hospital/pharmacist/pres/list") -> presList(p)
            at("/hospital/pharmacist/pres/count") -> ok(linkedMapOf(
                "today" to prescriptions.values.count { it.reviewDate == LocalDate.now() },
                "all" to prescriptions.values.count { it.status == 2 || it.status == 3 }))
            at("/hospital/pharmacist/pres/info/") -> prescriptions[last]?.let { ok(details(it)) } ?: fail("处方不存在", 404)
            at("/hospital/pharmacist/pres/lock/") -> prescriptions[last]?.let {
                if (it.lockedBy != null && it.lockedBy != a.phone) fail("该处方正在被其他药师审核")
                else { it.lockedBy = a.phone; it.opened = true; ok(mark(it)) }
            } ?: fail("处方不存在", 404)
            at("/hospital/pharmacist/pres/unLock/") -> prescriptions[last]?.let {
                if (it.lockedBy == a.phone) it.lockedBy = null; ok(mark(it))
            } ?: fail("处方不存在", 404)
            at("/hospital/pharmacist/pres/check") -> check(a, p)
            at("/hospital/doctor/pres/getCheckStatus/") -> prescriptions[last]?.let {
                ok(linkedMapOf("id" to it.id, "status" to it.status, "signed" to it.signed))
            } ?: fail("处方不存在", 404)
            // 签名、法大大
            at("/hospital/doctor/autograph/hasAutograph") -> ok(a.autograph.isNotEmpty())
            at("/hospital/doctor/autograph/info") -> ok(linkedMapOf("id" to a.id, "autograph" to a.autograph))
            at("/hospital/doctor/autograph/addOrUpdate") -> p["autograph"]?.takeIf { it.isNotEmpty() }
                ?.let { a.autograph = it; ok(linkedMapOf("id" to a.id, "autograph" to it)) } ?: fail("签名图片地址为空")
            at("/hospital/fdd/auth/register") -> ok(linkedMapOf("customerId" to "fdd-${a.id}"))
            at("/hospital/fdd/auth/pharRealNameAuth") ->
                if (a.realNameAuthenticated) ok(null, "已完成实名认证") else ok(base() + "fdd/auth/page/${a.id}")
            at("/hospital/fdd/auth/extSign/") -> prescriptions[last]?.let { ok(base() + "fdd/sign/page/${it.id}") } ?: fail("处方不存在", 404)
            // 认证页与签署页
            at("/fdd/auth/page/") -> html("<h3>实名认证</h3><a id=\"complete\" href=\"${base()}fdd/auth/complete/$last\">完成认证</a>")
            at("/fdd/auth/complete/") -> {
                accounts.firstOrNull { it.id == last }?.realNameAuthenticated = true
                redirect((authReturnUrl ?: base() + "fdd/auth/return") + "?accountId=$last")
            }
            at("/fdd/auth/return") -> html("认证完成")
            at("/fdd/sign/page/") -> html("<h3>签署</h3><a id=\"complete\" href=\"${base()}fdd/sign/complete/$last\">完成签署</a>")
            at("/fdd/sign/complete/") -> { prescriptions[last]?.signed = true; redirect(base() + "fdd/sign/return/$last") }
            at("/fdd/sign/return/") -> html("签署完成")
            else -> json(404, 404, "接口不存在: $key", null)
        }
    }

    private fun sendSms(phone: String?, mustExist: Boolean): MockResponse {
        if (phone == null || phone.length != 11) return fail("请输入正确的手机号")
        if (mustExist && account(phone) == null) return fail("账号不存在")
        setSmsCode(phone, (100000..999999).random().toString())
        return ok(linkedMapOf("phone" to phone, "code" to ""), "验证码已发送")
    }

    private fun login(phone: String?, pwd: String?, code: String?): MockResponse {
        val a = accounts.firstOrNull { it.phone == phone } ?: return fail("账号不存在")
        return when {
            a.cancelled -> fail("账号已注销")
            a.password.isEmpty() || a.password != pwd -> fail("账号或密码错误")
            code.isNullOrEmpty() || smsCodes[a.phone] != code -> fail("验证码错误")
            else -> ok(issue(a), "登录成功")
        }
    }

    private fun loginSms(phone: String, code: String): MockResponse {
        if (smsCodes[phone] != code) return fail("验证码错误")
        val a = account(phone) ?: addAccount(phone, "")
        return if (a.cancelled) fail("账号已注销") else ok(issue(a), "登录成功")
    }

    private fun checkSms(phone: String?, code: String?): MockResponse {
        val a = phone?.let { account(it) } ?: return fail("账号不存在")
        if (code.isNullOrEmpty() || smsCodes[phone] != code) return fail("验证码错误")
        return ok(UUID.randomUUID().toString().also { qcodes[it] = a })
    }

    private fun updatePwd(me: Account?, p: Map<String, String>): MockResponse {
        val a = me ?: qcodes[p["qcode"] ?: ""] ?: lastSmsPhone?.let { account(it) } ?: return fail("账号不存在")
        val pwd = p["pwd"] ?: p["password"] ?: p["newPwd"] ?: ""
        val again = p["spwd"] ?: p["confirmPwd"] ?: p["rePwd"] ?: pwd
        return when {
            pwd.isEmpty() -> fail("请输入新密码")
            again != pwd -> fail("两次密码不一致")
            else -> { a.password = pwd; ok(linkedMapOf("id" to a.id), "已修改") }
        }
    }

    private fun changePhone(a: Account, p: Map<String, String>): MockResponse {
        val phone = p["phone"] ?: p["mobile"] ?: p["newPhone"] ?: ""
        val qcode = p["qcode"] ?: ""
        return when {
            phone.length != 11 -> fail("请输入正确的手机号")
            p["code"].isNullOrEmpty() || smsCodes[phone] != p["code"] -> fail("验证码错误")
            qcode.isNotEmpty() && qcodes[qcode] !== a -> fail("校验已失效，请重新验证")
            accounts.any { it.phone == phone && it !== a } -> fail("该手机号已被使用")
            else -> { a.phone = phone; qcodes.remove(qcode); ok(userInfo(a), "已修改") }
        }
    }

    private fun issue(a: Account): Map<String, Any> {
        val access = "at-" + UUID.randomUUID()
        val refresh = "rt-" + UUID.randomUUID()
        tokens[access] = a; refreshTokens[refresh] = a
        return linkedMapOf("access_token" to access, "expires_in" to 7200, "refresh_token" to refresh,
            "scope" to "server", "token_type" to "bearer")
    }

    private fun store(part: Part): String {
        val key = "up/" + UUID.randomUUID().toString().take(8) + "-" + part.filename!!.substringAfterLast('/')
        files[key] = part.bytes; uploadKeys += key
        return fileUrl(key)
    }

    private fun userInfo(a: Account) = linkedMapOf("id" to a.id, "name" to a.name, "mobile" to a.phone, "phone" to a.phone,
        "avatar" to a.avatar, "authenticationStatus" to (if (a.realNameAuthenticated) 1 else 0), "authStatus" to a.authStatus)

    private fun msg(m: Message) = linkedMapOf("id" to m.id, "type" to m.type, "title" to m.title, "content" to m.content,
        "createTime" to m.createTime, "readStatus" to if (m.read) 1 else 0)

    private fun <T> page(list: List<T>, p: Map<String, String>): List<T> {
        val size = (p["limit"] ?: p["pageSize"])?.toIntOrNull() ?: 10
        val n = (p["page"] ?: p["pageNum"])?.toIntOrNull() ?: 1
        return list.drop((n - 1).coerceAtLeast(0) * size).take(size)
    }

    private fun presList(p: Map<String, String>): MockResponse {
        val list = prescriptions.values.filter {
            (p["status"].isNullOrEmpty() || it.status.toString() == p["status"]) &&
                (p["patientName"].isNullOrEmpty() || it.patientName.contains(p["patientName"]!!))
        }
        val rows = page(list, p).map {
            linkedMapOf("id" to it.id, "code" to it.code, "diagnosis" to it.diagnosis, "doctorName" to it.doctorName,
                "openTime" to it.openTime, "patientName" to it.patientName, "status" to it.status, "type" to it.type)
        }
        return ok(linkedMapOf("list" to rows, "total" to list.size,
            "newUncheckedNum" to prescriptions.values.count { it.status == 1 && !it.opened }))
    }

    private fun mark(p: Prescription) = linkedMapOf("id" to p.id, "code" to p.code, "diagnosis" to p.diagnosis, "imgUrl" to presUrl(p))

    private fun details(p: Prescription) = linkedMapOf(
        "id" to p.id, "code" to p.code, "diagnosis" to p.diagnosis, "imgUrl" to presUrl(p), "status" to p.status,
        "pharType" to 1, "doctorAdvice" to p.doctorAdvice, "openTime" to p.openTime, "doctorSignature" to p.doctorSignature,
        "pharSignature" to p.pharSignature, "plfPharSignature" to "", "patientName" to p.patientName,
        "patientSex" to p.patientSex, "patientPhone" to p.patientPhone, "patientAge" to p.patientAge,
        "allergicHistory" to p.allergicHistory, "historyContent" to p.historyContent, "pharName" to p.pharName,
        "reason" to p.reason, "doctorName" to p.doctorName, "child" to p.drugs,
    )

    private fun check(a: Account, p: Map<String, String>): MockResponse {
        val pres = prescriptions[p["id"] ?: ""] ?: return fail("处方不存在", 404)
        val status = p["status"]?.toIntOrNull() ?: 0
        val reason = p["reason"] ?: ""
        return when {
            pres.status != 1 -> fail("处方已审核")
            status != 2 && status != 3 -> fail("审核状态不正确")
            status == 3 && reason.isBlank() -> fail("请输入驳回原因")
            pres.lockedBy != null && pres.lockedBy != a.phone -> fail("该处方正在被其他药师审核")
            else -> {
                pres.status = status; pres.reason = reason; pres.pharName = a.name; pres.reviewDate = LocalDate.now()
                pres.pharSignature = a.autograph; pres.lockedBy = null
                // No data: PrescriptionDetailsPresenter.PresCheck reports success from the raw body
                // and again from an object in data.
                ok(null, "已提交")
            }
        }
    }

    companion object {
        private val MIME = mapOf("pdf" to "application/pdf", "apk" to "application/vnd.android.package-archive",
            "png" to "image/png", "jpg" to "image/jpeg", "jpeg" to "image/jpeg")

        /** Path prefixes answered without a login token. */
        val PUBLIC = listOf(
            "/system/api/pharmacist/login", "/system/m/sms/code", "/system/api/pharmacist/reset-pwd-code",
            "/system/api/pharmacist/update-pwd", "/system/api/pharmacist/check-sms-code",
            "/system/api/pharmacist/refresh", "/system/p/version/latest", "/shopstore/phar/banner/list",
            "/cms/", "/fdd/",
        )
    }
}
