// Stand-in for the Coupang Ads SDK request and view model (com.telvilia.ads.viewmodels): a load
// answers, on the main thread, with one placeholder product named after the network, or with no
// fill when CoupangAds.noFill is set.
package com.telvilia.ads.viewmodels

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvilia.ads.AdsException
import com.telvilia.ads.CoupangAds
import com.telvilia.ads.config.AdsCreativeSize
import com.telvilia.ads.config.AdsMode
import com.telvilia.ads.dto.AdsProduct
import com.telvilia.ads.dto.AdsProductPage
import com.telvilia.ads.dto.DTO

data class AdsRequest(
    val widgetId: String,
    val creativeSize: AdsCreativeSize,
    val mode: AdsMode,
    val placement: String?,
    val channel: String?,
    val subParam: String?
)

/** The result handed to Java callers of [AdsViewModel.observeJava]. */
class AdsResult(val data: DTO?, val error: Throwable?) {
    fun isSuccess(): Boolean = data != null
    override fun toString(): String = if (data != null) "AdsResult(success)" else "AdsResult(failure: ${error?.message})"
}

fun interface AdsResultCallback {
    fun onResult(result: AdsResult?)
}

class AdsViewModel(val request: AdsRequest) : ViewModel() {
    private val result = MutableLiveData<Result<DTO>>()
    val dataResult: LiveData<Result<DTO>> get() = result

    fun loadAdData() {
        Handler(Looper.getMainLooper()).post {
            result.value = if (CoupangAds.noFill) {
                Result.failure(AdsException("no fill"))
            } else {
                val product = AdsProduct("Coupang", 10000, 12500, null, null, 12, 4.5f)
                Result.success(DTO(request.widgetId, AdsProductPage(listOf(product))))
            }
        }
    }

    fun observeJava(owner: LifecycleOwner, callback: AdsResultCallback) {
        result.observe(owner) { callback.onResult(AdsResult(it.getOrNull(), it.exceptionOrNull())) }
    }
}
