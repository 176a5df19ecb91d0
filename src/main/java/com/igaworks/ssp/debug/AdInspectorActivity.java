/*
 * Shows a debug screen with two tabs: a list of ad unit request records and a list of ad network
 * adapters, both read from the AdSdkManager singleton. onCreate sets up the window for the
 * platform level and inflates the layout. It then binds the views, the tab listeners, both lists
 * and the close and clear-all buttons. Each list is a BaseAdapter that builds its rows in code,
 * keeps the child views in a view holder and rebinds data when a row is reused. The selected tab
 * is cached in isAdUnitsTabSelected, which also decides whether the clear-all area shows; each
 * adapter row's TEST button opens a dialog that pins or releases a test network in
 * TestModeManager.
 */
package com.igaworks.ssp.debug;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.igaworks.ssp.AdDetailItem;
import com.igaworks.ssp.AdSdkManager;
import com.igaworks.ssp.AdUnitInfo;
import com.igaworks.ssp.AdapterInfo2;
import com.igaworks.ssp.FillState;
import com.igaworks.ssp.R;
import com.igaworks.ssp.TestModeManager;
import com.igaworks.ssp.common.AdPopcornSSPConstant;
import com.igaworks.ssp.common.AdPopcornSSPUpdateLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * All view fields are assigned by bindViews and set to null in onDestroy. Most methods null-check
 * them, but selectTab uses the tab and list views directly, so it must only run after bindViews
 * has found them.
 */
public class AdInspectorActivity extends Activity {
	private TextView tv_title;
	private TextView tv_sdk_version;
	private TextView tv_close;
	private TextView tab_ad_units;
	private TextView tab_adapter;
	/**
	 * selectTab moves the underline by changing this view's layout weight.
	 */
	private View tab_indicator;
	private ListView list_ad_units;
	private ListView list_adapter;
	private LinearLayout container_clear_all;
	private View divider_clear_all;
	private TextView btn_clear_all;
	
	// 탭 전환 최적화
	private boolean isAdUnitsTabSelected = true; // 현재 선택된 탭 캐시
	
	// 어댑터 캐시
	private AdUnitsAdapter adUnitsAdapter;
	/**
	 * Created by the first bindAdapterList call and reused afterwards; showTestModeDialog calls
	 * notifyDataSetChanged on it to redraw the TEST buttons after the pinned network changes.
	 */
	private AdapterListAdapter adapterListAdapter;
	
