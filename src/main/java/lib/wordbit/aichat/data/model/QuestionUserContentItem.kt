package lib.wordbit.aichat.data.model

/**
 * 💬 QuestionUserContentItem - 채팅 UI 아이템 모델
 * 
 * 채팅 화면에서 질문-응답 쌍과 구분선을 표현하기 위한 sealed class
 * 
 * @see QuestionUserContent - Room Entity 원본 데이터
 */
sealed class QuestionUserContentItem {
    
    /**
     * 질문-응답 콘텐츠 아이템
     * @param questionUserContent Room Entity 원본 데이터
     */
    data class Content(
        val questionUserContent: QuestionUserContent
    ) : QuestionUserContentItem()
    
    /**
     * 구분선 아이템
     * @param isEditMode 편집 모드 여부
     * @param showDashedLine 점선 뷰 표시 여부
     */
    data class Separator(
        val isEditMode: Boolean,
        val showDashedLine: Boolean
    ) : QuestionUserContentItem()
}
