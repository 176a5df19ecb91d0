/*
 * Holds the info box's font and box sizes, each scaled from a fixed default by a stored
 * percentage. loadSizes reads the three percentages and recomputes every size. saveSizes writes
 * the sizes back, so if loadSizes has not run first, the starting values are what gets stored.
 */
package lib.wordbit.learning

import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.wordbit.hanja.HanjaSetting

class InfoBoxModel {

	/**
	 * These defaults are the sizes at 100 percent, and the vars below start equal to them.
	 */
	val defaultMeanSize = 56
	val defaultMeanBoxSize = 80
	val defaultExamSize = 14

	val defaultStrokeSize = 14
	val defaultExampleSize = 20
	val defaultMainFontSize = 20
	val defaultSubFontSize = 16

	var meanSize = 56
	var meanBoxSize = 80
	var examSize = 14
	var strokeSize = 14

	var exampleSize = 20
	var mainFontSize = 20
	var subFontSize = 16


	fun loadSizes() {

		// Each percentage falls back to 100 when nothing is stored, which leaves its sizes at the
		// defaults.
		val meanValue = SharedPreferenceManager.getInt(HanjaSetting.meanFontSizeKey, 100)
		val strokeValue = SharedPreferenceManager.getInt(HanjaSetting.strokeFontSizeKey, 100)
		val summaryValue = SharedPreferenceManager.getInt(HanjaSetting.summaryFontSizeKey, 100)


		// Dividing as a float keeps the fraction until truncation: a mean value of 130 gives 56 /
		// 100f * 130 = 72.8, stored as 72.
		meanSize = (defaultMeanSize / 100f * meanValue).toInt()
		meanBoxSize = (defaultMeanBoxSize / 100f * meanValue).toInt()
		strokeSize = (defaultStrokeSize / 100f * strokeValue).toInt()
		examSize = (defaultStrokeSize / 100f * strokeValue).toInt()
		exampleSize = (defaultExampleSize / 100f * summaryValue).toInt()
		mainFontSize = (defaultMainFontSize / 100f * summaryValue).toInt()
		subFontSize = (defaultSubFontSize / 100f * summaryValue).toInt()

		CLog.e("summaryValue : $summaryValue ")
	}

	/**
	 * Writes the scaled sizes computed by loadSizes; the summary size is stored back as the
	 * percentage of its default that mainFontSize (set by loadSizes or the size slider) holds,
	 * the form loadSizes reads.
	 */
	fun saveSizes() {
		SharedPreferenceManager.putInt2("HANJA_MEAN_SIZE", meanSize)
		SharedPreferenceManager.putInt2("HANJA_STROKE_SIZE", strokeSize)
		SharedPreferenceManager.putInt2("HANJA_EXAM_SIZEE", examSize)
		SharedPreferenceManager.putInt2(HanjaSetting.summaryFontSizeKey, Math.round(mainFontSize * 100f / defaultMainFontSize))
		SharedPreferenceManager.putInt2("INFOBOX_MAIN_FONT_SIZE", mainFontSize)
		SharedPreferenceManager.putInt2("INFOBOX_SUB_FONT_SIZE", subFontSize)
	}

}
