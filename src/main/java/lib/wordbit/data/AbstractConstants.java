/*
 * Holds app-wide configuration as public, mutable fields with defaults. These cover root ids,
 * database version, batch and list sizes, layout metrics, feature flags, font sizes and special
 * item ids. A concrete subclass supplies its own values in initialize(), which the constructor
 * calls before publishing locale to BaseApplication. Callers read values directly from the fields
 * or through getters, and many getters are aliases that return the same field. None of the shown
 * code synchronizes access, so a value changed on one thread is simply a field write.
 */
package lib.wordbit.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import lib.page.core.BaseApplication;
import lib.page.core.SharedPreferenceManager;
import lib.wordbit.R;
import lib.wordbit.tts.TTSLanguage;

public abstract class AbstractConstants {
	
	/**
	 * Item3.isDefaultCategory compares an item's id against both of these root ids, so changing
	 * them changes which items count as default.
	 */
	public int rootCategoryId = 1000001;
	public int rootItemId = 1000002;
	public int dbVersion;
	public int defaultBatchSize = 100;
	public int sentenceThreshold = 2000;
	
	/**
	 * Arrays.asList gives a fixed-size list: set() works, but add() or remove() throws
	 * UnsupportedOperationException, so a different number of sizes needs a new list assigned.
	 */
	public List levelSizes = Arrays.asList(new Integer[]{100});
	public List reviewSizes = Arrays.asList(new Integer[]{50});
    public String appTitle;
    public String tagline;
    public String fontName;
    public String languageCode;
    public String countryCode;
	
	public String packageName;
	/**
	 * Raw map. getCategoryName looks it up with an autoboxed int, so keys must be Integer to
	 * match, and values are cast to String.
	 */
	public Map categoryNames = new HashMap();
    public Map itemTags = new HashMap();
	public String cacheKey;

	/**
	 * Only changes this object's field, which isSoundOn reads back.
	 */
	public void setSoundOn(boolean soundOn) {
		this.soundOn = soundOn;
	}

	public boolean debugMode = false;
    public boolean loggedIn = false;
    public boolean networkReady = false;
    public boolean hasNetwork = false;
    /**
     * initialize() must set this, because the constructor copies it into BaseApplication.locale
     * right after initialize() returns.
     */
    public Locale locale;

	public String getCacheKey() {
        return cacheKey;
    }

	public String getLanguageCode() {
        return languageCode;
    }
	
	public boolean soundOn = true;
	public TTSLanguage.Language ttsLanguage = TTSLanguage.Language.US;
	
	public int itemHeight = 48;
    public int textPadding = 22;
    public int lineSpacing = 24;
    public int imageSize = 19;
    public int cellWidth = 32;
    public int cellHeight = 24;
    public int listMargin = 20;
    public String planType = "planned";
	public boolean isSoundOn() {
		return soundOn;
	}

    /**
     * An Android resource id from R.color, not a packed colour value; it has to be resolved
     * through the app's resources before drawing.
     */
    public int shareTextColor = R.color.share_text;
    public boolean syncing = false;
    public boolean notifyEnabled = true;
    public boolean firstRun = false;
    public int maxDailyItems = 100;
    public boolean adsShown = false;
    public boolean tabletMode = false;
    public boolean premium = false;
    public String userToken = null;
    public String userEmail = null;
	public int lastCategory = -1;
	public int weekStart = 7;

    public boolean autoPlay = true;
    public boolean showHanja = true;
    public boolean showExample = true;
    public boolean showPronunciation = true;
    public boolean vibrate = true;
    public boolean keepScreenOn = true;
    public int sortOrder = 1;
    public boolean showProgress = true;
    public boolean showHints = true;
    public boolean reverseCards = false;
    public boolean autoSync = true;
    public boolean isPremium() {
		return premium;
	}
    public String separator = "";
    public int colorCode = 1060000031;
    /**
     * Collections.EMPTY_LIST is a shared immutable raw list assigned with an unchecked conversion;
     * adding to it throws, so assign a new list instead.
     */
    public List<Integer> emptyList = Collections.EMPTY_LIST;
    public String bullet = "\u25c8";


    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Boolean getHasNetwork() {
		return hasNetwork;
	}
   
