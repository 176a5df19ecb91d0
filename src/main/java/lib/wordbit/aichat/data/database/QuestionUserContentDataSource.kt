/*
 * Wraps the UserAiQuestionDatabase DAO for QuestionUserContent rows and sends its work to the IO
 * dispatcher. One-shot reads and writes are suspend functions that switch context with
 * withContext. Paged and single-row observations come back as flows moved upstream with
 * flowOn(IO). The DAO is fetched from the database again on each call, so this class keeps no
 * state of its own.
 */
package lib.wordbit.aichat.data.database

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import lib.wordbit.aichat.data.model.QuestionUserContent

class QuestionUserContentDataSource(
    private val userAiQuestionDatabase: UserAiQuestionDatabase
) {
    /**
     * Loads eight rows per page. Paging calls the factory for a fresh PagingSource each time the
     * data is invalidated, so the lambda must build a new source on every call.
     */
    fun getAllPaged(): Flow<PagingData<QuestionUserContent>> {
        return Pager(config = PagingConfig(pageSize = 8),
            pagingSourceFactory = { userAiQuestionDatabase.getDao().getAllPaged() }).flow.flowOn(
            IO
        )
    }

    suspend fun getAll(): List<QuestionUserContent> {
        return withContext(IO) {
            userAiQuestionDatabase.getDao().getAll()
        }
    }

    suspend fun getAllByGroupId(groupId: Int): List<QuestionUserContent> {
        return withContext(IO) {
            userAiQuestionDatabase.getDao().getAllByGroupId(groupId)
        }
    }

    suspend fun deleteByGroupId(groupId: Int) {
        withContext(IO) {
            userAiQuestionDatabase.getDao().deleteByGroupId(groupId)
        }
    }

    suspend fun getLastId(): Int {
        return withContext(IO) {
            userAiQuestionDatabase.getDao().getLastId()
        }
    }

    /**
     * filterNotNull drops the emissions where no row matches the id, so collectors wait instead of
     * receiving null.
     */
    fun getOneById(id: Int): Flow<QuestionUserContent> {
        return userAiQuestionDatabase.getDao().getOneById(id).filterNotNull().flowOn(IO)
    }

    suspend fun getContentCount(): Int {
        return withContext(IO) {
            userAiQuestionDatabase.getDao().getContentCount()
        }
    }

    fun getContentIdById(id: Int): Flow<Int> {
        return userAiQuestionDatabase.getDao().getContentIdById(id).filterNotNull().flowOn(IO)
    }

    suspend fun delete(vararg questionUserContent: QuestionUserContent): Int {
        return withContext(IO) {
            userAiQuestionDatabase.getDao().delete(*questionUserContent)
        }
    }

    suspend fun insertNewData(newData: QuestionUserContent): Long {
        return withContext(IO) {
            userAiQuestionDatabase.getDao().insertNewData(newData)
        }
    }


    /**
     * Unlike insertNewData, which yields a Long, this returns a QuestionUserContent taken from the
     * DAO.
     */
    suspend fun insert(newData: QuestionUserContent): QuestionUserContent {
        return withContext(IO) {
            userAiQuestionDatabase.getDao().insert(newData)
        }
    }

    suspend fun deleteAll(): Int {
        return withContext(IO) {
            userAiQuestionDatabase.getDao().deleteAll()
        }
    }
}
