package com.jallatra.xtsdk.Utils

/**
 * des : 转换辅助类
 */

class XtTranformUtils {
}
