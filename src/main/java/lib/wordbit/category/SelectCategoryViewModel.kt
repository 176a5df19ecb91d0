/*
 * Backs the category selection screen, which has a category tab and a learn level (my list) tab.
 * All screen data lives in one State held by a MutableStateFlow and replaced through update with
 * copy, while one-shot UI effects go through a Channel read as a flow. The init block builds the
 * grouped category list and the learn level rows from the data managers and config, restores the
 * saved view type, and starts collectors that react to tab changes. Most handlers run on
 * Dispatchers.Default, and the first-category paths and the learn level save store the view type
 * before sending their result event.
 */
package lib.wordbit.category

import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lib.page.core.util.EventLogger
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.data.user.UserDBHelper

class SelectCategoryViewModel : ViewModel() {

    /**
     * Single snapshot of everything the screen shows; currentTab picks the branch onClickSave
     * takes, and selectedCategories stays empty until a save on the category tab fills it.
     */
    data class State(
        val currentTab: SelectCategoryViewPagerAdapter.Page = SelectCategoryViewPagerAdapter.Page.Category,
        val categories: List<Category> = emptyList(),
        val selectedCategories: List<CategoryInDialog> = emptyList(),
        val learnLevels: List<LearnLevel> = emptyList(),
        val viewType: ViewType = ViewType.ORDER,
    )

    /**
     * One-shot messages to the UI; several carry the SelectCategoryResult the screen acts on.
     */
    sealed class Event {
        object StartFirstItemPulseAnimation : Event()
        data class ShowSnackbar(val messageStringRes: Int) : Event()
        data class AnimateCount(
            val shouldAnimate: Boolean,
            val categories: List<Category>,
            val currentTab: SelectCategoryViewPagerAdapter.Page,
        ) : Event()

        data class OnClickSave(val page: SelectCategoryViewPagerAdapter.Page) : Event()
        data class OnClickItemCount(val categoryId: Int, val categoryItemCount: Int) : Event()
        data class OnClickMyListItemCount(val learnLevel: Int) : Event()
        data class OnSelectFirstCategory(val result: SelectCategoryResult) : Event()
        data class OnSubmitCategoriesFirst(val targetIndex: Int) : Event()
        data class OnSubmitLearnLevelFirst(val targetIndex: Int) : Event()
        object OnClickBack : Event()
        object TutorialTabTransition : Event()
        object OnClickCancel : Event()
        data class OnClickOk(val result: SelectCategoryResult) : Event()
    }

    /**
     * Kept internal rather than private, so code elsewhere in the module can read and write state
     * and send events.
     */
    internal val _state = MutableStateFlow(State())
    /**
     * A default Channel is a rendezvous channel: send suspends until the UI collects, and
     * receiveAsFlow hands each event to only one collector, so a consumed event is not replayed.
     */
    internal val _event = Channel<Event>()
    val state: StateFlow<State> = _state.asStateFlow()
    val event: Flow<Event> = _event.receiveAsFlow()

    /**
     * As a StateFlow it ignores an emit equal to its current value, so a second trigger only
     * signals again after onPulseAnimationStarted has reset it to false.
     */
    private val _shouldStartPulseAnimation = MutableStateFlow(false)
    val shouldStartPulseAnimation: StateFlow<Boolean> = _shouldStartPulseAnimation.asStateFlow()

    fun onPulseAnimationStarted() {
        viewModelScope.launch {
            _shouldStartPulseAnimation.emit(false)
        }
    }

    fun triggerFirstItemPulseAnimation() {
        viewModelScope.launch {
            _shouldStartPulseAnimation.emit(true)
        }
    }

    /**
     * Starts on tab 1 unless the edit type is the category type, then tab 0; changeTab emits later
     * choices and init hands this stream to SetPageCollector.
     */
    val selectedTab = MutableStateFlow(
        if (DataManager.editType() != EditedItems.Type.category()) 1
        else 0
    )

