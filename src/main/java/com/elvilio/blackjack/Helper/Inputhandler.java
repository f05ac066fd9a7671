/*
 * Turns libGDX key and touch events into actions on the shared Gameworld. Each touch is
 * unprojected through the renderer's camera into world coordinates and then routed by the current
 * game state. The splash, settings and tutorial screens and the level-up and get-money dialogs
 * receive the raw point through their own onTouchDown/onTouchUp. Every other state checks the
 * table's buttons and chips. Buttons work in two phases: touchDown marks a hit button as pressed,
 * and touchUp fires its action only if that button is still pressed and the release lands inside
 * it. Chips move straight away on touchDown, and the back key relies on a flag kept in the asset
 * manager.
 */
package com.elvilio.blackjack.Helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.elvilio.blackjack.GameWorld_And_Renderer.Gameworld;

public class Inputhandler implements InputProcessor {

    private Gameworld gameworld;
    /**
     * Shared asset manager, taken from the world, holding the sounds, the sound volume, the tween
     * colour and the back-press flag.
     */
    private CustomAssetManager assets;
    private OrthographicCamera camera;
    /**
     * Reused for every event so no vector is allocated per touch; its x and y hold world
     * coordinates after unprojection.
     */
    private Vector3 touch;

    public Inputhandler(Gameworld gameworld, OrthographicCamera camera){
        this.gameworld = gameworld;
        this.assets = gameworld.getAssets();
        this.camera = camera;
        touch = new Vector3();
    }

    @Override
    public boolean keyDown(int keycode) {
        // A second back press exits the app
        if(keycode==Input.Keys.BACK) {
            if (assets.IS_BACK_BUTTONPRESSED) {
                Gdx.app.exit();
            } else {
                assets.IS_BACK_BUTTONPRESSED = true;
            }
        }

        // Every key, not just BACK, is reported as handled.
        return true;
    }