    public boolean isNotifyEnabled() {
		return notifyEnabled;
	}
    public boolean isSyncing() {
		return syncing;
	}

    public boolean isTabletMode() {
		return tabletMode;
	}
   
    public int getRootCategoryId() {
    	return rootCategoryId;
    }
	
	public int getDefaultBatchSize() {
		return defaultBatchSize; 
	}
	
	public int getRootItemId() {
        return rootItemId;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isNetworkReady() {
        return networkReady;
    }

    public Locale getLocale() {
        return locale;
    }

	

	public int getSentenceThreshold() { return sentenceThreshold; }
	
	public TTSLanguage.Language getTtsLanguage() {
		return ttsLanguage;
	}


	/**
	 * Returns the key-set view of the map, which reflects later puts; removing from the set also
	 * removes the map entry.
	 */
	public Set getCategoryNames() {
		return categoryNames.keySet();
	}


	/**
	 * Returns null when no entry has this id, and throws ClassCastException if a stored value is
	 * not a String.
	 */
	public String getCategoryName(int id) {
		return (String) categoryNames.get(id);
	}


	public int getDbVersion() {
		return dbVersion;
	}


	public List getLevelSizes() {
		return levelSizes;
	}


	public List getReviewSizes() {
		return reviewSizes;
	}
	public String getLanguage() {
		return languageCode;
	}

	public String getPlanType() {
		return planType;
	}
   
    
	public int getListMargin() {
		return listMargin;
	}
	
	public int getCellHeight() {
		return cellHeight;
	}

	public int getCellWidth() {
		return cellWidth;
	}

	public int getLineSpacing() {
		return lineSpacing;
	}

	public int getImageSize() {
		return imageSize;
	}

	public int getTextPadding() {
		return textPadding;
	}
	

	public int getItemHeight() {
		return itemHeight;
	}

	/**
	 * Subclasses set the fields declared here in this method, including locale. It runs during
	 * this class's constructor, before any subclass field initializer or constructor body.
	 */
	public abstract void initialize();

	/**
	 * All field initializers, including the SharedPreferenceManager read for defaultCategoriesFromFirestore,
	 * run before initialize(). Field initializers in a subclass run after this constructor
	 * returns, so they overwrite whatever initialize() stored in those subclass fields.
	 */
	public AbstractConstants() {
		// This call must come first: the next line publishes the locale that initialize() chose,
		// and a locale assigned later does not reach BaseApplication.locale.
		initialize();
		BaseApplication.locale = locale;
	}
	
	public List pendingItems = new ArrayList();


    public List pendingCategories = new ArrayList();
    public boolean enableSearch = true;
    /**
     * Read once, when the object is built, with an empty default when the preference is absent;
     * later preference changes are not picked up by this field.
     */
    public String defaultCategoriesFromFirestore = SharedPreferenceManager.getString("defaultCategoriesFromFirestore", "");
    public boolean compactMode = false;
    public boolean enableHaptics = true;
    public int batchLimit = 100;
    public int timeoutMillis = 600;
    public boolean showMenu = true;
    public boolean showToolbar = true;

    // Per-app values the screens read; a concrete Constants sets them in initialize().
    public String appName = "";
    public boolean encodedData = false;
    public boolean vocaDB = true;
    public boolean hanjaMode = false;
    public boolean limitedMode = false;
    public boolean customThemeEnabled = false;
    public boolean useThemeModel = false;
    public boolean theme3Enabled = false;
    public boolean forceTabColors = false;
    public boolean expandIconInverted = false;
    public boolean showAppIcon = false;
    public boolean textSizeEnabled = true;
    public boolean useHtmlFormat = false;
    public boolean ttsDisabled = false;
    public boolean ttsHelpHidden = false;
    /**
     * Floats, unlike the int font sizes further down, so callers can pass them straight to APIs
     * that take float sizes.
     */
    public float ttsTextSize = 16f;
    public float hanjaTtsTextSize = 16f;
    public boolean defaultMuted = false;
    public boolean stressMarkEnabled = false;
    public boolean choiceVoiceEnabled = false;
    public boolean contentClickEnabled = false;
    public boolean voiceTypeSupported = false;
    public boolean pinSupported = true;
    public boolean useReview = true;
    public boolean useMatchingGame = true;
    public boolean reviewNotiEnabled = true;
    public boolean useFloatingButtons = true;
    public boolean showUncertainButton = true;
    public boolean showExampleGuide = true;
    public boolean extraSubsEnabled = false;
    public boolean enableHideLearned = false;
    public boolean skipInfoboxBackground = false;
    public boolean hanziAnimationEnabled = false;
    public boolean hanjaImageLayoutEnabled = false;
    public boolean buildTarget = false;
    public boolean fixedTutorialPages = false;
    public int tutorialPageCount = 0;
    public int displayOrder = 0;
    /**
     * Plain arrays are mutable and shared with every reader, so editing an element changes it for
     * all holders of this object.
     */
    public int[] defaultCategoryIds = new int[]{1};
    public int[] defaultCategoryIdsBeginner = new int[]{1};
    public int defaultLevel = 1;
    public int defaultWordLevel = 1;
    public int defaultWaddleLevel = 1;
    public int defaultInfinityLevel = 1;
    /**
     * Collections.emptyList() is immutable. A subclass that needs entries must assign its own
     * list; adding to these throws UnsupportedOperationException.
     */
    public List<Integer> excludedCategoryIds = Collections.emptyList();
    public List<Integer> restrictedWordLevels = Collections.emptyList();
    public List<Integer> restrictedWaddleLevels = Collections.emptyList();
    public List<Integer> excludedInfinityLevels = Collections.emptyList();
    public String WADDLE_HINT_DATABASE_NAME = "waddle_hint.db";
    public String WADDLE_HINT_DATABASE_PASSWORD = "";
    public String imageFolder = "";
    public int welcomeItemId = -1;
    public int defaultAppItemId = -1;
    public int defaultItemId = -1;
    public int favoriteItemId = -1;
    public int userItemId = -1;
    public int wrongAnswerItemId = -1;
    public int sampleItemId = -1;
    /** The sentence size screen's sample: its place among the items in item_id order (-1: the first). */
    public int sampleSentenceIndex = -1;
    public int wordFontSize = 30;
    public int wordVoiceFontSize = 16;
    public int wordConciseFontSize = 18;
    public int wordExampleFontSize = 16;
    public int sentenceExampleFontSize = 20;
    public int sentenceExplanationFontSize = 16;
    public int sentenceWordsFontSize = 14;

    // The same values under the names their callers use.
    public boolean isEncodedData() { return encodedData; }
    public boolean isVocaDB() { return vocaDB; }
    public boolean isHanjaMode() { return hanjaMode; }
    public boolean isHanja() { return hanjaMode; }
    public boolean isHanjaApp() { return hanjaMode; }
    public boolean isLimitedMode() { return limitedMode; }
    public boolean isSimpleMode() { return compactMode; }
    public boolean isTheme3Enabled() { return theme3Enabled; }
    public boolean isExpandIconInverted() { return expandIconInverted; }
    public boolean isTtsOff() { return ttsDisabled; }
    public boolean isTtsHelpDisabled() { return ttsHelpHidden; }
    public boolean isStressMarkEnabled() { return stressMarkEnabled; }
    public boolean isChoiceVoiceEnabled() { return choiceVoiceEnabled; }
    public boolean isContentClickEnabled() { return contentClickEnabled; }
    public boolean isVoiceTypeSupported() { return voiceTypeSupported; }
    public boolean isPinSupported() { return pinSupported; }
    public boolean isReviewEnabled() { return useReview; }
    public boolean isMatchingGameEnabled() { return useMatchingGame; }
    /**
     * Inverts the flag. With the default showUncertainButton = true, this returns false.
     */
    public boolean getHideUncertainButton() { return !showUncertainButton; }
    public boolean useFixedTutorialPages() { return fixedTutorialPages; }
    public TTSLanguage.Language getTTSLanguage() { return ttsLanguage; }
    /**
     * This and the next five methods all return appName, so setting appName in initialize()
     * changes each of them.
     */
    public String getPackageString() { return appName; }
    public String getAppId() { return appName; }
    public String getAppCode() { return appName; }
    public String appCode() { return appName; }
    public String getLanguagePair() { return appName; }
    public String backupPrefix() { return appName; }
    public String imageFolder() { return imageFolder; }
    /**
     * currentSetting() goes through this method, so a subclass that overrides config() changes
     * both results.
     */
    public AbstractConstants config() { return this; }
    public AbstractConstants currentSetting() { return config(); }
    /**
     * Unchecked conversion of the raw key set. A key that is not an Integer only fails with
     * ClassCastException when the set is read as Integer.
     */
    public Set<Integer> getCategoryGroupIds() { return getCategoryNames(); }
    public String getCategoryGroupName(int id) { return getCategoryName(id); }
    public int getDisplayOrder() { return displayOrder; }
    public int getItemWelcome() { return welcomeItemId; }
    public int getItemDefaultApp() { return defaultAppItemId; }
    public int getDefaultItemId() { return defaultItemId; }
    public int getFavoriteItemId() { return favoriteItemId; }
    /**
     * Three more aliases follow for the same favoriteItemId field, so all four ids always match.
     */
    public int bookmarkItemId() { return favoriteItemId; }
    public int getHiddenFavoriteItemId() { return favoriteItemId; }
    public int getFavoriteFixedItemId() { return favoriteItemId; }
    public int getUserItemId() { return userItemId; }
    public int savedItemId() { return userItemId; }
    public int myMemoId() { return userItemId; }
    public int getWrongAnswerFixedItemId() { return wrongAnswerItemId; }
    /**
     * Both of these return sampleItemId, while sampleItemIndex returns the separate
     * sampleSentenceIndex.
     */
    public int currentItemId() { return sampleItemId; }
    public int getSampleItemKey() { return sampleItemId; }
    public int sampleItemIndex() { return sampleSentenceIndex; }
    /**
     * Each font size has several alias getters. For example, with the defaults shown,
     * defaultSentenceSize returns 20, defaultMeanSize returns 16 and defaultDetailSize returns 14.
     */
    public int getDefaultWordFontSize() { return wordFontSize; }
    public int getDefaultWordWordFontSize() { return wordFontSize; }
    public int getWordWordFontSize() { return wordFontSize; }
    public int getDefaultWordVoiceFontSize() { return wordVoiceFontSize; }
    public int getDefaultPronunceFontSize() { return wordVoiceFontSize; }
    public int getWordVoiceFontSize() { return wordVoiceFontSize; }
    public int getDefaultWordConciseFontSize() { return wordConciseFontSize; }
    public int getDefaultDefineFontSize() { return wordConciseFontSize; }
    public int getWordConciseFontSize() { return wordConciseFontSize; }
    public int getDefaultWordExampleFontSize() { return wordExampleFontSize; }
    public int getDefaultExampleFontSize() { return wordExampleFontSize; }
    public int getWordExampleFontSize() { return wordExampleFontSize; }
    public int getDefaultSentenceExampleFontSize() { return sentenceExampleFontSize; }
    public int getDefaultTalkExampleFontSize() { return sentenceExampleFontSize; }
    public int getTalkExampleFontSize() { return sentenceExampleFontSize; }
    public int defaultSentenceSize() { return sentenceExampleFontSize; }
    public int getDefaultSentenceExplanationFontSize() { return sentenceExplanationFontSize; }
    public int getDefaultTalkExplanationFontSize() { return sentenceExplanationFontSize; }
    public int getTalkExplanationFontSize() { return sentenceExplanationFontSize; }
    public int defaultMeanSize() { return sentenceExplanationFontSize; }
    public int getDefaultSentenceWordsFontSize() { return sentenceWordsFontSize; }
    public int getDefaultTalkWordsFontSize() { return sentenceWordsFontSize; }
    public int getTalkWordsFontSize() { return sentenceWordsFontSize; }
    public int defaultDetailSize() { return sentenceWordsFontSize; }
}
