/*
 * Holds a fixed rectangle and two textures. onTouch only tests whether a point falls inside the
 * rectangle, and the caller sets the pressed flag, which picks the texture that draw uses.
 */
package com.elvilio.blackjack.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

// A button without animation: tex[0] is drawn normally, tex[1] while pressed
public class SimpleButton {
    private Vector2 position;
    private float width, height;
    /**
     * Must hold at least two regions: index 0 for the normal look and index 1 for the pressed
     * look.
     */
    private TextureRegion[] tex;

    private boolean isPressed;

    public SimpleButton(TextureRegion[] tex, float x, float y, float width, float height) {
        this.tex = tex;

        position = new Vector2(x, y);
        this.width = width;
        this.height = height;

        isPressed = false;
    }

    /**
     * Edges count as hits: with x = 10 and width = 50, both 10 and 60 return true. The pressed
     * flag is not changed here.
     */
    public boolean onTouch(float fingerX, float fingerY) {
        return fingerX >= getX() && fingerX <= getX() + getWidth()
                && fingerY >= getY() && fingerY <= getY() + getHeight();
    }

    public void draw(SpriteBatch batch) {
        if (isPressed) batch.draw(tex[1], getX(), getY(), getWidth(), getHeight());
        else batch.draw(tex[0], getX(), getY(), getWidth(), getHeight());
    }

    // Setters
    public void setPressed(boolean bool) {
        isPressed = bool;
    }

    // Getters

    public boolean isPressed() {
        return isPressed;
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
