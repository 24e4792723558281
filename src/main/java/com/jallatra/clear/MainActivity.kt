/*
 * Hosts the bottom navigation bound to the nav host's controller and drives the shared BleService.
 * In onCreate it marks the service as logged in and initialises BLE. After that, it refreshes the
 * connection state on each resume while the permission for that API level is held, or when a
 * Bluetooth-permission-granted event arrives over EventBus.
 */
package com.jallatra.clear

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController

import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jallatra.clear.Utils.Constant
import com.jallatra.clear.Utils.MyUtil
import com.jallatra.clear.Utils.Utils
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.databinding.ActivityMainBinding

/**
 * 主控Activity，包含底部导航栏
 */
class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding
    private lateinit var mMainViewModel: MainViewModel
    var navView: BottomNavigationView? = null
    override fun onStart() {
        super.onStart()
    }

    /**
     * Reached because isRegisterEventBus returns true. A null event gives a null code, and other
     * codes match no branch, so only GETED_PERMISSION_BLE triggers a refresh.
     */
    override fun receiveEvent(event: Event<*>?) {
        super.receiveEvent(event)
        when (event?.code) {
            Constant.GETED_PERMISSION_BLE ->
                BleService.instance().refreshConnectState()

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Flag set on the singleton before initBle runs further down.
        BleService.instance().isLogin = true
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mMainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        navView = binding.navView

        // The nav host is found by view id, so this only works after setContentView has put the
        // layout in place.
        val navController = findNavController(R.id.nav_host_fragment_activity_main)
        navView?.setupWithNavController(navController)

        // Only a warning; initBle still runs with the adapter off.
        if (!Utils.isBleEnabled()) {
            ToastUtils.showLong(getString(R.string.open_ble_tip))
        }

        BleService.instance().initBle()

    }

    override fun initData() {
        super.initData()

    }

    override fun initView() {
        super.initView()
    }


    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
    }


    /**
     * Runs again after the user returns from a permission prompt or settings, so a newly granted
     * permission takes effect. For example, on API 30 with location granted, the state is
     * refreshed; on API 31 only BLUETOOTH_CONNECT matters.
     */
    override fun onResume() {
        super.onResume()
        val havePermission: Boolean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            havePermission = MyUtil.checkPermission(this, Manifest.permission.BLUETOOTH_CONNECT)

            if (havePermission) {
                BleService.instance().refreshConnectState() //蓝牙相关
            }
        } else {
            havePermission =
                MyUtil.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) //检查定位权限
            if (havePermission) {
                BleService.instance().refreshConnectState() //蓝牙相关
            }

        }


    }


   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun isDisConnectLister(): Boolean {
        return false
    }

    /**
     * Opts in so that permission events from fragments reach receiveEvent.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

}