    /**
     * Builds the dialog list from the selected normal categories, taking each header title from
     * the Header whose id equals the category's headerId, or an empty string when none matches.
     * isCurrent is true only when a current item exists and its category id matches, so with no
     * current item every row is false.
     */
    private suspend fun parseCategoryInDialogList() {
        val gen3Categories = _state.value.categories.filterIsInstance<Category.Header>()
        val currentCategory = WordBitItemManager.currentItem()
        val currentCategoryId = currentCategory?.categoryId
        val categories = _state.value.categories.filterIsInstance<Category.Normal>()
            .filter { it.selected }
            .map {
                val header = gen3Categories.firstOrNull { header -> header.id == it.headerId }

                it.toCategoryInDialog(
                    header?.title ?: "",
                    currentCategoryId != null && currentCategoryId == it.categoryId
                )
            }
        _state.update { it.copy(selectedCategories = categories) }
    }

    fun changeTab(tab: Int): Job = viewModelScope.launch {
        selectedTab.emit(tab)
    }

    fun clickReturnBtnInDialog(): Job = viewModelScope.launch {
        // Clearing the dialog list means the next category-tab save rebuilds it from the selection
        // at that moment.
        _state.update { it.copy(selectedCategories = emptyList()) }
    }

    /**
     * Computes the learn level rows off the main thread and stores them behind a Header whose
     * count is the number of rows, six.
     */
    fun initLearnLevels() {
        viewModelScope.launch(Dispatchers.Default) {
            // The counts are queried inside the update lambda, which StateFlow.update may run more
            // than once if another update lands at the same time.
            _state.update { value ->
                // Get count for each level for a my list selection
                val unknownCount = EditedDataManager.countOf(1)
                val uncertainCount = EditedDataManager.countOf(2)
                val learnedCount = EditedDataManager.countOf(3)
                val favoriteCount = EditedDataManager.countOf(EditedItems.Level.favorite())
                val wrongCount = EditedDataManager.countOf(EditedItems.Level.wrong())
                // The first row combines two levels under its own level number 4; for example 3
                // unknown and 5 uncertain items show as 8.
                val unknownUncertainCount = unknownCount + uncertainCount

                val levels = listOf(
                    LearnLevel.Normal(
                        0,
                        level = 4,
                        titleRes = R.string.dialog_category_toplevel_unknown_uncertain_title,
                        iconRes = R.drawable.ic_learn_level_unknown_uncertain,
                        count = unknownUncertainCount,
                        backgroundColor = "#ff8c3a".toColorInt()
                    ),
                    LearnLevel.Normal(
                        1,
                        level = 1,
                        titleRes = R.string.dialog_category_toplevel_unknown_title,
                        iconRes = R.drawable.ic_learn_level_unknown,
                        count = unknownCount,
                        backgroundColor = "#ff6767".toColorInt(),
                    ),
                    LearnLevel.Normal(
                        2,
                        level = 2,
                        titleRes = R.string.dialog_category_toplevel_uncertain_title,
                        iconRes = R.drawable.ic_learn_level_uncertain,
                        count = uncertainCount,
                        backgroundColor = "#fcc332".toColorInt()
                    ),
                    LearnLevel.Normal(
                        3,
                        level = 3,
                        titleRes = R.string.dialog_category_toplevel_learned_title,
                        iconRes = R.drawable.ic_learn_level_learned,
                        count = learnedCount,
                        backgroundColor = "#24c984".toColorInt()
                    ),
                    LearnLevel.Normal(
                        4,
                        level = EditedItems.Level.favorite(),
                        titleRes = R.string.favorite_text,
                        iconRes = R.drawable.ic_learn_level_favorite,
                        count = favoriteCount,
                        backgroundColor = "#27c6f8".toColorInt()
                    ),
                    LearnLevel.Normal(
                        5,
                        level = EditedItems.Level.wrong(),
                        titleRes = R.string.wrong_text,
                        iconRes = R.drawable.ic_learn_level_wrong,
                        count = wrongCount,
                        backgroundColor = "#a168ff".toColorInt()
                    )
                )
                value.copy(
                    learnLevels = listOf(
                        LearnLevel.Header(R.string.str_all_list, levels.size),
                    ) + levels.map {
                        // Only rows whose level equals the saved learn level setting start
                        // selected; if the setting matches no row, nothing is selected.
                        it.copy(selected = it.level == DataManager.learnLevelSetting().toInt())
                    }
                )
            }
        }
    }

