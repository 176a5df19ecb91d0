/*
 * Hosts the AI chat screens in one container and picks the first screen from the launch intent. If
 * an "item" extra is present, it opens a response screen built from that item, the "payload"
 * category and any examples. Otherwise it opens the question history list. Every screen is added
 * on top of the ones below and gets a back stack entry under its tag, which lets closeFragment pop
 * back or finish the activity. An ad is preloaded under "gpt_consulting" as the activity is
 * created.
 */
package lib.wordbit.aichat

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlinx.parcelize.Parcelize
import lib.wordbit.LockScreenActivity2
import lib.wordbit.aichat.data.model.QuestionUserContent
import lib.wordbit.aichat.ui.QuestionHistoryFragment
import lib.wordbit.aichat.ui.ResponseGptFragment
import lib.wordbit.data.data3.Item3
import lib.wordbit.databinding.ActivityAiChatBinding

class AiChatActivity : LockScreenActivity2() {

    /**
     * Assigned in onCreate before setContentView, so reading it earlier throws.
     */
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
     * Uses add rather than replace, so earlier screens stay in the container underneath.
     * commitAllowingStateLoss does not throw if the activity state is already saved, but such a
     * transaction can be lost when the activity is restored.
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

    /**
     * Every response screen shares one tag, so several can stack up with the same name.
     */
    fun moveResponseFragment(content: QuestionUserContent) {
        addFragment(
            "ResponseGptFragment",
            ResponseGptFragment::class.java,
            ResponseGptFragment.newInstance(content),
        )
    }

    /**
     * Closes the screen on top: pops it when another screen is below it, else ends the activity.
     */
    fun closeFragment() {
        // For example, a launch with an item leaves 1 entry, so closing finishes the activity. A
        // history screen followed by moveResponseFragment leaves 2 entries, so closing pops back
        // to the history.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /**
     * The question history lives in AiExplainActivity, which shows it when started without an
     * item.
     */
    fun showHistory() {
        startActivity(Intent(this, AiExplainActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 광고 가져오기 . Preload ad
        preloadMultiAd("gpt_consulting")

        // The typed getParcelable exists only from API 33. Either branch yields null when there
        // are no extras or no "item".
        val runnable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getParcelable("item", Item3::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.extras?.getParcelable<Item3>("item")
        }
        // A missing category becomes an empty string instead of null.
        val category: String = intent.getStringExtra("payload") ?: ""
        // An empty bundle stands in for missing extras, so the lookup returns null rather than
        // failing, and a null wrapper is passed on as is.
        val examplesWrapper = BundleCompat.getParcelable(
            intent.extras ?: bundleOf(),
            "examples",
            ExamplesWrapper::class.java
        )

        // The saved-state check comes first so that a recreated activity does not add a second
        // copy over the restored fragments.
        if (savedInstanceState != null) {
            // Fragments were already restored by super.onCreate.
        } else if (runnable != null) {
            addFragment(
                "ResponseGptFragment",
                ResponseGptFragment::class.java,
                ResponseGptFragment.newInstance(runnable, category, examplesWrapper),
            )
        } else {
            addFragment(
                "QuestionHistoryFragment",
                QuestionHistoryFragment::class.java,
                QuestionHistoryFragment.newInstance(),
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Holds the nested example array so it can be parcelled. The data class equality for arrays
     * would compare references, so equals and hashCode compare contents deeply. For example, two
     * wrappers that each hold [["a","b"]] are equal and have the same hash.
     */
    @Parcelize
    data class ExamplesWrapper(
        val examples: Array<Array<String>> = arrayOf()
    ): Parcelable {
        override fun equals(other: Any?): Boolean {
            if (this === other) {return true}
            // Rejects null and other types before the cast below.
            if (javaClass != other?.javaClass) {return false}

            other as ExamplesWrapper

            return examples.contentDeepEquals(other.examples)
        }

        override fun hashCode(): Int {
            return examples.contentDeepHashCode()
        }
    }
}
