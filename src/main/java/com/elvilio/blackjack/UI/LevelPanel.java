package com.elvilio.blackjack.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.blackjack.Helper.CustomAssetManager;

// The level bar on the top panel: it fills with the exp and shows the level number
public class LevelPanel {
    private CustomAssetManager assets;
    private Vector2 position;
    private float width, height;

    private SimpleImage imgLevelSymbol;
    private CenteredText txtLevel;

    // filled part of the bar (0 to 1) and the fill animation
    private float barFill, fillFrom, fillTo, nextFillTo, timer;
    private boolean isFilling, hasNextFill;

    public LevelPanel(CustomAssetManager assets, float x, float y, float width, float height) {
        this.assets = assets;

        position = new Vector2(x, y);
        this.width = width;
        this.height = height;

        // The level symbol is centred on the bar's left edge, half outside it, and centred in
        // height.
        imgLevelSymbol = new SimpleImage(assets.img_symbolLevel, x - assets.SYMBOL_LEVEL_WIDTH * .5f,
                y + (height - assets.SYMBOL_LEVEL_HEIGHT) * .5f, assets.SYMBOL_LEVEL_WIDTH, assets.SYMBOL_LEVEL_HEIGHT);
        // The level number sits in the same box as the symbol.
        txtLevel = new CenteredText(imgLevelSymbol.getX(), imgLevelSymbol.getY(), assets.SYMBOL_LEVEL_WIDTH, assets.SYMBOL_LEVEL_HEIGHT, assets.fntLevel, assets);

        barFill = 0;
        isFilling = false;
        hasNextFill = false;
    }

    public void update(float delta) {
        if (isFilling) {
            timer += delta;
            // Progress is capped at 1 so a long frame cannot push the bar past fillTo.
            float progress = Math.min(timer / assets.DURATION_LEVELPANEL_FILL, 1);
            barFill = fillFrom + (fillTo - fillFrom) * progress;
            if (progress >= 1) {
                if (hasNextFill) {
                    // the bar was full: start again from empty
                    barFill = 0;
                    fillFrom = 0;
                    fillTo = nextFillTo;
                    timer = 0;
                    hasNextFill = false;
                } else {
                    isFilling = false;
                }
            }
        }
    }

    public void draw(SpriteBatch batch) {
        batch.draw(assets.img_panelLevel, getX(), getY(), getWidth(), getHeight());
        // The filled image is the bar width times barFill; 0.25 on a 200-wide bar draws 50.
        batch.draw(assets.img_panelLevelFilled, getX(), getY(), getWidth() * barFill, getHeight());
        imgLevelSymbol.draw(batch);
        txtLevel.draw(batch);
    }

    // sets the bar at once
    public void setBarWidth(int level, float exp, float maxExp) {
        // maxExp must be above 0; 0 would give infinity or NaN.
        barFill = exp / maxExp;
        isFilling = false;
        setLevelText(level);
    }

    // runs the bar from where it stands to exp / maxExp
    public void set(float exp, float maxExp) {
        // A new fill starts from where the bar stands, even mid-animation, so it never jumps.
        fillFrom = barFill;
        fillTo = exp / maxExp;
        timer = 0;
        isFilling = true;
        hasNextFill = false;
    }

    // fills the bar to exp / maxExp, then again from empty to overflowExp / newMaxExp
    public void setLevelUp(float exp, float maxExp, float overflowExp, float newMaxExp) {
        set(exp, maxExp);
        // This must follow set(), which clears hasNextFill.
        nextFillTo = overflowExp / newMaxExp;
        hasNextFill = true;
    }

    public void setLevelText(int level) {
        txtLevel.setText("" + level);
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
