/*
 * Shows a modal credits dialog that moves through an offer state, a free-credits state and a
 * success state, and reports the player's choice through three flags instead of acting on it. Taps
 * on OK or Cancel set shouldShowVideoAd, shouldGetFreeMoney or shouldExitDialog, which the caller
 * reads through the getters and can clear through the setters. The caller then calls
 * setStateFreeMoney, setStateSuccess or setAnimation_fadeOut. isWaiting blocks a second request
 * and freezes the text until one of those state calls arrives. update must run every frame to move
 * the fade alpha, which draw applies to the dim layer, the panel and the text.
 */
package com.elvilio.blackjack.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.blackjack.Helper.CustomAssetManager;

// Dialog over the table that offers credits for a video, or for free when the player has none left
public class GetMoneyOverlay {
    /**
     * Exactly one of these is held in state at a time; onOk and setText branch on it.
     */
    private static final int STATE_OFFER = 0;
    private static final int STATE_FREE_MONEY = 1;
    private static final int STATE_SUCCESS = 2;

    private CustomAssetManager assets;
    private Vector2 position;
    private float width, height;

    private CenteredText txtTitle, txtLine1, txtLine2;
    private FadeInButton btnOk, btnCancel;

    /**
     * moneyToGet is fixed at 500 in the constructor, and the texts and getMoneyToGet all use that
     * one value.
     */
    private int state, moneyToGet;
    /**
     * Fade level from 0 (invisible) to 1 (fully shown), moved by update and applied in draw.
     */
    private float alpha;
    // hasVideo only records whether a video is ready, isWaiting is set once a request was made
    private boolean hasVideo, isWaiting;
    /**
     * isShowing turns true when the fade-in starts and false only when the fade-out reaches 0, so
     * draw keeps drawing while the dialog fades away; isFadingOut blocks all input during that
     * time.
     */
    private boolean isShowing, isAnimating, isFadingOut;
    /**
     * Set only by onOk or the Cancel tap, and all cleared again by setAnimation_fadeIn or by the
     * caller through the setters.
     */
    private boolean shouldShowVideoAd, shouldGetFreeMoney, shouldExitDialog;

    public GetMoneyOverlay(CustomAssetManager assets) {
        this.assets = assets;

        width = 320f;
        height = 240f;
        // Centres the 320 x 240 panel; with a game width of 360 its x is (360 - 320) * 0.5 = 20.
        position = new Vector2((assets.V_GAMEWIDTH - width) * .5f, (assets.V_GAMEHEIGHT - height) * .5f);

        moneyToGet = 500;

        // Rows are stacked from the top of the 240-high panel: the title at 175, then the lines at
        // 135 and 100, leaving room for the buttons at 20.
        txtTitle = new CenteredText(position.x, position.y + 175f, width, 50f, assets.fntGetMoney, assets);
        txtLine1 = new CenteredText(position.x, position.y + 135f, width, 35f, assets.fntGetMoney2, assets);
        txtLine2 = new CenteredText(position.x, position.y + 100f, width, 35f, assets.fntGetMoney2, assets);

        // OK on the left, Cancel on the right, 20 apart and centred under the text
        float btnX = (assets.V_GAMEWIDTH - assets.BTN_OK_WIDTH - assets.BTN_CANCEL_WIDTH - 20f) * .5f;
        btnOk = new FadeInButton(assets, assets.img_btnOk, btnX, position.y + 20f, assets.BTN_OK_WIDTH, assets.BTN_OK_HEIGHT);
        btnOk.setOnlyAnimateAlpha(true);
        btnCancel = new FadeInButton(assets, assets.img_btnCancel, btnX + assets.BTN_OK_WIDTH + 20f, position.y + 20f,
                assets.BTN_CANCEL_WIDTH, assets.BTN_CANCEL_HEIGHT);
        btnCancel.setOnlyAnimateAlpha(true);

        state = STATE_OFFER;
        alpha = 0;
        // hasVideo starts false, so the first text set is the no-video offer.
        setText();
    }

    public void onTouchDown(float touchX, float touchY) {
        // No press can start while the dialog is hidden or fading out.
        if (!isShowing || isFadingOut) return;

        if (btnOk.onTouch(touchX, touchY)) btnOk.setPressed(true);
        if (btnCancel.onTouch(touchX, touchY)) btnCancel.setPressed(true);
    }

    public void onTouchUp(float touchX, float touchY) {
        // OK fires only if it was pressed and the finger is still on it when released; the pressed
        // flag is cleared either way, so dragging off the button cancels the tap.
        if (btnOk.isPressed()) {
            // isShowing and isFadingOut are checked again because a fade-out may have started
            // between touch down and touch up.
            if (btnOk.onTouch(touchX, touchY) && isShowing && !isFadingOut) onOk();
            btnOk.setPressed(false);
        }

        if (btnCancel.isPressed()) {
            // while a request is running the credits are still on their way, so the dialog stays
            if (btnCancel.onTouch(touchX, touchY) && isShowing && !isFadingOut && !isWaiting)
                shouldExitDialog = true;
            btnCancel.setPressed(false);
        }
    }

    private void onOk() {
        // one request only, the OK waits for setStateSuccess()
        if (isWaiting) return;

        if (state == STATE_SUCCESS) {
            shouldExitDialog = true;
        } else if (state == STATE_FREE_MONEY) {
            // isWaiting keeps further OK taps and Cancel from doing anything until setStateSuccess
            // clears it.
            shouldGetFreeMoney = true;
            isWaiting = true;
        } else if (hasVideo) {
            // hasVideo is read only in the offer state; the branches above take priority.
            shouldShowVideoAd = true;
            isWaiting = true;
        } else {
            // no video ready, nothing to take
            shouldExitDialog = true;
        }
    }

