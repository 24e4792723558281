/*
 * Loads stored hearing-test records, derives per-ear and better-ear averages from their test
 * points, and grades loss into LossLevel bands. At construction it sorts the BleService managers
 * into left and right ear slots and builds matching ear labels. queryDb fills testDataLs on a
 * worker thread and sets each record's averageValue. Screens then pick one record with
 * setTheCurrentTestData before calling the getCurrent methods, which all dereference it. calibrate
 * turns a test point's volume and frequency into dB HL, and calculate averages five of those
 * values.
 */
package com.jallatra.clear.ui.test_data_list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.blankj.utilcode.util.LogUtils
import com.jallatra.clear.R
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.ble.MyBleManager
import com.jallatra.clear.data.LossLevel
import com.jallatra.clear.db.DbUtils
import com.jallatra.clear.db.Hearing
import com.jallatra.clear.db.TestDataRecord

class TestDataViewModel(application: Application) : AndroidViewModel(application) {
    var managers = BleService.instance().blinkyManagers
    /**
     * Ear labels for the connected devices: empty when there is no manager, one label for a single
     * device, and left then right for two or more.
     */
    var earsLs: Array<String>? = arrayOf<String>()

    var leftEarDevice : MyBleManager?= null
    var rightEarDevice : MyBleManager?= null

    init {

        if (managers.size > 1) {
            for (mgr in managers) {
                val device = mgr.myDevice

                // A manager whose device is null or whose side is not 1 is taken as the right ear.
                // With several managers, later ones overwrite earlier ones in the same slot.
                if (device!=null&&device?.side == 1) {
                    leftEarDevice = mgr
                } else {
                    rightEarDevice = mgr
                }
            }


            earsLs =
                arrayOf(application.getString(R.string.left_ear), application.getString(R.string.right_ear))
        } else if (managers.size > 0) {
            val device = managers.get(0).myDevice
            if (device!=null&&device?.side == 1) {
                leftEarDevice = managers[0]
                earsLs = arrayOf(application.getString(R.string.left_ear))
            } else {
                rightEarDevice = managers[0]
                earsLs = arrayOf(application.getString(R.string.right_ear))
            }
        }

    }

    var testDataLs: List<TestDataRecord> = ArrayList()

    var currentTestData: TestDataRecord? = null

    fun setTheCurrentTestData(currentTestDataNew: TestDataRecord) {
        currentTestData = currentTestDataNew
    }

    /**
     * Needs setTheCurrentTestData first, because the !! throws when no record is set.
     */
    fun getCurrentRightLoss(): Int {
        return calculate(currentTestData!!.rightData as MutableList<Hearing>)
    }

    /**
     * Returns each right-ear point converted by calibrate, in stored order. It returns an empty
     * list when rightData is null.
     */
    fun getCurrentRightVolumes(): ArrayList<Int> {
        var currentList = ArrayList<Int>()
        currentTestData!!.rightData?.let {
            for (item in it) {
                currentList.add(calibrate(item))
            }
        }
        return currentList
    }

    fun getCurrentLeftVolumes(): ArrayList<Int> {
        var currentList = ArrayList<Int>()
        currentTestData!!.leftData?.let {
            for (item in it) {
                currentList.add(calibrate(item))
            }
        }
        return currentList
    }

    fun getCurrentLeftLoss(): Int {
        return calculate(currentTestData!!.leftData as MutableList<Hearing>)
    }


    /**
     * 当前测试耳聋等级
     * */
    fun getCurrentTestLevel(): LossLevel {
        return bothHLLevel(
            currentTestData!!.leftData as MutableList<Hearing>,
            currentTestData!!.rightData as MutableList<Hearing>
        )
    }

    /**
     * Returns the smaller of the two ear averages, and on a tie the right ear's value is used. For
     * example, left 34 and right 40 gives 34.
     */
    fun getBetterEarLoss(testDataRecord: TestDataRecord): Int {
        var result = 0
        val leftPTT = calculate(testDataRecord.leftData as MutableList<Hearing>)
        val rightPTT = calculate(testDataRecord.rightData as MutableList<Hearing>)
        if (leftPTT < rightPTT) {
            result = calculate(testDataRecord.leftData as MutableList<Hearing>)
        } else {
            result = calculate(testDataRecord.rightData as MutableList<Hearing>)
        }
        return result
    }

