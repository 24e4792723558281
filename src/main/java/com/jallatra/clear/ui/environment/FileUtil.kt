package com.jallatra.clear.ui.environment

import com.jallatra.clear.BaseApplication
import java.io.File
import java.io.IOException

object FileUtil {
    /**
     * Makes an empty file of this name in the app's cache folder (an older one is replaced), or
     * gives null when it cannot.
     */
    fun createFile(fileName: String): File? {
        return try {
            val file = File(BaseApplication.instance().cacheDir, fileName)
            if (file.exists()) {
                file.delete()
            }
            if (file.createNewFile()) file else null
        } catch (e: IOException) {
            null
        }
    }
}
