/*
 * Represents one study item, built either from a database row or from a Parcel. It holds ids, two
 * display positions, a numeric type code, the raw word, its Category3 and a type-specific
 * ItemData3 built from the row's JSON data. The mimeTypeId range decides both the TYPE reported by
 * getType and which ItemData3 subclass the constructors create. Display helpers strip tags from
 * the word, and ordering follows the global alphabetical-order setting. Items travel as
 * Parcelables, so writeToParcel and readFromParcel must keep the same field order.
 */
package lib.wordbit.data.data3;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import lib.wordbit.AppManager;
import lib.wordbit.Feature;
import lib.wordbit.data.user.SettingDataManager;
import lib.wordbit.utils.TagsHandler;

public class Item3 implements Parcelable {

	/**
	 * Rebuilds items through the Parcel constructor; newArray lets Parcel create typed arrays of
	 * items.
	 */
	public static final Parcelable.Creator<Item3> CREATOR = new Parcelable.Creator<Item3>() {
		@Override
		public Item3 createFromParcel(Parcel in) {
			return new Item3(in);
		}

		@Override
		public Item3[] newArray(int size) {
			return new Item3[size];
		}
	};
	public Category3 getCategory() {
		return category;
	}

	public enum TYPE {
		ELEMENTRY, WORD, SENTENCE, PATTERN, EXAM, NON, HANJA
	}
	/**
	 * Instance ints passed as the last ItemData argument: the cursor constructor uses DEFAULT_A
	 * (0), the seven-argument constructor uses DEFAULT_C (2), and the other cursor constructor
	 * takes the caller's value.
	 */
	public int DEFAULT_A = 0;
	public int DEFAULT_B = 1;
	public int DEFAULT_C = 2;
	/**
	 * The cursor constructors look columns up by these static names, so renaming one changes every
	 * later lookup.
	 */
	public static String CATEGORY_ID_COLUMN = "category_id";
	public static String ITEM_ID_COLUMN = "item_id";
	public static String POSITION_COLUMN = "pos";
	public static String ABC_POSITION_COLUMN = "abc_pos";
	public static String MIMETYPE_ID_COLUMN = "mimetype_id";
	public static String CONTENT_COLUMN = "content";
	public static String DATA_COLUMN = "data";
	public static String SKIP_FLAG_COLUMN = "skip_flag";
	public int categoryId;
	public int itemId;
	public int position;
	public int abcPosition;
	public int mimeTypeId;
	public String word;
	public int skipFlag;
	public Category3 category;
	public String meaning;
	public ItemData3 itemData;
	/**
	 * Static and overwritten by every fromCursor call, so it only ever holds the most recent item
	 * built that way, shared by all threads.
	 */
	public static Item3 lastCreated;
	
	public ItemData3 getItemData(){
		return this.itemData;
	}

	public ItemData3 getItem(){
		return this.itemData;
	}

	public String getContent() {
		return word;
	}

	public String getRawContent() {
		return word;
	}

	/**
	 * The text spoken for the item: its word without tags.
	 */
	public String getTtsContent() {
		return getPlainWord();
	}

	public int getItemId() {
		return itemId;
	}

	public int getId() {
		return itemId;
	}

	/**
	 * The item's content, kept with the saved progress of its category.
	 */
	public String getUpdatedAt() {
		return word;
	}
	public int getMimeTypeId() {
		return mimeTypeId;
	}
	
	/**
	 * Reads the global SettingDataManager on each call, so the same item reports a different
	 * position once the alphabetical setting changes.
	 */
	public int getDisplayPosition() {
		if(SettingDataManager.instance.isAlphabeticalOrder()){
			return abcPosition;
		}else {
			return position;
		}
	}

	/**
	 * Turns non-breaking spaces into plain spaces, removes tags, and then, if any parenthetical
	 * feature is on, deletes every non-empty "(...)" group. For example, "apple (noun)" becomes
	 * "apple " with the trailing space kept. A null word throws NullPointerException.
	 */
	public String getPlainWord() {
		String spaceTrim = word.replaceAll("\u00A0"," ");
		String word = TagsHandler.instance.removeTags(spaceTrim);
		if(Feature.instance.hasParentheticalReading() || Feature.instance.hasParentheticalPronunciation() || Feature.instance.hasParentheticalNote()){
			String parRE = "(\\([^\\)]+\\))";
			word = word.replaceAll(parRE, "");
		}
		return word;
	}
	
	public int getSkipFlag() {
		return skipFlag;
	}
	
