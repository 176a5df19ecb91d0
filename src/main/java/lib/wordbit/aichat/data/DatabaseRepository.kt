package lib.wordbit.aichat.data

import android.content.Context
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import lib.page.core.BaseApplication2
import lib.wordbit.aichat.data.database.QuestionUserContentDataSource
import lib.wordbit.aichat.data.database.UserAiQuestionDatabase
import lib.wordbit.aichat.data.model.QuestionUserContent
import java.util.concurrent.CancellationException

/**
 * Wraps each call to the question user content data source so that failures come back as a Result
 * instead of being thrown; flows are passed through unwrapped.
 */
class DatabaseRepository(
    private val questionUserContentDataSource: QuestionUserContentDataSource
) {
    suspend fun deleteAllUserContents(): Result<Int> {
        // runCatching turns any exception from the data source into Result.failure, but onFailure
        // rethrows CancellationException so coroutine cancellation still propagates instead of
        // being reported as an ordinary failure; every suspend method below repeats this pattern.
        return runCatching {
            questionUserContentDataSource.deleteAll()
        }.onFailure { if (it is CancellationException) throw it }
    }

    suspend fun deleteQuestionUserContentByGroupId(groupId: Int): Result<Unit> {
        return runCatching {
            questionUserContentDataSource.deleteByGroupId(groupId)
        }.onFailure { if (it is CancellationException) throw it }
    }

    suspend fun deleteUserContents(questionUserContent: Array<QuestionUserContent>): Result<Int> {
        return runCatching {
            questionUserContentDataSource.delete(*questionUserContent)
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Nothing is deleted here: a copy with dataEnable set to false is written through
     * insertNewData, and the caller's object keeps its original flag.
     */
    suspend fun disableQuestionUserContent(questionUserContent: QuestionUserContent): Result<Long> {
        return runCatching {
            questionUserContentDataSource.insertNewData(
                questionUserContent.copy(dataEnable = false)
            )
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Not wrapped in Result, so errors surface while the paging flow is collected, not here.
     */
    fun getAllPagedQuestionUserContents(): Flow<PagingData<QuestionUserContent>> {
        return questionUserContentDataSource.getAllPaged()
    }

    suspend fun getAllUserContents(): Result<List<QuestionUserContent>> {
        return runCatching {
            questionUserContentDataSource.getAll()
        }.onFailure { if (it is CancellationException) throw it }
    }

    suspend fun getAllUserContentsByGroupId(groupId: Int): Result<List<QuestionUserContent>> {
        return runCatching {
            questionUserContentDataSource.getAllByGroupId(groupId)
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Returns the same getOneById flow as getOneQuestionUserContentById.
     */
    fun getContentIdById(id: Int): Flow<QuestionUserContent> {
        return questionUserContentDataSource.getOneById(id)
    }

    fun getOneQuestionUserContentById(id: Int): Flow<QuestionUserContent> {
        return questionUserContentDataSource.getOneById(id)
    }

    suspend fun getQuestionUserContentCount(): Result<Int> {
        return runCatching {
            questionUserContentDataSource.getContentCount()
        }.onFailure { if (it is CancellationException) throw it }
    }

    suspend fun getQuestionUserContentLastId(): Result<Int> {
        return runCatching {
            questionUserContentDataSource.getLastId()
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Success carries the QuestionUserContent returned by the data source's insert, not
     * necessarily newData itself.
     */
    suspend fun insertQuestionUserContent(newData: QuestionUserContent): Result<QuestionUserContent> {
        return runCatching { questionUserContentDataSource.insert(newData) }
            .onFailure { if (it is CancellationException) throw it }
    }

    companion object {
        /**
         * Cached repository shared by every caller of getInstance until close clears it.
         */
        private var instance: DatabaseRepository? = null

        /**
         * Only drops the cached reference; the next getInstance call builds a fresh repository and
         * data source.
         */
        fun close() {
            instance = null
        }

        /**
         * Lazily builds the repository from the application context on first use, so the result is
         * non-null even though the declared type is nullable.
         */
        fun getInstance(): DatabaseRepository? {
            if (instance == null) {
                val context: Context = BaseApplication2.getAppContext()
                instance = DatabaseRepository(
                    QuestionUserContentDataSource(
                        UserAiQuestionDatabase.getInstance(context)
                    )
                )
            }
            return instance!!
        }
    }
}
