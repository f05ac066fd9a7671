/*
 * Checks the blackjack rules that the player flows rest on: card totals and dealer drawing,
 * blackjack and other payouts, which pairs may split, insurance cost and payout, which chips the
 * tray offers, experience and level thresholds, reshuffle points, settings bounds and unlock
 * states. Rounds deal chosen shoe indices in the order player, dealer, player, dealer hole card,
 * then draws, and start from 2,500 credits unless a test sets them. Some tests write fields or
 * asset values directly and call restartGame or startGame to apply them.
 */
package com.elvilio.blackjack;

import com.elvilio.blackjack.Helper.Variables;
import com.elvilio.blackjack.Screens.SettingsScreen;
import com.elvilio.blackjack.UI.ChangeGraphicsOverlay;
import com.elvilio.blackjack.UI.FadeInButton;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import static com.elvilio.blackjack.GameWorld_And_Renderer.Gameworld.GameState.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.verify;

/** The rules the jobs rest on; related cases share one test. Faces are rank * 4 + suit, ace = 0. */
class RulesTest extends GameTest {

    @Test
    void cardTotals() {
        play();
        chip(100);
        // A 6 against 5 and a hidden A; the player hits A and K, the dealer draws A. Some come from the
        // second and third pack of the shoe (shoe index = face + 52 * pack)
        deal(52, 16, 124, 2, 1, 100, 3);
        // Decoded: 52 is the ace of pack 2, 124 is face 20 of pack 3 (a 6), 100 is face 48 of pack
        // 2 (a king), and 1, 2 and 3 are aces.
        waitFor(DEAL_WAITING_NEXTSTEP);
        assertEquals("7/17", text(world.sumPlacePlayer));
        tap(world.btnHit);
        waitFor(DEAL_WAITING_NEXTSTEP);
        assertEquals("8/18", text(world.sumPlacePlayer)); // only one ace counts 11
        tap(world.btnHit);
        waitFor(DEAL_WAITING_NEXTSTEP);
        assertEquals("18", text(world.sumPlacePlayer)); // hard, as 11 would bust
        tap(world.btnStand);
        waitFor(DEAL_END);
        // The dealer's 5 and ace make a soft 16, which must draw. The next ace makes a soft 17, on
        // which the dealer stands with three cards, and the stored dealer sum is the higher total.
        // The player's 18 beats it.
        assertEquals("7/17", text(world.sumPlaceDealer)); // soft 16 drew, soft 17 stands
        assertEquals(17, (int) field(world, "numSumDealerCards"));
        assertEquals(3, world.DealerStack.size());
        waitFor(GAMEOVER_ANIMATION_WIN);
    }

    @Test
    void blackjacks() {
        play();
        chip(100);
        // A natural pays 2.5 times the bet: 2,400 + 250 = 2,650.
        deal(48, 32, 0, 24); // K A against 9 7
        waitFor(GAMEOVER_ANIMATION_WIN);
        assertTrue((boolean) field(world.gameOverlay_PlayerBlackjack, "isShowing"));
        waitFor(READY);
        assertEquals(2650, assets.getCredits()); // 2.5 x

        chip(100);
        deal(0, 36, 49, 1); // A K against 10 A: a push
        waitFor(GAMEOVER_ANIMATION_PUSH);
        assertTrue((boolean) field(world.gameOverlay_DoubleBlackjack, "isShowing"));
        waitFor(READY);
        assertEquals(2650, assets.getCredits());

        chip(100);
        // The dealer's 10 and ace end the round before the player acts: 2,650 − 100 = 2,550.
        deal(36, 37, 24, 2); // 17 against 10 A: lost without play
        waitFor(GAMEOVER_ANIMATION_LOOSE);
        assertTrue((boolean) field(world.gameOverlay_DealerBlackjack, "isShowing"));
        waitFor(READY);
        assertEquals(2550, assets.getCredits());

        chip(100);
        deal(0, 36, 20, 32, 12); // A 6 hits a 4 against 10 9: 21 of three cards is a plain win
        waitFor(DEAL_WAITING_NEXTSTEP);
        tap(world.btnHit);
        // Reaching 21 on a hit ends the hand with no stand and pays 2 times the bet: 2,550 − 100 +
        // 200 = 2,650.
        waitFor(GAMEOVER_ANIMATION_WIN);
        assertTrue((boolean) field(world.gameOverlay_Win, "isShowing"));
        waitFor(READY);
        assertEquals(2650, assets.getCredits());
    }

