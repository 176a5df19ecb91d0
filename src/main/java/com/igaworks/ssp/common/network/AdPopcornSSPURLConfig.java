package com.igaworks.ssp.common.network;

/**
 * Endpoint table kept as mutable public statics. The initializers are the production hosts, and
 * setURLConfigType overwrites them in place for the whole process.
 */
public class AdPopcornSSPURLConfig {
	/**
	 * VIDEO_MIX and REWARD_VIDEO point at the same endpoint, and so do INTERSTITIAL_VIDEO and
	 * INTERSTITIAL. Changing one of a pair does not change the other.
	 */
	public static String VIDEO_MIX = "https://sspi.ads-platform.example/v2_sdk/rev1/video"; // 비디오믹스
	public static String REWARD_VIDEO = "https://sspi.ads-platform.example/v2_sdk/rev1/video"; // 리워드 광고 (보상형)
	public static String INTERSTITIAL_VIDEO = "https://sspi.ads-platform.example/v2_sdk/rev1/interstitial"; // 전면 비디오 광고
	public static String INTERSTITIAL = "https://sspi.ads-platform.example/v2_sdk/rev1/interstitial"; // 전면 광고
	public static String NATIVE = "https://sspi.ads-platform.example/v2_sdk/rev1/native"; // 네이티브 광고
	public static String MODAL = "https://sspi.ads-platform.example/v2_sdk/rev1/modal"; // 모달 광고
	public static String BANNER = "https://sspi.ads-platform.example/v2_sdk/rev1/banner"; // 배너 광고
	public static String INIT = "https://sspi.ads-platform.example/v2_sdk/init"; // INIT

	public static String CONTENTS_AD_COMPLETE = "https://benefits-api-prod.ads-platform.example/complete"; // 컨텐츠 광고 완료 URL

	public static String REWARD_PLUS_INIT = "https://reward-plus.ads-platform.example/init-npay"; // 네이버페이 리워드 플러스 시작
	public static String REWARD_PLUS_JOIN = "https://reward-plus.ads-platform.example/join-npay"; // 네이버페이 리워드 플러스 가입
	/**
	 * The trailing '?' on these URLs lets callers append query parameters directly. Dropping it
	 * would merge the parameters into the path.
	 */
	public static String REWARD_PLUS_NOTICE = "https://reward-plus.ads-platform.example/notice?"; // 네이버페이 리워드 플러스 공지사항
	public static String REWARD_PLUS_CS = "https://reward-plus.ads-platform.example/cs?"; // 네이버페이 리워드 플러스 CS
	public static String REWARD_PLUS_SETTING = "https://reward-plus.ads-platform.example/settings?"; // 네이버페이 리워드 플러스 설정


	public static String NPAY_GET_USER= "https://ssp-reward-plus.ads-platform.example/naverpay/getuser"; // 네이버페이 회원 정보 요청
	public static String NPAY_ADD_USER = "https://ssp-reward-plus.ads-platform.example/naverpay/adduser"; // 네이버페이 회원 등록
	public static String NPAY_POINT = "https://ssp-reward-plus.ads-platform.example/naverpay/point"; // 네이버페이 리워드 지급 요청

	/**
	 * String.format template with two %s slots, filled in order: ad_request_no, then
	 * receive_datetime. quantity and currency are fixed. For example, format(fmt, "R1", "T1")
	 * gives "...?ad_request_no=R1&receive_datetime=T1&quantity=1&currency=USD". The arguments are
	 * inserted unencoded.
	 */
	public static String REWARD_COMPLETE_TRACKING_URL_FORMAT = "https://ssptrk-go.ads-platform.example/tracker/video/reward/cs?ad_request_no=%s&receive_datetime=%s&quantity=1&currency=USD";
//	운영 REWARD_COMPLETE_TRACKING_URL_FORMAT

	public static String POPCONTENTS_METADATA = "https://popcontents-api-prod.ads-platform.example/popcontents/metadata?media_key=%s&pid=%s&adid=%s";
//	운영 POPCONTENTS_METADATA

