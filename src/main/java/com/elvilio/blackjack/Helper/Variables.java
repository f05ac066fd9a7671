package com.elvilio.blackjack.Helper;

/**
 * Static flags shared across the game, used to request ads and a purchase dialog and to signal a
 * completed premium purchase.
 */
public class Variables {

    public static int SHOW_INTERSTITIAL_AD_EVERY_X_DEAL;

    public static boolean IS_VIDEO_AD_CACHED = false;
    public static boolean SHOW_PURCHASE_DIALOG_UNLOCK_ALL_ASSETS = false;
    public static boolean USER_BOUGHT_PREMIUM_UNLOCK_ALL_ASSETS = false;

}
