/*
 * Owns the app's user.db SQLite database and routes schema work and a few queries to per-table
 * objects, each of which receives this helper. A fresh install gets every table from onCreate. An
 * existing file walks onUpgrade's version ladder, where each step calls one synchronized helper
 * method that delegates to one or more table objects and then raises the tracked version. Callers
 * reach the shared instance through getInstance. They read category progress, delivery categories
 * and the info table through thin wrappers that either query category_progress directly or forward
 * to the matching table object.
 */
package lib.wordbit.data.user;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;

import lib.page.core.BaseApplication2;
import lib.page.core.util.CLog;
import lib.wordbit.AppManager;
import lib.wordbit.data.WordBitItemManager;
import lib.wordbit.data.data3.Item3;

public class UserDBHelper extends SQLiteOpenHelper {
    /**
     * Table objects, built once in the constructor with a reference back to this helper; onCreate,
     * onUpgrade and the wrapper methods reach the tables only through them.
     */
    public DateReview dateReview;
    public EditedItems editedItems;
    public LearnLevelItems learnLevelItems;
    public Info info;
    public Search search;
    public Setting setting;
    public HistoryItems historyItems;
    public AdsItems adsItems;
    public ReviewItem reviewItem;
    public DeliveryCategory deliveryCategory;
    public CategoryProgressItems categoryProgress;
    /**
     * Shared helper set by getInstance; it stays null until the first getInstance call, since the
     * constructor itself does not assign it.
     */
    public static UserDBHelper instance;

    public UserDBHelper(Context paramContext) {
        // Schema version 23 must match the last step of onUpgrade, which stops at 23 and throws if
        // the reached version differs from the requested one; raising this number without adding a
        // matching step makes every upgrade fail. The null factory gives the platform's default
        // cursors.
        super(paramContext, "user.db", (SQLiteDatabase.CursorFactory)null, 23);
        editedItems = new EditedItems(this);
        learnLevelItems = new LearnLevelItems(this);
        info = new Info(this);
        search = new Search(this);
        setting = new Setting(this);
        historyItems = new HistoryItems(this);
        adsItems = new AdsItems(this);
        dateReview = new DateReview(this);
        reviewItem = new ReviewItem(this);
        deliveryCategory = new DeliveryCategory(this);
        categoryProgress = new CategoryProgressItems(this);
    }

    /**
     * Lazily creates a single helper on the app context. Synchronized so concurrent first calls
     * get the same instance. The database is opened here, under this class's lock, so onCreate
     * and onUpgrade (which take the tables' locks while holding the helper's) have run before any
     * caller can reach a table: a table's lock is never held while waiting for the helper's.
     */
    public static synchronized UserDBHelper getInstance() {
        if (instance == null) {
            instance = new UserDBHelper(BaseApplication2.getAppContext2());
            instance.getWritableDatabase();
        }
        return instance;
    }

