/*
 * Shows the title screen: a centred title image, a play button below it, and tutorial and settings
 * buttons in the lower left and right. A button's action counts only when the touch both goes down
 * and comes up on it; releasing it raises one of three flags. The owner polls those flags through
 * the getters and resets them with the setters. update advances the buttons' fade-in and draw
 * renders the title then the buttons.
 */
package com.elvilio.blackjack.Screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elvilio.blackjack.Helper.CustomAssetManager;
import com.elvilio.blackjack.UI.FadeInButton;
import com.elvilio.blackjack.UI.SimpleImage;

public class SplashScreen {

    private CustomAssetManager assets;

    private SimpleImage imgTitle;
    private FadeInButton btnPlay, btnTutorial, btnSettings;

    private boolean shouldStartGame;
    private boolean shouldShowTutorial;
    private boolean shouldShowSettings;

    public SplashScreen(CustomAssetManager assets){

        float imgX,imgY,imgWidth,imgHeight;

        this.assets = assets;

    /* CREATE THE TITLE AND BUTTONS */
        // CREATE THE TITLE
        imgX = (assets.V_GAMEWIDTH - assets.SPLASH_TITLE_WIDTH) * 0.5f;
        // Places the title's base just under mid-screen, lowered by 5% of the title's own height.
        imgY = assets.V_GAMEHEIGHT * 0.5f - (assets.SPLASH_TITLE_HEIGHT * 0.05f);
        imgWidth = assets.SPLASH_TITLE_WIDTH;
        imgHeight = assets.SPLASH_TITLE_HEIGHT;
        imgTitle = new SimpleImage(assets.img_splashTitle, imgX, imgY, imgWidth, imgHeight);

        // CREATE PLAY BUTTON
        imgX = (assets.V_GAMEWIDTH - assets.BTN_PLAY_WIDTH) * 0.5f;
        imgY = imgTitle.getY() - (assets.BTN_PLAY_HEIGHT * 1.6f);
        imgWidth = assets.BTN_PLAY_WIDTH;
        imgHeight = assets.BTN_PLAY_HEIGHT;
        btnPlay = new FadeInButton(assets, assets.img_btnPlay, imgX, imgY, imgWidth, imgHeight);

        // CREATE TUTORIAL BUTTON
        imgX = assets.BTN_TUTORIAL_WIDTH * 0.2f;
        // Both side buttons sit 2.2 of their own heights below the play button.
        imgY = btnPlay.getY() - (assets.BTN_TUTORIAL_HEIGHT * 2.2f);
        imgWidth = assets.BTN_TUTORIAL_WIDTH;
        imgHeight = assets.BTN_TUTORIAL_HEIGHT;
        btnTutorial = new FadeInButton(assets, assets.img_btnTutorial, imgX, imgY, imgWidth, imgHeight);

        // CREATE SETTINGS BUTTON
        imgX = assets.V_GAMEWIDTH - (assets.BTN_SETTINGS_WIDTH * 1.20f);
        imgY = btnPlay.getY() - (assets.BTN_SETTINGS_HEIGHT * 2.2f);
        imgWidth = assets.BTN_SETTINGS_WIDTH;
        imgHeight = assets.BTN_SETTINGS_HEIGHT;
        btnSettings = new FadeInButton(assets, assets.img_btnSettings, imgX, imgY, imgWidth, imgHeight);

        btnPlay.setAnimating_fadeIn(0f,0f);
        btnTutorial.setAnimating_fadeIn(0f,0f);
        btnSettings.setAnimating_fadeIn(0f,0f);

        // shouldShowTutorial and shouldShowSettings are not set here and start false by field
        // default.
        shouldStartGame = false;

    }

    public void onTouchDown(float touchX, float touchY){

        if(btnPlay.onTouch(touchX, touchY)) btnPlay.setPressed(true);
        if(btnTutorial.onTouch(touchX, touchY)) btnTutorial.setPressed(true);
        if(btnSettings.onTouch(touchX, touchY)) btnSettings.setPressed(true);

    }

    /**
     * The pressed flag is cleared even when the release misses, so dragging off a button cancels
     * its action.
     */
    public void onTouchUp(float touchX, float touchY){

        if(btnPlay.isPressed()){
            if(btnPlay.onTouch(touchX, touchY)) shouldStartGame = true;
            btnPlay.setPressed(false);
        }

        if(btnTutorial.isPressed()){
            if(btnTutorial.onTouch(touchX, touchY)) shouldShowTutorial = true;
            btnTutorial.setPressed(false);
        }

        if(btnSettings.isPressed()){
            if(btnSettings.onTouch(touchX, touchY)) shouldShowSettings = true;
            btnSettings.setPressed(false);
        }
    }

    public void update(float delta){
        btnPlay.update(delta);
        btnTutorial.update(delta);
        btnSettings.update(delta);
    }

    public void draw(SpriteBatch batch){
        imgTitle.draw(batch);

        btnPlay.draw(batch);
        btnTutorial.draw(batch);
        btnSettings.draw(batch);
    }

    /* ONLY SETTERS AND GETTERS */
    public void setShouldStartGame(boolean flag){shouldStartGame = flag;}
    public boolean shouldStartGame(){return shouldStartGame;}

    public void setShouldShowTutorial(boolean flag){shouldShowTutorial = flag;}
    public boolean shouldShowTutorial(){return shouldShowTutorial;}

    public void setShouldShowSettings(boolean flag){shouldShowSettings = flag;}
    public boolean shouldShowSettings(){return shouldShowSettings;}
}
