/*
 * Maps an app package name and a Remote Config locale country to a news collection name.
 * resolveCollection strips a trailing read or mystery suffix from the last package segment to get
 * a flavor code. It tries the flavor and locale pair in geoCollections first, then falls back to
 * the country map.
 */
package lib.page.core.briefing

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import lib.page.core.util.CLog

object NewsCollectionResolver {

    /** 국가 기반 컬렉션 (mystery/read 공통) */
    private val countryCollections = mapOf(
        "kr"  to "ahanews-kr",
        "pkr" to "ahanews-kr",
        "ckr" to "ahanews-kr",
        "jp"  to "ahanews-japan",
        "de"  to "ahanews-germany",
        "fr"  to "ahanews-france",
        "es"  to "ahanews-spain",
        "tw"  to "ahanews-taiwan",
        "vn"  to "ahanews-vietnam",
        "th"  to "ahanews-thailand",
        "id"  to "ahanews-indonesia",
        "tr"  to "ahanews-turkey",
        "en"  to "ahanews-usa",
        "pt"  to "ahanews-brazil",
        "it"  to "ahanews-italy",
    )

    /** flavorCode + RC locale_country → 지역 컬렉션 */
    private val geoCollections = mapOf(
        ("tw" to "_geo_hongkong") to "ahanews-hongkong",
        ("en" to "_geo_singapore") to "ahanews-singapore",
        ("en" to "_geo_uk") to "ahanews-uk",
        ("es" to "_geo_usaes") to "ahanews-usaes",
        ("es" to "_geo_mexico") to "ahanews-mexico",
    )

    private val flavorSuffixes = listOf("read", "mystery")

    /** Firebase Remote Config의 locale_country 값 */
    fun getRemoteLocaleCountry(): String {
        // Any throwable from the Remote Config call yields an empty string instead of propagating,
        // so callers always get a string.
        return try {
            FirebaseRemoteConfig.getInstance().getString("locale_country")
        } catch (_: Throwable) {
            ""
        }
    }

    /** Remote Config의 locale_country를 사용하여 컬렉션 결정 */
    fun resolveCollectionForPackage(packageName: String): String? {
        return resolveCollection(packageName, getRemoteLocaleCountry())
    }

    fun resolveCollection(packageName: String, localeCountry: String): String? {
        // Example: com.x.jpread has last segment jpread, which is not a country key but ends with
        // read, so the flavor is jp. A segment that is already a key, such as kr, is used as is. A
        // segment with neither form returns null, and one that is exactly read leaves an empty
        // flavor that maps to nothing.
        val flavorCode = packageName.substringAfterLast('.').let { last ->
            if (last in countryCollections) return@let last
            val suffix = flavorSuffixes.firstOrNull { last.endsWith(it) } ?: return null
            last.removeSuffix(suffix)
        }
        CLog.e("NewsCollectionResolver", "resolve: flavor=$flavorCode, localeCountry=$localeCountry")
        // RC locale_country가 있으면 geo 컬렉션 우선, 없으면 국가 기반
        geoCollections[flavorCode to localeCountry]?.let { return it }
        return countryCollections[flavorCode]
    }
}
