/*
 * Declares an empty singleton object with no members yet.
 */
package lib.page.core.briefing

object WeatherFirestore {
}
