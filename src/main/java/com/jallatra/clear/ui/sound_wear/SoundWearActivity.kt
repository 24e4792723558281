/*
 * Shows the sound-wear screen and lets the user tune pure-tone duration and cycle on the connected
 * device. The start button asks the user to confirm wear, turns pure-tone play on through the view
 * model and opens PureToneActivity. onCreate requests the sampling frequency, and after a delay
 * ini wires the settings button and observes devData, whose values drive the dialog's seek bars
 * and labels. showSetDialog builds that dialog, stores its views in this activity's fields,
 * requests the current times and starts playback. Releasing a seek bar validates and writes a new
 * time, and the close button stops playback.
 */
package com.jallatra.clear.ui.sound_wear

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.R
import com.jallatra.clear.databinding.ActivitySoundWearBinding
import com.jallatra.clear.ui.pure_tone.PureToneActivity
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.kongzue.dialogx.util.TextInfo

class SoundWearActivity : BaseActivity(){
    lateinit var viewModel: SoundWearViewModel
    lateinit var binding: ActivitySoundWearBinding
    /**
     * These view fields stay null until the settings dialog is first bound. The devData observer
     * writes to them through safe calls, so any update before then is dropped.
     */
    var timeSeek: SeekBar? = null
    var cycleSeek: SeekBar? = null
    var tvCycle: TextView? = null
    var tvDurationTime: TextView? = null
    var maxTagL2: TextView? = null
    var maxTagL3: TextView? = null
    /**
     * Reassigned on each showSetDialog call, so only the latest dialog is referenced.
     */
    lateinit var dialog :CustomDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySoundWearBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.centerTitleTv.text=getString(R.string.sound_wear)
        binding.titleView.leftTitleTv.visibility= View.VISIBLE
        binding.titleView.leftTitleTv.setOnClickListener({finish()})
        binding.startBt.setOnClickListener {
            MessageDialog.show(getString(R.string.kind_tips),getString(R.string.test_tips1),
                getString(R.string.already_worn),
                getString(R.string.cancel))
                .setOkTextInfo(TextInfo().setFontColor(getColor(R.color.red)))
                .setOkButton { baseDialog, v ->
                    viewModel.openPurePlay()
                    ActivityUtils.startActivity(PureToneActivity::class.java)
                    false
                }
        }
        // The click listener above reads viewModel only when clicked, which is after onCreate has
        // assigned it here.
        viewModel = ViewModelProvider(this)[SoundWearViewModel::class.java]
        viewModel.getSamplingFrequency()
        // ini runs half a second later on this thread's looper. Until then the settings button has
        // no listener and devData is not observed.
        Handler().postDelayed({ini()},500)
    }

    override fun onResume() {
        super.onResume()
    }
    override fun onPause() {
        super.onPause()
    }

    private fun ini() {
        binding.configPureToneThresholdParamsBt.setOnClickListener({showSetDialog()})
        // If no connected manager existed when the view model was built, devData is null and no
        // observer is registered.
        viewModel.devData?.observe(this,{
            cycleSeek?.progress=it.pureToneAudioCycle
            timeSeek?.progress=it.pureToneAudioTime
            // One step is 16 ms at sampling frequency 0, otherwise 8 ms
            if(it.samplingFrequency==0){
                // Example: a time of 10 steps shows 160 ms here and 80 ms in the other branch.
                tvDurationTime?.text = getString(R.string.duration_time) + (it.pureToneAudioTime*16) + " ms"
                tvCycle?.text = getString(R.string.cycle_tag) + (it.pureToneAudioCycle*16) + " ms"
            }else{
                tvDurationTime?.text = getString(R.string.duration_time) + (it.pureToneAudioTime*8) + " ms"
                tvCycle?.text = getString(R.string.cycle_tag) + (it.pureToneAudioCycle*8) + " ms"
            }
        })
    }

    /**
     * Each call builds a new bottom-aligned dialog that back presses and outside taps cannot
     * close. The close icon is the way out, and it also stops pure-tone play.
     */
    fun showSetDialog(){
        dialog = CustomDialog.build()
            .setCancelable(false)
            .setCustomView(object :OnBindView<CustomDialog>(R.layout.dialog_sound_parameters){
                override fun onBind(dialog: CustomDialog, v: View) {
                    val cancelBt = v.findViewById<ImageView>(R.id.cancelBt)
                    tvCycle = v.findViewById(R.id.tvCycle)
                    tvDurationTime = v.findViewById(R.id.tvDurationTime)
                    maxTagL2 = v.findViewById(R.id.maxTagL2)
                    maxTagL3 = v.findViewById(R.id.maxTagL3)
                    // The elvis operator binds tighter than ==, so a missing devData counts as
                    // sampling frequency 0.
                    // 255 steps of 16 ms at sampling frequency 0, of 8 ms otherwise (as the labels above).
                    if(viewModel.devData?.samplingFrequency?:0==0){
                        maxTagL2!!.text ="4080.0 ms"
                        maxTagL3!!.text ="4080.0 ms"
                    }else{
                        maxTagL2!!.text ="2040.0 ms"
                        maxTagL3!!.text ="2040.0 ms"
                    }
                    cycleSeek=v.findViewById(R.id.cycleSeekBar)
                    timeSeek=v.findViewById(R.id.timeSeekBar)
                    cancelBt.setOnClickListener {
                        dialog.dismiss()
                        viewModel.closePurePlay()
                    }
                    cycleSeek?.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
                        override fun onProgressChanged(
                            seekBar: SeekBar?,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {

                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {
                            // A cycle shorter than the stored duration is rejected: the bar snaps
                            // back to the stored cycle and a toast shows. Example: with a duration
                            // of 20, a cycle dragged to 15 is reverted. A cycle dragged to 20 is
                            // stored, though setPurePlayTime sends only when the cycle is strictly
                            // larger.
                            if((viewModel.devData?.pureToneAudioTime?:0)>(seekBar?.progress?:0)){
                                seekBar?.progress = viewModel.devData?.pureToneAudioCycle?:0
                                ToastUtils.showLong(R.string.cycle_time_error)
                            }else{
                                viewModel.devData?.pureToneAudioCycle = seekBar?.progress?:0
                                viewModel.setPurePlayTime()
                            }
                        }

                    })
                    timeSeek?.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
                        override fun onProgressChanged(
                            seekBar: SeekBar?,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {

                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {
                            // This is the mirror rule: a duration longer than the stored cycle
                            // reverts to the stored duration. Equal values are stored, but
                            // setPurePlayTime does not send them.
                            if((viewModel.devData?.pureToneAudioCycle?:0)<(seekBar?.progress?:0)){
                                seekBar?.progress = viewModel.devData?.pureToneAudioTime?:0
                                ToastUtils.showLong(R.string.cycle_time_error)
                            }else{
                                viewModel.devData?.pureToneAudioTime = seekBar?.progress?:0
                                viewModel.setPurePlayTime()
                            }
                        }

                    })
                }
            })
            .setAlign(CustomDialog.ALIGN.BOTTOM)
        // Once the dialog is shown, the connected devices are asked for their current times and
        // switched to pure-tone play. The close button switches play off again.
        dialog.show()
        viewModel.getPurePlayTime()
        viewModel.openPurePlay()
    }
}
