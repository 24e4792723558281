// Stand-in for the app's backend, which can't be had: a small HTTPS server, written from the requests
// and replies the app's code defines (clear/net/ApiNet, OkHttpRequestUtil, xtsdk UpdateApi), for the
// two hosts the code names: www.app-backend.example/AHeadphone/... (accounts, devices, uploads, files,
// the agreement and company pages) and www.app-server.example/manageApp/app/productDfu.do (firmware
// lookup) plus the firmware files it is given. State lives in memory while it runs. Envelope
// {code, msg, data, token}: code 200 is success for AHeadphone, 0 for productDfu.do.
// It binds 127.0.0.1:443; the names are pointed at loopback by a hosts file (src/test/net/hosts).
package com.jallatra.server

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.security.SecureRandom
import java.util.UUID
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class BackendServer(private val keyStore: File, private val storePass: String = "changeit") {

    private class Account(val id: Int, val name: String) {
        var password: String? = null
        val profile = JSONObject()
        val devices = LinkedHashMap<String, JSONObject>() // by mac
        val params = ArrayList<JSONObject>()
        val hearing = ArrayList<JSONObject>()
    }

    private class Code(val value: Int, val issued: Long)
    private class Firmware(val version: String, val file: File, val introduction: String)
    private class Reply(val status: Int, val type: String, val bytes: ByteArray)

    private val accounts = HashMap<String, Account>()
    private val codes = HashMap<String, Code>()
    private val tokens = HashMap<String, Account>()
    private val files = HashMap<String, ByteArray>() // by object name with "/" as "_"
    private val firmware = HashMap<String, Firmware>() // by "productKey/deviceType"
    private val random = SecureRandom()
    private var nextUserId = 1
    private var nextDeviceId = 1
    private var nextFileId = 1
    private var server: HttpsServer? = null

    fun start(): BackendServer {
        val ks = KeyStore.getInstance("PKCS12")
        FileInputStream(keyStore).use { ks.load(it, storePass.toCharArray()) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        kmf.init(ks, storePass.toCharArray())
        // The default provider: Conscrypt under Robolectric, where SunJSSE fails to start.
        val ctx = SSLContext.getInstance("TLS")
        ctx.init(kmf.keyManagers, null, null)
        val s = HttpsServer.create(InetSocketAddress(InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1)), 443), 0)
        s.httpsConfigurator = HttpsConfigurator(ctx)
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The last code issued to [account] and not yet used, as the user would read it from the mail or SMS. */
    @Synchronized
    fun issuedCode(account: String): Int? = codes[account]?.value

    /** Makes [file] the firmware that productDfu.do offers for [productKey] and [deviceType]. */
    @Synchronized
    fun addFirmware(productKey: String, deviceType: Int, version: String, file: File, introduction: String) {
        firmware["$productKey/$deviceType"] = Firmware(version, file, introduction)
    }

    /** An account as if signed up before, with [password] set and [devices] (MyDevice JSON) bound. */
    @Synchronized
    fun addUser(account: String, password: String?, vararg devices: JSONObject) {
        val user = newAccount(account)
        user.password = password
        for (dev in devices) addDevice(user, dev)
    }

    /** The devices bound to [account], the hearing-aid settings and the hearing tests it uploaded. */
    @Synchronized
    fun devices(account: String): List<JSONObject> = accounts[account]?.devices?.values?.toList() ?: emptyList()

    @Synchronized
    fun savedParams(account: String): List<JSONObject> = accounts[account]?.params?.toList() ?: emptyList()

    @Synchronized
    fun savedHearing(account: String): List<JSONObject> = accounts[account]?.hearing?.toList() ?: emptyList()

    /** The profile fields the server keeps for [account] (userName, gender, headObjectName, ...), null once deleted. */
    @Synchronized
    fun profile(account: String): JSONObject? = accounts[account]?.let { userJson(it) }

    /** Whether some token issued to [account] is still valid (not logged out). */
    @Synchronized
    fun signedIn(account: String): Boolean = tokens.values.any { it.name == account }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val body = ex.requestBody.readBytes()
            val path = ex.requestURI.path
            synchronized(this) {
                when {
                    path.startsWith("/AHeadphone/") -> api(ex, path.removePrefix("/AHeadphone"), body)
                    path == "/manageApp/app/productDfu.do" -> dfu(JSON.parseObject(String(body)))
                    path.startsWith("/manageApp/files/") -> firmwareFile(ex, path.removePrefix("/manageApp/files/"))
                    else -> Reply(404, "text/plain", "not found".toByteArray())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            json(err(500, "server error: $e"))
        }
        ex.responseHeaders.add("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.status, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
        ex.responseBody.use { it.write(reply.bytes) }
    }

    private fun api(ex: HttpExchange, path: String, body: ByteArray): Reply {
        val method = ex.requestMethod
        val query = query(ex.requestURI.rawQuery)
        if (method == "GET" && path in PAGES) return page(PAGES.getValue(path))
        if (method == "GET" && path == "/auth/code") return json(issueCode(query["account"]))
        if (method == "POST" && path == "/user/login") return json(login(JSON.parseObject(String(body)), false))
        if (method == "POST" && path == "/user/login/code") return json(login(JSON.parseObject(String(body)), true))
        if (method == "POST" && path == "/user/forget/password") return json(forgetPassword(JSON.parseObject(String(body))))
        if (method == "GET" && path.startsWith("/file/download/")) return download(path.removePrefix("/file/download/"), query["token"])
        val user = tokens[ex.requestHeaders.getFirst("token") ?: ""] ?: return json(err(401, "login invalid"))
        val obj by lazy { JSON.parseObject(String(body)) ?: JSONObject() }
        return json(
            when {
                method == "POST" && path == "/user/init/password" -> initPassword(user, obj)
                method == "POST" && path == "/user/update/password" -> updatePassword(user, obj)
                method == "POST" && path == "/user/update/userInfo" -> {
                    for (key in PROFILE_KEYS) obj[key]?.let { user.profile[key] = it }
                    ok()
                }
                method == "GET" && path == "/user/logout" -> {
                    tokens.values.removeIf { it === user }
                    ok()
                }
                method == "DELETE" && path == "/user/logOff" -> {
                    tokens.values.removeIf { it === user }
                    accounts.remove(user.name)
                    codes.remove(user.name)
                    ok()
                }
                method == "GET" && path == "/device/list" -> ok(JSONArray(user.devices.values.toList<Any>()))
                method == "PUT" && path == "/device/add" -> addDevice(user, obj)
                method == "POST" && path == "/device/update" -> updateDevice(user, obj)
                method == "DELETE" && path.startsWith("/device/remove/") ->
                    if (user.devices.remove(path.removePrefix("/device/remove/")) != null) ok() else err(404, "no such device")
                method == "POST" && path == "/headphone/data/save" -> ok().also { user.params.add(obj) }
                method == "POST" && path == "/headphone/hearing/save" -> ok().also { user.hearing.add(obj) }
                method == "POST" && path == "/file/upload/headPortrait" -> upload(user, ex.requestHeaders.getFirst("Content-Type"), body)
                else -> err(404, "no such resource")
            }
        )
    }

    private fun issueCode(account: String?): JSONObject {
        if (account.isNullOrEmpty()) return err(1400, "account missing")
        val last = codes[account]
        if (last != null && System.currentTimeMillis() - last.issued < CODE_INTERVAL_MS) return err(1409, "codes requested too often")
        val code = Code(100000 + random.nextInt(900000), System.currentTimeMillis())
        codes[account] = code
        println("BackendServer: code ${code.value} for $account")
        return ok()
    }

    /** null when [code] is the unexpired code last issued to [account], which it then uses up; else the error. */
    private fun useCode(account: String, code: Int?): JSONObject? {
        val issued = codes[account]
        if (issued == null || code != issued.value) return err(1403, "wrong code")
        if (System.currentTimeMillis() - issued.issued > CODE_LIFE_MS) return err(1402, "code expired")
        codes.remove(account)
        return null
    }

    private fun login(req: JSONObject, byCode: Boolean): JSONObject {
        val name = req.getString("account") ?: return err(1400, "account missing")
        var user = accounts[name]
        if (byCode) {
            useCode(name, req.getInteger("code"))?.let { return it }
            if (user == null) user = newAccount(name)
        } else {
            if (user == null) return err(1404, "no such user")
            if (user.password == null || user.password != req.getString("password")) return err(1405, "wrong password")
        }
        user.profile["lastPhoneModel"] = req.getString("lastPhoneModel")
        val token = UUID.randomUUID().toString()
        tokens[token] = user
        return ok(userJson(user)).fluentPut("token", token)
    }

    private fun newAccount(name: String): Account {
        val user = Account(nextUserId++, name)
        user.profile["userName"] = name
        user.profile["gender"] = 0
        user.profile[if (name.contains('@')) "email" else "mobile"] = name
        accounts[name] = user
        return user
    }

    private fun forgetPassword(req: JSONObject): JSONObject {
        val user = accounts[req.getString("account") ?: ""] ?: return err(1404, "no such user")
        if (req.getString("password") != req.getString("affirmPassword")) return err(1406, "passwords differ")
        useCode(user.name, req.getInteger("code"))?.let { return it }
        user.password = req.getString("password")
        return ok()
    }

    private fun initPassword(user: Account, req: JSONObject): JSONObject {
        if (user.password != null) return err(1412, "password already set")
        if (req.getString("password").isNullOrEmpty()) return err(1400, "password missing")
        if (req.getString("password") != req.getString("affirmPassword")) return err(1406, "passwords differ")
        user.password = req.getString("password")
        return ok()
    }

    private fun updatePassword(user: Account, req: JSONObject): JSONObject {
        if (user.password == null || user.password != req.getString("oldPassword")) return err(1408, "wrong old password")
        if (req.getString("password").isNullOrEmpty()) return err(1400, "password missing")
        if (req.getString("password") != req.getString("affirmPassword")) return err(1406, "passwords differ")
        user.password = req.getString("password")
        return ok()
    }

    private fun userJson(user: Account) = JSONObject().apply {
        put("id", user.id)
        for (key in PROFILE_KEYS + listOf("email", "mobile")) user.profile[key]?.let { put(key, it) }
        put("passwordIsEmpty", user.password == null)
    }

    private fun addDevice(user: Account, dev: JSONObject): JSONObject {
        val mac = dev.getString("mac") ?: return err(1400, "mac missing")
        dev.remove("localId")
        dev["id"] = user.devices[mac]?.getIntValue("id") ?: nextDeviceId++
        user.devices[mac] = dev
        return ok(dev)
    }

    private fun updateDevice(user: Account, dev: JSONObject): JSONObject {
        val old = user.devices[dev.getString("mac") ?: ""] ?: return err(404, "no such device")
        dev.remove("localId")
        dev["id"] = old.getIntValue("id")
        user.devices[dev.getString("mac")] = dev
        return ok(dev)
    }

    /** The app sends multipart/mixed with one part named "file"; the part's bytes are kept. */
    private fun upload(user: Account, type: String?, body: ByteArray): JSONObject {
        val boundary = type?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return err(1400, "not multipart")
        val delimiter = "--$boundary".toByteArray()
        var at = indexOf(body, delimiter, 0)
        while (at >= 0) {
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), at)
            if (headerEnd < 0) break
            val next = indexOf(body, "\r\n--$boundary".toByteArray(), headerEnd)
            if (next < 0) break
            if (String(body, at, headerEnd - at, Charsets.ISO_8859_1).contains("name=\"file\"")) {
                val name = "headPortrait/${user.id}-${nextFileId++}.png"
                files[name.replace('/', '_')] = body.copyOfRange(headerEnd + 4, next)
                user.profile["headObjectName"] = name
                return ok(JSONObject().fluentPut("objectName", name))
            }
            at = next + 2
        }
        return err(1400, "file part missing")
    }

    private fun download(objectName: String, token: String?): Reply {
        if (tokens[token ?: ""] == null) return Reply(401, "text/plain", "login invalid".toByteArray())
        val bytes = files[objectName.replace('/', '_')] ?: return Reply(404, "text/plain", "not found".toByteArray())
        val png = bytes.size > 3 && bytes[1] == 'P'.code.toByte() && bytes[2] == 'N'.code.toByte()
        return Reply(200, if (png) "image/png" else "image/jpeg", bytes)
    }

    private fun dfu(req: JSONObject?): Reply {
        val fw = firmware["${req?.getString("productKey")}/${req?.getInteger("deviceType")}"]
            ?: return json(JSONObject().fluentPut("code", 1).fluentPut("msg", "no firmware for this device"))
        val dfu = JSONObject()
            .fluentPut("dfuVersion", fw.version)
            .fluentPut("fileName", fw.file.name)
            .fluentPut("filePath", "https://www.app-server.example/manageApp/files/${fw.file.name}")
            .fluentPut("introduction", fw.introduction)
        return json(JSONObject().fluentPut("code", 0).fluentPut("msg", "success").fluentPut("dfu", dfu))
    }

    /** Serves a firmware file, from an offset when asked with "Range: bytes=N-" (resumed downloads). */
    private fun firmwareFile(ex: HttpExchange, name: String): Reply {
        val fw = firmware.values.firstOrNull { it.file.name == name } ?: return Reply(404, "text/plain", "not found".toByteArray())
        val bytes = fw.file.readBytes()
        val from = ex.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.substringBefore('-')?.toIntOrNull()
        if (from == null || from == 0) return Reply(200, "application/octet-stream", bytes)
        if (from >= bytes.size) return Reply(416, "text/plain", ByteArray(0))
        ex.responseHeaders.add("Content-Range", "bytes $from-${bytes.size - 1}/${bytes.size}")
        return Reply(206, "application/octet-stream", bytes.copyOfRange(from, bytes.size))
    }

    private fun page(title: String) = Reply(
        200, "text/html; charset=utf-8",
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1></body></html>"
            .toByteArray()
    )

    private fun ok(data: Any? = null) = JSONObject().fluentPut("code", 200).fluentPut("msg", "success").fluentPut("data", data)
    private fun err(code: Int, msg: String) = JSONObject().fluentPut("code", code).fluentPut("msg", msg)
    private fun json(obj: JSONObject) = Reply(200, "application/json; charset=utf-8", obj.toJSONString().toByteArray())

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun indexOf(data: ByteArray, part: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - part.size) {
            for (j in part.indices) if (data[i + j] != part[j]) continue@outer
            return i
        }
        return -1
    }

    companion object {
        private const val CODE_LIFE_MS = 5 * 60_000L
        private const val CODE_INTERVAL_MS = 60_000L // the "get code" button's countdown
        private val PROFILE_KEYS = listOf("userName", "headObjectName", "gender", "userState", "nation", "city")
        // The pages Constant names (agreement pages in two languages, company website).
        private val PAGES = mapOf(
            "/agreement/user_zh.html" to "用户协议",
            "/agreement/user_en.html" to "User Agreement",
            "/agreement/privacy_zh.html" to "隐私政策",
            "/agreement/privacy_en.html" to "Privacy Policy",
            "/index.html" to "Company website",
        )
    }
}
