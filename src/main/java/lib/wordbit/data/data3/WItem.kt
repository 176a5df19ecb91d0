/*
 * Immutable item record that @Parcelize lets travel inside a Parcel.
 */
package lib.wordbit.data.data3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WItem ( val itemId: Int, val content: String, val mimetypeId: Int, val categoryId: Int, val oldId:Int, val data:String) : Parcelable