    public void update(float delta) {
        // Buttons are updated even while the dialog is hidden, so their fade-outs can finish.
        btnOk.update(delta);
        btnCancel.update(delta);

        if (isAnimating) {
            if (isFadingOut) {
                // The fade is linear; with a duration of 0.5 s and a delta of 1/30 s, alpha falls
                // by about 0.067 per frame and reaches 0 after 15 frames.
                alpha -= delta / assets.DURATION_BTN_FADE_OUT;
                if (alpha <= 0) {
                    alpha = 0;
                    isAnimating = false;
                    isFadingOut = false;
                    isShowing = false;
                }
            } else {
                alpha += delta / assets.DURATION_BTN_FADE_IN;
                if (alpha >= 1) {
                    alpha = 1;
                    isAnimating = false;
                }
            }
        }
    }

    public void draw(SpriteBatch batch) {
        if (!isShowing) return;

        // The full-screen dim layer reaches at most 60% opacity, while the panel and the text
        // reach full alpha.
        batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, alpha * 0.6f);
        batch.draw(assets.img_Black, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
        batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, alpha);
        batch.draw(assets.img_BackgroundSplashOverlay, position.x, position.y, width, height);
        // Alpha is put back to 1 so that later draws in the same batch are not faded.
        batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1);

        txtTitle.setAlpha(alpha);
        txtLine1.setAlpha(alpha);
        txtLine2.setAlpha(alpha);
        txtTitle.draw(batch);
        txtLine1.draw(batch);
        txtLine2.draw(batch);

        btnOk.draw(batch);
        btnCancel.draw(batch);
    }

    // opens the dialog in its offer state
    public void setAnimation_fadeIn() {
        // Each opening resets the state and every flag, so a request or choice from an earlier
        // opening does not carry over. isWaiting is cleared before setText because setText does
        // nothing while it is set.
        state = STATE_OFFER;
        isWaiting = false;
        shouldShowVideoAd = false;
        shouldGetFreeMoney = false;
        shouldExitDialog = false;
        setText();

        isShowing = true;
        isAnimating = true;
        isFadingOut = false;
        showButton(btnOk);
        showButton(btnCancel);
    }

    public void setAnimation_fadeOut() {
        // The guard keeps repeated calls from restarting the button fade-outs.
        if (isShowing && !isFadingOut) {
            isAnimating = true;
            isFadingOut = true;
            hideButton(btnOk);
            hideButton(btnCancel);
        }
    }

    public void setStateFreeMoney() {
        state = STATE_FREE_MONEY;
        // isWaiting is cleared first, because setText would otherwise return and keep the old
        // offer text.
        isWaiting = false;
        setText();
    }

    public void setStateSuccess() {
        state = STATE_SUCCESS;
        isWaiting = false;
        setText();
        // Volume follows the sound setting: 7 bars play at 0.7, and 0 bars are silent.
        assets.sfx_getCoins.play(assets.NUM_SOUND_BARS / 10f);
    }

    // called every frame, so these only record the video and leave the state alone
    public void setHasVideo() {
        // The text is rebuilt only when the value changes, not on every call.
        if (!hasVideo) {
            hasVideo = true;
            setText();
        }
    }

    public void setHasNoVideo() {
        if (hasVideo) {
            hasVideo = false;
            setText();
        }
    }

    private void setText() {
        // the offer text stays as it was while its request is running
        if (isWaiting) return;

        // Success and free money take priority over the video check, so changing hasVideo does not
        // alter their text.
        if (state == STATE_SUCCESS) {
            txtTitle.setText("Success!");
            txtLine1.setText("You got " + moneyToGet + " credits!");
            txtLine2.setText("");
        } else if (state == STATE_FREE_MONEY) {
            txtTitle.setText("Out of credits");
            txtLine1.setText("Here are " + moneyToGet + " credits");
            txtLine2.setText("for free!");
        } else if (hasVideo) {
            txtTitle.setText("Get credits");
            txtLine1.setText("Watch a video and");
            txtLine2.setText("get " + moneyToGet + " credits!");
        } else {
            txtTitle.setText("Get credits");
            txtLine1.setText("No video available.");
            txtLine2.setText("Please try again later.");
        }
    }

    // a running button animation is finished first, so isShowing() tells where it ends
    private void showButton(FadeInButton btn) {
        if (btn.isAnimating()) btn.update(10f);
        // The fade-in starts only for a button that is not already shown, so reopening does not
        // replay it.
        if (!btn.isShowing()) btn.setAnimating_fadeIn(assets.DURATION_BTN_FADE_IN, 0);
    }

    private void hideButton(FadeInButton btn) {
        if (btn.isAnimating()) btn.update(10f);
        // The pressed flag is cleared so that a finger still held during the fade-out does nothing
        // on release, because onTouchUp first checks isPressed.
        btn.setPressed(false);
        btn.setAnimating_fadeOut(assets.DURATION_BTN_FADE_OUT, 0);
    }

    // Setters

    public void setShouldShowVideoAd(boolean bool) {
        shouldShowVideoAd = bool;
    }

    public void setShouldGetFreeMoney(boolean bool) {
        shouldGetFreeMoney = bool;
    }

    public void setShouldExitDialog(boolean bool) {
        shouldExitDialog = bool;
    }

    // Getters

    public boolean shouldShowVideoAd() {
        return shouldShowVideoAd;
    }

    public boolean shouldGetFreeMoney() {
        return shouldGetFreeMoney;
    }

    public boolean shouldExitDialog() {
        return shouldExitDialog;
    }

    /**
     * Always 500, set in the constructor.
     */
    public int getMoneyToGet() {
        return moneyToGet;
    }
}
