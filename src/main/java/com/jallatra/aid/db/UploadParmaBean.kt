/*
 * Carries one device's settings list with its side, hardware and firmware versions, MAC and ids
 * for upload.
 */
package com.jallatra.aid.db

import com.jallatra.clear.db.SetParmaBean

class UploadParmaBean {
    var dataParamList: MutableList<SetParmaBean>? = null
    var side: Int? = null
    var hwVer: String? = null
    var fwVer: String? = null
    var mac: String? = null
    var dId: Int? = null
    var pId: Int? = null
}
