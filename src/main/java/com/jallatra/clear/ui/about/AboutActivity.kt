/*
 * Shows the about screen: it fills the title bar, the version text and a rounded app icon, then
 * wires four rows to contact actions. Two rows copy the text of their own view to the clipboard
 * before showing a dialog. One of those dialogs can open another app's launcher activity by
 * explicit component; the other only informs. The last two rows hand a web address and a phone
 * number to the system through view and dial intents.
 */
package com.jallatra.clear.ui.about

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jallatra.clear.MyAppCompatActivity
import com.jallatra.clear.R
import com.jallatra.clear.Utils.Constant
import com.jallatra.clear.Utils.MyUtil
import com.jallatra.clear.databinding.ActivityAboutBinding
import com.kongzue.dialogx.dialogs.MessageDialog

class AboutActivity : MyAppCompatActivity() {
    /**
     * Assigned in onCreate before any view access, so every listener below can use it.
     */
    private lateinit var binding: ActivityAboutBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //标题栏
        binding.titleView.centerTitleTv.text = getString(R.string.about_us)

        binding.titleView.leftTitleTv.visibility = View.VISIBLE
        binding.titleView.leftTitleTv.setOnClickListener { finish() }

        //版本
        binding.versionTv.text = getString(R.string.version, AppUtils.getAppVersionName(), AppUtils.getAppVersionCode().toString())
        // The corner radius of 50 is in pixels of the loaded bitmap, applied as a transform before
        // display.
        val options = RequestOptions.bitmapTransform(RoundedCorners(50)) //圆角
        Glide.with(this).load(R.mipmap.clear_hearing).apply(options).into(binding.appIcon)


        //微信
        binding.layoutWechat.setOnClickListener {
            // The copy happens as soon as the row is tapped, so the text is on the clipboard even
            // if the user cancels the dialog.
            MyUtil.copyStrToClipboard(binding.tvWechat.text.toString(), this)
            MessageDialog.show(
                getString(R.string.kind_tips),
                getString(R.string.copy_str_tip),
                getString(R.string.sure),
                getString(R.string.cancel)
            ).setOkButton { _: MessageDialog?, _: View? ->
                try {
                    val intent = Intent()
                    // Explicit package and activity names; if that app is not installed,
                    // startActivity throws ActivityNotFoundException, which the catch turns into a
                    // toast.
                    val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                    intent.action = Intent.ACTION_MAIN
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    // Starts the other app in its own task rather than on top of this activity's
                    // stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.component = cmp
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    ToastUtils.showLong(getString(R.string.cannot_find_wechat))
                }

                // Returning false lets the dialog close as usual after OK.
                false
            }
        }

        //意见反馈
        binding.feedback.setOnClickListener {
            // The address is copied and the toast shown first, so the dialog that follows only
            // explains what to do with it.
            MyUtil.copyStrToClipboard(binding.tvEmail.text.toString(), this)
            ToastUtils.showLong(getString(R.string.email_copy_tip))
            MessageDialog.show(getString(R.string.kind_tips),
                getString(R.string.tip_feedback),
                getString(R.string.sure))

        }

        //网址跳转
        binding.urlAddress.setOnClickListener {
            val intent = Intent()
            intent.data = Uri.parse(Constant.COMPANY_WEBSITE)
            intent.action = Intent.ACTION_VIEW
            startActivity(intent)
        }

        //拨号
        binding.business.setOnClickListener {
            val intent = Intent()
            intent.data = Uri.parse("tel:(86)0000-55501234")
            // ACTION_DIAL only fills in the dialer and places no call, so no call permission is
            // needed.
            intent.action = Intent.ACTION_DIAL
            startActivity(intent)
        }
    }
}
