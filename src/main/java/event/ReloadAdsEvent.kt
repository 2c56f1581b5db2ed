package event

/**
 * Posted (sticky) to ask the clap screen to load its native ad again.
 */
class ReloadAdsEvent
