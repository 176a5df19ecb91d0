/*
 * Shows up to five reward banners as swipeable pages in a ViewPager2, with one dot per page
 * marking the current one. The host calls setBannerUnitIds, which creates the page views, restores
 * each page's stored "can still earn points" flag and wires the listeners. It then calls loadAd,
 * which asks the server for the current time and clears every reward flag once the stored refresh
 * time plus the server's check interval has passed. The reload then starts from the first page,
 * and each page change preloads the page after it. setRewarded turns off one page's flag and saves
 * the whole flag array through SpManager.
 */
package com.lorrera.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lorrera.LorreraSDK;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.SpManager;
import com.lorrera.sdk.api.MWRequestGetCurrentTime;
import com.lorrera.sdk.api.callbacks.LorreRaApiResponseCallback;
import com.lorrera.sdk.callback.iBannerCallback;
import com.lorrera.sdk.callback.iMultiPointBannerCallback;
import com.lorrera.sdk.models.MWCurrentTimeResponseModel;
import com.lorrera.sdk.utils.MainThreadHandler;

public class LorreraMultiPointBannerView extends RelativeLayout {
    private final Context mContext;
    private iMultiPointBannerCallback mCallback = null;
    private String[] mScriptNos;                //광고 유닛 scriptNos
    /**
     * Same indexing as mScriptNos; read from SpManager in initUIDatas and written back in full by
     * setRewarded and resetPointInfo.
     */
    private boolean[] mRewardEnables;           //포인트 적립가능한 상태인지 flag
    private LorreraPointBannerView[] mPointBanners;             //광고 유닛 수만큼 생성하여 관리
    /**
     * Cleared by refreshBanners, so each load round forwards one onLoadedAdInfo, from whichever
     * banner reports first.
     */
    private boolean isSendedCallback;           //onLoadedAdInfo callback 검사용 flag
    /**
     * Caps how many unit ids setBannerUnitIds keeps; for example, 7 ids give 5 pages and the last
     * 2 are dropped.
     */
    private int pageCount = 5;

    private ViewPager2 viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private LinearLayout dotLayout;
    private ImageView[] dots;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    /**
     * Only the layout exists after construction; the banner pages, adapter and dots are built
     * later, by setBannerUnitIds.
     */
    public LorreraMultiPointBannerView(Context context) {
        super(context);
        this.mContext = context;

        initUI();
    }

    /**
     * Rebuilds the indicator from scratch, so calling it again for a new page count leaves no old
     * dots behind.
     */
    private void createDots(int pageCount) {
        dotLayout.removeAllViews();
        dots = new ImageView[pageCount];
        for (int i = 0; i < pageCount; i++) {
            dots[i] = new ImageView(mContext);
            dots[i].setImageResource(R.drawable.dot_inactive);  // 비활성화 된 점

            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes raw pixels, so the 8-unit gap does not scale with screen density.
            params.setMargins(8, 0, 8, 0);
            dotLayout.addView(dots[i], params);
        }
        // The first dot is set active only when there is at least one page.
        if ( pageCount > 0 ) {
            dots[0].setImageResource(R.drawable.dot_active);   // 활성화 된 첫 번째 점
        }
    }

    /**
     * The SDK is initialised here, before any banner is created, because the page views are built
     * only once unit ids arrive.
     */
    private void initUI() {
        View.inflate(mContext, R.layout.banner_mulit_point_layout, this);
        setGravity(Gravity.CENTER);

        //initialize SDK
        LorreraSDK.initSDK(mContext);

        viewPager = (ViewPager2) findViewById(R.id.viewPager);
        dotLayout = (LinearLayout)findViewById(R.id.dotLayout);
    }

