/*
 * Runs a modal dialog with three states: hidden, a choice screen, and a list of card sets or rugs,
 * driven by touch, update and draw calls from its owner. onTouchDown marks a button as pressed,
 * and onTouchUp acts only if the release lands on that same button while the dialog is shown and
 * not fading out. Choices are not applied here: the dialog raises shouldLoadNewAssets or
 * shouldExitDialog and exposes curCardSetId and curBgSetId for the owner to read, and an unlock
 * request sets a static flag in Variables. The dialog's own alpha fades the backdrop, title,
 * thumbnail and texts, while each button runs its own fade.
 */
package com.elvilio.blackjack.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.blackjack.Helper.CustomAssetManager;
import com.elvilio.blackjack.Helper.Variables;

// Customize dialog of the settings screen: first a choice between cards and rugs, then a list
// that shows one set at a time and lets the player select it or ask to unlock it
public class ChangeGraphicsOverlay {
    /**
     * The number of card sets and rugs the list steps through; wrap keeps the shown ids between 0
     * and the count minus 1.
     */
    private static final int NUM_CARD_SETS = 5;
    private static final int NUM_BG_SETS = 12;

    private CustomAssetManager assets;

    private SimpleImage imgTitle;
    private CenteredText txtName, txtAvailability;
    private FadeInButton btnCards, btnRugs, btnCancel;
    private FadeInButton btnBack, btnNext, btnSelect, btnUnlock;

    // the thumbnail of the set on show
    private Vector2 position;
    private float width, height;

    /**
     * The card set and rug on show in the list. They are public so the settings screen can read
     * them once shouldLoadNewAssets is raised, and they start at the sets in use.
     */
    public int curCardSetId, curBgSetId;

    /**
     * alpha is the dialog's own fade. isShowing stays true until a fade-out reaches 0, so the
     * dialog keeps drawing while it fades.
     */
    private float alpha;
    private boolean isShowing, isAnimating, isFadingOut;
    /**
     * At most one list flag is true, and both false means the choice screen is up.
     * isAvailableShown records whether the set on show is unlocked and decides whether select or
     * unlock is offered.
     */
    private boolean isCardsDialogShowing, isRugsDialogShowing, isAvailableShown;
    /**
     * Requests for the owner to read; they stay set until cleared through the setters.
     */
    private boolean shouldLoadNewAssets, shouldExitDialog;

    public ChangeGraphicsOverlay(CustomAssetManager assets) {
        this.assets = assets;

        float centerY = assets.V_GAMEHEIGHT * .5f;
        float x;

        imgTitle = new SimpleImage(assets.img_txtCustomize, (assets.V_GAMEWIDTH - assets.TXT_SETTINGS_WIDTH) * .5f,
                centerY + 170f, assets.TXT_SETTINGS_WIDTH, assets.TXT_SETTINGS_HEIGHT);

        // CHOICE BETWEEN CARDS AND RUGS
        x = (assets.V_GAMEWIDTH - assets.BTN_OK_WIDTH) * .5f;
        btnCards = new FadeInButton(assets, assets.img_btnCards, x, centerY + 20f, assets.BTN_OK_WIDTH, assets.BTN_OK_HEIGHT);
        btnCards.setOnlyAnimateAlpha(true);
        btnRugs = new FadeInButton(assets, assets.img_btnRugs, x, centerY - 60f, assets.BTN_OK_WIDTH, assets.BTN_OK_HEIGHT);
        btnRugs.setOnlyAnimateAlpha(true);

        // LIST: thumbnail with its name above, back / next on either side, availability below
        width = 150f;
        height = 150f;
        position = new Vector2((assets.V_GAMEWIDTH - width) * .5f, centerY - 50f);

        txtName = new CenteredText(0, position.y + height + 5f, assets.V_GAMEWIDTH, 40f, assets.fntChangeGraphicsTitle, assets);
        txtAvailability = new CenteredText(0, position.y - 40f, assets.V_GAMEWIDTH, 35f, assets.fntChangeGraphicsAvailability, assets);

        btnBack = new FadeInButton(assets, assets.img_btnBack, position.x - 60f, position.y + (height - 50f) * .5f, 50f, 50f);
        btnBack.setOnlyAnimateAlpha(true);
        btnNext = new FadeInButton(assets, assets.img_btnNext, position.x + width + 10f, position.y + (height - 50f) * .5f, 50f, 50f);
        btnNext.setOnlyAnimateAlpha(true);

        // select and unlock share one place, only one of them shows
        btnSelect = new FadeInButton(assets, assets.img_btnSelect, x, centerY - 165f, assets.BTN_OK_WIDTH, assets.BTN_OK_HEIGHT);
        btnSelect.setOnlyAnimateAlpha(true);
        btnUnlock = new FadeInButton(assets, assets.img_btnUnlock, x, centerY - 165f, assets.BTN_OK_WIDTH, assets.BTN_OK_HEIGHT);
        btnUnlock.setOnlyAnimateAlpha(true);

        // closes the dialog from the choice, goes back to the choice from a list
        btnCancel = new FadeInButton(assets, assets.img_btnCancel, (assets.V_GAMEWIDTH - assets.BTN_CANCEL_WIDTH) * .5f,
                centerY - 235f, assets.BTN_CANCEL_WIDTH, assets.BTN_CANCEL_HEIGHT);
        btnCancel.setOnlyAnimateAlpha(true);

        curCardSetId = assets.CUR_CARD_SET;
        curBgSetId = assets.CUR_BACKGROUND_SET;
        alpha = 0;
    }

