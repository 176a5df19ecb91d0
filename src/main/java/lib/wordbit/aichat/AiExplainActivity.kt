/*
 * Hosts the same container screens as AiChatActivity but reads only the "item" extra, with no
 * category, examples or ad preload. Started without an item, it opens on the question history
 * list. showHistory pushes the history screen inside this activity instead of starting another
 * one. Screens stack through addFragment, and closeFragment pops them or ends the activity once
 * one entry is left.
 */
package lib.wordbit.aichat

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import lib.wordbit.LockScreenActivity2
import lib.wordbit.aichat.data.model.QuestionUserContent
import lib.wordbit.aichat.ui.QuestionHistoryFragment
import lib.wordbit.aichat.ui.ResponseGptFragment
import lib.wordbit.data.data3.Item3
import lib.wordbit.databinding.ActivityAiChatBinding

class AiExplainActivity : LockScreenActivity2() {

    lateinit var binding: ActivityAiChatBinding


    private fun removeFragmentIfExists(fragmentClass: Class<out Fragment>, containerId: Int) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragment = fragmentManager.findFragmentById(containerId)

        if (fragment != null && fragment::class.java == fragmentClass) {
            transaction.remove(fragment)
            transaction.commit()
        }
    }

    /**
     * Adds the fragment over the current one in the container and records a back stack entry under
     * the tag. Its commit and state-loss behavior matches AiChatActivity.addFragment.
     */
    fun addFragment(tag: String, fragmentClass: Class<out Fragment>, fragment: Fragment) {
        // 중복 체크
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            supportFragmentManager.beginTransaction()
                .addToBackStack(tag)
                .add(lib.page.core.R.id.container, fragment, tag).commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction()
                .addToBackStack(tag)
                .add(lib.page.core.R.id.container, fragment, tag).commitAllowingStateLoss()
        }
    }

    fun moveResponseFragment(content: QuestionUserContent) {
        addFragment("ResponseGptFragment",ResponseGptFragment::class.java, ResponseGptFragment.newInstance(content))
    }

    /**
     * Closes the screen on top: pops it when another screen is below it, else ends the activity.
     */
    fun closeFragment() {
        // For example, history at launch gives 1 entry and a response opened from it gives 2.
        // Closing the response pops back to the history, and closing the history finishes the
        // activity.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /**
     * Always pushes a new history screen, even when one already sits lower in the stack.
     */
    fun showHistory() {
        addFragment("QuestionHistoryFragment", QuestionHistoryFragment::class.java, QuestionHistoryFragment.newInstance())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Picks the typed or the deprecated lookup by API level. The result is null when the extra
        // is absent.
        val runnable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getParcelable("item", Item3::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.extras?.getParcelable<Item3>("item")
        }

        // Only on first creation, because after recreation super.onCreate has already restored the
        // fragments.
        if (savedInstanceState == null) {
            if (runnable != null) {
                addFragment("ResponseGptFragment",ResponseGptFragment::class.java, ResponseGptFragment.newInstance(runnable))
            } else {
                addFragment("QuestionHistoryFragment",QuestionHistoryFragment::class.java, QuestionHistoryFragment.newInstance())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
