// Stand-in for the ad service (com.google.android.gms.ads, not served): only what Coin calls.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
