package lib.page.core.util

/**
 * This is the result type of Context.mediaAccessScope.
 */
enum class MediaAccessScope {
    Full,        // 모든 미디어(이미지+동영상) 전체 접근 가능
    Partial,     // 사용자가 제한적으로 선택한 항목만 접근 가능
    Denied       // 접근 불가
}