	public static String SCHEDULE = "https://sspi.ads-platform.example/v2_sdk/rev1/schedule";
//	스케줄러

	public static String UID_TOKEN = "https://sspapi-uid2.ads-platform.example/token";
//	UID 토큰

	public static String REWARD_AD_PLUS_CLAIM_COMMON = "https://ssp-rv-plus.ads-platform.example/v2/claim";
//	NEW Reward AD Plus 보상 수령 (프로덕션)
	public static String REWARD_AD_PLUS_CLAIM_POINT_BOX = "https://ssp-rv-plus.ads-platform.example/v2/pointbox/claim";
//	NEW Reward AD Plus PointBox 보상 수령 (프로덕션)
	public static String REWARD_AD_PLUS_GLOBAL_URL = "https://reward-plus-global.ads-platform.example/?";
//	NEW Reward AD Plus 글로벌 URL (프로덕션)
	public static String REWARD_AD_PLUS_GLOBAL_KR_DEFAULT_NPAY_URL = "https://reward-plus-global.ads-platform.example/kr?";
//	NEW Reward AD Plus 글로벌 KR 네이버페이 기본 가입 여부 URL (프로덕션)
	public static String REWARD_AD_PLUS_GLOBAL_KR_JOIN_NPAY_URL = "https://reward-plus-global.ads-platform.example/kr/join-npay?";
//	NEW Reward AD Plus 글로벌 KR 네이버페이 가입 URL (프로덕션)
	public static String REWARD_AD_PLUS_INIT_PLACEMENTS = "https://ssp-rv-plus.ads-platform.example/v2/info/placements";
//	NEW Reward AD Plus Init (프로덕션)
	public static String REWARD_AD_PLUS_MEDIA_SUMMARY = "https://ssp-rv-plus.ads-platform.example/v2/info/summary/media";
//	NEW Reward AD Plus 미디어 요약 정보 (프로덕션)
	public static String REWARD_AD_PLUS_PLACEMENT_SUMMARY = "https://ssp-rv-plus.ads-platform.example/v2/info/summary/placement";
//	NEW Reward AD Plus 미디어 플레이스먼트 정보 (프로덕션)
	public static String REWARD_AD_PLUS_REGISTER_NPAY = "https://ssp-rv-plus.ads-platform.example/v2/naverpay/register";
//	NEW Reward AD Plus 네이버페이 등록 (프로덕션)

//	CS 연결
	public static String SEND_CS_MESSAGE = "https://sspi-reward-cs.ads-platform.example/live";
//	운영

	public static String SPLASH = "https://sspi.ads-platform.example/v2_sdk/rev1/splash"; // 스플래시 광고
	public static String ONESTORE_MULTI = "https://sspi.ads-platform.example/v2_sdk/rev1/onestore_multi"; // 원스토어 여러 광고 불러오기



	/**
	 * Not touched by setURLConfigType, so it stays the same in both environments.
	 */
	public static int HTTP_TIMEOUT = 5000;

