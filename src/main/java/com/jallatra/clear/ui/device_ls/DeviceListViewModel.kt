/*
 * Declares no members of its own; it only extends AndroidViewModel.
 */
package com.jallatra.clear.ui.device_ls

import android.app.Application

import androidx.lifecycle.AndroidViewModel

class DeviceListViewModel(application: Application) : AndroidViewModel(application)
