package com.renrafen.radar;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.RelativeLayout;

/**
 * Shows the weather radar page for a position in a WebView, with the stored radar key when there is one.
 */
public class AmberRadarView extends RelativeLayout {

    private final WebView mWebView;

    public AmberRadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new WebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads the radar page for the position, with the key when one is stored. */
    public void updateLatLng(double lat, double lon) {
        String url = RadarKey.SERVER_URL + "radar/page?lat=" + lat + "&lon=" + lon;
        String key = RadarKey.getKey(getContext());
        if (key != null) {
            url += "&key=" + key;
        }
        mWebView.loadUrl(url);
    }
}
