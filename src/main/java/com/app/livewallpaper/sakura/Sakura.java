/*
 * Launcher screen whose five buttons open more apps, the settings screen, the live-wallpaper
 * picker, a share sheet and the store listing. Each tap goes through onClick, which stores the
 * button and then either shows the preloaded interstitial ad or runs the action at once. Closing
 * the interstitial requests a fresh one and then runs the stored button's action. A
 * medium-rectangle banner is also loaded into the adnative layout at creation.
 */
package com.app.livewallpaper.sakura;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Sakura extends Activity implements View.OnClickListener  {
    /**
     * The button from the latest tap, kept so its action can run later from the interstitial's
     * close callback; one listener serves all five buttons, so only this field tells them apart.
     */
    Button lastClickedButton;
    private InterstitialAd interstitialAd;
    private AdView adView;

    @Override
    public void onClick(View v) {
    	lastClickedButton = (Button)v;
    	// When an ad is ready, the action waits until the user closes it; otherwise it runs now
    	// and no ad is shown for this tap.
    	if(interstitialAd.isLoaded()) interstitialAd.show();
    	else handleClickedButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.umeng.a.a.c(this);
        setContentView(R.layout.applauncher);
    	
        findViewById(R.id.main_moreapp).setOnClickListener(this);
    	findViewById(R.id.main_setting).setOnClickListener(this);
    	findViewById(R.id.main_setwallpaper).setOnClickListener(this);
    	findViewById(R.id.main_sharethisapp).setOnClickListener(this);
    	findViewById(R.id.main_rate).setOnClickListener(this);
    	
        String interstitialId = com.umeng.a.a.b(this, "admob_newchar");
        // An empty id from com.umeng.a.a.b falls back to a fixed interstitial unit id.
        if (interstitialId.equals("")) {interstitialId = "ca-app-pub-0000000000000000/0000000001";}
        
        LinearLayout adLayout = findViewById(R.id.adnative);
        adView = new AdView(this);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
        adLayout.addView(adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitialId);
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);
        interstitialAd.setAdListener(new AdListener() {
              @Override
              public final void onAdClosed() {
            	  // An interstitial can be shown only once, so a new request is made on close to
            	  // have one ready for the next tap, and only then does the deferred action run.
            	  AdRequest interstitialRequest = new AdRequest.Builder().build();
                  interstitialAd.loadAd(interstitialRequest);
            	  handleClickedButton();
              }
        });
        adView.setVisibility(View.VISIBLE);
    }
    
    /**
     * 执行最后点击的按钮对应的操作
     */
    protected final void handleClickedButton() {
    	// Each branch compares the stored button with a freshly looked-up view by reference; the
    	// ids differ, so at most one branch runs per call, and exceptions in the more-apps and
    	// settings branches are ignored.
    	if (lastClickedButton == findViewById(R.id.main_moreapp)) {
        	try {
        		com.umeng.a.a.a(this, "AppLauncher_more");
    			Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(getResources().getString(R.string.name)));
    			startActivity(intent);
    		} catch (Exception e) {}
        }
    	if (lastClickedButton == findViewById(R.id.main_setting)) {
        	try {
        		com.umeng.a.a.a(this, "AppLauncher_setting");
    			Intent settingsIntent = new Intent(this,SakuraSetting.class);
    			startActivity(settingsIntent);
    		} catch (Exception e) {}
        }
        if (lastClickedButton == findViewById(R.id.main_setwallpaper)) {
        	com.umeng.a.a.a(this, "AppLauncher_set");
        	// From Jelly Bean on, the system preview for this app's SakuraWallpaper is opened
        	// directly; older versions get the generic live-wallpaper chooser with a toast, and
        	// both paths finish this activity.
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        		Intent intent = new Intent();  
                ComponentName cn = new ComponentName(this,SakuraWallpaper.class);   
                intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);  
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, cn); 
                startActivity(intent);
                finish();
        	} else {
        		Toast.makeText(this, "Select 2131165228.", Toast.LENGTH_LONG).show();
    			startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
        		finish();
        	}
        }
        if (lastClickedButton == findViewById(R.id.main_sharethisapp)) {
        	com.umeng.a.a.a(this, "AppLauncher_share");
    		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    		sharingIntent.setType("text/plain");
    		sharingIntent.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.recommended_subject));
    		sharingIntent.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.url));
    		startActivity(sharingIntent);
        }
        if (lastClickedButton == findViewById(R.id.main_rate)) {
        	com.umeng.a.a.a(this, "AppLauncher_rate");
    		// The store page is addressed by the market scheme with this app's package name; if no
    		// app handles it, the exception is ignored.
    		final String appPackageName = getPackageName();
    		if(appPackageName!=null){
    			try {
    			Intent intent = new Intent(Intent.ACTION_VIEW);
    			intent.setData(Uri.parse("market://details?id=" + appPackageName));
    			startActivityForResult(intent, 373);
    			} catch (Exception e) {}
    		}
        }
    }
    @Override
    protected void onStart() {
    	super.onStart();
    	
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    }
	
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	com.umeng.a.a.a(this);
    	
    }
    
    @Override
	public void onBackPressed(){
    	super.onBackPressed();
    }
    
    @Override
	protected void onResume() {
    	super.onResume();
    	com.umeng.a.a.b(this);
    }
}
