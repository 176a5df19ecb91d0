/*
 * Holds an icon setting parsed by Gson. JSON keys map onto private fields through the serialized
 * names, and the getters return them unchanged. The text, link and image fields are nullable and
 * stay null when their keys are absent. The two int fields keep 15 and 4 unless the JSON supplies
 * values.
 */
package lib.wordbit.utils

import com.google.gson.annotations.SerializedName

class FirebaseIconConfig {
    @SerializedName("is_show_icon")
    private var is_show_icon: Boolean = false

    @SerializedName("icon_txt")
    private var icon_txt: String? = null

    @SerializedName("icon_url")
    private var icon_url: String? = null

    @SerializedName("icon_img")
    private var icon_img: String? = null

    @SerializedName("txt_want_day")
    private var txt_want_day = 15

    @SerializedName("txt_max_count")
    private var txt_max_count = 4


    fun isShowIcon(): Boolean {
        return is_show_icon
    }

    fun getIconTxt(): String? {
        return icon_txt
    }

    fun getIconUrl(): String? {
        return icon_url
    }

    fun getIconImg(): String? {
        return icon_img
    }

    fun getTxtWantDay(): Int {
        return txt_want_day
    }

    fun getTxtMaxCount(): Int {
        return txt_max_count
    }
}
