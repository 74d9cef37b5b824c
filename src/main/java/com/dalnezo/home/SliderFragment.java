/*
 * Shows a list of image items as an auto-advancing slideshow and opens an item's link in an
 * outside viewer when its slide is tapped. newInstance stores the list in a static field, and
 * onCreateView reads it to build one text slide per item, putting each item's link in that slide's
 * bundle under the key "extra". onSliderClick reads that key back to build a view intent.
 */
package com.dalnezo.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.dalnezo.model.ImageItem;
import com.movies.hotmovie18plus.R;
import com.movies.hotmovie18plus.StringDecoder;

import java.util.ArrayList;

public class SliderFragment extends Fragment implements BaseSliderView.OnSliderClickListener {

	/**
	 * Static, so each call to newInstance replaces the list for every instance of this fragment.
	 */
	static ArrayList<ImageItem> images;
	ImageItem currentItem;
	
	StringDecoder decoder = new StringDecoder();

	public static SliderFragment newInstance(ArrayList<ImageItem> images) {
		SliderFragment fragment = new SliderFragment();
		// The list is kept in a static field rather than in fragment arguments, so it is not saved
		// with the fragment's state.
		SliderFragment.images = images;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.comeocmoeha, container,
				false);
		SliderLayout sliderLayout = (SliderLayout) view
				.findViewById(R.id.slider);
		// images must be set through newInstance before this runs; an empty list adds no slides.
		// A fragment the system recreates finds it null and adds none until home replaces it.
		for (int i = 0; images != null && i < images.size(); i++) {
			currentItem = images.get(i);
			TextSliderView sliderView = new TextSliderView(getActivity());
			sliderView.description(currentItem.getTitle());
			// image address is a decoded prefix followed by the item's path
			sliderView.image(decoder.decode("\u0214\u0256\u0232\u01da\u0114\u01b6\u0140\u01dc\u0216\u0262\u01ca\u023a\u0284\u0280\u017e\u01be\u0214\u013e\u01ea\u01f4\u0274\u01a8\u0234\u0256\u024a\u00fe\u01c4\u0274\u01e8\u018a\u020e\u0254\u01a8",
					"asd00_00asd")+currentItem.getImagePath());
			sliderView.setScaleType(BaseSliderView.ScaleType.Fit);
			// Each slide gets its own bundle so that its link stays tied to that slide.
			sliderView.bundle(new Bundle());
			sliderView.getBundle().putString("extra", currentItem.getLink());
			sliderView.setOnSliderClickListener(this);
			sliderLayout.addSlider(sliderView);
		}
		sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
		sliderLayout.setCustomAnimation(new DescriptionAnimation());
		// Each slide stays on screen for 4000 milliseconds before the next one shows.
		sliderLayout.setDuration(4000);
		return view;
	}

	@Override
	public void onSliderClick(final BaseSliderView slider) {
		// Uses the link that was stored under "extra" when this slide was built.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(slider
				.getBundle().getString("extra")));
		startActivity(i);

	}

}
