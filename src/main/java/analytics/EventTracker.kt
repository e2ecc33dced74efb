/*
 * Sends analytics events to the ThinkingData SDK, or queues them while ready is false. The three
 * JvmStatic helpers build a JSONObject of ad fields, with ad_type set to the AdType enum name, and
 * pass it to track. Track picks the SDK overload and then flushes.
 */
package analytics

import cn.thinkingdata.analytics.TDAnalytics
import com.dorlarex.wz.thinkevent.AdType
import kotlin.collections.ArrayDeque
import org.json.JSONObject

object EventTracker {
    // Events tracked before the SDK is ready are queued here
    val pendingEvents = ArrayDeque<Pair<String, JSONObject?>>()

    /**
     * While false, track only appends to pendingEvents and sends nothing.
     */
    var ready = false

    fun track(event: String, properties: JSONObject?) {
        if (!ready) {
            pendingEvents.addLast(event to properties)
            return
        }

        // Null properties, or properties with no keys, use the single-argument overload, so an
        // empty object is never sent.
        if (properties != null && properties.length() > 0) {
            TDAnalytics.track(event, properties)
        } else {
            TDAnalytics.track(event)
        }
        // Flush runs after every event that is sent; queued events skip both tracking and
        // flushing.
        TDAnalytics.flush()
    }

    @JvmStatic
    fun trackCacheFailure(codeId: String?, adType: AdType, errorMsg: String?, errorCode: Int) {
        val properties = JSONObject()
        // In Android's org.json, put with a null value removes the key. For example, a null codeId
        // with errorMsg "timeout" and errorCode 3 gives only ad_type, errorMsg and errorCode. Any
        // exception is printed, and the event is still tracked with the keys set before it.
        try {
            properties.put("codeId", codeId)
            properties.put("ad_type", adType.name)
            properties.put("errorMsg", errorMsg)
            properties.put("errorCode", errorCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        track("dx_ad_cached_fail", properties)
    }

    @JvmStatic
    fun trackAdEvent(event: String, codeId: String?, adType: AdType) {
        val properties = JSONObject()
        try {
            properties.put("codeId", codeId)
            properties.put("ad_type", adType.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        track(event, properties)
    }

    @JvmStatic
    fun trackAdDetail(
        event: String, codeId: String?, adType: AdType, ecpm: String?,
        network: String?, slotId: String?, requestId: String?, scene: String?
    ) {
        val properties = JSONObject()
        try {
            properties.put("codeId", codeId)
            properties.put("ad_type", adType.name)
            properties.put("ecpm", ecpm)
            properties.put("network", network)
            properties.put("slot_id", slotId)
            properties.put("request_id", requestId)
            properties.put("scene", scene)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        track(event, properties)
    }
}