    public void onTouchDown(float touchX, float touchY) {
        // Only buttons of the current screen can be pressed, so a list button cannot be armed from
        // the choice screen or the reverse.
        if (!isShowing || isFadingOut) return;

        if (isListShowing()) {
            if (btnBack.onTouch(touchX, touchY)) btnBack.setPressed(true);
            if (btnNext.onTouch(touchX, touchY)) btnNext.setPressed(true);
            if (isAvailableShown) {
                if (btnSelect.onTouch(touchX, touchY)) btnSelect.setPressed(true);
            } else {
                if (btnUnlock.onTouch(touchX, touchY)) btnUnlock.setPressed(true);
            }
        } else {
            if (btnCards.onTouch(touchX, touchY)) btnCards.setPressed(true);
            if (btnRugs.onTouch(touchX, touchY)) btnRugs.setPressed(true);
        }
        if (btnCancel.onTouch(touchX, touchY)) btnCancel.setPressed(true);
    }

    public void onTouchUp(float touchX, float touchY) {
        // Computed once, so a state change made by an earlier button in this same call does not
        // change whether later buttons act.
        boolean canAct = isShowing && !isFadingOut;

        // Each pressed button is released whether or not it acts; it acts only when the finger
        // lifts over the same button.
        if (btnCards.isPressed()) {
            if (btnCards.onTouch(touchX, touchY) && canAct) openList(true);
            btnCards.setPressed(false);
        }

        if (btnRugs.isPressed()) {
            if (btnRugs.onTouch(touchX, touchY) && canAct) openList(false);
            btnRugs.setPressed(false);
        }

        if (btnBack.isPressed()) {
            if (btnBack.onTouch(touchX, touchY) && canAct) showSet(-1);
            btnBack.setPressed(false);
        }

        if (btnNext.isPressed()) {
            if (btnNext.onTouch(touchX, touchY) && canAct) showSet(1);
            btnNext.setPressed(false);
        }

        if (btnSelect.isPressed()) {
            // loading is done by the settings screen, which reads curCardSetId / curBgSetId
            if (btnSelect.onTouch(touchX, touchY) && canAct && isAvailableShown) shouldLoadNewAssets = true;
            btnSelect.setPressed(false);
        }

        if (btnUnlock.isPressed()) {
            // the purchase dialog is opened by Gamescreen
            if (btnUnlock.onTouch(touchX, touchY) && canAct && !isAvailableShown)
                Variables.SHOW_PURCHASE_DIALOG_UNLOCK_ALL_ASSETS = true;
            btnUnlock.setPressed(false);
        }

        if (btnCancel.isPressed()) {
            if (btnCancel.onTouch(touchX, touchY) && canAct) {
                if (isListShowing()) closeList();
                else shouldExitDialog = true;
            }
            btnCancel.setPressed(false);
        }
    }

