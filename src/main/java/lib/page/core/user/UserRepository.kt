package lib.page.core.user

/**
 * The memos (UserContent rows) of the user database. One shared instance; every call blocks on the
 * database, so callers run it off the main thread.
 */
class UserRepository private constructor() {

    enum class ORDER { DESC, ASC }

    private val dao: UserContentDao
        get() = UserDatabase.getDatabase().userContentDao()

    /** A used memo at random, or null when there is none. */
    fun fetchUserContent(): UserContent? = runCatching { dao.findFirst() }.getOrNull()

    /** A used memo with text at random, or null when there is none. */
    fun loadMemo(): UserContent? = runCatching { dao.findLast() }.getOrNull()

    /**
     * All memos (type null) or those of one type, by date; usedOnly leaves out the finished ones.
     */
    fun getUserContents(type: String? = null, isDESC: Boolean = true, usedOnly: Boolean = false): List<UserContent> =
        when {
            type == null && usedOnly -> dao.listSorted(isDESC)
            type == null -> dao.listOrderedByDate(isDESC)
            usedOnly -> dao.listByTypeSorted(type, isDESC)
            else -> dao.listByTypeOrdered(type, isDESC)
        }

    fun getUserContents(type: String, order: ORDER, usedOnly: Boolean = false): List<UserContent> =
        getUserContents(type, order == ORDER.DESC, usedOnly)

    /** Up to count used memos of one type, at random. */
    fun getRandomUserContents(type: String, count: Int): List<UserContent> = dao.listByTypeLimited(type, count)

    fun getUserContent(id: Int): UserContent? = runCatching { dao.findById(id) }.getOrNull()

    /** Stores a new memo and returns its row id. */
    fun insertUserContent(userContent: UserContent): Long = dao.insert(userContent)

    fun updateUserContent(userContent: UserContent) = dao.update(userContent)

    fun deleteUserContent(userContent: UserContent) = dao.delete(userContent)

    fun deleteUserContents(userContents: List<UserContent>) = dao.deleteList(userContents)

    /** Removes every memo. */
    fun resetUser() = dao.deleteAll()

    /** The type of each used memo. */
    fun loadMemoTypes(): List<String> = dao.listAll()

    /** The type of each memo that is no longer used. */
    fun loadNoteTypes(): List<String> = dao.listAllRecent()

    fun fetchCount(type: String): Int = dao.countAllByType(type)

    /** How many memos of one type have an image. */
    fun fetchImageCount(type: String): Int = dao.countByType(type)

    /** The texts of up to 10 used memos of one type, oldest first. */
    fun fetchContents(type: String): List<String> = dao.listByType(type)

    /** Lets go of the shared instance; the next getInstance makes a new one. */
    fun release() {
        synchronized(UserRepository::class.java) {
            if (INSTANCE === this) INSTANCE = null
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: UserRepository? = null

        @JvmStatic
        fun getInstance(): UserRepository =
            INSTANCE ?: synchronized(UserRepository::class.java) {
                INSTANCE ?: UserRepository().also { INSTANCE = it }
            }

        @JvmStatic
        fun instance(): UserRepository = getInstance()
    }
}
