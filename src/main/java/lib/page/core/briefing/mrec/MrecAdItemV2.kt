/*
 * Builds and remembers one MrecAdController with no remember key, so its Compose state survives
 * recomposition. The effects tie loading and disposal to how long the calling composable stays in
 * composition.
 */
package lib.page.core.briefing.mrec

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

// 컨트롤러를 만들고, 진입 시 로드하고 해제 시 정리한다
@Composable
fun rememberMrecAdController(): MrecAdController {
    val context = LocalContext.current
    // Context is read only on first composition; a later LocalContext change does not rebuild the
    // controller.
    val controller = remember { MrecAdController(MrecWaterfallContainerV2(context)) }

    LaunchedEffect(controller) {
        controller.load()
    }

    DisposableEffect(controller) {
        onDispose { controller.dispose() }
    }

    return controller
}
