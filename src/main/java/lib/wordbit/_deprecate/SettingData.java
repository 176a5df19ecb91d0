package lib.wordbit._deprecate;

import lib.page.core.SharedPreferenceManager;
import lib.wordbit.AppManager;
import lib.wordbit.report.PreferenceUtils;
import lib.wordbit.tts.TTSLanguage;

/**
 * 앱에서 사용하는 Preference key에 대한 저장/업데이트, 쿼리의 클래스 메소드를 정의한다.
 * 각각의 preference key는 각 설정값의 저장공간 을 의미하며, 저장값의 형태에 따라 쿼리 클래스 메소드의 종류가 결정된다.
 *
 */
@Deprecated
public class SettingData extends SharedPreferenceManager {

	/*-----------------------------------------------------
	 * WordDisplay에 대한 설정 유무
	 *-----------------------------------------------------*/
	/**
	 * 워드모드(보정 화면)에서 단어(영어) 의 폰트 사이즈
	 * @return
	 */
	public static int getWordWordFontSize() {
		// Sizes are stored as strings. The default is turned into a string too, so both paths go
		// through Integer.parseInt, which throws NumberFormatException on a non-numeric stored
		// value. The other font size getters follow the same rule.
		return Integer.parseInt(getString("setting_word_word_font_size", String.valueOf(AppManager.instance.getConstants().getDefaultWordWordFontSize()) ) );
	}
	/** 워드모드(보정 화면)에서 발음기호 의 폰트 사이즈 */
	public static int getWordVoiceFontSize() {
		return Integer.parseInt(getString("setting_word_voice_font_size", String.valueOf(AppManager.instance.getConstants().getDefaultWordVoiceFontSize()) ));
	}
	/** 워드모드(보정 화면)에서 예문 의 폰트 사이즈   */
	public static int getWordExampleFontSize() {
		return Integer.parseInt(getString("setting_word_example_font_size", String.valueOf(AppManager.instance.getConstants().getDefaultWordExampleFontSize() ) ) );
	}
	/** 워드모드(보정 화면)에서 간략뜻 의 폰트 사이즈 */
	public static int getWordConciseFontSize() {
		return Integer.parseInt(getString("setting_word_concise_font_size", String.valueOf( AppManager.instance.getConstants().getDefaultWordConciseFontSize()) ));
	}
	/*-----------------------------------------------------
	 * 스크린 설정
	 *----------------------------------------------------*/
	/**
	 * 현재의 기본 테마를 반환한다
	 * @return
	 */ 
	public static String getMainTheme() {
		return getString("setting_main_theme", "ntheme_2");
	}	
	/**  잠금 화면에 암기레벨 버튼을 보여줄 것인지 설정하는 값 */
	public static boolean isShowLearnLevelButtonOnScreen() {
		return getBoolean("setting_is_show_learnlevel_button_on_screen", true);
	}
		
	/*-----------------------------------------------------
	 * 스크린 스터디 설정
	 *-----------------------------------------------------*/
	
	/**
	 * 잠금화면에 사용할 단어들을 뽑을때, 순서를 정한다.
	 * @return
	 */
	public static String getOnscreenShowOrder() {
		return getString("setting_onscreen_show_order", "planned");
	}

	/*-----------------------------------------------------
	 * 스크린 스터디/테스트 설정
	 *-----------------------------------------------------*/
	/**  (발음 기호 표시시) accent 위치  */
	public static String getStressMarkMode() {
		return getString("use_stress_mark", "only_press");
	}
	/**   핀번호 (이전 저장소에 남은 값은 옮겨서 저장) */
	public static String getPinCode() {
		// Moves a PIN left in the PreferenceUtils store. It is blanked there and handed to
		// putString2 under "pin_code", so the move happens only once and later calls find an empty
		// old value.
		String pinCode = PreferenceUtils.getPinCode();
		if (pinCode.isEmpty() == false) {
			PreferenceUtils.setPinCode("");
			putString2("pin_code", pinCode);
		}
		return getString("pin_code", "");
	}
	
