/*
 * Settings-list entry that draws its own "second" layout in place of the standard preference row
 * and, when tapped, opens SakuraSetting.recommendedSecondUrl in whatever app handles it.
 */
package com.app.livewallpaper.sakura;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class RecommendSecond extends Preference implements Preference.OnPreferenceClickListener{
	
	public RecommendSecond(Context context,AttributeSet attrs) {
		super(context,attrs);
	    setOnPreferenceClickListener(this);
    }

	@Override
    protected View onCreateView(ViewGroup parent) {
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
		return li.inflate(R.layout.second, null);
    }

	@Override
    public boolean onPreferenceClick(Preference preference) {
		try {
			// The URL is read at tap time, and any failure to launch is ignored; returning true
			// below keeps the hosting activity's onPreferenceTreeClick from also receiving this
			// tap.
			Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(SakuraSetting.recommendedSecondUrl));
			getContext().startActivity(intent);
		} catch (Exception e) {}
	    return true;
    }
}
