/*
 * Stand-in for Google's ad view (Google Mobile Ads), which no package registry here serves.
 * It holds the ad slot in the layout and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads no ad: the slot stays empty.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
