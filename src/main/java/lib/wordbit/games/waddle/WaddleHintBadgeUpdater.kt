package lib.wordbit.games.waddle

import lib.wordbit.databinding.LayoutWaddleHintGroupBinding

/**
 * bulb, eraser 배지 뷰 업데이트
 */
fun updateHintBadges(
    binding: LayoutWaddleHintGroupBinding,
    counts: Pair<Int, Int>
) {
    // Expects the readHintCounts order: first is bulb, second is eraser.
    binding.hintBulb.setBadgeText(counts.first.toString())
    binding.hintEraser.setBadgeText(counts.second.toString())
}
