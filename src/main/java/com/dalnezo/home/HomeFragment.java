/*
 * Builds a home screen of a category strip, an optional image slider, a banner ad and eight
 * horizontal rows of channel cards, each row with a label and a button. onCreateView binds every
 * view, creates the empty lists and sets up the rows and buttons. Only when the network is
 * available does it add the banner and start HomeLoadTask on a URL made from decoder output plus
 * the package name. The task shows a spinner, fetches the text off the UI thread, then parses the
 * JSON on the UI thread into the shared lists and label fields, attaches adapters and may show a
 * message dialog. With no network, the home layout is hidden, a toast is shown and no task is
 * started.
 */
package com.dalnezo.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dalnezo.adapters.CategoryListAdapter;
import com.dalnezo.adapters.ChannelListAdapter;
import com.dalnezo.model.Category;
import com.dalnezo.model.ChannelItem;
import com.dalnezo.model.ImageItem;
import com.dalnezo.database.WowDatabase;
import com.dalnezo.util.ItemOffsetDecoration;
import com.dalnezo.util.NetworkUtil;
import com.movies.hotmovie18plus.InteractionTracker;
import com.movies.hotmovie18plus.R;
import com.movies.hotmovie18plus.StringDecoder;
import com.movies.hotmovie18plus.RowListActivity;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are shared between onCreateView, which creates and binds them, and the inner HomeLoadTask
 * and MessageDialog, which fill and read them after the response arrives.
 */
public class HomeFragment extends Fragment {

