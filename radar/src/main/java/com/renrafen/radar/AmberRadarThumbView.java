package com.renrafen.radar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The small form of the radar view, such as a thumbnail on a screen; it loads the same page.
 */
public class AmberRadarThumbView extends AmberRadarView {

    public AmberRadarThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
