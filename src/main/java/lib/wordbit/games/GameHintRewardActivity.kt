package lib.wordbit.games

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
import lib.page.core.util.EventLogger
import lib.wordbit.databinding.ActivityGameIntroBinding
import lib.wordbit.games.popup.makeActivityTranslucent

/**
 * The "watch an ad for a hint" popup of the word searches, opened when the hammer (point) or
 * thunder (line) hints run out. Extra HINT_GAME_TYPE is a GameType ordinal, HINT_TYPE a
 * GameHintEvent.Type ordinal; the answer goes back as a GameHintEvent.
 */
class GameHintRewardActivity : BaseActivity2() {

    enum class GameType { TimeAttack, Infinite }

    private lateinit var binding: ActivityGameIntroBinding
    private val viewModel: GameIntroViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        useLockScreen = false
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setTranslucent(true)
        } else {
            makeActivityTranslucent()
        }
        binding = ActivityGameIntroBinding.inflate(layoutInflater).apply {
            viewModel = this@GameHintRewardActivity.viewModel
            lifecycleOwner = this@GameHintRewardActivity
        }
        setContentView(binding.root)
        val gameType = GameType.entries.getOrElse(intent.getIntExtra("HINT_GAME_TYPE", 0)) { GameType.TimeAttack }
        EventLogger.sendEventLog(if (gameType == GameType.Infinite) "word_search_infinite_empty_popup" else "word_search_empty_popup")

        lifecycleScope.launch {
            viewModel.eventChannelFlow
                .flowWithLifecycle(lifecycle)
                .collect(HintRewardEventCollector(this@GameHintRewardActivity, intent.getIntExtra("HINT_TYPE", -1)))
        }
    }
}
