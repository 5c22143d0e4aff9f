package unnamed

/** EventBus event: the ads were switched on or off. */
class AdToggleEvent
