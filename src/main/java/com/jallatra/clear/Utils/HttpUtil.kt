package com.jallatra.clear.Utils

/**
 * Same helper as com.jallatra.xtsdk.Utils.HttpUtil (jsonStringToBody).
 */
typealias HttpUtil = com.jallatra.xtsdk.Utils.HttpUtil
