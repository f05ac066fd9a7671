/*
 * Draws a background image with a string centred inside it, only while isShowing is set. draw uses
 * curFont, which the colour methods switch between the font given at construction and the red and
 * green fonts from the assets. The text, x and width can be changed at any time, and the next draw
 * measures and places the text again.
 */
package com.elvilio.blackjack.UI;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.blackjack.Helper.CustomAssetManager;

// The place that shows a card total or the bet, an image with its text in the middle
public class SumPlace {
    private CustomAssetManager assets;
    private Vector2 position;
    private float width, height;
    private TextureRegion tex;
    /**
     * font is the default that resetTextColor brings back, while curFont is the one draw uses.
     */
    private BitmapFont font, curFont;
    private GlyphLayout layout;
    private String text;

    private boolean isShowing;

    public SumPlace(CustomAssetManager assets, TextureRegion tex, float x, float y, float width, float height) {
        // Without a font argument, the card-total font from the assets is the default.
        this(assets, assets.fntCardSum, tex, x, y, width, height);
    }

    public SumPlace(CustomAssetManager assets, BitmapFont font, TextureRegion tex, float x, float y, float width, float height) {
        this.assets = assets;
        this.font = font;
        this.tex = tex;

        position = new Vector2(x, y);
        this.width = width;
        this.height = height;

        curFont = font;
        layout = new GlyphLayout();
        text = "";
        // Hidden until setIsShowing(true), and starts with an empty text.
        isShowing = false;
    }

    public void draw(SpriteBatch batch) {
        if (isShowing) {
            batch.draw(tex, getX(), getY(), getWidth(), getHeight());
            // measured on every draw, because the bet font changes its scale for large bets
            layout.setText(curFont, text);
            // BitmapFont draws from the top of the text, so adding half the text height centres it
            // vertically: a height of 40 and a text 20 high put the top at y + 30. Horizontally,
            // (width - text width) * 0.5 is added to x.
            curFont.draw(batch, layout, getX() + (getWidth() - layout.width) * .5f, getY() + (getHeight() + layout.height) * .5f);
        }
    }

    public void setTextColorRed() {
        curFont = assets.fntCardSumRed;
    }

    public void setTextColorGreen() {
        curFont = assets.fntCardSumGreen;
    }

    /**
     * Switches back to the constructor font after a red or green highlight.
     */
    public void resetTextColor() {
        curFont = font;
    }

    // Setters
    public void setText(String text) {
        this.text = text;
    }

    public void setIsShowing(boolean bool) {
        isShowing = bool;
    }

    public void setX(float val) {
        position.x = val;
    }

    public void setWidth(float val) {
        width = val;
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
