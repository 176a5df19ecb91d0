/*
 * Reports whether an app name exactly matches one of twelve fixed codes, each starting with "en".
 */
package lib.wordbit.games

fun isEnglishPairApp(appName: String): Boolean {
    return appName in listOf(
        "enes",
        "enru",
        "envn",
        "enkr",
        "enfr",
        "entr",
        "entw",
        "enpl",
        "enpt",
        "enth",
        "enro",
        "enar"
    )
}

