/*
 * A square toggle that draws a checked or unchecked texture and starts unchecked. onTouch flips
 * the state when the point falls inside the box, and setChecked sets it directly.
 */
package com.elvilio.blackjack.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.blackjack.Helper.CustomAssetManager;

public class CustomCheckBox {
    private CustomAssetManager assets;
    private Vector2 position;
    private float width, height;

    private boolean isChecked;

    public CustomCheckBox(CustomAssetManager assets, float x, float y, float size) {
        this.assets = assets;

        position = new Vector2(x, y);
        width = size;
        height = size;

        isChecked = false;
    }

    public void onTouch(float fingerX, float fingerY) {
        // The edges count as inside. For a box at (10,10) of size 20, the point (30,30) toggles
        // it.
        if (fingerX >= getX() && fingerX <= getX() + getWidth()
                && fingerY >= getY() && fingerY <= getY() + getHeight()) {
            // Every hit flips the state, so calling this more than once for a single tap cancels
            // itself out.
            isChecked = !isChecked;
        }
    }

    public void draw(SpriteBatch batch) {
        if (isChecked)
            batch.draw(assets.img_CheckBoxChecked, getX(), getY(), getWidth(), getHeight());
        else batch.draw(assets.img_CheckBoxUnchecked, getX(), getY(), getWidth(), getHeight());
    }

    /**
     * This sets the state without a touch, for example to show a saved setting.
     */
    public void setChecked(boolean bool) {
        this.isChecked = bool;
    }

    // Setters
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

    // Getters

    public boolean isChecked() {
        return isChecked;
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
}
