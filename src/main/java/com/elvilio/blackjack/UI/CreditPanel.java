/*
 * Shows the player's credit balance: a panel background, a credit symbol on the left, the
 * formatted amount, and a plus button on the right. setText formats the number with digit grouping
 * and rescales the shared credits font by the size of the amount, so long numbers still fit.
 * btnGetMoney is public, so the caller tests touches on it.
 */
package com.elvilio.blackjack.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.blackjack.Helper.CustomAssetManager;

import java.text.DecimalFormat;

public class CreditPanel {
    // values to do math on
    private CustomAssetManager assets;
    private Vector2 position;
    private float width, height;

    // credit symbol and the formatted credit amount
    private SimpleImage imgCreditSymbol;
    private CenteredText txtCredits;
    private DecimalFormat df;

    //button to get money
    public FadeInButton btnGetMoney;

    public CreditPanel(CustomAssetManager assets, float x, float y, float width, float height) {
        this.assets = assets;

        position = new Vector2(x, y);
        this.width = width;
        this.height = height;

        // The symbol sits at the panel's left edge, centred vertically in the panel.
        imgCreditSymbol = new SimpleImage(assets.img_symbolCredits, x,
                y + (height - assets.SYMBOL_CREDITS_HEIGHT) * .5f, assets.SYMBOL_CREDITS_WIDTH, assets.SYMBOL_CREDITS_HEIGHT);

        // creating the credit text specification
        txtCredits = new CenteredText(imgCreditSymbol.getX() + assets.SYMBOL_CREDITS_WIDTH * .9f, y, width - assets.SYMBOL_CREDITS_WIDTH - 26.25f,
                height, assets.fntCredits, assets);
        txtCredits.setOffsetY(1);
        txtCredits.setText("0");
        df = new DecimalFormat();
        // The pattern groups thousands; in an English locale 1234567 formats as "1,234,567".
        df.applyPattern("#,###,###");

        // The 35 by 35 plus button starts 26.25 units from the panel's right edge, the same width
        // the text area leaves free, and is centred vertically.
        btnGetMoney = new FadeInButton(assets, assets.img_btnPlus, x + width - 26.25f, y + (height - 35) * .5f, 35, 35);
        // A zero-duration fade-in followed by one update of 1 second leaves the button at full
        // size and showing as soon as the panel is built.
        btnGetMoney.setAnimating_fadeIn(0, 0);
        btnGetMoney.update(1.0f);
    }

    // draws the credit panel with its ui elements
    public void draw(SpriteBatch batch) {
        // placing the textures in their correct positions
        batch.draw(assets.img_panelCredits, getX(), getY(), getWidth(), getHeight());
        txtCredits.draw(batch);
        imgCreditSymbol.draw(batch);
        btnGetMoney.draw(batch);
    }

    public void setText(int numCredits) {
        String strCredits = df.format(numCredits);

        // Below 100,000 the scale is 0.32. From 100,000 to 999,999 it is 0.28. From 1,000,000 up
        // it is 0.22 wide by 0.28 tall, which narrows the longer string. The font belongs to the
        // asset manager, so this scale also applies to any other text drawn with fntCredits.
        if (numCredits < 100000)
            assets.fntCredits.getData().setScale(.32f, .32f);
        else if (numCredits >= 1000000)
            assets.fntCredits.getData().setScale(.22f, .28f);
        else if (numCredits >= 100000)
            assets.fntCredits.getData().setScale(.28f, .28f);

        txtCredits.setText(strCredits);
    }

    // get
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