    @Test
    void payouts() {
        play();
        chip(100);
        deal(36, 37, 24, 20, 0); // 17 against 10 6; the dealer draws A: hard 17
        waitFor(DEAL_WAITING_NEXTSTEP);
        tap(world.btnStand);
        // The equal hard 17s push, so credits stay at 2,500.
        waitFor(GAMEOVER_ANIMATION_PUSH);
        assertEquals("17", text(world.sumPlaceDealer));
        waitFor(READY);
        assertEquals(2500, assets.getCredits());

        chip(100);
        deal(16, 36, 20, 24, 37); // 5 6 doubles into 21 against 10 7
        waitFor(DEAL_WAITING_NEXTSTEP);
        // The 5 and 6 double for a second 100 (2,300) and draw the 10 for 21. The 200 stake wins
        // 400: 2,700.
        tap(world.btnDouble);
        assertEquals(2300, world.getNumCredits());
        waitFor(GAMEOVER_ANIMATION_WIN);
        waitFor(READY);
        assertEquals(2700, assets.getCredits());

        chip(100);
        deal(36, 32, 20, 24, 37); // 16 hits a 10 against 9 7: bust, and the dealer draws nothing
        waitFor(DEAL_WAITING_NEXTSTEP);
        tap(world.btnHit);
        waitFor(GAMEOVER_ANIMATION_LOOSE);
        // Once the player busts, the dealer does not draw and keeps two cards: 2,700 − 100 =
        // 2,600.
        assertEquals(2, world.DealerStack.size());
        waitFor(READY);
        assertEquals(2600, assets.getCredits());

        // The 100 and 10 chips make a 110 bet: 2,600 − 110 + 55 = 2,545.
        chip(100, 10);
        deal(36, 32, 20, 24);
        waitFor(DEAL_WAITING_NEXTSTEP);
        tap(world.btnSurrender);
        waitFor(GAMEOVER_ANIMATION_SURRENDER);
        waitFor(READY);
        assertEquals(2545, assets.getCredits()); // half of 110 back
    }

    @Test
    void splits() {
        play();
        // the last pair is two 8s from the second and third pack of the shoe
        int[][] pairs = {{28, 29}, {40, 41}, {36, 44}, {44, 48}, {0, 1}, {2, 3}, {80, 133}};
        boolean[] splittable = {true, true, false, false, true, false, true};
        for (int i = 0; i < pairs.length; i++) {
            assets.ALLOW_TO_SPLIT_ACES = i < 5;
            chip(100);
            deal(pairs[i][0], 32, pairs[i][1], 24);
            waitFor(DEAL_WAITING_NEXTSTEP);
            // Waiting for the hit button first means the split button is read once the action
            // buttons are in place. Surrendering ends each round quickly.
            assertTrue(until(world.btnHit::isShowing, 1));
            assertEquals(splittable[i], world.btnSplit.isShowing(), "pair " + i);
            tap(world.btnSurrender);
            waitFor(READY);
        }

        int credits = world.getNumCredits();
        chip(100);
        deal(40, 36, 41, 20, 0, 16, 48, 37); // J J against 10 6; the hands draw A, then 5 and K; the dealer draws 10
        waitFor(DEAL_WAITING_NEXTSTEP);
        // The split takes a second 100. Hand 1 draws the ace for J A, a two-card 21 paid 250 on
        // its 100. Hand 2 draws 5 then K and busts at 25, and the dealer's 10 6 draws 10 for 26:
        // −200 + 250 = +50.
        tap(world.btnSplit);
        waitFor(DEAL_WAITING_NEXTSTEP);
        tap(world.btnHit); // 21 of two cards ends the first hand
        waitFor(DEAL_WAITING_NEXTSTEP);
        assertEquals(2, world.getPlayerSplittedActiveStack());
        tap(world.btnHit);
        waitFor(DEAL_WAITING_NEXTSTEP);
        tap(world.btnHit);
        waitFor(GAMEOVER_ANIMATION_SPLIT);
        assertEquals("25", text(world.sumPlacePlayerSplitted2));
        assertEquals("26", text(world.sumPlaceDealer));
        waitFor(READY);
        assertEquals(credits + 50, assets.getCredits()); // 2.5 x on the first hand, the busted one lost
    }

