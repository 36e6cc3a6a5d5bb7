// Stand-in for the ad service (com.google.android.gms.ads, not served): only what Coin calls.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