    fun onClickAdd() {
        viewModelScope.launch(Dispatchers.Default) {
            onClickAddBody()
        }
    }

    fun onClickBack() {
        viewModelScope.launch(Dispatchers.Default) {
            // Logging happens first, and send then suspends until the UI takes the event.
            EventLogger.sendEventLog("select_category_back")
            _event.send(Event.OnClickBack)
        }
    }

    fun onClickCancel() {
        viewModelScope.launch(Dispatchers.Default) {
            onClickCancelBody()
        }
    }

    /**
     * Moves the clicked category to the front of the selected categories and emits the study result.
     */
    fun onClickFirstCategory(category: Category.Normal) {
        viewModelScope.launch(Dispatchers.Default) {
            // Get selected categories
            val categories = _state.value.categories
                .filterIsInstance<Category.Normal>()
                .filter { it.selected }
                .map { it.copy() }
                .toMutableList()
                .apply {
                    // If selected category includes clicked item
                    val isFound = this.removeAll { it.categoryId == category.categoryId }
                    // Put the clicked item into index of 0
                    if (isFound) {
                        // The clicked object itself is reinserted, so its own progress decides
                        // isAlreadyProgress. Example: selected 10, 20, 30 and a click on 20 gives
                        // 20, 10, 30; a click on an unselected category leaves the order
                        // unchanged.
                        add(0, category)
                    }
                }

            // Needs at least one selected category, since first() throws on an empty list.
            val result = SelectCategoryResult.Study(
                categoryIds = categories.map { it.categoryId },
                isAlreadyProgress = categories.first().progress > 0
            )

            SettingDataManager.setLearnViewTypeKey(_state.value.viewType.toKey())
            _event.send(Event.OnSelectFirstCategory(result))
        }
    }

    /**
     * Moves the clicked dialog category to the front of the selected categories and emits the study result.
     */
    fun onClickFirstCategory(category: CategoryInDialog) {
        viewModelScope.launch(Dispatchers.Default) {
            // Get selected categories
            val categories = _state.value.categories
                .filterIsInstance<Category.Normal>()
                .filter { it.selected }
                .map { it.copy() }
                .toMutableList()
                .apply {
                    // If selected category includes clicked item
                    val isFound = this.removeAll { it.categoryId == category.categoryId }
                    // Put the clicked item into index of 0
                    if (isFound) {
                        // The dialog row is converted back, losing its header title and current
                        // flag, and takes the front slot the same way as the list-screen overload.
                        add(0, category.toCategoryNormal())
                    }
                }

            val result = SelectCategoryResult.Study(
                categoryIds = categories.map { it.categoryId },
                isAlreadyProgress = categories.first().progress > 0
            )

            SettingDataManager.setLearnViewTypeKey(_state.value.viewType.toKey())
            _event.send(Event.OnSelectFirstCategory(result))
        }
    }

