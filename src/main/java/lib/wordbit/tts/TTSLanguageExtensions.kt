/*
 * Maps each TTSLanguage.Language to a fixed promotional tagline written in that language, and to
 * the java.util.Locale used for it. Both functions are when-expressions with no else branch, so
 * adding a new Language value stops compilation until both mappings are extended.
 */
package lib.wordbit.tts

import android.content.Context
import java.util.Locale

/**
 * Returns a hard-coded literal chosen by the language itself, not by the device locale or app
 * resources; US and UK share one English line.
 */
fun TTSLanguage.Language.getTagline(context: Context): String {
    return when (this) {
        TTSLanguage.Language.US, TTSLanguage.Language.UK -> "Learn English bit by bit with WordBit lock screen."
        TTSLanguage.Language.DE -> "Mit WordBit lernst du Deutsch nach und nach."
        TTSLanguage.Language.KR -> "워드빗으로 잠금화면에서 한국어를 틈틈이 공부해요!"
        TTSLanguage.Language.ES -> "Aprende español poco a poco con WordBit."
        TTSLanguage.Language.CH -> "用 WordBit 在锁屏上一点一点学习中文吧！"
        TTSLanguage.Language.FR -> "Apprenez le français petit à petit avec WordBit."
        TTSLanguage.Language.IT -> "Impara l’italiano un po’ alla volta con WordBit."
        TTSLanguage.Language.JP -> "WordBitで少しずつ日本語をびましょう!"
        TTSLanguage.Language.TR -> "WordBit ile Türkçeyi azar azar öğren."
        TTSLanguage.Language.AR -> "تعلّم العربية مع WordBit شيئًا فشيئًا."
        TTSLanguage.Language.CS -> "Uč se česky postupně s WordBitem."
        TTSLanguage.Language.ID -> "Belajar Bahasa Indonesia sedikit-sedikit dengan WordBit."
        TTSLanguage.Language.NL -> "Leer beetje bij beetje Nederlands met WordBit."
        TTSLanguage.Language.PL -> "Ucz się polskiego po trochu z WordBitem."
        TTSLanguage.Language.PT -> "Aprenda português aos poucos com o WordBit."
        TTSLanguage.Language.RO -> "Învață română puțin câte puțin cu WordBit."
        TTSLanguage.Language.RU -> "Учите русский понемногу с WordBit."
        TTSLanguage.Language.HE -> "תלמד עברית בהדרגה עם WordBit."
        TTSLanguage.Language.TH -> "เรียนภาษาไทยทีละนิดกับ WordBit"
        TTSLanguage.Language.VN -> "Học tiếng Việt từng chút một với WordBit."
    }
}
/**
 * Builds the Locale for the language, but not every entry sets a country. DE and FR become plain
 * de and fr through Locale.GERMAN and Locale.FRENCH, while most others pin a region: KR gives
 * ko_KR and CH gives zh_CN through Locale.CHINA.
 */
fun TTSLanguage.Language.toLocale(): Locale {
    return when(this) {
        TTSLanguage.Language.US -> Locale.US
        TTSLanguage.Language.UK -> Locale.UK
        TTSLanguage.Language.DE -> Locale.GERMAN
        TTSLanguage.Language.KR -> Locale.KOREA
        TTSLanguage.Language.ES -> Locale("es", "ES")
        TTSLanguage.Language.CH -> Locale.CHINA
        TTSLanguage.Language.FR -> Locale.FRENCH
        TTSLanguage.Language.IT -> Locale.ITALY
        TTSLanguage.Language.JP -> Locale.JAPAN
        TTSLanguage.Language.TR -> Locale("tr", "TR")
        // Arabic is given only a language code, so the result is a plain ar locale with no region.
        TTSLanguage.Language.AR -> Locale("ar")
        TTSLanguage.Language.CS -> Locale("cs", "CZ")
        TTSLanguage.Language.ID -> Locale("id", "ID")
        TTSLanguage.Language.NL -> Locale("nl", "NL")
        TTSLanguage.Language.PL -> Locale("pl", "PL")
        // Portuguese is pinned to Brazil, giving pt_BR rather than pt_PT.
        TTSLanguage.Language.PT -> Locale("pt", "BR")
        TTSLanguage.Language.RO -> Locale("ro", "RO")
        TTSLanguage.Language.RU -> Locale("ru", "RU")
        TTSLanguage.Language.HE -> Locale("he", "IL")
        TTSLanguage.Language.TH -> Locale("th", "TH")
        TTSLanguage.Language.VN -> Locale("vi", "VN")
    }
}