    /**
     * Button fades advance on every frame, even while the dialog is hidden, so fades started by
     * hideButton can run to their end.
     */
    public void update(float delta) {
        btnCards.update(delta);
        btnRugs.update(delta);
        btnCancel.update(delta);
        btnBack.update(delta);
        btnNext.update(delta);
        btnSelect.update(delta);
        btnUnlock.update(delta);

        if (isAnimating) {
            if (isFadingOut) {
                // alpha moves by one full step per fade duration and is clamped; isShowing is
                // cleared only when alpha reaches 0.
                alpha -= delta / assets.DURATION_BTN_FADE_OUT;
                if (alpha <= 0) {
                    alpha = 0;
                    isAnimating = false;
                    isFadingOut = false;
                    isShowing = false;
                }
            } else {
                alpha += delta / assets.DURATION_BTN_FADE_IN;
                if (alpha >= 1) {
                    alpha = 1;
                    isAnimating = false;
                }
            }
        }

        // the sets can be unlocked by a purchase while the list is open
        if (isListShowing() && !isFadingOut && isAvailable(getShownId()) != isAvailableShown) {
            // A mismatch between current availability and isAvailableShown rebuilds the texts and
            // swaps unlock for select. The check is skipped during a fade-out so hidden buttons
            // are not shown again.
            refreshList();
        }
    }