    fun onClickItemCount(categoryId: Int, categoryItemCount: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            // Because send waits for the UI to receive, the log line is written only after the
            // event was taken.
            _event.send(Event.OnClickItemCount(categoryId, categoryItemCount))
            EventLogger.sendEventLog("select_category_${categoryId}_click_count")
        }
    }

    fun onClickMyListItemCount(learnLevel: Int, itemCount: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            onClickMyListItemCountBody(itemCount, this@SelectCategoryViewModel, learnLevel)
        }
    }

    /**
     * Validates the selection on the current tab and emits the matching event.
     */
    fun onClickSave() {
        viewModelScope.launch(Dispatchers.Default) {
            val page = _state.value.currentTab
            when (page) {
                SelectCategoryViewPagerAdapter.Page.Category -> {
                    EventLogger.sendEventLog("select_category_save_study")
                    val categories = _state.value.categories.filterIsInstance<Category.Normal>()
                    if (categories.any { it.selected }) {
                        // Filled before OnClickSave is sent, so the selected list is already in
                        // state when the UI reacts to the event.
                        parseCategoryInDialogList()
                        _event.send(Event.OnClickSave(page))
                    } else {
                        _event.send(Event.ShowSnackbar(R.string.srt_category_toast))
                    }
                }
                SelectCategoryViewPagerAdapter.Page.LearnLevel -> {
                    EventLogger.sendEventLog("select_category_save_my_list")
                    val levels = _state.value.learnLevels.filterIsInstance<LearnLevel.Normal>()
                    if (levels.any { it.selected }) {
                        // Only the first selected level is used, and one with count 0 shows the
                        // empty message instead of a result. Example: favorite selected with 0
                        // items gives empty_msg; with 12 items it gives a LearnLevel result
                        // carrying the favorite level.
                        val level = levels.filter { it.selected }.let {
                            SelectCategoryResult.LearnLevel(it.first().level) }
                        if (levels.filter { it.selected }.first().count == 0) {
                            _event.send(Event.ShowSnackbar(R.string.empty_msg))
                        } else {
                            SettingDataManager.setLearnViewTypeKey(_state.value.viewType.toKey())
                            _event.send(Event.OnSelectFirstCategory(level))
                        }
                    } else {
                        // No selection on either tab shows the same srt_category_toast message.
                        _event.send(Event.ShowSnackbar(R.string.srt_category_toast))
                    }
                }
            }
        }
    }

    fun onClickViewType(viewType: ViewType) {
        viewModelScope.launch(Dispatchers.Default) {
            _state.update { it.copy(viewType = viewType) }
        }
    }

    fun showEmptyMessage() {
        viewModelScope.launch(Dispatchers.Default) {
            _event.send(Event.ShowSnackbar(R.string.empty_msg))
        }
    }

    /**
     * Log names describe the state after the click, so a row that was selected logs unchecked; the
     * click itself goes to onClickCategory. Count taps arrive through onDisplayItemCount, while
     * onClickCount does nothing.
     */
    val categoryAdapter = NewCategoryAdapter(
        onClickCategory = { clickedCategory ->

            if(clickedCategory.selected) {
                EventLogger.sendEventLog("select_category_${clickedCategory.categoryId}_unchecked")
            } else {
                EventLogger.sendEventLog("select_category_${clickedCategory.categoryId}_checked")
            }
            onClickCategory(clickedCategory)
        },
        onClickCount = {},
        onClickHeader = {
            when(it.state) {
                // Header id -1 is logged as the all header; an Indeterminate header logs nothing
                // but is still passed on to onClickHeader.
                TriState.Checked -> {
                    if (it.id == -1) {
                        EventLogger.sendEventLog("select_category_header_all_unchecked")
                    } else {
                        EventLogger.sendEventLog("select_category_header_${it.id}_unchecked")
                    }
                }
                TriState.Unchecked -> {
                    if (it.id == -1) {
                        EventLogger.sendEventLog("select_category_header_all_checked")
                    } else {
                        EventLogger.sendEventLog("select_category_header_${it.id}_checked")
                    }
                }
                TriState.Indeterminate -> {}
            }
            onClickHeader(it)
        },
        onDisplayItemCount = { categoryId, categoryItemCount ->
            onClickItemCount(categoryId, categoryItemCount)
        }
    )

    /**
     * Same logging rule as the category adapter, keyed by row index; count taps forward that index
     * and the count to onClickMyListItemCount.
     */
    val learnLevelAdapter = NewLearnLevelAdapter(
            onClickMyListCategory = { clickedMyListLearnLevel ->

                if(clickedMyListLearnLevel.selected) {
                    EventLogger.sendEventLog("select_category_mylist_${clickedMyListLearnLevel.index}_unchecked")
                } else {
                    EventLogger.sendEventLog("select_category_mylist_${clickedMyListLearnLevel.index}_checked")
                }
                onClickLearnLevel(clickedMyListLearnLevel)
            },
            onDisplayItemCount = { learnLevelIndex, learnLevelItemCount ->
                onClickMyListItemCount(learnLevelIndex, learnLevelItemCount)
            }
        )

    init {
        viewModelScope.launch(Dispatchers.Default) {
            selectedTab.collect(SetPageCollector(this@SelectCategoryViewModel))
        }
        viewModelScope.launch(Dispatchers.Default) {
            // collectLatest cancels LabelPageCollector's work for an old value as soon as a new
            // distinct one arrives.
            state
                .mapToLabelPage()
                .distinctUntilChanged()
                .collectLatest(LabelPageCollector(this@SelectCategoryViewModel))
        }
        viewModelScope.launch(Dispatchers.Default) {
            // Builds the category tab: priority categories for the language pair first, then the
            // rest, each turned into a Normal row and placed after a Header when the config names
            // a group for it.
            _state.update { value ->
                // Categories listed first for the current language pair
                val priorityCategoryIds = when (AppManager.getConfig().languagePair) {
                    "enes" -> listOf(100, 200, 300, 400, 500, 525)
                    "enkr" -> listOf(100, 200, 300, 400, 500, 600)
                    else -> emptyList()
                }
                val allCategories = WordBitItemManager.allCategories()
                val priorityCategories = allCategories.filter { priorityCategoryIds.contains(it.id) }
                val otherCategories = allCategories.toMutableList().apply {
                    // Removing by id keeps every non-priority category in the order allCategories
                    // returned it.
                    removeAll { category -> priorityCategories.map { it.id }.contains(category.id) }
                }
                val selectedCategories = WordBitItemManager.selectedCategories()
                val normals = (priorityCategories + otherCategories).map { category ->
                    val lastPosition = UserDBHelper.getInstance().getLastPosition(category.id)
                    // A last position of -1 counts as nothing learned.
                    val learnedCount =
                        if (lastPosition == -1) 0 else WordBitItemManager.learnedCount(category.id, lastPosition)
                    // headerId starts at 0 and is replaced below. Progress is learned items as a
                    // rounded percent, 0 for an empty category; 45 learned of 120 gives 37.5,
                    // rounded to 38.
                    Category.Normal(
                        selectedCategories.map { it.id }.contains(category.id),
                        0,
                        category.id,
                        category.title ?: "",
                        category.getItemCount(),
                        category.getDescriptionText(),
                        category.getItemCount().takeIf { it > 0 }
                            ?.let { (learnedCount.toDouble() / it * 100).roundToInt() } ?: 0
                    )
                }
                // Sorted ascending, as findGroupRepresentative needs, and it must not be empty.
                val groupIds = AppManager.getConfig().categoryGroupIds.toList().sorted()
                // Keys are group representatives, not the categories' own ids.
                val groupedCategories = normals.groupBy { findGroupRepresentative(groupIds, it.categoryId) }
                var categories: List<Category> = emptyList()
                for (normal in normals) {
                    // A category with a group name opens a group, so a Header carrying its id is
                    // inserted before it.
                    val groupName = AppManager.getConfig().getCategoryGroupName(normal.categoryId)
                    if (!groupName.isNullOrEmpty()) {
                        // The group is looked up by this category's own id, so it is found only
                        // when that id is itself a representative; otherwise the list is empty,
                        // all() on it is true, and the header is Checked with size 0.
                        val group = groupedCategories[normal.categoryId] ?: emptyList()
                        // Example: members selected true and false give Indeterminate; all false
                        // gives Unchecked.
                        val headerState = when {
                            group.all { it.selected } -> TriState.Checked
                            group.any { it.selected } -> TriState.Indeterminate
                            else -> TriState.Unchecked
                        }
                        val groupSize = groupedCategories[normal.categoryId]?.size ?: 0
                        categories = categories +
                            Category.Header(normal.categoryId, groupName, headerState, groupSize) +
                            normal.copy(headerId = findGroupRepresentative(groupIds, normal.categoryId))
                    } else {
                        categories = categories +
                            normal.copy(headerId = findGroupRepresentative(groupIds, normal.categoryId))
                    }
                }
                value.copy(categories = categories)
            }
        }
        initLearnLevels()
        viewModelScope.launch {
            val currentTab = Ref.BooleanRef()
            // Reacts only when the page turns to Category; flatMapLatest then follows the category
            // list until the next switch, and withIndex keeps counting across switches, so index 0
            // comes only with the very first emission. flowOn moves just the operators before it
            // to Dispatchers.Default, and the BooleanRef is mutable state the collector keeps for
            // the whole collection.
            _state.mapToPage()
                .distinctUntilChanged()
                .flowOn(Dispatchers.Default)
                .filter { it == SelectCategoryViewPagerAdapter.Page.Category }
                .flatMapLatest { _state.mapToCategories().distinctUntilChanged() }
                .withIndex()
                .collect(IndexedCategoriesCollector(this@SelectCategoryViewModel, currentTab))
        }
        viewModelScope.launch {
            val previousTab = Ref.BooleanRef()
            // Same page stream filtered to LearnLevel; collectLatest cancels the collector's work
            // for a page value once a newer one passes the filter.
            _state.mapToPage()
                .distinctUntilChanged()
                .flowOn(Dispatchers.Default)
                .filter { it == SelectCategoryViewPagerAdapter.Page.LearnLevel }
                .collectLatest(RefLabelCollector(this@SelectCategoryViewModel, previousTab))
        }
        viewModelScope.launch(Dispatchers.Default) {
            // Setup the initial value of viewmode for highlighting the matching button
            val viewType = when (SettingDataManager.learnViewTypeKey()) {
                "planned" -> ViewType.ORDER
                "alphabet" -> ViewType.ALPHABET
                "mix" -> ViewType.TURNS
                else -> ViewType.RANDOM
            }
            _state.update { it.copy(viewType = viewType) }
        }
    }

    /**
     * These private handlers only switch to Dispatchers.Default and pass this ViewModel to the
     * matching helper.
     */
    private fun onClickLearnLevel(learnLevel: LearnLevel.Normal) {
        viewModelScope.launch(Dispatchers.Default) {
            onClickLearnLevelBody(learnLevel, this@SelectCategoryViewModel)
        }
    }

    private fun onClickCategory(category: Category.Normal) {
        viewModelScope.launch(Dispatchers.Default) {
            onClickCategoryBody(category, this@SelectCategoryViewModel)
        }
    }

    private fun onClickHeader(header: Category.Header) {
        viewModelScope.launch(Dispatchers.Default) {
            onClickHeaderBody(header, this@SelectCategoryViewModel)
        }
    }

    /**
     * Declared after init, so it is assigned once init has run; repeated equal lists are dropped.
     */
    val categories: Flow<List<Category>> = state.mapToCategories()
        .distinctUntilChanged()

    /**
     * Returns the last representative not greater than [value], or the first one.
     */
    private fun findGroupRepresentative(
        representatives: List<Int>,
        value: Int
    ): Int {
        // first() needs a non-empty list, and a value below every representative falls back to the
        // first.
        var representative = representatives.first()
        // Walks the ascending list and stops at the first larger value. Example: with 100, 300,
        // 500 the value 350 gives 300, 500 gives 500, 50 gives 100 and 900 gives 500.
        for (candidate in representatives) {
            if (value < candidate) break
            representative = candidate
        }
        return representative
    }
}