	// 클릭 리스너 캐시
	private TabClickListener tabClickListener;
	/**
	 * Listeners are cached so repeated bind calls reuse one instance; each of these holds the
	 * activity only through a WeakReference.
	 */
	private CloseClickListener closeClickListener;
	private ClearAllClickListener clearAllClickListener;

	
	/**
	 * Window setup runs before setContentView. The bind calls after it follow a fixed order
	 * because each one reads view fields that bindViews fills.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Android 15+ (API 35+)에서 Edge-to-Edge 대응
		Window window = getWindow();
		// On API 35 and above content is drawn behind the system bars, and the insets listener
		// pads the decor view to keep content clear of them. Below that level, the status bar gets
		// a solid white background with dark icons instead.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
			// API 35+ 에서는 WindowInsets를 사용한 새로운 방식
			if (window != null) {
				// 1. Edge-to-Edge 완전 활성화
				window.setDecorFitsSystemWindows(false);
				
				// 2. 시스템 바 배경을 완전히 투명하게 설정
				window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
				window.setNavigationBarColor(android.graphics.Color.TRANSPARENT);
				
				// 3. WindowInsets 리스너 설정 - 안전하게 처리
				View decorView = window.getDecorView();
				// The lambda forwards to a static helper and does not use this, so the listener
				// keeps no reference to the activity.
				decorView.setOnApplyWindowInsetsListener((view, insets) -> {
					return applyWindowInsets(view, insets);
				});
			}
		} else {
			// API 35 미만에서는 기존 Flags 방식 사용
			if (window != null) {
				// 1. 시스템 바 배경 그리기 활성화
				window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				
				// 2. 상태바 색상 설정
				window.setStatusBarColor(android.graphics.Color.WHITE); // 상태바 기본 색상
				
				// 3. 상태바 아이콘 색상 설정 - 하얀 배경이므로 진한 아이콘 필요
				View decorView = window.getDecorView();
				// SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark status bar icons, which stay
				// readable on the white status bar set just above.
				int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // 진한 아이콘 사용
				
				decorView.setSystemUiVisibility(flags);
				
				// 4. 투명 배경 강제 적용
				window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
				
			}
		}
		
		setContentView(R.layout.activity_ad_inspector_simple);
		
		// 모든 UI 바인딩 작업
		bindViews();
		// bindViews must come first; the bind steps after it skip work when a view field they need
		// is null.
		bindTabListeners(); 
		bindAdUnitsList(); 
		bindAdapterList(); 
		bindCloseListener(); 
		bindClearAllListener();
	}
	
	/**
	 * API 35+ WindowInsets 처리 (안전한 방식)
	 */
	private static WindowInsets applyWindowInsets(View view, WindowInsets insets) {
		// 상태바와 네비게이션바 높이를 패딩으로 적용
		int statusBarHeight = insets.getInsets(WindowInsets.Type.statusBars()).top;
		// Top padding comes from the status bar insets, while bottom, left and right come from the
		// navigation bar insets. A navigation bar on the side in landscape therefore pads that
		// side rather than the bottom.
		int navigationBarHeight = insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
		
		// 메인 컨테이너에 패딩 적용
		view.setPadding(
			insets.getInsets(WindowInsets.Type.navigationBars()).left,
			statusBarHeight,
			insets.getInsets(WindowInsets.Type.navigationBars()).right,
			navigationBarHeight
		);
		
		// Returning the insets unconsumed lets child views still receive them after the decor view
		// has applied its padding.
		return insets;
	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	/**
	 * 액티비티 완전 종료 시 리소스 정리
	 */
	@Override 
	public void onDestroy() { 
		// The adapters are emptied and dropped, and every view and listener field is nulled.
		// Refresh tasks posted earlier check isDestroyed and return without touching these fields.
		super.onDestroy(); 
		
		// 어댑터 정리
		if (adUnitsAdapter != null) {
			adUnitsAdapter.clearItems();
			adUnitsAdapter = null;
		}
		if (adapterListAdapter != null) {
			adapterListAdapter.clearItems();
			adapterListAdapter = null;
		}
		
		// 클릭 리스너 정리
		tabClickListener = null;
		closeClickListener = null;
		clearAllClickListener = null;
		
		// UI 리소스 정리
		tv_title = null;
		tv_sdk_version = null;
		tv_close = null;
		tab_ad_units = null;
		tab_adapter = null;
		tab_indicator = null;
		list_ad_units = null;
		list_adapter = null;
		container_clear_all = null;
		divider_clear_all = null;
		btn_clear_all = null;
		
	}
	
	/**
	 * Can be called off the main thread because the rebuild is posted through runOnUiThread. The
	 * check here avoids queuing work for an activity that is already going away; the task checks
	 * again because that state can change before it runs.
	 */
	public void refreshAdUnitsData() {
		if (isFinishing() || isDestroyed()) return;
		
		runOnUiThread(new RefreshAdUnitsTask(this));
	}
	
	/**
	 * 데이터 새로고침 - UI 전체를 다시 그림
	 */
	public void refreshData() {
		// Rebuilds both lists, unlike refreshAdUnitsData, which rebuilds only the ad unit list.
		if (isFinishing() || isDestroyed()) return;
		
		runOnUiThread(new RefreshDataTask(this));
	}
	
	/**
	 * 새로고침 작업을 위한 Runnable 클래스
	 */
	public static class RefreshDataTask implements Runnable {
		/**
		 * The task may wait in the main queue after the activity closes. The weak reference keeps
		 * the task from holding the activity alive, and a null, finishing or destroyed activity
		 * makes run return early.
		 */
		private final WeakReference<AdInspectorActivity> activityRef;
		
		public RefreshDataTask(AdInspectorActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}
		
		@Override
		public void run() {
			AdInspectorActivity activity = activityRef.get();
			if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
			
			// Exceptions thrown while rebinding are caught and dropped here, so they never
			// propagate out of the posted task.
			try {
				if (activity != null && !activity.isFinishing()) {
					// 모든 목록 다시 바인딩
					activity.bindAdUnitsList();
					activity.bindAdapterList();
				}
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * 탭 클릭 리스너 연결
	 */
	private void bindTabListeners() {
		if (tabClickListener == null) {
			tabClickListener = new TabClickListener(this);
		}
		if (tab_ad_units != null) {
			tab_ad_units.setOnClickListener(tabClickListener);
			// One shared listener serves both tabs; TabClickListener tells them apart by these
			// tags.
			tab_ad_units.setTag("adunits_tab");
		}
		if (tab_adapter != null) {
			tab_adapter.setOnClickListener(tabClickListener);
			tab_adapter.setTag("adapter_tab");
		}
		// selectTab acts only when the requested tab differs from the cached flag. The flag starts
		// true, so on first launch this call leaves the tabs as the layout inflated them.
		selectTab(true);
	}
	
	/**
	 * 닫기 버튼 리스너 연결
	 */
	private void bindCloseListener() {
		if (tv_close != null) {
			if (closeClickListener == null) {
				closeClickListener = new CloseClickListener(this);
			}
			tv_close.setOnClickListener(closeClickListener);
		}
	}
	
	/**
	 * ClearAll 버튼 리스너 연결
	 */
	private void bindClearAllListener() {
		if (btn_clear_all != null) {
			if (clearAllClickListener == null) {
				clearAllClickListener = new ClearAllClickListener(this);
			}
			btn_clear_all.setOnClickListener(clearAllClickListener);
		}
	}
	
	// 탭 선택 상태에 따른 UI 업데이트 메서드
	private void selectTab(boolean isAdUnitsTab) {
		// 캐시된 상태와 다를 때만 UI 업데이트
		if (this.isAdUnitsTabSelected != isAdUnitsTab) {
			// The cache is updated before any view work, so updateClearAllVisibility, which is
			// called below, already reads the new tab.
			this.isAdUnitsTabSelected = isAdUnitsTab;
			
			if (isAdUnitsTab) {
				// Ad Units 탭 선택
				tab_ad_units.setTextColor(0xFF2196F3); // 파란색 텍스트
				tab_ad_units.setTypeface(null, android.graphics.Typeface.BOLD);
				tab_adapter.setTextColor(0xFF666666); // 회색 텍스트
				tab_adapter.setTypeface(null, android.graphics.Typeface.NORMAL);
				
				// 컨텐츠 업데이트
				list_ad_units.setVisibility(View.VISIBLE);
				list_adapter.setVisibility(View.GONE);
				
				// clear all 표시 업데이트
				updateClearAllVisibility();
				
				// 파란색 인디케이터 표시 - 첫 번째 탭에 밑줄
				if (tab_indicator != null) {
					// Setting tab_indicator's weight to 1.0 here and to 0.0 for the adapter tab is
					// what moves the underline. The params are set back on the view so the change
					// triggers a new layout pass.
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab_indicator.getLayoutParams();
					layoutParams.weight = 1.0f;
					tab_indicator.setLayoutParams(layoutParams);
				}
			} else {
				// Adapter 탭 선택
				tab_adapter.setTextColor(0xFF2196F3); // 파란색 텍스트
				tab_adapter.setTypeface(null, android.graphics.Typeface.BOLD);
				tab_ad_units.setTextColor(0xFF666666); // 회색 텍스트
				tab_ad_units.setTypeface(null, android.graphics.Typeface.NORMAL);
				
				// 컨텐츠 업데이트
				list_adapter.setVisibility(View.VISIBLE);
				list_ad_units.setVisibility(View.GONE);
				
				// clear all 버튼 숨김
				if (container_clear_all != null) {
					// The clear-all area is hidden directly here. updateClearAllVisibility would
					// give the same result, because the cached flag is now false.
					container_clear_all.setVisibility(View.GONE);
				}
				if (divider_clear_all != null) {
					divider_clear_all.setVisibility(View.GONE);
				}
				
				// Adapter 탭 선택 시 TEST 상태 표시 업데이트
				updateAdapterLabel();
				
				// 파란색 인디케이터 표시 - 두 번째 탭에 밑줄
				if (tab_indicator != null) {
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab_indicator.getLayoutParams();
					layoutParams.weight = 0.0f;
					tab_indicator.setLayoutParams(layoutParams);
				}
			}
		}
	}
	
	/**
	 * 화면 바인드
	 */
	private void bindViews() {
		// The casts assume the layout uses these view types. findViewById returns null for an id
		// the layout lacks, and the bind methods check for that before use.
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_sdk_version = (TextView) findViewById(R.id.tv_sdk_version);
		tv_close = (TextView) findViewById(R.id.tv_close);
		tab_ad_units = (TextView) findViewById(R.id.tab_ad_units);
		tab_adapter = (TextView) findViewById(R.id.tab_adapter);
		tab_indicator = (View) findViewById(R.id.tab_indicator);
		list_ad_units = (ListView) findViewById(R.id.list_ad_units);
		list_adapter = (ListView) findViewById(R.id.list_adapter);
		container_clear_all = (LinearLayout) findViewById(R.id.container_clear_all);
		divider_clear_all = (View) findViewById(R.id.divider_clear_all);
		btn_clear_all = (TextView) findViewById(R.id.btn_clear_all);
		
		// SDK 버전 텍스트 설정
		if (tv_sdk_version != null) {
			// Shows the SDK version constant with a "v" prefix.
			tv_sdk_version.setText("v" + AdPopcornSSPUpdateLog.SDK_VERSION_NUM);
		}
		
	}
	
	/**
	 * 애드 유닛 리스트 바인드 - 최적화됨
	 */
	private void bindAdUnitsList() {
		// Can run many times. The first call creates the adapter, and later calls copy the new
		// list into the same adapter. setAdapter runs only when the ListView holds a different
		// adapter, which avoids resetting the list on each refresh.
		if(list_ad_units == null) return;
		
		List<AdUnitInfo> items = AdSdkManager.getInstance().getAdUnitInfoList();
		
		if (adUnitsAdapter == null) {
			// 최초 생성
			adUnitsAdapter = new AdUnitsAdapter(items, this);
		} else {
			// 기존 어댑터 재사용 - 데이터만 업데이트
			adUnitsAdapter.setItems(items);
		}
		
		if (list_ad_units.getAdapter() != adUnitsAdapter) {
			list_ad_units.setAdapter(adUnitsAdapter);
		}
		// A transparent selector removes the row press highlight. A new selector drawable and a
		// new item click listener are set on every call.
		list_ad_units.setSelector(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
		
		// 아이템 클릭 시 확장 상태 토글
		list_ad_units.setOnItemClickListener(new AdUnitItemClickListener(adUnitsAdapter));
		
		// ClearAll 컨테이너 표시/숨김 업데이트
		updateClearAllVisibility();
	}
	
	/**
	 * 애드 유닛 어댑터 - 최적화 버전
	 */
	public static class AdUnitsAdapter extends BaseAdapter {
		/**
		 * Holds a private copy of the list that was passed in. The AdUnitInfo objects themselves
		 * are shared, so expansion flags survive a refresh whenever AdSdkManager returns the same
		 * objects.
		 */
		private List<AdUnitInfo> adUnitItems;
		private final WeakReference<Activity> activityRef;
		
		/**
		 * A null items list throws here, because the ArrayList copy constructor reads its size.
		 */
		public AdUnitsAdapter(List<AdUnitInfo> items, Activity activity) {
			// 전달받은 리스트를 복사하여 보관
			this.adUnitItems = new ArrayList<>(items);
			this.activityRef = new WeakReference<>(activity);
		}
		
		public void setItems(List<AdUnitInfo> items) {
			// 기존 리스트 재사용 - 새 리스트 생성 대신 clear/addAll 사용
			this.adUnitItems.clear();
			// Copying into the held list means getItems callers always see the current contents.
			// notifyDataSetChanged then makes the ListView call getView again for the visible
			// rows.
			this.adUnitItems.addAll(items);
			notifyDataSetChanged();
		}
		
		/**
		 * Returns the live backing list, not a copy; AdUnitItemClickListener bounds-checks
		 * positions against it.
		 */
		public List<AdUnitInfo> getItems() {
			return adUnitItems;
		}
		
		@Override
		public int getCount() {
			return adUnitItems.size();
		}
		
		@Override
		public Object getItem(int position) {
			return adUnitItems.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids do not stay attached to items when the data
			// changes.
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// When the activity is gone or finishing, a plain placeholder row is returned instead
			// of a card, because createRowView needs the activity for resources.
			Activity activity = activityRef.get();
			if (activity == null || activity.isFinishing()) {
				TextView fallbackView = new TextView(parent.getContext());
				fallbackView.setText("Loading...");
				fallbackView.setPadding(16, 16, 16, 16);
				return fallbackView;
			}
			
			AdUnitInfo item = adUnitItems.get(position);
			AdUnitViewHolder viewHolder;
			
			// 🚀 기존 뷰 완전 재사용 - 레이아웃 재생성 방지
			if (convertView == null) {
				// A card is built only when there is no view to recycle. The holder stored in the
				// tag lets later calls reach the child views without searching the tree.
				viewHolder = new AdUnitViewHolder();
				convertView = createRowView(viewHolder);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (AdUnitViewHolder) convertView.getTag();
			}
			
			// 변경되는 데이터만 최소 업데이트
			bindRow(viewHolder, item);
			return convertView;
		}
		
		// 뷰 홀더 클래스 - 재사용 최적화
		public class AdUnitViewHolder {
			/**
			 * These references are filled by createRowView. bindRow only writes data into them and
			 * never replaces them.
			 */
			LinearLayout cardLayout;
			LinearLayout timeLayout;
			ImageView clockIcon;
			TextView timeText;
			TextView statusIcon;
			TextView statusText;
			TextView infoText;
			ImageView expandIcon;
			LinearLayout detailsContainer;
			LinearLayout itemsContainer;
			View divider;
			LinearLayout requestLogRow;
			ImageView settingIcon;
			TextView requestLogText;

			// 🚀 미리 생성된 리스너 - 매번 new 하지 않도록 저장
			ExpandClickListener expandListener;
		}

		// 카드 클릭 시 확장 상태를 토글하는 리스너
		public static class ExpandClickListener implements View.OnClickListener {
			/**
			 * One listener lives in each row holder and is retargeted by setItem on every bind. A
			 * recycled row therefore toggles the item it currently shows, not the one it was first
			 * built for.
			 */
			private final BaseAdapter adapter;
			private AdUnitInfo item;

			public ExpandClickListener(BaseAdapter adapter) {
				this.adapter = adapter;
			}

			public void setItem(AdUnitInfo item) {
				this.item = item;
			}

			@Override
			public void onClick(View v) {
				// Flipping the flag and notifying makes bindRow show or hide the details container
				// on the next pass. A null item means the row has not been bound yet, and the
				// click does nothing.
				if (item != null) {
					boolean newExpandState = !item.isExpanded();
					item.setExpanded(newExpandState);
					adapter.notifyDataSetChanged();
				}
			}
		}

		/**
		 * Statuses are compared after lowercasing and trimming, so "No Fill " and "no fill" pick
		 * the same icon. Any unlisted status gets a grey dot, and a null status throws
		 * NullPointerException from toLowerCase.
		 */
		private void applyStatusIcon(TextView view, String status) {
			String key = status.toLowerCase().trim();
			switch (key) {
				case "fill":
					view.setText("✓");
					view.setTextColor(0xFF4CAF50);
					break;
				case "no fill":
					view.setText("•");
					view.setTextColor(0xFFFF5722);
					break;
				case "error":
					view.setText("✗");
					view.setTextColor(0xFFF44336);
					break;
				case "detail":
					view.setText("•");
					view.setTextColor(0xFF000000);
					break;
				case "reward event":
					view.setText("+");
					view.setTextColor(0xFF999999);
					break;
				default:
					view.setText("•");
					view.setTextColor(0xFF666666);
			}
			view.setTextSize(12);
		}
		
		// 행 레이아웃 생성
		private View createRowView(AdUnitViewHolder holder) {
			// Builds a card inside a padded outer container, with a header, a title, an info line
			// and a collapsed details area. It needs a live activity; getView calls it only after
			// checking for one.
			Activity activity = activityRef.get();
			float density = activity.getResources().getDisplayMetrics().density;
			// Adding 0.5 before the cast rounds to the nearest pixel. At density 1.75, 10dp is
			// 17.5 + 0.5 = 18.0, giving 18 where plain truncation gives 17. Most other sizes in
			// this adapter truncate.
			int dp10 = (int)(10 * density + 0.5f);  // 10dp for vertical margin
			int dp16 = (int)(16 * density + 0.5f);  // 16dp for horizontal margin
			
			// 전체 컨테이너 - margin 처리
			LinearLayout container = new LinearLayout(activity);
			container.setOrientation(LinearLayout.VERTICAL);
			container.setPadding(dp16, dp10, dp16, dp10);
			
			// 메인 카드 - 둥근 모서리와 그림자 효과
			LinearLayout mainCardLayout = new LinearLayout(activity);
			mainCardLayout.setOrientation(LinearLayout.VERTICAL);
			// These paddings are raw pixels, not dp, so the card's inner spacing takes up less
			// physical space on denser screens.
			mainCardLayout.setPadding(32, 24, 32, 24);
			mainCardLayout.setBackgroundColor(0xFFFFFFFF);
			
			// 그림자 효과를 위한 배경 설정
			try {
				// elevation 설정
				mainCardLayout.setElevation(6);
				
				// 둥근 모서리를 위한 GradientDrawable
				android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
				// The GradientDrawable replaces the solid color set above to give the card rounded
				// corners. If any of these calls throw, the catch keeps a plain white background.
				background.setColor(0xFFFFFFFF);
				background.setCornerRadius(16);
				mainCardLayout.setBackground(background);
			} catch (Exception e) {
				// 실패 시 기본 배경 사용
				mainCardLayout.setBackgroundColor(0xFFFFFFFF);
			}
			
			// 2. 상단 컨테이너 (시간 + 상태)
			LinearLayout headerLayout = new LinearLayout(activity);
			headerLayout.setOrientation(LinearLayout.HORIZONTAL);
			headerLayout.setGravity(Gravity.CENTER_VERTICAL);
			
			// 시간 섹션
			LinearLayout timeLayout = new LinearLayout(activity);
			// The time row has a fixed height of 20dp, truncated to whole pixels; at density 1.5
			// that is 30 px.
			LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, (int)(20 * density));
			timeLayout.setLayoutParams(timeParams);
			timeLayout.setOrientation(LinearLayout.HORIZONTAL);
			timeLayout.setGravity(Gravity.CENTER_VERTICAL);
			
			// 시계 아이콘 이미지
			ImageView clockIcon = new ImageView(activity);
			clockIcon.setImageResource(R.mipmap.clock);
			clockIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// The clock icon is a 15dp square, and CENTER_INSIDE scales the image down to fit it
			// without cropping.
			LinearLayout.LayoutParams clockParams = new LinearLayout.LayoutParams((int)(15 * density), (int)(15 * density));
			clockParams.rightMargin = (int)(8 * density);
			clockIcon.setLayoutParams(clockParams);
			
			TextView timeText = new TextView(activity);
			timeText.setTextColor(0xFF374151);
			timeText.setGravity(Gravity.CENTER_VERTICAL);
			// Dropping the font padding makes the text's height match its glyphs, so it centers
			// against the icon in the 20dp row.
			timeText.setIncludeFontPadding(false);
			timeText.setTextSize(12);
			
			timeLayout.addView(clockIcon);
			timeLayout.addView(timeText);
			
			// 상태 아이콘 (텍스트로 대체)
			TextView statusIcon = new TextView(activity);
			statusIcon.setPadding(20, 10, 20, 10);
			statusIcon.setGravity(android.view.Gravity.CENTER);
			
			
			// 중간 간격
			View spacer = new View(activity);
			// With zero width and weight 1, the spacer takes all the leftover width and pushes the
			// status badge to the right edge.
			LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			spacer.setLayoutParams(spacerParams);
			
			// headerLayout에 추가
			headerLayout.addView(timeLayout);
			headerLayout.addView(spacer);
			headerLayout.addView(statusIcon);
			
			// 3. 제목 텍스트 (굵은 글씨)
			TextView statusText = new TextView(activity);
			statusText.setTextColor(0xFF000000);
			statusText.setTextSize(14);
			statusText.setTypeface(null, android.graphics.Typeface.BOLD);
			
			// 4. 정보 컨테이너 (광고 정보 + 확장 아이콘)
			LinearLayout infoLayout = new LinearLayout(activity);
			infoLayout.setOrientation(LinearLayout.HORIZONTAL);
			infoLayout.setGravity(Gravity.CENTER_VERTICAL);
			
			TextView infoText = new TextView(activity);
			infoText.setTextColor(0xFF999999);
			infoText.setTextSize(12);
			
			// 확장/축소 아이콘 - 리스트 확장/축소 기능 추가
			ImageView expandIcon = new ImageView(activity);
			// bindRow sets the expand icon's image from the item's expanded flag.
			expandIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			LinearLayout.LayoutParams expandParams = new LinearLayout.LayoutParams((int)(20 * density), (int)(20 * density));
			expandParams.leftMargin = (int)(8 * density);
			expandIcon.setLayoutParams(expandParams);
			
			// 중간 간격
			View infoSpacer = new View(activity);
			LinearLayout.LayoutParams infoSpacerParams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			infoSpacer.setLayoutParams(infoSpacerParams);
			
			infoLayout.addView(infoText);
			infoLayout.addView(infoSpacer);
			infoLayout.addView(expandIcon);
			
			// 5. 상세 아이템 리스트
			LinearLayout itemsContainer = new LinearLayout(activity);
			// itemsContainer always starts with exactly two children, the divider and the Request
			// Log row. bindRow relies on this when it removes children only from index 2 on.
			itemsContainer.setOrientation(LinearLayout.VERTICAL);
			
			// 확장 시에만 표시되는 상세 영역
			LinearLayout mainDetailsContainer = new LinearLayout(activity);
			mainDetailsContainer.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams detailsParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			detailsParams.topMargin = (int)(16 * density);
			mainDetailsContainer.setLayoutParams(detailsParams);
			// Collapsed by default. bindRow sets this visibility from the item on every bind, so a
			// recycled row never keeps the previous item's state.
			mainDetailsContainer.setVisibility(View.GONE); // 기본적으로 숨김
			
			// 구분선
			View divider = new View(activity);
			divider.setBackgroundColor(0xFFE0E0E0);
			LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int)(1 * density));
			dividerParams.bottomMargin = (int)(12 * density); // 12dp
			divider.setLayoutParams(dividerParams);
			
			// 상세 아이템 컨테이너
			LinearLayout requestLogContainer = new LinearLayout(activity);
			requestLogContainer.setOrientation(LinearLayout.HORIZONTAL);
			requestLogContainer.setGravity(Gravity.CENTER_VERTICAL);
			
			ImageView settingIcon = new ImageView(activity);
			settingIcon.setImageResource(R.mipmap.setting);
			settingIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			LinearLayout.LayoutParams settingParams = new LinearLayout.LayoutParams((int)(20 * density), (int)(20 * density));
			settingParams.rightMargin = (int)(8 * density);
			settingIcon.setLayoutParams(settingParams);
			
			TextView requestLogText = new TextView(activity);
			requestLogText.setText("Request Log");
			requestLogText.setTextColor(0xFF000000);
			requestLogText.setTextSize(14);
			requestLogText.setTypeface(null, android.graphics.Typeface.BOLD);
			
			requestLogContainer.addView(settingIcon);
			requestLogContainer.addView(requestLogText);
			requestLogContainer.setPadding(0, (int)(8 * density), 0, (int)(8 * density)); // 8dp
			
			// itemsContainer에 구분선과 상세 컨테이너 추가
			itemsContainer.addView(divider);
			itemsContainer.addView(requestLogContainer);
			mainDetailsContainer.addView(itemsContainer);
			
			// 조립
			mainCardLayout.addView(headerLayout);      // 시간 + 상태
			mainCardLayout.addView(statusText);        // 제목
			mainCardLayout.addView(infoLayout);        // 광고 정보 + 아이콘
			mainCardLayout.addView(mainDetailsContainer); // 확장 시에만 표시되는 상세 정보
			
			// 전체 카드 클릭 리스너는 bindRow에서 설정
			
			mainCardLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			container.addView(mainCardLayout);
			
			// 홀더에 뷰 참조 저장
			holder.cardLayout = mainCardLayout;
			// bindRow reaches every view through these references, so any new view that bindRow
			// must update needs a holder field assigned here.
			holder.timeLayout = timeLayout;
			holder.clockIcon = clockIcon;
			holder.timeText = timeText;
			holder.statusIcon = statusIcon;
			holder.statusText = statusText;
			holder.infoText = infoText;
			holder.expandIcon = expandIcon;
			holder.detailsContainer = mainDetailsContainer;
			holder.itemsContainer = itemsContainer;
			holder.divider = divider;
			holder.requestLogRow = requestLogContainer;
			holder.settingIcon = settingIcon;
			holder.requestLogText = requestLogText;
			
			return container;
		}
		
		// 행 데이터 바인딩
		private void bindRow(AdUnitViewHolder holder, AdUnitInfo item) {
			// Every value is written on each bind, because a recycled row still holds the previous
			// item's texts and detail rows.
			holder.timeText.setText(item.getTimeText());
			holder.statusText.setText(item.getTitle());
			// With a primary value "A" and a secondary value "B", the line reads "A  •  B"; a null
			// part prints as the text null.
			holder.infoText.setText(item.getPrimaryInfo() + "  •  " + item.getSecondaryInfo());
			applyFillState(holder.statusIcon, item.getFillState());
			
			// 화살표 설정
			if (item.isExpanded()) {
				holder.expandIcon.setImageResource(R.mipmap.expand_less);
				holder.detailsContainer.setVisibility(View.VISIBLE);
			} else {
				holder.expandIcon.setImageResource(R.mipmap.expand_more);
				holder.detailsContainer.setVisibility(View.GONE);
			}
			
			// 동적 아이템만 초기화 (고정 요소 유지)
			int childCount = holder.itemsContainer.getChildCount();
			// A row last bound with three detail items has 5 children, so removeViews(2, 3) drops
			// the three old detail rows and keeps the divider and the Request Log row.
			if (childCount > 2) {
				holder.itemsContainer.removeViews(2, childCount - 2);
			}
			
			// 구분선과 Request Log 다시 표시
			holder.divider.setVisibility(View.VISIBLE);
			holder.requestLogRow.setVisibility(View.VISIBLE);
			
			// 새로운 디테일 아이템 추가
			if (item.getDetailItems() != null) {
				// Detail rows are rebuilt from scratch on every bind, so rows with long detail
				// lists create new views each time they are bound.
				for (AdDetailItem detailItem : item.getDetailItems()) {
					View detailRowView = createDetailRow(detailItem, item);
					holder.itemsContainer.addView(detailRowView);
				}
			}
			
			// 🚀 클릭 리스너 처리 - 완전 최적화
			if (holder.expandListener == null) {
				// The card's own click listener toggles expansion for the item this row shows now.
				holder.expandListener = new ExpandClickListener(this);
			}
			holder.expandListener.setItem(item);
			holder.cardLayout.setOnClickListener(holder.expandListener);
		}
		
		private View createDetailRow(AdDetailItem detailItem, AdUnitInfo parentItem) {
			// Builds one line under the Request Log header. A reward event gets its icon and a
			// grey network name. Any other status gets an icon, a name-and-amount block and a
			// status label.
			Activity activity = activityRef.get();
			float density = activity.getResources().getDisplayMetrics().density;
			
			// Reward Event인지 확인
			boolean isRewardEvent = detailItem.getStatus().toLowerCase().equals("reward event");
			
			// The row is horizontal, with 8dp padding at the sides and 6dp at the top and bottom,
			// each truncated to whole pixels.
			LinearLayout row = new LinearLayout(activity);
			row.setOrientation(LinearLayout.HORIZONTAL);
			int paddingHorizontal = (int)(8 * density);
			int paddingVertical = (int)(6 * density);
			row.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
			row.setGravity(Gravity.CENTER_VERTICAL);
			
			if (isRewardEvent) {
				// Reward Event용 특별 디자인
				// 상태 아이콘
				TextView statusIcon = new TextView(activity);
				applyStatusIcon(statusIcon, detailItem.getStatus());
				statusIcon.setGravity(Gravity.CENTER);
				// A minimum width of 16dp keeps the names lined up whether the icon glyph is
				// narrow or wide.
				statusIcon.setMinWidth((int)(16 * density));
				LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				iconParams.rightMargin = paddingHorizontal;
				statusIcon.setLayoutParams(iconParams);
				
				// 네트워크 이름 텍스트
				TextView rewardText = new TextView(activity);
				rewardText.setText(detailItem.getNetworkName());
				rewardText.setTextColor(0xFF999999);
				rewardText.setTextSize(12);
				
				row.addView(statusIcon);
				row.addView(rewardText);
			} else {
				// 기본 네트워크 아이템 디자인
				// 1. 상태 아이콘
				TextView statusIcon = new TextView(activity);
				applyStatusIcon(statusIcon, detailItem.getStatus());
				statusIcon.setGravity(Gravity.CENTER);
				statusIcon.setMinWidth((int)(16 * density));
				LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				iconParams.rightMargin = paddingHorizontal;
				statusIcon.setLayoutParams(iconParams);
				
				// 2. 네트워크 정보 (이름 + 금액)
				LinearLayout networkInfo = new LinearLayout(activity);
				networkInfo.setOrientation(LinearLayout.VERTICAL);
				// With zero width and weight 1, the name block fills the middle of the row and
				// pushes the status label to the right end.
				LinearLayout.LayoutParams networkParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
				networkInfo.setLayoutParams(networkParams);
				
				TextView networkName = new TextView(activity);
				networkName.setText(detailItem.getNetworkName());
				networkName.setTextColor(0xFF333333);
				networkName.setTextSize(13);
				networkName.setTypeface(null, android.graphics.Typeface.BOLD);
				
				TextView networkAmount = new TextView(activity);
				networkAmount.setText(detailItem.getAmount());
				networkAmount.setTextColor(0xFF999999);
				networkAmount.setTextSize(11);
				LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				amountParams.topMargin = (int)(1 * density);
				networkAmount.setLayoutParams(amountParams);
				
				networkInfo.addView(networkName);
				networkInfo.addView(networkAmount);
				
				// 3. 상태 텍스트 - Error/No Fill/Detail 일 때 ">" 표시
				TextView statusText = new TextView(activity);
				// Error, no fill and detail statuses get a " >" suffix and, below, a click
				// listener that opens the detail dialog. The suffix is added to the status as
				// given, so "No Fill" shows as "No Fill >"; other statuses are plain labels.
				if (detailItem.getStatus().toLowerCase().trim().equals("error") || 
					detailItem.getStatus().toLowerCase().trim().equals("no fill") ||
					detailItem.getStatus().toLowerCase().trim().equals("detail")) {
					statusText.setText(detailItem.getStatus() + " >");
				} else {
					statusText.setText(detailItem.getStatus());
				}
				// styleStatusText sets the color, background and padding; the size and bold style
				// set after it apply to every status.
				styleStatusText(statusText, detailItem.getStatus());
				statusText.setTextSize(12);
				statusText.setTypeface(null, android.graphics.Typeface.BOLD);
				
				// 상태 텍스트 클릭 리스너 (Error/No Fill/Detail 일 때 로그 상세보기)
				if (detailItem.getStatus().toLowerCase().trim().equals("error") || 
					detailItem.getStatus().toLowerCase().trim().equals("no fill") ||
					detailItem.getStatus().toLowerCase().trim().equals("detail")) {
					// The listener receives the network name, its detail message, the parent ad
					// unit's title and the status, and builds an ErrorLogDetailDialog from them
					// when tapped.
					statusText.setOnClickListener(new ErrorDetailClickListener(
						activity, 
						detailItem.getNetworkName(),
						detailItem.getDetail(),  // 상세 메시지
						parentItem.getTitle(),
						detailItem.getStatus()   // Error/No Fill/Detail 상태
					));
				}
				
				row.addView(statusIcon);
				row.addView(networkInfo);
				row.addView(statusText);
			}
			
			return row;
		}
		
		/**
		 * Uses the same lowercase-and-trim matching as applyStatusIcon. No fill and error share
		 * the error background, and only the first four cases set padding, so reward event and
		 * unknown statuses keep the TextView's default padding.
		 */
		private void styleStatusText(TextView statusText, String status) {
			String key = status.toLowerCase().trim();
			switch (key) {
				case "fill":
					statusText.setTextColor(0xFF2196F3);
					statusText.setBackgroundResource(R.drawable.status_fill_light_rounded);
					statusText.setPadding(16, 8, 16, 8);
					break;
				case "no fill":
					statusText.setTextColor(0xFFF44336);
					statusText.setBackgroundResource(R.drawable.status_error_light_rounded);
					statusText.setPadding(16, 8, 16, 8);
					break;
				case "error":
					statusText.setTextColor(0xFFF44336);
					statusText.setBackgroundResource(R.drawable.status_error_light_rounded);
					statusText.setPadding(16, 8, 16, 8);
					break;
				case "detail":
					statusText.setTextColor(0xFF2196F3);
					statusText.setPadding(16, 8, 16, 8);
					break;
				case "reward event":
					statusText.setTextColor(0xFF999999);
					// Reward Event는 특별한 스타일이 필요 없음
					break;
				default:
					statusText.setTextColor(0xFF666666);
			}
		}
		
		/**
		 * Maps the ad unit's FillState to a badge label and background, always with white text.
		 * Any constant not listed falls to "Unknown", and a null fill state throws
		 * NullPointerException at the switch.
		 */
		private void applyFillState(TextView view, FillState fillState) {
			String stateText;
			int backgroundResId;
			int textColor = Color.WHITE;
			
			switch (fillState) {
				case FILL:
					stateText = "Fill";
					backgroundResId = R.drawable.status_fill_rect_rounded;
					break;
				case NO_FILL:
					stateText = "No Fill";
					backgroundResId = R.drawable.status_warning_rounded;
					break;
				case NO_AD:
					stateText = "No Ad";
					backgroundResId = R.drawable.status_gray_rounded;
					break;
				case ERROR:
					stateText = "Error";
					backgroundResId = R.drawable.status_error_rect_rounded;
					break;
				default:
					stateText = "Unknown";
					backgroundResId = R.drawable.status_gray_rounded;
			}
			
			view.setText(stateText);
			view.setTextColor(textColor);
			view.setBackgroundResource(backgroundResId);
			view.setTextSize(11);
			view.setPadding(20, 10, 20, 10);
		}
		
		
		
		/**
		 * Empties the list without notifying the ListView; onDestroy calls it just before dropping
		 * the adapter.
		 */
		public void clearItems() {
			if (adUnitItems != null) {
				adUnitItems.clear();
			}
		}
	}
	
	// ========== 리스너 클래스들 ==========
	
	/**
	 * 탭 클릭 리스너 - 캐시된 상태로 최적화
	 */
	public static class TabClickListener implements View.OnClickListener {
		/**
		 * The tabs are told apart by the tags that bindTabListeners set, so a click on a view with
		 * any other tag, or with none, is ignored.
		 */
		private final WeakReference<AdInspectorActivity> activityRef;
		
		public TabClickListener(AdInspectorActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}
		
		@Override
		public void onClick(View v) {
			AdInspectorActivity activity = activityRef.get();
			if (activity == null || activity.isFinishing()) return;
			
			// Tab 태그 기반으로 구분하여 중복 UI 업데이트 방지
			Object tag = v.getTag();
			
			if ("adunits_tab".equals(tag)) {
				activity.selectTab(true);
			} else if ("adapter_tab".equals(tag)) {
				activity.selectTab(false);
			}
		}
	}
	
	/**
	 * 아이템 클릭 리스너 - 확장 상태 토글
	 */
	public static class AdUnitItemClickListener implements android.widget.AdapterView.OnItemClickListener {
		/**
		 * The adapter is held weakly. The bounds check covers a click that arrives after setItems
		 * has shrunk the list: position 4 after the list drops to 3 items returns without any
		 * change.
		 */
		private final WeakReference<AdUnitsAdapter> adapterRef;
		
		public AdUnitItemClickListener(AdUnitsAdapter adapter) {
			this.adapterRef = new WeakReference<>(adapter);
		}
		
		@Override
		public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
			AdUnitsAdapter adapter = adapterRef.get();
			if (adapter == null) return;
			
			// 리스트 변경으로 인한 인덱스 오류 방지
			List<AdUnitInfo> items = adapter.getItems();
			if (position < 0 || position >= items.size()) return;
			
			AdUnitInfo item = items.get(position);
			boolean newExpandState = !item.isExpanded();
			item.setExpanded(newExpandState);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 닫기 리스너 - 약한 참조 기반 최적화
	 */
	public static class CloseClickListener implements View.OnClickListener {
		/**
		 * A tap while the activity is already finishing does nothing, so finish is called at most
		 * once from here.
		 */
		private final WeakReference<AdInspectorActivity> activityRef;
		
		public CloseClickListener(AdInspectorActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}
		
		@Override
		public void onClick(View v) {
			AdInspectorActivity activity = activityRef.get();
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
	}
	
	/**
	 * 데이터 새로고침 작업을 위한 Runnable 클래스 - 최적화된 버전
	 */
	public static class RefreshAdUnitsTask implements Runnable {
		/**
		 * Posted by refreshAdUnitsData. It rebinds only the ad unit list and leaves the adapter
		 * list and its TEST states as they are.
		 */
		private final WeakReference<AdInspectorActivity> activityRef;
		
		public RefreshAdUnitsTask(AdInspectorActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}
		
		@Override
		public void run() {
			AdInspectorActivity activity = activityRef.get();
			if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
			
			try {
				if (!activity.isFinishing()) {
					// AdUnits 목록만 업데이트
					activity.bindAdUnitsList();
				}
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Adapter 관련 라벨 업데이트 (최적화된 버전)
	 */
	private void updateAdapterLabel() {
		// While test mode is on, the tab names the pinned network; a pinned name "X" gives
		// "Adapter [TEST: X]". It shows plain "Adapter" otherwise and is refreshed when the
		// adapter tab is chosen and after the dialog changes test mode.
		if (tab_adapter != null) {
			// TestModeManager에서 가져온 데이터로 업데이트
			if (TestModeManager.getInstance().isTestModeEnabled()) {
				String testAdapterName = TestModeManager.getInstance().getTestNetworkName();
				tab_adapter.setText("Adapter [TEST: " + testAdapterName + "]");
			} else {
				tab_adapter.setText("Adapter");
			}
		}
	}
	
	/**
	 * Adapter 리스트 바인드
	 */
	private void bindAdapterList() {
		// Follows the same create-once, copy-on-refresh pattern as bindAdUnitsList but sets no
		// item click handler. Rows in this list are used through their TEST buttons.
		if(list_adapter == null) return;

		List<AdapterInfo2> items = AdSdkManager.getInstance().getAdapterInfoList();

		if (adapterListAdapter == null) {
			adapterListAdapter = new AdapterListAdapter(items, this);
		} else {
			adapterListAdapter.setItems(items);
		}

		list_adapter.setSelector(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
		if (list_adapter.getAdapter() != adapterListAdapter) {
			list_adapter.setAdapter(adapterListAdapter);
		}
	}
	
	/**
	 * Adapter 리스트 어댑터 - 최적화 버전
	 */
	public static class AdapterListAdapter extends BaseAdapter {
		private List<AdapterInfo2> adapterItems;
		private final WeakReference<Activity> activityRef;

		public AdapterListAdapter(List<AdapterInfo2> items, Activity activity) {
			// Copies the incoming list, so later changes to AdSdkManager's list show up only after
			// setItems.
			this.adapterItems = new ArrayList<>(items);
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public int getCount() {
			return adapterItems.size();
		}

		@Override
		public Object getItem(int position) {
			return adapterItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Activity activity = activityRef.get();
			// Uses the same placeholder fallback as the ad unit adapter when the activity is gone
			// or finishing.
			if (activity == null || activity.isFinishing()) {
				TextView fallbackView = new TextView(parent.getContext());
				fallbackView.setText("Loading...");
				fallbackView.setPadding(16, 16, 16, 16);
				return fallbackView;
			}
			
			AdapterInfo2 adapterInfo = adapterItems.get(position);
			AdapterViewHolder viewHolder;
			
			// 🚀 기존 뷰 완전 재사용 - 레이아웃 재생성 방지
			if (convertView == null) {
				viewHolder = new AdapterViewHolder();
				convertView = createRowView(viewHolder);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (AdapterViewHolder) convertView.getTag();
			}
			
			// 변경되는 데이터만 최소 업데이트
			bindRow(viewHolder, adapterInfo);
			return convertView;
		}

		/**
		 * Replaces the contents in place and notifies, so the visible rows are rebound with the
		 * new adapter info.
		 */
		public void setItems(List<AdapterInfo2> items) {
			this.adapterItems.clear();
			this.adapterItems.addAll(items);
			notifyDataSetChanged();
		}
		
		public void clearItems() {
			if (adapterItems != null) {
				adapterItems.clear();
			}
		}

		// 뷰 홀더 클래스 - 재사용 최적화
		public class AdapterViewHolder {
			/**
			 * The TEST button is the only view that gets a new listener on every bind.
			 */
			LinearLayout cardLayout;
			TextView statusIcon;
			TextView nameText;
			TextView sdkText;
			TextView adapterText;
			TextView testButton;
		}
		
		// 레이아웃 생성 메서드 - 한 번만 실행
		private View createRowView(AdapterViewHolder holder) {
			// The context comes from the weak activity reference; getView calls this only after
			// checking that it is non-null.
			Context context = activityRef.get();
			float density = context.getResources().getDisplayMetrics().density;
			int dp10 = (int)(10 * density + 0.5f);  // 10dp for vertical margin
			int dp16 = (int)(16 * density + 0.5f);  // 16dp for horizontal margin
			
			// 전체 컨테이너 - margin 처리
			LinearLayout container = new LinearLayout(context);
			container.setOrientation(LinearLayout.VERTICAL);
			container.setPadding(dp16, dp10, dp16, dp10);
			
			// 메인 카드 컨테이너
			LinearLayout mainCardLayout = new LinearLayout(context);
			mainCardLayout.setOrientation(LinearLayout.VERTICAL);
			mainCardLayout.setPadding(24, 24, 24, 24);
			mainCardLayout.setBackgroundColor(0xFFFFFFFF);
			
			// 그림자 효과
			try {
				// Elevation 3 and corner radius 12 are raw pixel values, lower than the 6 and 16
				// used by the ad unit cards.
				mainCardLayout.setElevation(3);
				android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
				background.setColor(0xFFFFFFFF);
				background.setCornerRadius(12);
				mainCardLayout.setBackground(background);
			} catch (Exception e) {
				mainCardLayout.setBackgroundColor(0xFFFFFFFF);
			}
			
			// 헤더 레이아웃 (체크 아이콘 + 어댑터 이름 + TEST 버튼)
			LinearLayout headerLayout = new LinearLayout(context);
			headerLayout.setOrientation(LinearLayout.HORIZONTAL);
			headerLayout.setGravity(Gravity.CENTER_VERTICAL);
			
			TextView statusIcon = new TextView(context);
			statusIcon.setTextSize(18);
			LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			iconParams.rightMargin = (int)(8 * density);
			statusIcon.setLayoutParams(iconParams);
			
			TextView nameText = new TextView(context);
			nameText.setTextColor(0xFF000000);
			nameText.setTextSize(16);
			nameText.setTypeface(null, android.graphics.Typeface.BOLD);
			
			View spacer = new View(context);
			spacer.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
			
			headerLayout.addView(statusIcon);
			headerLayout.addView(nameText);
			headerLayout.addView(spacer);
			
			mainCardLayout.addView(headerLayout);
			
			// 구분선
			View divider = new View(context);
			divider.setBackgroundColor(0xFFE0E0E0);
			LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int)(1 * density));
			dividerParams.topMargin = (int)(12 * density);
			dividerParams.bottomMargin = (int)(12 * density);
			divider.setLayoutParams(dividerParams);
			mainCardLayout.addView(divider);
			
			// SDK 정보
			LinearLayout sdkLayout = new LinearLayout(context);
			sdkLayout.setOrientation(LinearLayout.HORIZONTAL);
			sdkLayout.setGravity(Gravity.CENTER_VERTICAL);
			
			TextView sdkLabel = new TextView(context);
			sdkLabel.setText("SDK");
			sdkLabel.setTextColor(0xFF666666);
			sdkLabel.setTextSize(14);
			
			View spacer1 = new View(context);
			spacer1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
			
			TextView sdkText = new TextView(context);
			sdkText.setTextColor(0xFF000000);
			sdkText.setTextSize(14);
			
			sdkLayout.addView(sdkLabel);
			sdkLayout.addView(spacer1);
			sdkLayout.addView(sdkText);
			mainCardLayout.addView(sdkLayout);
			
			// Adapter 정보
			LinearLayout adapterLayout = new LinearLayout(context);
			adapterLayout.setOrientation(LinearLayout.HORIZONTAL);
			adapterLayout.setGravity(Gravity.CENTER_VERTICAL);
			
			TextView adapterLabel = new TextView(context);
			adapterLabel.setText("Adapter");
			adapterLabel.setTextColor(0xFF666666);
			adapterLabel.setTextSize(14);
			
			View spacer2 = new View(context);
			spacer2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
			
			TextView adapterText = new TextView(context);
			adapterText.setTextColor(0xFF000000);
			adapterText.setTextSize(14);
			
			adapterLayout.addView(adapterLabel);
			adapterLayout.addView(spacer2);
			adapterLayout.addView(adapterText);
			mainCardLayout.addView(adapterLayout);
			
			// TEST 버튼
			TextView testButton = new TextView(context);
			testButton.setText("▷ TEST");
			testButton.setTextSize(11);
			testButton.setTextColor(0xFF2196F3);
			int testButtonPadding = (int)(6 * density);
			testButton.setPadding((int)(12 * density), testButtonPadding, (int)(12 * density), testButtonPadding);
			testButton.setGravity(Gravity.CENTER);
			
			android.graphics.drawable.GradientDrawable testButtonBg = new android.graphics.drawable.GradientDrawable();
			testButtonBg.setColor(Color.TRANSPARENT);
			testButtonBg.setStroke((int)(1 * density), 0xFF2196F3);
			testButtonBg.setCornerRadius(4 * density);
			testButton.setBackground(testButtonBg);
			
			LinearLayout.LayoutParams testParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			testParams.topMargin = 0;
			testButton.setLayoutParams(testParams);
			
			// Added to the header after the spacer, so the button sits at the right end of the
			// name row.
			headerLayout.addView(testButton);
			
			mainCardLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			container.addView(mainCardLayout);
			
			// 홀더에 뷰 참조 저장
			holder.cardLayout = mainCardLayout;
			holder.statusIcon = statusIcon;
			holder.nameText = nameText;
			holder.sdkText = sdkText;
			holder.adapterText = adapterText;
			holder.testButton = testButton;
			
			return container;
		}
		
		// 데이터만 업데이트하는 경량 바인드 메서드
		private void bindRow(AdapterViewHolder holder, AdapterInfo2 adapterInfo) {
			holder.nameText.setText(adapterInfo.getNetworkName());
			holder.sdkText.setText(adapterInfo.getSdkVersion());
			holder.adapterText.setText(adapterInfo.getAdapterVersion());
			
			// 테스트 모드 상태 업데이트
			AdPopcornSSPConstant.AD_NETWORK networkEnum = AdPopcornSSPConstant.AD_NETWORK.fromString(adapterInfo.getNetworkName());
			// The network name is resolved to an AD_NETWORK code. The row counts as pinned only
			// when test mode is on and that code equals TestModeManager's test network code.
			int adapterCode = networkEnum.getCode();
			boolean isTestMode = TestModeManager.getInstance().isTestModeEnabled() &&
								TestModeManager.getInstance().getTestNetworkCode() == adapterCode;
			
			Context ctx = activityRef.get();
			// Falls back to density 2.0 when the activity reference is gone, so the stroke and
			// corners still get a nonzero size: 1dp becomes 2 px and the 4dp radius becomes 8 px.
			float density = (ctx != null) ? ctx.getResources().getDisplayMetrics().density : 2.0f;
			
			if (isTestMode) {
				// The pinned state is a filled badge reading "TEST ON"; the other branch restores
				// the outlined button that createRowView builds.
				holder.testButton.setText("● TEST ON");
				holder.testButton.setTextColor(0xFFFFFFFF);
				
				android.graphics.drawable.GradientDrawable bgDrawable = new android.graphics.drawable.GradientDrawable();
				bgDrawable.setColor(0xFF2196F3);
				bgDrawable.setCornerRadius(4 * density);
				holder.testButton.setBackground(bgDrawable);
			} else {
				holder.testButton.setText("▷ TEST");
				holder.testButton.setTextColor(0xFF2196F3);
				
				android.graphics.drawable.GradientDrawable bgDrawable = new android.graphics.drawable.GradientDrawable();
				bgDrawable.setColor(Color.TRANSPARENT);
				bgDrawable.setStroke((int)(1 * density), 0xFF2196F3);
				bgDrawable.setCornerRadius(4 * density);
				holder.testButton.setBackground(bgDrawable);
			}
			
			// TEST 버튼 클릭 리스너
			holder.testButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Activity activity = activityRef.get();
					if (activity == null || activity.isFinishing()) return;
					
					// NOT_FOUND 또는 INCOMPATIBLE 상태일 때는 테스트 모드 설정 불가
					if (adapterInfo.getStatus() == AdapterInfo2.AdapterStatus2.NOT_FOUND || 
						adapterInfo.getStatus() == AdapterInfo2.AdapterStatus2.INCOMPATIBLE) {
						// NOT_FOUND and INCOMPATIBLE adapters cannot be pinned. A short toast
						// names the network and its status, the dialog is not opened, and any
						// failure while showing the toast is ignored.
						try {
							android.widget.Toast.makeText(activity, 
								adapterInfo.getNetworkName() + " : " + adapterInfo.getStatus().getDisplayName() + " 상태에서는 테스트 모드를 설정할 수 없습니다.", 
								android.widget.Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
							// 예외 무시
						}
						return;
					}
					
					((AdInspectorActivity) activity).showTestModeDialog(adapterInfo);
				}
			});
			
			// 상태 아이콘 업데이트
			if (adapterInfo.getStatus() == AdapterInfo2.AdapterStatus2.READY) {
				// READY gets a green check and INCOMPATIBLE an orange warning sign. Every other
				// status, NOT_FOUND included, gets a red cross.
				holder.statusIcon.setText("✓");
				holder.statusIcon.setTextColor(0xFF4CAF50);
			} else if (adapterInfo.getStatus() == AdapterInfo2.AdapterStatus2.INCOMPATIBLE) {
				holder.statusIcon.setText("⚠");
				holder.statusIcon.setTextColor(0xFFFF9800);
			} else {
				holder.statusIcon.setText("✗");
				holder.statusIcon.setTextColor(0xFFF44336);
			}
		}
	}
	
	/**
	 * 테스트 모드 설정 다이얼로그
	 */
	private void showTestModeDialog(AdapterInfo2 adapterInfo) {
		// The title, message, confirm label and confirm color all depend on whether this network
		// is the one pinned now. If it is, the dialog offers to release the pin; otherwise it
		// offers to pin it and warns that other networks are skipped.
		AdPopcornSSPConstant.AD_NETWORK networkEnum = AdPopcornSSPConstant.AD_NETWORK.fromString(adapterInfo.getNetworkName());
		int adapterCode = networkEnum.getCode();
		boolean isCurrentlyTestMode = TestModeManager.getInstance().isTestModeEnabled() &&
			TestModeManager.getInstance().getTestNetworkCode() == adapterCode;
		
		// 다이얼로그 생성 (AlertDialog 대신 Custom Dialog 사용)
		final android.app.Dialog dialog = new android.app.Dialog(this);
		// FEATURE_NO_TITLE has to be requested before setContentView, which this method calls near
		// the end.
		dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		
		float density = getResources().getDisplayMetrics().density;
		
		// 메인 컨테이너
		android.widget.LinearLayout mainLayout = new android.widget.LinearLayout(this);
		mainLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
		// The 24dp padding value is also reused as the height of the gap above the buttons.
		int padding = (int)(24 * density);
		mainLayout.setPadding(padding, padding, padding, padding);
		mainLayout.setBackgroundColor(0xFFFFFFFF);
		
		// Rounded corners 배경
		android.graphics.drawable.GradientDrawable bgDrawable = new android.graphics.drawable.GradientDrawable();
		bgDrawable.setColor(0xFFFFFFFF);
		bgDrawable.setCornerRadius(16 * density);
		mainLayout.setBackground(bgDrawable);
		
		// 타이틀
		TextView titleText = new TextView(this);
		titleText.setText(isCurrentlyTestMode ? "테스트 모드 해제" : "테스트 모드");
		titleText.setTextSize(18);
		titleText.setTextColor(0xFF222222);
		titleText.setTypeface(null, android.graphics.Typeface.BOLD);
		mainLayout.addView(titleText);
		
		View spacer1 = new View(this);
		spacer1.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
			android.widget.LinearLayout.LayoutParams.MATCH_PARENT, (int)(12 * density)));
		mainLayout.addView(spacer1);
		
		// 메시지
		TextView messageText = new TextView(this);
		if (isCurrentlyTestMode) {
			messageText.setText("[" + adapterInfo.getNetworkName() + "] 테스트 고정을 해제합니다.");
		} else {
			messageText.setText("[" + adapterInfo.getNetworkName() + "] 네트워크만 호출됩니다.\n다른 네트워크는 스킵됩니다.");
		}
		messageText.setTextSize(14);
		messageText.setTextColor(0xFF555555);
		messageText.setLineSpacing(4 * density, 1.0f);
		mainLayout.addView(messageText);
		
		// 버튼 위 간격
		View spacer2 = new View(this);
		spacer2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
			android.widget.LinearLayout.LayoutParams.MATCH_PARENT, padding));
		mainLayout.addView(spacer2);
		
		// 버튼 컨테이너
		android.widget.LinearLayout buttonLayout = new android.widget.LinearLayout(this);
		buttonLayout.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		// Gravity END aligns the buttons to the right, with cancel first and confirm second.
		buttonLayout.setGravity(android.view.Gravity.END);
		
		// 취소 버튼
		TextView cancelButton = new TextView(this);
		cancelButton.setText("취소");
		cancelButton.setTextSize(14);
		cancelButton.setTextColor(0xFF888888);
		int cancelPadding = (int)(16 * density);
		int cancelPaddingV = (int)(10 * density);
		cancelButton.setPadding(cancelPadding, cancelPaddingV, cancelPadding, cancelPaddingV);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		buttonLayout.addView(cancelButton);
		
		// 확인 버튼
		TextView confirmButton = new TextView(this);
		confirmButton.setText(isCurrentlyTestMode ? "해제" : "고정");
		confirmButton.setTextSize(14);
		confirmButton.setTextColor(0xFFFFFFFF);
		int confirmPadding = (int)(20 * density);
		int confirmPaddingV = (int)(10 * density);
		confirmButton.setPadding(confirmPadding, confirmPaddingV, confirmPadding, confirmPaddingV);
		
		android.graphics.drawable.GradientDrawable confirmBg = new android.graphics.drawable.GradientDrawable();
		// The background is red when the action releases the pin and blue when it sets one.
		confirmBg.setColor(isCurrentlyTestMode ? 0xFFF44336 : 0xFF2196F3);
		confirmBg.setCornerRadius(8 * density);
		confirmButton.setBackground(confirmBg);
		
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The state is read again at click time instead of using isCurrentlyTestMode, so
				// the button toggles whatever is pinned now. If this network is not the pinned
				// one, setTestNetwork is called with its code.
				if (TestModeManager.getInstance().isTestModeEnabled() && TestModeManager.getInstance().getTestNetworkCode() == adapterCode) {
					TestModeManager.getInstance().clearTestNetwork();
				} else {
					TestModeManager.getInstance().setTestNetwork(adapterCode);
				}
				
				// Redraws the adapter rows so every TEST button reflects the new pin, then
				// refreshes the tab label before closing.
				adapterListAdapter.notifyDataSetChanged();
				updateAdapterLabel();
				
				dialog.dismiss();
			}
		});
		buttonLayout.addView(confirmButton);
		
		mainLayout.addView(buttonLayout);
		
		dialog.setContentView(mainLayout);
		
		// 다이얼로그 위치 및 크기 설정
		if (dialog.getWindow() != null) {
			// A transparent window background lets the rounded corners show. The width is fixed at
			// 280dp, which is 840 px at density 3.0, and the height wraps the content.
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			dialog.getWindow().setLayout((int)(280 * density), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		
		dialog.show();
	}
	
	/**
	 * ClearAll 클릭 리스너 - 메모리 최적화
	 */
	public static class ClearAllClickListener implements View.OnClickListener {
		/**
		 * The activity is held weakly. A click does nothing if the activity is gone or finishing.
		 */
		private final WeakReference<AdInspectorActivity> activityRef;
		
		public ClearAllClickListener(AdInspectorActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}
		
		@Override
		public void onClick(View v) {
			// Clears AdSdkManager's ad units first, then empties the adapter, and last recomputes
			// the clear-all area. Because getAdUnitCount is read after the clear, the area hides
			// once it reports zero.
			AdInspectorActivity activity = activityRef.get();
			if (activity == null || activity.isFinishing()) return;
			
			// AdSdkManager의 모든 AdUnit 데이터 초기화
			AdSdkManager.getInstance().clearAdUnits();
			
			// UI 업데이트
			if (activity.adUnitsAdapter != null) {
				// 새로운 빈 리스트로 교체
				List<AdUnitInfo> emptyList = new ArrayList<>();
				activity.adUnitsAdapter.setItems(emptyList);
				activity.adUnitsAdapter.notifyDataSetChanged();
			}
			
			// ClearAll 영역 표시 갱신
			activity.updateClearAllVisibility();
		}
	}
	
	/**
	 * ClearAll 영역 표시/숨김 업데이트
	 */
	private void updateClearAllVisibility() {
		// Both views must exist, and they always share one visibility. The area shows only on the
		// ad units tab with at least one ad unit; with 3 units and the adapter tab selected, it
		// stays hidden.
		if (container_clear_all != null && divider_clear_all != null) {
			// 현재 선택된 탭이 Ad Units 탭이고, AdSdkManager 데이터가 있으면 표시
			boolean isAdUnitsTab = isAdUnitsTabSelected;
			boolean hasAdUnitsData = AdSdkManager.getInstance().getAdUnitCount() > 0;
			
			int visibility = (isAdUnitsTab && hasAdUnitsData) ? View.VISIBLE : View.GONE;
			container_clear_all.setVisibility(visibility);
			divider_clear_all.setVisibility(visibility);
		}
	}
	
	/**
	 * 에러 상세 다이얼로그를 표시하는 클릭 리스너
	 */
	public static class ErrorDetailClickListener implements View.OnClickListener {
		/**
		 * Strings are stored when the listener is built, so the dialog shows the values from when
		 * the row was bound. The activity is held weakly, and a click does nothing if the activity
		 * is gone or finishing.
		 */
		private final WeakReference<Activity> activityRef;
		private final String networkName;
		private final String detail;
		private final String sdkVersion;
		private final String status;
		
		public ErrorDetailClickListener(Activity activity, String networkName, String detail, String sdkVersion, String status) {
			this.activityRef = new WeakReference<>(activity);
			this.networkName = networkName;
			this.detail = detail;
			this.sdkVersion = sdkVersion;
			this.status = status;
		}
		
		@Override
		public void onClick(View v) {
			Activity activity = activityRef.get();
			if (activity == null || activity.isFinishing()) return;
			
			// 상세 에러 다이얼로그 표시
			ErrorLogDetailDialog dialog = new ErrorLogDetailDialog(
				activity, networkName, detail, sdkVersion, status);
			dialog.show();
		}
	}

}
