package com.jallatra.clear.Utils

import com.jallatra.clear.ble.MyBleManager
import com.jallatra.clear.data.Compression
import com.jallatra.clear.db.TestDataRecord
import com.jallatra.clear.ui.test_data_list.TestDataViewModel
import java.util.LinkedList

object CmdCommander {
    /** The record opened from the test list, read by the detail and fitting screens. */
    var testDataRecordCurrent: TestDataRecord? = null

    /**
     * Writes the fitting of one ear (0 left, 1 right) of the record to the device as WDRC entries
     * (0xA6: channel, start-point step, ratio step); the device's replies end in event 12006.
     *
     * Rule, one entry per test point, keyed on the point's frequency:
     * - channel = frequency / 500 (16 channels of 500 Hz up to 8 kHz; 250 Hz -> 0, 7992 Hz -> 15);
     * - HL = the point's threshold in dB HL (TestDataViewModel.calibrate), negative taken as 0;
     * - start point: the knee drops 1 dB per dB of loss, knee = 86 - HL dB; with
     *   knee = 86 - 2 x step that is step = HL / 2 (0..43, knee not below 0 dB);
     * - ratio: the loss squeezes 0..100 dB of input into HL..100 dB, ratio = 100 / (100 - HL);
     *   with the device's ratio table 1 / (1 - 0.05 x step) that is step = HL / 5 (0..16).
     * No loss gives knee 86 dB and ratio 1.00, i.e. no compression.
     */
    fun sendConfig(ear: Int, manager: MyBleManager, record: TestDataRecord) {
        val hearings = (if (ear == 0) record.leftData else record.rightData) ?: return
        val list = LinkedList<Compression>()
        for (hearing in hearings.sortedBy { it.frequency }) {
            val hl = TestDataViewModel.calibrate(hearing).coerceAtLeast(0)
            list.add(
                Compression(
                    (hearing.frequency / 500).coerceIn(0, 15),
                    (hl / 2).coerceAtMost(43),
                    (hl / 5).coerceAtMost(16)
                )
            )
        }
        manager.setWdrcSrc(list)
    }

}
