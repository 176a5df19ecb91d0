// Stand-in for the AdPopcorn SSP SDK's reward plus page (com.igaworks.ssp.part.video.activity): shows the page address it was
// opened with; closing it tells RewardPageManager.
package com.igaworks.ssp.part.video.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.igaworks.ssp.RewardPageManager;

public class AdPopcornSSPRewardPlusWebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(String.valueOf(getIntent().getStringExtra("reward_plus_url")));
        setContentView(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RewardPageManager.getInstance().notifyClose();
    }
}
