/*
 * Shows saved search keywords as a list, with an optional game-invite banner row, and lets the
 * user rerun or delete a keyword. refreshData rebuilds mValues from the search-history cursor and,
 * for qualifying app ids, inserts a banner Item. getItemViewType maps banner items to the invite
 * layout and other items to the keyword layout by TYPE ordinal, and onCreateViewHolder uses the
 * same ordinals to pick a holder. Taps on keyword rows go to the hosting SearchDrawerFragment; a
 * delete goes to DataManager and is followed by a full refresh.
 */
package lib.wordbit.search.history;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import lib.page.core.util.CLog;
import lib.page.core.util.ViewExtensions;
import lib.wordbit.AppManager;
import lib.wordbit.R;
import lib.wordbit.data.user.DataManager;
import lib.wordbit.databinding.ItemHistoryGameInviteBinding;
import lib.wordbit.games.GameFeatureUtilsKt;
import lib.wordbit.search.SearchDrawerFragment;

public class HistoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<Item> mValues = new ArrayList<Item>();
	/**
	 * Stays null when the adapter is built with any other kind of Fragment.
	 */
	SearchDrawerFragment mFragment;

	public HistoryAdapter2(Fragment f) {
		if (f instanceof SearchDrawerFragment) {
			mFragment = (SearchDrawerFragment) f;
		}
	}

	@Override
	public int getItemCount() {
		return mValues.size();
	}

	@Override
	public int getItemViewType(int position) {
		// A null entry, or any exception while checking, falls back to the keyword row type.
		try {
			Item item = mValues.get(position);
			if (item == null)
				return TYPE.TYPE_ITEM.ordinal();
			else if(Item.isBanner(item))
				return TYPE.TYPE_INVITE_BANNER.ordinal();
			else
				return TYPE.TYPE_ITEM.ordinal();
		} catch (Exception e) {
			e.printStackTrace();
			return TYPE.TYPE_ITEM.ordinal();
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		CLog.i("onBindViewHolder : " + holder);
		// Banner holders are skipped here because their content is set up once, when the holder is
		// created.
		if (holder instanceof ViewHolder) {
			Item item = mValues.get(position);
			String keyword = item.getKeyWord();
			((ViewHolder) holder).text_item.setText(keyword);
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if(viewType == TYPE.TYPE_ITEM.ordinal()) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
			return new ViewHolder(v);
		} else {
			ItemHistoryGameInviteBinding binding = ItemHistoryGameInviteBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			return new GameInviteViewHolder(binding);
		}
	}

	public void refreshData() {
		CLog.w("refreshData");
		// Clearing first means each refresh replaces the list instead of adding to it.
		mValues.clear();
		Cursor cursor = DataManager.INSTANCE.getSearchHistoryCursor();
		while (cursor.moveToNext()) {
			// Column indexes are looked up by name for every row.
			int id = cursor.getInt(cursor.getColumnIndex("_id"));
			String keyword = cursor.getString(cursor.getColumnIndex("key_word"));
			mValues.add(new Item(id, keyword));
		}
		
		// The invite banner goes in as the fourth row, or last when there are fewer rows
		if(GameFeatureUtilsKt.isEnglishPairApp(AppManager.instance.getConstants().getAppId())) {
			// e.g. with 2 keywords the banner becomes the last of 3 rows; with 5 it goes to index
			// 3, pushing the fourth and fifth keywords down.
			if(mValues.size() <= 3)
				mValues.add(new Item(4, true));
			else
				mValues.add(3, new Item(4, true));
		}
		
		// The cursor is closed only after all rows are read, and before the redraw.
		cursor.close();
		notifyDataSetChanged();
	}

	public enum TYPE {
		TYPE_ITEM,
		TYPE_INVITE_BANNER;

		/**
		 * Returns a new array on each call, in the same order as the constants.
		 */
		public static TYPE[] getAll() {
			return new TYPE[] {
					TYPE_ITEM,
					TYPE_INVITE_BANNER
			};
		}
	}

	public class Item {
		public Boolean banner = false;
		public int itemId;
		public String keyWord;

		public Item(int itemId, String keyWord) {
			this.itemId = itemId;
			this.keyWord = keyWord;
		}

		/**
		 * A banner item has no keyword; keyWord stays null.
		 */
		public Item(int itemId, Boolean banner) {
			this.itemId = itemId;
			this.banner = banner;
		}

		public static Boolean isBanner(Item item) {
			return item.banner;
		}

		public String getKeyWord() {
			return keyWord;
		}
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		LinearLayout layout_item;
		ImageView icon_item;
		TextView text_item;

		public ViewHolder(View itemView) {
			super(itemView);
			this.layout_item = itemView.findViewById(R.id.layout_item);
			this.text_item = itemView.findViewById(R.id.text_item);
			this.icon_item = itemView.findViewById(R.id.icon_item);

			ViewExtensions.onThrottleClick(layout_item, v -> {
				// The position is read when the tap happens, so the keyword matches the row the
				// user sees even after the list has changed.
				mFragment.searchHistory(mValues.get(getAbsoluteAdapterPosition()).getKeyWord());
			});

			ViewExtensions.onThrottleClick(icon_item, v -> {
				DataManager.INSTANCE.deleteSearchHistory(mValues.get(getAbsoluteAdapterPosition()).getKeyWord());
				// A full refresh reloads the history from DataManager, which also re-inserts the
				// banner where it applies.
				HistoryAdapter2.this.refreshData();
			});
		}
	}

	public class GameInviteViewHolder extends RecyclerView.ViewHolder {
		ItemHistoryGameInviteBinding mBinding;

		public GameInviteViewHolder(@NonNull ItemHistoryGameInviteBinding binding) {
			super(binding.getRoot());
			this.mBinding =  binding;
			// The banner is set up once per holder; a recycled banner holder is not set up again
			// on rebind.
			binding.inviteBanner.setup();
		}
	}
}
