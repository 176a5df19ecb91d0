package lib.page.core.util

import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import kotlinx.coroutines.sync.Mutex

@StabilityInferred(parameters = 0)
@Entity(
    tableName = "SampledEvent",
    indices = [
        // selectOldestRows 의 eventName 검색과 timestamp 정렬용
        Index(value = ["eventName", "timestamp"]),
        // eventName 단독 인덱스 (observeReachedNames 의 그룹핑)
        Index(value = ["eventName"]),
    ],
)
/**
 * The composite index serves lookups by eventName across a timestamp range.
 *
 * An id of 0 marks a row that has not been inserted yet. The insert maps 0 to NULL so the database
 * assigns the id.
 */
data class SampledEvent(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    @ColumnInfo(index = true)
    val eventName: String,
    val timestamp: Long = System.currentTimeMillis(),
    /** 추가 파라미터. BundleTypeConverter로 BLOB 컬럼에 직렬화해 저장 */
    @ColumnInfo(typeAffinity = ColumnInfo.BLOB)
    val params: Bundle? = null
)

/**
 * Flush 작업의 동시 실행을 막기 위한 Mutex.
 */
internal val flushMutex = Mutex()
