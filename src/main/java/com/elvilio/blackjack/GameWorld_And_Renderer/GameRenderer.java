/*
 * Draws each frame from the state held by Gameworld. The constructor takes Gameworld's card
 * arrays, stacks and asset manager by reference, so the renderer always sees the current contents
 * and owns no copies. It also sets up a camera sized to the virtual game area and gives its matrix
 * to the single SpriteBatch. render opens one begin/end pair, picks a screen by game state, and
 * paints back to front: table, panels, buttons, cards, chips, then result overlays. Last come a
 * full-screen fade tint and the fading "press again to exit" text.
 */
package com.elvilio.blackjack.GameWorld_And_Renderer;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elvilio.blackjack.GameObjects.AnimationCard;
import com.elvilio.blackjack.GameObjects.Card;
import com.elvilio.blackjack.Helper.CustomAssetManager;

import java.util.ArrayList;

public class GameRenderer {

    /**
     * The batch receives camera.combined only in the constructor; nothing here moves the camera or
     * reapplies its matrix, so getCamera callers that change it must update the batch themselves.
     */
    private OrthographicCamera camera;
    private SpriteBatch batch;
    private CustomAssetManager assets;

    private Gameworld gameworld;

    // MAINLY NEEDED FOR ANIMATIONS
    public Card[] cards = new Card[312];
    /**
     * These initial arrays and lists are replaced in the constructor by the ones Gameworld owns,
     * so only Gameworld's instances are ever used.
     */
    public AnimationCard[] animationCards = new AnimationCard[100];
    public ArrayList<Integer> StockStack = new ArrayList<Integer>();
    public ArrayList<Integer> PlayerStack = new ArrayList<Integer>();
    public ArrayList<Integer> DealerStack = new ArrayList<Integer>();

    /**
     * Phase of the exit hint: false while the text fades in, true while it fades out; reset to
     * false when the fade-out completes.
     */
    private boolean textPressAgainToExitHasShown;

    public GameRenderer(Gameworld gameWorld) {
        this.gameworld = gameWorld;
        this.cards = gameworld.cards;
        this.animationCards = gameworld.animationCards;
        this.StockStack = gameworld.StockStack;
        this.PlayerStack = gameworld.PlayerStack;
        this.DealerStack = gameworld.DealerStack;
        this.assets = gameworld.getAssets();

        this.camera = new OrthographicCamera();
        // With y pointing up, the origin is the bottom-left corner, matching the bottom-left
        // positions the game objects use.
        this.camera.setToOrtho(false, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);

        batch = new SpriteBatch();
        // The matrix is set before any begin call, so every draw below uses virtual game units
        // rather than screen pixels.
        batch.setProjectionMatrix(camera.combined);
    }

