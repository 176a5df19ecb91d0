package lib.wordbit.games.waddle

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * extrasProducer 가 있고 값을 주면 그대로 쓰고, 아니면
 * activity 의 default extras 로 fallback.
 */
internal class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    /**
     * A producer that returns null also falls back to the activity defaults.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