	/**
	 * Switches every environment-dependent URL at once. The else branch writes the production
	 * values back, so a call with false after a call with true fully undoes the dev switch. A URL
	 * string a caller read before this call keeps its old host.
	 */
	public static void setURLConfigType(boolean isDev) {
		if (isDev) {
			AdPopcornSSPURLConfig.INIT = "https://sspi-dev.ads-platform.example/v2_sdk/init";
			AdPopcornSSPURLConfig.SCHEDULE = "https://sspi-dev.ads-platform.example/v2_sdk/rev1/schedule";
			AdPopcornSSPURLConfig.BANNER = "https://sspi-dev.ads-platform.example/v2_sdk/rev1/banner";
			AdPopcornSSPURLConfig.INTERSTITIAL = "https://sspi-dev.ads-platform.example/v2_sdk/rev1/interstitial";
			AdPopcornSSPURLConfig.REWARD_VIDEO = "https://sspi-dev.ads-platform.example/v2_sdk/rev1/video";
			AdPopcornSSPURLConfig.NATIVE = "https://sspi-dev.ads-platform.example/v2_sdk/rev1/native";
			AdPopcornSSPURLConfig.SPLASH = "https://sspi-dev.ads-platform.example/v2_sdk/rev1/splash";
			AdPopcornSSPURLConfig.ONESTORE_MULTI = "https://sspi-dev.ads-platform.example/v2_sdk/rev1/onestore_multi";
			AdPopcornSSPURLConfig.INTERSTITIAL_VIDEO = "https://sspi-dev.ads-platform.example/v2_sdk/rev1/interstitial";
			AdPopcornSSPURLConfig.VIDEO_MIX = "https://sspi-dev.ads-platform.example/v2_sdk/rev1/video";
			AdPopcornSSPURLConfig.MODAL = "https://sspi-dev.ads-platform.example/v2_sdk/rev1/modal";
			// The dev CS endpoint uses the same host as production and differs only in its last
			// path segment.
			AdPopcornSSPURLConfig.SEND_CS_MESSAGE = "https://sspi-reward-cs.ads-platform.example/dev";

			// The dev template keeps the same two placeholders in the same order as the production
			// one, so the same format call works for both.
			AdPopcornSSPURLConfig.REWARD_COMPLETE_TRACKING_URL_FORMAT = "https://ssptrk-dev-go.ads-platform.example/tracker/video/reward/cs?ad_request_no=%s&receive_datetime=%s&quantity=1&currency=USD";
//			개발 REWARD_COMPLETE_TRACKING_URL_FORMAT

			AdPopcornSSPURLConfig.CONTENTS_AD_COMPLETE = "https://benefits-api-dev.ads-platform.example/complete";
//			개발 CONTENTS_AD_COMPLETE

			AdPopcornSSPURLConfig.REWARD_PLUS_INIT = "https://reward-plus-dev.ads-platform.example/init-npay";
			// REWARD_PLUS_NOTICE, REWARD_PLUS_CS and REWARD_PLUS_SETTING keep their trailing '?'
			// in dev as well, because callers append to them the same way.
			AdPopcornSSPURLConfig.REWARD_PLUS_JOIN = "https://reward-plus-dev.ads-platform.example/join-npay";
			AdPopcornSSPURLConfig.REWARD_PLUS_NOTICE = "https://reward-plus-dev.ads-platform.example/notice?";
			AdPopcornSSPURLConfig.REWARD_PLUS_CS = "https://reward-plus-dev.ads-platform.example/cs?";
			AdPopcornSSPURLConfig.REWARD_PLUS_SETTING = "https://reward-plus-dev.ads-platform.example/settings?";

			AdPopcornSSPURLConfig.NPAY_GET_USER = "https://ssp-reward-plus-dev.ads-platform.example/naverpay/getuser";
			AdPopcornSSPURLConfig.NPAY_ADD_USER = "https://ssp-reward-plus-dev.ads-platform.example/naverpay/adduser";
			AdPopcornSSPURLConfig.NPAY_POINT = "https://ssp-reward-plus-dev.ads-platform.example/naverpay/point";

			// Three %s slots, filled in order: media_key, pid, adid.
			AdPopcornSSPURLConfig.POPCONTENTS_METADATA = "https://popcontents-api-dev.ads-platform.example/popcontents/metadata?media_key=%s&pid=%s&adid=%s";
//			개발 POPCONTENTS_METADATA

			AdPopcornSSPURLConfig.REWARD_AD_PLUS_INIT_PLACEMENTS = "https://ssp-rv-plus-dev.ads-platform.example/v2/info/placements";
//			NEW Reward AD Plus Init (개발)
			AdPopcornSSPURLConfig.REWARD_AD_PLUS_MEDIA_SUMMARY = "https://ssp-rv-plus-dev.ads-platform.example/v2/info/summary/media";
//			NEW Reward AD Plus 미디어 요약 정보 (개발)
			AdPopcornSSPURLConfig.REWARD_AD_PLUS_PLACEMENT_SUMMARY = "https://ssp-rv-plus-dev.ads-platform.example/v2/info/summary/placement";
//			NEW Reward AD Plus 미디어 플레이스먼트 정보 (개발)
			AdPopcornSSPURLConfig.REWARD_AD_PLUS_CLAIM_POINT_BOX = "https://ssp-rv-plus-dev.ads-platform.example/v2/pointbox/claim";
//			NEW Reward AD Plus PointBox 보상 수령 (개발)
			AdPopcornSSPURLConfig.REWARD_AD_PLUS_REGISTER_NPAY = "https://ssp-rv-plus-dev.ads-platform.example/v2/naverpay/register";
//			NEW Reward AD Plus 네이버페이 등록 (개발)
			AdPopcornSSPURLConfig.REWARD_AD_PLUS_CLAIM_COMMON = "https://ssp-rv-plus-dev.ads-platform.example/v2/claim";
//			NEW Reward AD Plus 보상 수령 (개발)
			AdPopcornSSPURLConfig.REWARD_AD_PLUS_GLOBAL_URL= "https://reward-plus-global-dev.ads-platform.example/?";
//			NEW Reward AD Plus 글로벌 URL (개발)
			AdPopcornSSPURLConfig.REWARD_AD_PLUS_GLOBAL_KR_DEFAULT_NPAY_URL = "https://reward-plus-global-dev.ads-platform.example/kr?";
//			NEW Reward AD Plus 글로벌 KR 네이버페이 기본 가입 여부 URL (개발)
			AdPopcornSSPURLConfig.REWARD_AD_PLUS_GLOBAL_KR_JOIN_NPAY_URL = "https://reward-plus-global-dev.ads-platform.example/kr/join-npay?";
//			NEW Reward AD Plus 글로벌 KR 네이버페이 가입 URL (개발)

		} else {
			// These must match the declaration initializers above. If they differed, production
			// after a reset would not be the same as production at startup.
			AdPopcornSSPURLConfig.INIT = "https://sspi.ads-platform.example/v2_sdk/init";
			AdPopcornSSPURLConfig.SCHEDULE = "https://sspi.ads-platform.example/v2_sdk/rev1/schedule";
			AdPopcornSSPURLConfig.BANNER = "https://sspi.ads-platform.example/v2_sdk/rev1/banner";
			AdPopcornSSPURLConfig.INTERSTITIAL = "https://sspi.ads-platform.example/v2_sdk/rev1/interstitial";
			AdPopcornSSPURLConfig.REWARD_VIDEO = "https://sspi.ads-platform.example/v2_sdk/rev1/video";
			AdPopcornSSPURLConfig.NATIVE = "https://sspi.ads-platform.example/v2_sdk/rev1/native";
			AdPopcornSSPURLConfig.SPLASH = "https://sspi.ads-platform.example/v2_sdk/rev1/splash";
			AdPopcornSSPURLConfig.ONESTORE_MULTI = "https://sspi.ads-platform.example/v2_sdk/rev1/onestore_multi";
			AdPopcornSSPURLConfig.INTERSTITIAL_VIDEO = "https://sspi.ads-platform.example/v2_sdk/rev1/interstitial";
			AdPopcornSSPURLConfig.VIDEO_MIX = "https://sspi.ads-platform.example/v2_sdk/rev1/video";
			AdPopcornSSPURLConfig.MODAL = "https://sspi.ads-platform.example/v2_sdk/rev1/modal";
			// Production CS endpoint, the same value as the initializer above.
			AdPopcornSSPURLConfig.SEND_CS_MESSAGE = "https://sspi-reward-cs.ads-platform.example/live";

			AdPopcornSSPURLConfig.REWARD_COMPLETE_TRACKING_URL_FORMAT = "https://ssptrk-go.ads-platform.example/tracker/video/reward/cs?ad_request_no=%s&receive_datetime=%s&quantity=1&currency=USD";

			AdPopcornSSPURLConfig.CONTENTS_AD_COMPLETE = "https://benefits-api-prod.ads-platform.example/complete";

			AdPopcornSSPURLConfig.REWARD_PLUS_INIT = "https://reward-plus.ads-platform.example/init-npay";
			AdPopcornSSPURLConfig.REWARD_PLUS_JOIN = "https://reward-plus.ads-platform.example/join-npay";
			AdPopcornSSPURLConfig.REWARD_PLUS_NOTICE = "https://reward-plus.ads-platform.example/notice?";
			AdPopcornSSPURLConfig.REWARD_PLUS_CS = "https://reward-plus.ads-platform.example/cs?";
			AdPopcornSSPURLConfig.REWARD_PLUS_SETTING = "https://reward-plus.ads-platform.example/settings?";

			AdPopcornSSPURLConfig.NPAY_GET_USER = "https://ssp-reward-plus.ads-platform.example/naverpay/getuser";
			AdPopcornSSPURLConfig.NPAY_ADD_USER = "https://ssp-reward-plus.ads-platform.example/naverpay/adduser";
			AdPopcornSSPURLConfig.NPAY_POINT = "https://ssp-reward-plus.ads-platform.example/naverpay/point";

			AdPopcornSSPURLConfig.POPCONTENTS_METADATA = "https://popcontents-api-prod.ads-platform.example/popcontents/metadata?media_key=%s&pid=%s&adid=%s";
//			운영 POPCONTENTS_METADATA

			AdPopcornSSPURLConfig.REWARD_AD_PLUS_INIT_PLACEMENTS = "https://ssp-rv-plus.ads-platform.example/v2/info/placements";
//			NEW Reward AD Plus Init (프로덕션)
			AdPopcornSSPURLConfig.REWARD_AD_PLUS_MEDIA_SUMMARY = "https://ssp-rv-plus.ads-platform.example/v2/info/summary/media";
//			NEW Reward AD Plus 미디어 요약 정보 (프로덕션)
			AdPopcornSSPURLConfig.REWARD_AD_PLUS_PLACEMENT_SUMMARY = "https://ssp-rv-plus.ads-platform.example/v2/info/summary/placement";
//			NEW Reward AD Plus 미디어 플레이스먼트 정보 (프로덕션)
			AdPopcornSSPURLConfig.REWARD_AD_PLUS_CLAIM_POINT_BOX = "https://ssp-rv-plus.ads-platform.example/v2/pointbox/claim";
//			NEW Reward AD Plus PointBox 보상 수령 (프로덕션)
			AdPopcornSSPURLConfig.REWARD_AD_PLUS_REGISTER_NPAY = "https://ssp-rv-plus.ads-platform.example/v2/naverpay/register";
//			NEW Reward AD Plus 네이버페이 등록 (프로덕션)
			AdPopcornSSPURLConfig.REWARD_AD_PLUS_CLAIM_COMMON = "https://ssp-rv-plus.ads-platform.example/v2/claim";
//			NEW Reward AD Plus 보상 수령 (프로덕션)
			AdPopcornSSPURLConfig.REWARD_AD_PLUS_GLOBAL_URL = "https://reward-plus-global.ads-platform.example/?";
//			NEW Reward AD Plus 글로벌 URL (프로덕션)
			AdPopcornSSPURLConfig.REWARD_AD_PLUS_GLOBAL_KR_DEFAULT_NPAY_URL = "https://reward-plus-global.ads-platform.example/kr?";
//			NEW Reward AD Plus 글로벌 KR 네이버페이 기본 가입 여부 URL (프로덕션)
			AdPopcornSSPURLConfig.REWARD_AD_PLUS_GLOBAL_KR_JOIN_NPAY_URL = "https://reward-plus-global.ads-platform.example/kr/join-npay?";
//			NEW Reward AD Plus 글로벌 KR 네이버페이 가입 URL (프로덕션)


		}

		// Set after the branch with one value, so the UID token endpoint is the same in dev and
		// production.
		AdPopcornSSPURLConfig.UID_TOKEN = "https://sspapi-uid2.ads-platform.example/token";
	}

}