    /**
     * Requires mScriptNos to be set and the SpManager flag array to hold at least one entry per
     * unit id, because both arrays are indexed by the same loop variable.
     */
    private void initUIDatas() {
        mPointBanners = new LorreraPointBannerView[mScriptNos.length];
        mRewardEnables = SpManager.getPointBannerStatus(mContext, mScriptNos.length);

        //create banner views and set configs
        for ( int index = 0; index < mScriptNos.length; index++ ) {
            mPointBanners[index] = new LorreraPointBannerView(mContext);
            mPointBanners[index].setBannerUnitId( mScriptNos[index] );
            mPointBanners[index].setPointEnable( mRewardEnables[index] );
            mPointBanners[index].setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            //리스너 설정
            int finalIndex = index;
            mPointBanners[index].setAdListener(new iBannerCallback() {
                @Override
                public void onAdClicked() {
                    // The click is forwarded with the page index and that banner's rewarded state;
                    // the 500 ms reload of the clicked banner sits inside this check, so it does
                    // not happen when no listener is set.
                    if ( mCallback != null ) {
                        //전달받은 광고 index를 같이 전달하기 위해 별도의 함수 호출
                        mCallback.onAdClicked( finalIndex, mPointBanners[finalIndex].isRewarded() );

                        //클릭된 광고 재로딩
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPointBanners[finalIndex].loadAd();
                            }
                        }, 500);
                    }
                }

                // 최초 한 번만 로드 결과를 전달한다
                @Override
                public void onLoadedAdInfo(boolean isSuccess, String adUnitInfo) {
                    // The index is logged but not passed on, so the host cannot tell which page
                    // produced the first result.
                    if ( !isSendedCallback && mCallback != null) {
                        LogPrint.d( "onLoadedAdInfo[" + finalIndex + "] : " + isSuccess + ", " + adUnitInfo);
                        mCallback.onLoadedAdInfo( isSuccess, adUnitInfo);

                        isSendedCallback = true;
                    }
                }
            });
        }

        // RecyclerView.Adapter를 상속하는 PagerAdapter
        viewPagerAdapter = new ViewPagerAdapter( mPointBanners );
        viewPager.setAdapter(viewPagerAdapter);
        // Keeps one neighbouring page on each side attached while the current page is shown.
        viewPager.setOffscreenPageLimit(1);
        //dots
        createDots( mPointBanners.length );
        // Drops the callback from an earlier setBannerUnitIds call so that repeated calls do not
        // stack page listeners that point at replaced arrays.
        if ( pageChangeCallback != null ) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LogPrint.d("onPageSelected: " + position);
                updateDots(position);

                // Preloads one page ahead: selecting index 1 reapplies the stored flag to index 2
                // and loads it if needed. Selecting the last page loads nothing.
                int nextIndex = position + 1;
                if ( nextIndex < mPointBanners.length ) {
                    mPointBanners[nextIndex].setPointEnable( mRewardEnables[nextIndex] );
                    //필요한 경우에만 다음 광고 로딩
                    mPointBanners[nextIndex].loadAdIfNeed();
                }
            }
        };
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * Marks every page as able to earn points again and saves that, so a later initUIDatas
     * restores the all-true state.
     */
    private void resetPointInfo() {
        for ( int i = 0; i < mPointBanners.length; i++ ) {
            mRewardEnables[i] = true;
            mPointBanners[i].setPointEnable( true );
        }

        SpManager.setPointBannerStatus(mContext, mRewardEnables);
    }

    /**
     * Only the first banner is reloaded here; later pages load lazily through the onPageSelected
     * preloading above.
     */
    private void refreshBanners() {
        //onLoadedAdInfo callback status
        isSendedCallback = false;

        //first banner reload
        if ( mPointBanners.length > 0 ) {
            mPointBanners[0].loadAd();
        }

        //move 1st page
        viewPager.setCurrentItem(0, false);
    }

    /**
     * A position outside the dot array leaves every dot inactive.
     */
    private void updateDots(int position) {
        for (int i = 0; i < dots.length; i++) {
            if (i == position) {
                dots[i].setImageResource(R.drawable.dot_active);   // 활성화 상태
            } else {
                dots[i].setImageResource(R.drawable.dot_inactive); // 비활성화 상태
            }
        }
    }

    public void destroyAd() {
        // A null check lets this run safely before setBannerUnitIds; restart and stop guard the
        // same way.
        if ( mPointBanners != null ) {
            for ( LorreraPointBannerView banner : mPointBanners ) {
                banner.destroyAd();
            }
        }
    }

    /**
     * Must follow setBannerUnitIds, since it reads mPointBanners directly. Every page's load state
     * is reset, but only page 0 gets its reward flag reapplied now; the others get theirs when the
     * page before them is selected.
     */
    public void loadAd() {
        for ( int i = 0; i < mPointBanners.length; i++ ) {
            mPointBanners[i].resetInfo();
        }
        if ( mPointBanners.length > 0 ) {
            mPointBanners[0].setPointEnable( mRewardEnables[0] );
        }

        MWRequestGetCurrentTime.request(mContext, new LorreRaApiResponseCallback<MWCurrentTimeResponseModel>() {
            @Override
            public void onSuccess(MWCurrentTimeResponseModel respModel) {
                try {
                    long refreshTime = SpManager.getPointBannerRefreshedTime(mContext);
                    long currentTime = respModel.timeModel.getDateTimeMillis();

                    //포인트 적립된 광고 새로고침 주기를 확인한다.
                    long passTime = refreshTime + respModel.timeModel.getPointCheckTime() * (60 * 1000L);
                    if ( passTime <= currentTime ) {
                        //포인트 초기화
                        MainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                resetPointInfo();
                                //포인트 새로고침 시간 변경
                                SpManager.setPointBannerRefreshedTime(mContext, currentTime);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception in the interval check skips the reset but still falls through
                    // to the reload.
                    LogPrint.e("onSuccess: " + e.getMessage() );
                }

                //다시 로딩한다.
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshBanners();
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                //재로딩만 시킨다.
                MainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshBanners();
                    }
                });
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {

        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void onWindowFocusChanged( final boolean hasWindowFocus) {
        LogPrint.d("hasWindowFocus = " + hasWindowFocus );
        super.onWindowFocusChanged( hasWindowFocus );
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void restart() {
        if ( mPointBanners != null ) {
            for ( LorreraPointBannerView banner : mPointBanners ) {
                banner.restart();
            }
        }
    }

    /**
     * The listener is read each time an event fires, so it can be set before or after the ids.
     */
    public void setAdListener(iMultiPointBannerCallback listener) {
        this.mCallback = listener;
    }

    /**
     * Copies at most pageCount ids and then rebuilds the banners, adapter, dots and page callback;
     * calling it again replaces the whole page set.
     */
    public void setBannerUnitIds(@NonNull String[] scriptNos) {
        int length = Math.min( scriptNos.length, pageCount );
        mScriptNos = new String[length];

        //copy data
        for ( int i = 0; i < length; i++ ) {
            mScriptNos[i] = scriptNos[i];
        }

        //set datas to UI
        initUIDatas();
    }

    public void setRewarded(int pageIndex) {
        // Indexes at or past the page count are ignored; the updated flag array is saved in full.
        if ( pageIndex >= mPointBanners.length ) {
            return;
        }

        //reward가 적립된 광고인 경우 해당 광고정보만 적립 상태 업데이트 한다.
        mPointBanners[pageIndex].setPointEnable( false );
        mRewardEnables[pageIndex] = false;

        //포인트 적립여부를 저장한다.
        SpManager.setPointBannerStatus(mContext, mRewardEnables);
    }

    public void stop() {
        if ( mPointBanners != null ) {
            for ( LorreraPointBannerView banner : mPointBanners ) {
                banner.stop();
            }
        }
    }

    //inner class
    public static class ViewPagerAdapter extends RecyclerView.Adapter {
        /**
         * Holds the banner views created up front; the adapter never inflates its own views.
         */
        public final LorreraPointBannerView[] pointBanners;

        public ViewPagerAdapter( LorreraPointBannerView[] banners ) {
            this.pointBanners = banners;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position as the view type gives every page its own type, so
            // onCreateViewHolder picks the banner by viewType and a holder is never reused for a
            // different page.
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LorreraPointBannerView pointMBanner = pointBanners[viewType];
            return new ViewHolder(pointMBanner);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((ViewHolder)holder, position);
        }

        /**
         * Nothing to bind: each holder's view already is its page's banner.
         */
        public void bindViewHolder(ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return pointBanners.length;
        }

        //------------------------------------------------------------------------------
        // ViewHolder
        //------------------------------------------------------------------------------
        public static class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(@NonNull LorreraPointBannerView pointMBanner){
                super(pointMBanner);
            }
        }
    }
}
