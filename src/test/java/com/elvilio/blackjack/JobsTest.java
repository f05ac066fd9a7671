/*
 * Plays the blackjack game end to end, one test per player-facing feature, through helpers
 * inherited from GameTest. Each test taps buttons, deals chosen cards and runs frames, then checks
 * the world's game state, the labels on screen and the credits and settings held by assets. Cards
 * are dealt by shoe index in the order player, dealer, player, dealer hole card, then draws, so
 * every round's outcome is fixed in advance. Rounds start from 2,500 credits, and a 100 bet leaves
 * 2,400 while the round runs; the credit checks below are traced from that. Fields are looked up
 * by name as strings, so the compiler does not catch a rename.
 */
package com.elvilio.blackjack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elvilio.blackjack.GameObjects.GameChip;
import com.elvilio.blackjack.Helper.Variables;
import com.elvilio.blackjack.Screens.Gamescreen;
import com.elvilio.blackjack.Screens.SettingsScreen;
import com.elvilio.blackjack.UI.ChangeGraphicsOverlay;
import com.elvilio.blackjack.UI.FadeInButton;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;

import static com.elvilio.blackjack.GameWorld_And_Renderer.Gameworld.GameState.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

/** One test per job of JOBS.md, driven through the game as a player would. */
class JobsTest extends GameTest {

    @Test
    void start() {
        // The app opens on the game screen in SPLASH, with all 52 card faces and the splash art
        // loaded and each of the three splash buttons already showing.
        assertTrue(game.getScreen() instanceof Gamescreen);
        assertEquals(SPLASH, world.getGameState());
        assertEquals(52, assets.img_Cards.size());
        assertNotNull(assets.img_BackgroundGame);
        assertNotNull(assets.img_splashTitle);
        for (String button : new String[] {"btnPlay", "btnTutorial", "btnSettings"}) {
            assertTrue(((FadeInButton) field(world.splashScreen, button)).isShowing(), button);
        }
    }

    @Test
    void tutorial() {
        tap(world.splashScreen, "btnTutorial");
        assertEquals(TUTORIAL, world.getGameState());
        tap(world.tutorialScreen.btnNextPage);
        assertEquals(2, (int) field(world.tutorialScreen, "tutorialPage"));
        tap(world.tutorialScreen.btnPrevPage);
        assertEquals(1, (int) field(world.tutorialScreen, "tutorialPage"));
        // Going back from page 1 leaves the tutorial for SPLASH rather than moving to a page 0.
        tap(world.tutorialScreen.btnPrevPage);
        assertEquals(SPLASH, world.getGameState());
    }

    @Test
    void settings() {
        // Every chip-stack sound is the same mock, so the volume passed to play can be checked
        // whichever sound the game picks.
        Sound chipSound = mock(Sound.class);
        Arrays.fill(assets.sfx_chipStack, chipSound);
        tap(world.splashScreen, "btnSettings");
        SettingsScreen settings = world.settingsScreen;
        tap(settings.soundPanel.btnSoundPlus);
        tap(settings.btnDeckCountMinus);
        tap(settings.checkBoxAllowSplitAces);
        // One plus from the default 6 bars gives 7, one minus from the default 3 decks gives 2,
        // and the split-aces box turns from on to off. Both the getter and the public field the
        // rules read report the change.
        assertEquals(7, assets.getNumSoundBars());
        assertEquals(2, assets.getNumDeckCount());
        assertEquals("2", text(settings.txtDeckCountNum));
        assertTrue(assets.shouldReshuffleCardsBecauseDeckCountChanged);
        assertFalse(assets.getAllowToSplitAces());
        assertFalse(assets.ALLOW_TO_SPLIT_ACES);
        tap(settings.btnBackToSplash);
        assertEquals(SPLASH, world.getGameState());
        play();
        chip(100);
        // Seven of ten bars plays the chip sound at volume 0.7.
        verify(chipSound).play(0.7f);
    }

