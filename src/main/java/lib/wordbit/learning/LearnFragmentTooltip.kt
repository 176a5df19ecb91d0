/*
 * Turns changes to the TOOLTIP_SHOW_COUNT preference into a flow of counts, copying each into the
 * caller's IntRef, and shows the category badge while the count is below 3, hiding it from 3 up.
 * Collection runs only while the view lifecycle is at least STARTED.
 */
package lib.wordbit.learning

import android.content.SharedPreferences
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import lib.page.core.SharedPreferenceManager

/**
 * TOOLTIP_SHOW_COUNT 값의 변화를 관찰해 표시 횟수가 3 미만이면 카테고리 배지를 보여 준다.
 */
internal suspend fun LearnFragment.collectCategoryTooltip(ref: Ref.IntRef) {
    callbackFlow<Int> {
        val preferences = SharedPreferenceManager.getPrefs()
        val listener =
            SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
                if (key == "TOOLTIP_SHOW_COUNT") {
                    ref.element = sharedPreferences.getInt(key, 0)
                    trySend(sharedPreferences.getInt(key, 0))
                }
            }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // Emits the ref's existing count first, so the badge is set before any preference change.
        trySend(ref.element)
        // Unregisters on cancellation, so each lifecycle restart registers one fresh listener.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()
        .flowWithLifecycle(viewLifecycleOwner.lifecycle) // 생명주기에 따라 자동으로 수집 시작/중지
        .flowOn(Dispatchers.IO)
        .collectLatest { count ->
            binding.categoryBadge.visibility =
                if (count < 3) View.VISIBLE else View.GONE
        }
}
