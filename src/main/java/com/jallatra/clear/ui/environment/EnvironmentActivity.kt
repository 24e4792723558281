/*
 * Measures ambient noise and gates the start button on it. Once microphone permission exists, a
 * temp file is created and recording starts, and the handler polls the recorder's peak amplitude
 * every refreshTime ms. Each reading is turned into decibels, shown on the circular bar, and used
 * to enable or disable the start button. Polling starts from onResume or after a granted
 * permission request, and stops in onPause and onDestroy. The start button opens SoundWearActivity
 * only when BLE and microphone permissions are held and at least one device manager exists.
 */
package com.jallatra.clear.ui.environment

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.R
import com.jallatra.clear.Utils.MyUtil
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.databinding.ActivityEnvironmentBinding
import com.jallatra.clear.ui.sound_wear.SoundWearActivity
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tbruyelle.rxpermissions3.Permission
import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import kotlin.math.log10

class EnvironmentActivity : BaseActivity() {

    lateinit var binding: ActivityEnvironmentBinding
    /**
     * Created in onCreate and force-unwrapped everywhere after, so no other method may run before
     * onCreate.
     */
    private var mRecorder: MyMediaRecorder? = null
    private val msgWhat = 4097
    private val refreshTime = 300
    /**
     * Holds the latest raw amplitude and is overwritten on every poll.
     */
    var volume = 10000f
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: android.os.Message) {
            super.handleMessage(msg)
            // When another poll message is already queued, this run stops, so a second
            // startListenAudio call never doubles the polling chain.
            if (hasMessages(msgWhat)) {
                return
            }
            volume = mRecorder!!.getMaxAmplitude()
            // The lower bound keeps log10 away from zero and negative input. Readings outside the
            // range skip the UI update, but polling still reschedules below.
            if (volume > 0 && volume < 1000000) {
                // amplitude to decibels
                val v = log10(volume.toDouble()).toFloat() * 20
                val trueDB = v.toInt()
                binding.dbCircleProgressBar.update(trueDB, refreshTime)
                LogUtils.d(
                    "环境分贝：" + 20 * log10(
                        volume.toDouble()
                    ).toFloat()
                )
                // At 66 dB or more the button becomes unclickable and turns grey. At 65 or less it
                // is clickable and uses the primary colour.
                if (trueDB > 65) {
                    binding.startBt.isClickable = false
                    binding.startBt.background = resources.getDrawable(R.drawable.layout_shape_all_corner_gray)
                } else {
                    binding.startBt.isClickable = true
                    binding.startBt.background = resources.getDrawable(R.drawable.layout_shape_all_corner_color_pri)
                }

            }
            // Each handled message queues the next one, which keeps the loop going until its
            // messages are removed.
            sendEmptyMessageDelayed(msgWhat, refreshTime.toLong())
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnvironmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.centerTitleTv.text = getString(R.string.environment)
        binding.titleView.leftTitleTv.visibility = View.VISIBLE
        binding.titleView.leftTitleTv.setOnClickListener { _ -> finish() }
        mRecorder = MyMediaRecorder()

        binding.startBt.setOnClickListener { _ ->
            if (getPermissionBle() && checkPermissionMicThe()) {
                // With no managers, only a toast is shown and no screen opens.
                if (BleService.instance().blinkyManagers.size > 0) {
                    ActivityUtils.startActivity(SoundWearActivity::class.java);
                }else{
                    ToastUtils.showLong(getString(R.string.dev_need_tip))
                }
            }
        }

        // The delay gives the layout time to settle before the permission dialog may appear.
        handler.postDelayed({ checkPermissionMicThe() }, 300)


    }

    private fun startListenAudio() {
        handler.sendEmptyMessageDelayed(msgWhat, refreshTime.toLong())
    }

    fun startRecord(fFile: File) {
        try {
            mRecorder!!.setMyRecAudioFile(fFile)
            // Polling starts only when the recorder reports a successful start. Any exception from
            // the recorder is reported as a missing-microphone-permission toast.
            if (mRecorder!!.startRecorder()) {
                startListenAudio()
            } else {
                Toast.makeText(this, this.getString(R.string.failed_to_start_recording), Toast.LENGTH_SHORT)
                    .show()
            }
        } catch (e: Exception) {
            Toast.makeText(
                this,
                this.getString(R.string.not_mic_permission),
                Toast.LENGTH_SHORT
            ).show()
            e.printStackTrace()
        }

    }


    /**
     * Returns true at once when permission is held. Otherwise it shows the explanation dialog and
     * returns false without waiting, and the actual request happens only when OK is tapped.
     */
    override fun checkPermissionMicThe(): Boolean {
        if (MyUtil.checkPermission(this, Manifest.permission.RECORD_AUDIO))
            return true
        MessageDialog.show(
            this.getString(R.string.permission_get),
            this.getString(R.string.check_mic_permission_tip),
            this.getString(R.string.i_kown)
        ).setOkButton { _, _ ->
            getPermissionNewMic(Manifest.permission.RECORD_AUDIO)
            false
        }
        return false
    }

    private fun getPermissionNewMic(permission1: String) {
        rxPermissions!!.requestEach(permission1)
            .subscribe(object : Consumer<Permission> {
                override fun accept(permission: Permission) {
                    // Granting starts recording straight away with a fresh temp file. Both denial
                    // branches show the same toast.
                    if (permission.granted) {
                        val file = FileUtil.createFile("temp.amr")
                        if (file != null) {
                            Log.v("file", "file =" + file.absolutePath)
                            startRecord(file)
                        } else Toast.makeText(applicationContext, "创建文件失败", Toast.LENGTH_LONG)
                            .show()

                    } else if (permission.shouldShowRequestPermissionRationale) {
                        ToastUtils.showLong(this@EnvironmentActivity.getString(R.string.refuse_mic_permission_tip))
                    } else {
                        ToastUtils.showLong(this@EnvironmentActivity.getString(R.string.refuse_mic_permission_tip))
                    }
                }
            })
    }


    override fun onResume() {
        super.onResume()
        // Recording restarts on every resume that has permission, which matches onPause tearing
        // the recorder down.
        if (MyUtil.checkPermission(this, Manifest.permission.RECORD_AUDIO)) {
            val file = FileUtil.createFile("temp.amr")
            if (file != null) {
                Log.v("file", "file =" + file.absolutePath)
                startRecord(file)
            } else Toast.makeText(applicationContext, "创建文件失败", Toast.LENGTH_LONG).show()
        }
    }


    override fun onPause() {
        super.onPause()
        mRecorder!!.delete()
        handler.removeMessages(msgWhat)
    }

     override fun onDestroy() {
        // Queued polls are removed before the recorder is deleted, so no pending message reads
        // amplitude from a deleted recorder.
        handler.removeMessages(msgWhat)
        mRecorder!!.delete()
        super.onDestroy()
    }

}
