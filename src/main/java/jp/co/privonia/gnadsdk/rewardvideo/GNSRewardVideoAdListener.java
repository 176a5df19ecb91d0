package jp.co.privonia.gnadsdk.rewardvideo;

/**
 * @brief リワードビデオの表示状態を受け取るためのリスナーです。 （アプリ側にコールバック）
 * <p>
 * リワードビデオの表示状態が変化したタイミングで、UIスレッド上でコールバックが呼び出されます。<br>
 *
 */
public interface GNSRewardVideoAdListener {

	/**
	 * リワードビデオの広告のロードに成功したことを通知するコールバックです。<br>
	 */
	public void onRewardLoaded();
	
	/**
	 * リワードビデオの広告のロードに失敗したことを通知するコールバックです。<br>
	 *
	 * @param	gnsVideoRewardData エラー情報
	 */
	public void onRewardLoadFailed(GNSVideoRewardException gnsVideoRewardData);
 
    /**
     * リワードビデオの広告再生が開始されたことを通知するコールバックです。<br>
     *
     * @param gnsVideoRewardData Rewardデータ
     */
    public void onRewardPlaybackStarted(GNSVideoRewardData gnsVideoRewardData);


    /**
	 * ユーザーに報酬を付与できることを通知するコールバックです。<br>
	 *
	 * @param	gnsVideoRewardData Rewardデータ
	 */
	public void onRewardGranted(GNSVideoRewardData gnsVideoRewardData);
	
	/**
	 * リワードビデオ広告の広告用画面が閉じたことを通知するコールバックです。<br>
	 *
	 * @param	gnsVideoRewardData Rewardデータ
	 */
	public void onRewardClosed(GNSVideoRewardData gnsVideoRewardData);


}
