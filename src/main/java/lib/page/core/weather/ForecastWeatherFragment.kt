/*
 * Shows a weather forecast screen with yesterday's minimum and maximum temperature and a native ad
 * slot. onCreateView inflates the data-bound layout, loads the ad configuration from Firebase
 * Remote Config and reads the coordinates from the arguments. onViewCreated then sets up the ad
 * and starts getForecast, which fills the yesterday row once the fragment is started. The fragment
 * registers itself on the default EventBus in onStart and unregisters in onDestroy. DailyAdapter
 * and HourlyAdapter render forecast rows, formatting each timestamp with an optional timezone
 * offset.
 */
package lib.page.core.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import java.util.ArrayList
import lib.page.core.BaseApplication2
import lib.page.core.BaseFragment
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.nativead.rect.NativeAdmobView
import lib.page.core.databinding.FragmentForecastBinding
import lib.page.core.databinding.ItemWeatherDailyBinding
import lib.page.core.databinding.ItemWeatherHourlyBinding
import lib.page.core.util.CLog
import lib.page.core.util.FirebaseOpenAdConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ForecastWeatherFragment : BaseFragment() {

    lateinit var binding: FragmentForecastBinding
    var lat = 0.0
    var lon = 0.0

    var openAdConfig: FirebaseOpenAdConfig? = null

    /**
     * Runs once the lifecycle reaches STARTED, after onCreateView has set binding. The stored
     * value is split on ":" with field 2 as the maximum and field 3 as the minimum, so "a:b:30:18"
     * shows max 30 and min 18. A value with fewer than four fields would throw on indexing. A
     * missing value hides the yesterday layout. The coordinates are only logged here.
     */
    fun getForecast(lat: Double, lon: Double) {

        lifecycleScope.launchWhenStarted {
            CLog.d("startJob")

            val weather = SharedPreferenceManager.getString("YESTERDAY_WEATHER",null)
            weather?.let {
                val weatherSplit = weather.split(":")
                binding.minTempField.text = weatherSplit[3]
                binding.maxTempField.text = weatherSplit[2]
            }
            if(weather == null){
                binding.yesterdayLayout.visibility = View.GONE
            }

            try {
                CLog.d("WEATHER_LOG", "LAT :: $lat, LON :: $lon")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Derives the Remote Config key from the last package segment, so "com.example.weather" reads
     * "weather_open_ad". Gson parses the JSON into openAdConfig. A missing key yields an empty
     * string, and Gson returns null for that. This must run before initView, which reads
     * openAdConfig.
     */
    fun initAd(){
        // Get Remote Config instance.
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        var packageName = BaseApplication2.getAppContext2().packageName

        val packageList = packageName.split(".")
        val app = packageList[(packageList.size-1)]
        // The result is not used; the key below takes the last package segment as is.
        app.replace("2","")

        var  openAdConfigure= mFirebaseRemoteConfig.getString("${app}_open_ad")
        CLog.d("AD_LOG", "openAdConfigure    ${openAdConfigure.length}")

        var gson = Gson()
        openAdConfig = gson.fromJson(openAdConfigure, FirebaseOpenAdConfig::class.java)

    }
    fun initView() {
        binding.hourlyForecastList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // The ad is requested only when the config's keyset has a "delivery_weather_mid" entry,
        // and that value is passed to loadAd. The load callbacks then show the view or hide it. A
        // null config or a missing entry hides the ad view at once.
        openAdConfig?.let {
            var ad = openAdConfig
            var interstitionNativeAd = ad?.interstitionNativeAd
            var keySet = interstitionNativeAd?.keyset
            var ratio = keySet?.get("delivery_weather_mid")

            if(ratio != null){
                binding.rectNativeAdView.loadAd("delivery_weather_mid",ratio, object :NativeAdmobView.AdListener{
                    override fun onFail() {
                        binding.rectNativeAdView.visibility = View.GONE
                    }

                    override fun onLoaded() {
                        binding.rectNativeAdView.visibility = View.VISIBLE
                    }

                })
            }else{
                binding.rectNativeAdView.visibility = View.GONE
            }
        }?:kotlin.run {
            binding.rectNativeAdView.visibility = View.GONE
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with no parent and no attachment, because the fragment manager attaches the
        // returned root view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_forecast,
            null,
            false
        ) as FragmentForecastBinding
        // Called here so openAdConfig is set before onViewCreated calls initView.
        initAd()


        if (arguments != null) {
            // getDouble returns 0.0 for a missing key, so coordinates left out of the bundle read
            // as 0.0.
            lat = arguments?.getDouble("lat") ?: 0.0
            lon = arguments?.getDouble("lon") ?: 0.0
        }
        return binding.root
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStart() {
        // The isRegistered check stops a second register call when onStart runs again, since
        // EventBus throws on a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        getForecast(lat, lon)
    }

    @Subscribe
    fun getLocationEvent(event: LocationEvent) {

    }


    /**
     * Each row shows a date, weekday, icon, max and min temperature and precipitation chance for
     * one day in list.
     */
    class DailyAdapter(
        val list: ArrayList<DailyForecastModel.WeatherModel>,
        private val timezoneOffsetSec: Int? = null
    ) :
        RecyclerView.Adapter<DailyAdapter.ViewHolder>() {
        override fun getItemCount(): Int {
            return list.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding: ItemWeatherDailyBinding = ItemWeatherDailyBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_weather_daily, parent,
                    false
                )
            )

            return ViewHolder(binding)

        }

        /**
         * convertDate returns a ":"-separated string: field 0 is shown as the date and field 1
         * picks the weekday label and colour. Row 0 is always labelled as today. The icon resource
         * name is "w" plus the icon code, so "01d" looks up "w01d". Temperatures are truncated
         * toward zero, so 12.8 shows "12°". pop is a fraction scaled to percent, so 0.37 shows
         * "37%".
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list.get(position)
            val split =
                LocationUtils.convertDate(item.dt, timezoneOffsetSec).split(":")
            holder.binding.dateField.text = split[0]
            if (position.equals(0)) {
                holder.binding.dayField.setText(R.string.w_today)
            } else {
                holder.binding.dayField.text = LocationUtils.convertDayOfWeek(split[1])
            }
            holder.binding.dayField.setTextColor(LocationUtils.convertDayOfWeekColor(split[1]))
            holder.binding.dateField.setTextColor(LocationUtils.convertDayOfWeekColor(split[1]))
            holder.binding.iconField.setImageResource(
                WeatherConnection.getDrawableResourceByName(
                    "w${item.weather[0].icon}"
                )
            )
            holder.binding.maxTempField.text = item.temp.max.toInt().toString() + "°"
            holder.binding.minTempField.text = item.temp.min.toInt().toString() + "°"
            holder.binding.popField.text = (item.pop * 100).toInt().toString() + "%"
        }

        class ViewHolder(item: ItemWeatherDailyBinding) : RecyclerView.ViewHolder(item.root) {
            val binding: ItemWeatherDailyBinding = item
        }
    }

    /**
     * Each row shows the time, icon, temperature and precipitation chance for one hourly entry in
     * list.
     */
    class HourlyAdapter(
        val list: ArrayList<HourlyForecastModel.WeatherModel>,
        private val timezoneOffsetSec: Int? = null
    ) :
        RecyclerView.Adapter<HourlyAdapter.ViewHolder>() {
        override fun getItemCount(): Int {
            return list.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding: ItemWeatherHourlyBinding = ItemWeatherHourlyBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_weather_hourly, parent,
                    false
                )
            )

            return ViewHolder(binding)

        }

        /**
         * Formatting matches DailyAdapter: temperatures are truncated, so 21.6 shows "21°", and
         * pop 0.5 shows "50%".
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list.get(position)
            holder.binding.dateField.text =
                LocationUtils.convertTime(item.dt, timezoneOffsetSec)
            holder.binding.iconField.setImageResource(
                WeatherConnection.getDrawableResourceByName(
                    "w${item.weather[0].icon}"
                )
            )
            holder.binding.tempField.text = item.main.temp.toInt().toString() + "°"
            holder.binding.popField.text = (item.pop * 100).toInt().toString() + "%"
        }

        class ViewHolder(item: ItemWeatherHourlyBinding) : RecyclerView.ViewHolder(item.root) {
            val binding: ItemWeatherHourlyBinding = item
        }
    }

    public companion object {

        /**
         * Values are stored under named keys, so onCreateView reads them correctly even though
         * this signature takes lon before lat.
         */
        fun newInstance(lon: Double, lat: Double): ForecastWeatherFragment {
            val fragment = ForecastWeatherFragment()
            val bundle = Bundle()
            bundle.putDouble("lon", lon)
            bundle.putDouble("lat", lat)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * With no arguments, lat and lon keep their initial 0.0.
         */
        fun newInstance(): ForecastWeatherFragment {
            val fragment = ForecastWeatherFragment()
            return fragment
        }
    }
}
