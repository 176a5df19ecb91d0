package lib.page.core.util

import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@StabilityInferred(parameters = 0)
@Entity(
    indices = [
        Index(value = ["eventName", "timestamp"])
    ]
)
/**
 * The composite index serves lookups by eventName across a timestamp range.
 */
data class SampledEvent(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    @ColumnInfo(index = true)
    val eventName: String,
    val timestamp: Long = System.currentTimeMillis(),
    @ColumnInfo(typeAffinity = ColumnInfo.BLOB)
    val params: Bundle? = null
)
