/*
 * Shows a fixed-height, rounded MREC ad slot. While the ad loads, a shimmer is drawn; an
 * AndroidView hosts a MrecWaterfallContainer; and the slot shrinks and fades out once loading
 * fails. The container is made inside the AndroidView factory, which starts its load and keeps it
 * so the DisposableEffect can release it when the item leaves composition. The container's
 * callbacks write one remembered state, and that state drives both the shimmer and the visibility.
 */
package lib.page.core.briefing.mrec

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun MrecAdItem(modifier: Modifier = Modifier) {

    // ⭐ 광고 상태
    val state = remember { mutableStateOf(AdState.LOADING) }

    // ⭐ 컨테이너 보관 (Compose 라이프사이클 제어용)
    val containerState = remember { mutableStateOf<MrecWaterfallContainer?>(null) }

    // 컴포지션에서 빠질 때 컨테이너 해제
    DisposableEffect(Unit) {
        // Keyed on Unit, so this runs once per entry into composition; if the factory never ran,
        // the stored value is null and nothing is released.
        onDispose {
            containerState.value?.dispose()
        }
    }

    // Only FAILED hides the slot; LOADING and LOADED both stay visible, so the 250dp space is held
    // from the start.
    AnimatedVisibility(
        visible = state.value != AdState.FAILED,
        exit = shrinkVertically() + fadeOut()
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(250.dp)
                .clip(RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center
        ) {
            // 📌 1) Shimmer (로딩 중)
            if (state.value == AdState.LOADING) {
                // Drawn first in the Box, so the AndroidView stacks above it; it leaves as soon as
                // the state moves off LOADING.
                DefaultMrecShimmer()
            }

            // 📌 2) WaterFall Ad
            AndroidView(
                modifier = Modifier.fillMaxWidth(),
                factory = { ctx ->
                    MrecWaterfallContainer(ctx).also {
                        // Kept before load starts so onDispose can reach the container whatever
                        // state it later reports.
                        containerState.value = it
                        it.load(
                            onLoaded = {
                                state.value = AdState.LOADED
                            },
                            onFailed = {
                                state.value = AdState.FAILED
                            }
                        )
                    }
                }
            )
        }
    }
}
