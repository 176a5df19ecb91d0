package lib.wordbit.learning.inner

import android.os.Bundle
import lib.wordbit.data.data3.Item3

/**
 * Hanja card: the hanja, its animation and writing, meanings and infoboxes, as on the hanja image
 * card.
 */
class HanjaFragment : HanjaImageFragment() {
    companion object {
        fun newInstance(item: Item3?): HanjaFragment {
            return HanjaFragment().apply {
                arguments = Bundle().apply { putParcelable("item", item) }
            }
        }
    }
}
