/*
 * The cloudAttribute answer: configuration entries as key and value strings.
 */
package com.dorlarex.wz.bean

class CloudConfigEntity(var data: List<DataDTO>? = null) : BaseEntity() {
    class DataDTO(var key: String? = null, var value: String? = null)
}
