/*
 * Shows exam items inside the learning fragment's exam container; bindFragment must run before
 * bindItem, because it sets the lateinit fragment that bindItem uses.
 */
package lib.wordbit.learning

import lib.wordbit.BaseExamSub
import lib.wordbit.data.data3.Item3

class ExamSub : BaseExamSub() {

	lateinit var mBaseFragment: LearningFragment

	override fun bindItem(item: Item3) {
		super.bindItem(item)
		// Posted so that refreshLayout runs after this bind has finished.
		layoutMain.post {
			mBaseFragment.mContainer.refreshLayout()
		}
	}

	fun getAvailableHeight(): Int {
		return layoutMain.bottom - layoutMain.top - iconTts.height
	}

	fun bindFragment(fragment: LearningFragment) {
		val containerExam = fragment.binding.containerLearningContent.layoutContent.containerExam
		super.init(containerExam)
		this.mBaseFragment = fragment
	}
}
