package com.elvilio.blackjack.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.blackjack.Helper.CustomAssetManager;

// The sound box with one bar per volume step and a minus / plus button on either side
public class SoundPanel {
    /**
     * Volume steps stay within 0 to 10 here, the same 10 that GetMoneyOverlay divides by.
     */
    private static final int MAX_SOUND_BARS = 10;

    private CustomAssetManager assets;
    private Vector2 position;
    private float width, height;

    // space between the box edge and the bars, and between two bars
    private float padding, barSpacing;

    public FadeInButton btnSoundMinus, btnSoundPlus;

    public SoundPanel(CustomAssetManager assets, float x, float y, float width, float height) {
        this.assets = assets;

        position = new Vector2(x, y);
        this.width = width;
        this.height = height;

        // The padding is 20 % of the height; a 40-high box leaves 8 on every side.
        padding = height * 0.2f;
        barSpacing = 2f;

        // only the alpha is animated, so the buttons stand at their final place and size from
        // the start (the settings screen lays out its rows from them)
        float size = assets.BTN_SOUND_MINUS_SIZE;
        // The minus button sits outside the box, its right edge on the box's left edge.
        btnSoundMinus = new FadeInButton(assets, assets.img_btnMinus, x - size, y + (height - size) * .5f, size, size);
        btnSoundMinus.setOnlyAnimateAlpha(true);

        size = assets.BTN_SOUND_PLUS_SIZE;
        // The plus button starts at the box's right edge.
        btnSoundPlus = new FadeInButton(assets, assets.img_btnPlus, x + width, y + (height - size) * .5f, size, size);
        btnSoundPlus.setOnlyAnimateAlpha(true);
    }

    /**
     * Only a button that is hidden and not animating gets a fade-in, so repeated calls do not
     * restart one.
     */
    public void set() {
        if (!btnSoundMinus.isShowing() && !btnSoundMinus.isAnimating())
            btnSoundMinus.setAnimating_fadeIn(assets.DURATION_BTN_FADE_IN, 0);
        if (!btnSoundPlus.isShowing() && !btnSoundPlus.isAnimating())
            btnSoundPlus.setAnimating_fadeIn(assets.DURATION_BTN_FADE_IN, 0);
    }

    public void increaseBars() {
        if (assets.NUM_SOUND_BARS < MAX_SOUND_BARS) assets.NUM_SOUND_BARS++;
        // The value is stored on every call, also when it is already at its limit.
        assets.setNumSoundBars(assets.NUM_SOUND_BARS);
    }

    public void decreaseBars() {
        if (assets.NUM_SOUND_BARS > 0) assets.NUM_SOUND_BARS--;
        assets.setNumSoundBars(assets.NUM_SOUND_BARS);
    }

    public void update(float delta) {
        btnSoundMinus.update(delta);
        btnSoundPlus.update(delta);
    }

    public void draw(SpriteBatch batch) {
        batch.draw(assets.img_panelSound, getX(), getY(), getWidth(), getHeight());

        // the inner width is split into 10 equal slots, one bar drawn per set step from the left
        float slotWidth = (getWidth() - padding * 2) / MAX_SOUND_BARS;
        for (int i = 0; i < assets.NUM_SOUND_BARS; i++) {
            batch.draw(assets.img_settingsSoundBar, getX() + padding + i * slotWidth + barSpacing * .5f,
                    getY() + padding, slotWidth - barSpacing, getHeight() - padding * 2);
        }

        btnSoundMinus.draw(batch);
        btnSoundPlus.draw(batch);
    }

    // Getters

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
}
