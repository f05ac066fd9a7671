/*
 * Draws one line of text centred in a fixed box at a chosen alpha, with an optional vertical
 * shift; the text, alpha and shift are set between draws and take effect on the next draw.
 */
package com.elvilio.blackjack.UI;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.blackjack.Helper.CustomAssetManager;

// A text drawn in the middle of its box
public class CenteredText {
    private CustomAssetManager assets;
    private Vector2 origPosition;
    private float width, height, offsetY, alpha;
    private BitmapFont font;
    private GlyphLayout layout;
    private String text;

    public CenteredText(float x, float y, float width, float height, BitmapFont font, CustomAssetManager assets) {
        this.assets = assets;

        origPosition = new Vector2(x, y);
        this.width = width;
        this.height = height;
        this.font = font;

        layout = new GlyphLayout();
        text = "";
        offsetY = 0;
        alpha = 1;
    }

    /**
     * Centring uses the measured size: x starts at half the leftover width, and y, where the
     * font's top line goes, is half the box plus half the text height, so a 20-high text in a
     * 40-high box at y 100 spans 130 down to 110. The font's alpha is restored afterwards so other
     * draws with this font keep theirs.
     */
    public void draw(SpriteBatch batch) {
        // measured on every draw, because some fonts change their scale while the game runs
        Color color = font.getColor();
        float oldAlpha = color.a;
        font.setColor(color.r, color.g, color.b, alpha);
        layout.setText(font, text);
        font.draw(batch, layout, getOrigX() + (width - layout.width) * .5f, getOrigY() + (height + layout.height) * .5f + offsetY);
        font.setColor(color.r, color.g, color.b, oldAlpha);
    }

    // Setters
    public void setText(String text) {
        this.text = text;
    }

    public void setOffsetY(float val) {
        offsetY = val;
    }

    public void setAlpha(float val) {
        alpha = val;
    }

    // Getters

    public float getAlpha() {
        return alpha;
    }

    public float getOrigX() {
        return origPosition.x;
    }

    public float getOrigY() {
        return origPosition.y;
    }

    public float getWidth() {
        return width;
    }
}
