/*
 * Shows the leaderboard screen and passes its clicks to LeaderBoardViewModel. The screen collects
 * three flows for as long as the activity lives: view model events go to
 * LeaderBoardEventCollector, state changes fill the score list and the user's own row, and share
 * results go to handleShareResult. A share success is signalled through showShareSuccessDialog,
 * and ShareGameSuccessCollector turns it into the success dialog.
 */
package lib.wordbit.games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import lib.wordbit.LockScreenActivity2
import lib.wordbit.databinding.ActivityLeaderBoardBinding
import lib.wordbit.databinding.ItemScoreDataBinding

/**
 * The time attack leaderboard (top 100 of the season, the user's rank below), reached from the game
 * menu and the time attack result.
 */
class LeaderBoardActivity : LockScreenActivity2() {

    /** One leaderboard entry, as stored in Firestore (every field has a default for toObject). */
    data class ScoreData(
        val game: Int = 0,
        val score: Int = 0,
        val stage: Int = -1,
        val combo: Int = 0,
        val time: Long = 0L,
        val nick: String = "",
        val photoUrl: String = "",
        val leaderBoardVersion: Long = 1L,
    ) {
        /**
         * These getters read the same stored fields under other names, so a layout that binds to
         * either name shows the same photo and nickname.
         */
        val profileImageUrl: String get() = photoUrl
        val profileUrl: String get() = photoUrl
        val nickName: String get() = nick
    }

    /**
     * The view model is created through the factory and survives configuration changes; the same
     * instance is handed to the layout binding below.
     */
    internal val viewModel: LeaderBoardViewModel by viewModels { LeaderBoardViewModelFactory() }
    internal lateinit var binding: ActivityLeaderBoardBinding

    /**
     * This channel is CONFLATED, so if several signals arrive before the collector takes them,
     * only one is kept and the dialog is shown at most once for them.
     */
    internal val showShareSuccessDialog = Channel<Unit>(Channel.CONFLATED)
    internal val shareToFriendAction: String get() = "$packageName.SHARE_TO_FRIEND"
    internal val shareGameSuccessDialogFragmentTag = "shareGameSuccessDialogFragment"

    private val adapter = ScoreAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting lifecycleOwner lets binding expressions in the layout that read lifecycle-aware
        // observables update while the activity is active.
        binding = ActivityLeaderBoardBinding.inflate(layoutInflater).apply {
            viewModel = this@LeaderBoardActivity.viewModel
            lifecycleOwner = this@LeaderBoardActivity
        }
        setContentView(binding.root)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        binding.list.addItemDecoration(LeaderBoardItemDecoration(this))
        binding.back.setOnClickListener { viewModel.onClickBack() }
        binding.settings.setOnClickListener { viewModel.onClickSettings() }
        binding.play.setOnClickListener { viewModel.onClickPlay() }
        binding.share.setOnClickListener { viewModel.onClickShare() }

        // flowWithLifecycle pauses collection below STARTED; events sent meanwhile wait in the
        // view model's buffered channel.
        lifecycleScope.launch {
            viewModel.eventFlow.flowWithLifecycle(lifecycle).collect(LeaderBoardEventCollector(this@LeaderBoardActivity))
        }
        lifecycleScope.launch {
            viewModel.stateFlow.flowWithLifecycle(lifecycle).collect { state ->
                adapter.submitList(state.topScores)
                // -1 means no rank, either from the State default or because the user has no
                // score, so it shows as "-".
                binding.myRank.text = if (state.myRank > 0) state.myRank.toString() else "-"
                binding.myNick.text = state.nickname
                // A missing score also shows "-". For example, myScore null with myRank -1 shows
                // "-" in both fields.
                binding.myScore.text = state.myScore?.score?.toString() ?: "-"
            }
        }
        lifecycleScope.launch {
            shareReceiverFlow().collect { handleShareResult(it) }
        }
        lifecycleScope.launch {
            showShareSuccessDialog.receiveAsFlow().collect(ShareGameSuccessCollector(supportFragmentManager, this@LeaderBoardActivity))
        }
    }

    /**
     * Rows are matched by nick, and contents are compared with the data class equals, so a change
     * in any field rebinds that row.
     */
    private class ScoreAdapter : ListAdapter<ScoreData, ScoreAdapter.Holder>(object : DiffUtil.ItemCallback<ScoreData>() {
        override fun areItemsTheSame(oldItem: ScoreData, newItem: ScoreData) = oldItem.nick == newItem.nick
        override fun areContentsTheSame(oldItem: ScoreData, newItem: ScoreData) = oldItem == newItem
    }) {
        class Holder(val binding: ItemScoreDataBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemScoreDataBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.binding.scoreData = getItem(position)
            /**
             * The rank shown is the position plus one, so it depends only on the order of the
             * submitted list; the first row shows 1.
             */
            holder.binding.rankInt = position + 1
            /**
             * Binding at once means a recycled holder never shows the previous entry's data, even
             * for a frame.
             */
            holder.binding.executePendingBindings()
        }
    }
}
