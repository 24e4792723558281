/*
 * Shows one saved hearing test. It takes the record left in CmdCommander.testDataRecordCurrent and
 * hands it to TestDataViewModel. It then fills in the name, the average loss of each ear in dB HL,
 * the loss level with its description and drawable, and a two-line audiogram chart, all from the
 * view model's getters. Taps go through onClick to dialogs that rename the record through DbUtils,
 * explain the figures, or pick an ear for fitting. Fitting sends the record's config over that
 * ear's MyBleManager behind a wait dialog. Restart and delete both unwind to MainActivity, and
 * delete removes the record first.
 */
package com.jallatra.clear.ui.test_data_list

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartAnimationType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartFontWeightType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartLineDashStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AAOptions
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aachartcreator.aa_toAAOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AALabel
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAPlotLinesElement
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAStyle
import com.github.aachartmodel.aainfographics.aatools.AAColor
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.Event
import com.jallatra.clear.MainActivity
import com.jallatra.clear.R
import com.jallatra.clear.Utils.CmdCommander
import com.jallatra.clear.ble.MyBleManager
import com.jallatra.clear.databinding.ActivityTestItemDetailBinding
import com.jallatra.clear.db.DbUtils
import com.jallatra.clear.db.TestDataRecord
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.InputDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog

class TestItemDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set only in onCreate, from CmdCommander.testDataRecordCurrent. When it is null the screen
     * finishes at once, and later handlers either check it or use !! on it.
     */
    var testDataRecord: TestDataRecord? = null
    /**
     * Delay in milliseconds before the fitting wait dialog is dismissed. sendFittingData resets it
     * to 20000 on every send, so any other value lasts only until the next send.
     */
    var fittingTimeout = 20000L
    /**
     * Holds only the pending delayed dismiss of the fitting wait dialog. sendFittingData clears
     * all its callbacks before posting a new one.
     */
    private val handler = Handler()
    lateinit var binding: ActivityTestItemDetailBinding
    lateinit var viewModel: TestDataViewModel
    /**
     * Opts in to the event bus. receiveEvent depends on this to get the 12006 event that closes
     * the fitting wait dialog.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestItemDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(TestDataViewModel::class.java)
        // Read once here. TestListActivity stores the tapped record in CmdCommander before it
        // starts this screen, rather than passing it in the intent.
        testDataRecord = CmdCommander.testDataRecordCurrent

        binding.titleView.centerTitleTv.text =
            getString(R.string.hear_ability)

        binding.titleView.leftTitleTv.visibility = View.VISIBLE
        binding.titleView.leftTitleTv.setOnClickListener {
            finish()
        }
        // The name row and the five buttons below all share onClick, which switches on the view
        // id.
        binding.layoutName.setOnClickListener(this)

        binding.descAverageQuestionBt.setOnClickListener(this)
        binding.descLossQuestionBt.setOnClickListener(this)
        binding.fittingBt.setOnClickListener(this)
        binding.reStartBt.setOnClickListener(this)
        binding.deleteBt.setOnClickListener(this)

        // The view model must hold the record before the loss values, level texts and chart below
        // read from it. With no record (the screen restored in a new process) there is nothing to
        // show, so the screen closes.
        if (testDataRecord != null) {
            viewModel.setTheCurrentTestData(testDataRecord!!)
        } else {
            finish()
            return
        }
        binding.tvTestName.text = testDataRecord!!.name

        binding.leftLossTv.text = viewModel.getCurrentLeftLoss().toString() + "dB HL"

        binding.rightLossTv.text = viewModel.getCurrentRightLoss().toString() + "dB HL"

        // Name, description and background all come from getCurrentTestLevel, which is called once
        // for each of the three.
        binding.lossLevelTv.text = viewModel.getCurrentTestLevel().getTheName(this)

        binding.lossLevelDescTv.text = viewModel.getCurrentTestLevel().getTheDesc(this)

        binding.lossLevelTv.background =
            getDrawable(
                viewModel.getCurrentTestLevel().drawableId,
            )

        // Runs last, so the view model already holds the record whose volumes it plots.
        initChart()
    }

    /**
     * Plots the left ear as the blue first series and the right ear as the red second series,
     * since colorsTheme assigns colours in series order. Values match the ten fixed categories by
     * position, so index 0 of each volume list is plotted at 250 Hz and index 9 at 8k.
     */
    fun initChart() {
        val leftVolumes = viewModel.getCurrentLeftVolumes()

        val rightVolumes = viewModel.getCurrentRightVolumes()

        val chartModel: AAChartModel =
            AAChartModel()
                .chartType(AAChartType.Line) // 图表类型为折线图
                .animationType(AAChartAnimationType.EaseInSine) // 动画效果为easeInSine
                .legendEnabled(true)
                .yAxisTitle(getString(R.string.hearing_loss) + " (dB HL)")
                .subtitle(getString(R.string.frequency) + " " + "(Hz)")
                .categories(
                    arrayOf(
                        "250",
                        "500",
                        "1k",
                        "2k",
                        "3k",
                        "4k",
                        "5k",
                        "6k",
                        "7k",
                        "8k",
                    ),
                ) // 横轴要显示的数据内容
                .xAxisVisible(true)
                .xAxisGridLineWidth(.6f)
                .colorsTheme(arrayOf("#007aff", "#ff3b30"))
                .series(
                    arrayOf(
                        AASeriesElement().name(getString(R.string.left))
                            .data(leftVolumes.toTypedArray()),
                        AASeriesElement().name(getString(R.string.right)).data(
                            rightVolumes.toTypedArray(),
                        ),
                    ),
                )
        // The chart is first drawn from the model alone. The next line draws it again from
        // setOptions, whose options add the reversed 0 to 120 axis and the threshold lines.
        binding.lossChartView.aa_drawChartWithChartModel(chartModel)

        binding.lossChartView.aa_drawChartWithChartOptions(setOptions(chartModel))
    }

    /**
     * Shapes the y axis like an audiogram. It is reversed, so 0 dB HL sits at the top and larger
     * losses fall lower, and it is fixed from 0 to 120 in whole-number ticks of 10. Five dashed
     * lines mark level boundaries at 15, 25, 40, 60 and 90 dB HL, each labelled with a localized
     * level name. For example, a point at 30 dB HL plots between the 25 and 40 lines.
     */
    private fun setOptions(aaChartModel: AAChartModel): AAOptions {
        // One style object shared by all five line labels: black 10-point text on a clear
        // background.
        val style =
            AAStyle()
                .color("#000000")
                .backgroundColor(AAColor.clear)
                .opacity(1.0)
                .padding(6)
                .fontWeight(AAChartFontWeightType.Regular)
                .fontSize(10)

        // Built from the model, so the categories, series and colours set in initChart carry over.
        val aaOptions: AAOptions = aaChartModel.aa_toAAOptions()
        // Every step here uses ?., so a null yAxis skips the whole axis setup and the options come
        // back as the model produced them.
        aaOptions.yAxis?.reversed(true)?.min(0f)?.max(120f)?.startOnTick(true)
            ?.tickInterval(10)
            ?.allowDecimals(false)
            ?.visible(true)
            ?.plotLines(
                arrayOf(
                    AAPlotLinesElement()
                        .color("#34C759")
                        .dashStyle(AAChartLineDashStyleType.LongDashDotDot)
                        .width(1.5f)
                        .value(15f)
                        .zIndex(1)
                        .label(
                            AALabel().useHTML(true)
                                .text(getString(R.string.not_loss))
                                .style(style),
                        ),
                    AAPlotLinesElement()
                        .color("#007AFF")
                        .dashStyle(AAChartLineDashStyleType.LongDashDotDot)
                        .width(1.5f)
                        .value(25f)
                        .label(
                            AALabel().useHTML(true)
                                .text(getString(R.string.slight))
                                .style(style),
                        ),

                    AAPlotLinesElement()
                        .color("#5856D6")
                        .dashStyle(AAChartLineDashStyleType.LongDashDotDot)
                        .width(1.5f)
                        .value(40f)
                        .label(
                            AALabel().useHTML(true)
                                .text(getString(R.string.mild))
                                .style(style),
                        ),

                    AAPlotLinesElement()
                        .color("#FF9500")
                        .dashStyle(AAChartLineDashStyleType.LongDashDotDot)
                        .width(1.5f)
                        .value(60f)
                        .label(
                            AALabel().useHTML(true)
                                .text(getString(R.string.moderate))
                                .style(style),
                        ),

                    AAPlotLinesElement()
                        .color("#FF3B30")
                        .dashStyle(AAChartLineDashStyleType.LongDashDotDot)
                        .width(1.5f)
                        .value(90f)
                        .label(
                            AALabel().useHTML(true)
                                .text(getString(R.string.severe))
                                .style(style),
                        ),

                )
            )



        return aaOptions

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Matched by view id. A null view, or an id not listed, takes no action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layoutName -> {
                showDescDialog()
            }

            R.id.descAverageQuestionBt -> {
                showLossTip()

            }

            R.id.descLossQuestionBt -> {
                showLossLevelTip()

            }

            R.id.fittingBt -> {
                showCheckEarDialog()
            }

            R.id.reStartBt -> {
                // Finishes every activity except MainActivity, this screen included, which returns
                // the user to the main screen.
                ActivityUtils.finishOtherActivities(MainActivity::class.java)
            }

            R.id.deleteBt -> {
                if (testDataRecord != null) {
                    // The record is deleted before the stack is unwound. With no record, delete
                    // still returns to MainActivity.
                    DbUtils.deleteTestData(testDataRecord!!, this)
                }
                ActivityUtils.finishOtherActivities(MainActivity::class.java)
            }
        }
    }

    /**
     * Shows viewModel.earsLs as a bottom menu that cannot be cancelled by tapping outside it. A
     * choice whose text equals the left-ear string fits the left device as ear 0, and any other
     * choice fits the right device as ear 1. If the chosen ear's device is null, nothing is sent
     * and no wait dialog appears.
     */
    fun showCheckEarDialog() {
        BottomMenu.show(viewModel.earsLs)
            .setMessage(getString(R.string.check_ear_for_fitting))
            .setTitle(getString(R.string.fitting))
            .setCancelButton(getString(R.string.cancel)).setCancelable(false)

            .setOnMenuItemClickListener { _, text, index ->
                if (text.equals(getString(R.string.left_ear))) {
                    if (viewModel.leftEarDevice != null) {
                        sendFittingData(0, viewModel.leftEarDevice!!)

                    }
                } else {
                    if (viewModel.rightEarDevice != null) {

                        sendFittingData(1, viewModel.rightEarDevice!!)
                    }
                }
                false
            }
    }

    /**
     * ear is 0 for left and 1 for right. The wait dialog closes on event 12006 or after
     * fittingTimeout, whichever comes first. The delayed dismiss still fires after an early close,
     * unless a later send has replaced it.
     */
    fun sendFittingData(ear: Int, myBleManager: MyBleManager) {
        // Reset before posting, so each send waits the full 20 seconds.
        fittingTimeout = 20000L
        WaitDialog.show(getString(R.string.fitting_now))

        // Clearing first means that a second send within the timeout cancels the earlier dismiss,
        // so the old timer cannot close the new send's dialog early.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({

            WaitDialog.dismiss()

        }, fittingTimeout)

        // The dialog and its timer start even when there is no record. In that case nothing is
        // sent and only the timeout closes the dialog.
        if (testDataRecord != null) {
            CmdCommander.sendConfig(ear, myBleManager, testDataRecord!!)
        }

    }

    /**
     * Every event goes to the base handling first. Only code 12006 is handled here, and it closes
     * whatever wait dialog is showing.
     */
    override fun receiveEvent(event: Event<*>?) {
        super.receiveEvent(event)
        if (event != null && event.code == 12006) {
            WaitDialog.dismiss()

        }

    }

    /**
     * Shows the average-loss explanation with a single OK button.
     */
    fun showLossTip() {
        MessageDialog.show(
            getString(R.string.average_loss),
            getString(R.string.loss_tip),
            "OK",
        )
            .setOkButton { baseDialog, v -> // dismiss
                false
            }



    }

    /**
     * Shows how the loss level is calculated, with a single OK button.
     */
    fun showLossLevelTip() {
        MessageDialog.show(
            getString(R.string.loss_level_caculate),
            getString(R.string.loss_level_caculate_tip),
            "OK",
        )
            .setOkButton { baseDialog, v -> // dismiss
                false
            }

    }

    /**
     * Opens a rename dialog that cannot be cancelled by tapping outside it, prefilled with the
     * current name. A non-empty entry is written into the record, stored through
     * DbUtils.updateTest and shown in tvTestName. An empty entry only shows a toast and stores
     * nothing. The record is the same object held in CmdCommander.testDataRecordCurrent, so the
     * new name is visible there as well.
     */
    fun showDescDialog() {
        InputDialog(
            getString(R.string.desc),
            "",
            getString(R.string.sure),
            getString(R.string.cancel),
            testDataRecord?.name

            ,
        )
            .setCancelable(false).setOkButton { baseDialog, v, inputStr ->
                if (inputStr.isNotEmpty()) {
                    testDataRecord?.run {
                        name = inputStr
                    }
                    if (testDataRecord != null) {
                        DbUtils.updateTest(testDataRecord!!, this)
                    }
                    binding.tvTestName.text = testDataRecord!!.name
                } else {
                    ToastUtils.showLong(getString(R.string.name_not_null))
                }

                false
            }.show()
    }

}
