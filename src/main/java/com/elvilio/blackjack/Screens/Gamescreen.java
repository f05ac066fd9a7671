/*
 * Sets up the world, the renderer and the input handler for the blackjack table and drives them
 * every frame. render updates the world before drawing it, then polls flags in Variables and in
 * the world. It passes each request on to the game object once and clears the flag. Ad caching
 * runs on two timers fed by frame time.
 */
package com.elvilio.blackjack.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.elvilio.blackjack.BlackJack;
import com.elvilio.blackjack.GameWorld_And_Renderer.GameRenderer;
import com.elvilio.blackjack.GameWorld_And_Renderer.Gameworld;
import com.elvilio.blackjack.Helper.Inputhandler;
import com.elvilio.blackjack.Helper.Variables;

public class Gamescreen implements Screen {

    private BlackJack gameReference;
    private Gameworld gameworld;
    private GameRenderer gameRenderer;
    private Inputhandler inputhandler;

    public Gamescreen(BlackJack game) {
        this.gameReference = game;
        this.gameworld = new Gameworld(gameReference.assets);

        this.gameRenderer = new GameRenderer(gameworld);
        // The renderer is created first because the input handler needs its camera to unproject
        // touches.
        this.inputhandler = new Inputhandler(gameworld, gameRenderer.getCamera());
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(inputhandler);
        // Catching the back key routes BACK to the input handler's keyDown instead of letting the
        // system handle it.
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * The video timer starts at its 30 s threshold, so a video ad is cached on the first frame.
     * The interstitial timer starts at 15 of its 20 s threshold, so its first cache comes after
     * about 5 s.
     */
    private float adTimer_Video = 30.0f;
    private float adTimer_Interstitial = 15.0f;

    @Override
    public void render(float delta) {

        gameworld.update(delta);
        gameRenderer.render(delta);


        // Each flag is cleared right after being handled, so a request runs once even though
        // render polls it every frame.
        if(Variables.SHOW_PURCHASE_DIALOG_UNLOCK_ALL_ASSETS){
            gameReference.showPurchaseDialog();
            Variables.SHOW_PURCHASE_DIALOG_UNLOCK_ALL_ASSETS = false;
        }

        if(Variables.USER_BOUGHT_PREMIUM_UNLOCK_ALL_ASSETS){
            gameworld.unlockAllAssets();
            Variables.USER_BOUGHT_PREMIUM_UNLOCK_ALL_ASSETS = false;
        }


        adTimer_Video += delta;
        if(adTimer_Video>= 30){
            gameReference.cacheVideoAd();
            // Resetting to 0 instead of subtracting the threshold drops any time past 30 s, so
            // intervals drift slightly longer.
            adTimer_Video = 0;
        }


        adTimer_Interstitial += delta;
        if(adTimer_Interstitial>= 20){
            gameReference.cacheInterstitialAd();
            adTimer_Interstitial = 0;
        }


        if(gameworld.showInterstitialAd){
            gameReference.showInterstitialAd();
            gameworld.showInterstitialAd = false;
        }
        if(gameworld.showVideoAd){
            gameReference.showVideoAd();
            gameworld.showVideoAd = false;
        }

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }
}
