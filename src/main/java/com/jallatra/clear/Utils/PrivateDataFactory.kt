/*
 * Encodes commands for a connected device into packets of at most 20 bytes, and decodes the
 * device's replies into MyDevData, the matching MyDevice and the parameter set that BleService
 * holds for that device. Each public builder picks a command code and a payload and passes them
 * through setTypeCmd or queryTypeCmd into dataTrans. dataTrans slices the payload into numbered
 * 13-byte chunks behind a 7-byte header, and the caller sends the returned list in order. Incoming
 * packets enter through receiveDataUpdate, which branches first on the reply type and then on the
 * command code. Set replies only check a status byte and notify through toasts,
 * ReceiveDataCallback or EventBus, while query replies go to one trans function per command. Every
 * trans function copies its chunk into the shared temp buffer at the slot given by the packet
 * index and decodes only when the index equals the packet count, so every earlier chunk of a reply
 * has to arrive before its last one.
 */
package com.jallatra.clear.Utils

import com.blankj.utilcode.util.ToastUtils
import com.jallatra.clear.BaseApplication
import com.jallatra.clear.Event
import com.jallatra.clear.R
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.data.MyDevData
import com.jallatra.clear.db.CompressionRatioBean
import com.jallatra.clear.db.CompressionStartPointBean
import com.jallatra.clear.db.GeqBean
import com.jallatra.clear.db.MyDevice
import com.jallatra.clear.intf.ReceiveDataCallback
import com.swallowsonny.convertextlibrary.readInt16BE
import com.swallowsonny.convertextlibrary.readInt8
import com.swallowsonny.convertextlibrary.readUInt8
import com.swallowsonny.convertextlibrary.writeStringBE
import java.util.LinkedList

object PrivateDataFactory {
    /**
     * Request and reply types written to byte 3 of every packet. setTypeCmd sends 1 and
     * queryTypeCmd sends 3, and receiveDataUpdate handles 2 as a set reply and 4 as a query reply;
     * it ignores a packet of any other type.
     */
    private var opcode_type_set = 1

    private var opcode_type_set_reply = 2

    private var opcode_type_query = 3

    private var opcode_type_query_reply = 4

    private var opcode_type_auto_reply = 5

    /**
     * Command codes written to byte 2 of every packet. Codes above 127 turn negative when
     * dataTrans stores them with toByte (158 becomes -98), but receiveDataUpdate compares its Int
     * opcode against these values as they stand, so its caller has to pass the unsigned value
     * (158, not -98) for those branches to match.
     */
    private var opcode_validity_connect = 1
    private var opcode_dev_info = 2
    private var opcode_volume = 3
    private var opcode_mode = 4
    private var opcode_mode_save = 5
    private var opcode_pure_tone_test = 7
    private var opcode_pure_tone_audio = 8
    private var opcode_pure_play_time = 9
    private var opcode_beep_play_time = 10
    private var opcode_beep_play_start = 11
    private var opcode_reset_all = 12
    private var opcode_sampling_frequency = 16
    private var opcode_single_and_dual_microphone_settings = 158
    private var opcode_howling_suppression = 159
    private var opcode_noise_suppression = 160
    private var opcode_geq = 162
    private var opcode_companding_settings = 163
    private var opcode_compression_ratio_setting = 164
    private var opcode_compression_starting_point = 165
    private var opcode_wdrc = 166
    private var opcode_wdrc_time = 167
    private var opcode_play_audio_test = 254
    private var opcode_dfu = 255

    /**
     * Strips the colons from the mac text and writes the rest into a fixed 6-byte payload with the
     * library's writeStringBE, then sends it as a set command. The answer is handled in the
     * opcode_validity_connect branch of receiveDataUpdate, which calls connectSuccess only when
     * the status byte is 1.
     */
    fun validityConnect(mac: String): LinkedList<ByteArray> {
        val bytes = ByteArray(6)
        bytes.writeStringBE(mac.replace(":", ""))
        return setTypeCmd(opcode_validity_connect, bytes)
    }

    /**
     * btSet is sent unchanged as the payload, so its length alone decides how many packets are
     * produced, at 13 payload bytes per packet. The device's answer arrives as the opcode_dfu set
     * reply.
     */
    fun enterDfu(btSet: ByteArray): LinkedList<ByteArray> {
        return setTypeCmd(opcode_dfu, btSet)
    }

    /**
     * As with every setter taking btSet, the caller builds the whole payload; nothing here checks
     * its length or content before it is split into packets.
     */
    fun setPlayAudioTest(btSet: ByteArray): LinkedList<ByteArray> {
        return setTypeCmd(opcode_play_audio_test, btSet)
    }

    fun setWdrcTime(btSet: ByteArray):   LinkedList<ByteArray> {
        return setTypeCmd(opcode_wdrc_time, btSet)
    }

    fun getWdrcTime(): LinkedList<ByteArray> {
        // A query carries one zero byte as its payload. dataTrans builds no packet at all for an
        // empty array, since the packet count is the payload length divided by 13, rounded up.
        val bytes = ByteArray(1)
        return queryTypeCmd(opcode_wdrc_time, bytes)
    }

