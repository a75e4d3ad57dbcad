/*
 * Settings-list entry that draws its own "first" layout in place of the standard preference row
 * and, when tapped, opens SakuraSetting.recommendedFirstUrl in whatever app handles it.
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

public class RecommendFist extends Preference implements Preference.OnPreferenceClickListener{
	public RecommendFist(Context context,AttributeSet attrs) {
		super(context,attrs);
	    setOnPreferenceClickListener(this);
    }

	@Override
    protected View onCreateView(ViewGroup parent) {
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
		return li.inflate(R.layout.first, null);
    }


	@Override
    public boolean onPreferenceClick(Preference preference) {
		try {
			// The URL is read at tap time, and any failure to launch is ignored; returning true
			// below keeps the hosting activity's onPreferenceTreeClick from also receiving this
			// tap.
			Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(SakuraSetting.recommendedFirstUrl));
			getContext().startActivity(intent);
		} catch (Exception e) {}
	    return true;
    }
}
