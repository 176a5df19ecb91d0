package lib.wordbit.delivery.matching

/**
 * MatchingGameData class
 *
 * mainContent : 컨텐츠의 첫번째 줄(메인 영역)
 * meaning : 컨텐츠의 아래 줄(뜻 영역)
 * item_id : 실행중인 클래스의 item의 id
 */

data class MatchingGameData(
    val mainContent: String,
    val meaning: String,
    val item_id: Int
)
