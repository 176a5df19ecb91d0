package lib.page.core.weather

/** A place found by the device's location. */
class LocationEvent(val latitude: Double, val longitude: Double)

/** The sample place shown while no location can be had. */
class SampleLocationEvent(val latitude: Double, val longitude: Double)

/** A place found from the IP address. */
class GeoIpLocationEvent(val latitude: Double, val longitude: Double)

/** Asks the screen to request location permission. */
class PermissionLocationEvent

/** The permission dialog's allow button: request location permission now. */
class CallPermissionLocationEvent
