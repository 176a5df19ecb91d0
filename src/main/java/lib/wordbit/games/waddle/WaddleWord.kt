package lib.wordbit.games.waddle

/**
 *  각 문제(단어)의 정보를 담아두는 모델 개체 클래스
 */
data class WaddleWord(
    val newId: Int,
    val word: String,

    val hint1: String,
    val hint2: String,
    val hint3: String,
)
