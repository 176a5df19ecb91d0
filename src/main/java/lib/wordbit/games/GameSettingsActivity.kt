/*
 * Shows the game settings screen and routes one-off events from its view model to Android actions.
 * A custom factory builds the view model with a Google sign-in repository, a settings repository
 * and a category use case. onCreate binds the layout to the view model and collects its event flow
 * while the screen is started. Each event finishes the screen, shows the reset confirmation
 * dialog, starts Google sign-in, or shows a toast. Sign-in results return through the registered
 * launcher to the view model.
 */
package lib.wordbit.games

import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn
import lib.page.core.util.EventLogger
import lib.wordbit.LockScreenActivity2
import lib.wordbit.R
import lib.wordbit.databinding.ActivityGameSettingsBinding

class GameSettingsActivity : LockScreenActivity2() {
    private val viewModel: GameSettingsViewModel by viewModels { ViewModelFactory(this) }
    /**
     * Returns a view model only when the requested class is assignable from GameSettingsViewModel,
     * and throws for any other class.
     */
    private class ViewModelFactory(private val activity: GameSettingsActivity) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(GameSettingsViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return GameSettingsViewModel(
                    googleSignInRepository = GoogleSignInRepository(activity),
                    gameSettingRepository = GameSettingRepository(),
                    getCategoryUseCase = GetCategoryUseCase(activity),
                ) as T
            }
            throw IllegalArgumentException()
        }
    }
    private lateinit var binding: ActivityGameSettingsBinding

    /**
     * Registered as a property initializer so it exists before the activity is started. The result
     * data, which may be null, goes to the view model.
     */
    internal val googleSignInContract = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.onGoogleSignInComplete(it.data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGameSettingsBinding.inflate(layoutInflater).also {
            it.viewModel = viewModel
            // The lifecycle owner lets layout bindings observe view model data.
            it.lifecycleOwner = this
        }
        setContentView(binding.root)
        lifecycleScope.launch {
            // flowWithLifecycle pauses collection below the started state. flowOn moves only the
            // upstream work to Default, so collection still runs on the lifecycle scope.
            viewModel.eventFlow
                .flowWithLifecycle(lifecycle)
                .flowOn(Dispatchers.Default)
                .collect {
                    handleEvent(it)
                }
        }

        updateBannerBottom(
            binding.main,
            binding.fieldBanner.id,
            binding.fieldContent.id
        )
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disabling this callback before dispatching again lets the default back handling
                // run instead of calling back into this callback.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                EventLogger.sendEventLog("game_main_settings_back_pressed")
            }
        })
    }

    private suspend fun handleEvent(event: GameSettingsViewModel.Event) {
        when (event) {
            GameSettingsViewModel.Event.Finish -> finish()
            GameSettingsViewModel.Event.ShowResetConfirm -> {
                val dialog = GameSettingsResetConfirmDialogFragment.newInstance()
                dialog.show(supportFragmentManager, "GameSettingsResetConfirmDialog")
            }

            is GameSettingsViewModel.Event.LaunchGoogleSignIn -> {
                googleSignInContract.launch(event.intent)
            }

            is GameSettingsViewModel.Event.ShowToast -> {
                // Switching to Main keeps the Toast call on the UI thread.
                withContext(Dispatchers.Main) {
                    val resId = when (event.type) {
                        GameSettingsViewModel.Event.ShowToast.Type.Login -> R.string.game_time_attack_setting_login_success
                        GameSettingsViewModel.Event.ShowToast.Type.Logout -> R.string.game_time_attack_setting_logout_success
                    }
                    Toast.makeText(this@GameSettingsActivity, resId, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
