/*
 * Declares the ad caching, ad display and purchase dialog calls that an implementing class must
 * supply.
 */
package com.elvilio.blackjack.Helper;

public interface ActionResolver {


    public void showInterstitialAd();
    public void cacheInterstitialAd();
    public void cacheVideoAd();
    public void showVideoAd();
    public void showInAppPurchaseDialog();

}
