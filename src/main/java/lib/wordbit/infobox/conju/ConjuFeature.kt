/*
 * Maps the current app language from Feature.getAppType() to the resources and rules behind a
 * conjugation card: header arrays, explanation arrays, prefix arrays, title drawables and the
 * number of lines per card. ConjuAdapter relies on these staying aligned. It reads header entries
 * by card position, groups data lines by getSetSize, and pairs each line with a prefix from
 * getSortArrayId by index. A return of 0 marks a language with no array of that kind. The adapter
 * hides the explanation view when getHeaderExplainArrayId gives 0.
 */
package lib.wordbit.infobox.conju

import android.content.Context
import android.text.TextUtils

import lib.page.core.util.CLog
import lib.wordbit.Feature
import lib.wordbit.R

/**
 * Holds no state. Every method reads Feature.getAppType() on each call, so results follow the
 * current app type.
 */
object ConjuFeature {
    /**
     * Picks the prefix array for one card from the app type and the card's displayed header and
     * explanation texts.
     */
    fun getSortArrayId(context: Context, header: String, expalin: String) :Int {
        when (Feature.getAppType()) {
            Feature.AppType.ES -> {
                // For ES, an empty explanation marks the imperative card, which has its own prefix
                // array.
                return if (TextUtils.isEmpty(expalin)) {
                    R.array.conju_sort_imperative_es
                } else {
                    R.array.conju_sort_es
                }
            }
            // DE, TR and JP use one prefix array for every header.
            Feature.AppType.DE -> {
                return R.array.conju_sort_de
            }
            Feature.AppType.IT -> {
                // IT and FR switch on a case-sensitive substring, so the header must contain
                // exactly "Congiuntivo" or "Subjonctif".
                return if (header.contains("Congiuntivo")) {
                    R.array.conju_sort_congi_it
                } else {
                    R.array.conju_sort_it
                }
            }
            Feature.AppType.FR -> {
                return if (header.contains("Subjonctif")) {
                    R.array.conju_sort_subjonc_fr
                } else {
                    R.array.conju_sort_fr
                }
            }
            Feature.AppType.AR -> {
                val str = context.getString(R.string.conju_masculine)
                return if (expalin.contains(str)) {
                    R.array.conju_sort_mas_ar
                } else {
                    R.array.conju_sort_mas_ar
                }
            }
            Feature.AppType.TR -> {
                return R.array.conju_sort_tr
            }
            Feature.AppType.HE -> {
                val str = context.getString(R.string.conju_masculine)
                return if (expalin.contains(str)) {
                    R.array.conju_sort_mas_he
                } else {
                    R.array.conju_sort_mas_he
                }
            }
            Feature.AppType.JP -> {
                return R.array.conju_sort_jp
            }
            else -> {
                // 0 marks an app type with no prefix array.
                return 0
            }
        }
    }

