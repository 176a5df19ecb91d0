/*
 * Backs a question-history screen with a paged list that shows either database rows or an
 * in-memory edit copy. At construction one long-lived coroutine combines the edit flag, the edit
 * copy and the database pages. It tags each item with a group state, puts separators between
 * neighbouring items and publishes the result in submitHistories. Edit actions change only the
 * in-memory copy: onClickEdit fills it, onClickDelete drops a group or disables one item, and
 * onClickSaveEdit writes the differences to the database and leaves edit mode. The expected order
 * is onClickEdit, any onClickDelete calls, then onClickSaveEdit.
 */
package lib.wordbit.aichat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.wordbit.aichat.data.DatabaseRepository
import lib.wordbit.aichat.data.model.GroupState
import lib.wordbit.aichat.data.model.QuestionUserContent
import lib.wordbit.aichat.data.model.QuestionUserContentItem

/**
 * mapLatest is marked experimental in kotlinx.coroutines, so the class opts in to that API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class QuestionHistoryViewModel : ViewModel() {

    /**
     * This may be null. Methods skip the work when it is.
     */
    val userDBRepository: DatabaseRepository? = DatabaseRepository.getInstance()

    /**
     * Chooses which source the combined flow shows: false shows database pages and true shows the
     * edit copy. Only onClickEdit turns it on, and onClickSaveEdit or a second onClickEdit turns
     * it off.
     */
    private val _isEditMode = MutableStateFlow(false)
    val isEditMode: StateFlow<Boolean> = _isEditMode.asStateFlow()

    /**
     * Working copy of all user contents during edit mode, and empty outside it. Removals and
     * disablings made here stay pending until onClickSaveEdit compares the copy with the database.
     */
    private val _cachedHistories = MutableStateFlow<List<QuestionUserContentItem.Content>>(
        emptyList()
    )
    val cachedHistories: StateFlow<List<QuestionUserContentItem.Content>> =
        _cachedHistories.asStateFlow()

    /**
     * Holds null until the pipeline first emits, and also when the pipeline cannot start.
     */
    private val _submitHistories =
        MutableStateFlow<PagingData<QuestionUserContentItem>?>(null)
    val submitHistories: StateFlow<PagingData<QuestionUserContentItem>?> =
        _submitHistories.asStateFlow()

    init {
        loadQuestionUserContent()
    }


    /**
     * Runs until viewModelScope is cancelled, because the combined StateFlow sources never
     * complete and collectLatest keeps waiting on them.
     */
    private fun loadQuestionUserContent() =
        viewModelScope.launch(Dispatchers.IO) {

            // 편집 모드 상태
            val pageIsEditMode = _isEditMode.asStateFlow()

            // Paged view of the edit copy. Group state is worked out from the whole cached list,
            // not only from the current page, and is recomputed every time the copy is emitted.
            val pageSubmitHistoriesCache = _cachedHistories
                .asStateFlow()
                .mapLatest { item ->
                    PagingData.from(item)
                }.mapLatest { item ->
                    item.map {
                        // Here the cached items sharing this groupId count as the group, as in
                        // the database flow below.
                        val userContentList = _cachedHistories.value.map {
                            it.questionUserContent
                        }.filter { content -> content.groupId == it.questionUserContent.groupId }

                        // Outcome on this path: a lone item in its group gets OnlyInGroup if
                        // disabled and LastEnabled if enabled. The single enabled item of a larger
                        // group gets LastEnabled, and every other item stays None. For example, a
                        // group of A (enabled) and B (disabled) gives A LastEnabled and B None.
                        var groupState = GroupState.None
                        if (userContentList.size == 1) {
                            val first = userContentList.firstOrNull()
                            if (first != null && first.id == it.questionUserContent.id) {
                                groupState = GroupState.OnlyInGroup
                            }
                        }

                        val enabledUserContentList = userContentList.filter {
                            it.dataEnable
                        }
                        if (enabledUserContentList.size == 1) {
                            val first = enabledUserContentList.firstOrNull()
                            if (first != null && first.id == it.questionUserContent.id) {
                                groupState = GroupState.OnlyEnabledInGroup
                            }
                        }

                        if (enabledUserContentList.size == 1) {
                            val first = enabledUserContentList.firstOrNull()
                            if (first != null && first.id == it.questionUserContent.id) {
                                groupState = GroupState.LastEnabled
                            }
                        }

                        val questionUserContent = it.questionUserContent
                        // The state is assigned on the QuestionUserContent object that the cached
                        // item also refers to, so the item in _cachedHistories sees the same
                        // value.
                        questionUserContent.groupState = groupState
                        it.copy(questionUserContent = questionUserContent)
                    }
                }.cachedIn(viewModelScope)


            // GroupState를 가지고 있는 QuestionUserContent의 flow
            val repo = userDBRepository ?: return@launch
            // If the repository is missing, the coroutine returns before this point, nothing is
            // combined and submitHistories stays null.
            val pageSubmitHistoriesCommon = repo.getAllPagedQuestionUserContents()
                // GroupState를 붙이기 위해 Item으로 변환
                .mapLatest { userContent ->
                    userContent.map { item ->
                        // 강제적으로 edit mode off
                        item.isEditMode = false
                        QuestionUserContentItem.Content(item)
                    }
                }.mapLatest { item ->
                    item.map {
                        val groupId = it.questionUserContent.groupId
                        // Runs one repository query for each item, every time a page emits. A
                        // failed query counts as an empty group, which leaves the item's
                        // groupState as None.
                        val userContentByGroupId =
                            repo.getAllUserContentsByGroupId(groupId).getOrNull()
                                ?: emptyList()

                        var groupState = GroupState.None
                        if (userContentByGroupId.size == 1) {
                            val first = userContentByGroupId.firstOrNull()
                            if (first != null && first.id == it.questionUserContent.id) {
                                groupState = GroupState.OnlyInGroup
                            }
                        }

                        // 같은 group에 있는 userContent를 가져와서 이 userContent가 가장 먼저 생성된 것인지 판단
                        val isFirst = userContentByGroupId.minByOrNull {
                            it.date
                        }?.id == it.questionUserContent.id

                        // isEnable이 하나인지 판단
                        val enabledUserContentList = userContentByGroupId.filter {
                            it.dataEnable
                        }
                        if (enabledUserContentList.size == 1) {
                            val first = enabledUserContentList.firstOrNull()
                            if (first != null && first.id == it.questionUserContent.id) {
                                groupState = GroupState.OnlyEnabledInGroup
                            }
                        }

                        // The checks run in order and the later match wins: LastEnabled over
                        // OnlyEnabledInGroup over OnlyInGroup. LastEnabled marks the group's one
                        // enabled item, so in a group of three where two items are enabled, all
                        // three stay None.
                        if (enabledUserContentList.size == 1 && enabledUserContentList[0].id == it.questionUserContent.id) {
                            groupState = GroupState.LastEnabled
                        }

                        // groupState and isFirst are set on the same object the Content item
                        // holds, so the copy below carries both values.
                        val questionUserContent = it.questionUserContent
                        questionUserContent.groupState = groupState
                        questionUserContent.isFirst = isFirst

                        it.copy(questionUserContent = questionUserContent)
                    }
                }
                .cachedIn(viewModelScope)

            // UI에 보여지는 데이터
            combine(
                pageIsEditMode,
                pageSubmitHistoriesCache,
                pageSubmitHistoriesCommon
            ) { isEdit, cashedFlow, commonFlow ->

                CLog.d("JDOE", "submitHistories ")

                // Both source flows keep running, and the edit flag only picks which one's latest
                // PagingData is shown.
                val combineList = if (isEdit) cashedFlow else commonFlow

                // 여기서 데이터중 edit모드이고 group이 같은지 아닌지에 따라 divider 모드가 추가되는 부분이 바뀜
                combineList.insertSeparators { q1: QuestionUserContentItem.Content?, q2: QuestionUserContentItem.Content? ->
                    if (q1 == null) {
                        null
                    } else if (q2 == null) {
                        null
                    } else {
                        // A separator goes only between two contents, never before the first or
                        // after the last item. For groups [A, A, B] the two separators are dashed
                        // and then plain, and each one carries the current edit flag.
                        QuestionUserContentItem.Separator(
                            isEdit,
                            showDashedLine = q1.questionUserContent.groupId == q2.questionUserContent.groupId
                        )
                    }
                }
            }
                .cachedIn(viewModelScope)
                .flowOn(Dispatchers.IO)
                .collectLatest {
                    // Collection runs on IO and the StateFlow is updated on Main. If a newer
                    // PagingData arrives, collectLatest cancels the pending emit.
                    withContext(Dispatchers.Main) {
                        _submitHistories.emit(it)
                    }
                }
        }

    /**
     * A missing repository skips the database delete, but the shown list is still cleared.
     */
    fun deleteAllUserContent() = viewModelScope.launch(Dispatchers.IO) {
        userDBRepository?.deleteAllUserContents()

        val pagingData = PagingData.empty<QuestionUserContentItem>()

        // Clears the screen at once instead of waiting for the database flow to emit again.
        _submitHistories.emit(pagingData)
    }

    fun onClickDelete(
        questionUserContent: QuestionUserContent,
    ) = viewModelScope.launch(Dispatchers.IO) {

        // An item without a group state is ignored.
        val groupState = questionUserContent.groupState ?: return@launch
        when (groupState) {
            // All three group states delete the same way: every cached item with the same groupId
            // is dropped. onClickSaveEdit then deletes the whole group from the database.
            GroupState.OnlyInGroup -> {
                // 그룹에 해당하는 QuestionUserContent에 대한 삭제 진행
                runCatching {
                    _cachedHistories.value.filter {
                        it.questionUserContent.groupId != questionUserContent.groupId
                    }.toMutableList()
                }.mapCatching { cachedHistories ->
                    _cachedHistories.emit(cachedHistories)
                }
            }

            GroupState.OnlyEnabledInGroup -> {
                runCatching {
                    _cachedHistories.value.filter {
                        it.questionUserContent.groupId != questionUserContent.groupId
                    }.toMutableList()
                }.mapCatching { cachedHistories ->
                    _cachedHistories.emit(cachedHistories)
                }
            }

            GroupState.LastEnabled -> {
                runCatching {
                    _cachedHistories.value.filter {
                        it.questionUserContent.groupId != questionUserContent.groupId
                    }.toMutableList()
                }.mapCatching { cachedHistories ->
                    _cachedHistories.emit(cachedHistories)
                }
            }

            // None only disables the item in the copy and keeps the rest of its group. Take a
            // group of three enabled items. Deleting A disables it. Deleting B leaves C as the
            // only enabled item, so the cached path turns C into LastEnabled. Deleting C then
            // removes all three.
            GroupState.None -> {
                runCatching {
                    val cachedHistories = _cachedHistories.value.toMutableList()

                    val index =
                        cachedHistories
                            .indexOfFirst { it.questionUserContent.id == questionUserContent.id }
                    // An id not found in the copy leaves the list unchanged, but the list is still
                    // emitted.
                    if (index != -1) {
                        // 특정 인덱스의 요소를 찾습니다
                        val targetItem = cachedHistories[index]

                        // dataEnable 값을 메모리상에서 변경
                        val updatedQuestionUserContent = targetItem.questionUserContent.copy(
                            dataEnable = false // QuestionUserContent의 dataEnable 값을 false로 변경
                        )

                        // QuestionUserContentItem을 새로 생성하여 교체
                        cachedHistories[index] = targetItem.copy(
                            questionUserContent = updatedQuestionUserContent // 변경된 QuestionUserContent로 교체
                        )
                    }

                    cachedHistories
                }.mapCatching { cachedHistories ->
                    _cachedHistories.emit(cachedHistories)
                }
            }
        }
    }

    /**
     * Launched without a dispatcher, so it runs on viewModelScope's main dispatcher.
     */
    fun onClickEdit() = viewModelScope.launch {
        if (_isEditMode.value) {
            _isEditMode.emit(false)
            // Leaving edit mode this way throws away all unsaved deletions.
            _cachedHistories.emit(emptyList())
        } else {
            userDBRepository?.let { repo ->
                repo.getAllUserContents().mapCatching { userContents ->
                    val items = userContents.map {
                        // The flag is set on each loaded object itself, so the cached path shows
                        // these items in edit mode.
                        it.isEditMode = true
                        QuestionUserContentItem.Content(it)
                    }
                    // The copy is filled before the flag is set, so the combine switches to a list
                    // that is already filled. If the read fails, neither value changes and edit
                    // mode stays off.
                    _cachedHistories.emit(items)
                    items
                }.onSuccess {
                    _isEditMode.emit(true)
                }
            }
        }
        CLog.d("JDOE", "onClickEdit _isEditMode ${_isEditMode.value}")
    }

    fun onClickSaveEdit() = viewModelScope.launch(Dispatchers.IO) {

        EventLogger.sendEventLog(
            "ai_click_history_save_edit"
        )

        // A null repository or a failed read ends the coroutine here with edit mode
        // still on and nothing written.
        val repo = userDBRepository ?: return@launch
        val userContents = repo.getAllUserContents().getOrNull() ?: return@launch

        // Rows absent from the copy are the ones removed by a group deletion, so they are deleted
        // from the database.
        val deleteUserContents = userContents.filter {
            it.id !in cachedHistories.value.map { cache ->
                cache.questionUserContent.id
            }
        }
        repo.deleteUserContents(deleteUserContents.toTypedArray())

        // Only rows present in both places whose dataEnable was toggled are written back.
        // Unchanged rows and cache entries with no database row are skipped.
        val updateUserContents = cachedHistories.value.filter { cache ->
            // 캐시된 내용에서 DB에 원본이 없으면 제외
            if (cache.questionUserContent.id !in userContents.map { it.id }) {
                return@filter false
            }

            // 원본 DB에서 해당 데이터를 찾기
            val originalItem = userContents.find { it.id == cache.questionUserContent.id }
            // 원본 데이터와 `dataEnable`이 다를 경우만 유지
            cache.questionUserContent.dataEnable != originalItem?.dataEnable
        }
        updateUserContents.forEach {
            repo.insertQuestionUserContent(it.questionUserContent)
        }

        // Same exit as in onClickEdit: edit mode off and an empty copy, so the display returns to
        // the database path.
        _isEditMode.emit(false)
        _cachedHistories.emit(emptyList())
    }

}
