/*
 * Builds and runs the settings menu: a sound-volume panel, a deck-count stepper, rule checkboxes,
 * a back button and a shop button that opens a graphics overlay. The constructor lays the widgets
 * out from top to bottom, and each one's position is taken from the widget placed before it, so
 * reordering the steps moves everything below. Touch input goes through onTouchDown then
 * onTouchUp. Most changes are written straight into the shared CustomAssetManager, while leaving
 * the screen or opening the shop is only raised as a flag. The owner polls those flags and clears
 * them with the matching setters; update and draw are called each frame.
 */
package com.elvilio.blackjack.Screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elvilio.blackjack.Helper.CustomAssetManager;
import com.elvilio.blackjack.UI.CenteredText;
import com.elvilio.blackjack.UI.ChangeGraphicsOverlay;
import com.elvilio.blackjack.UI.CustomCheckBox;
import com.elvilio.blackjack.UI.FadeInButton;
import com.elvilio.blackjack.UI.SimpleButton;
import com.elvilio.blackjack.UI.SimpleImage;
import com.elvilio.blackjack.UI.SoundPanel;

/**
 * Holds the shared asset manager plus every widget. The two private flags are requests raised on
 * touch-up for the owning code to read and reset.
 */
public class SettingsScreen {

    private CustomAssetManager assets;

    public SimpleImage imgTxtSettings;

    public SoundPanel soundPanel;

    // TEXTS
    public CenteredText txtSounds;
    public CenteredText txtDeckCount, txtDeckCountNum, txtDoubleDownAfterSplit, txtAllowToSplitAces;
    public CenteredText txtShowCardsInfo, txtNoDoubleBlackjack, txtNotifications;

    // CHECKED BOXES
    public CustomCheckBox checkBoxDoubleDownAfterSplit;
    public CustomCheckBox checkBoxAllowSplitAces;
    public CustomCheckBox checkBoxShowCardsInfo;
    public CustomCheckBox checkBoxNoDoubleBlackjack;
    public CustomCheckBox checkBoxNotifications;

    // BUTTONS
    public FadeInButton btnBackToSplash;

    public SimpleButton btnDeckCountMinus, btnDeckCountPlus;

    // SHOP
    public ChangeGraphicsOverlay changeGraphicsOverlay;
    public SimpleButton btnShop;

    /**
     * Set when the back button is released over itself; it stays true until the owner calls
     * setShouldGoBackToSplash(false).
     */
    private boolean shouldGoBackToSplash;
    /**
     * Set when the shop overlay starts fading in; cleared only through setShouldMakeCustomTween.
     */
    private boolean shouldMakeCustomTween;

