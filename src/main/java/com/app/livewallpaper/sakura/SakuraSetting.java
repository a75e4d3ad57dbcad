/*
 * Settings screen for the wallpaper, built from the settings XML with a bottom banner ad and a
 * preloaded interstitial ad. onCreate first copies the two recommendation links into static fields
 * that the RecommendFist and RecommendSecond entries read when tapped. Taps on the five action
 * entries pass through onPreferenceClick, which declines them, so onPreferenceTreeClick starts the
 * matching intent. SakuraWallpaper.requestReload is called on create, resume, pause and destroy.
 */
package com.app.livewallpaper.sakura;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SakuraSetting extends PreferenceActivity implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener  {

	//一些preference定义
	private Preference sharePref;
	private Preference ratePref;
	private Preference moreAppPref;
	private Preference appWallPref;
	private Preference feedbackPref;
	
	private InterstitialAd interstitialAd;
	/**
	 * Filled from string resources in onCreate and read by the two recommendation entries at tap
	 * time, so these static links are current only once this activity has been created in the
	 * process.
	 */
	public static String recommendedFirstUrl = "";
	public static String recommendedSecondUrl = "";

	//preference设定
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.umeng.a.a.c(this);
		recommendedFirstUrl = getResources().getString(R.string.recommended_first);
		recommendedSecondUrl = getResources().getString(R.string.recommended_second);
		SakuraWallpaper.requestReload();
		addPreferencesFromResource(R.xml.settings);
		appWallPref = findPreference("app_wall");
		moreAppPref = findPreference("more_app");
		sharePref = findPreference("share_app");
		ratePref = findPreference("rate");
		feedbackPref = findPreference("feedback");

		// Each listener is this activity, and onPreferenceClick returns false, so the framework
		// passes the tap on to onPreferenceTreeClick, which does the actual work.
		appWallPref.setOnPreferenceClickListener(this);
		moreAppPref.setOnPreferenceClickListener(this);
		sharePref.setOnPreferenceClickListener(this);
		ratePref.setOnPreferenceClickListener(this);
		feedbackPref.setOnPreferenceClickListener(this);
        
		String bannerId = com.umeng.a.a.b(this, "admob_newid");
        String interstitialId = com.umeng.a.a.b(this, "admob_newchar");
        // An empty id from com.umeng.a.a.b falls back to a fixed id, for the banner and the
        // interstitial separately.
        if (bannerId.equals("")) {bannerId = "ca-app-pub-0000000000000000/0000000002";}
        if (interstitialId.equals("")) {interstitialId = "ca-app-pub-0000000000000000/0000000001";}
		
		AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(bannerId);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        // The banner is built and starts loading before the content view is set; it is attached
        // afterwards because adAdmob1 only exists once recomm_list has been inflated.
        setContentView(R.layout.recomm_list);
        
        RelativeLayout adLayout = findViewById(R.id.adAdmob1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		adView.setLayoutParams(layoutParams);
        adLayout.addView(adView);
        adLayout.setGravity(Gravity.BOTTOM);
        
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitialId);
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public final void onAdLoaded() {
            }
            @Override
            public final void onAdFailedToLoad(int errorCode) {
            }
        });
        adView.setVisibility(View.VISIBLE);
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
    	SakuraWallpaper.requestReload();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	com.umeng.a.a.a(this);
    	SakuraWallpaper.requestReload();
    }
    
    @Override
	public void onBackPressed(){
		// The "Ads" flag alternates on each back press: it defaults to true, so the first press
		// stores false and shows the interstitial, the next stores true with no ad, and so on; the
		// activity finishes either way.
		SharedPreferences pref = getSharedPreferences("Admob", MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		if(pref.getBoolean("Ads", true)){
			editor.putBoolean("Ads", false);
			editor.commit();
			interstitialAd.show();
		}
		else{
			editor.putBoolean("Ads", true);
			editor.commit();
		}
		finish();
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
		// Before Eclair the framework does not route the back key to onBackPressed, so the first,
		// non-repeated press is forwarded by hand; the key event still goes to the superclass
		// afterwards.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
			if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    
    @Override
	protected void onResume() {
    	super.onResume();
    	com.umeng.a.a.b(this);
    	SakuraWallpaper.requestReload();
    }

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
		// 雨滴个数设置
		if(preference.getKey().equals("rain_size"))
		{
			
		}
	
		// 背景设置
		if(preference.getKey().equals("bg"))
		{
		
		}
		
		// 更多壁纸
		if(preference.getKey().equals("app_wall"))
		{
		}

		// 跳转到我的网站获取更多的app
		if(preference.getKey().equals("more_app"))
		{
			startActivity(new Intent(Intent.ACTION_VIEW, 
			Uri.parse(getResources().getString(R.string.name))));		
		}
		
		// 分享app
		if(preference.getKey().equals("share_app"))
		{
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.recommended_subject));
			sharingIntent.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.url));
		    sharingIntent.setType("text/plain");
			startActivity(sharingIntent);
		}
	
		// 评价
		if(preference.getKey().equals("rate"))
		{
			// Rating opens the same url string that sharing sends as its text.
			startActivity(new Intent(Intent.ACTION_VIEW, 
			Uri.parse(getResources().getString(R.string.url))));	
		}

		// 反馈
		if(preference.getKey().equals("feedback"))
		{
			Intent feedbackIntent = new Intent(Intent.ACTION_SEND);
			// EXTRA_EMAIL takes an array of addresses, so the single email resource is wrapped in
			// a one-element array, and the description string becomes the subject.
			feedbackIntent.putExtra(Intent.EXTRA_EMAIL,new String[]{getResources().getString(R.string.email)});
			feedbackIntent.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.description));
		    feedbackIntent.setType("text/plain");
			startActivity(feedbackIntent);
		}
		return true;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
	    // Returning false lets the framework continue to onPreferenceTreeClick for the five
	    // entries registered in onCreate.
	    return false;
	}

	@Override
    public boolean isValidFragment(String fragmentName) {
	    // Only this activity's own class name passes as a fragment name, so any other fragment
	    // named in the launching intent is refused.
	    return SakuraSetting.class.getName().equals(fragmentName);
    }

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
	    return true;
	}
}