    fun setWdrc(btSet: ByteArray):   LinkedList<ByteArray> {
        return setTypeCmd(opcode_wdrc, btSet)
    }

    fun setCompressionStartingPoint(btSet: ByteArray):   LinkedList<ByteArray> {
        return setTypeCmd(opcode_compression_starting_point, btSet)
    }

    /**
     * Unlike the plain queries, this one puts the requested frequency in the single payload byte.
     * toByte keeps only the low 8 bits, so 300 would be sent as 44. The reply is decoded by
     * transCompressionStartingPoint.
     */
    fun getCompressionStartingPoint(frequency: Int): LinkedList<ByteArray> {
        val bytes = ByteArray(1)
        bytes[0] = frequency.toByte()
        return queryTypeCmd(opcode_compression_starting_point, bytes)
    }

    fun setCompressionRatioSetting(btSet: ByteArray):   LinkedList<ByteArray> {
        return setTypeCmd(opcode_compression_ratio_setting, btSet)
    }

    /**
     * Same layout as getCompressionStartingPoint, with one selector byte. The reply goes to
     * transCompressionRatioSetting, which reads the frequency back from byte 0 unsigned.
     */
    fun getCompressionRatioSetting(frequency: Int): LinkedList<ByteArray> {
        val bytes = ByteArray(1)
        bytes[0] = frequency.toByte()
        return queryTypeCmd(opcode_compression_ratio_setting, bytes)
    }

    fun setCompandingSettings(btSet: ByteArray):   LinkedList<ByteArray> {
        return setTypeCmd(opcode_companding_settings, btSet)
    }

    fun getCompandingSettings(): LinkedList<ByteArray> {
        val bytes = ByteArray(1)
        return queryTypeCmd(opcode_companding_settings, bytes)
    }

    fun setGEQ(btSet: ByteArray):   LinkedList<ByteArray> {
        return setTypeCmd(opcode_geq, btSet)
    }

    /**
     * The band number is the one payload byte. In the reply, transGeq reads byte 0 and uses it as
     * the position of the GEQ entry it replaces in the stored parameters.
     */
    fun getGEQ(frequencyBand: Int): LinkedList<ByteArray> {
        val bytes = ByteArray(1)
        bytes[0] = frequencyBand.toByte()
        return queryTypeCmd(opcode_geq, bytes)
    }

    fun setNoiseSuppression(btSet: ByteArray):   LinkedList<ByteArray> {
        return setTypeCmd(opcode_noise_suppression, btSet)
    }

    fun getNoiseSuppression(): LinkedList<ByteArray> {
        val bytes = ByteArray(1)
        return queryTypeCmd(opcode_noise_suppression, bytes)
    }

    fun setHowlingSuppression(btSet: ByteArray):   LinkedList<ByteArray> {
        return setTypeCmd(opcode_howling_suppression, btSet)
    }

    fun getHowlingSuppression(): LinkedList<ByteArray> {
        val bytes = ByteArray(1)
        return queryTypeCmd(opcode_howling_suppression, bytes)
    }

    fun setSingleAndDualMicrophoneSettings(btSet: ByteArray):   LinkedList<ByteArray> {
        return setTypeCmd(opcode_single_and_dual_microphone_settings, btSet)
    }

    fun getSingleAndDualMicrophoneSettings(): LinkedList<ByteArray> {
        val bytes = ByteArray(1)
        return queryTypeCmd(opcode_single_and_dual_microphone_settings, bytes)
    }

    /**
     * Sends the value as a single byte, keeping its low 8 bits. A set reply with status 1 triggers
     * setSamplingFrequencySuccessCallback.
     */
    fun setSamplingFrequency(samplingFrequency: Int): LinkedList<ByteArray> {
        val bytes = ByteArray(1)
        bytes[0] = samplingFrequency.toByte()
        return setTypeCmd(opcode_sampling_frequency, bytes)
    }

    fun getSamplingFrequency(): LinkedList<ByteArray> {
        val bytes = ByteArray(1)
        return queryTypeCmd(opcode_sampling_frequency, bytes)
    }

    fun setBeepPlayTime(btSet: ByteArray):   LinkedList<ByteArray> {
        return setTypeCmd(opcode_beep_play_time, btSet)
    }

    fun getBeepPlayTime(): LinkedList<ByteArray> {
        val bytes = ByteArray(1)
        return queryTypeCmd(opcode_beep_play_time, bytes)
    }

    fun setBeepPlayStart(btSet: ByteArray):   LinkedList<ByteArray> {
        return setTypeCmd(opcode_beep_play_start, btSet)
    }

    /**
     * The reset command always carries the fixed payload 1; the outcome comes back in the
     * opcode_reset_all branch of receiveDataUpdate.
     */
    fun setResetAll(): LinkedList<ByteArray> {
        val bytes = ByteArray(1)
        bytes[0] = 1
        return setTypeCmd(opcode_reset_all, bytes)
    }