    fun queryDb(success: () -> Unit) {
        // Reads the database off the main thread, so success also runs on this worker thread. If
        // getTests returns null, neither testDataLs nor success is touched.
        Thread(object : Runnable {
            override fun run() {
                val tests = DbUtils.getTests(getApplication())
                tests?.let {

                    for (item in tests) {
                        // Put in rising frequency order (250 Hz first) before averaging, so
                        // calculate's indices 1..5 are 500..4000 Hz whatever order was stored.
                        item.leftData = item.leftData?.sortedBy { it.frequency }
                        item.rightData = item.rightData?.sortedBy { it.frequency }
                        item.averageValue = getBetterEarLoss(item)

                    }

                    testDataLs = tests
                    success()
                }
            }
        }).start()


    }

    /**
     * 计算 BE-PTA = BE PTA
     * */
    fun calculate(hearings: List<Hearing>): Int {
        // Needs at least six points, or hearings[i] throws. The sum is integer-divided by 5, so
        // values of 30, 32, 34, 36 and 40 total 172 and give 34.
        var HL = 0
        var result = 0;
        // averages the readings at indices 1..5
        for (i in 1 until 6) {
            val currentHear = hearings[i]
            val calibrateRes = calibrate(currentHear)
            HL += calibrateRes;
            LogUtils.d("PTT","calculate--HL:$calibrateRes----Total:$HL")

        }
        result = HL / 5
        return result
    }

    companion object {
        /** dB HL of a test point (also what CmdCommander.sendConfig fits to). */
        fun calibrate(hearing: Hearing): Int {
            var db = 0
            val mVal = hearing.volume!!
            // Volume maps linearly: each step lowers the level by 2 dB from 110. So volume 20
            // gives 70, and at 1000 Hz the result is 70 - 10 = 60. A null volume throws at the !!
            // above.
            val level = mVal * -2 + 110
            when (hearing.frequency) {
                250 -> {
                    db = level - 20
                }
                500, 2000 -> {
                    db = level - 15
                }
                1000 -> {
                    db = level - 10
                }
                3000, 4000 -> {
                    db = level - 19
                }
                else -> {
                    // Frequencies not listed here leave db at 0.
                    when (hearing.frequency) {
                        6000, 7000 -> {
                            db = level - 16
                        }

                        5000 -> {
                            db = level - 17
                        }
                        7992 -> {
                            db = level - 18
                        }
                    }
                }


            }
            return db

        }
    }

    /**
     * 判断单侧耳聋等级
     * */
    fun sigleHLLevel(db: Int): LossLevel {
        // Int thresholds make the bands contiguous: 15 or less is NONE, 16–25 SLIGHT, 26–40 MILD,
        // 41–60 MODERATE, and above 60 SEVERE.
        var result = LossLevel.NONE


        if (db <= 15) {
            result = LossLevel.NONE
        } else if (16 <= db && db < 26) {
            result = LossLevel.SLIGHT
        } else if (26 <= db && db < 41) {
            result = LossLevel.MILD
        } else if (41 <= db && db < 61) {
            result = LossLevel.MODERATE
        } else {
            result = LossLevel.SEVERE
        }
        return result
    }

    /**
     * 判断双侧耳聋等级
     * */
    fun bothHLLevel(hearingsLeft: List<Hearing>, hearingsRight: List<Hearing>): LossLevel {
        var result = LossLevel.NONE
        val leftValue = calculate(hearingsLeft)
        val rightValue = calculate(hearingsRight)
        // Grades by the worse ear, the larger average, unlike getBetterEarLoss, which keeps the
        // smaller one. For example, left 20 and right 45 gives 45, which is MODERATE.
        val db = if (leftValue < rightValue) rightValue else leftValue
        if (db <= 15) {
            result = LossLevel.NONE
        } else if (16 <= db && db < 26) {
            result = LossLevel.SLIGHT
        } else if (26 <= db && db < 41) {
            result = LossLevel.MILD
        } else if (41 <= db && db < 61) {
            result = LossLevel.MODERATE
        } else {
            result = LossLevel.SEVERE
        }
        return result
    }
}
