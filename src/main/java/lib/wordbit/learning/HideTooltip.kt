/*
 * Hides the tooltip when the binding exists, returning failures instead of throwing.
 */
package lib.wordbit.learning

import android.view.View

fun LearnFragment.hideTooltip(): Result<Unit> =
	runCatching {
		_binding?.tooltip?.visibility = View.GONE
	}
