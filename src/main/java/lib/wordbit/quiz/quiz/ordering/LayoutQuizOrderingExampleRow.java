/*
 * Builds one horizontal row of tappable word tiles for an ordering quiz and passes each tap to a
 * listener. The constructor copies the given strings, builds the inner container, then fills it
 * with one TextView per string. That order matters because addItemViews adds into container, which
 * stays null until setupContainer has run. The tiles are kept in views in the same order as texts,
 * for callers of getViews.
 */
package lib.wordbit.quiz.quiz.ordering;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lib.page.core.util.TextUtil;
import lib.page.core.util.ViewExtensions;
import lib.wordbit.R;
import lib.wordbit.ThemeManager;
import lib.wordbit.utils.UiUtil;

public class LayoutQuizOrderingExampleRow extends LinearLayout {
	public List<String> texts = new ArrayList<String>();
	public List<TextView> views = new ArrayList<TextView>();
	public Context context;
	public LinearLayout container;
	public OrderingSub.OrderingListener listener;

	public LayoutQuizOrderingExampleRow(Context context, List<String> items, OrderingSub.OrderingListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
		texts.addAll(items);
		setupContainer();
		addItemViews();
	}

	public final void addItemViews() {

		// All tiles share this one listener. It reads the tapped tile's current text, so the
		// listener gets whatever the view shows at tap time. Taps are ignored when no listener was
		// given.
		View.OnClickListener onClickListener = new View.OnClickListener() {
			public void onClick(View view) {
				TextView textView = (TextView) view;
				String text = textView.getText().toString();
				if(listener != null)
					listener.onItemSelected(view, text);
			}
		};

		for (String text : texts) {
			TextView textView = new TextView(context);
			textView.setGravity(Gravity.CENTER);

			LayoutParams params;
			// A one-character item gets a fixed 42dp square tile; a longer item keeps the 42dp
			// height but grows to fit its text, e.g. "a" gives 42×42dp and "apple" gives
			// wrap-content×42dp.
			if (text.length() > 1) {
				params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UiUtil.dpToPx(42), 0.0f);
			} else {
				params = new LayoutParams(UiUtil.dpToPx(42), UiUtil.dpToPx(42), 0.0f);
			}
			params.setMargins(UiUtil.dpToPx(5), UiUtil.dpToPx(5), UiUtil.dpToPx(5), UiUtil.dpToPx(5));
			textView.setPadding(UiUtil.dpToPx(8), UiUtil.dpToPx(8), UiUtil.dpToPx(8), UiUtil.dpToPx(8));

			textView.setLayoutParams(params);
			TextUtil.applyFont(textView, "sans-serif-medium");
			textView.setTextSize(18);
			textView.setText(text);

			// The throttled click wrapper keeps rapid repeated taps on one tile from each reaching
			// the listener.
			ViewExtensions.onThrottleClick(textView, onClickListener);

			container.addView(textView);
			views.add(textView);

			// Background and text colour come from ThemeManager each time a tile is built, so a
			// row built after a theme change shows the new theme.
			applyTheme(textView);
		}
	}

	public final void applyTheme(TextView textView) {
		textView.setBackground(ThemeManager.getDefaultButtonLittleDrawable());
		textView.setTextColor(ThemeManager.getSpellSelectorColors());
	}

	public final void setupContainer() {
		LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
		// With a null parent the layout root's own parameters are dropped, so the params are set
		// explicitly just below.
		container = (LinearLayout) inflater.inflate(R.layout.layout_quiz_ordering_row, null, false);

		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		container.setLayoutParams(lp);
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setGravity(Gravity.CENTER);

		addView(container);
	}

	public List<TextView> getViews() {
		return views;
	}
}
