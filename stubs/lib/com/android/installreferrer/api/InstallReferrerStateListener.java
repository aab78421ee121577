// Stand-in for the Play Install Referrer library's listener interface (not served): told how a
// connection attempt of InstallReferrerClient ended.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
