/*
 * Holds one category row, built from a database cursor, from an id alone, or from a Parcel, and
 * exposes its fields through several read-only accessors. The cursor constructor reads the id,
 * title, position and count. It reads the type and default flag only when the app constants do not
 * mark a voca database, and the icon and description only when those columns exist. Parceling
 * writes and reads the fields in the same fixed order and leaves out the icon.
 */
package lib.wordbit.data.data3

import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import lib.page.core.util.CLog
import lib.wordbit.AppManager

class Category3() : Parcelable {
    var categoryId = 0
        private set
    var title = ""
        private set
    private var pos = 0
    private var count = 0
    private var type = 0
    private var defaultValue = 0
    private var icon: String? = null
    private var description: String? = null

    // 커서 컬럼들
    private val idColumn = "category_id"
    private val titleColumn = "category_title"
    private val posColumn = "category_pos"
    private val countColumn = "category_count"

    private val typeColumn = "category_type"
    private val defaultColumn = "category_default"
    private val iconColumn = "category_icon"
    private val descriptionColumn = "category_description"

    fun getIcon(): String? {
        return icon
    }

    val id: Int
        get() = categoryId

    fun getName(): String = title

    fun getItemCount(): Int = count

    fun getIconName(): String? = icon

    fun getPosition(): Int = pos

    /**
     * True only when the category_default value read from the cursor is 1.
     */
    fun isDefaultCategory(): Boolean = defaultValue == 1

    fun getDescriptionText(): String? = description

    val categoryId2: Int
        get() = categoryId
    val count2: Int
        get() = count
    val title2: String
        get() = title

    val type2: Int
        get() = type

    override fun toString(): String {
        return "title : $title, id : $categoryId, pos : $pos, count : $count, type : $type, desc : $description"
    }

    constructor(_id: Int) : this() {
        categoryId = _id
    }

    /**
     * Any exception while reading, such as a missing required column, is caught, leaving the
     * fields read so far and zero or empty defaults for the rest.
     */
    constructor(cursor: Cursor) : this() {
        try {
            categoryId = cursor.getInt(cursor.getColumnIndex(idColumn))

            try {
                // A null title cell makes the assignment to the non-null title throw
                // NullPointerException, and the title then falls back to the same column read as
                // an integer and turned into text.
                title = cursor.getString(cursor.getColumnIndex(titleColumn))
            } catch (e: NullPointerException) {
                title = "" + cursor.getInt(cursor.getColumnIndex(titleColumn))
            }
            pos = cursor.getInt(cursor.getColumnIndex(posColumn))
            count = cursor.getInt(cursor.getColumnIndex(countColumn))

            if (!AppManager.instance.constants.isVocaDB) {
                var columnIndex = cursor.getColumnIndex(typeColumn)
                // getColumnIndex returns -1 for an absent column, so optional columns are read
                // only when present.
                if (columnIndex != -1) {
                    type = cursor.getInt(columnIndex)
                }
                columnIndex = cursor.getColumnIndex(defaultColumn)
                if (columnIndex != -1) {
                    defaultValue = cursor.getInt(columnIndex)
                }
            }
            var columnIndex = cursor.getColumnIndex(iconColumn)
            if (columnIndex != -1) {
                icon = cursor.getString(columnIndex)
            }
            columnIndex = cursor.getColumnIndex(descriptionColumn)
            if (columnIndex != -1) {
                description = cursor.getString(columnIndex)
            }
        } catch (e: java.lang.Exception) {
            CLog.d("This cursor has not Category info.")
        }
    }

    /**
     * Must read in the same order writeToParcel writes. The icon is not in the parcel, so it stays
     * null, and a null description comes back as an empty string.
     */
    constructor(`in`: Parcel) : this() {
        categoryId = `in`.readInt()
        title = `in`.readString().orEmpty()
        pos = `in`.readInt()
        count = `in`.readInt()
        type = `in`.readInt()
        defaultValue = `in`.readInt()
        description = `in`.readString().orEmpty()
    }

    // parcel
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Changing this order requires the same change in the Parcel constructor.
     */
    override fun writeToParcel(out: Parcel, arg1: Int) {
        out.writeInt(categoryId)
        out.writeString(title)
        out.writeInt(pos)
        out.writeInt(count)
        out.writeInt(type)
        out.writeInt(defaultValue)
        out.writeString(description)
    }

    /**
     * Named CREATOR so Android can find the Parcelable creator through the companion.
     */
    companion object CREATOR : Parcelable.Creator<Category3> {
        override fun createFromParcel(parcel: Parcel): Category3 {
            return Category3(parcel)
        }

        override fun newArray(size: Int): Array<Category3?> {
            return arrayOfNulls(size)
        }
    }

}
