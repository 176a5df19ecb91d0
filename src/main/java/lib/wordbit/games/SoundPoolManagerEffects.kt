package lib.wordbit.games

import lib.page.core.SharedPreferenceManager

/**
 * Each effect is read from SharedPreferenceManager under a fixed key. A missing key returns null
 * and is skipped, so that effect field keeps whatever value it already had. Every stored string is
 * passed unchanged to loadSound.
 */
internal fun SoundPoolManager.loadEffectSounds() {
    // 정답 효과음 로드
    SharedPreferenceManager.getString("correct", null)?.let {
        effectCorrect = loadSound(it)
    }

    // 오답 효과음 로드
    SharedPreferenceManager.getString("wrong", null)?.let {
        effectWrong = loadSound(it)
    }

    // 시작 효과음 로드
    SharedPreferenceManager.getString("start", null)?.let {
        effectStart = loadSound(it)
    }

    // 다음 효과음 로드
    SharedPreferenceManager.getString("next", null)?.let {
        effectNext = loadSound(it)
    }

    // 긴급 효과음 로드
    SharedPreferenceManager.getString("emergency", null)?.let {
        effectEmergency = loadSound(it)
    }

    // correct_f 효과음 로드
    SharedPreferenceManager.getString("correct_f", null)?.let {
        effectCorrectFade = loadSound(it)
    }

    // 완성 효과음 로드
    SharedPreferenceManager.getString("complete", null)?.let {
        effectComplete = loadSound(it)
    }

    // 증가 효과음 로드
    SharedPreferenceManager.getString("increase", null)?.let {
        effectIncrease = loadSound(it)
    }

    // 최고 기록 효과음 로드
    SharedPreferenceManager.getString("best", null)?.let {
        effectBest = loadSound(it)
    }

    // 축하 효과음 로드
    SharedPreferenceManager.getString("congrats", null)?.let {
        effectCongrats = loadSound(it)
    }

    // 포인트 힌트 효과음 로드
    SharedPreferenceManager.getString("point_hint", null)?.let {
        effectPointHint = loadSound(it)
    }

    // 라인 힌트 효과음 로드
    SharedPreferenceManager.getString("line_hint", null)?.let {
        effectLineHint = loadSound(it)
    }

    // 버튼 클릭 효과음 로드
    SharedPreferenceManager.getString("click", null)?.let {
        effectClick = loadSound(it)
    }
}
