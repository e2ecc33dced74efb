/*
 * Ad kinds used to tag ad events, as SplashAdManager does with splash when it requests an ad.
 */
package com.dorlarex.wz.thinkevent

/**
 * Ad kinds; value is the video type sent with eCPM reports.
 */
enum class AdType(@JvmField val value: Int) {
    splash(1),
    inter(2),
    nativeAd(3)
}
