package lib.page.core.util

import android.os.Bundle

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import kotlinx.coroutines.sync.Mutex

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
 * An id of 0 marks a row that has not been inserted yet. The insert maps 0 to NULL so the database
 * assigns the id.
 */
data class SampledEvent(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val eventName: String,
    val timestamp: Long,
    /** 추가 파라미터. BundleTypeConverter로 BLOB 컬럼에 직렬화해 저장 */
    val params: Bundle?,
)

/**
 * Flush 작업의 동시 실행을 막기 위한 Mutex.
 */
private val flushMutex = Mutex()
