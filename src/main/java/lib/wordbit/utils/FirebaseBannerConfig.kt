/*
 * Holds a banner setting parsed by Gson. The serialized names map JSON keys onto private fields,
 * and the getters expose them read-only. The class has a no-argument constructor, so Gson runs it,
 * and keys missing from the JSON keep false or empty strings.
 */
package lib.wordbit.utils

import com.google.gson.annotations.SerializedName

class FirebaseBannerConfig {
    @SerializedName("is_show_banner")
    private var is_show_banner: Boolean = false

    @SerializedName("banner_text")
    private var banner_text: String = ""

    @SerializedName("banner_url")
    private var banner_url: String = ""

    @SerializedName("banner_img")
    private var banner_img: String = ""


    fun isShowBanner(): Boolean {
        return is_show_banner
    }

    fun getBannerText(): String {
        return banner_text
    }

    fun getBannerUrl(): String {
        return banner_url
    }

    fun getBannerImg(): String {
        return banner_img
    }
}
