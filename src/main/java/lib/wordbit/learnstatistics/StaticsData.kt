package lib.wordbit.learnstatistics

/**
 * Every count is a String, so sums or comparisons need parsing first; all fields are mutable.
 */
data class StaticsData(

    var day: String,

    var totalcount: String,          // 총 단어 수
    var studyCount: String,          // 학습 단어 수
    var coverCount: String,
    var quizCount: String,           // 퀴즈 횟수
    var launchDay: String,

    var SearchHistoryCount: String,  // 검색 이력 수
    var reviewCount: String,         // 복습 횟수
    var unKnownCount: String,        // 모름 총계
    var uncertain: String,

    var knownCount: String,          // 아는/맞음 총계
    var bookmarkCount: String,       // 북마크 총계
    var wrongCount: String,          // 오답/모름 총계
    var unKnownCountTotal: String,
    var uncertainCountTotal: String,

    var knownCountTotal: String,
    var bookmarkCountTotal: String,
    var wrongCountTotal: String,

    var AllTotalCount: String

)
