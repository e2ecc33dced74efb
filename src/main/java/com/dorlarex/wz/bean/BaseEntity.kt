package com.dorlarex.wz.bean

/**
 * Every backend answer: code 0 is success, anything else an error with msg.
 */
open class BaseEntity(var code: Int = 0, var msg: String? = null)
