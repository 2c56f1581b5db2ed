package app.core

/**
 * Posted (sticky) to ask the home pages to load their native ads.
 */
class NativeAdEvent
