package com.renrafen.radar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * SKELETON: to be written (issue 3).
 */
public class AmberRadarView extends RelativeLayout {

    public AmberRadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateLatLng(double lat, double lon) {
    }
}