    /**
     * deltaTime is used only to fade the exit text; all other animation state is advanced
     * elsewhere and only read here.
     */
    public void render(float deltaTime) {

        batch.begin();

        // Every state other than splash, settings and tutorial shows the table; draw order matters
        // because each later draw covers the earlier ones.
        if (gameworld.getGameState() != Gameworld.GameState.SPLASH && gameworld.getGameState() != Gameworld.GameState.SETTINGS && gameworld.getGameState() != Gameworld.GameState.TUTORIAL)
        {
            batch.draw(assets.img_BackgroundGame, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
            batch.draw(assets.img_PanelTop, 0, assets.V_GAMEHEIGHT - assets.PANEL_TOP_HEIGHT, assets.PANEL_TOP_WIDTH, assets.PANEL_TOP_HEIGHT);
            if (assets.SHOW_CARDS_INFO)
            {
                gameworld.txtCardsInfo.draw(batch);
                gameworld.txtReshuffledCards.draw(batch);
                // The info image sits behind the cards-info text: it starts two text heights below
                // the text's Y and spans three heights, as wide as the text.
                batch.draw(assets.img_cardAmountInfo, gameworld.txtCardsInfo.getPositionX(), gameworld.txtCardsInfo.getPositionY() - gameworld.txtCardsInfo.getLayoutHeight() * 2, gameworld.txtCardsInfo.getWidthText(), gameworld.txtCardsInfo.getLayoutHeight() * 3);
            }
            float tempY = gameworld.sumPlacePlayer.getY() + gameworld.sumPlacePlayer.getHeight();
            // Centres the 330x110 image horizontally and in the gap between the two sum places;
            // e.g. player Y 100, height 50, dealer Y 400, height 50 gives tempY 150 and y = 150 +
            // (400-100-50-110)/2 = 220, leaving 70 units above and below.
            batch.draw(assets.img_BlackjackInfo, (assets.V_GAMEWIDTH - 330) * 0.5f, tempY + ((gameworld.sumPlaceDealer.getY() - gameworld.sumPlacePlayer.getY() - gameworld.sumPlaceDealer.getHeight() - 110) * 0.5f), 330, 110);
            gameworld.creditPanel.draw(batch);
            gameworld.levelPanel.draw(batch);
            gameworld.btnSettings.draw(batch);
            gameworld.btnBackToSplash.draw(batch);
            gameworld.btnHit.draw(batch);
            gameworld.btnDouble.draw(batch);
            gameworld.btnStand.draw(batch);
            gameworld.btnSurrender.draw(batch);
            gameworld.btnSplit.draw(batch);
            gameworld.sumPlacePlayerSplitted1.draw(batch);
            gameworld.sumPlacePlayerSplitted2.draw(batch);
            gameworld.sumPlacePlayer.draw(batch);
            gameworld.sumPlaceDealer.draw(batch);
            gameworld.betSumPlace.draw(batch);
            // Cards, then moving cards, then chips, so chips cover cards and the overlays drawn
            // next cover all of them.
            drawCards();
            drawAnimationCards();
            drawChips();
            gameworld.gameOverlay_NoBlackjack.draw(batch);
            gameworld.buyInsurancePanel.draw(batch);
            gameworld.gameOverlay_Loose.draw(batch);
            gameworld.gameOverlay_Win.draw(batch);
            gameworld.gameOverlay_Push.draw(batch);
            gameworld.gameOverlay_PlayerBlackjack.draw(batch);
            gameworld.gameOverlay_DealerBlackjack.draw(batch);
            gameworld.gameOverlay_DoubleBlackjack.draw(batch);
            gameworld.gameOverlay_Insurance.draw(batch);
            gameworld.gameOverlay_Surrender.draw(batch);
            gameworld.gameOverlaySplit.draw(batch);
            // The deal button and the level-up and money overlays come after the result overlays
            // so they stay on top of them.
            gameworld.btnDeal.draw(batch);
            gameworld.levelUpOverlay.draw(batch);
            gameworld.getMoneyOverlay.draw(batch);
        }
        else if (gameworld.getGameState() == Gameworld.GameState.SETTINGS)
        {
            batch.draw(assets.img_BackgroundGame, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
            batch.draw(assets.img_BackgroundSettingsOverlay, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
            gameworld.settingsScreen.draw(batch);
        }
        else if (gameworld.getGameState() == Gameworld.GameState.SPLASH)
        {
            batch.draw(assets.img_BackgroundGame, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
            batch.draw(assets.img_BackgroundSplashOverlay, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
            gameworld.splashScreen.draw(batch);
        }
        else if (gameworld.getGameState() == Gameworld.GameState.TUTORIAL)
        {
            batch.draw(assets.img_BackgroundGame, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
            batch.draw(assets.img_BackgroundSettingsOverlay, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
            gameworld.tutorialScreen.draw(batch);
        }
        // IMPORTANT - THIS MUST BE DRAWN AFTER anything else is drawn (except the pressAgainToExit thing) !!!
        if (gameworld.isCustomTweening)
        {
            if (gameworld.tweenColor == assets.TWEEN_COLOR_WHITE) {
                // Only the batch tint's alpha is changed to tweenAlpha for the full-screen image,
                // then set back to 1 so later draws are not faded too.
                batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, gameworld.tweenAlpha);
                batch.draw(assets.img_White, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
                batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1f);
            }
            else if (gameworld.tweenColor == assets.TWEEN_COLOR_BLACK) {
                batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, gameworld.tweenAlpha);
                batch.draw(assets.img_Black, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);
                batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1f);
            }
        }
        // after the other renderFeatures, in case the user wants to close the App (and has recently hit the back button)
        if (assets.IS_BACK_BUTTONPRESSED) {
            gameworld.textPressAgainToExit.draw(batch);

            if (!textPressAgainToExitHasShown) {
                if (gameworld.textPressAgainToExit.getAlpha() < 1) {
                    gameworld.textPressAgainToExit.setAlpha(gameworld.textPressAgainToExit.getAlpha() + (1.5f * deltaTime));
                    if (gameworld.textPressAgainToExit.getAlpha() >= 1) {
                        textPressAgainToExitHasShown = true;
                        // Clamped to exactly 1 so the fade-out phase starts from full opacity.
                        gameworld.textPressAgainToExit.setAlpha(1);
                    }
                }

            }
            else {
                if (gameworld.textPressAgainToExit.getAlpha() > 0) {
                    gameworld.textPressAgainToExit.setAlpha(gameworld.textPressAgainToExit.getAlpha() - (1.5f * deltaTime));
                    if (gameworld.textPressAgainToExit.getAlpha() <= 0) {
                        // Clearing the shared flag ends the hint until the back button sets it
                        // again; alpha is clamped to 0 so the next show starts from invisible.
                        assets.IS_BACK_BUTTONPRESSED = false;
                        textPressAgainToExitHasShown = false;
                        gameworld.textPressAgainToExit.setAlpha(0);
                    }
                }
            }
        }
        // Nothing reaches the screen until end flushes the batch, so all drawing above must stay
        // inside this pair.
        batch.end();
    }

    /**
     * Draws the first 100 slots of Gameworld's chip pool, which must all be non-null; free chips
     * draw nothing themselves, so no filter is needed here.
     */
    private void drawChips() {
        for (int i = 0; i < 100; i++) {
            gameworld.gameChips[i].draw(batch);
        }
    }

    private void drawCards() {

    }

    /**
     * Walks the 100-slot card pool, skipping free slots and cards whose move is not to be shown
     * yet. It chooses one of three drawings: a still card, a card mid-flip, or a moving or
     * finished card with an optional overlay for the inactive split hand.
     */
    private void drawAnimationCards() {
        for (int i = 0; i < 100; i++) {
            // make sure not to render cards, which are not yet visible on the table
            if (!animationCards[i].isFree() && animationCards[i].shouldAnimateMove()) {

                // neither move nor flip animation has started: draw the card as it is
                if (!animationCards[i].isMoveAnimationStarted() && !animationCards[i].isFlipAnimationStarted()) {
                    float cardX = animationCards[i].getX();
                    float cardY = animationCards[i].getY();
                    // The rotation origin is the card's centre, so rotation turns the card in
                    // place rather than around its corner.
                    float cardOrigX = animationCards[i].getWidth() * 0.5f;
                    float cardOrigY = animationCards[i].getHeight() * 0.5f;
                    float cardWidth = animationCards[i].getWidth();
                    float cardHeight = animationCards[i].getHeight();
                    float cardRotationDeg = animationCards[i].getRotation();

                    // draw card which has already been revealed
                    if (animationCards[i].isRevealed()) {
                        batch.draw(assets.img_Cards.get(animationCards[i].getID()), cardX, cardY, cardOrigX, cardOrigY, cardWidth, cardHeight, 1, 1, cardRotationDeg);
                    }
                    // draw unrevealed card (BackCard)
                    else {
                        batch.draw(assets.img_BackCard, cardX, cardY, cardOrigX, cardOrigY, cardWidth, cardHeight, 1, 1, cardRotationDeg);

                    }
                }
                else {
                    // While a flip runs, the card is drawn from x + width with a negative width,
                    // which mirrors the image; the origin -width/2 still lands on the card's
                    // centre, e.g. x 100, width 60 gives a span 160 to 100 with origin at 130.
                    if (animationCards[i].shouldAnimateFlip()) {
                        if (animationCards[i].isFlipAnimationFinished()) {
                            // Once the flip has finished, the face is drawn normally with no
                            // mirroring.
                            batch.draw(assets.img_Cards.get(animationCards[i].getID()), animationCards[i].getX(), animationCards[i].getY(), animationCards[i].getWidth() / 2, animationCards[i].getHeight() / 2, animationCards[i].getWidth(), animationCards[i].getHeight(), 1, 1, animationCards[i].getRotation());
                        }
                        else {
                            if (animationCards[i].isRevealed()) {
                                batch.draw(assets.img_Cards.get(animationCards[i].getID()), animationCards[i].getX() + animationCards[i].getWidth(), animationCards[i].getY(), -animationCards[i].getWidth() / 2, animationCards[i].getHeight() / 2, -animationCards[i].getWidth(), animationCards[i].getHeight(), 1, 1, animationCards[i].getRotation());
                            }
                            else {
                                batch.draw(assets.img_BackCard, animationCards[i].getX() + animationCards[i].getWidth(), animationCards[i].getY(), -animationCards[i].getWidth() / 2, animationCards[i].getHeight() / 2, -animationCards[i].getWidth(), animationCards[i].getHeight(), 1, 1, animationCards[i].getRotation());
                            }
                        }
                    }
                    else {
                        float cardX = animationCards[i].getX();
                        float cardY = animationCards[i].getY();
                        float cardOrigX = animationCards[i].getWidth() * 0.5f;
                        float cardOrigY = animationCards[i].getHeight() * 0.5f;
                        float cardWidth = animationCards[i].getWidth();
                        float cardHeight = animationCards[i].getHeight();
                        float cardRotationDeg = animationCards[i].getRotation();

                        // draw card which has already been revealed
                        if (animationCards[i].isRevealed()) {
                            batch.draw(assets.img_Cards.get(animationCards[i].getID()), cardX, cardY, cardOrigX, cardOrigY, cardWidth, cardHeight, 1, 1, cardRotationDeg);
                        }
                        // draw unrevealed card (BackCard)
                        else {
                            batch.draw(assets.img_BackCard, cardX, cardY, cardOrigX, cardOrigY, cardWidth, cardHeight, 1, 1, cardRotationDeg);
                        }

                        // overlay the cards of the inactive hand when the player has split
                        if (gameworld.playerSplitted()) {
                            if (animationCards[i].getPlayerSplittedIsInActive()) {
                                batch.draw(assets.img_inActiveCardOverlay, cardX, cardY, cardOrigX, cardOrigY, cardWidth, cardHeight, 1, 1, cardRotationDeg);
                            }
                        }
                    }
                }
            }
        }
    }

    public OrthographicCamera getCamera() {
        return this.camera;
    }

}
