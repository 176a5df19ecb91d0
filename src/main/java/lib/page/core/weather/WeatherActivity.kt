/*
 * Hosts a weather screen that picks a location source, shows a weather fragment for it, and closes
 * through an optional native ad. On create, a granted location permission leads straight to the
 * GPS fragment. Otherwise a geo-IP request chooses geo-IP coordinates or falls back to sample
 * coordinates, and each path posts an EventBus event that the matching getLocationEvent overload
 * turns into an area name and a button layout. locationType records the active source, and
 * refreshWeather uses it to either ask for permission or request a new GPS fix. finish stores the
 * next delivery arrival time before returning a result.
 */
package lib.page.core.weather

import android.Manifest
import android.animation.Animator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication2
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.config.BoxConfig
import lib.page.core.databinding.ActivityWeatherBinding
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.Utils
import lib.page.core.util.onThrottleClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WeatherActivity: BaseActivity2() {

    /**
     * Location-source codes: TYPE_GEO_IP is 0, TYPE_SAMPLE is -1 and TYPE_GPS is 1; refreshWeather
     * treats 0 and -1 alike as the non-GPS case.
     */
    val TYPE_GEO_IP = 0

    lateinit var binding : ActivityWeatherBinding

    /**
     * fromBox comes from the from_box extra, and afterAd is computed from it in onCreate; together
     * they pick which ad key initView preloads and completeWithAd shows.
     */
    var fromBox = false
    var afterAd = false

    /**
     * Kept so that a CallPermissionLocationEvent can dismiss the dialog after it launches the
     * system prompt.
     */
    var permissionDialog : DialogLocationPermission? = null

    val PERMISSION_TAG = "LOCATION_PERMISSION_FRAGMENT"

    val WEATHER_TAG = "WEATHER_FRAGMENT"


    /**
     * Starts at -1, which equals TYPE_SAMPLE, so a refresh before any source is chosen takes the
     * permission-request branch.
     */
    var locationType = -1
    val TYPE_SAMPLE = -1
    val TYPE_GPS = 1


    /**
     * Chooses the closing path. afterAd shows the after-box ad key; a launch not from the box
     * shows the weather-complete ad; a box launch without afterAd finishes at once. On the ad
     * paths, finish runs only from afterWork. The keys match the ones preloaded in initView.
     */
    private fun completeWithAd()
    {
        if(afterAd)
        {
            showNativeAd(BoxConfig.getDeliveryAfterBoxKey(), afterWork = {

                finish()

            })
        }
        else
        {
            if(!fromBox)
            {
                showNativeAd("delivery_weather_complete", afterWork = {

                    finish()
                })
            }
            else
            {
                finish()
            }
        }
    }


    /**
     * Returns true, and also attaches the GPS weather fragment, only for a non-delivery launch
     * with fine or coarse permission granted; a delivery launch always yields false. onResume uses
     * it inside its refresh condition, so calling it has this side effect.
     */
    fun checkLocationPermission():Boolean
    {
        val intent = intent
        if(intent!= null)
        {
            if(!intent.getBooleanExtra("isDelivery", false))
            {
                val resultFine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                val resultCoarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)

                if(resultFine == PackageManager.PERMISSION_GRANTED || resultCoarse == PackageManager.PERMISSION_GRANTED)
                {
                    showCurrentWeather()

                    return true

                }
            }
        }

        return false
    }


    /**
     * Last coordinates received from any location event; they stay at -1.0 until one arrives.
     */
    var lon = -1.0
    var lat = -1.0

    /**
     * For a delivery launch, records when the next delivery is due: the date 24 hours from now is
     * joined with the saved HH:mm delivery time and parsed to epoch millis. For example, with a
     * saved time of 09:00, the parsed text is tomorrow's yyyy-MM-dd followed by 09:00. Every
     * launch returns RESULT_OK with delivery_done set to true.
     */
    override fun finish() {

        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        val format2 = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        val dayAfterTime = Calendar.getInstance()
        dayAfterTime.add(Calendar.HOUR_OF_DAY, 24)
        val time = dayAfterTime.time
        // time2 serves only as the fallback for time3. If neither preference is set, the parse
        // input ends in null, parse throws, and runCatching hands the exception to Crashlytics
        // instead of letting finish fail.
        val time2 = SharedPreferenceManager.getString("DEFAULT_WEATHER_TIME", null)

        val time3 = SharedPreferenceManager.getString(DialogWeatherSettingCore.WEATHER_DELIVERY_INTERVAL_TIME, time2)

        if(intent.getBooleanExtra("isDelivery", false))
        {
            runCatching {

                SharedPreferenceManager.putLong2(DialogWeatherSettingCore.WEATHER_DELIVERY_ARRIVE_TIME, format.parse(format2.format(time) + " " + time3).time)

            }.onFailure {  FirebaseCrashlytics.getInstance().recordException(it)  }

        }

        val intent = Intent()
        intent.putExtra("delivery_done", true)
        setResult(RESULT_OK, intent)

        super.finish()
    }


    /**
     * Reverse-geocodes up to 10 results and takes the first address with a non-empty thoroughfare.
     * It shows that address as the area name and saves it under CRR_ADDRESS so onResume can
     * restore it. From API 33 the listener overload delivers the list in a callback; below that,
     * the older overload returns the list directly. Both branches post the text update through
     * runOnUiThread.
     */
    fun getAddress(lat : Double, lon : Double)
    {
        try
        {
            val context = BaseApplication2.getAppContext2()
            val locale = LocationUtils.getLocale(context)

            val geocoder = Geocoder(context, locale)

            if(Build.VERSION.SDK_INT >= 33)
            {
                geocoder.getFromLocation(
                    lat,
                    lon,
                    10,
                    object: Geocoder.GeocodeListener {
                        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
                        override fun onGeocode(addressList: MutableList<Address>) {

                            if(addressList.size != 0)
                            {
                                for(addr in addressList)
                                {
                                    CLog.d("APP_WEATHER", "ADDR1 :: " + addr.getAddressLine(0))

                                    if(addr.thoroughfare != null && addr.thoroughfare.length > 0)
                                    {
                                        runOnUiThread {

                                            binding.areaName.setText(addr.thoroughfare)
                                        }

                                        SharedPreferenceManager.putString2("CRR_ADDRESS", addr.thoroughfare)

                                        break

                                    }
                                }
                            }
                        }
                    }
                )

                // Returning here keeps the synchronous branch from also running on API 33 and
                // above.
                return
            }
            else
            {
                val list = geocoder.getFromLocation(
                    lat,
                    lon,
                    10)

                if(list != null && list.size != 0)
                {
                    for(addr in list)
                    {

                        if(addr.thoroughfare != null && addr.thoroughfare.length > 0)
                        {
                            CLog.d("APP_WEATHER", "ADDR2 :: " + addr.thoroughfare)

                            runOnUiThread {

                                binding.areaName.setText(addr.thoroughfare)
                            }

                            SharedPreferenceManager.putString2("CRR_ADDRESS", addr.thoroughfare)

                            break
                        }
                    }
                }
            }
        }
        catch(e : Exception)
        {
            // address lookup failures are ignored
        }
    }

    var checkBoxRes = -1
    var themeColor = -1

    /**
     * Preference key that both completion buttons reset to 0.
     */
    var typeName = "weather_delivery_count"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_weather)

        // Seeds the temperature unit once, using -1 as the never-set marker; a value already
        // stored is left alone.
        if(SharedPreferenceManager.getInt("WEATHER_USER_SETTING_IS_CELSIUS", -1) == -1)
        {
            SharedPreferenceManager.putInt2("WEATHER_USER_SETTING_IS_CELSIUS", LocationUtils.getTempType())
        }

        val resultFine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        val resultCoarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)

        // With either permission, GPS mode starts immediately; without one, the geo-IP lookup
        // decides the location.
        if(resultFine == PackageManager.PERMISSION_GRANTED || resultCoarse == PackageManager.PERMISSION_GRANTED)
        {
            locationType = TYPE_GPS

            showCurrentWeather()
        }
        else
        {
            // 위치 권한 거부면 샘플로 날씨

            // geoIp 호출
            val weatherService = WeatherConnection.getConn().create(WeatherConnection.OpenWeatherService::class.java)
            val call = weatherService.getGeoIp()
            // Both callbacks post the location event before attaching the fragment. The event
            // handlers fill in the address and buttons, while the fragment loads weather for the
            // same coordinates.
            call.enqueue(object: Callback<IpApiModel> {
                // On a network failure, uses openAdConfig's sample coordinates when present,
                // otherwise the fixed coordinates. showCurrentWeather(lat, lon) marks the source
                // as TYPE_SAMPLE.
                override fun onFailure(call: Call<IpApiModel>, t: Throwable) {
                    val adConfig = openAdConfig

                    if(adConfig != null)
                    {
                        EventBus.getDefault().post(SampleLocationEvent(adConfig.weatherSampleLat, adConfig.weatherSampleLon))

                        showCurrentWeather(adConfig.weatherSampleLat, adConfig.weatherSampleLon)
                    }
                    else
                    {
                        EventBus.getDefault().post(SampleLocationEvent(21.280693, -157.834549))

                        showCurrentWeather(21.280693, -157.834549)
                    }
                }

                override fun onResponse(call: Call<IpApiModel>, response: Response<IpApiModel>) {
                    val result = response.body()
                    // Only a body whose status is success counts as a geo-IP fix. A missing body
                    // or any other status takes the same sample fallback as onFailure.
                    if(result != null && result.status == "success")
                    {
                        EventLogger.sendEventLog("weather_get_geoIp")

                        EventBus.getDefault().post(GeoIpLocationEvent(result.lat, result.lon))

                        showCurrentWeatherGeoIp(result.lat, result.lon)
                    }
                    else
                    {
                        val adConfig = openAdConfig

                        if(adConfig != null)
                        {
                            EventBus.getDefault().post(SampleLocationEvent(adConfig.weatherSampleLat, adConfig.weatherSampleLon))

                            showCurrentWeather(adConfig.weatherSampleLat, adConfig.weatherSampleLon)
                        }
                        else
                        {
                            EventBus.getDefault().post(SampleLocationEvent(21.280693, -157.834549))

                            showCurrentWeather(21.280693, -157.834549)
                        }
                    }
                }

            })
        }

        fromBox = intent.getBooleanExtra("from_box", false)

        // afterAd is true only for a box launch whose preload preference is stored as false; the
        // default of true keeps afterAd false when the key is absent.
        afterAd = if(fromBox)
        {
            !SharedPreferenceManager.getBoolean(BoxConfig.getBoxPreloadKey(), true)

        } else false

        // Runs after fromBox and afterAd are set, because initView picks the ad key to preload
        // from them.
        initView()

        val intent = intent
        if(intent != null)
        {
            if(!intent.getBooleanExtra("isDelivery", false))
            {
                CLog.d("APP_WEATHER", "ICON_CLICK")
                // A non-delivery launch requests a GPS fix right away; the result comes back as a
                // LocationEvent.
                LocationUtils.getLocation(this)
            }

            // -1 is the not-supplied marker for these int extras.
            if(intent.getIntExtra("bg_color", -1) != -1)
            {
                binding.fieldRoot.setBackgroundColor(intent.getIntExtra("bg_color", -1))
            }

            if(intent.getIntExtra("btn_bg_res", -1) != -1)
            {
                binding.btnPrayCheck.setBackgroundResource(intent.getIntExtra("btn_bg_res", -1))
            }

            // bottom gradient theme
            themeColor = intent.getIntExtra("theme_color", -1)
            checkBoxRes = intent.getIntExtra("checkbox_res", -1)
        }

        if(themeColor != -1)
        {
            val background = binding.bottomGradient.background
            if(background is GradientDrawable)
            {
                val color = "#323232"
                background.colors = intArrayOf(Color.argb(128, Color.red(Color.parseColor(color)), Color.green(Color.parseColor(color)), Color.blue(Color.parseColor(color))), Color.parseColor(color))
            }
        }

        // This callback is enabled and has an empty body, so it consumes system back presses and
        // the screen does not close through back.
        onBackPressedDispatcher.addCallback(
            this,
            object: OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                }
            }
        )


    }


    /**
     * On each resume, shows the restrict overlay when the overlay permission is missing and
     * restores the saved area name. If the screen is on, it also updates the guides and may
     * refresh the weather at most once per calendar day.
     */
    override fun onResume() {
        super.onResume()

        // for ad restrict mode
        if(!Utils.hasOverlay(this))
        {
            // 닫기 버튼 눌렀으면 한번더 권한 설정나오게 하는 예외문구
            if(SharedPreferenceManager.getBoolean("ONETIME_FREE_PASS", false))
            {
                // A stored pass lets exactly one resume skip the restrict overlay after the user
                // closed it. Clearing it here makes the overlay appear again on the following
                // resume.
                SharedPreferenceManager.putBoolean2("ONETIME_FREE_PASS", false)
            }
            else
            {
                EventLogger.sendEventLog("show_restrict")
                binding.fieldRestrictMode.root.visibility = View.VISIBLE

                // Tapping either the overlay or its close button leads to startPermissionRequest.
                // Only the close button sets the pass, so the overlay stays hidden when the user
                // returns from that request.
                binding.fieldRestrictMode.root.onThrottleClick {

                    EventLogger.sendEventLog("click_restrict")
                    startPermissionRequest(
                        WeatherActivity::class.java.name
                    )
                }

                binding.fieldRestrictMode.btnClose.onThrottleClick {

                    SharedPreferenceManager.putBoolean2("ONETIME_FREE_PASS", true)
                    EventLogger.sendEventLog("click_restrict_close")
                    binding.fieldRestrictMode.root.visibility = View.GONE

                    startPermissionRequest(
                        WeatherActivity::class.java.name
                    )
                }
            }
        }
        else
        {
            binding.fieldRestrictMode.root.visibility = View.GONE
        }

        // Shows the last geocoded address before any new lookup finishes.
        SharedPreferenceManager.getString("CRR_ADDRESS", null)?.let {
            binding.areaName.text = it
        }

        if(Utils.isScreenOn(this))
        {
            val resultFine = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            val resultCoarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)

            showGuide(resultFine == PackageManager.PERMISSION_GRANTED || resultCoarse == PackageManager.PERMISSION_GRANTED)

            CLog.d("APP_WEATHER", "onResume!!")
            val intent = intent
            if(intent != null)
            {
                // Short-circuit: for a delivery launch, checkLocationPermission is not called.
                // Otherwise it must return true, and that call also attaches the GPS fragment.
                if(intent.getBooleanExtra("isDelivery", false) || checkLocationPermission())
                {
                    // The date is kept as a yyyyMMdd string, so a missing stored value and a value
                    // from any other day are both treated as stale.
                    val TODAY = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
                    val LAST_DELIVERY = SharedPreferenceManager.getString("DELIVERY_WEATHER_DATE", null)

                    CLog.d("APP_WEATHER", "DILIVERY_TODAY :: ${TODAY} :: ${LAST_DELIVERY}")

                    if(resultFine == PackageManager.PERMISSION_GRANTED || resultCoarse == PackageManager.PERMISSION_GRANTED)
                    {
                        // refresh at most once a day
                        if(LAST_DELIVERY == null || LAST_DELIVERY != TODAY)
                        {
                            showCurrentWeather()

                            // The date is saved right after the refresh starts, so a location
                            // request that does not succeed is not retried until the next day.
                            SharedPreferenceManager.putString2("DELIVERY_WEATHER_DATE", TODAY)

                            LocationUtils.getLocation(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Preloads the same ad key that completeWithAd will show, fills in the delivery time, and
     * wires the buttons. It runs again after a permission grant, which preloads again and sets the
     * click handlers a second time.
     */
    fun initView()
    {
        if(afterAd)
        {
            preloadAd(BoxConfig.getDeliveryAfterBoxKey())
        }
        else
        {
            if(!fromBox)
            {
                preloadAd("delivery_weather_complete")
            }
        }

        // The delivery time shown falls back to DEFAULT_WEATHER_TIME, and then to 09:00.
        val defaultTime = SharedPreferenceManager.getString("DEFAULT_WEATHER_TIME", "09:00")

        binding.textWeatherDelivery.text = SharedPreferenceManager.getString(DialogWeatherSettingCore.WEATHER_DELIVERY_INTERVAL_TIME, defaultTime)

        // 샘플 날씨 확인
        binding.btnPraySkip.onThrottleClick {

            SharedPreferenceManager.putInt2(typeName, 0)
            EventLogger.sendEventLog("weather_sample_complete")

            completeWithAd()
        }

        // 실시간 날씨 확인
        binding.btnPrayCheck.onThrottleClick {

            SharedPreferenceManager.putInt2(typeName, 0)
            EventLogger.sendEventLog("weather_user_complete")

            completeWithAd()
        }

        // setting
        binding.btnWeatherDelivery.onThrottleClick {

            // The dialog reports a newly chosen time through the callback, which updates the
            // label. The theme and checkbox resource are passed only when a theme_color extra was
            // supplied.
            val dialog = DialogWeatherSettingCore(this)
            dialog.setOnTimeChangedToWeather {  result : String ->

                binding.textWeatherDelivery.text = result
            }

            if(themeColor != -1)
            {
                dialog.setThemeColor(themeColor)
                dialog.setCheckboxRes(checkBoxRes)
            }
            dialog.show()
        }

        // 주소 클릭
        binding.btnWeatherRefresh.onThrottleClick {

            EventLogger.sendEventLog("weather_press_addr")

            // 주소 누른것도 guide 삭제
            SharedPreferenceManager.putBoolean2("LOCATION_GUIDE_VISIBLE", false)
            binding.locationGuide1.visibility = View.GONE
            binding.locationGuidePointer.visibility = View.GONE

            // Tapping the address turns off the location guide for good and then refreshes
            // according to the current location source.
            refreshWeather()
        }

        updateBannerBottom(binding.fieldRoot, binding.adView.root.id, binding.fieldContent.id)
    }


    /**
     * On the first call ever, plays the refresh-guide animation and then shows the setting guide.
     * With repeatCount 4 the animation runs five times. 3000 ms later, a Timer posts
     * GuideHideEvent and, without permission, shows the location guide. Later calls go straight to
     * the location-guide decision. FIRST_LOCATION_RECV2 is cleared before the animation starts, so
     * an interrupted run is not repeated.
     */
    fun showGuide(hasPermission: Boolean)
    {
        // 로케이션 액션 관련 가이드
        if(SharedPreferenceManager.getBoolean("FIRST_LOCATION_RECV2", true))
        {
            SharedPreferenceManager.putBoolean2("FIRST_LOCATION_RECV2", false)
            binding.refreshGuideLayout.visibility = View.VISIBLE
            binding.refreshAnimation.repeatCount = 4
            binding.refreshAnimation.addAnimatorListener(object: Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) { }

                override fun onAnimationEnd(p0: Animator) {

                    binding.refreshGuideLayout.visibility = View.GONE
                    binding.settingGuide1.visibility = View.VISIBLE
                    binding.settingGuidePointer.visibility = View.VISIBLE

                    // TimerTask runs on the Timer's background thread, so the location guide is
                    // posted back with runOnUiThread. GuideHideEvent reaches getHideEvent on the
                    // main thread through EventBus. timer.cancel() ends the Timer thread after its
                    // single run.
                    val timer = Timer()
                    timer.schedule(object: TimerTask(){
                        override fun run() {
                            timer.cancel()

                            EventBus.getDefault().post(CurrentWeatherFragment.GuideHideEvent())

                            if(!hasPermission)
                            {
                                runOnUiThread {
                                    showLocationGuide(hasPermission)
                                }
                            }
                            else
                            {
                                SharedPreferenceManager.putBoolean2("LOCATION_GUIDE_VISIBLE", false)
                            }

                        }
                    }, 3000L)
                }

                // Same steps as onAnimationEnd, reached when the user taps the guide to cancel the
                // animation.
                override fun onAnimationCancel(p0: Animator) {
                    binding.refreshGuideLayout.visibility = View.GONE
                    binding.settingGuide1.visibility = View.VISIBLE
                    binding.settingGuidePointer.visibility = View.VISIBLE

                    val timer = Timer()
                    timer.schedule(object: TimerTask(){
                        override fun run() {
                            timer.cancel()

                            EventBus.getDefault().post(CurrentWeatherFragment.GuideHideEvent())

                            if(!hasPermission)
                            {
                                runOnUiThread {
                                    showLocationGuide(hasPermission)
                                }
                            }
                            else
                            {
                                SharedPreferenceManager.putBoolean2("LOCATION_GUIDE_VISIBLE", false)
                            }

                        }
                    }, 3000L)
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })

            // Tapping the guide layout cancels the animation, which leads into onAnimationCancel.
            binding.refreshGuideLayout.onThrottleClick {
                binding.refreshAnimation.cancelAnimation()
            }

            binding.refreshAnimation.playAnimation()
        }
        else
        {
            if(!hasPermission)
            {
                showLocationGuide(hasPermission)
            }
            else
            {
                // With permission granted, the location-guide flag is cleared so the guide is not
                // shown again.
                SharedPreferenceManager.putBoolean2("LOCATION_GUIDE_VISIBLE", false)
            }
        }
    }


    /**
     * Shows the location guide only within 10 days of the first time it was considered.
     * LOCATION_DENIED stores that start time once, and the window is 1000*60*60*24*10 =
     * 864,000,000 ms. After the window, the flag is cleared and nothing is shown. Because of the
     * || !hasPermission term, a missing permission always passes the first check.
     */
    fun showLocationGuide(hasPermission: Boolean)
    {

        if(SharedPreferenceManager.getBoolean("LOCATION_GUIDE_VISIBLE", true) || !hasPermission) // 로케이션 설정 까라고 메시지 보여주는거
        {
            var locationDenied = SharedPreferenceManager.getLong("LOCATION_DENIED", -1L)

            if(locationDenied == -1L)
            {
                locationDenied = System.currentTimeMillis()
                SharedPreferenceManager.putLong2("LOCATION_DENIED", locationDenied)
            }

            if(System.currentTimeMillis() - locationDenied < (1000L * 60 * 60 * 24 * 10)) // 10일
            {
                SharedPreferenceManager.putBoolean2("LOCATION_GUIDE_VISIBLE", true)

                binding.locationGuide1.visibility = View.VISIBLE
                binding.locationGuidePointer.visibility = View.VISIBLE
            }
            else
            {
                // 10일 지났으므로 초기화
                SharedPreferenceManager.putBoolean2("LOCATION_GUIDE_VISIBLE", false)
            }
        }
    }




    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as the Activity Result API requires. A fine or a coarse grant attaches
     * the GPS fragment, requests a fix, logs the grant and reruns initView.
     */
    private val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()
    ) { isGranted ->
        // 1. 사용자가 FINE 권한을 명시적으로 허용한 경우
        if (isGranted.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
        ) {
            showCurrentWeather()

            LocationUtils.getLocation(this)

            EventLogger.sendEventLog("granted_permission_location")

            initView()
        }
        // 2. 사용자가 COARSE 권한을 명시적으로 허용한 경우
        else if(isGranted.getOrDefault(
                Manifest.permission.ACCESS_COARSE_LOCATION, false)
        ) {

            showCurrentWeather()

            LocationUtils.getLocation(this)

            EventLogger.sendEventLog("granted_permission_location")

            initView()
        }
        else {
            // 3. 아무런 권한도 허용되지 않은 경우
            var denied = SharedPreferenceManager.getInt("DENIED_LOCATION_PERMISSION", 0)

            if(denied < 2)
            {
                SharedPreferenceManager.putInt2("DENIED_LOCATION_PERMISSION", ++denied)

                Toast.makeText(this, getString(R.string.new_weather_permision), Toast.LENGTH_SHORT).show()

                EventLogger.sendEventLog("denied_permission_location")
            }
            else
            {
                CLog.d("APP_WEATHER", "PERMISSION 거절했음")

                // Opens this app's details page. NO_HISTORY and EXCLUDE_FROM_RECENTS keep that
                // page out of the back stack and the recents list after the user leaves it.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", BaseApplication2.getAppContext2().packageName, null)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                startActivity(intent)
            }
        }
    }

    /**
     * Non-GPS sources (sample or geo-IP) ask for permission by posting PermissionLocationEvent,
     * which showLocationPermission in this class handles. In GPS mode, getInterstitialAd requests
     * a new fix.
     */
    fun refreshWeather()
    {
        CLog.d("APP_WEATHER", "REFRESH_CLICK!! :: ${locationType}")

        when(locationType)
        {
            TYPE_SAMPLE, TYPE_GEO_IP->{

                EventLogger.sendEventLog("weather_press_permission_refresh")

                EventBus.getDefault().post(PermissionLocationEvent())
            }
            else -> {
                EventLogger.sendEventLog("weather_refresh_gps")
                getInterstitialAd()
            }
        }
    }

    /**
     * Attaches the GPS weather fragment unless some fragment already holds WEATHER_TAG. Repeated
     * calls from onCreate, onResume and permission grants therefore add at most one, and a sample
     * or geo-IP fragment already in place is kept. commitAllowingStateLoss lets the transaction
     * run even after the activity's state has been saved, for example from a late callback.
     */
    fun showCurrentWeather()
    {
        if(supportFragmentManager.findFragmentByTag(WEATHER_TAG) == null)
        {
            val fragment = CurrentWeatherFragment.newInstance()

            supportFragmentManager.beginTransaction().replace(R.id.container_weather, fragment, WEATHER_TAG).commitAllowingStateLoss()
        }
    }




    /**
     * Requests a location fix through LocationUtils; the result arrives as a LocationEvent handled
     * by getLocationEvent.
     */
    fun getInterstitialAd()
    {
        LocationUtils.getLocation(this)
    }




    /**
     * A GPS fix switches the source to TYPE_GPS, geocodes the area name, and shows only the check
     * button among the three bottom buttons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getLocationEvent(event: LocationEvent)
    {
        locationType = TYPE_GPS

        lon = event.longitude
        lat = event.latitude

        getAddress(lat, lon)

        if(intent.getBooleanExtra("isDelivery", false))
        {
            EventLogger.sendEventLog("weather_user_location_delivery")
        }
        else
        {
            EventLogger.sendEventLog("weather_user_location_icon")
        }

        binding.btnPraySkip.visibility = View.GONE
        binding.btnPrayCheck.visibility = View.VISIBLE
        binding.btnPermissionCheck.visibility = View.GONE
    }


    /**
     * Sets TYPE_SAMPLE even when a fragment already exists and none is added.
     */
    fun showCurrentWeather(lat: Double, lon: Double)
    {
        locationType = TYPE_SAMPLE

        if(supportFragmentManager.findFragmentByTag(WEATHER_TAG) == null)
        {
            val fragment = CurrentWeatherFragment.newInstanceSample(lat, lon)

            supportFragmentManager.beginTransaction().replace(R.id.container_weather, fragment, WEATHER_TAG).commitAllowingStateLoss()
        }
    }


    /**
     * Sets TYPE_GEO_IP even when a fragment already exists. The geo-IP event handler runs
     * separately and does not set locationType itself.
     */
    fun showCurrentWeatherGeoIp(lat : Double, lon : Double)
    {
        locationType = TYPE_GEO_IP

        if(supportFragmentManager.findFragmentByTag(WEATHER_TAG) == null)
        {
            val fragment = CurrentWeatherFragment.newInstanceGeoIp(lat, lon)

            supportFragmentManager.beginTransaction().replace(R.id.container_weather, fragment, WEATHER_TAG).commitAllowingStateLoss()
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLocationPermission(event: PermissionLocationEvent)
    {
        // This is the counter that the permission launcher increments on each denial.
        val denied = SharedPreferenceManager.getInt("DENIED_LOCATION_PERMISSION", 0)

        // With fewer than two counted denials the system prompt is launched directly; after that
        // the explanatory dialog is shown first. Below API 23 no prompt is launched.
        if(denied < 2)
        {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                locationPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
        }
        else
        {
            showPermissionDialog()
        }
    }

    /**
     * The dialog's allow button launches the same permission request. If no activity can handle
     * it, the manage-applications settings screen opens instead. The instance is kept in
     * permissionDialog so that a later CallPermissionLocationEvent can dismiss it.
     */
    fun showPermissionDialog()
    {
        permissionDialog = DialogLocationPermission(this)

        permissionDialog!!.setOnClickAllowBtn { _ ->

            try {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    locationPermissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                }

            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()

                startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS
                    )
                )
            }
        }

        permissionDialog?.show()
    }


    /**
     * Launches the prompt without checking the denial count, then dismisses the explanatory dialog
     * if one exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLocationPermission(event: CallPermissionLocationEvent)
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }

        permissionDialog?.dismiss()
    }


    /**
     * A sample location shows the skip and permission buttons instead of the check button. It
     * wires the permission button to post PermissionLocationEvent, the same event that
     * refreshWeather posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getLocationEvent(event: SampleLocationEvent)
    {
        lon = event.longitude
        lat = event.latitude

        getAddress(lat, lon)

        if(intent.getBooleanExtra("isDelivery", false))
        {
            EventLogger.sendEventLog("weather_sample_location_delivery")
        }
        else
        {
            EventLogger.sendEventLog("weather_sample_location_icon")
        }

        binding.btnPraySkip.visibility = View.VISIBLE
        binding.btnPrayCheck.visibility = View.GONE
        binding.btnPermissionCheck.visibility = View.VISIBLE

        binding.btnPermissionCheck.onThrottleClick {

            EventLogger.sendEventLog("weather_press_sample_bottom_btn")

            EventBus.getDefault().post(PermissionLocationEvent())
        }
    }



    /**
     * A geo-IP location uses the GPS button layout but logs the sample event names.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getLocationEvent(event: GeoIpLocationEvent)
    {
        lon = event.longitude
        lat = event.latitude

        getAddress(lat, lon)

        if(intent.getBooleanExtra("isDelivery", false))
        {
            EventLogger.sendEventLog("weather_sample_location_delivery")
        }
        else
        {
            EventLogger.sendEventLog("weather_sample_location_icon")
        }

        binding.btnPraySkip.visibility = View.GONE
        binding.btnPrayCheck.visibility = View.VISIBLE
        binding.btnPermissionCheck.visibility = View.GONE
    }


    /**
     * Receives the event posted from showGuide's Timer and hides the setting guide.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getHideEvent(event: CurrentWeatherFragment.GuideHideEvent)
    {
        CLog.d("APP_WEATHER", "HIDE_GUIDE")

        binding.settingGuide1.visibility = View.GONE
        binding.settingGuidePointer.visibility = View.GONE
    }


}
