/*
 * Callback contract that hands a chosen key string to a listener through action.
 */
package lib.wordbit.setting.general

interface ThemeSelectListener {
    fun action(key: String)
}
