/*
 * The type argument decides where the place comes from. A GPS instance waits for a sticky
 * LocationEvent, while sample and GeoIP instances request weather at once in onViewCreated from
 * their stored coordinates. requestWeather reads the unit and API key from preferences, calls
 * OpenWeatherService through Retrofit, and posts the result to root so that show fills the views.
 * The fragment is registered with EventBus only between onStart and onStop; sticky delivery hands
 * it a location posted before it registered.
 */
package lib.page.core.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import lib.page.core.BaseFragment
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The weather screen's current weather. A sample or GeoIP place comes in its arguments; the device's
 * place arrives later as a LocationEvent. Temperatures follow WEATHER_USER_SETTING_IS_CELSIUS.
 */
class CurrentWeatherFragment : BaseFragment() {

    /** Posted when the weather screen's setting guide should hide. */
    class GuideHideEvent

    /**
     * Created once per fragment instance, when the fragment is constructed.
     */
    private val service = WeatherConnection.getConn().create(WeatherConnection.OpenWeatherService::class.java)

    /**
     * Kept so the asynchronous callback and show can reach the views; it is null until
     * onCreateView runs.
     */
    private var root: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.fragment_current_weather, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment with no arguments, as newInstance makes it, counts as GPS.
        val type = arguments?.getInt(ARG_TYPE, TYPE_GPS) ?: TYPE_GPS
        // A sample place offers the permission request; the device's or the GeoIP place does not.
        view.findViewById<View>(R.id.btn_weather_permission).apply {
            visibility = if (type == TYPE_SAMPLE) View.VISIBLE else View.GONE
            // The screen hears this event and makes the actual permission request.
            setOnClickListener { EventBus.getDefault().post(PermissionLocationEvent()) }
        }
        // Only sample and GeoIP instances reach requireArguments, and of always sets both
        // coordinates for them.
        if (type != TYPE_GPS) {
            requestWeather(requireArguments().getDouble(ARG_LAT), requireArguments().getDouble(ARG_LON))
        }
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check stops a second register of the same subscriber, which EventBus
        // refuses.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    // sticky: the screen asks for the place in its onCreate, before this fragment registers in onStart
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun getLocationEvent(event: LocationEvent) {
        // A real place has arrived, so the permission button is hidden; view is null once the view
        // is destroyed.
        view?.findViewById<View>(R.id.btn_weather_permission)?.visibility = View.GONE
        requestWeather(event.latitude, event.longitude)
    }

    fun requestWeather(lat: Double, lon: Double) {
        // A stored value of 1 means Celsius. If the stored value is 0, the call uses "imperial"
        // and the labels use °F. LocationUtils.getTempType supplies the value when nothing is
        // stored.
        val celsius = SharedPreferenceManager.getInt("WEATHER_USER_SETTING_IS_CELSIUS", LocationUtils.getTempType()) == 1
        val storedKey = SharedPreferenceManager.getString("KEY_OPEN_WEATHER_MAP", WeatherConnection.W_API_KEY)
        // A stored empty key falls back to the built-in key.
        val key = if (storedKey.isNullOrEmpty()) WeatherConnection.W_API_KEY else storedKey
        service.getCurrentWeather(WeatherConnection.getLanguage(), key, lat, lon, if (celsius) "metric" else "imperial")
            .enqueue(object : Callback<WeatherModel?> {
                override fun onResponse(call: Call<WeatherModel?>, response: Response<WeatherModel?>) {
                    // Retrofit may answer on its network thread: the views are set on the main thread.
                    response.body()?.let { model -> root?.post { show(model, if (celsius) "°C" else "°F") } }
                }

                // A failure is only logged, so the views keep what they showed before.
                override fun onFailure(call: Call<WeatherModel?>, t: Throwable) {
                    EventLogger.sendEventLog("weather_request_fail")
                }
            })
    }

    private fun show(model: WeatherModel, unit: String) {
        // Returns without drawing if the root view is gone.
        val view = root ?: return
        // toInt truncates, so 21.7 in metric shows as "21°C".
        view.findViewById<TextView>(R.id.text_weather_temp).text = "${model.main.temp.toInt()}$unit"
        view.findViewById<TextView>(R.id.text_weather_min_max).text =
            "${model.main.tempMax.toInt()}° / ${model.main.tempMin.toInt()}°"
        view.findViewById<TextView>(R.id.text_weather_humidity).text = getString(R.string.weather_humidity, model.main.humidity)
        // The wind label is m/s when the unit is °C and mph otherwise, matching the metric or
        // imperial request.
        view.findViewById<TextView>(R.id.text_weather_wind).text = getString(R.string.weather_wind, model.wind?.speed ?: 0.0, if (unit == "°C") "m/s" else "mph")
        // Only the first weather entry is shown; with an empty list the description and icon stay
        // as they were.
        model.weather.getOrNull(0)?.let { weather ->
            view.findViewById<TextView>(R.id.text_weather_desc).text = weather.description
            // The icon drawable is looked up by "w" plus the icon code from the response.
            view.findViewById<ImageView>(R.id.icon_weather).setImageResource(WeatherConnection.getDrawableResourceByName("w${weather.icon}"))
        }
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_LAT = "lat"
        private const val ARG_LON = "lon"
        /**
         * TYPE_GPS waits for a LocationEvent, while TYPE_SAMPLE and TYPE_GEO_IP carry their
         * coordinates in the arguments.
         */
        private const val TYPE_GPS = 1
        private const val TYPE_SAMPLE = -1
        private const val TYPE_GEO_IP = 0

        /** Waits for the device's place. */
        fun newInstance(): CurrentWeatherFragment = CurrentWeatherFragment()

        /**
         * A sample place also shows the permission button.
         */
        fun newInstanceSample(lat: Double, lon: Double): CurrentWeatherFragment = of(TYPE_SAMPLE, lat, lon)

        fun newInstanceGeoIp(lat: Double, lon: Double): CurrentWeatherFragment = of(TYPE_GEO_IP, lat, lon)

        private fun of(type: Int, lat: Double, lon: Double) = CurrentWeatherFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_TYPE, type)
                putDouble(ARG_LAT, lat)
                putDouble(ARG_LON, lon)
            }
        }
    }
}