	/**
	 * Prefers the spelling from itemData. When that is null or empty, it falls back to the
	 * tag-stripped word, without getPlainWord's space and parenthesis handling.
	 */
	public String getDisplayText(){
		String itemText = itemData.getSpelling();
		if (TextUtils.isEmpty(itemText)){
			itemText = TagsHandler.instance.removeTags(word);
		}

		return itemText;
	}

	/**
	 * Upper bounds are exclusive. For example, 999 gives WORD, 1000 gives SENTENCE, 4500 gives
	 * HANJA, 5000 or more gives NON, and any negative id gives ELEMENTRY.
	 */
	public TYPE getType() {
		TYPE type;

		if(mimeTypeId < 100) {
			type = TYPE.ELEMENTRY;
		} else if(mimeTypeId < 1000) {
			type = TYPE.WORD;
		} else if(mimeTypeId < 2000) {
			type = TYPE.SENTENCE;
		} else if(mimeTypeId < 3000) {
			type = TYPE.PATTERN;
		} else if(mimeTypeId < 4000) {
			type = TYPE.EXAM;
		}else if(mimeTypeId < 5000) {
			type = TYPE.HANJA;
		}else {
			type = TYPE.NON;
		}
			
		return type;
	}
	   
    /**
     * Compares the item id, not categoryId, against both root ids from the current constants.
     */
    public boolean isDefaultCategory() {
    	return (getItemId() == AppManager.instance.getConstants().getRootCategoryId() 
    		|| getItemId() == AppManager.instance.getConstants().getRootItemId());
    }

	/**
	 * Builds the item and remembers it in lastCreated before returning it.
	 */
	public static Item3 fromCursor(Cursor c) {
		lastCreated = new Item3(c);
		return lastCreated;
	}
	/**
	 * The cursor must be positioned on a row that carries every column named above; getColumnIndex
	 * returns -1 for a missing one. Category3 is built from the same row.
	 */
	public Item3(Cursor c){
		this.categoryId = c.getInt(c.getColumnIndex(CATEGORY_ID_COLUMN));
		this.itemId = c.getInt(c.getColumnIndex(ITEM_ID_COLUMN));
		this.position = c.getInt(c.getColumnIndex(POSITION_COLUMN));
		this.abcPosition = c.getInt(c.getColumnIndex(ABC_POSITION_COLUMN));
        this.mimeTypeId = c.getInt(c.getColumnIndex(MIMETYPE_ID_COLUMN));
        this.word = c.getString(c.getColumnIndex(CONTENT_COLUMN));
        this.skipFlag = c.getInt(c.getColumnIndex(SKIP_FLAG_COLUMN));
		this.category = new Category3(c);

		String itemDataJSON = c.getString(c.getColumnIndex(DATA_COLUMN));
		// There is no NON branch here: every mimeTypeId from 4000 up, including 5000 and above,
		// gets ItemDataHanja even though getType reports NON for it.
		if(this.mimeTypeId < 100) {
			this.itemData = new ItemDataElementary(this.mimeTypeId, this.word, "", itemDataJSON, DEFAULT_A);
		} else if(this.mimeTypeId < 1000) {
			this.itemData = new ItemDataWord(this.mimeTypeId, this.word, "", itemDataJSON, DEFAULT_A);
		} else if(this.mimeTypeId < 2000) {
			this.itemData = new ItemDataSentence(this.mimeTypeId, this.word, "", itemDataJSON, DEFAULT_A);
		} else if(this.mimeTypeId < 3000) {
			this.itemData = new ItemDataPattern(this.mimeTypeId, this.word, "", itemDataJSON, DEFAULT_A);
		} else if(this.mimeTypeId < 4000) {
			this.itemData = new ItemDataExam(this.mimeTypeId, this.word, "", itemDataJSON, DEFAULT_A);
		} else {
			this.itemData = new ItemDataHanja(this.mimeTypeId, this.word, "", itemDataJSON, DEFAULT_A);
		}
	}