    public SettingsScreen(CustomAssetManager assets){

        // The same four locals are reused for each widget, so each section must assign all the
        // ones it passes before building its widget.
        float txtX;
        float txtY;
        float txtSetWidth;
        float txtSetHeight;

        this.assets = assets;

        // Centres the title horizontally. With a game width of 360 and a title width of 165, x =
        // (360 - 165) * 0.5 = 97.5.
        txtX = (assets.V_GAMEWIDTH - assets.TXT_SETTINGS_WIDTH) * 0.5f;
        // Puts the title one and a quarter title-heights below the top edge, leaving a gap above
        // it equal to that extra quarter.
        txtY = assets.V_GAMEHEIGHT - (assets.TXT_SETTINGS_HEIGHT * 2.25f);
        txtSetWidth = assets.TXT_SETTINGS_WIDTH;
        txtSetHeight = assets.TXT_SETTINGS_HEIGHT;
        imgTxtSettings = new SimpleImage(assets.img_txtSettings, txtX, txtY, txtSetWidth, txtSetHeight);

        // CREATE THE PANEL FOR THE SOUND EFFECTS
        txtX = (assets.V_GAMEWIDTH - assets.SOUND_PANEL_WIDTH) * 0.5f;
        txtY = imgTxtSettings.getY() - (assets.SOUND_PANEL_HEIGHT * 2.5f);
        txtSetWidth = assets.SOUND_PANEL_WIDTH;
        txtSetHeight = assets.SOUND_PANEL_HEIGHT;
        soundPanel = new SoundPanel(assets, txtX, txtY, txtSetWidth, txtSetHeight);
        // The sound label spans the panel's full width and starts at the panel's top edge, so it
        // sits directly above the panel at a fixed height of 35.
        txtSetHeight = 35f;
        txtX = soundPanel.getX();
        txtY = soundPanel.getY() + soundPanel.getHeight();
        txtSetWidth = soundPanel.getWidth();
        txtSounds = new CenteredText(txtX, txtY, txtSetWidth, txtSetHeight, assets.fntSettings, assets);
        txtSounds.setText("Sound Effects");

        // GAME SETTINGS: DECK COUNT + DOUBLE DOWN AFTER SPLIT + ALLOW TO SPLIT ACES + SHOW CARDS INFO
        txtSetWidth = 150f;
        txtSetHeight = 50f;
        txtX = soundPanel.btnSoundMinus.getX();
        // Starts the deck-count row two row heights below the sound minus button, which is 100
        // units at a row height of 50.
        txtY = soundPanel.btnSoundMinus.getY() - txtSetHeight - txtSetHeight;
        txtDeckCount = new CenteredText(txtX, txtY, txtSetWidth, txtSetHeight, assets.fntSettings, assets);
        txtDeckCount.setText("Deck Count:");
            // DECK COUNT NUMBER (THIS HAVE A SEPARATE RECTANGLE)
            txtX += 190f;
            txtDeckCountNum = new CenteredText(txtX, txtY, 35f, txtSetHeight, assets.fntSettings, assets);
            txtDeckCountNum.setText(assets.NUM_DECK_COUNT+"");

        txtX = soundPanel.btnSoundMinus.getX();
        // Each label row is stacked one row height (50) below the previous row's origin.
        txtY = txtDeckCount.getOrigY() - txtSetHeight;
        txtDoubleDownAfterSplit = new CenteredText(txtX, txtY,  txtSetWidth, txtSetHeight, assets.fntSettings, assets);
        txtDoubleDownAfterSplit.setText("D.Down After Split:");

        txtY = txtDoubleDownAfterSplit.getOrigY() - txtSetHeight;
        txtAllowToSplitAces = new CenteredText(txtX, txtY, txtSetWidth, txtSetHeight, assets.fntSettings, assets);
        txtAllowToSplitAces.setText("Allow to Split Aces:");

        txtY = txtAllowToSplitAces.getOrigY() - txtSetHeight;
        txtShowCardsInfo = new CenteredText(txtX, txtY, txtSetWidth, txtSetHeight, assets.fntSettings, assets);
        txtShowCardsInfo.setText("Show cards info:");

        // GAME SETTINGS NO DOUBLE BLACKJACK + NOTIFICATIONS
        txtNoDoubleBlackjack = new CenteredText(txtX, txtY, txtSetWidth, txtSetHeight, assets.fntSettings, assets);
        txtNoDoubleBlackjack.setText("Double Blackjack is Tie:");

        txtY = txtNoDoubleBlackjack.getOrigY() - txtSetHeight;
        txtNotifications = new CenteredText(txtX, txtY, txtSetWidth, txtSetHeight, assets.fntSettings, assets);
        txtNotifications.setText("Notifications:");

        // CREATE THE CHECK BOXES FOR THE GAME SETTINGS
        txtX = txtDoubleDownAfterSplit.getOrigX() + txtDoubleDownAfterSplit.getWidth() + 40f;
        txtY = txtDoubleDownAfterSplit.getOrigY() + 7.5f;
        txtSetHeight = 35f;
        checkBoxDoubleDownAfterSplit = new CustomCheckBox(assets, txtX, txtY, txtSetHeight);

        txtX = txtAllowToSplitAces.getOrigX() + txtAllowToSplitAces.getWidth() + 40f;
        txtY = txtAllowToSplitAces.getOrigY() + 7.5f;
        txtSetHeight = 35f;
        checkBoxAllowSplitAces = new CustomCheckBox(assets, txtX, txtY, txtSetHeight);

        txtX = txtShowCardsInfo.getOrigX() + txtShowCardsInfo.getWidth() + 40f;
        txtY = txtShowCardsInfo.getOrigY() + 7.5f;
        txtSetHeight = 35f;
        checkBoxShowCardsInfo = new CustomCheckBox(assets, txtX, txtY, txtSetHeight);

        txtX = txtNoDoubleBlackjack.getOrigX() + txtNoDoubleBlackjack.getWidth() + 40f;
        txtY = txtNoDoubleBlackjack.getOrigY() + 7.5f;
        txtSetHeight = 35f;
        checkBoxNoDoubleBlackjack = new CustomCheckBox(assets, txtX, txtY, txtSetHeight);

        txtX = txtNotifications.getOrigX() + txtNotifications.getWidth() + 40f;
        txtY = txtNotifications.getOrigY() + 7.5f;
        txtSetHeight = 35f;
        checkBoxNotifications = new CustomCheckBox(assets, txtX, txtY, txtSetHeight);

        // CREATE THE BACK BUTTON
        txtX = soundPanel.btnSoundMinus.getX();
        // The back button sits 80 below the row origin it is measured from: a 50-high button plus
        // a 30 gap.
        txtY = txtNoDoubleBlackjack.getOrigY() - 50f - 30f;
        txtSetWidth = 50f;
        txtSetHeight = 50f;
        btnBackToSplash = new FadeInButton(assets, assets.img_btnBack, txtX, txtY, txtSetWidth, txtSetHeight);
        btnBackToSplash.setAnimating_fadeIn(0f, 0f);

        soundPanel.set();

        // CREATE THE PLUS AND MINUS SIGNS FOR THE DECK COUNT
        // The minus and plus buttons sit flush against the left and right edges of the 35-wide
        // number box.
        txtX = txtDeckCountNum.getOrigX() - 35f;
        // Uses the same 7.5 offset as the checkboxes, so the 35-high stepper buttons are centred
        // in the 50-high deck-count row.
        txtY = (txtDeckCountNum.getOrigY() + 7.5f);
        txtSetWidth = 35f;
        txtSetHeight = 35f;
        btnDeckCountMinus = new SimpleButton(assets.img_btnMinus, txtX, txtY, txtSetWidth, txtSetHeight);

        txtX = txtDeckCountNum.getOrigX() + txtDeckCountNum.getWidth();
        txtY = (txtDeckCountNum.getOrigY() + 7.5f);
        txtSetWidth = 35f;
        txtSetHeight = 35f;
        btnDeckCountPlus = new SimpleButton(assets.img_btnPlus, txtX, txtY, txtSetWidth, txtSetHeight);

        // SET THE RIGHT CHECK BOXES
        checkBoxDoubleDownAfterSplit.setChecked(assets.DOUBLE_DOWN_AFTER_SPLIT);
        checkBoxAllowSplitAces.setChecked(assets.ALLOW_TO_SPLIT_ACES);
        checkBoxNotifications.setChecked(assets.ALLOW_NOTIFICATIONS);
        checkBoxNoDoubleBlackjack.setChecked(assets.NO_DOUBLE_BLACKJACK);
        checkBoxShowCardsInfo.setChecked(assets.SHOW_CARDS_INFO);

        // OPEN SHOP
        changeGraphicsOverlay = new ChangeGraphicsOverlay(assets);
        txtSetWidth = assets.BTN_OK_WIDTH;
        txtSetHeight = assets.BTN_OK_HEIGHT;
        // Sets the shop button's right edge at the sound plus button's x plus half of
        // BTN_SOUND_MINUS_SIZE; subtracting the button width gives its left edge.
        txtX = soundPanel.btnSoundPlus.getX() + (assets.BTN_SOUND_MINUS_SIZE * 0.5f) - txtSetWidth;
        // Shares the back button's vertical position, so the two buttons form one bottom row.
        txtY = txtNoDoubleBlackjack.getOrigY() - 50f - 30f;
        btnShop = new SimpleButton(assets.img_btnCustomize, txtX, txtY, txtSetWidth, txtSetHeight);

    }

