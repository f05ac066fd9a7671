/*
 * A textured button that appears by growing outward from its centre, or by fading in opacity only
 * when onlyAnimateAlpha is set. It starts hidden and at zero size. setAnimating_fadeIn and
 * setAnimating_fadeOut load a per-second rate and a delay. Each update then applies that rate, and
 * once the total change covers the full size or alpha, it snaps to the final values and flips
 * isShowing. onTouch hits only while showing, and draw applies alpha, the pressed texture when one
 * exists, and a dark overlay when disabled.
 */
package com.elvilio.blackjack.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.blackjack.Helper.CustomAssetManager;

public class FadeInButton {

    private CustomAssetManager assets;
    private Vector2 origPosition, position;
    private float origWidth, origHeight, width, height;
    private TextureRegion tex;
    /**
     * The array holds the normal texture at [0] and the pressed one at [1]. Each constructor fills
     * either tex or this array, and hasPressDownBmp records which one.
     */
    private TextureRegion[] texWithPressed;

    // these 2 vars are used to check how much we've added to its width/height to determine when it should go back to normal
    private Vector2 amountMoved, amountToMove;
    /**
     * alphaAdded sums the absolute alpha change so far; the fade ends when it reaches alphaToAdd
     * (1), and alpha is then set exactly to alphaToGetTo.
     */
    private float alphaAdded, alphaToAdd, alphaToGetTo;

    // vars that determine how fast to animate the fade in screen
    private float timer, delay;
    /**
     * deltaSize is the signed size change in units per second: positive while growing, negative
     * while shrinking.
     */
    private Vector2 deltaSize;
    /**
     * These hold the width and height written when a size animation finishes: the original size
     * after fade-in, 0 after fade-out.
     */
    private float deltaAlpha, sizeToGetToWIDTH, sizeToGetToHEIGHT;

    // booleans that determine if it's showing, if it has been pressed, if it has an animation
    private boolean isShowing, isPressed, isAnimating, isEnabled, onlyAnimateAlpha;

    private float alpha;
    private boolean hasPressDownBmp;

    public FadeInButton(CustomAssetManager assets, TextureRegion tex, float x, float y, float width, float height) {
        this.assets = assets;

        origPosition = new Vector2(x, y);
        position = new Vector2(x, y);
        origWidth = width;
        origHeight = height;
        // With zero size the button draws nothing until a fade-in runs, and onTouch also stays
        // false because isShowing starts false.
        this.width = 0;
        this.height = 0;
        this.tex = tex;

        amountMoved = new Vector2();
        amountToMove = new Vector2();

        deltaSize = new Vector2();

        isShowing = false;
        isPressed = false;
        isAnimating = false;
        isEnabled = true;
        onlyAnimateAlpha = false;
        alpha = 1;
        hasPressDownBmp = false;
    }

    // if passed as array [0] is regular, [1] is pressed
    public FadeInButton(CustomAssetManager assets, TextureRegion[] tex, float x, float y, float width, float height) {
        this.assets = assets;

        origPosition = new Vector2(x, y);
        position = new Vector2(x, y);
        origWidth = width;
        origHeight = height;
        this.width = 0;
        this.height = 0;
        this.texWithPressed = tex;

        amountMoved = new Vector2();
        amountToMove = new Vector2();

        deltaSize = new Vector2();

        isShowing = false;
        isPressed = false;
        isAnimating = false;
        isEnabled = true;
        onlyAnimateAlpha = false;
        alpha = 1;
        hasPressDownBmp = true;
    }

    /**
     * The bounds are inclusive. isEnabled is not checked, so a disabled button still reports hits
     * and callers must test isEnabled themselves.
     */
    public boolean onTouch(float fingerX, float fingerY) {
        return fingerX >= getX() && fingerX <= getX() + getWidth()
                && fingerY >= getY() && fingerY <= getY() + getHeight() && isShowing;
    }

    public void update(float delta) {
        // if the button fading in animation is still going on update it
        if (isAnimating) {
            // Changes start once the total time reaches the delay. The frame that crosses it
            // already applies a full delta step.
            timer += delta;
            if (timer >= delay) {
                if (onlyAnimateAlpha) {
                    // With a duration of 0.5, deltaAlpha is 2, so each 0.1 second frame adds 0.2.
                    // After about five frames alphaAdded reaches 1 and alpha is fixed at its
                    // target.
                    alpha += deltaAlpha * delta;
                    alphaAdded += Math.abs(deltaAlpha * delta);
                    if (alphaAdded >= alphaToAdd) {
                        alpha = alphaToGetTo;
                        // isShowing is toggled rather than set: a finished fade-in turns hidden
                        // into showing, and a finished fade-out turns showing back into hidden.
                        isShowing = !isShowing;
                        isAnimating = false;
                    }
                } else {
                    // updating the position and width and heights of it
                    setX(getX() - deltaSize.x * delta * .5f);
                    setY(getY() - deltaSize.y * delta * .5f);
                    setWidth(getWidth() + deltaSize.x * delta);
                    setHeight(getHeight() + deltaSize.y * delta);

                    // updating the amounts that are added for both width and height
                    amountMoved.x += Math.abs(deltaSize.x * delta);
                    amountMoved.y += Math.abs(deltaSize.y * delta);

                    // if they are equal, fix the position and width and height by setting back to normal
                    if (amountMoved.x >= amountToMove.x && amountMoved.y >= amountToMove.y) {
                        // Snapping to the original position and target size removes floating-point
                        // drift. After a fade-out the size is 0, so the button draws as nothing.
                        setX(origPosition.x);
                        setY(origPosition.y);
                        setWidth(sizeToGetToWIDTH);
                        setHeight(sizeToGetToHEIGHT);
                        isShowing = !isShowing;
                        isAnimating = false;
                    }
                }
            }

        }
    }

