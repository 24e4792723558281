/*
 * Holds the BLE manager list and per-device connection-state LiveData for the activity that
 * obtains this ViewModel through ViewModelProvider.
 */
package com.jallatra.clear

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jallatra.clear.ble.MyBleManager

import no.nordicsemi.android.ble.ConnectRequest
import no.nordicsemi.android.ble.livedata.state.ConnectionState

class MainViewModel(application: Application) : AndroidViewModel(application) {


    var blinkyManagers: List<MyBleManager>? = null
    private var connectRequest: ConnectRequest? = null

     /**
      * Nullable and left unset here; a caller must assign it before observing.
      */
     var connectionStates: MutableLiveData<List<LiveData<ConnectionState?>?>?>? = null

    fun setManager(blinkyManagers: List<MyBleManager>?)
    {
        // Stores the given list reference as passed; null clears it.
        this.blinkyManagers = blinkyManagers
    }

    override fun onCleared() {
        super.onCleared()
    }


}
