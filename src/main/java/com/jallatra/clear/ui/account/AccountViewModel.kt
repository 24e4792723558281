/*
 * Gives the account screen the first stored user, and runs profile update and logout on new
 * background threads. The success and fail callbacks are invoked from inside the ApiNet calls on
 * those threads and are not posted to the main thread here.
 */
package com.jallatra.clear.ui.account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.jallatra.clear.db.DbUtils
import com.jallatra.clear.db.User
import com.jallatra.clear.net.ApiNet

class AccountViewModel(application: Application) : AndroidViewModel(application) {
    fun queryAccount(): User? {
        return DbUtils.queryUserFirst(getApplication())
    }

    //更新用户信息到服务器
    fun updateUser(user: User, success: () -> Unit, fail:()->Unit) {
        Thread(Runnable() {
            ApiNet.completeUserInfo(user, {
                //更新数据库user表
                DbUtils.updateUser(user, getApplication())
                success()
            },{
                fail()
            })
        }).start()
    }

    //退出登录
    fun exitLogin(success: () -> Unit, fail: () -> Unit) {
        Thread(Runnable() {
            ApiNet.logout({
                success()
            }, {
                fail()
            })
        }).start()
    }
}
