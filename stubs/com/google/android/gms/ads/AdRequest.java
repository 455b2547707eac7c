/*
 * Stand-in for Google's ad request (Google Mobile Ads), which no package registry here serves.
 * It carries nothing: the stand-in AdView loads no ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