    fun setPurePlayTime(btSet: ByteArray):   LinkedList<ByteArray> {
        return setTypeCmd(opcode_pure_play_time, btSet)
    }

    fun getPurePlayTime(): LinkedList<ByteArray> {
        val bytes = ByteArray(1)
        return queryTypeCmd(opcode_pure_play_time, bytes)
    }

    fun setPureToneAudio(btSet: ByteArray):   LinkedList<ByteArray> {
        return setTypeCmd(opcode_pure_tone_audio, btSet)
    }

    fun getPureToneAudio(): LinkedList<ByteArray> {
        val bytes = ByteArray(1)
        return queryTypeCmd(opcode_pure_tone_audio, bytes)
    }

    /**
     * The open flag is passed through as one byte. There is no matching query builder, and no
     * branch for this code in the query-reply handling.
     */
    fun openPureToneTest(open: Int): LinkedList<ByteArray> {
        val bytes = ByteArray(1)
        bytes[0] = open.toByte()
        return setTypeCmd(opcode_pure_tone_test, bytes)
    }

    /**
     * Uses a different command code from setMode. A successful save reply only posts Event 12000,
     * with no toast and no callback, while a successful setMode reply calls
     * setModeSuccessCallback.
     */
    fun saveMode(mode: Int): LinkedList<ByteArray> {
        val bytes = ByteArray(1)
        bytes[0] = mode.toByte()
        return setTypeCmd(opcode_mode_save, bytes)
    }

    fun setMode(mode: Int): LinkedList<ByteArray> {
        val bytes = ByteArray(1)
        bytes[0] = mode.toByte()
        return setTypeCmd(opcode_mode, bytes)
    }

    fun getMode(): LinkedList<ByteArray> {
        val bytes = ByteArray(1)
        return queryTypeCmd(opcode_mode, bytes)
    }

    /**
     * The value is sent raw, with no conversion. A volume query reply, by contrast, is turned into
     * 100 minus ten times the raw byte by transDataVolume, so the scale used here has to match
     * what the device expects.
     */
    fun setVolume(volume: Int): LinkedList<ByteArray> {
        val bytes = ByteArray(1)
        bytes[0] = volume.toByte()
        return setTypeCmd(opcode_volume, bytes)
    }

    fun getVolume(): LinkedList<ByteArray> {
        val bytes = ByteArray(1)
        return queryTypeCmd(opcode_volume, bytes)
    }

    /**
     * The reply is decoded by transDataDevInfo into a version string and a battery value.
     */
    fun getDevInfo(): LinkedList<ByteArray> {
        val bytes = ByteArray(1)
        return queryTypeCmd(opcode_dev_info, bytes)
    }

    /**
     * Public so that a caller can send any command code as a query, even one with no dedicated
     * builder.
     */
    fun queryTypeCmd(cmd: Int, data: ByteArray): LinkedList<ByteArray> {
        return dataTrans(cmd, opcode_type_query, data)
    }

    /**
     * Public counterpart of queryTypeCmd; every setter above funnels through here.
     */
    fun setTypeCmd(cmd: Int, data: ByteArray): LinkedList<ByteArray> {
        return dataTrans(cmd, opcode_type_set, data)
    }

    // Splits the content into packets: a 7-byte header ('x','t', order, type, total, index, length) plus up to 13 payload bytes
    private fun dataTrans(order: Int, type: Int, content: ByteArray): LinkedList<ByteArray> {
        // Worked sizes. A 30-byte payload gives value 4 and forMax 3, producing packets of 20, 20
        // and 11 bytes. A 26-byte payload gives value 0 and forMax 2, and both packets are 20
        // bytes. A 1-byte query payload gives one 8-byte packet.
        var commandList = LinkedList<ByteArray>()
        val len = content.size
        val valueLimit = 13
        // value is the payload length left over for the last packet, and forMax rounds the packet
        // count up when that remainder is non-zero.
        val value = len % valueLimit
        var forMax = len / valueLimit
        if (value != 0)
            forMax += 1

        for (m in 1..forMax) {
            val temp: ByteArray
            // Only the last packet is trimmed to its real length. A full last chunk (value 0)
            // still produces a 20-byte packet with length byte 13.
            if (m == forMax) {
                temp = ByteArray(if (value == 0) 20 else 7 + value)
                temp[0] = 'x'.toByte()
                temp[1] = 't'.toByte()
                temp[2] = order.toByte()
                temp[3] = type.toByte()
                // Byte 4 holds the total packet count and byte 5 this packet's 1-based index.
                // Receivers compare them to spot the last chunk.
                temp[4] = forMax.toByte()
                temp[5] = m.toByte()
                temp[6] = (if (value == 0) 13 else value).toByte()
                // The source offset (m - 1) * 13 walks the payload chunk by chunk. The copy length
                // is read back from byte 6, so it always matches the declared length.
                System.arraycopy(content, (m - 1) * valueLimit, temp, 7, temp[6].toInt())
            } else {
                temp = ByteArray(20)
                temp[0] = 'x'.toByte()
                temp[1] = 't'.toByte()
                temp[2] = order.toByte()
                temp[3] = type.toByte()
                temp[4] = forMax.toByte()
                temp[5] = m.toByte()
                temp[6] = 13
                System.arraycopy(content, (m - 1) * valueLimit, temp, 7, valueLimit)
            }
            // Packets are added in index order, so sending the list front to back preserves the
            // numbering.
            commandList.add(temp)
        }
        return commandList
    }