	/** 토크 화면에서 예문 의 폰트 사이즈  */
	public static int getTalkExampleFontSize() {
		return Integer.parseInt(getString("setting_talk_example_font_size", String.valueOf(AppManager.instance.getConstants().getDefaultTalkExampleFontSize()) ));
	}
	/** 토크 화면에서 설명 의 폰트 사이즈  */
	public static int getTalkExplanationFontSize() {
		return Integer.parseInt(getString("setting_talk_explanation_font_size", String.valueOf(AppManager.instance.getConstants().getDefaultTalkExplanationFontSize()) ));
	}
	/** 토크 화면에서 단어 의 폰트 사이즈  */
	public static int getTalkWordsFontSize() {
		return Integer.parseInt(getString("setting_talk_words_font_size", String.valueOf(AppManager.instance.getConstants().getDefaultTalkWordsFontSize()) ));
	}
	
	/*-----------------------------------------------------
	 * 복습 설정
	 *-----------------------------------------------------*/
	/** avoid 시간 간격 설정 값 */
	public static String getAvoidTimeInterval(String _defaultValue) {
		// The caller supplies the default because none is fixed here.
		return getString("setting_avoid_time_interval", _defaultValue);
	}
	/** 잠금화면 만료 시각 (타임스탬프) */
	public static long getOnscreenExpireTimeStamp() {
		// 0 means no expiry time has been stored.
		return getLong("setting_onscreen_expire_time_stamp", 0L);
	}
	/** TTS 의 음성타입*/
	public static String getVoiceType() {
		if (AppManager.instance.getConstants().isVoiceTypeSupported()) {
			AppManager appManager = AppManager.instance;
			// The default follows the TTS language: "uk" for UK, "us" for anything else.
			String localKey = (appManager.getConstants().getTtsLanguage() == TTSLanguage.Language.UK ? "uk" : "us");
			return getString("setting_voice_type", localKey);
		} else {
			// An empty string means voice type is not supported.
			return "";
		}
	}
	/*-----------------------------------------------------
	 * 기본 설정
	 *-----------------------------------------------------*/
	public static String getDefaultTtsKey() {
		// Returns a preference key name, not a flag. Web TTS wins when both are on. With both off,
		// the system key is still returned, so callers always get one of the two keys.
		boolean hasWebTts = getBoolean("setting_default_web_tts", true);
		boolean hasNativeTts = getBoolean("setting_default_system_tts", false);
		// 웹 tts 존재
		if ( hasWebTts ) {
			return "setting_default_web_tts";
		// 웹 tts 미존재 및 시스템 tts 존재
		} else if ( hasNativeTts ) {
			return "setting_default_system_tts";
		// 웹 tts 및 시스템 tts 미존재
		} else { 
			return "setting_default_system_tts";
		}
	}

	/*-----------------------------------------------------
	 * 스터디 통계 및 기록
	 *-----------------------------------------------------*/
	/** 콤보 카운트 */
	public static int getComboCount() {
		return getInt("combo_count", 0);
	}
	/** 최대 콤보 카운트 */
	public static int getMaxComboCount() {
		return getInt("max_combo_count", 0);
	}
	/** 완료된 스터디 카운트 */
	public static int getTotalStudyCount() {
		// The default is 1, unlike the combo counters, which start at 0.
		return getInt("total_study_count", 1);
	}
	
	/*-----------------------------------------------------
	 * 기타
	 *-----------------------------------------------------*/
	/** 자동 Pronounciation 발음 재생 */
	public static boolean isAutoSound() {
		return getBoolean("setting_is_autosound", false);
	}
	
	public static boolean isMoveToPinSetting() {
		return getBoolean("setting_move_to_pin_setting", false);	
	}
	
	public static boolean isUseOkButtonNext() {
		return getBoolean("use_ok_button_next", true);
	}

	/*-----------------------------------------------------
	 * 스케줄 학습 경고
	 *-----------------------------------------------------*/
	/** 스케줄 학습 경고 전체 OFF */
	/** 화면 자동 꺼짐 시간 */
	public static String getScreenShutOff() {
		return getString("setting_screen_shut_off", "0");
	}
	/** 잠금 화면 핀코드 사용 유무 */
	public static boolean isPincodeSettingOn() {
		return getBoolean("setting_is_pincode_on", false);
	}
	public static boolean isAvoidAlarmOn() {
		return getBoolean("setting_avoid_alarm_on", false);
	}
	
	/*-----------------------------------------------------
	 * 조절 설정 (숨김설정)
	 *-----------------------------------------------------*/
	/**  getStudyMode [Bundle] 기본 단어장 동작방식 */
	public static String getStudyMode() {
		return getString("setting_study_mode", "study");
	}
	
}