    /**
     * Only records which buttons are under the finger; their actions wait for onTouchUp.
     * Checkboxes are handed the touch here directly.
     */
    public void onTouchDown(float touchX, float touchY){

        // While the overlay is showing it receives every touch, and nothing behind it reacts.
        if(changeGraphicsOverlay.isShowing()){
            changeGraphicsOverlay.onTouchDown(touchX, touchY);
        }
        else {
            if (btnShop.onTouch(touchX, touchY)) {
                btnShop.setPressed(true);
            }

            if (soundPanel.btnSoundPlus.onTouch(touchX, touchY)) {
                soundPanel.btnSoundPlus.setPressed(true);
            }

            if (soundPanel.btnSoundMinus.onTouch(touchX, touchY)) {
                soundPanel.btnSoundMinus.setPressed(true);
            }

            if(btnDeckCountPlus.onTouch(touchX, touchY)) btnDeckCountPlus.setPressed(true);
            if(btnDeckCountMinus.onTouch(touchX, touchY)) btnDeckCountMinus.setPressed(true);

            checkBoxDoubleDownAfterSplit.onTouch(touchX, touchY);
            checkBoxAllowSplitAces.onTouch(touchX, touchY);
            checkBoxNotifications.onTouch(touchX, touchY);
            checkBoxShowCardsInfo.onTouch(touchX, touchY);

            // APPLY ALL THE SETTINGS
            assets.DOUBLE_DOWN_AFTER_SPLIT      = checkBoxDoubleDownAfterSplit.isChecked();
            assets.ALLOW_TO_SPLIT_ACES          = checkBoxAllowSplitAces.isChecked();
            assets.SHOW_CARDS_INFO              = checkBoxShowCardsInfo.isChecked();
            assets.ALLOW_NOTIFICATIONS          = checkBoxNotifications.isChecked();
            assets.setDoubleDownAfterSplit(assets.DOUBLE_DOWN_AFTER_SPLIT);
            assets.setAllowToSplitAces(assets.ALLOW_TO_SPLIT_ACES);
            assets.setAllowNotifications(assets.ALLOW_NOTIFICATIONS);
            assets.setShowCardsInfo(assets.SHOW_CARDS_INFO);
            // NO_DOUBLE_BLACKJACK is not changed in this method; its current value is simply
            // passed through again.
            assets.setNoDoubleBlackjack(assets.NO_DOUBLE_BLACKJACK);

            // BACK BUTTON
            if(btnBackToSplash.onTouch(touchX, touchY)) btnBackToSplash.setPressed(true);
        }
    }