    @Test
    void insurance() {
        play();
        credits(400);
        // The 5 and 10 chips bet 15, so 400 leaves 385 and the 378 below is after a 7 insurance
        // stake.
        chip(5, 10);
        deal(36, 0, 32, 48); // 19 against A K
        waitFor(DEAL_WAITING_BUYINSURANCE);
        tap(world.buyInsurancePanel.getBtnYes());
        assertEquals(378, world.getNumCredits()); // costs half of 15, rounded down
        waitFor(READY);
        // The dealer's blackjack returns the 7 stake plus 15: 378 + 22 = 400.
        assertEquals(400, assets.getCredits()); // pays 7 + 15

        chip(5, 10);
        deal(36, 1, 32, 25); // 19 against A 7
        waitFor(DEAL_WAITING_BUYINSURANCE);
        tap(world.buyInsurancePanel.getBtnYes());
        // The ace hides a 7, so there is no blackjack, the 7 is lost and play goes on. The
        // player's 19 beats the dealer's 18 and wins 30: 378 + 30 = 408.
        waitFor(DEAL_WAITING_NEXTSTEP);
        tap(world.btnStand);
        waitFor(GAMEOVER_ANIMATION_WIN);
        waitFor(READY);
        assertEquals(408, assets.getCredits()); // the insurance is lost, the hand won

        credits(15);
        chip(5, 10);
        deal(36, 2, 32, 26);
        // A 15 bet from 15 credits leaves 0. Waiting first for the state to leave DEAL_FIRSTCARDS
        // makes sure an insurance offer would already have appeared.
        assertTrue(until(() -> world.getGameState() != DEAL_FIRSTCARDS, 5));
        assertNotEquals(DEAL_WAITING_BUYINSURANCE, world.getGameState()); // 0 credits left cannot pay it
        waitFor(DEAL_WAITING_NEXTSTEP); // but the hand is still played
        assertTrue(until(world.btnHit::isShowing, 1));
    }

    @Test
    void chipsShownForCredits() {
        // the five highest chips the credits cover, tried at each chip's value, just below and above it
        int[] values = {1, 5, 10, 50, 100, 500, 1000, 5000, 10000, 50000, 100000, 250000, 500000, 1000000};
        for (int value : values) {
            for (int credits : new int[] {value - 1, value, value * 3}) {
                credits(credits);
                // The tray should show the last five covered values. At 0 credits that list is
                // empty; at 1,500 the covered values run up to 1,000, giving 10, 50, 100, 500 and
                // 1,000.
                List<Integer> covered = Arrays.stream(values).filter(v -> v <= credits).boxed().collect(Collectors.toList());
                assertEquals(covered.subList(Math.max(0, covered.size() - 5), covered.size()), shownChips(), "credits " + credits);
            }
        }
    }

    @Test
    void experienceAndLevels() throws Exception {
        assets.setCredits(2000000);
        startGame(resolver);
        play();
        chip(50000);
        // Each round here is 17 against 10 and ace, a dealer blackjack, so it ends on the deal and
        // the experience for the bet is credited at once.
        deal(36, 37, 24, 0);
        assertEquals(LEVELUPDIALOG, world.getGameState());
        assertEquals(2, assets.getPlayerLevel());
        assertEquals(0f, assets.getExp()); // 2500 is capped at 183, which just fills the bar
        tap(world.levelUpOverlay, "btnOk");
        // 2,000,000 − 50,000 + 200 for reaching level 2 = 1,950,200.
        assertEquals(1950200, world.getNumCredits());

        assets.setPlayerLevel(40); // needs (40 * 8 + 175) * 40 = 19800
        assets.setExp(0);
        startGame(resolver);
        play();
        int[] bets = {1000000, 100000, 50000, 50000};
        // After the 1,000,000 bet, the 100,000 and 50,000 bets each add 2,500. 19,285.714 is still
        // short of 19,800; the fourth round reaches 21,785.714, which gives level 41 and carries
        // 1,985.714 over. That round stops in the level-up dialog, so it is not waited to READY.
        float[] exp = {14285.714f, 16785.714f, 19285.714f, 1985.714f};
        for (int i = 0; i < bets.length; i++) {
            chip(bets[i]);
            deal(36, 37, 24, 0);
            assertEquals(exp[i], assets.getExp(), 0.01f, "bet " + bets[i]);
            assertEquals(i < 3 ? 40 : 41, assets.getPlayerLevel());
            if (i < 3) waitFor(READY);
        }
    }

