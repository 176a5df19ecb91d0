package lib.wordbit.learning.inner

import android.os.Bundle
import lib.wordbit.data.data3.Item3

/**
 * Word card of the second word layout (layout type 4). It shows the word as WordFragment does.
 */
class Word2Fragment : WordFragment() {
    companion object {
        fun newInstance(item: Item3): Word2Fragment {
            return Word2Fragment().apply {
                arguments = Bundle().apply { putParcelable("item", item) }
            }
        }
    }
}
