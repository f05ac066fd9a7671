/*
 * Fades a result overlay in or out after an optional delay, drawing it through the alpha of the
 * batch colour. Subclasses replace drawContent to change what is drawn and keep the fade.
 */
package com.elvilio.blackjack.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.blackjack.Helper.CustomAssetManager;

// A result shown over the table: a background over its area and a text image in its middle
public class GameOverlay {
    protected CustomAssetManager assets;
    protected Vector2 position;
    protected float width, height;
    private TextureRegion background, txt;

    // vars that determine how fast to fade and when to start
    protected float alpha;
    /**
     * timer counts from the start of the current fade. deltaAlpha is the change in alpha per
     * second: positive while fading in, negative while fading out.
     */
    private float timer, delay, deltaAlpha;
    private boolean isShowing, isAnimating;

    public GameOverlay(CustomAssetManager assets, TextureRegion background, TextureRegion txt, float x, float y, float width, float height) {
        this.assets = assets;
        this.background = background;
        this.txt = txt;

        position = new Vector2(x, y);
        this.width = width;
        this.height = height;

        alpha = 0;
        isShowing = false;
        isAnimating = false;
    }

    /**
     * Once the delay has passed, alpha moves by deltaAlpha per second: with duration 0.5,
     * deltaAlpha is 2 and a 0.1 s frame adds 0.2. Reaching 0 also hides the overlay, so draw skips
     * it.
     */
    public void update(float delta) {
        if (isAnimating) {
            timer += delta;
            if (timer >= delay) {
                alpha += deltaAlpha * delta;
                if (alpha >= 1) {
                    alpha = 1;
                    isAnimating = false;
                } else if (alpha <= 0) {
                    alpha = 0;
                    isShowing = false;
                    isAnimating = false;
                }
            }
        }
    }

    public void draw(SpriteBatch batch) {
        if (isShowing) {
            batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, alpha);
            drawContent(batch);
            batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1);
        }
    }

    protected void drawContent(SpriteBatch batch) {
        batch.draw(background, position.x, position.y, width, height);
        // The text image is centred in the area using the shared TXT_WIDTH and TXT_HEIGHT.
        batch.draw(txt, position.x + (width - assets.TXT_WIDTH) * .5f, position.y + (height - assets.TXT_HEIGHT) * .5f, assets.TXT_WIDTH, assets.TXT_HEIGHT);
    }

    public void setAnimation_fadeIn(float duration, float delay) {
        timer = 0;
        this.delay = delay;
        // A fade-in always restarts from fully transparent, even if the overlay is already
        // showing.
        alpha = 0;
        deltaAlpha = 1f / duration;
        isShowing = true;
        isAnimating = true;
    }

    public void setAnimating_fadeOut(float duration, float delay) {
        // Ignored while hidden; otherwise the fade runs from the current alpha.
        if (isShowing) {
            timer = 0;
            this.delay = delay;
            deltaAlpha = -1f / duration;
            isAnimating = true;
        }
    }
}
