/*
 * Shows a one-button dialog after a level up, with the new level and a reward of 100 credits per
 * level. setAnimation_fadeIn reads the level from the assets and works out the reward, OK sets
 * shouldExitDialog for the caller to read, and update moves the alpha that draw applies. The fade
 * and touch rules match the credits dialog: input is ignored while hidden or fading out, and
 * isShowing stays true until the fade-out ends.
 */
package com.elvilio.blackjack.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.blackjack.Helper.CustomAssetManager;

// Dialog over the table that shows the new level and its credit reward
public class LevelUpOverlay {
    private CustomAssetManager assets;
    private Vector2 position;
    private float width, height;

    private CenteredText txtLevelUp, txtLevel, txtReward;
    private FadeInButton btnOk;

    /**
     * Stays 0 until the first setAnimation_fadeIn, which sets it again on each opening.
     */
    private int moneyToGet;
    private float alpha;
    private boolean isShowing, isAnimating, isFadingOut;
    private boolean shouldExitDialog;

    public LevelUpOverlay(CustomAssetManager assets) {
        this.assets = assets;

        width = 320f;
        height = 240f;
        position = new Vector2((assets.V_GAMEWIDTH - width) * .5f, (assets.V_GAMEHEIGHT - height) * .5f);

        txtLevelUp = new CenteredText(position.x, position.y + 170f, width, 55f, assets.fntLevelUp, assets);
        // The title never changes, so it is set only once here, while the level and reward lines
        // are filled on each opening.
        txtLevelUp.setText("Level Up!");
        txtLevel = new CenteredText(position.x, position.y + 130f, width, 35f, assets.fntLevelUp2, assets);
        txtReward = new CenteredText(position.x, position.y + 95f, width, 35f, assets.fntLevelUp2, assets);

        // The single button is centred horizontally: its x is (game width - BTN_OK_WIDTH) * 0.5.
        btnOk = new FadeInButton(assets, assets.img_btnOk, (assets.V_GAMEWIDTH - assets.BTN_OK_WIDTH) * .5f, position.y + 20f,
                assets.BTN_OK_WIDTH, assets.BTN_OK_HEIGHT);
        btnOk.setOnlyAnimateAlpha(true);

        alpha = 0;
    }

    public void onTouchDown(float touchX, float touchY) {
        if (!isShowing || isFadingOut) return;

        if (btnOk.onTouch(touchX, touchY)) btnOk.setPressed(true);
    }

    public void onTouchUp(float touchX, float touchY) {
        // The exit fires only if the release lands on the button that was pressed and the dialog
        // is still shown and not fading; the pressed flag is cleared either way.
        if (btnOk.isPressed()) {
            if (btnOk.onTouch(touchX, touchY) && isShowing && !isFadingOut) shouldExitDialog = true;
            btnOk.setPressed(false);
        }
    }

    public void update(float delta) {
        btnOk.update(delta);

        // The fade is linear and clamped at 0 and 1; the fade-out also clears isShowing, which
        // ends drawing.
        if (isAnimating) {
            if (isFadingOut) {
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

        // The dim layer covers the whole screen at 60% of the fade alpha; the panel and text
        // follow alpha fully.
        batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, alpha * 0.6f);
        batch.draw(assets.img_Black, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
        batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, alpha);
        batch.draw(assets.img_BackgroundSplashOverlay, position.x, position.y, width, height);
        // The batch alpha is put back to 1 so later draws are not faded.
        batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1);

        txtLevelUp.setAlpha(alpha);
        txtLevel.setAlpha(alpha);
        txtReward.setAlpha(alpha);
        txtLevelUp.draw(batch);
        txtLevel.draw(batch);
        txtReward.draw(batch);

        btnOk.draw(batch);
    }

    // the level is already raised and saved when the dialog opens
    public void setAnimation_fadeIn() {
        int level = assets.getPlayerLevel();
        // Level 7, for example, gives 7 * 100 = 700 credits.
        moneyToGet = level * 100;
        txtLevel.setText("You reached level " + level + "!");
        txtReward.setText("Reward: " + moneyToGet + " credits");

        // Clears an exit left over from an earlier opening, so the dialog does not close at once.
        shouldExitDialog = false;
        isShowing = true;
        isAnimating = true;
        isFadingOut = false;

        // a running button animation is finished first, so isShowing() tells where it ends
        if (btnOk.isAnimating()) btnOk.update(10f);
        if (!btnOk.isShowing()) btnOk.setAnimating_fadeIn(assets.DURATION_BTN_FADE_IN, 0);
    }

    public void setAnimation_fadeOut() {
        // The guard keeps repeated calls from restarting the button fade-out.
        if (isShowing && !isFadingOut) {
            isAnimating = true;
            isFadingOut = true;

            if (btnOk.isAnimating()) btnOk.update(10f);
            // Clearing the pressed flag stops a finger held during the fade-out from firing on
            // release.
            btnOk.setPressed(false);
            btnOk.setAnimating_fadeOut(assets.DURATION_BTN_FADE_OUT, 0);
        }
    }

    // Setters

    public void setShouldExitDialog(boolean bool) {
        shouldExitDialog = bool;
    }

    // Getters

    public boolean shouldExitDialog() {
        return shouldExitDialog;
    }

    /**
     * Holds the reward worked out at the last opening, which is 0 before the first one.
     */
    public int getMoneyToGet() {
        return moneyToGet;
    }
}
