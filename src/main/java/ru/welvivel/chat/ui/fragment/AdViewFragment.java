/*
 * Shows a smart-banner ad as the fragment's entire view. The AdView is built in onCreateView, a
 * fresh ad request is loaded on every onResume, and the view is destroyed in onDestroy.
 */
package ru.welvivel.chat.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdViewFragment extends BaseFragment {

    private AdView adView;

    /**
     * Marks the emulator and the two listed device IDs as test devices, loads the request and
     * makes the banner visible. Because onResume calls it, each return to the foreground requests
     * a new ad.
     */
    private void showAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("6FD9CBDBA76BCDDF0B36807688D647F0")
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        adView.loadAd(adRequest);
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adView = new AdView(getActivity());
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // SMART_BANNER lets the SDK size the banner to the screen width.
        adView.setAdSize(AdSize.SMART_BANNER);
        return adView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adView.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        showAd();
    }
}