    public void draw(SpriteBatch batch) {
        if (!isShowing) return;

        // The black backdrop reaches at most 85% opacity, so whatever is behind it stays faintly
        // visible; the title and thumbnail follow the dialog's alpha.
        batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, alpha * 0.85f);
        batch.draw(assets.img_Black, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
        batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, alpha);
        imgTitle.draw(batch);
        if (isListShowing()) {
            batch.draw(getShownTexture(), position.x, position.y, width, height);
        }
        // The batch alpha goes back to 1 before the texts, which set their own alpha on the font.
        batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1);

        if (isListShowing()) {
            txtName.setAlpha(alpha);
            txtAvailability.setAlpha(alpha);
            txtName.draw(batch);
            txtAvailability.draw(batch);
        }

        btnCards.draw(batch);
        btnRugs.draw(batch);
        btnBack.draw(batch);
        btnNext.draw(batch);
        btnSelect.draw(batch);
        btnUnlock.draw(batch);
        btnCancel.draw(batch);
    }

    // always opens on the choice between cards and rugs
    public void setAnimation_fadeIn() {
        // Clearing shouldExitDialog stops a request left over from the last close from ending the
        // new dialog at once. alpha is not reset, so the fade-in starts from its current value.
        isCardsDialogShowing = false;
        isRugsDialogShowing = false;
        shouldExitDialog = false;

        isShowing = true;
        isAnimating = true;
        isFadingOut = false;

        showButton(btnCards);
        showButton(btnRugs);
        showButton(btnCancel);
        hideButton(btnBack);
        hideButton(btnNext);
        hideButton(btnSelect);
        hideButton(btnUnlock);
    }

    public void setAnimation_fadeOut() {
        // The guard stops repeated calls from restarting a fade-out that is already running.
        if (isShowing && !isFadingOut) {
            isAnimating = true;
            isFadingOut = true;

            hideButton(btnCards);
            hideButton(btnRugs);
            hideButton(btnCancel);
            hideButton(btnBack);
            hideButton(btnNext);
            hideButton(btnSelect);
            hideButton(btnUnlock);
        }
    }

    // opens the list of card sets (true) or rugs (false) at the one in use
    private void openList(boolean cards) {
        isCardsDialogShowing = cards;
        isRugsDialogShowing = !cards;

        // The list opens at the set in use, folded into range: a stored id of 5 with 5 card sets
        // shows set 0.
        if (cards) curCardSetId = wrap(assets.CUR_CARD_SET, NUM_CARD_SETS);
        else curBgSetId = wrap(assets.CUR_BACKGROUND_SET, NUM_BG_SETS);

        hideButton(btnCards);
        hideButton(btnRugs);
        showButton(btnBack);
        showButton(btnNext);
        refreshList();
    }

    private void closeList() {
        isCardsDialogShowing = false;
        isRugsDialogShowing = false;

        hideButton(btnBack);
        hideButton(btnNext);
        hideButton(btnSelect);
        hideButton(btnUnlock);
        showButton(btnCards);
        showButton(btnRugs);
    }

    // steps to the previous (-1) or next (1) set, going round at the ends
    private void showSet(int step) {
        // Going back from the first set shows the last, and going on from the last shows the
        // first.
        if (isCardsDialogShowing) curCardSetId = wrap(curCardSetId + step, NUM_CARD_SETS);
        else curBgSetId = wrap(curBgSetId + step, NUM_BG_SETS);
        refreshList();
    }

    /**
     * The name shows the id plus one, so id 0 reads as Card Set 1. Exactly one of select and
     * unlock is shown, matching isAvailableShown.
     */
    private void refreshList() {
        int id = getShownId();
        if (isCardsDialogShowing) txtName.setText("Card Set " + (id + 1));
        else txtName.setText("Rug " + (id + 1));

        isAvailableShown = isAvailable(id);
        if (isAvailableShown) {
            txtAvailability.setText("Available");
            hideButton(btnUnlock);
            showButton(btnSelect);
        } else {
            txtAvailability.setText("Locked");
            hideButton(btnSelect);
            showButton(btnUnlock);
        }
    }

    private boolean isAvailable(int id) {
        // The first set of each kind is always available; any other set is available only once all
        // assets are unlocked.
        return id == 0 || assets.getAllAssetsUnlocked();
    }

    private boolean isListShowing() {
        return isCardsDialogShowing || isRugsDialogShowing;
    }

    private int getShownId() {
        // The result depends on the cards flag alone, so on the choice screen it returns the rug
        // id; every caller here uses it only while a list is open.
        return isCardsDialogShowing ? curCardSetId : curBgSetId;
    }

    private TextureRegion getShownTexture() {
        return isCardsDialogShowing ? assets.img_cardSets[curCardSetId] : assets.img_bgSets[curBgSetId];
    }

    private int wrap(int id, int count) {
        // Adding the count turns Java's negative remainder positive: -1 % 5 is -1, plus 5 gives 4,
        // and 4 % 5 is 4.
        return ((id % count) + count) % count;
    }

    // a running button animation is finished first, so isShowing() tells where it ends
    private void showButton(FadeInButton btn) {
        // A fade-in starts only when the button is not already showing, so the fade of a visible
        // button is not restarted.
        if (btn.isAnimating()) btn.update(10f);
        if (!btn.isShowing()) btn.setAnimating_fadeIn(assets.DURATION_BTN_FADE_IN, 0);
    }

    private void hideButton(FadeInButton btn) {
        if (btn.isAnimating()) btn.update(10f);
        // Clearing the pressed state stops a finger lifted from a just-hidden button from
        // triggering it. The fade-out starts even if the button is already hidden.
        btn.setPressed(false);
        btn.setAnimating_fadeOut(assets.DURATION_BTN_FADE_OUT, 0);
    }

    // Setters

    public void setShouldLoadNewAssets(boolean bool) {
        shouldLoadNewAssets = bool;
    }

    public void setShouldExitDialog(boolean bool) {
        shouldExitDialog = bool;
    }

    // Getters

    public boolean isShowing() {
        return isShowing;
    }

    public boolean isCardsDialogShowing() {
        return isCardsDialogShowing;
    }

    public boolean isRugsDialogShowing() {
        return isRugsDialogShowing;
    }

    public boolean shouldLoadNewAssets() {
        return shouldLoadNewAssets;
    }

    public boolean shouldExitDialog() {
        return shouldExitDialog;
    }
}
