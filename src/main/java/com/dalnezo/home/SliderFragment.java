package com.dalnezo.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.h;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jitak.libs.newer.SliderLayout;
import com.dalnezo.model.ImageItem;
import com.movies.hotmovie18plus.R;
import com.movies.hotmovie18plus.StringDecoder;

import java.util.ArrayList;

public class SliderFragment extends h implements com.jitak.libs.newer.b.a.b {

	static ArrayList<ImageItem> images;
	ImageItem currentItem;
	
	StringDecoder decoder = new StringDecoder();

	public static SliderFragment newInstance(ArrayList<ImageItem> images) {
		SliderFragment fragment = new SliderFragment();
		// images is static, so each newInstance call replaces the list shown by every instance,
		// including ones already created.
		SliderFragment.images = images;
		return fragment;
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.comeocmoeha, container,
				false);
		SliderLayout sliderLayout = (SliderLayout) view
				.findViewById(R.id.slider);
		// images must be set through newInstance before this runs; an empty list adds no slides.
		for (int i = 0; i < images.size(); i++) {
			currentItem = images.get(i);
			com.jitak.libs.newer.b.b sliderView = new com.jitak.libs.newer.b.b(
					j());
			sliderView.a(currentItem.getTitle());
			// image address is a decoded prefix followed by the item's path
			sliderView.b(decoder.decode("\u0214\u0256\u0232\u01da\u0114\u01b6\u0140\u01dc\u0216\u0262\u01ca\u023a\u0284\u0280\u017e\u01be\u0214\u013e\u01ea\u01f4\u0274\u01a8\u0234\u0256\u024a\u00fe\u01c4\u0274\u01e8\u018a\u020e\u0254\u01a8",
					"asd00_00asd")+currentItem.getImagePath());
			sliderView.a(com.jitak.libs.newer.b.a.c.Fit);
			// The link is stored under "extra" so the handler below can read it back with the same
			// key.
			sliderView.g().putString("extra", currentItem.getLink());
			sliderView.a(this);
			sliderLayout.a(sliderView);
		}
		sliderLayout.setPresetIndicator(SliderLayout.a.Center_Bottom);
		sliderLayout.setCustomAnimation(new com.jitak.libs.newer.a.b());
		sliderLayout.setDuration(4000);
		return view;
	}

	@Override
	public void a(final com.jitak.libs.newer.b.a slider) {
		// Opening the stored link depends on the "extra" key set above.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(slider
				.g().getString("extra")));
		a(i);

	}

}
