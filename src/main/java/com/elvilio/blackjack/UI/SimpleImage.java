/*
 * Draws one texture region stretched over a fixed rectangle; the position and size are set in the
 * constructor and only read afterwards.
 */
package com.elvilio.blackjack.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class SimpleImage {
    private Vector2 position;
    private float width, height;
    private TextureRegion tex;

    public SimpleImage(TextureRegion tex, float x, float y, float width, float height) {
        this.tex = tex;

        position = new Vector2(x, y);
        this.width = width;
        this.height = height;
    }

    /**
     * The region is scaled to width x height, so its own pixel size does not matter.
     */
    public void draw(SpriteBatch batch) {
        batch.draw(tex, getX(), getY(), getWidth(), getHeight());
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