    /**
     * An action fires only if the button was pressed on touch-down and the release also lands on
     * it. The pressed flag is cleared either way, so dragging off a button cancels it.
     */
    public void onTouchUp(float touchX, float touchY){

        if(changeGraphicsOverlay.isShowing()){
            changeGraphicsOverlay.onTouchUp(touchX, touchY);
        }
        else {
            // SHOP BUTTON
            if (btnShop.isPressed()) {
                if (btnShop.onTouch(touchX, touchY)) {
                    changeGraphicsOverlay.setAnimation_fadeIn();
                    // Raises the tween request together with the overlay fade-in, so the owner can
                    // react on its next poll.
                    shouldMakeCustomTween = true;
                }
                btnShop.setPressed(false);
            }

            if (soundPanel.btnSoundPlus.isPressed()) {
                if (soundPanel.btnSoundPlus.onTouch(touchX, touchY)) {
                    soundPanel.increaseBars();
                }
                soundPanel.btnSoundPlus.setPressed(false);
            }

            if (soundPanel.btnSoundMinus.isPressed()) {
                if (soundPanel.btnSoundMinus.onTouch(touchX, touchY)) {
                    soundPanel.decreaseBars();
                }
                soundPanel.btnSoundMinus.setPressed(false);
            }
            // BACK BUTTON
            if (btnBackToSplash.isPressed()) {
                if (btnBackToSplash.onTouch(touchX, touchY)) {
                    setShouldGoBackToSplash(true);
                }
                btnBackToSplash.setPressed(false);
            }

            if (btnDeckCountPlus.isPressed()) {
                if (btnDeckCountPlus.onTouch(touchX, touchY)) {
                    // Keeps the deck count between 1 and 6. At 6, a plus tap leaves it at 6, yet
                    // setNumDeckCount is still called and the reshuffle flag is still raised.
                    if (assets.NUM_DECK_COUNT < 6) {
                        assets.NUM_DECK_COUNT++;
                    }
                    assets.setNumDeckCount(assets.NUM_DECK_COUNT);
                    assets.shouldReshuffleCardsBecauseDeckCountChanged = true;
                }
                // Refreshes the label even when the release missed the button, so the displayed
                // number always matches the stored count.
                txtDeckCountNum.setText(assets.NUM_DECK_COUNT+"");
                btnDeckCountPlus.setPressed(false);
            }

            if (btnDeckCountMinus.isPressed()) {
                if (btnDeckCountMinus.onTouch(touchX, touchY)) {
                    if (assets.NUM_DECK_COUNT > 1) {
                        assets.NUM_DECK_COUNT--;
                    }
                    assets.setNumDeckCount(assets.NUM_DECK_COUNT);
                    assets.shouldReshuffleCardsBecauseDeckCountChanged = true;
                }
                txtDeckCountNum.setText(assets.NUM_DECK_COUNT+"");
                btnDeckCountMinus.setPressed(false);
            }
        }
    }

