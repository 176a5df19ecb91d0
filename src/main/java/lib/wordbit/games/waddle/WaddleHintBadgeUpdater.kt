/*
 * Writes the bulb count (the pair's first value) and the eraser count (the second value) as
 * decimal badge text on the hint group.
 */
package lib.wordbit.games.waddle

import lib.wordbit.databinding.LayoutWaddleHintGroupBinding

/**
 * bulb, eraser 배지 뷰 업데이트
 */
fun updateHintBadges(
    binding: LayoutWaddleHintGroupBinding,
    counts: Pair<Int, Int>
) {
    binding.hintBulb.badgeText = counts.first.toString()
    binding.hintEraser.badgeText = counts.second.toString()
}