    @Test
    void customize() throws Exception {
        tap(world.splashScreen, "btnSettings");
        ChangeGraphicsOverlay overlay = world.settingsScreen.changeGraphicsOverlay;
        tap(world.settingsScreen.btnShop);
        tap(overlay, "btnCards");
        // The first card set is free; the next one is Locked, and its unlock button only asks the
        // resolver for the purchase dialog, leaving everything locked.
        assertEquals("Available", text(field(overlay, "txtAvailability")));
        tap(overlay, "btnNext");
        assertEquals("Locked", text(field(overlay, "txtAvailability")));
        tap(overlay, "btnUnlock");
        verify(resolver).showInAppPurchaseDialog();
        assertFalse(assets.getAllAssetsUnlocked());

        // The premium flag takes effect on the next frame, after which the second set can be
        // selected; reloading assets then gives its 52 faces a different texture.
        Variables.USER_BOUGHT_PREMIUM_UNLOCK_ALL_ASSETS = true;
        frames(1);
        TextureRegion oldCard = assets.img_Cards.get(0);
        tap(overlay, "btnSelect");
        loadAssets();
        assertEquals(1, assets.getCurCardSet());
        assertEquals(52, assets.img_Cards.size());
        assertNotSame(oldCard.getTexture(), assets.img_Cards.get(0).getTexture());

        TextureRegion oldRug = assets.img_BackgroundGame;
        tap(overlay, "btnCancel");
        // Going back from the first rug wraps to the last one, index 11 of the twelve rugs.
        tap(overlay, "btnRugs");
        tap(overlay, "btnBack");
        tap(overlay, "btnSelect");
        loadAssets();
        assertEquals(11, assets.getCurBgSet());
        assertNotSame(oldRug.getTexture(), assets.img_BackgroundGame.getTexture());

        // A restart reads back card set 1 and rug 11, so both choices persist.
        startGame(resolver);
        assertEquals(1, assets.CUR_CARD_SET);
        assertEquals(11, assets.CUR_BACKGROUND_SET);
    }

    @Test
    void betting() {
        play();
        // Credits drop by the bet at once: 2,500 less 1,000 leaves 1,500, and a second 1,000
        // leaves 500, so the tray holds only chips worth at most 500.
        chip(1000);
        assertEquals(1500, world.getNumCredits());
        assertEquals("$1,000", text(world.betSumPlace));
        chip(1000);
        assertEquals(500, assets.getCredits());
        assertEquals(List.of(5, 10, 50, 100, 500), shownChips());

        GameChip onTable = world.gameChips[15];
        // The chip is taken from the table's chip array. Tapping its centre only after its
        // animation has ended removes it, which refunds 1,000 and brings the 1,000 chip back into
        // the tray.
        assertTrue(until(() -> !(boolean) field(onTable, "isAnimating"), 1));
        tap(onTable.getX() + onTable.getWidth() / 2, onTable.getY() + onTable.getHeight() / 2);
        assertEquals(1500, assets.getCredits());
        assertEquals("$1,000", text(world.betSumPlace));
        assertEquals(List.of(10, 50, 100, 500, 1000), shownChips());
        tap(world.btnDeal);
        assertEquals(DEAL_FIRSTCARDS, world.getGameState());
    }

    @Test
    void round() {
        play();
        chip(100);
        deal(0, 32, 20, 24, 4, 36); // player A 6, dealer 9 and a hidden 7; player hits a 2, dealer draws a 10
        waitFor(DEAL_WAITING_NEXTSTEP);
        // Ace and 6 show as soft and hard totals, 7/17. The dealer's label counts only the visible
        // 9 while the hole card is face down.
        assertEquals("7/17", text(world.sumPlacePlayer));
        assertEquals("9", text(world.sumPlaceDealer));
        assertFalse(world.animationCards[3].isRevealed());
        tap(world.btnHit);
        waitFor(DEAL_WAITING_NEXTSTEP);
        assertEquals("9/19", text(world.sumPlacePlayer));
        tap(world.btnStand);
        // On stand the dealer turns the 7 for 16, must draw, and takes the 10 for 26, a bust.
        waitFor(GAMEOVER_ANIMATION_WIN);
        assertEquals("26", text(world.sumPlaceDealer));
        assertTrue((boolean) field(world.gameOverlay_Win, "isShowing"));
        waitFor(READY);
        // A win on 100 returns 200: 2,400 + 200 = 2,600, in both the world and the stored credits.
        // The hand is then cleared and the tray is back to chips up to 1,000.
        assertEquals(2600, world.getNumCredits());
        assertEquals(2600, assets.getCredits());
        assertTrue(world.PlayerStack.isEmpty());
        assertEquals(List.of(10, 50, 100, 500, 1000), shownChips());
    }

