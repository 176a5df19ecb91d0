// Stand-in for the Kakao AdFit SDK's internal common types (com.kakao.adfit.common): load results,
// ad payload callbacks, renderers and their registry, and view measuring.
package com.kakao.adfit.common

import android.content.Context
import android.util.Size
import com.kakao.adfit.banner.BannerAdView2

sealed interface AdResult

class AdSuccessResult<T>(val data: T) : AdResult

class AdFailureResult(val errorCode: Int, val message: String) : AdResult

/** Callbacks that run once: listeners added after [consume] are dropped. */
class OnceCallbacks {
    private val listeners = mutableListOf<() -> Unit>()
    var isConsumed = false
        private set

    fun addListener(listener: () -> Unit) {
        if (!isConsumed) listeners.add(listener)
    }

    fun consume() {
        if (isConsumed) return
        isConsumed = true
        listeners.forEach { it() }
        listeners.clear()
    }
}

class RendererHolder {
    private val renderers = mutableListOf<AdRenderer>()
    private var callback: AdRenderer.Callback? = null

    fun setCallback(callback: AdRenderer.Callback?) {
        this.callback = callback
    }

    fun add(renderer: AdRenderer) {
        renderers.add(renderer)
    }

    fun getRenderers(): List<AdRenderer> = renderers.toList()
}

class AdPayload {
    val impressionCallbacks = OnceCallbacks()
    val renderCallbacks = OnceCallbacks()
    val rendererHolder = RendererHolder()
}

interface AdRenderer {
    fun render()

    fun interface Callback {
        fun onRendered()
    }

    object AdRendererFactory {
        fun create(view: BannerAdView2, payload: AdPayload, delay: Long = 0L): AdRenderer =
            object : AdRenderer {
                override fun render() {
                    view.renderPayload(payload, delay)
                }
            }
    }
}

class AdRendererRegistry private constructor() {
    fun dispatch(renderers: List<AdRenderer>, callback: AdRenderer.Callback, tag: String?) {
        renderers.forEach { it.render() }
        callback.onRendered()
    }

    companion object {
        private val instance = AdRendererRegistry()
        fun forContext(context: Context): AdRendererRegistry = instance
    }
}

object ViewSizeHelper {
    fun measure(view: BannerAdView2): Size = view.getViewSize()
}
