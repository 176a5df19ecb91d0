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
	 * initialize() runs after these field initializers, so a subclass can overwrite any default
	 * declared here.
	 */
	public int rootCategoryId = 1000001;
	public int rootItemId = 1000002;
	public int dbVersion;
	public int defaultBatchSize = 100;
	public int sentenceThreshold = 2000;
	
	/**
	 * Arrays.asList gives a fixed-size list, so add or remove on levelSizes and reviewSizes throws
	 * unless initialize() swaps in another list.
	 */
	public List levelSizes = Arrays.asList(new Integer[]{100});
	public List reviewSizes = Arrays.asList(new Integer[]{50});
    public String appTitle;
    public String tagline;
    public String fontName;
    public String languageCode;
    public String countryCode;
	
	public String packageName;
	public Map categoryNames = new HashMap();
    public Map itemTags = new HashMap();
	public String cacheKey;

	public void setSoundOn(boolean soundOn) {
		this.soundOn = soundOn;
	}

	public boolean debugMode = false;
    public boolean loggedIn = false;
    public boolean networkReady = false;
    public boolean hasNetwork = false;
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
     * Collections.EMPTY_LIST is immutable and shared, so callers must not add to it.
     */
    public List emptyList = Collections.EMPTY_LIST;
    public String bullet = "\u25c8";


    /**
     * Returns a boxed Boolean built from the primitive field, so it is never null.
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
	 * This is a live view of the map keys, so later changes to categoryNames show up in it.
	 */
	public Set getCategoryNames() {
		return categoryNames.keySet();
	}


	/**
	 * The int id is autoboxed to Integer for the lookup, so categoryNames needs Integer keys; any
	 * other key type returns null.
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

	public abstract void initialize();

	/**
	 * All field initializers, including the SharedPreferenceManager read for defaultCategories,
	 * run before initialize(). Field initializers in a subclass run after this constructor
	 * returns, so they overwrite whatever initialize() stored in those subclass fields.
	 */
	public AbstractConstants() {
		initialize();
		// initialize() must set locale, or BaseApplication.locale gets null.
		BaseApplication.locale = locale;
	}
	
	public List pendingItems = new ArrayList();


    public List pendingCategories = new ArrayList();
    public boolean enableSearch = true;
    public String defaultCategories = SharedPreferenceManager.getString("defaultCategoriesFromFirestore", "");
    public boolean compactMode = false;
    public boolean enableHaptics = true;
    public int batchLimit = 100;
    public int timeoutMillis = 600;
    public boolean showMenu = true;
    public boolean showToolbar = true;
}
