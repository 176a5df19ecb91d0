package lib.page.core.weather

/**
 * The IP-geolocation answer; status is "success" when lat and lon hold a place.
 */
data class IpApiModel(
    val status: String = "",
    val country: String? = null,
    val countryCode: String? = null,
    val city: String? = null,
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val timezone: String? = null
)
