package lib.page.core.briefing

import lib.page.core.BaseApplication
import lib.page.core.SharedPreferenceManager

// ============================================================================
// 첫 로드 — BriefingData 단일 반환
//   cacheOnly=true:  저장된 slot key 가 현재와 같으면 CACHE_ONLY 시도 → 비어 있으면
//                    SERVER_FIRST 로 재시도, 다르면 SERVER_FIRST.
//                    SERVER_FIRST 결과가 있으면 현재 slot key 를 저장.
//   cacheOnly=false: CACHE_THEN_SERVER 즉시
// ============================================================================
suspend fun fetchBriefing(
    cacheOnly: Boolean,
    categories: List<String>
): BriefingData? {
    // Returns null before any repository setup when getAdConfigSuffix is false.
    if (!BaseApplication.enabled) return null
    BriefingRepository.ensureInitialized()
    val currentKey = BriefingRepository.computeSlotKey()
    // Cache-only reads are used only while the saved key equals the current slot key.
    BriefingRepository.readMode = if (cacheOnly) {
        val savedKey = SharedPreferenceManager.getString("BRIEFING_SERVER_SLOT_KEY", "")
        if (savedKey == currentKey) BriefingRepository.ReadMode.CACHE_ONLY
        else BriefingRepository.ReadMode.SERVER_FIRST
    } else BriefingRepository.ReadMode.CACHE_THEN_SERVER
    var data = BriefingRepository.fetchBriefingData(categories)
    // Null data and empty items both trigger the server retry.
    if (cacheOnly &&
        BriefingRepository.readMode == BriefingRepository.ReadMode.CACHE_ONLY &&
        (data?.items?.isEmpty() != false)
    ) {
        BriefingRepository.readMode = BriefingRepository.ReadMode.SERVER_FIRST
        data = BriefingRepository.fetchBriefingData(categories)
    }
    if (cacheOnly &&
        BriefingRepository.readMode == BriefingRepository.ReadMode.SERVER_FIRST &&
        (data?.items?.isNotEmpty() == true)
    ) {
        // Only a non-empty server result stores the key, so after an empty fetch the keys differ
        // and the next cacheOnly load reads from the server.
        SharedPreferenceManager.putString2("BRIEFING_SERVER_SLOT_KEY", currentKey)
    }
    return data
}
