/*
 * Reuses the parent's fade to show two text images at once, one in the parent's area and one at a
 * second position of the same size.
 */
package com.elvilio.blackjack.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.blackjack.Helper.CustomAssetManager;

// The results of both split hands, one text image over each hand
public class GameOverlaySplit extends GameOverlay {
    private Vector2 position2;
    private TextureRegion txt1, txt2;

    public GameOverlaySplit(CustomAssetManager assets, float x1, float y1, float x2, float y2, float width, float height) {
        // No background or single text is passed, because the drawContent below draws only txt1
        // and txt2.
        super(assets, null, null, x1, y1, width, height);
        position2 = new Vector2(x2, y2);
    }

    @Override
    protected void drawContent(SpriteBatch batch) {
        batch.draw(txt1, position.x, position.y, width, height);
        batch.draw(txt2, position2.x, position2.y, width, height);
    }

    public void setTxt1(TextureRegion txt) {
        txt1 = txt;
    }

    public void setTxt2(TextureRegion txt) {
        txt2 = txt;
    }
}
