package com.jallatra.clear

import android.content.Intent
import android.os.Bundle
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.databinding.ActivitySplashBinding
import com.jallatra.clear.db.DbUtils
import com.jallatra.clear.ui.login.LoginActivity

/**
 * Launcher: starts BleService, which every BaseActivity needs, then opens the login screen when no
 * user is stored, else the main screen.
 */
class SplashActivity : MyAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySplashBinding.inflate(layoutInflater).root)
        startService(Intent(this, BleService::class.java))
        val next = if (DbUtils.queryUserFirst(this) == null) LoginActivity::class.java else MainActivity::class.java
        startActivity(Intent(this, next))
        finish()
    }
}
