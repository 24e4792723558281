package com.jallatra.clear.data

/**
 * Reply of an upload: the name under which the server keeps the file.
 */
class FileBean {
    var objectName: String? = null
}
