/*
 * Checks which screen the launcher opens from what the local database holds. With no stored user
 * it opens LoginActivity. With a stored user it opens MainActivity and its three bottom tabs. Each
 * test runs between AppHost.reset() and AppHost.close(), and the stored user goes in before
 * AppHost.launch() so the launcher sees it.
 */
package com.jallatra.clear

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.db.MyDatabase
import com.jallatra.clear.db.User
import com.jallatra.clear.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @After
    fun tearDown() = AppHost.close()

    @Before
    fun setUp() = AppHost.reset()

    @Test
    fun withNoStoredUserTheLauncherOpensLogin() {
        val screen = AppHost.launch()
        assertTrue(screen is LoginActivity)
        BleService.instance()
    }

    @Test
    fun withAStoredUserTheLauncherOpensTheMainScreenWithThreeTabs() {
        // The user row is written before launching; inserted later, the launcher would already
        // have chosen its screen.
        MyDatabase.getInstance(AppHost.context).userDao().insertUser(User().apply { id = 7; userName = "Ann" })
        val screen = AppHost.launch()
        assertTrue(screen is MainActivity)
        val tabs = screen.findViewById<BottomNavigationView>(R.id.nav_view).menu
        // Compares the tab ids in menu order, so reordering the bottom menu fails this test as
        // well as removing a tab.
        assertEquals(listOf(R.id.navigation_home, R.id.navigation_hearing, R.id.navigation_my),
            (0 until tabs.size()).map { tabs.getItem(it).itemId })
    }
}
