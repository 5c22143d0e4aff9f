package unnamed

/** EventBus event about the ads' state. */
class AdInfoEvent
