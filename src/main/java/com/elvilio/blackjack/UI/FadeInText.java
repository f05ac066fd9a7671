/*
 * Holds a text line whose alpha moves toward 1 or 0 on each update while a fade runs, and draws it
 * only while alpha is above 0. setAnimating_fadeIn or setAnimating_fadeOut starts a fade, which
 * runs from the text's current alpha at 1/duration per second.
 */
package com.elvilio.blackjack.UI;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.elvilio.blackjack.Helper.CustomAssetManager;

// A text that fades its alpha in or out over "duration" seconds
public class FadeInText {
    private CustomAssetManager assets;
    private Vector2 position;
    private float width;
    private BitmapFont font;
    private GlyphLayout layout;
    private String text;
    private int alignment;

    /**
     * alpha starts at 1, so the text shows at once until a fade-out is started; duration defaults
     * to 1 second.
     */
    private float alpha, duration;
    private boolean isAnimating, isFadingIn;

    public FadeInText(CustomAssetManager assets, BitmapFont font, float x, float y, float width) {
        this.assets = assets;
        this.font = font;

        position = new Vector2(x, y);
        this.width = width;

        layout = new GlyphLayout();
        text = "";
        alignment = Align.left;
        alpha = 1;
        duration = 1;
        isAnimating = false;
    }

    // spans the whole game width, centered
    public FadeInText(CustomAssetManager assets, BitmapFont font, float y) {
        this(assets, font, 0, y, assets.V_GAMEWIDTH);
        alignment = Align.center;
    }

    /**
     * With duration 0.5, a 0.1 s frame moves alpha by 0.2, so a full fade takes five such frames.
     * The value is clamped at the end and the animation stops.
     */
    public void update(float delta) {
        if (isAnimating) {
            if (isFadingIn) {
                alpha += delta / duration;
                if (alpha >= 1) {
                    alpha = 1;
                    isAnimating = false;
                }
            } else {
                alpha -= delta / duration;
                if (alpha <= 0) {
                    alpha = 0;
                    isAnimating = false;
                }
            }
        }
    }

    public void draw(SpriteBatch batch) {
        if (alpha > 0) {
            Color color = font.getColor();
            float oldAlpha = color.a;
            font.setColor(color.r, color.g, color.b, alpha);
            // Drawn in a box of the stored width with the chosen alignment and no wrapping; the
            // font's previous alpha is restored afterwards.
            font.draw(batch, text, getPositionX(), getPositionY(), getWidthText(), alignment, false);
            font.setColor(color.r, color.g, color.b, oldAlpha);
        }
    }

    public void setAnimating_fadeIn() {
        isFadingIn = true;
        isAnimating = true;
    }

    public void setAnimating_fadeOut() {
        isFadingIn = false;
        isAnimating = true;
    }

    // Setters
    public void setText(String text) {
        // The layout serves only getLayoutHeight; draw does not use it.
        this.text = text;
        layout.setText(font, text);
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setDuration(float val) {
        duration = val;
    }

    // Getters

    public float getPositionX() {
        return position.x;
    }

    public float getPositionY() {
        return position.y;
    }

    public float getWidthText() {
        return width;
    }

    public float getLayoutHeight() {
        return layout.height;
    }
}
