/*
 * Carries one quiz question's outcome between Android components as a Parcelable: its type, item,
 * prompt text, expected answer, related items, source and a correct or idle status. writeToParcel
 * and readFromParcel must keep the same field order: status, type ordinal, item, text, source,
 * answer, items.
 */
package lib.wordbit.quiz.result3;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import lib.wordbit.data.data3.Item3;
import lib.wordbit.quiz.QuizUtil;

public class ResultData implements Parcelable {
	public QuizUtil.TYPE type;
	public String text;
	public Item3 item;
	public String answer;
	public List<Item3> items = new ArrayList<Item3>();
	public int status = STATUS_IDLE;
	public String source = SOURCE_LOCAL;

	public static final int STATUS_IDLE = 0;
	public static final int STATUS_CORRECT = 1;

	public static final String SOURCE_LOCAL = "local";

	public ResultData(QuizUtil.TYPE type, Item3 item, String text, String answer, List<Item3> items) {
		this.type = type;
		this.item = item;
		this.text = text;
		this.answer = answer;
		this.items = items;
	}

	public ResultData(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		public ResultData createFromParcel(Parcel in) {
			return new ResultData(in);
		}

		public ResultData[] newArray(int size) {
			return new ResultData[size];
		}
	};

	public final void readFromParcel(Parcel in) {
		status = in.readInt();
		// The type travels as its ordinal, so reordering the QuizUtil.TYPE constants would make a
		// parcel written earlier decode to another type. A null type throws on write.
		type = QuizUtil.TYPE.values()[in.readInt()];
		Class<?> classLoader = lib.wordbit.data.data3.Item3.class;
		// Item3's class loader lets readValue rebuild the Item3 that writeValue stored.
		item = (Item3) in.readValue(classLoader.getClassLoader());
		this.text = in.readString();
		this.source = in.readString();
		this.answer = in.readString();
		// readTypedList fills the list that the field initializer has already created, because the
		// Parcel constructor never assigns items.
		in.readTypedList(this.items, Item3.CREATOR);
	}

	public String getAnswer() {
		return answer;
	}

	public Item3 getItem() {
		return item;
	}

	public String getText() {
		// Null or empty text comes back as "", so callers never get null.
		if (TextUtils.isEmpty(text))
			return "";
		return text;
	}

	public List<Item3> getItems() {
		return items;
	}

	/**
	 * false sets STATUS_IDLE; there is no separate wrong-answer status.
	 */
	public void setStatus(boolean correctAnswer) {
		if (correctAnswer) {
			status = STATUS_CORRECT;
		} else {
			status = STATUS_IDLE;
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(status);
		dest.writeInt(type.ordinal());
		dest.writeValue(item);
		dest.writeString(text);
		dest.writeString(source);
		dest.writeString(answer);
		dest.writeTypedList(items);
	}
}
