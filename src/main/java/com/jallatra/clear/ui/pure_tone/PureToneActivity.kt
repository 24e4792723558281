/*
 * Runs a two-ear pure-tone hearing test screen built around the ring widget moreCircleProgressBar.
 * The user steps through ring levels and raises or lowers a progress value at each level, and
 * config() sends that progress to the view model for playback. The view model's currentEar decides
 * what the title button does. While it is 0, the button stores the first ear's progress list and
 * resets the widget for the right ear. Otherwise it asks for a test name and saves everything.
 * Labels show a frequency from getFrequencyByRing and a volume equal to progress times -2, and
 * playback is closed in onDestroy.
 */
package com.jallatra.clear.ui.pure_tone

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.MainActivity
import com.jallatra.clear.R
import com.jallatra.clear.Utils.DialogUtils
import com.jallatra.clear.databinding.ActivityPureToneBinding
import com.jallatra.clear.intf.ProLevelChange
import com.kongzue.dialogx.dialogs.InputDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.util.TextInfo

class PureToneActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityPureToneBinding
    lateinit var viewModel: PureToneViewModel

    /**
     * Handed to the ring widget in ini. change() replays the tone for the current progress, and
     * beyond() shows an end-of-range tip whose text depends on whether currentEar is 0 or not.
     */
    var proLevelChange: ProLevelChange = object : ProLevelChange {
        override fun change() {
            config()
        }

        override fun beyond() {
            if (viewModel.currentEar == 0) {
                DialogUtils.showTipDialog(
                    getString(R.string.no_more_click_right),
                    getString(R.string.sure)
                ) {}
            } else {
                DialogUtils.showTipDialog(
                    getString(R.string.no_more_click_end),
                    getString(R.string.sure)
                ) {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPureToneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Scoped to this activity, so the view model survives configuration changes while binding
        // is recreated in each onCreate.
        viewModel = ViewModelProvider(this).get(PureToneViewModel::class.java)
        binding.leftTitleTv.setOnClickListener {
            finish()
        }

        binding.centerTitleTv.text = getString(R.string.left_test)
        binding.centerTitleTv.setOnClickListener {
            finish()
        }

        // ini must run before config so the widget has been initialised by update before its
        // current progress is read.
        ini()
        config()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the tone playback held by the view model when the screen is destroyed.
        viewModel.closePurePlay()
    }

    override fun onPause() {
        super.onPause()
    }

    private fun ini() {
        // The fixed -30 equals 15 × -2, the same progress-times-minus-two formula onClick uses for
        // the volume label. reset and toRight write these same starting strings.
        binding.pureAudioFrequencyTv.text = getString(R.string.pure_audio_frequency, "250")
        binding.pureToneVolumeTv.text = getString(R.string.pure_tone_volume, "-30")
        binding.moreCircleProgressBar.update(15, 200)
        binding.moreCircleProgressBar.setProChangeListener(proLevelChange)
        binding.preBt.setOnClickListener(this)
        binding.nextBt.setOnClickListener(this)
        binding.canHearBt.setOnClickListener(this)
        binding.cannotHearBt.setOnClickListener(this)
        binding.reStartBt.setOnClickListener(this)
        binding.rightTitleTv.setOnClickListener(this)
    }
    

    /**
     * Two-stage flow keyed on currentEar. With 0, OK stores the current progress list with flag
     * true, sets currentEar to 1, switches currentEarDevice to rightEarDevice, resets the widget
     * and relabels the button as save. Any other value sends OK to saveAll. Cancel does nothing in
     * either branch.
     */
    fun changeDataSet() {
        if (viewModel.currentEar == 0) {
            MessageDialog.show(
                getString(R.string.kind_tips),
                getString(R.string.test_tips2),
                getString(R.string.already_worn),
                getString(R.string.cancel)
            )
                .setOkTextInfo(TextInfo().setFontColor(getColor(R.color.red)))
                .setOkButton { _, _ ->
                    viewModel.setHearingData(
                        binding.moreCircleProgressBar.getAllProgress() as ArrayList<Int>,
                        true
                    )
                    // After this, the next press of the title button takes the else branch above.
                    viewModel.currentEar = 1
                    binding.centerTitleTv.text = getString(R.string.right_test)
                    viewModel.changeToLeftEar()
                    viewModel.currentEarDevice = viewModel.rightEarDevice
                    toRight()
                    binding.rightTitleTv.text = getString(R.string.save)
                    false
                }
        } else {
            MessageDialog.show(
                getString(R.string.kind_tips),
                getString(R.string.tip_save_test),
                getString(R.string.go_on),
                getString(R.string.cancel)
            )
                .setOkTextInfo(TextInfo().setFontColor(getColor(R.color.red)))
                .setOkButton { _, _ ->
                    saveAll()
                    false
                }
        }
    }

    /**
     * Shows a non-cancelable name prompt. With a non-empty name, it sets testName, passes the
     * final progress list with flag false and shows a wait dialog. It then dismisses the dialog
     * after a fixed 1500 ms and finishes every activity except MainActivity.
     */
    fun saveAll() {
        InputDialog(
            getString(R.string.kind_tips),
            getString(R.string.name_tip_input),
            getString(R.string.sure),
            getString(R.string.cancel),
            ""
        )
            .setCancelable(false)
            .setOkButton { dialog, _, inputStr ->
                if (inputStr.isNotEmpty()) {
                    WaitDialog.show(getString(R.string.data_save))
                    viewModel.testName = inputStr
                    viewModel.setHearingData(
                        binding.moreCircleProgressBar.getAllProgress() as ArrayList<Int>,
                        false
                    )
                    // The delay is a fixed timer for the wait dialog and is not tied to completion
                    // of setHearingData.
                    Handler().postDelayed({
                        WaitDialog.dismiss()
                        ActivityUtils.finishOtherActivities(MainActivity::class.java)
                    }, 1500)
                } else {
                    // An empty name only shows this toast, and the callback returns the same false
                    // as the success path.
                    ToastUtils.showLong(getString(R.string.name_not_null))
                }

                false
            }
            .show()

    }

    /**
     * Full restart. It clears the widget and the view model data, restores the first-ear labels
     * and title, and then replays the tone. currentRingLevel is read after the widget reset so it
     * matches the new widget state.
     */
    fun reset() {
        binding.moreCircleProgressBar.reset()
        binding.moreCircleProgressBar.update(15, 200)
        binding.rightTitleTv.text = getString(R.string.right_ear)
        binding.pureAudioFrequencyTv.text = getString(R.string.pure_audio_frequency, "250")
        binding.pureToneVolumeTv.text = getString(R.string.pure_tone_volume, "-30")
        viewModel.dataReset()
        binding.centerTitleTv.text = getString(R.string.left_test)
        viewModel.currentRingLevel = binding.moreCircleProgressBar.getCurrentLevel()
        config()
    }

    /**
     * Same widget and label reset as reset(), but it keeps the stored data, currentEar and the
     * title texts.
     */
    fun toRight() {
        binding.moreCircleProgressBar.reset()
        binding.moreCircleProgressBar.update(15, 200)
        binding.pureAudioFrequencyTv.text = getString(R.string.pure_audio_frequency, "250")
        binding.pureToneVolumeTv.text = getString(R.string.pure_tone_volume, "-30")
        viewModel.currentRingLevel = binding.moreCircleProgressBar.getCurrentLevel()
        config()
    }

    fun leftAndRightEarNoMoreCheck() {
        // Replays the tone only for levels 1 to 8. At level 0 or 9 and above, it shows the same
        // tips as proLevelChange.beyond.
        if (binding.moreCircleProgressBar.getCurrentLevel() < 9 && binding.moreCircleProgressBar.getCurrentLevel() > 0) {
            config()
        } else {
            if (viewModel.currentEar == 0) {
                DialogUtils.showTipDialog(
                    getString(R.string.no_more_click_right),
                    getString(R.string.sure)
                ) {}
            } else {
                DialogUtils.showTipDialog(
                    getString(R.string.no_more_click_end),
                    getString(R.string.sure)
                ) {}
            }
        }
    }


    /**
     * The prev and next buttons move the ring level and refresh both labels but do not call config
     * here. The can-hear and cannot-hear buttons change the progress, refresh the volume label and
     * replay the tone.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.preBt -> {
                binding.moreCircleProgressBar.reduceLevel()
                // currentRingLevel is written before getFrequencyByRing is called for the label.
                viewModel.currentRingLevel = binding.moreCircleProgressBar.getCurrentLevel()
                binding.pureAudioFrequencyTv.text = getString(
                    R.string.pure_audio_frequency,
                    viewModel.getFrequencyByRing().toString()
                )
                // Volume label is progress × -2. For example, progress 20 displays -40.
                binding.pureToneVolumeTv.text = getString(
                    R.string.pure_tone_volume,
                    (binding.moreCircleProgressBar.getCurrentProgress() * -2).toString()
                )
            }
            R.id.nextBt -> {
                binding.moreCircleProgressBar.addLevel()
                viewModel.currentRingLevel = binding.moreCircleProgressBar.getCurrentLevel()
                binding.pureAudioFrequencyTv.text = getString(
                    R.string.pure_audio_frequency,
                    viewModel.getFrequencyByRing().toString()
                )
                binding.pureToneVolumeTv.text = getString(
                    R.string.pure_tone_volume,
                    (binding.moreCircleProgressBar.getCurrentProgress() * -2).toString()
                )
            }
            R.id.canHearBt -> {
                // Raises the progress for the current level. The label then shows the new value ×
                // -2, and config plays the tone at it.
                binding.moreCircleProgressBar.addPro()
                binding.pureToneVolumeTv.text = getString(
                    R.string.pure_tone_volume,
                    (binding.moreCircleProgressBar.getCurrentProgress() * -2).toString()
                )
                config()
            }
            R.id.cannotHearBt -> {
                // Lowers the progress for the current level, mirroring canHearBt.
                binding.moreCircleProgressBar.reducePro()
                binding.pureToneVolumeTv.text = getString(
                    R.string.pure_tone_volume,
                    (binding.moreCircleProgressBar.getCurrentProgress() * -2).toString()
                )
                config()
            }
            R.id.reStartBt -> {
                reset()
            }
            R.id.rightTitleTv -> {
                changeDataSet()
            }
            else -> {
            }
        }
    }

    /**
     * Sends the widget's current progress to the view model. It is called after init, reset, the
     * ear switch, each hearing button and the widget's change callback.
     */
    fun config() {
        viewModel.setPureToneAudio(binding.moreCircleProgressBar.getCurrentProgress())
    }

}
