/*
 * Shows a two-page tutorial: a title image, the current page image beneath it, and next and back
 * buttons under the page. A touch down only marks a button as pressed. The matching touch up acts
 * only if that button is still under the finger. Next moves page 1 to page 2. Back steps from page
 * 2 to page 1, or on page 1 raises a flag that the caller reads through shouldGoBackToSplash.
 * update drives the button animations, and draw picks the page image and buttons from
 * tutorialPage.
 */
package com.elvilio.blackjack.Screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elvilio.blackjack.Helper.CustomAssetManager;
import com.elvilio.blackjack.UI.FadeInButton;
import com.elvilio.blackjack.UI.SimpleImage;

public class TutorialScreen {
    public SimpleImage imgTutorial1, imgTutorial2, imgTxtHowToPlay;
    public FadeInButton btnBackToSplash, btnNextPage, btnPrevPage;
    private CustomAssetManager assets;
    private int tutorialPage;
    private boolean shouldGoBackToSplash;

    public TutorialScreen(CustomAssetManager assets) {
        this.assets = assets;

        // The title is centred horizontally, and its bottom edge sits 2.25 title heights below the
        // top of the virtual screen.
        imgTxtHowToPlay = new SimpleImage(assets.img_txtHowToPlay, (assets.V_GAMEWIDTH - assets.TXT_TUTORIAL_WIDTH) * .5f, assets.V_GAMEHEIGHT - assets.TXT_TUTORIAL_HEIGHT * 2.25f,
                assets.TXT_TUTORIAL_WIDTH, assets.TXT_TUTORIAL_HEIGHT);
        // Both page images share one rectangle, 20 units below the title, so switching pages swaps
        // the picture without moving anything.
        imgTutorial1 = new SimpleImage(assets.img_Tutorial1, (assets.V_GAMEWIDTH - assets.IMG_TUTORIAL_WIDTH) * .5f, imgTxtHowToPlay.getY() - assets.IMG_TUTORIAL_HEIGHT - 20,
                assets.IMG_TUTORIAL_WIDTH, assets.IMG_TUTORIAL_HEIGHT);
        imgTutorial2 = new SimpleImage(assets.img_Tutorial2, (assets.V_GAMEWIDTH - assets.IMG_TUTORIAL_WIDTH) * .5f, imgTxtHowToPlay.getY() - assets.IMG_TUTORIAL_HEIGHT - 20,
                assets.IMG_TUTORIAL_WIDTH, assets.IMG_TUTORIAL_HEIGHT);


        float btnPrevNextSize = 50;
        // Next lines up with the right edge of the page image and back with its left edge, both 30
        // units below it, and both buttons measure 50 by 50.
        btnNextPage = new FadeInButton(assets, assets.img_btnNext, imgTutorial1.getX() + imgTutorial1.getWidth() - btnPrevNextSize, imgTutorial1.getY() - btnPrevNextSize - 30, btnPrevNextSize, btnPrevNextSize);
        btnPrevPage = new FadeInButton(assets, assets.img_btnBack, imgTutorial1.getX(), imgTutorial1.getY() - btnPrevNextSize - 30, btnPrevNextSize, btnPrevNextSize);

        // A zero duration gives an infinite growth rate, so the first update with a positive delta
        // snaps both buttons to full size and marks them showing. Until then their onTouch returns
        // false.
        btnNextPage.setAnimating_fadeIn(0, 0);
        btnPrevPage.setAnimating_fadeIn(0, 0);
        tutorialPage = 1;
        shouldGoBackToSplash = false;


    }

    public void onTouchDown(float fingerX, float fingerY) {
        if (tutorialPage == 1) {

        }
        if (btnNextPage.onTouch(fingerX, fingerY)) btnNextPage.setPressed(true);
        if (btnPrevPage.onTouch(fingerX, fingerY)) btnPrevPage.setPressed(true);
    }

    public void onTouchUp(float fingerX, float fingerY) {
        if (btnNextPage.isPressed()) {
            if (tutorialPage == 1) {
                // Only page 1 can advance, so tutorialPage never goes past 2. The pressed flag is
                // cleared either way, so lifting the finger outside the button cancels the press.
                if (btnNextPage.onTouch(fingerX, fingerY)) tutorialPage++;
            }
            btnNextPage.setPressed(false);
        }

        if (btnPrevPage.isPressed()) {
            if (btnPrevPage.onTouch(fingerX, fingerY)) {
                // On page 1, back asks to leave the tutorial instead of going below page 1.
                if (tutorialPage == 1) {
                    setShouldGoBackToSplash(true);
                } else tutorialPage--;
            }
            btnPrevPage.setPressed(false);
        }
    }

    public void update(float delta) {
        btnNextPage.update(delta);
        btnPrevPage.update(delta);
    }

    public void draw(SpriteBatch batch) {
        imgTxtHowToPlay.draw(batch);
        if (tutorialPage == 1) imgTutorial1.draw(batch);

        else imgTutorial2.draw(batch);

        // Next is not drawn on page 2. A touch there still marks it pressed, but onTouchUp ignores
        // next off page 1.
        if (tutorialPage == 1) {
            btnNextPage.draw(batch);
        }
        btnPrevPage.draw(batch);
    }

    public boolean shouldGoBackToSplash() {
        return shouldGoBackToSplash;
    }

    /**
     * Once true, the flag stays set until someone calls this with false. This class never clears
     * it after the constructor.
     */
    public void setShouldGoBackToSplash(boolean val) {
        shouldGoBackToSplash = val;
    }
}
