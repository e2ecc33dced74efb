// Stand-in for JetpackMvvm's EventLiveData: a plain MutableLiveData.
package me.hgj.jetpackmvvm.callback.livedata.event;

import androidx.lifecycle.MutableLiveData;

/**
 * Replays the last value, unlike the library.
 */
public class EventLiveData<T> extends MutableLiveData<T> {
}
