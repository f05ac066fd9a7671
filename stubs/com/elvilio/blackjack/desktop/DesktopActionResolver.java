package com.elvilio.blackjack.desktop;

import com.badlogic.gdx.Gdx;
import com.elvilio.blackjack.Helper.ActionResolver;
import com.elvilio.blackjack.Helper.Variables;

/**
 * STAND-IN: on a phone the ad network and in-app billing answer these calls; they are not
 * rebuilt here. Each call is logged. A cached video counts as ready until it is shown, and the
 * purchase dialog always answers unpaid: nothing is ever unlocked from here.
 */
public class DesktopActionResolver implements ActionResolver {

    @Override
    public void showInterstitialAd() {
        Gdx.app.log("ActionResolver", "showInterstitialAd");
    }

    @Override
    public void cacheInterstitialAd() {
        Gdx.app.log("ActionResolver", "cacheInterstitialAd");
    }

    @Override
    public void cacheVideoAd() {
        Gdx.app.log("ActionResolver", "cacheVideoAd");
        Variables.IS_VIDEO_AD_CACHED = true;
    }

    @Override
    public void showVideoAd() {
        Gdx.app.log("ActionResolver", "showVideoAd");
        Variables.IS_VIDEO_AD_CACHED = false;
    }

    @Override
    public void showInAppPurchaseDialog() {
        Gdx.app.log("ActionResolver", "showInAppPurchaseDialog: not paid");
    }
}
