// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: it only lets the
// app's ad calls run, and loads no ad.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
