package lib.wordbit.category

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The two tabs of the category screen: the categories and the user's learn-level lists. */
class SelectCategoryViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    enum class Page { Category, LearnLevel }

    override fun getItemCount(): Int = Page.values().size

    override fun createFragment(position: Int): Fragment = when (Page.values()[position]) {
        Page.Category -> CategoriesFragment()
        Page.LearnLevel -> LearnLevelItemsFragment()
    }

    /** The tag under which the pager adds the fragment of a position. */
    fun getFragmentTag(position: Int): String = "f${getItemId(position)}"
}
