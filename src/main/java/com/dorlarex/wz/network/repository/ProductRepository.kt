/*
 * Task, asset log, eCPM report, cloud config and debug mode calls, each wrapped as a flow that
 * sends its request when collected and emits one ApiResult.
 */
package com.dorlarex.wz.network.repository

import com.dorlarex.wz.network.ApiService
import com.dorlarex.wz.network.apiFlow
import javax.inject.Inject

class ProductRepository @Inject constructor(private val api: ApiService) {
    fun taskList(itemCode: String) = apiFlow { api.taskList(mapOf("itemCode" to itemCode)) }

    fun allTaskListFlow() = apiFlow { api.allTaskList() }

    fun productAssetLogFlow() = apiFlow { api.assetLog() }

    fun ecpmReportFlow(sdkName: String?, codeLoc: String?, ecpm: String?, videoType: Int) = apiFlow {
        // ecpm goes as a string, and a null sdkName, codeLoc or ecpm is left out of the body;
        // videoType takes an AdType value.
        api.ecpmReport(mapOf("sdkName" to sdkName, "codeLoc" to codeLoc, "ecpm" to ecpm, "videoType" to videoType))
    }

    fun cloudAttributeFlow(key: String) = apiFlow { api.cloudAttribute(mapOf("key" to key)) }

    fun debugModeReportFlow(id: String, type: String) = apiFlow { api.debugModeReport(mapOf("id" to id, "type" to type)) }
}