    @Test
    void split() {
        play();
        chip(100);
        deal(28, 36, 29, 24, 32, 37); // 8 8 against 10 and a hidden 7; the hands draw a 9 and a 10
        waitFor(DEAL_WAITING_NEXTSTEP);
        // Splitting the 8s stakes a second 100 (2,300). Hand 1 hits a 9 for 17 and stands, which
        // moves play to hand 2; hand 2 doubles for another 100 (2,200) and draws the 10 for 18.
        // The dealer's 10 and 7 stand on 17, so hand 1 pushes (+100) and hand 2 wins 400 on its
        // 200: 2,200 + 500 = 2,700.
        tap(world.btnSplit);
        assertEquals(2300, world.getNumCredits());
        waitFor(DEAL_WAITING_NEXTSTEP);
        tap(world.btnHit);
        waitFor(DEAL_WAITING_NEXTSTEP);
        assertEquals("17", text(world.sumPlacePlayerSplitted1));
        tap(world.btnStand);
        assertEquals(2, world.getPlayerSplittedActiveStack());
        tap(world.btnDouble);
        assertEquals(2200, world.getNumCredits());
        waitFor(GAMEOVER_ANIMATION_SPLIT);
        assertEquals("18", text(world.sumPlacePlayerSplitted2));
        waitFor(READY);
        assertEquals(2700, assets.getCredits()); // push on 100, a doubled win on 200
    }

    @Test
    void insurance() {
        play();
        chip(100);
        deal(36, 0, 24, 48); // 17 against an ace with a hidden king
        waitFor(DEAL_WAITING_BUYINSURANCE);
        assertEquals("Buy Insurance?", text(field(world.buyInsurancePanel, "txtBuyInsurance")));
        // Insurance costs half the bet, 2,400 − 50 = 2,350. Against the hidden king it returns
        // 150, the 50 stake plus 100, so credits end at 2,500 even though the 17 loses.
        tap(world.buyInsurancePanel.getBtnYes());
        assertEquals(2350, world.getNumCredits());
        waitFor(GAMEOVER_ANIMATION_INSURANCE);
        waitFor(READY);
        assertEquals(2500, assets.getCredits());

        chip(100);
        deal(36, 1, 24, 25); // the dealer's ace now hides a 7
        waitFor(DEAL_WAITING_BUYINSURANCE);
        // Declining goes straight to DEAL_DEALER_NOBLACKJACK, and play resumes with only the 100
        // bet taken.
        tap(world.buyInsurancePanel.getBtnNo());
        assertEquals(DEAL_DEALER_NOBLACKJACK, world.getGameState());
        waitFor(DEAL_WAITING_NEXTSTEP);
        assertEquals(2400, world.getNumCredits());
    }

    @Test
    void levels() throws Exception {
        // Level 1 needs 183 experience. From 180, the 100 bet's experience passes 183 on the deal
        // and leaves 2 over, so the bet was worth 5.
        assets.setExp(180);
        startGame(resolver);
        play();
        chip(100);
        deal(36, 32, 24, 25);
        assertEquals(LEVELUPDIALOG, world.getGameState());
        assertEquals(2, assets.getPlayerLevel());
        assertEquals(2f, assets.getExp());
        assertEquals("2", text(field(world.levelPanel, "txtLevel")));
        // Confirming the level-up adds 200 (2,400 becomes 2,600) and lets the deal carry on.
        tap(world.levelUpOverlay, "btnOk");
        assertEquals(2600, assets.getCredits());
        assertEquals(DEAL_FIRSTCARDS, world.getGameState());
    }

    @Test
    void moreCredits() {
        Variables.IS_VIDEO_AD_CACHED = true;
        play();
        chip(100);
        // With a cached video, Ok shows the ad. The 3,000 is 2,400 + 100 + a 500 reward.
        // Cancelling later leaves the credits untouched.
        tap(world.creditPanel.btnGetMoney);
        assertEquals(GETMONEYDIALOG, world.getGameState());
        tap(world.getMoneyOverlay, "btnOk");
        verify(resolver).showVideoAd();
        assertTrue(until(() -> world.getNumCredits() == 3000, 2)); // the reward, and the bet back
        tap(world.getMoneyOverlay, "btnOk");
        assertEquals(READY, world.getGameState());

        tap(world.creditPanel.btnGetMoney);
        tap(world.getMoneyOverlay, "btnCancel");
        assertEquals(READY, world.getGameState());
        assertEquals(3000, assets.getCredits());

        // With no cached video and 0 credits, the dialog is titled "Out of credits" and Ok grants
        // 500 without any ad.
        Variables.IS_VIDEO_AD_CACHED = false;
        credits(0);
        tap(world.creditPanel.btnGetMoney);
        assertEquals("Out of credits", text(field(world.getMoneyOverlay, "txtTitle")));
        tap(world.getMoneyOverlay, "btnOk");
        assertTrue(until(() -> assets.getCredits() == 500, 2));
    }

