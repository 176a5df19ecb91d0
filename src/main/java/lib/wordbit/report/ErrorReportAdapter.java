/*
 * Lists the reasons a user can tick when reporting a problem with one Item3, and keeps their
 * checked state. refreshData picks reason strings by the item's type, adds optional ones behind
 * feature flags, and appends each as a map with "title" and "checked" set to "0" or "1". Binding
 * shows a row's title and check mark. A tap flips the flag in that map and goes through updateItem
 * to updateData, which puts the row back and redraws the list. Callers read the final choices
 * through getData.
 */
package lib.wordbit.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.page.core.util.ViewExtensions;
import lib.wordbit.Feature;
import lib.wordbit.R;
import lib.wordbit.ThemeManager;
import lib.wordbit.data.data3.Item3;

public class ErrorReportAdapter extends RecyclerView.Adapter<ErrorReportAdapter.ViewHolder> {
	private List<Object> mList = new ArrayList<Object>();
	protected Context mContext;
	/**
	 * Holds only the most recently bound holder.
	 */
	private ViewHolder mHolder;
	private Item3 mItem;

	public ErrorReportAdapter(Context context, Item3 item) {
		this.mContext = context;
		this.mItem = item;
	}

	/**
	 * Removing and then re-inserting at the same index keeps the list's size and order unchanged.
	 * notifyDataSetChanged redraws every row, not only this one.
	 */
	private void updateData(int position, HashMap<String, String> item) {
		mList.remove(position);
		mList.add(position, item);
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list, not a copy, so callers see each checked flag as the user toggles it.
	 */
	public List<Object> getData() {
		return this.mList;
	}

	@Override
	public int getItemCount() {
		return this.mList.size();
	}

	public void refreshData() {
		Context c = mContext;

		List<String> values = new ArrayList<>();

		// SENTENCE and EXAM get the same two reasons, PATTERN gets its own three, ELEMENTRY gets
		// three, and any other type gets the broad list of six.
		if (mItem.getType() == Item3.TYPE.ELEMENTRY) {
			values.add(c.getString(R.string.error_report1));
			values.add(c.getString(R.string.error_report2));
			values.add(c.getString(R.string.error_report6));
		} else if (mItem.getType() == Item3.TYPE.SENTENCE) {
			values.add(c.getString(R.string.error_report4));
			values.add(c.getString(R.string.error_report5));

		} else if (mItem.getType() == Item3.TYPE.EXAM) {
			values.add(c.getString(R.string.error_report4));
			values.add(c.getString(R.string.error_report5));
		} else if (mItem.getType() == Item3.TYPE.PATTERN) {
			values.add(c.getString(R.string.error_report8));
			values.add(c.getString(R.string.error_report9));
			values.add(c.getString(R.string.error_report10));
		} else {
			values.add(c.getString(R.string.error_report1));
			values.add(c.getString(R.string.error_report2));
			values.add(c.getString(R.string.error_report3));
			values.add(c.getString(R.string.error_report4));
			values.add(c.getString(R.string.error_report5));
			values.add(c.getString(R.string.error_report7));
		}

		// The flag-controlled reasons always come after the type-specific ones, e.g. a PATTERN
		// item with both flags on gets five rows ending with reasons 11 and 12.
		if (Feature.INSTANCE.isErrorReport11Enabled()) {
			values.add(c.getString(R.string.error_report11));
		}

		if (Feature.INSTANCE.isErrorReport12Enabled()) {
			values.add(c.getString(R.string.error_report12));
		}

		// Rows are appended to whatever mList already holds, and each starts unchecked.
		for (String value : values) {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("title", value);
			item.put("checked", "0");

			mList.add(item);
		}

		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		mHolder = holder;
		mHolder.applyTheme();

		final HashMap<String, String> item = (HashMap<String, String>) mList.get(position);

		mHolder.checkboxText.setText((CharSequence) item.get("title"));
		// Only the string "1" counts as checked; any other value shows unchecked.
		boolean checked = ((String) item.get("checked")).contentEquals("1") ? true : false;
		mHolder.checkboxText.setChecked(checked);

		// The handler captures this row's map and its bind-time position. It re-reads the flag at
		// each tap, so repeated taps alternate "0", "1", "0".
		ViewExtensions.onThrottleClick(mHolder.layout_item, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean checked = ((String) item.get("checked")).contentEquals("1") ? true : false;
				item.put("checked", (checked) ? "0" : "1");
				ErrorReportAdapter.updateItem(ErrorReportAdapter.this, position, item);
			}
		});
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_err_report, parent, false);
		return new ViewHolder(v);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		LinearLayout layout_item;
		CheckedTextView checkboxText;
		View underline;

		public ViewHolder(View itemView) {
			super(itemView);
			this.layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
			// The check text is found under the platform's checkbox id, so item_err_report must
			// use that id for it.
			this.checkboxText = (CheckedTextView) itemView.findViewById(android.R.id.checkbox);
			this.underline = itemView.findViewById(R.id.underline);
		}

		public void applyTheme() {
			// applyTheme runs on every bind, so recycled rows also take the current theme.
			ThemeManager.applyItemBackground(layout_item, checkboxText);
			checkboxText.setCheckMarkDrawable(ThemeManager.getCheckboxRes());
			underline.setBackgroundColor(ThemeManager.getDividerListColor());
		}
	}

	public static void updateItem(ErrorReportAdapter adapter, int index, HashMap item) {
		adapter.updateData(index, item);
	}
}