    @Test
    void reshufflePoints() {
        // Each row holds a deck count, a used-card count that a restart keeps, and one that makes
        // it reshuffle back to 0: 40 for 1 deck, 133 for 3 and 266 for 6. The flag makes the first
        // restart build a fresh shoe of count × 52 distinct entries.
        int[][] points = {{1, 39, 40}, {3, 132, 133}, {6, 265, 266}};
        for (int[] point : points) {
            assets.NUM_DECK_COUNT = point[0];
            assets.shouldReshuffleCardsBecauseDeckCountChanged = true;
            world.restartGame();
            assertEquals("0/" + point[0] * 52, text(world.txtCardsInfo));
            assertEquals(point[0] * 52, new HashSet<>(world.StockStack).size());
            set(world, "cardsUsedOverAll", point[1]);
            world.restartGame();
            assertEquals(point[1], (int) field(world, "cardsUsedOverAll"));
            set(world, "cardsUsedOverAll", point[2]);
            world.restartGame();
            assertEquals(0, (int) field(world, "cardsUsedOverAll"));
        }
    }

    @Test
    void deckCountAndVolumeBounds() {
        tap(world.splashScreen, "btnSettings");
        SettingsScreen settings = world.settingsScreen;
        // From the defaults of 6 bars and 3 decks, the extra taps push past each bound: volume
        // stops at 10 and 0, deck count at 6 and 1.
        for (int i = 0; i < 5; i++) tap(settings.soundPanel.btnSoundPlus);
        assertEquals(10, assets.getNumSoundBars());
        for (int i = 0; i < 11; i++) tap(settings.soundPanel.btnSoundMinus);
        assertEquals(0, assets.getNumSoundBars());
        for (int i = 0; i < 4; i++) tap(settings.btnDeckCountPlus);
        assertEquals(6, assets.getNumDeckCount());
        for (int i = 0; i < 6; i++) tap(settings.btnDeckCountMinus);
        assertEquals(1, assets.getNumDeckCount());
        assertEquals("1", text(settings.txtDeckCountNum));
    }

    @Test
    void customizeLocks() {
        tap(world.splashScreen, "btnSettings");
        tap(world.settingsScreen.btnShop);
        ChangeGraphicsOverlay overlay = world.settingsScreen.changeGraphicsOverlay;
        for (boolean unlocked : new boolean[] {false, true}) {
            for (String list : new String[] {"Card Set", "Rug"}) {
                tap(overlay, list.equals("Rug") ? "btnRugs" : "btnCards");
                int sets = list.equals("Rug") ? 12 : 5;
                // The id runs up to sets inclusive, so the last Next wraps back to set 1, which is
                // checked again. While locked, only set 1 is available; after the premium flag is
                // applied over one frame, every set is. Six frames let the select button's fade
                // settle before it is read.
                for (int id = 0; id <= sets; id++) {
                    boolean available = id % sets == 0 || unlocked;
                    assertEquals(list + " " + (id % sets + 1), text(field(overlay, "txtName")));
                    assertEquals(available ? "Available" : "Locked", text(field(overlay, "txtAvailability")));
                    frames(6);
                    assertEquals(available, ((FadeInButton) field(overlay, "btnSelect")).isShowing());
                    tap(overlay, "btnNext");
                }
                tap(overlay, "btnCancel");
            }
            Variables.USER_BOUGHT_PREMIUM_UNLOCK_ALL_ASSETS = true;
            frames(1);
        }
    }

    @Test
    void oneShotFlags() {
        // Each flag makes the next frames act once: the purchase dialog, the interstitial and the
        // video ad are each called a single time, all assets are unlocked, and all four flags are
        // reset so that later frames do not repeat the calls.
        Variables.SHOW_PURCHASE_DIALOG_UNLOCK_ALL_ASSETS = true;
        Variables.USER_BOUGHT_PREMIUM_UNLOCK_ALL_ASSETS = true;
        world.showInterstitialAd = true;
        world.showVideoAd = true;
        frames(3);
        verify(resolver).showInAppPurchaseDialog();
        verify(resolver).showInterstitialAd();
        verify(resolver).showVideoAd();
        assertTrue(assets.getAllAssetsUnlocked());
        assertFalse(Variables.SHOW_PURCHASE_DIALOG_UNLOCK_ALL_ASSETS || Variables.USER_BOUGHT_PREMIUM_UNLOCK_ALL_ASSETS
                || world.showInterstitialAd || world.showVideoAd);
    }
}
