/*
 * Robolectric tests that drive the account screens through taps and dialogs the way a user would.
 * They run with native graphics, so bitmaps are really encoded and decoded. Each test starts from
 * AppHost.reset() and ends with AppHost.close(). Most first sign a user in with signedIn and
 * launch through AppHost. They then check the screen, the started activities and toasts, the
 * server's stored profile and the local database. Work that finishes off the main thread is
 * awaited with waitFor, which here allows up to 15 seconds for a condition to hold.
 */
package com.jallatra.clear

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.request.Request
import com.jallatra.clear.Utils.Constant
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.db.DbUtils
import com.jallatra.clear.db.MyDevice
import com.jallatra.clear.db.User
import com.jallatra.clear.net.ApiNet
import com.jallatra.clear.sex.SexActivity
import com.jallatra.clear.ui.about.AboutActivity
import com.jallatra.clear.ui.account.AccountActivity
import com.jallatra.clear.ui.lauguge.SetActivity
import com.jallatra.clear.ui.lauguge.SetLanguageActivity
import com.jallatra.clear.ui.login.LoginActivity
import com.jallatra.clear.ui.privacy.PrivacyActivity
import com.jallatra.clear.ui.privacy.PrivacyAgreementActivity
import com.jallatra.clear.ui.privacy.UserAgreementActivity
import com.jallatra.clear.ui.register.RegisterActivity
import com.jallatra.clear.ui.updatepsd.UpdatePasswordActivity
import com.jallatra.xtsdk.Utils.XtConstant
import com.jallatra.xtsdk.Utils.XtLanguageUtils
import com.jallatra.xtsdk.Utils.XtOtherUtils
import java.io.File
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The "my" tab and the account jobs, each from the launcher with a signed-in user, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountJobsTest {
    /**
     * Getters, not stored values, so each use reads whatever TestServer and AppHost hold at that
     * moment.
     */
    private val server get() = TestServer.server
    private val app get() = AppHost.context

    @After
    fun tearDown() = AppHost.close()

    @Before
    fun setUp() = AppHost.reset()

    @Test
    fun myTabShowsTheUserAndOpensItsScreens() {
        val user = signedIn("my@example.com")
        // The avatar is uploaded and stored before launch, so the tab has an object name to load.
        user.headObjectName = upload(picture(64, 48))
        DbUtils.updateUser(user, app)
        // With the media permission granted, tapping rows schedules no permission tip (see the
        // next test).
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val main = myTab()
        assertEquals("my@example.com", main.findViewById<TextView>(R.id.accountNameTv).text.toString())
        assertEquals("my@example.com", main.findViewById<TextView>(R.id.accountTv).text.toString())
        assertShows(main.findViewById(R.id.imageView2), user.headObjectName!!)
        // Each row must start exactly its screen. nextStartedActivity takes the started intent off
        // the queue, so every pass checks the newest one.
        for ((row, screen) in listOf(
            R.id.accountLayout to AccountActivity::class.java, R.id.setBt to SetActivity::class.java,
            R.id.privacyBt to PrivacyActivity::class.java, R.id.aboutUsBt to AboutActivity::class.java,
        )) {
            tap(main, row)
            assertEquals(screen.name, shadowOf(app).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun leavingTheMyTabBeforeTheMediaPermissionTip() {
        signedIn("tip@example.com")
        val main = myTab()
        tap(main, R.id.accountLayout) // no media permission: the tip is due in 500 ms
        tap(main, R.id.navigation_home)
        // 600 ms is past the 500 ms delay of the tip, which must not show once the home tab is
        // chosen.
        later(600)
        assertFalse(shows(main, app.getString(R.string.media_per_tip)))
    }

    @Test
    fun myTabWithTheUserGoneGoesToLogin() {
        signedIn("gone@example.com")
        val main = AppHost.launch()
        // The user is removed after launch but before the tab opens. The tab then finds no user,
        // so it toasts, starts login and finishes.
        DbUtils.clearAllTable(app)
        tap(main, R.id.navigation_my)
        assertTrue(toasts().contains(app.getString(R.string.login_invalid)))
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun accountPageRenamesAndChangesTheAvatar() {
        signedIn("acc@example.com")
        val account = accountPage()
        assertEquals("acc@example.com", text(account, R.id.tvAccountName))
        assertEquals("acc@example.com", text(account, R.id.tvEmail))
        // For this user the phone row is hidden and the gender shows man by default.
        assertEquals(View.GONE, account.findViewById<View>(R.id.itemViewPhone).visibility)
        assertEquals(app.getString(R.string.man), text(account, R.id.tvSex))

        tap(account, R.id.itemViewAccountName)
        // The new name is typed into the dialog and saved. It must reach the screen, then the
        // server profile and the local user.
        dialogInput(account).setText("Ann Lee")
        press(account, app.getString(R.string.save))
        waitFor("the new name") { text(account, R.id.tvAccountName) == "Ann Lee" }
        assertEquals("Ann Lee", server.profile("acc@example.com")!!.getString("userName"))
        assertEquals("Ann Lee", DbUtils.queryUserFirst(app)!!.userName)

        // A file that is no picture is passed over.
        tap(account, R.id.itemViewSelectPic)
        val junk = Uri.parse("content://media/external/images/media/6")
        shadowOf(app.contentResolver).registerInputStream(junk, "not a picture".byteInputStream())
        // uncaught gathers exceptions thrown meanwhile. The 500 ms sleep leaves time for work on
        // other threads, and the list must stay empty.
        assertEquals(listOf<Throwable>(), uncaught {
            shadowOf(account).receiveResult(shadowOf(account).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(junk))
            Thread.sleep(500)
        })

        tap(account, R.id.itemViewSelectPic)
        val pick = shadowOf(account).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val uri = Uri.parse("content://media/external/images/media/7")
        // A 400 x 300 PNG is served for the picked image.
        shadowOf(app.contentResolver).registerInputStream(uri, picture(400, 300).inputStream())
        shadowOf(account).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        waitFor("the upload") { DbUtils.queryUserFirst(app)!!.headObjectName != null }
        val stored = DbUtils.queryUserFirst(app)!!.headObjectName!!
        // The local name is the server's object name with each '/' turned into '_'.
        assertEquals(server.profile("acc@example.com")!!.getString("headObjectName").replace('/', '_'), stored)
        val saved = File(PathUtils.getExternalAppFilesPath() + "/Weiyi/pt_icon.jpg").readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The saved copy is 40 x 30, a tenth of the picked 400 x 300 picture on each side.
        assertEquals(40 to 30, saved.width to saved.height)
        assertShows(account.findViewById(R.id.imgSelectPic), stored)
        assertTrue(toasts().contains(app.getString(R.string.upload_success)))
    }

    @Test
    fun genderIsPostedAndStored() {
        signedIn("sex@example.com")
        // follow gives the activity started by the tap.
        val sex = AppHost.follow(tapping(accountPage(), R.id.itemViewSex)) as SexActivity
        assertTrue(sex.findViewById<RadioButton>(R.id.radioMan).isChecked)
        tap(sex, R.id.radioWoman)
        // The local gender is awaited first, then the server's value must match it.
        waitFor("the stored gender") { DbUtils.queryUserFirst(app)!!.gender == XtConstant.USER_WOMAN }
        assertEquals(XtConstant.USER_WOMAN, server.profile("sex@example.com")!!.getIntValue("gender"))
        tap(sex, R.id.radioSecrecy)
        waitFor("the stored gender") { DbUtils.queryUserFirst(app)!!.gender == XtConstant.USER_OTHER }
        assertEquals(XtConstant.USER_OTHER, server.profile("sex@example.com")!!.getIntValue("gender"))
    }

    @Test
    fun genderWithTheUserGoneSendsNothing() {
        signedIn("sexgone@example.com")
        val account = accountPage()
        // The user is removed while the account page is open; choosing a gender afterwards must
        // throw nothing.
        DbUtils.clearAllTable(app)
        val sex = AppHost.follow(tapping(account, R.id.itemViewSex)) as SexActivity
        assertTrue(sex.findViewById<RadioButton>(R.id.radioMan).isChecked)
        assertEquals(listOf<Throwable>(), uncaught { tap(sex, R.id.radioWoman); Thread.sleep(500) })
    }

    @Test
    fun passwordChange() {
        signedIn("psd@example.com", password = "old123")
        val screen = AppHost.follow(tapping(accountPage(), R.id.itemViewUpdatePsd)) as UpdatePasswordActivity
        // A wrong old password must be refused with the old_psd_error toast while the screen stays
        // open.
        type(screen, R.id.oldPsdEdit, "old124")
        type(screen, R.id.newPsdEdit, "new456")
        type(screen, R.id.confirmNewPsdEdit, "new456")
        tap(screen, R.id.setPsdBt)
        waitFor("the refusal") { toasts().contains(app.getString(R.string.old_psd_error)) }
        assertFalse(screen.isFinishing)
        type(screen, R.id.oldPsdEdit, "old123")
        tap(screen, R.id.setPsdBt)
        waitFor("the screen to close") { screen.isFinishing }
        // The new password must then sign in.
        assertTrue(login("psd@example.com", "new456") != null)
    }

    @Test
    fun passwordRuleRefusals() {
        // No user is signed in here; each refusal is read as the last toast after the tap.
        val screen = Robolectric.buildActivity(UpdatePasswordActivity::class.java).setup().get()
        // One row per rule: an empty field, a confirmation unequal to the new password, and a new
        // password of letters only.
        for ((fields, refusal) in listOf(
            listOf("", "abc123", "abc123") to R.string.psd_not_null,
            listOf("old123", "abc123", "abc124") to R.string.psd_not_equal,
            listOf("old123", "abcdef", "abcdef") to R.string.psd_abc_number,
        )) {
            type(screen, R.id.oldPsdEdit, fields[0])
            type(screen, R.id.newPsdEdit, fields[1])
            type(screen, R.id.confirmNewPsdEdit, fields[2])
            tap(screen, R.id.setPsdBt)
            assertEquals(app.getString(refusal), toasts().last())
        }
    }

    @Test
    fun thePasswordRule() {
        // "A1" passes because length is not part of isPassword; a space, '_', a non-ASCII letter
        // and the empty string each fail.
        for (ok in listOf("abc123", "A1", "1a")) assertTrue(ok, XtOtherUtils.isPassword(ok))
        for (bad in listOf("abcdef", "123456", "abc 123", "abc_123", "äbc123", "")) assertFalse(bad, XtOtherUtils.isPassword(bad))
    }

    @Test
    fun logOut() {
        // One saved device gives one BLE manager, which logging out must remove.
        signedIn("out@example.com", MyDevice().apply { mac = "AA:BB:CC:DD:EE:04" })
        val account = accountPage()
        assertEquals(1, BleService.instance().blinkyManagers.size)
        tap(account, R.id.logOffBt)
        press(account, app.getString(R.string.sure))
        assertLoggedOut(account)
        // Logging out ends the session on the server but keeps the profile; deleting the account
        // (next test) removes it.
        assertFalse(server.signedIn("out@example.com"))
        assertTrue(server.profile("out@example.com") != null)
    }

    @Test
    fun deleteAccount() {
        signedIn("del@example.com", MyDevice().apply { mac = "AA:BB:CC:DD:EE:05" })
        val main = myTab()
        // Deletion goes through the privacy screen's logOffBt, confirmed with the sure button.
        val privacy = AppHost.follow(tapping(main, R.id.privacyBt)) as PrivacyActivity
        tap(privacy, R.id.logOffBt)
        press(privacy, app.getString(R.string.sure))
        assertLoggedOut(privacy)
        assertNull(server.profile("del@example.com"))
    }

    @Test
    fun agreementsFromPrivacyAndLogin() {
        signedIn("agree@example.com")
        val privacy = AppHost.follow(tapping(myTab(), R.id.privacyBt))!!
        val user = AppHost.follow(tapping(privacy, R.id.userAgreementBt)) as UserAgreementActivity
        // Under the default locale the English page loads.
        assertEquals(Constant.USER_AGREEMENT_URL_EN, shadowOf(user.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        val policy = AppHost.follow(tapping(privacy, R.id.privacyAgreementBt)) as PrivacyAgreementActivity
        assertEquals(Constant.PRIVACY_AGREEMENT_URL_EN, shadowOf(policy.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        for (signIn in listOf(LoginActivity::class.java, RegisterActivity::class.java)) {
            val words = Robolectric.buildActivity(signIn).setup().get().findViewById<TextView>(R.id.userProtocol)
            for ((link, screen) in listOf(R.string.user_agreement to UserAgreementActivity::class.java, R.string.privacy_agreement to PrivacyAgreementActivity::class.java)) {
                val text = words.text as Spanned
                // The span is found at the first character of the link's text, and single()
                // requires exactly one clickable span there.
                val at = text.indexOf(app.getString(link))
                text.getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(words)
                // The sign-in screen's simple name labels a failing case.
                assertEquals(signIn.simpleName, screen.name, shadowOf(app).nextStartedActivity.component?.className)
            }
        }
    }

    @Test
    fun agreementPageFollowsTheChosenLanguage() {
        // Choices 1 and 3 load the Chinese pages. Choices 2, 4 and 0 load the English ones; 0
        // follows the system, which is English by default.
        for ((choice, zh) in listOf(1 to true, 3 to true, 2 to false, 4 to false, 0 to false)) {
            XtLanguageUtils.updateLanguage(choice, app)
            for ((screen, urls) in listOf(
                UserAgreementActivity::class.java to (Constant.USER_AGREEMENT_URL_ZH to Constant.USER_AGREEMENT_URL_EN),
                PrivacyAgreementActivity::class.java to (Constant.PRIVACY_AGREEMENT_URL_ZH to Constant.PRIVACY_AGREEMENT_URL_EN),
            )) {
                val page = Robolectric.buildActivity(screen).setup().get()
                assertEquals("choice $choice", if (zh) urls.first else urls.second, shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
            }
        }
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    fun agreementPageFollowsAChineseSystem() {
        // Choice 0 follows the system, so a zh-rTW system gives the Chinese page.
        XtLanguageUtils.updateLanguage(0, app)
        val page = Robolectric.buildActivity(UserAgreementActivity::class.java).setup().get()
        assertEquals(Constant.USER_AGREEMENT_URL_ZH, shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun about() {
        signedIn("about@example.com")
        val about = AppHost.follow(tapping(myTab(), R.id.aboutUsBt)) as AboutActivity
        // The version line is built from the build's name and code.
        assertEquals(app.getString(R.string.version, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE.toString()), text(about, R.id.versionTv))
        val clipboard = app.getSystemService(ClipboardManager::class.java)

        // With activity checks on, starting an intent that nothing handles fails, so the first try
        // toasts cannot_find_wechat. After the launcher component is added, the second try starts
        // it.
        shadowOf(app).checkActivities(true)
        tap(about, R.id.layoutWechat)
        assertEquals(text(about, R.id.tvWechat), clipboard.primaryClip!!.getItemAt(0).text.toString())
        press(about, app.getString(R.string.sure))
        assertEquals(app.getString(R.string.cannot_find_wechat), toasts().last())
        val wechat = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        shadowOf(app.packageManager).addActivityIfNotPresent(wechat)
        shadowOf(app.packageManager).addIntentFilterForActivity(wechat, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        tap(about, R.id.layoutWechat)
        press(about, app.getString(R.string.sure))
        assertEquals(wechat, shadowOf(app).nextStartedActivity.component)
        // Checks are turned off again, so the browser and dialer intents below are recorded even
        // though nothing handles them.
        shadowOf(app).checkActivities(false)

        // Feedback copies the shown email address to the clipboard and toasts email_copy_tip.
        tap(about, R.id.feedback)
        assertEquals(text(about, R.id.tvEmail), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(toasts().contains(app.getString(R.string.email_copy_tip)))
        tap(about, R.id.urlAddress)
        shadowOf(app).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW to Constant.COMPANY_WEBSITE, it.action to it.dataString)
        }
        tap(about, R.id.business)
        shadowOf(app).nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel", it.data!!.scheme)
        }
    }

    /**
     * Instrumenting the utilcode package lets ShadowRelaunch shadow classes in it. It records in
     * processEndAsked whether ending the process was asked for.
     */
    @Test
    @Config(instrumentedPackages = ["com.blankj.utilcode.util"], shadows = [ShadowRelaunch::class])
    fun language() {
        // The flag is static, so it is cleared first.
        ShadowRelaunch.processEndAsked = false
        // No backend here: this test runs in a sandbox of its own (the shadow), the backend belongs to the other one.
        DbUtils.insertUserOnlyOne(User().apply { id = 9; userName = "Lang" }, app)
        val set = AppHost.follow(tapping(myTab(), R.id.setBt)) as SetActivity
        assertEquals(app.getString(R.string.folow_sys), text(set, R.id.tvLanguage))
        val choose = AppHost.follow(tapping(set, R.id.layoutLanguageBt)) as SetLanguageActivity
        assertTrue(choose.findViewById<RadioButton>(R.id.radio_followSystem).isChecked)
        tap(choose, R.id.radio_simplified_chinese)
        // Choosing simplified Chinese saves the choice and switches both the app configuration and
        // the default locale right away.
        assertEquals(XtLanguageUtils.LANGUAGE_CHINESE_SIMPLIFIED, SPUtils.getInstance().getInt(XtLanguageUtils.SAVE_LANGUAGE))
        assertEquals(Locale.SIMPLIFIED_CHINESE, app.resources.configuration.locales[0])
        assertEquals(Locale.SIMPLIFIED_CHINESE, Locale.getDefault())

        // The relaunch is delayed. After 200 ms the process end has been asked for and
        // SplashActivity is started with CLEAR_TASK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(ShadowRelaunch.processEndAsked)
        val relaunch = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, relaunch.component?.className)
        assertTrue(relaunch.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The relaunched app keeps the Chinese locale, and its setting screen names the chosen
        // language.
        val main = AppHost.follow(AppHost.start(relaunch))!!
        assertEquals(Locale.SIMPLIFIED_CHINESE, main.resources.configuration.locales[0])
        tap(main, R.id.navigation_my)
        val again = AppHost.follow(tapping(main, R.id.setBt)) as SetActivity
        assertEquals(app.getString(R.string.chinese_simplified), text(again, R.id.tvLanguage))
    }

    // --- the user's steps ---

    /** Uploads [bytes] as the avatar through the app's call, as an earlier session did; the object name the app keeps. */
    private fun upload(bytes: ByteArray): String {
        val file = File(app.cacheDir, "avatar.png").apply { writeBytes(bytes) }
        var name: String? = null
        // The success callback keeps the object name. The error callback does nothing, so a failed
        // upload shows up as waitFor running out of time.
        ApiNet.uploadFile({ name = it.objectName }, {}, file)
        waitFor("the upload") { name != null }
        return name!!
    }

    private fun picture(width: Int, height: Int): ByteArray {
        // A solid-colour bitmap compressed to PNG at quality 100, so the tests choose only its
        // size.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff3366cc.toInt()) }
        return java.io.ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /** From the launcher to the "my" tab. */
    private fun myTab(): Activity {
        val main = AppHost.launch()
        // The launch must land on MainActivity.
        assertTrue(main is MainActivity)
        tap(main, R.id.navigation_my)
        return main
    }

    private fun accountPage(): AccountActivity {
        // Granted so the account row opens without the permission tip.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        return AppHost.follow(tapping(myTab(), R.id.accountLayout)) as AccountActivity
    }

    private fun assertLoggedOut(from: Activity) {
        // Logged out means all of these: login started, user, devices and token gone, BLE managers
        // removed, and the starting screen finishing.
        waitFor("the login screen") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertNull(DbUtils.queryUserFirst(app))
        assertTrue(DbUtils.getAllDev(app)!!.isEmpty())
        assertFalse(SPUtils.getInstance().contains(XtConstant.KEY_TOKEN))
        waitFor("the aids to go") { BleService.instance().blinkyManagers.isEmpty() }
        waitFor("the other screens to close") { from.isFinishing }
    }

    /** Waits until Glide has shown in [view] the picture named [objectName], downloaded from the backend. */
    private fun assertShows(view: ImageView, objectName: String) {
        // Glide keeps the view's current request in this tag.
        val request = { view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as Request? }
        // The request must name the download of objectName with a token, and then finish loading.
        waitFor("the picture $objectName") { request()?.toString()?.contains("/file/download/$objectName?token=") == true }
        waitFor("the download") { request()!!.isComplete }
    }

    /**
     * Every wait in this class allows 15 000 ms.
     */
    private fun waitFor(what: String, done: () -> Boolean) = waitFor(what, 15_000, done)
}
