package com.renrafen.radar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * SKELETON: to be written (issue 3).
 */
public class AmberRadarThumbView extends AmberRadarView {

    public AmberRadarThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
