package com.jallatra.clear.Utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.jallatra.clear.R
import com.kongzue.dialogx.dialogs.MessageDialog

object DialogUtils {
    private var permissionTipDialog: MessageDialog? = null
    private var permissionErrorDialog: MessageDialog? = null

    /**
     * A permission was refused but may be asked for again: says why the app needs it.
     */
    fun showPermissionTipdialog(activity: Activity) {
        hidePermissionTipdialog()
        permissionTipDialog = MessageDialog.show(
            activity.getString(R.string.permission_dialog_title),
            activity.getString(R.string.permission_dialog_message),
            activity.getString(R.string.i_konw)
        )
    }

    /**
     * A permission was refused for good: only the app's settings page can grant it, and OK opens
     * that page.
     */
    fun showPermissionErrordialog(activity: Activity) {
        hidePermissionErrordialog()
        permissionErrorDialog = MessageDialog.show(
            activity.getString(R.string.permission_dialog_title),
            activity.getString(R.string.permission_dialog_error),
            activity.getString(R.string.sure),
            activity.getString(R.string.cancel)
        ).setOkButton { _, _ ->
            activity.startActivity(
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.packageName, null)
                )
            )
            false
        }
    }

    fun hidePermissionTipdialog() {
        permissionTipDialog?.dismiss()
        permissionTipDialog = null
    }

    fun hidePermissionErrordialog() {
        permissionErrorDialog?.dismiss()
        permissionErrorDialog = null
    }

    /**
     * One-button dialog without title; onOk runs when the button is pressed.
     */
    fun showTipDialog(message: String, okText: String, onOk: () -> Unit) {
        MessageDialog.show(null, message, okText).setOkButton { _, _ ->
            onOk()
            false
        }
    }

    /**
     * Two-button confirmation; onOk runs only for the OK button.
     */
    fun showWarnDialog(title: String, message: String, okText: String, cancelText: String, onOk: () -> Unit) {
        MessageDialog.show(title, message, okText, cancelText).setOkButton { _, _ ->
            onOk()
            false
        }
    }
}
