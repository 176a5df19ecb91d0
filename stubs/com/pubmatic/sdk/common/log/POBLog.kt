// Stands in for the OpenWrap SDK logger, written from POBAppOpenAd: messages (with String.format
// arguments) go to the Android log.
package com.pubmatic.sdk.common.log

import android.util.Log

object POBLog {
    private fun text(msg: String, args: Array<out Any?>) = if (args.isEmpty()) msg else String.format(msg, *args)

    @JvmStatic fun error(tag: String, msg: String, vararg args: Any?) { Log.e(tag, text(msg, args)) }
    @JvmStatic fun warn(tag: String, msg: String, vararg args: Any?) { Log.w(tag, text(msg, args)) }
    @JvmStatic fun info(tag: String, msg: String, vararg args: Any?) { Log.i(tag, text(msg, args)) }
    @JvmStatic fun debug(tag: String, msg: String, vararg args: Any?) { Log.d(tag, text(msg, args)) }
    @JvmStatic fun verbose(tag: String, msg: String, vararg args: Any?) { Log.v(tag, text(msg, args)) }
}