    @Test
    void cardsInfo() {
        tap(world.splashScreen, "btnSettings");
        // Lowering the decks from 3 to 1 only flags a reshuffle. The running shoe keeps its 156
        // cards, 4 of them dealt, until the round ends; it is then rebuilt with 52 cards and the
        // reshuffle notice fades in.
        tap(world.settingsScreen.checkBoxShowCardsInfo);
        tap(world.settingsScreen.btnDeckCountMinus);
        tap(world.settingsScreen.btnDeckCountMinus);
        tap(world.settingsScreen.btnBackToSplash);
        play();
        assertTrue(assets.SHOW_CARDS_INFO);
        assertEquals("0/156", text(world.txtCardsInfo));
        chip(100);
        deal(36, 37, 24, 0); // dealer blackjack ends the round at once
        waitFor(GAMEOVER_ANIMATION_LOOSE);
        assertEquals("4/156", text(world.txtCardsInfo));
        waitFor(READY);
        assertEquals("0/52", text(world.txtCardsInfo));
        assertEquals(52, world.StockStack.size());
        assertEquals("Reshuffled cards!", text(world.txtReshuffledCards));
        assertTrue((float) field(world.txtReshuffledCards, "alpha") > 0.5f);
    }

    @Test
    void tableMenu() {
        play();
        chip(100);
        deal(36, 37, 24, 25);
        waitFor(DEAL_WAITING_NEXTSTEP);
        // Leaving for settings or the splash mid-round keeps the round's state, and Play resumes
        // it. 17 against 17 pushes, so credits return to 2,500.
        tap(world.btnSettings);
        assertEquals(SETTINGS, world.getGameState());
        tap(world.settingsScreen.btnBackToSplash);
        assertEquals(DEAL_WAITING_NEXTSTEP, world.getGameState());
        tap(world.btnBackToSplash);
        assertEquals(SPLASH, world.getGameState());
        tap(world.splashScreen, "btnPlay");
        assertEquals(DEAL_WAITING_NEXTSTEP, world.getGameState());
        tap(world.btnStand);
        waitFor(GAMEOVER_ANIMATION_PUSH);
        waitFor(READY);
        assertEquals(2500, assets.getCredits());
    }

    @Test
    void ads() {
        // The video ad is cached at start, the interstitial only after about five seconds of
        // frames, here 5.1 / DELTA frames.
        verify(resolver).cacheVideoAd();
        verify(resolver, never()).cacheInterstitialAd();
        frames((int) (5.1f / DELTA));
        verify(resolver).cacheInterstitialAd();
        play();
        chip(100);
        deal(36, 37, 24, 0);
        // The interstitial is held back during the round and shown on the first frame after it
        // reaches READY.
        verify(resolver, never()).showInterstitialAd();
        waitFor(READY);
        frames(1);
        verify(resolver).showInterstitialAd();
    }

    @Test
    void backKey() {
        // The first BACK sets the pressed flag and fades the exit hint fully in; within the wait
        // the flag clears and the hint fades back to 0.
        input.keyDown(Input.Keys.BACK);
        assertTrue(assets.IS_BACK_BUTTONPRESSED);
        assertTrue(until(() -> world.textPressAgainToExit.getAlpha() == 1, 2));
        assertTrue(until(() -> !assets.IS_BACK_BUTTONPRESSED, 2));
        assertEquals(0, world.textPressAgainToExit.getAlpha());

        HeadlessApplication app = (HeadlessApplication) Gdx.app;
        // A press with the flag clear only sets it again, and the app keeps running. A press while
        // that flag is still set stops the app, which shows once the headless app runs its posted
        // runnables.
        input.keyDown(Input.Keys.BACK);
        frames(5);
        app.executeRunnables();
        assertTrue((boolean) field(app, "running"));
        input.keyDown(Input.Keys.BACK);
        app.executeRunnables();
        assertFalse((boolean) field(app, "running"));
    }
}
