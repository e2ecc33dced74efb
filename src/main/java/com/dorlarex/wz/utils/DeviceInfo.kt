/*
 * Holds oaid, null until assigned; @JvmField lets Java read it as a static field.
 */
package com.dorlarex.wz.utils

object DeviceInfo {
    @JvmField
    var oaid: String? = null
}
