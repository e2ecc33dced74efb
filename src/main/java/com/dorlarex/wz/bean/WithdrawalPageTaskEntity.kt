/*
 * The withdrawalTaskList answer: entries that pair a withdraw code with an amount.
 */
package com.dorlarex.wz.bean

class WithdrawalPageTaskEntity(var data: List<DataDTO>? = null) : BaseEntity() {
    class DataDTO(var withdrawCode: String? = null, var amount: Double = 0.0)
}
