/*
 * The taskList and allTaskList answer: tasks, each with an item code and a done flag.
 */
package com.dorlarex.wz.bean

class ProductTaskEntity(var data: List<DataDTO>? = null) : BaseEntity() {
    class DataDTO(
        var taskId: String? = null,
        var itemCode: String? = null,
        var title: String? = null,
        var done: Boolean = false
    )
}