    // Reassembly buffer for replies split over several packets
    private var temp = ByteArray(1024)

    // Checks that the packet carries its declared payload and that it fits into the reassembly buffer
    private fun isValidPacket(bytes: ByteArray): Boolean {
        // A packet needs at least the 7 header bytes before bytes 5 and 6 can be read.
        if (bytes.size < 7) return false
        val index = bytes[5].toInt()
        val length = bytes[6].toInt()
        // Bytes are signed in Kotlin, so an index or length byte of 0x80 or above reads as
        // negative and the packet is rejected.
        if (index < 1 || length < 0) return false
        // The declared payload must actually be present after the header.
        if (bytes.size < 7 + length) return false
        // Checks that the chunk's slot ends inside temp. For example, index 3 with length 13 ends
        // at 26 + 13 = 39, which fits in 1024, while an index of 80 starts at 1027 and is
        // rejected.
        return (index - 1) * 13 + length <= temp.size
    }

    /**
     * Holds the object's monitor, so concurrent calls to this method run one at a time and do not
     * interleave their writes to temp. opcode and opcodeType must be the unsigned header values
     * from bytes 2 and 3 for the when branches to match.
     */
    @Synchronized
    fun receiveDataUpdate(opcode: Int, opcodeType: Int, bytes: ByteArray, myDevData: MyDevData, myDevice: MyDevice, receiveDataCallback: ReceiveDataCallback) {
        when(opcodeType) {
            opcode_type_set_reply -> {
                when (opcode) {
                    opcode_validity_connect -> {
                        // For set replies, bytes[7], the first payload byte, is the status: 1
                        // means success and any other value means failure. This branch does not
                        // run isValidPacket, so bytes must hold at least 8 entries.
                        if (bytes[7].toInt() == 1) {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.connect_success))
                            receiveDataCallback.connectSuccess()
                        } else {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.connect_fail))
                        }
                    }
                    opcode_reset_all -> {
                        if (bytes[7].toInt() == 1) {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.reset_success))
                            // Success and failure post different event codes, so listeners can
                            // tell the reset outcome apart without looking at the toast.
                            EventBusUtil.sendEvent(Event(12008))
                        } else {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.reset_fail))
                            EventBusUtil.sendEvent(Event(12009))
                        }
                    }
                    opcode_volume -> {
                        if (bytes[7].toInt() == 1) {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.volume_set_success))
                            receiveDataCallback.setVolumeSuccessCallback()
                        } else {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.volume_set_fail))
                        }
                    }
                    opcode_sampling_frequency -> {
                        if (bytes[7].toInt() == 1) {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.config_success))
                            receiveDataCallback.setSamplingFrequencySuccessCallback()
                        } else {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.config_fail))
                        }
                    }
                    opcode_mode -> {
                        if (bytes[7].toInt() == 1) {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.config_success))
                            receiveDataCallback.setModeSuccessCallback()
                        } else {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.config_fail))
                        }
                    }
                    opcode_mode_save -> {
                        if (bytes[7].toInt() == 1) {
                            // Only a successful save posts an event; a failed save shows the
                            // shared config_fail toast.
                            EventBusUtil.sendEvent(Event(12000))
                        } else {

                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.config_fail))
                        }
                    }
                    opcode_dfu -> {
                        if (bytes[7].toInt() == 1) {//进dfu成功
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.enter_success))
                            EventBusUtil.sendEvent(Event(12004))
                        } else {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.enter_dfu_fail))
                            EventBusUtil.sendEvent(Event(12005))
                        }
                    }
                    // Unlike the other set replies, the WDRC reply shows no toast and reports both
                    // outcomes through the callback.
                    opcode_wdrc -> {
                        if (bytes[7].toInt() == 1) {
                            receiveDataCallback.setWdrcSuccess()
                        } else {
                            receiveDataCallback.setWdrcFail()
                        }
                    }
                    opcode_single_and_dual_microphone_settings -> {
                        if (bytes[7].toInt() == 1) {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.config_success))
                            receiveDataCallback.setSingleAndDualMicrophoneSuccess()
                        } else {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.config_fail))
                        }
                    }
                    opcode_howling_suppression -> {
                        if (bytes[7].toInt() == 1) {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.config_success))
                            receiveDataCallback.setHowlingSuccess()
                        } else {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.config_fail))
                        }
                    }
                    opcode_noise_suppression -> {
                        if (bytes[7].toInt() == 1) {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.config_success))
                            receiveDataCallback.setNoiseSuccess()
                        } else {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.config_fail))
                        }
                    }
                    opcode_companding_settings -> {
                        if (bytes[7].toInt() == 1) {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.config_success))
                            receiveDataCallback.setCompandingSuccess()
                        } else {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.config_fail))
                        }
                    }
                    opcode_geq -> {
                        if (bytes[7].toInt() == 1) {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.config_success))
                            receiveDataCallback.setGeqSuccess()
                        } else {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.config_fail))
                        }
                    }
                    opcode_compression_ratio_setting -> {
                        if (bytes[7].toInt() == 1) {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.config_success))
                            receiveDataCallback.setCompressionRatioSuccess()
                        } else {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.config_fail))
                        }
                    }
                    opcode_compression_starting_point -> {
                        if (bytes[7].toInt() == 1) {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.config_success))
                            receiveDataCallback.setCompressionStartPointSuccess()
                        } else {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.config_fail))
                        }
                    }
                    else -> {
                        // Any other set-reply code, such as play-audio-test or the pure-tone
                        // commands, only shows a toast and calls nothing else.
                        if (bytes[7].toInt() == 1) {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.config_success))
                        } else {
                            ToastUtils.showShort(BaseApplication.instance().getString(R.string.config_fail))
                        }
                    }
                }
            }
            // Query replies for codes not listed here, such as opcode_validity_connect or
            // opcode_dfu, are dropped without any effect.
            opcode_type_query_reply -> {
                when(opcode) {
                    opcode_volume -> {
                        transDataVolume(bytes, myDevData, myDevice)
                    }
                    opcode_dev_info -> {
                        transDataDevInfo(bytes, myDevData, myDevice)
                    }
                    opcode_mode -> {
                        transDataMode(bytes, myDevData, myDevice)
                    }
                    opcode_pure_tone_audio -> {
                        transPureToneAudio(bytes, myDevData, myDevice)
                    }
                    opcode_pure_play_time -> {
                        transPurePlayTime(bytes, myDevData, myDevice)
                    }
                    opcode_beep_play_time -> {
                        transBeepPlayTime(bytes, myDevData, myDevice)
                    }
                    opcode_sampling_frequency -> {
                        transSamplingFrequency(bytes, myDevData, myDevice)
                    }
                    opcode_single_and_dual_microphone_settings -> {
                        transSingleAndDualMicrophoneSettings(bytes, myDevData, myDevice)
                    }
                    opcode_howling_suppression -> {
                        transHowlingSuppression(bytes, myDevData, myDevice)
                    }
                    opcode_noise_suppression -> {
                        transNoiseSuppression(bytes, myDevData, myDevice)
                    }
                    opcode_geq -> {
                        transGeq(bytes, myDevData, myDevice)
                    }
                    opcode_companding_settings -> {
                        transCompandingSettings(bytes, myDevData, myDevice)
                    }
                    opcode_compression_ratio_setting -> {
                        transCompressionRatioSetting(bytes, myDevData, myDevice)
                    }
                    opcode_compression_starting_point -> {
                        transCompressionStartingPoint(bytes, myDevData, myDevice)
                    }
                    opcode_wdrc_time -> {
                        transWdrcTime(bytes, myDevData, myDevice)
                    }

                }

            }
        }
    }

    /**
     * Reassembly shared by every trans function. Each packet is checked with isValidPacket, and
     * its payload is copied into temp at (index - 1) * 13. Decoding runs only on the packet whose
     * index equals the packet count. temp is never cleared, so bytes left over from an earlier
     * reply stay in place until they are overwritten.
     */
    fun transWdrcTime(bytes: ByteArray, myDevData: MyDevData, myDevice: MyDevice) {
        if (!isValidPacket(bytes)) return
        // The slot offset is the packet index minus one, times 13. Index 2 with length 5 writes
        // temp[13..17].
        System.arraycopy(bytes, 7, temp, (bytes[5].toInt() -1 ) * 13, bytes[6].toInt())
        // The header bytes are compared directly. Index equal to count marks the last chunk, which
        // triggers decoding of everything gathered so far.
        if (bytes[4] == bytes[5]) {
            // The copy length is the full payload length. Two packets whose last one carries 4
            // bytes give 13 + 4 = 17 bytes.
            val d = temp.copyOf(
                (bytes[5].toInt() -1) * 13 + bytes[6])
            // Both times are read as signed bytes (-128 to 127) and stored only in myDevData; the
            // BleService parameters are not touched.
            myDevData.wdrcCompressionTime = d.readInt8(0)
            myDevData.wdrcReleaseTime = d.readInt8(1)
        }
    }

    /**
     * Reads the frequency unsigned (0 to 255) from byte 0 and the start point signed from byte 1,
     * then posts Event 12003 with myDevData before updating the stored parameters.
     */
    fun transCompressionStartingPoint(bytes: ByteArray, myDevData: MyDevData, myDevice: MyDevice) {
        if (!isValidPacket(bytes)) return
        System.arraycopy(bytes, 7, temp, (bytes[5].toInt() -1 ) * 13, bytes[6].toInt())
        if (bytes[4] == bytes[5]) {
            val d = temp.copyOf(
                (bytes[5].toInt() -1) * 13 + bytes[6])
            myDevData.compressionStartSettingFrequency = d.readUInt8(0)
            myDevData.compressionStartSettingStartPoint = d.readInt8(1)
            EventBusUtil.sendEvent(Event(12003, myDevData))
            // mac!! throws if the device has no mac. The safe-call chain stores nothing when the
            // lookup or any link returns null. Only the first entry of dataParamList is updated,
            // and the frequency doubles as the position of the entry that is replaced.
            BleService.instance().getParmaByDevMac(myDevice.mac!!, myDevice.side)?.dataParamList?.get(0)?.compressionStartPoint?.set(myDevData.compressionStartSettingFrequency, CompressionStartPointBean(myDevData.compressionStartSettingFrequency, myDevData.compressionStartSettingStartPoint))
        }
    }

    fun transCompressionRatioSetting(bytes: ByteArray, myDevData: MyDevData, myDevice: MyDevice) {
        if (!isValidPacket(bytes)) return
        System.arraycopy(bytes, 7, temp, (bytes[5].toInt() -1 ) * 13, bytes[6].toInt())
        if (bytes[4] == bytes[5]) {
            val d = temp.copyOf(
                (bytes[5].toInt() -1) * 13 + bytes[6])
            // The frequency is read unsigned, as for the start point, and is also the key for the
            // stored ratio; the ratio is read signed.
            myDevData.compressionRatioSettingFrequency = d.readUInt8(0)
            myDevData.compressionRatioSettingCompressionRatio = d.readInt8(1)
            // The event is posted before the stored parameters change, so listeners see myDevData
            // already updated but not yet the BleService copy.
            EventBusUtil.sendEvent(Event(12002, myDevData))
            BleService.instance().getParmaByDevMac(myDevice.mac!!, myDevice.side)?.dataParamList?.get(0)?.compressionRatio?.set(myDevData.compressionRatioSettingFrequency, CompressionRatioBean(myDevData.compressionRatioSettingFrequency, myDevData.compressionRatioSettingCompressionRatio))
        }
    }

    /**
     * Five consecutive signed bytes map in order to analog gain, pre-stage gain, post-stage gain,
     * agci and agco, so the payload must hold at least 5 bytes.
     */
    fun transCompandingSettings(bytes: ByteArray, myDevData: MyDevData, myDevice: MyDevice) {
        if (!isValidPacket(bytes)) return
        System.arraycopy(bytes, 7, temp, (bytes[5].toInt() -1 ) * 13, bytes[6].toInt())
        if (bytes[4] == bytes[5]) {
            val d = temp.copyOf(
                (bytes[5].toInt() -1) * 13 + bytes[6])
            myDevData.compandingSettingsAnalogGain = d.readInt8(0)
            myDevData.compandingSettingsPreStageDigitalGain = d.readInt8(1)
            myDevData.compandingSettingsPostStageDigitalGain = d.readInt8(2)
            myDevData.compandingSettingsAgci = d.readInt8(3)
            myDevData.compandingSettingsAgco = d.readInt8(4)
            // Each assignment repeats the getParmaByDevMac lookup and writes to the first
            // parameter entry; when the lookup yields null, that write is skipped.
            BleService.instance().getParmaByDevMac(myDevice.mac!!, myDevice.side)?.dataParamList?.get(0)?.companding?.analogGain = myDevData.compandingSettingsAnalogGain
            BleService.instance().getParmaByDevMac(myDevice.mac!!, myDevice.side)?.dataParamList?.get(0)?.companding?.preDigitalGain = myDevData.compandingSettingsPreStageDigitalGain
            BleService.instance().getParmaByDevMac(myDevice.mac!!, myDevice.side)?.dataParamList?.get(0)?.companding?.postDigitalGain = myDevData.compandingSettingsPostStageDigitalGain
            BleService.instance().getParmaByDevMac(myDevice.mac!!, myDevice.side)?.dataParamList?.get(0)?.companding?.agci = myDevData.compandingSettingsAgci
            BleService.instance().getParmaByDevMac(myDevice.mac!!, myDevice.side)?.dataParamList?.get(0)?.companding?.agco = myDevData.compandingSettingsAgco
        }
    }

    /**
     * Byte 0 is the segment number and byte 1 the gain, both signed. Event 12001 is posted, then
     * the GEQ entry at the position given by the segment number is replaced.
     */
    fun transGeq(bytes: ByteArray, myDevData: MyDevData, myDevice: MyDevice) {
        if (!isValidPacket(bytes)) return
        System.arraycopy(bytes, 7, temp, (bytes[5].toInt() -1 ) * 13, bytes[6].toInt())
        if (bytes[4] == bytes[5]) {
            val d = temp.copyOf(
                (bytes[5].toInt() -1) * 13 + bytes[6])
            myDevData.geqFrequencyNumberOfSegments = d.readInt8(0)
            myDevData.geqSuppressionGain = d.readInt8(1)
            EventBusUtil.sendEvent(Event(12001, myDevData))
            BleService.instance().getParmaByDevMac(myDevice.mac!!, myDevice.side)?.dataParamList?.get(0)?.geq?.set(myDevData.geqFrequencyNumberOfSegments, GeqBean(myDevData.geqFrequencyNumberOfSegments, myDevData.geqSuppressionGain))
        }
    }

    /**
     * Four signed bytes, in the order level, sensitivity, degree and duration, are copied into
     * myDevData and then into the noise fields of the first parameter entry.
     */
    fun transNoiseSuppression(bytes: ByteArray, myDevData: MyDevData, myDevice: MyDevice) {
        if (!isValidPacket(bytes)) return
        System.arraycopy(bytes, 7, temp, (bytes[5].toInt() -1 ) * 13, bytes[6].toInt())
        if (bytes[4] == bytes[5]) {
            val d = temp.copyOf(
                (bytes[5].toInt() -1) * 13 + bytes[6])
            myDevData.noiseSuppressionLevel = d.readInt8(0)
            myDevData.noiseSuppressionSensitivity = d.readInt8(1)
            myDevData.noiseSuppressionDegree = d.readInt8(2)
            myDevData.noiseSuppressionDuration = d.readInt8(3)
            BleService.instance().getParmaByDevMac(myDevice.mac!!, myDevice.side)?.dataParamList?.get(0)?.noise?.ambientLevel = myDevData.noiseSuppressionLevel
            BleService.instance().getParmaByDevMac(myDevice.mac!!, myDevice.side)?.dataParamList?.get(0)?.noise?.shcokSensitivity = myDevData.noiseSuppressionSensitivity
            BleService.instance().getParmaByDevMac(myDevice.mac!!, myDevice.side)?.dataParamList?.get(0)?.noise?.shcokDegree = myDevData.noiseSuppressionDegree
            BleService.instance().getParmaByDevMac(myDevice.mac!!, myDevice.side)?.dataParamList?.get(0)?.noise?.shcokDuration = myDevData.noiseSuppressionDuration
        }
    }

    /**
     * Three signed level bytes. The first is stored through setOneLevel, and the other two are
     * stored by direct assignment.
     */
    fun transHowlingSuppression(bytes: ByteArray, myDevData: MyDevData, myDevice: MyDevice) {
        if (!isValidPacket(bytes)) return
        System.arraycopy(bytes, 7, temp, (bytes[5].toInt() -1 ) * 13, bytes[6].toInt())
        if (bytes[4] == bytes[5]) {
            val d = temp.copyOf(
                (bytes[5].toInt() -1) * 13 + bytes[6])
            myDevData.howlingSuppressionLevel1 = d.readInt8(0)
            myDevData.howlingSuppressionLevel2 = d.readInt8(1)
            myDevData.howlingSuppressionLevel3 = d.readInt8(2)
            BleService.instance().getParmaByDevMac(myDevice.mac!!, myDevice.side)?.dataParamList?.get(0)?.howling?.setOneLevel(myDevData.howlingSuppressionLevel1)
            BleService.instance().getParmaByDevMac(myDevice.mac!!, myDevice.side)?.dataParamList?.get(0)?.howling?.twoLevel = myDevData.howlingSuppressionLevel2
            BleService.instance().getParmaByDevMac(myDevice.mac!!, myDevice.side)?.dataParamList?.get(0)?.howling?.threeLevel = myDevData.howlingSuppressionLevel3
        }
    }

    /**
     * Byte 0 is the microphone setting and byte 1 the spacing, both signed; each is mirrored into
     * the first parameter entry.
     */
    fun transSingleAndDualMicrophoneSettings(bytes: ByteArray, myDevData: MyDevData, myDevice: MyDevice) {
        if (!isValidPacket(bytes)) return
        System.arraycopy(bytes, 7, temp, (bytes[5].toInt() -1 ) * 13, bytes[6].toInt())
        if (bytes[4] == bytes[5]) {
            val d = temp.copyOf(
                (bytes[5].toInt() -1) * 13 + bytes[6])
            myDevData.singleAndDualMicrophone = d.readInt8(0)
            myDevData.microphoneSpacing = d.readInt8(1)
            BleService.instance().getParmaByDevMac(myDevice.mac!!, myDevice.side)?.dataParamList?.get(0)?.microphone = myDevData.singleAndDualMicrophone
            BleService.instance().getParmaByDevMac(myDevice.mac!!, myDevice.side)?.dataParamList?.get(0)?.micSpacing = myDevData.microphoneSpacing
        }
    }

    /**
     * One signed byte, so values of 128 and above arrive negative in both myDevData and the stored
     * parameters.
     */
    fun transSamplingFrequency(bytes: ByteArray, myDevData: MyDevData, myDevice: MyDevice) {
        if (!isValidPacket(bytes)) return
        System.arraycopy(bytes, 7, temp, (bytes[5].toInt() -1 ) * 13, bytes[6].toInt())
        if (bytes[4] == bytes[5]) {
            val d = temp.copyOf(
                (bytes[5].toInt() -1) * 13 + bytes[6])
            myDevData.samplingFrequency = d.readInt8(0)
            BleService.instance().getParmaByDevMac(myDevice.mac!!, myDevice.side)?.dataParamList?.get(0)?.samplingFreq = myDevData.samplingFrequency
        }
    }

    /**
     * Byte 0 is the type. Bytes 1 and 2 form a big-endian 16-bit frequency, so 0x03 0xE8 gives
     * 1000. Byte 3 is the volume. The result goes only into myDevData, with no event and no
     * parameter update.
     */
    fun transBeepPlayTime(bytes: ByteArray, myDevData: MyDevData, myDevice: MyDevice) {
        if (!isValidPacket(bytes)) return
        System.arraycopy(bytes, 7, temp, (bytes[5].toInt() -1 ) * 13, bytes[6].toInt())
        if (bytes[4] == bytes[5]) {
            val d = temp.copyOf(
                (bytes[5].toInt() -1) * 13 + bytes[6])
            myDevData.beepType = d.readInt8(0)
            myDevData.beepFrequency = d.readInt16BE(1)
            myDevData.beepVolume = d.readInt8(3)
        }
    }

    /**
     * Both values are read unsigned (0 to 255) and kept only in myDevData.
     */
    fun transPurePlayTime(bytes: ByteArray, myDevData: MyDevData, myDevice: MyDevice) {
        if (!isValidPacket(bytes)) return
        System.arraycopy(bytes, 7, temp, (bytes[5].toInt() -1 ) * 13, bytes[6].toInt())
        if (bytes[4] == bytes[5]) {
            val d = temp.copyOf(
                (bytes[5].toInt() -1) * 13 + bytes[6])
            myDevData.pureToneAudioTime = d.readUInt8(0)
            myDevData.pureToneAudioCycle = d.readUInt8(1)
        }
    }

    /**
     * The frequency is big-endian across bytes 0 and 1, and the volume is a signed byte at 2. Like
     * the beep decoder, this updates myDevData only.
     */
    fun transPureToneAudio(bytes: ByteArray, myDevData: MyDevData, myDevice: MyDevice) {
        if (!isValidPacket(bytes)) return
        System.arraycopy(bytes, 7, temp, (bytes[5].toInt() -1 ) * 13, bytes[6].toInt())
        if (bytes[4] == bytes[5]) {
            val d = temp.copyOf(
                (bytes[5].toInt() -1) * 13 + bytes[6])
            myDevData.pureToneAudioFrequency = d.readInt16BE(0)
            myDevData.pureToneAudioVolume = d.readInt8(2)
        }
    }

    /**
     * Takes the first payload byte as the mode and mirrors it into the first parameter entry; no
     * event or callback is issued.
     */
    fun transDataMode(bytes: ByteArray, myDevData: MyDevData, myDevice: MyDevice) {
        if (!isValidPacket(bytes)) return
        System.arraycopy(bytes, 7, temp, (bytes[5].toInt() -1 ) * 13, bytes[6].toInt())
        if (bytes[4] == bytes[5]) {
            val d = temp.copyOf(
                (bytes[5].toInt() -1) * 13 + bytes[6])
            // The mode byte is widened to Int for myDevData and the stored params.
            myDevData.mode = d[0].toInt()
            BleService.instance().getParmaByDevMac(myDevice.mac!!, myDevice.side)?.dataParamList?.get(0)?.mode = myDevData.mode
        }
    }

    fun transDataVolume(bytes: ByteArray, myDevData: MyDevData, myDevice: MyDevice) {
        if (!isValidPacket(bytes)) return
        System.arraycopy(bytes, 7, temp, (bytes[5].toInt() -1 ) * 13, bytes[6].toInt())
        if (bytes[4] == bytes[5]) {
            val d = temp.copyOf(
                (bytes[5].toInt() -1) * 13 + bytes[6])
            // d[0] is a signed byte turned into a volume as 100 minus ten times its value. A raw 3
            // gives 70, 0 gives 100, and 10 gives 0; a negative raw byte gives more than 100.
            myDevData.volume = 100 - d[0] * 10
            BleService.instance().getParmaByDevMac(myDevice.mac!!, myDevice.side)?.dataParamList?.get(0)?.volume = myDevData.volume
        }
    }

    /**
     * Bytes 0 and 1 are turned into a version string by MyUtil.bytesToVersionStrNew, and byte 2 is
     * read unsigned as the battery value.
     */
    fun transDataDevInfo(bytes: ByteArray, myDevData: MyDevData, myDevice: MyDevice) {
        if (!isValidPacket(bytes)) return
        System.arraycopy(bytes, 7, temp, (bytes[5].toInt() -1 ) * 13, bytes[6].toInt())
        if (bytes[4] == bytes[5]) {
            val d = temp.copyOf(
                (bytes[5].toInt() -1) * 13 + bytes[6])
            var verBytes = byteArrayOf(d[0], d[1])
            val ver = MyUtil.bytesToVersionStrNew(verBytes, 0)
            myDevData.verChange = ver
            myDevData.batteryChange = d.readUInt8(2)
            // Unlike the other decoders, this one also writes into myDevice itself, setting fwVer,
            // before posting Event 12007 with myDevData.
            myDevice.fwVer = myDevData.verChange
            EventBusUtil.sendEvent(Event(12007, myDevData))
        }
    }
}