    /**
     * Upgrade wrappers like this one are synchronized on the helper, so a step cannot interleave
     * with another synchronized call on the same instance; a failure here is printed and the
     * ladder goes on to the next version.
     */
    public final synchronized void createAdsTable(SQLiteDatabase paramSQLiteDatabase) {
        try {
            adsItems.createTable(paramSQLiteDatabase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final synchronized void createHistoryTable(SQLiteDatabase paramSQLiteDatabase) {
        try {
            historyItems.createTable(paramSQLiteDatabase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each table gets its own try, so a failure in the learn-level step still lets the
     * edited-items step run; both exceptions are dropped without logging.
     */
    public final synchronized void createLearnAndEditedTables(SQLiteDatabase paramSQLiteDatabase) {
        try {
            learnLevelItems.upgradeToV13(paramSQLiteDatabase);
        } catch (Exception exception) {}
        try {
            editedItems.upgradeToV13(paramSQLiteDatabase);
        } catch (Exception exception) {}
    }

    /**
     * The three steps are independent: each is tried separately and any exception is ignored, so
     * the version still advances to 14.
     */
    public final synchronized void createSettingReviewAndDateTables(SQLiteDatabase paramSQLiteDatabase) {
        try {
            setting.insertReviewDefaults(paramSQLiteDatabase);
        } catch (Exception exception) {
        }
        try {
            reviewItem.createTable(paramSQLiteDatabase);
        } catch (Exception exception) {
        }
        try {
            dateReview.createTable(paramSQLiteDatabase);
        } catch (Exception exception) {
        }
    }

    // Moves every stored review date forward by the interval of its review type.
    public final synchronized void migrateDateReviewDates(SQLiteDatabase sqLiteDatabase) {
        // All rows are read into memory and the cursor is closed before any update, so writes to
        // date_review never run while the same table is being iterated.
        Cursor cursor = dateReview.queryAll(sqLiteDatabase);
        ArrayList<DateReview.Item> arrayList = new ArrayList();
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
            while (cursor.moveToNext()) {
                // Only id, date and type drive the shift; the complete flag and circle count are
                // carried into the item, but the update below writes the date column alone.
                int i = cursor.getInt(cursor.getColumnIndexOrThrow(DateReview.Columns.Companion.getIdColumn()));
                String str = cursor.getString(cursor.getColumnIndexOrThrow(DateReview.Columns.Companion.getDateColumn()));
                int j = cursor.getInt(cursor.getColumnIndexOrThrow(DateReview.Columns.Companion.getTypeColumn()));
                int k = cursor.getInt(cursor.getColumnIndexOrThrow(DateReview.Columns.Companion.isCompleteColumn()));
                int m = cursor.getInt(cursor.getColumnIndexOrThrow(DateReview.Columns.Companion.getCircleCountColumn()));
                Calendar calendar = Calendar.getInstance();
                // A date that fails yyyyMMdd parsing throws ParseException, which ends the whole
                // loop; rows collected before it are still written, and later rows keep their old
                // date.
                calendar.setTime(simpleDateFormat.parse(str));
                if (j == DateReview.Companion.getTypeDay()) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                } else if (j == DateReview.Companion.getTypeWeek()) {
                    calendar.add(Calendar.DAY_OF_MONTH, 7);
                } else if (j == DateReview.Companion.getTypeMonth()) {
                    // Month steps are a fixed 30 days, not a calendar month, and Calendar.add
                    // rolls over month ends, e.g. the 28th of a 30-day month plus 7 days becomes
                    // the 5th of the next month. A type matching none of the three keeps its date,
                    // re-formatted, and is still written back.
                    calendar.add(Calendar.DAY_OF_MONTH, 30);
                }
                arrayList.add(new DateReview.Item(Integer.valueOf(i), simpleDateFormat.format(calendar.getTime()), j, k, m));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cursor.close();
        for (int i = 0; i < arrayList.size(); i++) {
            DateReview.Item item = arrayList.get(i);
            ContentValues contentValues = new ContentValues();
            contentValues.put(DateReview.Columns.Companion.getDateColumn(), item.getDate());
            String[] arrayOfString = { item.getId().toString()};
            // Each row is updated by primary key with a bound argument; these updates run inside
            // the transaction SQLiteOpenHelper opens around onUpgrade.
            sqLiteDatabase.update("date_review", contentValues, "_id = ?", arrayOfString);
        }
    }

    /**
     * Creating the table and syncing it with assets are tried separately, so a sync failure leaves
     * the table in place and the upgrade continues.
     */
    public final synchronized void createDeliveryCategoryTables(SQLiteDatabase paramSQLiteDatabase) {
        try {
            deliveryCategory.createTable(paramSQLiteDatabase);
        } catch (Exception e) {}
        try {
            deliveryCategory.syncWithAssets(paramSQLiteDatabase);
        } catch (Exception e) {}
    }

    /**
     * Both this and getAllCategory return the same sorted list from deliveryCategory.
     */
    public ArrayList<Hashtable<String, String>> getDeliveryCategories() {
        return deliveryCategory.getSortedCategories();
    }

    public ArrayList<Hashtable<String, String>> getAllCategory() {
        return deliveryCategory.getSortedCategories();
    }

    /**
     * The display position of the saved item of the category, or -1 when none is saved.
     */
    public int getLastPosition(int categoryId) {
        // A -1 from findCurrentItemId, or an item id that WordBitItemManager no longer resolves,
        // both give -1.
        int itemId = findCurrentItemId(categoryId);
        if (itemId == -1) return -1;
        Item3 item = WordBitItemManager.INSTANCE.getItem(itemId);
        return item == null ? -1 : item.getDisplayPosition();
    }

    public Hashtable getDeliveryCategoryMap(String paramString) {
        return deliveryCategory.getByCode(paramString);
    }

    public final synchronized void addSettingColumns(SQLiteDatabase paramSQLiteDatabase) {
        try {
            setting.insertReviewInterval(paramSQLiteDatabase);
        } catch (Exception exception) {}
    }

    /**
     * Returns the saved item of the category, or the default item from WordBitItemManager when none
     * is saved. Only the first matching row is read.
     */
    public int getCurrentCategoryItemOrDefault(int paramInt) {
        CLog.d("DEV_MOVE", "getCurrentCategoryItem :: ");
        SQLiteDatabase sQLiteDatabase = getReadableDatabase();
        // The category id is formatted with %d under Locale.US, so the SQL always gets ASCII
        // digits, and being an int it needs no quoting.
        String formatQuery = String.format(Locale.US, "SELECT * FROM category_progress WHERE category_id=%d;", Integer.valueOf(paramInt));
        CLog.d("DEV_MOVE", "getCurrentCategoryItem :: " + formatQuery);
        Cursor cursor = sQLiteDatabase.rawQuery(formatQuery, null);
        // No saved row means a fallback to WordBitItemManager's default for the category, e.g.
        // category 5 with no progress row returns getDefaultItemId(5).
        if (cursor.getCount() == 0) {
            cursor.close();
            int i = WordBitItemManager.INSTANCE.getDefaultItemId(paramInt);
            CLog.d("DEV_MOVE", "getCurrentCategoryItem :: " + i);
            return i;
        }
        cursor.moveToFirst();
        paramInt = cursor.getInt(cursor.getColumnIndex("item_id"));
        cursor.close();
        CLog.d("DEV_MOVE", "getCurrentCategoryItem :: " + paramInt);
        return paramInt;
    }

    public final synchronized void createInfoTables(SQLiteDatabase paramSQLiteDatabase) {
        // Unlike most upgrade steps this one has no try, so an exception escapes onUpgrade, the
        // upgrade transaction is rolled back and the stored version keeps its old value.
        this.info.createTable(paramSQLiteDatabase);
        this.info.upgradeToV2(paramSQLiteDatabase);
    }

    public final synchronized void createCategoryProgressTable(SQLiteDatabase paramSQLiteDatabase) {
      categoryProgress.createTable(paramSQLiteDatabase);
    }

    /**
     * Same category_progress read as getCurrentCategoryItemOrDefault, but returns -1 instead of a
     * default item when the category has no row; getLastPosition builds on this.
     */
    public int findCurrentItemId(int categoryId) {
        CLog.d("DEV_MOVE", "getCurrentCategoryItem :: ");
        SQLiteDatabase sQLiteDatabase = getReadableDatabase();
        String formatQuery = String.format(Locale.US, "SELECT * FROM category_progress WHERE category_id=%d;", categoryId);
        CLog.d("DEV_MOVE", "getCurrentCategoryItem :: " + formatQuery);
        Cursor cursor = sQLiteDatabase.rawQuery(formatQuery, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return -1;
        }
        cursor.moveToFirst();

        int itemId = cursor.getInt(cursor.getColumnIndex("item_id"));
        cursor.close();
        CLog.d("DEV_MOVE", "getCurrentCategoryItem :: " + itemId);
        return itemId;
    }

    public final synchronized void upgradeInfo(SQLiteDatabase paramSQLiteDatabase) {
        this.info.upgradeToV3(paramSQLiteDatabase);
    }

    public final synchronized void createSearchTable(SQLiteDatabase paramSQLiteDatabase) {
        this.search.createTable(paramSQLiteDatabase);
    }

    public final synchronized void createSettingTables(SQLiteDatabase paramSQLiteDatabase) {
        this.setting.createTable(paramSQLiteDatabase);
        // The table must exist before migrateFromSettingData runs, hence the create comes first;
        // neither call is wrapped, so a failure aborts the upgrade.
        setting.migrateFromSettingData(paramSQLiteDatabase);
    }

    public final synchronized void updateEditedAndInfo(SQLiteDatabase paramSQLiteDatabase) {
        this.editedItems.upgradeToV6(paramSQLiteDatabase);
        this.info.upgradeToV6(paramSQLiteDatabase);
    }

    public final synchronized void updateSettingTable(SQLiteDatabase paramSQLiteDatabase) {
        setting.insertButtonSwap(paramSQLiteDatabase);
    }

    public final synchronized void updateSettingColumns(SQLiteDatabase paramSQLiteDatabase) {
        setting.onUpgrade(paramSQLiteDatabase);
    }

    public Cursor getInfoCursor() {
        // Rows come back in ascending _id order; the caller owns the returned cursor and must
        // close it.
        return getReadableDatabase().rawQuery(String.format(Locale.US, "SELECT * FROM %s ORDER BY _id ASC", new Object[] { "info" }), null);
    }

    public final synchronized void updateSettingIndex(SQLiteDatabase paramSQLiteDatabase) {
        setting.migrateFuriganaSetting(paramSQLiteDatabase);
    }

    public void updateLearnProgress(Item3 item) {
        // Progress is written when either the save or the resume setting is on; with both off the
        // call does nothing.
        if (SettingDataManager.INSTANCE.isSaveProgressEnabled() || SettingDataManager.INSTANCE.isResumeProgressEnabled()) {
            int j = item.getId();
            CLog.d("DEV_UPDATE_PROGRESS" ,"UPDATE_PROGRESS!! -> " + j);
            String str2 = AppManager.instance.getCurrentTab();
            int i = item.getCategoryId();
            String str = item.getUpdatedAt();
            // Saves the item's category id, item id, updated-at value and the tab AppManager
            // reports as current.
            categoryProgress.saveProgress(i, item.getId(), str, str2);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase paramSQLiteDatabase) {
        // Runs only when user.db does not exist yet and builds every table at the current schema,
        // so no onUpgrade step runs on a fresh install. A single try covers all tables: an
        // exception stops creation of the ones after it but is caught, so the database still opens
        // at version 23.
        try {
            CLog.d("UserDBHelper onCreate()");
            editedItems.createTable(paramSQLiteDatabase);
            learnLevelItems.createTable(paramSQLiteDatabase);
            info.createTable(paramSQLiteDatabase);
            search.createTable(paramSQLiteDatabase);
            setting.createTable(paramSQLiteDatabase);
            historyItems.createTable(paramSQLiteDatabase);
            adsItems.createTable(paramSQLiteDatabase);
            dateReview.createTable(paramSQLiteDatabase);
            reviewItem.createTable(paramSQLiteDatabase);
            deliveryCategory.createTable(paramSQLiteDatabase);
            categoryProgress.createTable(paramSQLiteDatabase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2) {
        boolean bool = true;
        CLog.d("UserDBHelper onUpgrade() : old : " + paramInt1 + ", new : " + paramInt2);
        // Each step runs only if the tracked version is below its target and then raises
        // paramInt1, so an upgrade from any old version replays every later step in order. E.g.
        // from 14: the date shift, delivery-category create and sync, two syncs, the setting
        // columns, three more syncs and the category_progress table run, ending at 23.
        if (paramInt1 < 2) {
            createInfoTables(paramSQLiteDatabase);
            paramInt1 = 2;
        }
        if (paramInt1 < 3) {
            upgradeInfo(paramSQLiteDatabase);
            paramInt1 = 3;
        }
        if (paramInt1 < 4) {
            createSearchTable(paramSQLiteDatabase);
            paramInt1 = 4;
        }
        if (paramInt1 < 5) {
            createSettingTables(paramSQLiteDatabase);
            paramInt1 = 5;
        }
        if (paramInt1 < 6) {
            updateEditedAndInfo(paramSQLiteDatabase);
            paramInt1 = 6;
        }
        if (paramInt1 < 7) {
            updateSettingTable(paramSQLiteDatabase);
            paramInt1 = 7;
        }
        if (paramInt1 < 8) {
            updateSettingColumns(paramSQLiteDatabase);
            paramInt1 = 8;
        }
        if (paramInt1 < 9) {
            updateSettingIndex(paramSQLiteDatabase);
            paramInt1 = 9;
        }
        if (paramInt1 < 10) {
            upgradeHistoryItems(paramSQLiteDatabase);
            paramInt1 = 10;
        }
        if (paramInt1 < 11) {
            createAdsTable(paramSQLiteDatabase);
            paramInt1 = 11;
        }
        if (paramInt1 < 12) {
            createHistoryTable(paramSQLiteDatabase);
            paramInt1 = 12;
        }
        if (paramInt1 < 13) {
            createLearnAndEditedTables(paramSQLiteDatabase);
            paramInt1 = 13;
        }
        if (paramInt1 < 14) {
            createSettingReviewAndDateTables(paramSQLiteDatabase);
            paramInt1 = 14;
        }
        if (paramInt1 < 15) {
            migrateDateReviewDates(paramSQLiteDatabase);
            paramInt1 = 15;
        }
        if (paramInt1 < 16) {
            createDeliveryCategoryTables(paramSQLiteDatabase);
            paramInt1 = 16;
        }
        if (paramInt1 < 17) {
            // Versions 17, 18, 20, 21 and 22 all re-run the asset sync, so a database several
            // versions behind syncs once per step.
            upgradeDeliveryCategory(paramSQLiteDatabase);
            paramInt1 = 17;
        }
        if (paramInt1 < 18) {
            upgradeDeliveryCategory(paramSQLiteDatabase);
            paramInt1 = 18;
        }
        if (paramInt1 < 19) {
            addSettingColumns(paramSQLiteDatabase);
            paramInt1 = 19;
        }
        if (paramInt1 < 20) {
            upgradeDeliveryCategory(paramSQLiteDatabase);
            paramInt1 = 20;
        }
        if (paramInt1 < 21) {
            upgradeDeliveryCategory(paramSQLiteDatabase);
            paramInt1 = 21;
        }
        if (paramInt1 < 22) {
            upgradeDeliveryCategory(paramSQLiteDatabase);
            paramInt1 = 22;
        }
        if (paramInt1 < 23) {
            createCategoryProgressTable(paramSQLiteDatabase);
            paramInt1 = 23;
        }
        // paramInt1 reaches at most 23, so a requested version above 23 lands here and throws, and
        // the upgrade transaction is rolled back.
        if (paramInt1 != paramInt2) {
            bool = false;
        }
        if (!bool)
            throw new IllegalStateException("error upgrading the database to version " + paramInt2);
    }

    public void addDeliveryCategory(String paramString1, String paramString2) {
        this.deliveryCategory.setDefaultTime(paramString1, paramString2);
    }

    public void updateDeliveryCategoryItem(String paramString1, String paramString2) {
        this.deliveryCategory.setEnable(paramString1, paramString2);
    }

    public final synchronized void upgradeDeliveryCategory(SQLiteDatabase paramSQLiteDatabase) {
        try {
            deliveryCategory.syncWithAssets(paramSQLiteDatabase);
        } catch (Exception exception) {}
    }

    public final synchronized void upgradeHistoryItems(SQLiteDatabase sQLiteDatabase) {
        try {
            historyItems.migrate(sQLiteDatabase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface Tables {}
}