    @Override
    public boolean keyUp(int keycode) {

        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Converts screen pixels into camera world coordinates in place and resets z to 0, so the
        // button and chip hit tests below compare against world positions.
        camera.unproject(touch.set(screenX, screenY, 0));

        // Screens and dialogs that cover the table are excluded here and get the touch through
        // their own handlers further down.
        if(gameworld.getGameState() != Gameworld.GameState.SPLASH && gameworld.getGameState() != Gameworld.GameState.SETTINGS
                && gameworld.getGameState() != Gameworld.GameState.TUTORIAL && gameworld.getGameState() != Gameworld.GameState.GETMONEYDIALOG
                && gameworld.getGameState() != Gameworld.GameState.LEVELUPDIALOG) {
            // The get-money button is live in every table state, not only in READY.
            if (gameworld.creditPanel.btnGetMoney.onTouch(touch.x, touch.y)) {
                gameworld.creditPanel.btnGetMoney.setPressed(true);
            }

            //CHIPS AND BTN DEAL
            if (gameworld.getGameState() == Gameworld.GameState.READY) {
                // Scans from the highest index down and stops at the first chip on the table under
                // the touch, so at most one chip is removed per touch; when chips overlap, the
                // highest index wins. The loop bound assumes gameChips has at least 100 entries.
                for (int i = 99; i >= 0; i--) {
                    if (gameworld.gameChips[i].isOnTable() && gameworld.gameChips[i].onTouch(touch.x, touch.y)) {
                        gameworld.gameChipRemoveFromTable(i);
                        // Plays one of the stacked-chip sounds chosen by rand; the volume is the
                        // sound bar count over ten, so 7 bars gives 0.7.
                        assets.sfx_chipStack[gameworld.rand(0, 5)].play(assets.NUM_SOUND_BARS / 10.0f);
                        break;
                    }
                }
                // Runs even when the first loop has already removed a chip, so one touch can both
                // take a chip off the table and put a dummy chip on it.
                for (int i = 0; i < 100; i++) {
                    if (gameworld.gameChips[i].isDummy() && gameworld.gameChips[i].onTouch(touch.x, touch.y)) {
                        gameworld.gameChipToTable(i);
                        assets.sfx_chipStack[gameworld.rand(0, 5)].play(assets.NUM_SOUND_BARS / 10.0f);
                        break;
                    }
                }

                // Only marks the deal button as pressed; the deal starts in touchUp if the release
                // is still on the button.
                if (gameworld.btnDeal.onTouch(touch.x, touch.y)) {
                    gameworld.btnDeal.setPressed(true);
                }
            }
            if (gameworld.getGameState() == Gameworld.GameState.DEAL_WAITING_NEXTSTEP) {
                // The five action buttons are tested one by one without else, so overlapping
                // buttons would all be marked pressed by the same touch.
                if (gameworld.btnHit.onTouch(touch.x, touch.y)) {
                    gameworld.btnHit.setPressed(true);
                }
                if (gameworld.btnDouble.onTouch(touch.x, touch.y)) {
                    gameworld.btnDouble.setPressed(true);
                }
                if (gameworld.btnStand.onTouch(touch.x, touch.y)) {
                    gameworld.btnStand.setPressed(true);
                }
                if (gameworld.btnSurrender.onTouch(touch.x, touch.y)) {
                    gameworld.btnSurrender.setPressed(true);
                }
                if (gameworld.btnSplit.onTouch(touch.x, touch.y)) {
                    gameworld.btnSplit.setPressed(true);
                }
            }
            if (gameworld.getGameState() == Gameworld.GameState.DEAL_WAITING_BUYINSURANCE) {
                if (gameworld.buyInsurancePanel.getBtnYes().onTouch(touch.x, touch.y)) {
                    gameworld.buyInsurancePanel.getBtnYes().setPressed(true);
                }
                if (gameworld.buyInsurancePanel.getBtnNo().onTouch(touch.x, touch.y)) {
                    gameworld.buyInsurancePanel.getBtnNo().setPressed(true);
                }
            }

            if (gameworld.getGameState() == Gameworld.GameState.GAMEOVER_ANIMATION_LOOSE) {


            }
            if (gameworld.getGameState() == Gameworld.GameState.GAMEOVER_ANIMATION_WIN) {

            }
            if (gameworld.getGameState() == Gameworld.GameState.GAMEOVER_ANIMATION_PUSH) {


            }

            // The settings and back-to-splash buttons are pressable in every table state.
            if (gameworld.btnSettings.onTouch(touch.x, touch.y)) {
                gameworld.btnSettings.setPressed(true);
            }
            if (gameworld.btnBackToSplash.onTouch(touch.x, touch.y)) {
                gameworld.btnBackToSplash.setPressed(true);
            }
        }

        if(gameworld.getGameState() == Gameworld.GameState.SETTINGS){
            gameworld.settingsScreen.onTouchDown(touch.x, touch.y);
        }
        if(gameworld.getGameState() == Gameworld.GameState.SPLASH){
            gameworld.splashScreen.onTouchDown(touch.x, touch.y);
        }

        if(gameworld.getGameState() == Gameworld.GameState.TUTORIAL){
            gameworld.tutorialScreen.onTouchDown(touch.x, touch.y);
        }

        if(gameworld.getGameState() == Gameworld.GameState.LEVELUPDIALOG){
            gameworld.levelUpOverlay.onTouchDown(touch.x, touch.y);
        }

        if(gameworld.getGameState() == Gameworld.GameState.GETMONEYDIALOG){
            gameworld.getMoneyOverlay.onTouchDown(touch.x, touch.y);
        }

        // Every touch is reported as handled, whichever state received it.
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        camera.unproject(touch.set(screenX, screenY, 0));

        // Overlays are handled first. Game state is read again at each check, so if an overlay
        // switches to a table state here, the table block below runs for the same release, but
        // only buttons already marked pressed react.
        if(this.gameworld.getGameState() == Gameworld.GameState.SETTINGS){
            this.gameworld.settingsScreen.onTouchUp(touch.x, touch.y);
        }
        if(this.gameworld.getGameState() == Gameworld.GameState.SPLASH){
            this.gameworld.splashScreen.onTouchUp(touch.x, touch.y);
        }

        if(this.gameworld.getGameState() == Gameworld.GameState.TUTORIAL){
            this.gameworld.tutorialScreen.onTouchUp(touch.x, touch.y);
        }

        if(this.gameworld.getGameState() == Gameworld.GameState.LEVELUPDIALOG){
            this.gameworld.levelUpOverlay.onTouchUp(touch.x, touch.y);
        }

        if(this.gameworld.getGameState() == Gameworld.GameState.GETMONEYDIALOG){
            this.gameworld.getMoneyOverlay.onTouchUp(touch.x, touch.y);
        }

        if(gameworld.getGameState() != Gameworld.GameState.SPLASH && gameworld.getGameState() != Gameworld.GameState.SETTINGS
                && gameworld.getGameState() != Gameworld.GameState.TUTORIAL && gameworld.getGameState() != Gameworld.GameState.GETMONEYDIALOG
                && gameworld.getGameState() != Gameworld.GameState.LEVELUPDIALOG) {

            // A release outside the button cancels it. The pressed flag is cleared either way, so
            // the next press starts fresh.
            if (this.gameworld.creditPanel.btnGetMoney.isPressed()) {
                if (this.gameworld.creditPanel.btnGetMoney.onTouch(touch.x, touch.y)) {
                    this.gameworld.showGetMoneyDialog();
                }
                this.gameworld.creditPanel.btnGetMoney.setPressed(false);
            }

            if (gameworld.btnSettings.isPressed()) {
                if (gameworld.btnSettings.onTouch(touch.x, touch.y)) {
                    // After the screen switch, the black tween is set. Both navigation buttons use
                    // the same pair of calls.
                    gameworld.showSettingsScreenFromGame();
                    gameworld.setCustomTween(assets.TWEEN_COLOR_BLACK);
                }
                gameworld.btnSettings.setPressed(false);
            }
            if (gameworld.btnBackToSplash.isPressed()) {
                if (gameworld.btnBackToSplash.onTouch(touch.x, touch.y)) {
                    gameworld.showSplashScreenFromGame();
                    gameworld.setCustomTween(assets.TWEEN_COLOR_BLACK);
                }
                gameworld.btnBackToSplash.setPressed(false);
            }

            // The deal fires only if the game is still in READY at release.
            if (gameworld.getGameState() == Gameworld.GameState.READY) {

                if (gameworld.btnDeal.isPressed()) {
                    if (gameworld.btnDeal.onTouch(touch.x, touch.y)) {
                        gameworld.startDeal();
                    }
                    gameworld.btnDeal.setPressed(false);
                }
            }
            // This state check runs once for the whole block. If action_Hit changes the state, the
            // later buttons are still checked, but only those marked pressed can fire.
            if (gameworld.getGameState() == Gameworld.GameState.DEAL_WAITING_NEXTSTEP) {
                if (gameworld.btnHit.isPressed()) {
                    if (gameworld.btnHit.onTouch(touch.x, touch.y)) {
                        gameworld.action_Hit();
                    }
                    gameworld.btnHit.setPressed(false);
                }
                if (gameworld.btnDouble.isPressed()) {
                    if (gameworld.btnDouble.onTouch(touch.x, touch.y)) {
                        gameworld.action_Double();
                    }
                    gameworld.btnDouble.setPressed(false);
                }
                if (gameworld.btnStand.isPressed()) {
                    if (gameworld.btnStand.onTouch(touch.x, touch.y)) {
                        gameworld.action_Stand();
                    }
                    gameworld.btnStand.setPressed(false);
                }
                if (gameworld.btnSurrender.isPressed()) {
                    if (gameworld.btnSurrender.onTouch(touch.x, touch.y)) {
                        gameworld.action_Surrender();
                    }
                    gameworld.btnSurrender.setPressed(false);
                }
                if (gameworld.btnSplit.isPressed()) {
                    if (gameworld.btnSplit.onTouch(touch.x, touch.y)) {
                        gameworld.action_Split();
                    }
                    gameworld.btnSplit.setPressed(false);
                }
            }
            // Yes and no share the pattern of the other buttons: press on touchDown, then act on
            // release inside the button.
            if (gameworld.getGameState() == Gameworld.GameState.DEAL_WAITING_BUYINSURANCE) {
                if (gameworld.buyInsurancePanel.getBtnYes().isPressed()) {
                    if (gameworld.buyInsurancePanel.getBtnYes().onTouch(touch.x, touch.y)) {
                        gameworld.action_BuyInsurance();
                    }
                    gameworld.buyInsurancePanel.getBtnYes().setPressed(false);
                }
                if (gameworld.buyInsurancePanel.getBtnNo().isPressed()) {
                    if (gameworld.buyInsurancePanel.getBtnNo().onTouch(touch.x, touch.y)) {
                        gameworld.action_DoNotBuyInsurance();
                    }
                    gameworld.buyInsurancePanel.getBtnNo().setPressed(false);
                }
            }
        }

        return true;
    }

    /**
     * Dragging, mouse movement and scrolling are left unhandled and return false.
     */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {

        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {

        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {

        return false;
    }
}