    public void draw(SpriteBatch batch) {
        if (hasPressDownBmp) {
            if (isPressed()) {
                // The batch alpha is set for this draw and then put back to 1, so later sprites
                // are not faded.
                batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, alpha);
                batch.draw(texWithPressed[1], getX(), getY(), getWidth(), getHeight());
                batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1);
            } else {
                batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, alpha);
                batch.draw(texWithPressed[0], getX(), getY(), getWidth(), getHeight());
                batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1);
            }
        } else {
            batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, alpha);
            batch.draw(tex, getX(), getY(), getWidth(), getHeight());
            batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1);
        }

        // A disabled button gets img_Black at 0.4 alpha over it, which dims it without changing
        // its own alpha.
        if (!isEnabled) {
            batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 0.4f);
            batch.draw(assets.img_Black, getX(), getY(), getWidth(), getHeight());
            batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1);
        }
    }

    /**
     * Unlike fade-out, this does not check isShowing. A zero duration gives an infinite rate, so
     * the animation completes on the first update after the delay. For example, a width of 100
     * over 0.25 seconds grows 400 units per second.
     */
    public void setAnimating_fadeIn(float duration, float delay) {
        timer = 0;
        this.delay = delay;
        if (onlyAnimateAlpha) {
            alpha = 0;
            deltaAlpha = 1f / duration;
            alphaAdded = 0;
            alphaToAdd = 1;
            alphaToGetTo = 1;
        } else {
//        determining how fast to alter the size based on time duration
            deltaSize.x = origWidth / duration;
            deltaSize.y = origHeight / duration;

            // setting initial val for pos to be middle of the button
            setX(getX() + origWidth / 2f);
            setY(getY() + origHeight / 2f);
            setWidth(0);
            setHeight(0);

            // setting the values that signify the finished sizes for fading out animations
            amountMoved.x = 0;
            amountMoved.y = 0;
            amountToMove.x = origWidth;
            amountToMove.y = origHeight;
            sizeToGetToWIDTH = origWidth;
            sizeToGetToHEIGHT = origHeight;
        }
        isAnimating = true;
    }

    /**
     * A button that is not showing ignores this call, so there is no fade-out for a hidden button.
     */
    public void setAnimating_fadeOut(float duration, float delay) {
        if (isShowing()) {
            timer = 0;
            this.delay = delay;

            if (onlyAnimateAlpha) {
                alpha = 1;
                deltaAlpha = 1f / duration * -1f;
                alphaAdded = 0;
                alphaToAdd = 1;
                alphaToGetTo = 0;
            } else {
                // determining how fast to alter the size based on time duration
                deltaSize.x = origWidth / duration * -1;
                deltaSize.y = origHeight / duration * -1;

                //setting the values that signify the finished sizes for fading out animations
                amountMoved.x = 0;
                amountMoved.y = 0;
                amountToMove.x = origWidth;
                amountToMove.y = origHeight;
                sizeToGetToWIDTH = 0;
                sizeToGetToHEIGHT = 0;
            }
            isAnimating = true;
        }
    }

    // setters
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

    public void setPressed(boolean bool) {
        isPressed = bool;
    }

    public void setEnabled(boolean bool) {
        isEnabled = bool;
    }

    /**
     * Call this before setAnimating_fadeIn, which picks the alpha or size branch from this flag.
     * Turning it on restores the full rectangle but sets alpha to 0, so the button is laid out yet
     * invisible and not showing.
     */
    public void setOnlyAnimateAlpha(boolean bool) {
        onlyAnimateAlpha = bool;
        if (onlyAnimateAlpha) {
            setX(origPosition.x);
            setY(origPosition.y);
            setWidth(origWidth);
            setHeight(origHeight);
            alpha = 0;
        }
    }

    /**
     * Only the texture field picked by the constructor is drawn. This one matters only for buttons
     * built with a single texture, and the array version only for those built with a pressed
     * texture.
     */
    public void setTexture(TextureRegion newTex) {
        tex = newTex;
    }

    public void setTexture(TextureRegion[] newTex) {
        texWithPressed = newTex;
    }

    // getters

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

    public boolean isAnimating() {
        return isAnimating;
    }

    public boolean isPressed() {
        return isPressed;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public boolean isEnabled() {
        return isEnabled;
    }


}