    /** 헤더 문구에 따른 활용 타이틀 이미지 */
    fun getTitleDrawable(context: Context, strHeader: String) :Int {
        // Turns the header into an index using case-sensitive substring checks taken in order,
        // where the first match wins, then maps that index to a drawable. ES, DE, IT and FR match
        // fixed words, while AR, TR, HE and JP match localized string resources. Example: an ES
        // header containing "SUBJUNTIVO" but not "INDICATIVO" gives 2, the subjunctive title.
        var subIndex = 0
        when (Feature.getAppType()) {
            Feature.AppType.ES -> {
                // "INDICATIVO" is checked before "SUBJUNTIVO", so a header containing both gets 1.
                subIndex = if (strHeader.contains("INDICATIVO")) {
                    1
                } else if (strHeader.contains("SUBJUNTIVO")) {
                    2
                } else {
                    0
                }
            }
            Feature.AppType.DE -> {
                subIndex = if (strHeader.contains("INDIKATIV")) {
                    1
                } else if (strHeader.contains("KONJUNKTIV")) {
                    2
                } else {
                    0
                }
            }
            Feature.AppType.IT -> {
                subIndex = if (strHeader.contains("Indicativo")) {
                    1
                } else if (strHeader.contains("Congiuntivo")) {
                    2
                } else if (strHeader.contains("Condizionale")) {
                    3
                } else {
                    0
                }
            }
            Feature.AppType.FR -> {
                subIndex = if (strHeader.contains("Indicatif")) {
                    1
                } else if (strHeader.contains("Subjonctif")) {
                    2
                } else if (strHeader.contains("Conditionnel")) {
                    3
                } else {
                    0
                }
            }
            Feature.AppType.AR -> {
                val strPassive = context.getString(R.string.conju_passive)
                val strActive = context.getString(R.string.conju_active)
                // Passive is checked before active, so a header containing both strings gets 1.
                subIndex = if (strHeader.contains(strPassive)) {
                    1
                } else if (strHeader.contains(strActive)) {
                    2
                } else {
                    0
                }
            }
            Feature.AppType.TR -> {
                val strPresent = context.getString(R.string.conju_present)
                val strFuture = context.getString(R.string.conju_future)
                val strPast = context.getString(R.string.conju_past)
                // For TR, HE and JP, present maps to the indicative title, future or conditional
                // to the subjunctive title, and past to the conditional title. For example, a TR
                // header containing the present string shows conju_title_indicative.
                subIndex = if (strHeader.contains(strPresent)) {
                    1
                }else if (strHeader.contains(strFuture)) {
                    2
                } else if (strHeader.contains(strPast)) {
                    3
                } else {
                    0
                }
            }
            Feature.AppType.HE -> {
                val strPresent = context.getString(R.string.conju_present)
                val strFuture = context.getString(R.string.conju_future)
                val strPast = context.getString(R.string.conju_past)
                subIndex = if (strHeader.contains(strPresent)) {
                    1
                }else if (strHeader.contains(strFuture)) {
                    2
                } else if (strHeader.contains(strPast)) {
                    3
                } else {
                    0
                }
            }
            Feature.AppType.JP -> {
                // Logs the localized present string on every JP lookup.
                CLog.d("R.string.conju_present : " + context.getString(R.string.conju_present))
                val strPresent = context.getString(R.string.conju_present)
                val strConditional = context.getString(R.string.conju_conditional)
                val strPast = context.getString(R.string.conju_past)
                subIndex = if (strHeader.contains(strPresent)) {
                    1
                }else if (strHeader.contains(strConditional)) {
                    2
                } else if (strHeader.contains(strPast)) {
                    3
                } else {
                    0
                }
            }
            else -> {
            }
        }
        // Index 0 covers unmatched headers and app types with no branch, and it falls to the
        // imperative drawable.
        return when (subIndex) {
            1 -> R.drawable.conju_title_indicative
            2 -> R.drawable.conju_title_conjunctive_subjunctive
            3 -> R.drawable.conju_title_conditional
            else -> R.drawable.conju_title_imperative
        }
    }

    /**
     * TR and unlisted types have no branch, so they get 0 and the adapter hides the explanation
     * line. For ES, an empty entry in this array is what getSortArrayId reads as the imperative
     * card.
     */
    fun getHeaderExplainArrayId() :Int {
        when (Feature.getAppType()) {
            Feature.AppType.ES -> {
                return R.array.conju_header_explain_es
            }
            Feature.AppType.DE -> {
                return R.array.conju_header_explain_de
            }
            Feature.AppType.IT -> {
                return R.array.conju_header_explain_it
            }
            Feature.AppType.FR -> {
                return R.array.conju_header_explain_fr
            }
            Feature.AppType.AR -> {
                return R.array.conju_header_explain_ar
            }
            Feature.AppType.HE -> {
                return R.array.conju_header_explain_he
            }
            Feature.AppType.JP -> {
                return R.array.conju_header_explain_jp
            }
            else -> {
                return 0
            }
        }
    }

    /**
     * Entries are read by adapter position, so the array needs at least as many entries as a verb
     * has sets. The returned value is passed directly to getStringArray.
     */
    fun getHeaderArrayId() :Int {
        when (Feature.getAppType()) {
            Feature.AppType.ES -> {
                return R.array.conju_header_es
            }
            Feature.AppType.DE -> {
                return R.array.conju_header_de
            }
            Feature.AppType.IT -> {
                return R.array.conju_header_it
            }
            Feature.AppType.FR -> {
                return R.array.conju_header_fr
            }
            Feature.AppType.AR -> {
                return R.array.conju_header_ar
            }
            Feature.AppType.TR -> {
                return R.array.conju_header_tr
            }
            Feature.AppType.HE -> {
                return R.array.conju_header_he
            }
            Feature.AppType.JP -> {
                return R.array.conju_header_jp
            }
            else -> {
                return 0
            }
        }
    }

    /**
     * Sets the number of data lines per card. ConjuAdapter.isSet reads it for every line while
     * refreshData groups them. The adapter pairs those lines with the sort array's prefixes by
     * index.
     */
    fun getSetSize() :Int {
        when (Feature.getAppType()) {
            Feature.AppType.AR -> {
                // AR cards hold 8 lines, JP cards hold 2, and every other type holds 6.
                return 8
            }
            Feature.AppType.JP -> {
                return 2
            }
            else -> {
                return 6
            }
        }
    }
}