    /**
     * Advances the sound panel, the back button's fade and the overlay. It then handles overlay
     * requests once each and clears them, so they do not repeat on the next frame.
     */
    public void update(float delta){
        soundPanel.update(delta);
        btnBackToSplash.update(delta);

        changeGraphicsOverlay.update(delta);
        if(changeGraphicsOverlay.shouldLoadNewAssets()) {
            if(changeGraphicsOverlay.isCardsDialogShowing()) {
                assets.loadNewAssets(changeGraphicsOverlay.curCardSetId);
            }
            if(changeGraphicsOverlay.isRugsDialogShowing()){
                // Rug sets are passed with 10 added to their id, e.g. curBgSetId 2 loads id 12.
                // Card sets are passed unchanged.
                assets.loadNewAssets(changeGraphicsOverlay.curBgSetId + 10);
            }
            changeGraphicsOverlay.setShouldLoadNewAssets(false);
        }
        if(changeGraphicsOverlay.shouldExitDialog()){
            changeGraphicsOverlay.setAnimation_fadeOut();
            changeGraphicsOverlay.setShouldExitDialog(false);
        }
    }

    /**
     * Drawn back to front; the overlay goes last so it covers everything else when showing.
     */
    public void draw(SpriteBatch batch){
        imgTxtSettings.draw(batch);
        soundPanel.draw(batch);

        // TEXTS
        txtSounds.draw(batch);

        txtDeckCount.draw(batch);
        txtDeckCountNum.draw(batch);
        txtDoubleDownAfterSplit.draw(batch);
        txtAllowToSplitAces.draw(batch);

        txtShowCardsInfo.draw(batch);

        // CHECK BOXES
        checkBoxDoubleDownAfterSplit.draw(batch);
        checkBoxAllowSplitAces.draw(batch);
        checkBoxShowCardsInfo.draw(batch);

        // BUTTONS
        btnDeckCountPlus.draw(batch);
        btnDeckCountMinus.draw(batch);

        btnShop.draw(batch);

        btnBackToSplash.draw(batch);

        changeGraphicsOverlay.draw(batch);
    }

    public boolean shouldGoBackToSplash(){return shouldGoBackToSplash;}
    public void setShouldGoBackToSplash(boolean flag){shouldGoBackToSplash = flag;}

    public boolean shouldMakeCustomTween(){return shouldMakeCustomTween;}
    public void setShouldMakeCustomTween(boolean flag){shouldMakeCustomTween = flag;}

}