    /**
     * The eight rows line up by position: row n pairs with txt n, btn n, the nth channel list and
     * adapter, and the "which" extra n-1.
     */
    RecyclerView rvRowOne, rvRowTwo, rvRowThree, rvRowFour, rvRowFive, rvRowSix, rvRowSeven,
            rvRowEight;
    /**
     * Each list is created empty in onCreateView before the task starts, and only handleResponse
     * appends to it.
     */
    ArrayList<ChannelItem> rowOneChannels, rowTwoChannels;
    ArrayList<ChannelItem> rowThreeChannels, rowFourChannels, rowFiveChannels;
    ArrayList<ChannelItem> rowSixChannels, rowSevenChannels, rowEightChannels;
    /**
     * Passed to SliderFragment only when at least one item was parsed.
     */
    ArrayList<ImageItem> sliderItems;
    ArrayList<Category> categories;
    RecyclerView categoryList;
    CategoryListAdapter categoryAdapter;
    LinearLayout rootLayout;
    /**
     * Set while the dialog is built; it has no other use in this class.
     */
    TextView dialogTextView;
    /**
     * Filled from the first "msgs_home" entry. It stays null when that entry is not read in full,
     * and a null value means no dialog is shown. The value "*" hides the OK button.
     */
    String dialogUrl;
    String dialogMessage;
    private FragmentManager fragmentManager;
    ChannelListAdapter adapterRowOne;
    ChannelListAdapter adapterRowTwo;
    ChannelListAdapter adapterRowThree;
    ChannelListAdapter adapterRowFour;
    ChannelListAdapter adapterRowFive;
    ChannelListAdapter adapterRowSix;
    ChannelListAdapter adapterRowSeven;
    ChannelListAdapter adapterRowEight;
    /**
     * Source of the ad unit ids, looked up by type string in onCreateView.
     */
    WowDatabase settings;
    ProgressBar progressBar;
    ScrollView scrollView;
    RelativeLayout homeLayout, bannerLayout;
    /**
     * Static, so it is overwritten with the package name each time a view is created. It is
     * appended to the end of the request URL.
     */
    public static String appPackage;
    StringDecoder decoder = new StringDecoder();
    String interstitialAdId;
    String bannerAdId;
    /**
     * Stays null when the device is offline, which is why onDestroyView checks it before
     * cancelling.
     */
    AsyncTask loadTask;
    TextView txtOne, txtTwo, txtThree, txtFour, txtFive, txtSix, txtSeven, txtEight;
    Button btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.sickhomesa, container, false);
        // The activity's support fragment manager, not a child manager, is later used to place the
        // slider into R.id.ContainerSlider.
        fragmentManager = getActivity().getSupportFragmentManager();
        appPackage = getContext().getPackageName();
        // Built from the application context rather than from the activity.
        settings = new WowDatabase(getContext().getApplicationContext());
        // Used below as the ad unit id of the banner AdView.
        bannerAdId = settings.getIdByType("BANNER");
        interstitialAdId = settings.getIdByType("INTERSTITIAL");
        homeLayout = view.findViewById(R.id.layhome);
        bannerLayout = view.findViewById(R.id.bannerss);
        scrollView = view.findViewById(R.id.scrollView);
        // The id is taken from com.google.android.gms.R, not from the app's R, so the inflated
        // layout must hold a view with that id or this field is null.
        progressBar = view.findViewById(com.google.android.gms.R.id.progressBar);
        rootLayout = view.findViewById(R.id.root_layout);
        txtOne = view.findViewById(R.id.txt_one);
        txtTwo = view.findViewById(R.id.txt_two);
        txtThree = view.findViewById(R.id.txt_three);
        txtFour = view.findViewById(R.id.txt_four);
        txtFive = view.findViewById(R.id.txt_five);
        txtSix = view.findViewById(R.id.txt_six);
        txtSeven = view.findViewById(R.id.txt_seven);
        txtEight = view.findViewById(R.id.txt_eight);
        btnOne = view.findViewById(R.id.btn_one);
        btnTwo = view.findViewById(R.id.btn_two);
        btnThree = view.findViewById(R.id.btn_three);
        btnFour = view.findViewById(R.id.btn_four);
        btnFive = view.findViewById(R.id.btn_five);
        btnSix = view.findViewById(R.id.btn_six);
        btnSeven = view.findViewById(R.id.btn_seven);
        btnEight = view.findViewById(R.id.btn_eight);
        rvRowOne = view.findViewById(R.id.rv_one);
        rvRowTwo = view.findViewById(R.id.rv_two);
        rvRowThree = view.findViewById(R.id.rv_three);
        rvRowFour = view.findViewById(R.id.rv_four);
        rvRowFive = view.findViewById(R.id.rv_five);
        rvRowSix = view.findViewById(R.id.rv_six);
        rvRowSeven = view.findViewById(R.id.rv_seven);
        rvRowEight = view.findViewById(R.id.rv_eight);
        // Creating all lists here, before any task runs, means handleResponse can append to them
        // without null checks.
        sliderItems = new ArrayList<>();
        rowOneChannels = new ArrayList<>();
        rowTwoChannels = new ArrayList<>();
        rowThreeChannels = new ArrayList<>();
        rowFourChannels = new ArrayList<>();
        rowFiveChannels = new ArrayList<>();
        rowSixChannels = new ArrayList<>();
        rowSevenChannels = new ArrayList<>();
        rowEightChannels = new ArrayList<>();
        // Every row gets the same setup. Nested scrolling is off so the outer ScrollView handles
        // vertical drags while the row scrolls sideways in its horizontal LinearLayoutManager.
        rvRowOne.setHasFixedSize(false);
        rvRowOne.setNestedScrollingEnabled(false);
        rvRowOne.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // One decoration instance, sized from R.dimen.item_offset, is shared by all eight rows.
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getActivity(), R.dimen.item_offset);
        rvRowOne.addItemDecoration(itemDecoration);
        rvRowTwo.setHasFixedSize(false);
        rvRowTwo.setNestedScrollingEnabled(false);
        rvRowTwo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvRowTwo.addItemDecoration(itemDecoration);
        rvRowThree.setHasFixedSize(false);
        rvRowThree.setNestedScrollingEnabled(false);
        rvRowThree.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvRowThree.addItemDecoration(itemDecoration);
        rvRowFour.setHasFixedSize(false);
        rvRowFour.setNestedScrollingEnabled(false);
        rvRowFour.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvRowFour.addItemDecoration(itemDecoration);
        rvRowFive.setHasFixedSize(false);
        rvRowFive.setNestedScrollingEnabled(false);
        rvRowFive.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvRowFive.addItemDecoration(itemDecoration);
        rvRowSix.setHasFixedSize(false);
        rvRowSix.setNestedScrollingEnabled(false);
        rvRowSix.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvRowSix.addItemDecoration(itemDecoration);
        rvRowSeven.setHasFixedSize(false);
        rvRowSeven.setNestedScrollingEnabled(false);
        rvRowSeven.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvRowSeven.addItemDecoration(itemDecoration);
        rvRowEight.setHasFixedSize(false);
        rvRowEight.setNestedScrollingEnabled(false);
        rvRowEight.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvRowEight.addItemDecoration(itemDecoration);
        // The category strip gets only its layout here; its adapter is attached once the response
        // is parsed.
        categories = new ArrayList<>();
        categoryList = view.findViewById(R.id.cat_home);
        categoryList.setHasFixedSize(false);
        categoryList.setNestedScrollingEnabled(false);
        categoryList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Each button opens RowListActivity with "which" set to its zero-based row index as a
        // string, for example btnOne sends "0" and btnEight sends "7". The click is recorded after
        // the activity is started.
        btnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gotoCats = new Intent(getActivity(), RowListActivity.class);
                gotoCats.putExtra("which", "0");
                startActivity(gotoCats);
                InteractionTracker.registerClick();
            }
        });
        btnTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gotoCats = new Intent(getActivity(), RowListActivity.class);
                gotoCats.putExtra("which", "1");
                startActivity(gotoCats);
                InteractionTracker.registerClick();
            }
        });
        btnThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gotoCats = new Intent(getActivity(), RowListActivity.class);
                gotoCats.putExtra("which", "2");
                startActivity(gotoCats);
                InteractionTracker.registerClick();
            }
        });
        btnFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gotoCats = new Intent(getActivity(), RowListActivity.class);
                gotoCats.putExtra("which", "3");
                startActivity(gotoCats);
                InteractionTracker.registerClick();
            }
        });
        btnFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gotoCats = new Intent(getActivity(), RowListActivity.class);
                gotoCats.putExtra("which", "4");
                startActivity(gotoCats);
                InteractionTracker.registerClick();
            }
        });
        btnSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gotoCats = new Intent(getActivity(), RowListActivity.class);
                gotoCats.putExtra("which", "5");
                startActivity(gotoCats);
                InteractionTracker.registerClick();
            }
        });
        btnSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gotoCats = new Intent(getActivity(), RowListActivity.class);
                gotoCats.putExtra("which", "6");
                startActivity(gotoCats);
                InteractionTracker.registerClick();
            }
        });
        btnEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gotoCats = new Intent(getActivity(), RowListActivity.class);
                gotoCats.putExtra("which", "7");
                startActivity(gotoCats);
                InteractionTracker.registerClick();
            }
        });
        // Both the banner ad and the data load depend on this check. Offline, neither is created,
        // so loadTask stays null.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            // The banner view is created in code for each fragment view, uses the id read from
            // settings and is added to bannerLayout before the ad loads.
            AdView adView = new AdView(getActivity());
            adView.setAdUnitId(bannerAdId);
            adView.setAdSize(AdSize.SMART_BANNER);
            bannerLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The listener only sets bannerLayout to VISIBLE, on load and on open; nothing here
            // hides it again.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    bannerLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdOpened() {
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            });
            // The request URL is the decoded string followed directly by the package name, so the
            // server sees which app is asking.
            String url = decoder.decode("\u0210\u0256\u0250\u023c\u0176\u0160\u0150\u023e\u01be\u0248\u016a\u0244\u0208\u0226\u0180\u01c4\u01c2\u019c\u0248\u0218\u0274\u01a2\u0234\u01d8\u01f2\u0160\u015e\u0218\u0208\u0206\u01d8\u0152\u01c4\u01d0\u018c\u01d6\u0210\u025c\u0252\u0222\u017c\u015a\u01ac\u01d4\u0128\u01be\u01ca\u022c\u01f0\u0180\u01c6\u0162",
                    "_ssaa48a5f4f57136_") + appPackage;
            // The URL becomes objects[0] in doInBackground. The task is kept so onDestroyView can
            // cancel it.
            loadTask = new HomeLoadTask().execute(url);
        } else {
            // The whole home layout is hidden and only a toast explains the lack of connection;
            // the 1 and 3 are passed straight to TastyToast.
            homeLayout.setVisibility(View.GONE);
            TastyToast.makeText(getActivity(), getString(R.string.conne_msg1), 1, 3);
        }
        return view;
    }

    /**
     * Cancels the load with the view, so a late answer is never applied to a fragment that has
     * left the screen.
     */
    @Override
    public void onDestroyView() {
        // cancel(true) may also interrupt the worker thread while fetchUrl is still running.
        super.onDestroyView();
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    /**
     * Holds no state of its own and reads dialogMessage and dialogUrl from the enclosing fragment,
     * so it must only be shown after handleResponse has set them.
     */
    private class MessageDialog {

        private void show() {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
            LayoutInflater layoutInflaterAndroid = LayoutInflater.from(getContext());
            // The parent is null because the AlertDialog supplies the window for the inflated
            // view. The annotation silences the lint warning about that.
            @SuppressLint("InflateParams") View dialogView = layoutInflaterAndroid.inflate(R.layout.amazeezmaw, null);
            dialogTextView = dialogView.findViewById(R.id.text_msg);
            dialogTextView.setText(dialogMessage);
            Button okBtn = dialogView.findViewById(R.id.ok);
            // A url of exactly "*" leaves a message-only dialog with no OK button. Any other
            // value, even an empty string, shows the button.
            if (dialogUrl != null && dialogUrl.equals("*")) {
                okBtn.setVisibility(View.GONE);
            } else {
                okBtn.setVisibility(View.VISIBLE);
            }
            // The click only starts an ACTION_VIEW intent for dialogUrl. It does not dismiss the
            // dialog, so the dialog is still showing when the user comes back.
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dialogUrl)));
                }
            });
            alertDialog.setView(dialogView);
            alertDialog.show();
        }
    }

    /**
     * A raw, non-static inner AsyncTask, so it holds the fragment and touches its views.
     * onPreExecute and onPostExecute run on the UI thread, and only doInBackground runs on a
     * worker thread. The lint check for that leak is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private class HomeLoadTask extends AsyncTask {

        @Override
        protected String doInBackground(Object[] objects) {
            // objects[0] is the URL given to execute() in onCreateView; the String result goes
            // unchanged to onPostExecute.
            return fetchData((String) objects[0]);
        }

        @Override
        protected void onPostExecute(Object o) {
            // The cast is needed because the task is raw-typed; a null result passes through and
            // is handled in handleResponse.
            handleResponse((String) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The scroll content stays hidden behind the spinner until handleResponse swaps them
            // back.
            progressBar.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }

        protected String fetchData(String... params) {
            // Whatever fetchUrl returns, including null, is handed on. A null or empty string
            // later counts as no data.
            return NetworkUtil.fetchUrl(params[0]);
        }

        protected void handleResponse(String response) {
            // This calls AsyncTask's own onPostExecute, not this class's override, so it does not
            // recurse.
            super.onPostExecute(response);
            progressBar.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            // On an empty or null response only the nodata toast is shown. No adapter is attached,
            // so the rows and category strip stay empty.
            if (response == null || response.length() == 0) {
                TastyToast.makeText(getActivity(), getString(R.string.nodata), 1, 3);
            } else {
                // The response is parsed in four separate try blocks, and each one re-parses the
                // full string. A JSONException stops only the rest of its own block. Items added
                // before the failure stay in their lists, and later blocks still run. For example,
                // if "TXTUP" has 7 entries, getJSONObject(7) throws, so "SLIDEME" is skipped and
                // no slider appears. The categories already read are still shown, and all eight
                // rows still load.
                try {
                    // Every block reads its arrays from the "HOTMOV" object at the top of the
                    // response; if that key is missing, every block fails at once.
                    JSONObject parentObject = new JSONObject(response);
                    JSONObject myAncestor = parentObject.getJSONObject("HOTMOV");
                    JSONArray myArray = myAncestor.getJSONArray("cate");
                    for (int i = 0; i < myArray.length(); i++) {
                        JSONObject obj = myArray.getJSONObject(i);
                        Category item = new Category();
                        item.setCid(obj.getInt("cid"));
                        item.setCategoryName(obj.getString("category_name"));
                        categories.add(item);
                    }
                    // "TXTUP" is read by fixed index: entry k sets the label of row k+1, so it
                    // needs at least eight entries.
                    myArray = myAncestor.getJSONArray("TXTUP");
                    JSONObject obj = myArray.getJSONObject(0);
                    txtOne.setText(obj.getString("nama_text"));
                    obj = myArray.getJSONObject(1);
                    txtTwo.setText(obj.getString("nama_text"));
                    obj = myArray.getJSONObject(2);
                    txtThree.setText(obj.getString("nama_text"));
                    obj = myArray.getJSONObject(3);
                    txtFour.setText(obj.getString("nama_text"));
                    obj = myArray.getJSONObject(4);
                    txtFive.setText(obj.getString("nama_text"));
                    obj = myArray.getJSONObject(5);
                    txtSix.setText(obj.getString("nama_text"));
                    obj = myArray.getJSONObject(6);
                    txtSeven.setText(obj.getString("nama_text"));
                    obj = myArray.getJSONObject(7);
                    txtEight.setText(obj.getString("nama_text"));
                    // Each slider entry needs "home_title", "home_banner" and "home_url"; one
                    // missing key stops the loop after the items already added.
                    myArray = myAncestor.getJSONArray("SLIDEME");
                    for (int i = 0; i < myArray.length(); i++) {
                        obj = myArray.getJSONObject(i);
                        ImageItem item = new ImageItem();
                        item.setHomeTitle(obj.getString("home_title"));
                        item.setHomeBanner(obj.getString("home_banner"));
                        item.setHomeUrl(obj.getString("home_url"));
                        sliderItems.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The category adapter is attached even when no category was parsed, so the strip
                // then shows nothing.
                categoryAdapter = new CategoryListAdapter(getActivity(), categories);
                categoryList.setAdapter(categoryAdapter);
                if (!sliderItems.isEmpty()) {
                    // commitAllowingStateLoss lets the transaction go through even when the
                    // response arrives after the activity state was saved, which a plain commit
                    // would reject with an exception.
                    SliderFragment sliderFragment = SliderFragment.newInstance(sliderItems);
                    fragmentManager.beginTransaction().replace(R.id.ContainerSlider, sliderFragment).commitAllowingStateLoss();
                }
                try {
                    JSONObject parentObject = new JSONObject(response);
                    JSONObject myAncestor = parentObject.getJSONObject("HOTMOV");
                    // Row keys are "HOM" followed by n+1 letters E for row n: row one reads
                    // "HOMEE" and row eight reads "HOMEEEEEEEEE". A missing key throws and skips
                    // the later rows of this block.
                    JSONArray myArray = myAncestor.getJSONArray("HOMEE");
                    for (int i = 0; i < myArray.length(); i++) {
                        JSONObject obj = myArray.getJSONObject(i);
                        ChannelItem item = new ChannelItem();
                        // Each card needs all five keys, and "Counter" is capitalised. A missing
                        // key throws, so the rest of this row and the next rows of this block are
                        // skipped.
                        item.setId(obj.getInt("id"));
                        item.setChannelTitle(obj.getString("channel_title"));
                        item.setChannelRating(obj.getString("channel_rating"));
                        item.setCounter(obj.getString("Counter"));
                        item.setChannelThumbnail(obj.getString("channel_thumbnail"));
                        rowOneChannels.add(item);
                    }
                    myArray = myAncestor.getJSONArray("HOMEEE");
                    for (int i = 0; i < myArray.length(); i++) {
                        JSONObject obj = myArray.getJSONObject(i);
                        ChannelItem item = new ChannelItem();
                        item.setId(obj.getInt("id"));
                        item.setChannelTitle(obj.getString("channel_title"));
                        item.setChannelRating(obj.getString("channel_rating"));
                        item.setCounter(obj.getString("Counter"));
                        item.setChannelThumbnail(obj.getString("channel_thumbnail"));
                        rowTwoChannels.add(item);
                    }
                    myArray = myAncestor.getJSONArray("HOMEEEE");
                    for (int i = 0; i < myArray.length(); i++) {
                        JSONObject obj = myArray.getJSONObject(i);
                        ChannelItem item = new ChannelItem();
                        item.setId(obj.getInt("id"));
                        item.setChannelTitle(obj.getString("channel_title"));
                        item.setChannelRating(obj.getString("channel_rating"));
                        item.setCounter(obj.getString("Counter"));
                        item.setChannelThumbnail(obj.getString("channel_thumbnail"));
                        rowThreeChannels.add(item);
                    }
                    myArray = myAncestor.getJSONArray("HOMEEEEE");
                    for (int i = 0; i < myArray.length(); i++) {
                        JSONObject obj = myArray.getJSONObject(i);
                        ChannelItem item = new ChannelItem();
                        item.setId(obj.getInt("id"));
                        item.setChannelTitle(obj.getString("channel_title"));
                        item.setChannelRating(obj.getString("channel_rating"));
                        item.setCounter(obj.getString("Counter"));
                        item.setChannelThumbnail(obj.getString("channel_thumbnail"));
                        rowFourChannels.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Rows one to four get their adapters after block two whatever happened in it, so
                // a row whose array failed shows only the items added before the failure.
                adapterRowOne = new ChannelListAdapter(getActivity(), rowOneChannels);
                rvRowOne.setAdapter(adapterRowOne);
                adapterRowTwo = new ChannelListAdapter(getActivity(), rowTwoChannels);
                rvRowTwo.setAdapter(adapterRowTwo);
                adapterRowThree = new ChannelListAdapter(getActivity(), rowThreeChannels);
                rvRowThree.setAdapter(adapterRowThree);
                adapterRowFour = new ChannelListAdapter(getActivity(), rowFourChannels);
                rvRowFour.setAdapter(adapterRowFour);
                try {
                    JSONObject parentObject = new JSONObject(response);
                    JSONObject myAncestor = parentObject.getJSONObject("HOTMOV");
                    // The message is read before rows five to eight. If "msgs_home" is missing or
                    // empty, the next block still parses those rows. Only the first message object is
                    // used.
                    JSONArray myArray = myAncestor.getJSONArray("msgs_home");
                    JSONObject obj = myArray.getJSONObject(0);
                    dialogMessage = obj.getString("msg");
                    // If "msg" is read but "url" is missing, dialogMessage is set while dialogUrl
                    // stays null, so no dialog appears.
                    dialogUrl = obj.getString("url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // The response is parsed again from scratch, so this block does not depend on
                    // the earlier ones having succeeded.
                    JSONObject parentObject = new JSONObject(response);
                    JSONObject myAncestor = parentObject.getJSONObject("HOTMOV");
                    JSONArray myArray = myAncestor.getJSONArray("HOMEEEEEE");
                    JSONObject obj;
                    for (int i = 0; i < myArray.length(); i++) {
                        obj = myArray.getJSONObject(i);
                        ChannelItem item = new ChannelItem();
                        item.setId(obj.getInt("id"));
                        item.setChannelTitle(obj.getString("channel_title"));
                        item.setChannelRating(obj.getString("channel_rating"));
                        item.setCounter(obj.getString("Counter"));
                        item.setChannelThumbnail(obj.getString("channel_thumbnail"));
                        rowFiveChannels.add(item);
                    }
                    myArray = myAncestor.getJSONArray("HOMEEEEEEE");
                    for (int i = 0; i < myArray.length(); i++) {
                        obj = myArray.getJSONObject(i);
                        ChannelItem item = new ChannelItem();
                        item.setId(obj.getInt("id"));
                        item.setChannelTitle(obj.getString("channel_title"));
                        item.setChannelRating(obj.getString("channel_rating"));
                        item.setCounter(obj.getString("Counter"));
                        item.setChannelThumbnail(obj.getString("channel_thumbnail"));
                        rowSixChannels.add(item);
                    }
                    myArray = myAncestor.getJSONArray("HOMEEEEEEEE");
                    for (int i = 0; i < myArray.length(); i++) {
                        obj = myArray.getJSONObject(i);
                        ChannelItem item = new ChannelItem();
                        item.setId(obj.getInt("id"));
                        item.setChannelTitle(obj.getString("channel_title"));
                        item.setChannelRating(obj.getString("channel_rating"));
                        item.setCounter(obj.getString("Counter"));
                        item.setChannelThumbnail(obj.getString("channel_thumbnail"));
                        rowSevenChannels.add(item);
                    }
                    myArray = myAncestor.getJSONArray("HOMEEEEEEEEE");
                    for (int i = 0; i < myArray.length(); i++) {
                        obj = myArray.getJSONObject(i);
                        ChannelItem item = new ChannelItem();
                        item.setId(obj.getInt("id"));
                        item.setChannelTitle(obj.getString("channel_title"));
                        item.setChannelRating(obj.getString("channel_rating"));
                        item.setCounter(obj.getString("Counter"));
                        item.setChannelThumbnail(obj.getString("channel_thumbnail"));
                        rowEightChannels.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Rows five to eight get their adapters in the same way, after their own block,
                // including empty lists.
                adapterRowFive = new ChannelListAdapter(getActivity(), rowFiveChannels);
                rvRowFive.setAdapter(adapterRowFive);
                adapterRowSix = new ChannelListAdapter(getActivity(), rowSixChannels);
                rvRowSix.setAdapter(adapterRowSix);
                adapterRowSeven = new ChannelListAdapter(getActivity(), rowSevenChannels);
                rvRowSeven.setAdapter(adapterRowSeven);
                adapterRowEight = new ChannelListAdapter(getActivity(), rowEightChannels);
                rvRowEight.setAdapter(adapterRowEight);
                // The dialog is shown only when getActivity() is non-null and the message was read
                // in full, so dialogUrl is set.
                if (getActivity() != null && dialogUrl != null) {
                    MessageDialog message = new MessageDialog();
                    message.show();
                }
            }
        }
    }
}
