/*
 * Builds a new AdsViewModelFactory from request on every call; request must be set first.
 */
package com.telvilia.ads.tools

import com.telvilia.ads.viewmodels.AdsRequest

internal class AdsViewModelFactoryPromise1: () -> AdsViewModelFactory {

    lateinit var request: AdsRequest

    override fun invoke(): AdsViewModelFactory {
        return AdsViewModelFactory(request)
    }
}
