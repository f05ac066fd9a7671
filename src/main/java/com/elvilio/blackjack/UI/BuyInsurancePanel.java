/*
 * Shows a "Buy Insurance?" prompt with yes and no buttons that fade only in opacity.
 * setAnimation_fadeIn starts both button fades and sets the prompt text, and setAnimation_fadeOut
 * clears the text and starts fade-outs. The buttons are exposed through getters, so the caller
 * does the hit testing and acts on the answer. update must run every frame for the fades to
 * progress.
 */
package com.elvilio.blackjack.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.blackjack.Helper.CustomAssetManager;

public class BuyInsurancePanel {
    private CustomAssetManager assets;
    private Vector2 position;
    private float width, height;
    private boolean isAnimating, isShowing;
    private CenteredText txtBuyInsurance;
    private FadeInButton btnYes, btnNo;

    public BuyInsurancePanel(CustomAssetManager assets, float x, float y, float width, float height) {
        this.assets = assets;

        position = new Vector2(x, y);
        this.width = width;
        this.height = height;

        isAnimating = false;
        isShowing = false;

        // The prompt text is centred in the panel rectangle given to the constructor.
        txtBuyInsurance = new CenteredText(x, y, getWidth(), getHeight(), assets.fntBuyInsurance, assets);
        txtBuyInsurance.setOffsetY(1);

        // Yes sits at x 0 and no sits flush with the right edge of the game width. Both are at y
        // 0, whatever the panel position. After setOnlyAnimateAlpha they keep full size but start
        // at alpha 0, so they stay invisible until a fade-in.
        btnYes = new FadeInButton(assets, assets.img_btnYes, 0, 0, assets.BTN_YES_WIDTH, assets.BTN_YES_HEIGHT);
        btnYes.setOnlyAnimateAlpha(true);
        btnNo = new FadeInButton(assets, assets.img_btnNo, assets.V_GAMEWIDTH - assets.BTN_NO_WIDTH, 0, assets.BTN_NO_WIDTH, assets.BTN_NO_HEIGHT);
        btnNo.setOnlyAnimateAlpha(true);
    }

    public void draw(SpriteBatch batch) {
        txtBuyInsurance.draw(batch);
        btnYes.draw(batch);
        btnNo.draw(batch);
    }

    public void update(float delta) {
        btnYes.update(delta);
        btnNo.update(delta);
    }

    public void setAnimation_fadeIn() {
        btnYes.setAnimating_fadeIn(assets.DURATION_BTN_FADE_IN, 0);
        btnNo.setAnimating_fadeIn(assets.DURATION_BTN_FADE_IN, 0);
        txtBuyInsurance.setText("Buy Insurance?");
    }

    public void setAnimation_fadeOut() {
        // A zero duration gives an infinite negative rate, so the next update drops alpha straight
        // to 0. A button that is not yet showing ignores this call and keeps whatever it had.
        btnYes.setAnimating_fadeOut(0, 0);
        btnNo.setAnimating_fadeOut(0, 0);
        txtBuyInsurance.setText("");
    }

    /**
     * These setters change only the stored rectangle. The text and buttons keep the geometry set
     * in the constructor.
     */
    public void setX(float val) {
        position.x = val;
    }

    public void setY(float val) {
        position.y = val;
    }

    public void setWidth(float val) {
        width = val;
    }

    public void setHeight(float val) {
        height = val;
    }


    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    public FadeInButton getBtnYes() {
        return btnYes;
    }

    public FadeInButton getBtnNo() {
        return btnNo;
    }
}
