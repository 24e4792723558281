package com.jallatra.clear.Utils

import android.util.Pair
import com.google.gson.JsonParser
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * A multi-image firmware package: a zip with manifest.json, whose "files" array names each image
 * ("file") and its image number ("image_index"), and the image files. Throws on anything else.
 */
class ZipPackage(data: ByteArray) {
    private val binaries = ArrayList<Pair<Int, ByteArray>>()

    init {
        val entries = HashMap<String, ByteArray>()
        ZipInputStream(ByteArrayInputStream(data)).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                if (!entry.isDirectory) {
                    entries[entry.name] = zip.readBytes()
                }
                entry = zip.nextEntry
            }
        }
        val manifest = entries["manifest.json"] ?: throw IOException("manifest.json not found")
        val files = JsonParser.parseString(String(manifest)).asJsonObject.getAsJsonArray("files")
        for (file in files) {
            val name = file.asJsonObject.get("file").asString
            val image = entries[name] ?: throw IOException("$name not found")
            binaries.add(Pair(file.asJsonObject.get("image_index").asInt, image))
        }
    }

    /** The images in manifest order, each with its image number. */
    fun getBinaries(): List<Pair<Int, ByteArray>> {
        return binaries
    }
}
