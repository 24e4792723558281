package com.jallatra.clear.ui.updatepsd

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.jallatra.clear.db.DbUtils
import com.jallatra.clear.db.User

class UpPsdViewModel(application: Application) :
    AndroidViewModel(application) {
    fun updatePsd(id: Long, oldPsd: String, newPsd: String,success: () -> Unit,fail: () -> Unit) {
    }

    /**
     * Reads the first stored user through DbUtils; null when none is stored.
     */
    fun getUser(): User? {
        return DbUtils.queryUserFirst(getApplication())
    }
}