	/**
	 * Same mapping as the one-argument cursor constructor, but the last ItemData argument comes
	 * from the caller instead of DEFAULT_A.
	 */
	public Item3(Cursor c, int iDEFAULT) {
		this.categoryId = c.getInt(c.getColumnIndex(CATEGORY_ID_COLUMN));
		this.itemId = c.getInt(c.getColumnIndex(ITEM_ID_COLUMN));
		this.position = c.getInt(c.getColumnIndex(POSITION_COLUMN));
		this.abcPosition = c.getInt(c.getColumnIndex(ABC_POSITION_COLUMN));
        this.mimeTypeId = c.getInt(c.getColumnIndex(MIMETYPE_ID_COLUMN));
        this.word = c.getString(c.getColumnIndex(CONTENT_COLUMN));
        this.skipFlag = c.getInt(c.getColumnIndex(SKIP_FLAG_COLUMN));
		this.category = new Category3(c);
		
		String itemDataJSON = c.getString(c.getColumnIndex(DATA_COLUMN));
		if(this.mimeTypeId < 100) {
			this.itemData = new ItemDataElementary(this.mimeTypeId, this.word, "", itemDataJSON, iDEFAULT);
		} else if(this.mimeTypeId < 1000) {
			this.itemData = new ItemDataWord(this.mimeTypeId, this.word, "", itemDataJSON, iDEFAULT);
		} else if(this.mimeTypeId < 2000) {
			this.itemData = new ItemDataSentence(this.mimeTypeId, this.word, "", itemDataJSON, iDEFAULT);
		} else if(this.mimeTypeId < 3000) {
			this.itemData = new ItemDataPattern(this.mimeTypeId, this.word, "", itemDataJSON, iDEFAULT);
		} else if(this.mimeTypeId < 4000) {
			this.itemData = new ItemDataExam(this.mimeTypeId, this.word, "", itemDataJSON, iDEFAULT);
		} else {
			this.itemData = new ItemDataHanja(this.mimeTypeId, this.word, "", itemDataJSON, iDEFAULT);
		}

	}
	public String getWord(){
		return this.word;
	}

	public int getCategoryId(){
		return this.categoryId;
	}


	public Item3(Parcel in) {
		readFromParcel(in);
	}
	
	/**
	 * Here categoryId also serves as mimeTypeId and selects the ItemData3 subclass. The meaning is
	 * passed in rather than the empty string the cursor constructors use, and skipFlag starts at
	 * 0.
	 */
	public Item3(int itemId, String itemDataJSON, int categoryId, int abcPosition, int pos, String word, String meaning) {
		this.itemId = itemId;
		this.categoryId = categoryId;
		this.category = new Category3(categoryId);
		this.word = word;
		this.meaning = meaning;
		this.abcPosition = abcPosition;
		this.position = pos;
		this.mimeTypeId = categoryId;
        this.skipFlag = 0;
		
		if(this.categoryId < 100) {
			this.itemData = new ItemDataElementary(this.categoryId, this.word, this.meaning, itemDataJSON, DEFAULT_C);
		} else if(this.categoryId < 1000) {
			this.itemData = new ItemDataWord(this.categoryId, this.word, this.meaning, itemDataJSON, DEFAULT_C);
		} else if(this.categoryId < 2000) {
			this.itemData = new ItemDataSentence(this.categoryId, this.word, this.meaning, itemDataJSON, DEFAULT_C);
		} else if(this.categoryId < 3000) {
			this.itemData = new ItemDataPattern(this.categoryId, this.word, this.meaning, itemDataJSON, DEFAULT_C);
		} else if(this.categoryId < 4000) {
			this.itemData = new ItemDataExam(this.categoryId, this.word, this.meaning, itemDataJSON, DEFAULT_C);
		} else {
			this.itemData = new ItemDataHanja(this.categoryId, this.word, this.meaning, itemDataJSON, DEFAULT_C);
		}
	}

    /**
     * Must read in exactly the order writeToParcel writes. meaning is not part of the parcel, so
     * an item rebuilt this way has meaning null.
     */
    public final void readFromParcel(Parcel in) {
        this.categoryId = in.readInt();
		this.itemId = in.readInt();
		this.position = in.readInt();
		this.abcPosition = in.readInt();
        this.mimeTypeId = in.readInt();
        this.word = in.readString();
        this.skipFlag = in.readInt();
		this.category = (Category3) in.readValue(Category3.class.getClassLoader());
		this.itemData = (ItemData3) in.readValue(ItemData3.class.getClassLoader());
	}

	public void setSkipFlag(int skipValue){
		this.skipFlag =  skipValue;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(categoryId);
		dest.writeInt(itemId);
		dest.writeInt(position);
		dest.writeInt(abcPosition);
        dest.writeInt(mimeTypeId);
        dest.writeString(word);
        dest.writeInt(skipFlag);
        // writeValue records each object's type along with it, which readValue uses with the given
        // class loader to rebuild category and itemData.
        dest.writeValue(category);
        dest.writeValue(itemData);
	}
	
}
