package com.jallatra.clear

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SPUtils
import com.jallatra.clear.db.DbUtils
import com.jallatra.clear.db.MyDevice
import com.jallatra.clear.ui.forget.ForgetPsdActivity
import com.jallatra.clear.ui.initpsd.InitPsdActivity
import com.jallatra.clear.ui.login.LoginActivity
import com.jallatra.clear.ui.register.RegisterActivity
import com.jallatra.xtsdk.Utils.XtConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The sign-in jobs, each from the launcher on, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val server = TestServer.server
    /**
     * A getter, so each use reads the application Robolectric holds at that moment rather than one
     * captured when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = AppHost.close()

    @Before
    fun setUp() = AppHost.reset()

    @Test
    fun getCode() {
        val login = openLogin()
        tap(login, R.id.loginTypeChangeTv)
        type(login, R.id.accountEdit, "code@example.com")
        tap(login, R.id.verificationCodeBt)
        waitFor("a code") { server.issuedCode("code@example.com") != null }
        // The code button should be disabled only after the server has issued a code, so the wait
        // comes first.
        assertFalse(login.findViewById<View>(R.id.verificationCodeBt).isEnabled)
    }

    @Test
    fun getCodeRefusesEmptyAccount() {
        val forget = open(openLogin(), R.id.forgetBt, ForgetPsdActivity::class.java)
        tap(forget, R.id.verificationCodeBt)
        // Asserted right after the tap with no wait, so the empty-account refusal has to come
        // before any request is made.
        assertEquals(forget.getString(R.string.account_can_not_null), toasts().last())
    }

    @Test
    fun passwordLogin() {
        // The server account carries its own device, and a different one is stored locally first;
        // the last assert shows login leaves only the server's device, AA:BB:CC:DD:EE:01.
        server.addUser("pw@example.com", "abc123", JSONObject().fluentPut("mac", "AA:BB:CC:DD:EE:01").fluentPut("side", 1))
        DbUtils.saveDev(MyDevice().apply { mac = "AA:BB:CC:DD:EE:99" }, app)
        val login = openLogin()
        type(login, R.id.accountEdit, "pw@example.com")
        type(login, R.id.psdEdit, "abc123")
        tap(login, R.id.protocolCheckBox)
        tap(login, R.id.loginBt)
        awaitNext(MainActivity::class.java)
        assertTrue(SPUtils.getInstance().getString(XtConstant.KEY_TOKEN).isNotEmpty())
        assertEquals("pw@example.com", DbUtils.queryUserFirst(app)!!.email)
        assertEquals("pw@example.com", SPUtils.getInstance().getString("LAST_USER_NAME_KEY"))
        assertEquals(listOf("AA:BB:CC:DD:EE:01"), DbUtils.getAllDev(app)!!.map { it.mac })
    }

    @Test
    fun loginNeedsAgreement() {
        server.addUser("agree@example.com", "abc123")
        val login = openLogin()
        type(login, R.id.accountEdit, "agree@example.com")
        type(login, R.id.psdEdit, "abc123")
        tap(login, R.id.loginBt)
        // Nothing is expected to happen, so a fixed pause and a drained main looper stand in for a
        // wait; then no screen may have started and no user may have been stored.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).peekNextStartedActivity())
        assertNull(DbUtils.queryUserFirst(app))
    }

    @Test
    fun wrongPassword() {
        server.addUser("wrong@example.com", "abc123")
        val login = openLogin()
        type(login, R.id.accountEdit, "wrong@example.com")
        type(login, R.id.psdEdit, "abc124")
        tap(login, R.id.protocolCheckBox)
        tap(login, R.id.loginBt)
        // login_fail is awaited first, and psd_error must then be shown too; the login screen
        // stays open.
        waitFor("the refusal") { toasts().contains(login.getString(R.string.login_fail)) }
        assertTrue(toasts().contains(login.getString(R.string.psd_error)))
        assertNull(shadowOf(app).peekNextStartedActivity())
        assertFalse(login.isFinishing)
    }

    @Test
    fun signUpByCode() {
        // The account is not added to the server, so a correct code here creates it and leads on
        // to InitPsdActivity with an empty password.
        val register = open(openLogin(), R.id.registerBt, RegisterActivity::class.java)
        type(register, R.id.accountEdit, "new@example.com")
        tap(register, R.id.verificationCodeBt)
        waitFor("a code") { server.issuedCode("new@example.com") != null }
        type(register, R.id.verificationCodeEdit, server.issuedCode("new@example.com").toString())
        tap(register, R.id.protocolCheckBox)
        tap(register, R.id.registerBt)
        awaitNext(InitPsdActivity::class.java)
        assertTrue(DbUtils.queryUserFirst(app)!!.passwordIsEmpty)
    }

    @Test
    fun codeLoginWrongCodeThenRight() {
        server.addUser("13800000000", "abc123")
        val login = openLogin()
        tap(login, R.id.loginTypeChangeTv)
        type(login, R.id.accountEdit, "13800000000")
        tap(login, R.id.verificationCodeBt)
        waitFor("a code") { server.issuedCode("13800000000") != null }
        val code = server.issuedCode("13800000000")!!
        // Picks a code that is surely wrong: for example 482913 gives 482914, while 999999 gives
        // 100000 instead of the seven-digit 1000000.
        type(login, R.id.verificationCodeEdit, (if (code == 999999) 100000 else code + 1).toString())
        tap(login, R.id.protocolCheckBox)
        tap(login, R.id.loginBt)
        waitFor("the refusal") { toasts().contains(login.getString(R.string.login_fail)) }
        assertTrue(toasts().contains(login.getString(R.string.error_verification_code)))
        assertNull(shadowOf(app).peekNextStartedActivity())
        // The same login screen is reused after the refusal, now with the right code.
        type(login, R.id.verificationCodeEdit, code.toString())
        tap(login, R.id.loginBt)
        awaitNext(MainActivity::class.java)
        assertEquals("13800000000", DbUtils.queryUserFirst(app)!!.mobile)
    }

    @Test
    fun firstPassword() {
        val login = openLogin()
        tap(login, R.id.loginTypeChangeTv)
        type(login, R.id.accountEdit, "first@example.com")
        tap(login, R.id.verificationCodeBt)
        waitFor("a code") { server.issuedCode("first@example.com") != null }
        type(login, R.id.verificationCodeEdit, server.issuedCode("first@example.com").toString())
        tap(login, R.id.protocolCheckBox)
        tap(login, R.id.loginBt)
        // AppHost.start turns the awaited intent into the activity the test can type into.
        val init = AppHost.start(awaitNext(InitPsdActivity::class.java))
        type(init, R.id.newPsdEdit, "abc123")
        type(init, R.id.confirmNewPsdEdit, "abc123")
        tap(init, R.id.setPsdBt)
        awaitNext(MainActivity::class.java)
    }

    @Test
    fun firstPasswordRules() {
        // Called for the launcher start; InitPsdActivity is then opened directly, with no code
        // login first.
        openLogin()
        val init = AppHost.start(Intent(app, InitPsdActivity::class.java))
        // Each row breaks one rule: confirmation differs, five characters, or letters only. The
        // toast is checked at once, so each refusal comes without a server reply.
        for ((psd, confirm, refusal) in listOf(
            Triple("abc123", "abc124", R.string.psd_not_equal),
            Triple("abc12", "abc12", R.string.psd_length_error_1),
            Triple("abcdefg", "abcdefg", R.string.psd_abc_number),
        )) {
            type(init, R.id.newPsdEdit, psd)
            type(init, R.id.confirmNewPsdEdit, confirm)
            tap(init, R.id.setPsdBt)
            assertEquals(init.getString(refusal), toasts().last())
        }
    }

    @Test
    fun forgottenPassword() {
        server.addUser("forget@example.com", "old123")
        val login = openLogin()
        val forget = open(login, R.id.forgetBt, ForgetPsdActivity::class.java)
        type(forget, R.id.accountEdit, "forget@example.com")
        tap(forget, R.id.verificationCodeBt)
        waitFor("a code") { server.issuedCode("forget@example.com") != null }
        type(forget, R.id.verificationCodeEdit, server.issuedCode("forget@example.com").toString())
        type(forget, R.id.newPsdEdit, "new456")
        type(forget, R.id.confirmNewPsdEdit, "new456")
        tap(forget, R.id.updatePsdBt)
        // The reset screen closes once the server accepts the change; logging in on the first
        // login screen with new456 then proves the new password holds.
        waitFor("the reset") { forget.isFinishing }
        assertTrue(toasts().contains(forget.getString(R.string.update_success)))
        type(login, R.id.accountEdit, "forget@example.com")
        type(login, R.id.psdEdit, "new456")
        tap(login, R.id.protocolCheckBox)
        tap(login, R.id.loginBt)
        awaitNext(MainActivity::class.java)
    }

    /**
     * Every wait in this class gives up after 15 seconds.
     */
    private fun waitFor(what: String, done: () -> Boolean) = waitFor(what, 15_000, done)

    /** From the launcher to the login screen, as at a first start. */
    private fun openLogin() = AppHost.launch() as LoginActivity

    private fun <T : Activity> open(from: Activity, button: Int, cls: Class<T>): T {
        tap(from, button)
        return cls.cast(AppHost.start(awaitNext(cls)))
    }

    /** The activity the app started, once a reply on OkHttp's thread made it do so. */
    private fun awaitNext(cls: Class<*>): Intent {
        // Peeks first so polling leaves the queue alone, then takes the intent so a later
        // awaitNext sees only later starts.
        waitFor("${cls.simpleName} to start") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component?.className)
        return intent
    }
}
