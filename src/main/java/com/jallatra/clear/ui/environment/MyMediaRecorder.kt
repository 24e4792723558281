package com.jallatra.clear.ui.environment

import android.media.MediaRecorder
import java.io.File

/**
 * Records the microphone (AMR) into the file given by setMyRecAudioFile, so that the loudest
 * amplitude since the last reading can be asked for.
 */
class MyMediaRecorder {
    private var myRecAudioFile: File? = null
    private var mMediaRecorder: MediaRecorder? = null

    fun setMyRecAudioFile(file: File) {
        myRecAudioFile = file
    }

    /**
     * Starts a new recording into the file; a recording already running is stopped first.
     */
    fun startRecorder(): Boolean {
        val file = myRecAudioFile ?: return false
        stopRecording()
        val recorder = MediaRecorder()
        return try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            recorder.setOutputFile(file.absolutePath)
            recorder.prepare()
            recorder.start()
            mMediaRecorder = recorder
            true
        } catch (e: Exception) {
            recorder.release()
            false
        }
    }

    /**
     * The loudest amplitude (0..32767) since the last call; 0 when nothing records.
     */
    fun getMaxAmplitude(): Float {
        return try {
            mMediaRecorder?.maxAmplitude?.toFloat() ?: 0f
        } catch (e: Exception) {
            0f
        }
    }

    /**
     * Stops the recording and deletes its file.
     */
    fun delete() {
        stopRecording()
        myRecAudioFile?.delete()
        myRecAudioFile = null
    }

    private fun stopRecording() {
        mMediaRecorder?.let {
            try {
                it.stop()
            } catch (e: RuntimeException) {
            }
            it.release()
        }
        mMediaRecorder = null
    }
}
