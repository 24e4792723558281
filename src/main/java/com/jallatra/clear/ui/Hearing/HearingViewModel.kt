/*
 * Exposes read-only LiveData text that starts with a fixed string and is never changed here.
 */
package com.jallatra.clear.ui.Hearing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HearingViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is dashboard Fragment"
    }
    val text: LiveData<String> = _text
}
