package com.elvilio.blackjack;

import com.badlogic.gdx.Game;
import com.elvilio.blackjack.Helper.ActionResolver;
import com.elvilio.blackjack.Helper.CustomAssetManager;
import com.elvilio.blackjack.Screens.Gamescreen;

/**
 * The game: loads the assets, then runs the Gamescreen. Ads and purchases are handed on to the
 * platform's ActionResolver.
 */
public class BlackJack extends Game {

    /**
     * Created in create() rather than the constructor; render() reads it from the first frame on.
     */
    public CustomAssetManager assets;
    private ActionResolver actionResolver;

    public BlackJack(ActionResolver actionResolver) {
        this.actionResolver = actionResolver;
    }

    @Override
    public void create() {
        assets = new CustomAssetManager();
    }

    @Override
    public void render() {
        // also finishes the card set and rug swaps started in the settings
        if (!assets.hasFinishedLoading()) {
            assets.update();
            // the Gameworld reads the regions when it is made, so only after the first load
            if (assets.hasFinishedLoading() && getScreen() == null) {
                setScreen(new Gamescreen(this));
            }
        }
        // Runs while loading too; with no screen set yet, Game draws nothing.
        super.render();
    }

    @Override
    public void dispose() {
        // The screen is hidden before the assets it uses are disposed.
        super.dispose();
        assets.dispose();
    }

    public void showInterstitialAd() {
        actionResolver.showInterstitialAd();
    }

    public void cacheInterstitialAd() {
        actionResolver.cacheInterstitialAd();
    }

    public void showVideoAd() {
        actionResolver.showVideoAd();
    }

    public void cacheVideoAd() {
        actionResolver.cacheVideoAd();
    }

    public void showPurchaseDialog() {
        actionResolver.showInAppPurchaseDialog();
    }
}
