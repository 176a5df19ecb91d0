// Stand-in for the Coupang Ads SDK view-model factory (com.telvilia.ads.tools.AdsViewModelFactory).
package com.telvilia.ads.tools

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telvilia.ads.viewmodels.AdsRequest
import com.telvilia.ads.viewmodels.AdsViewModel

class AdsViewModelFactory(private val request: AdsRequest) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AdsViewModel(request) as T
}
