/*
 * Lazily creates one AppStore, thread-safely by lazy's default mode, and exposes an event LiveData
 * of FeatureFlag.
 */
package store

import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

class AppStore {
    companion object {
        val lazyInstance = lazy {
            AppStore()
        }

        fun getInstance(): AppStore = lazyInstance.value
    }

    val events = EventLiveData<FeatureFlag>()
}
