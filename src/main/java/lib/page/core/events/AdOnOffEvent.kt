package lib.page.core.events

/** Ads were switched on or off. */
class AdOnOffEvent
