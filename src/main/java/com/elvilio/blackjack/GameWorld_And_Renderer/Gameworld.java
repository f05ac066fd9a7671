/*
 * Runs one blackjack table as a per-frame state machine. update(delta) advances timers, overlays
 * and card and chip animations and moves gameState through betting, dealing, the player's turn,
 * the dealer's draw, payout and reset, while the public action_ and chip methods move it on from
 * player input. A shoe of shuffled indexes into the 312-slot cards array feeds PlayerStack and
 * DealerStack, and pooled AnimationCard and GameChip objects, each taken from the first free slot,
 * show the cards and chips. Credits are taken when a chip is placed and paid back with winnings at
 * game over, and setCreditPanelTxt both shows and stores the total. Screens and dialogs opened
 * during a round save gameState and timer so that the round can resume where it left off.
 */
package com.elvilio.blackjack.GameWorld_And_Renderer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Align;
import com.elvilio.blackjack.GameObjects.AnimationCard;
import com.elvilio.blackjack.GameObjects.Card;
import com.elvilio.blackjack.GameObjects.GameChip;
import com.elvilio.blackjack.Helper.CustomAssetManager;
import com.elvilio.blackjack.Helper.Variables;
import com.elvilio.blackjack.Screens.SettingsScreen;
import com.elvilio.blackjack.Screens.SplashScreen;
import com.elvilio.blackjack.Screens.TutorialScreen;
import com.elvilio.blackjack.UI.BuyInsurancePanel;
import com.elvilio.blackjack.UI.CenteredText;
import com.elvilio.blackjack.UI.CreditPanel;
import com.elvilio.blackjack.UI.FadeInButton;
import com.elvilio.blackjack.UI.FadeInText;
import com.elvilio.blackjack.UI.GameOverlay;
import com.elvilio.blackjack.UI.GameOverlaySplit;
import com.elvilio.blackjack.UI.GetMoneyOverlay;
import com.elvilio.blackjack.UI.LevelPanel;
import com.elvilio.blackjack.UI.LevelUpOverlay;
import com.elvilio.blackjack.UI.SumPlace;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

public class Gameworld {
    /**
     * State and, through saveTimer, phase time saved when settings, the money dialog or the
     * level-up dialog opens from a round; null means there is nothing to restore. restartGame
     * clears it, and the money-reward path in update sets it back to READY after restarting so the
     * open dialog still has a state to return to.
     */
    GameState saveGameState;
    /**
     * State saved only by showSplashScreenFromGame(). The splash start button prefers it over
     * saveGameState, and the settings back button prefers saveGameState over it.
     */
    GameState saveGameStateSplash;
    /**
     * Full-screen fade: setCustomTween turns it on at alpha 1 with a colour such as
     * TWEEN_COLOR_BLACK, and update lowers tweenAlpha until it reaches 0 and isCustomTweening goes
     * off. Each screen switch handled in update starts one.
     */
    public boolean isCustomTweening;
    public int tweenColor;
    public float tweenAlpha;
    /**
     * Set by showSplashScreenFromGame and showSettingsScreenFromGame. While it is true, the splash
     * start button and the settings back button restore a saved state instead of starting fresh,
     * and both clear it once they have done so.
     */
    public boolean shouldGoBackToGame;
    /**
     * Phases of the table. The screen and dialog states pause the round, the DEAL_ states cover
     * dealing and play, and each GAMEOVER_ANIMATION_ result state pays out once before
     * GAMEOVER_ANIMATION_END restarts. update tests the states in a row of separate ifs in one
     * pass, so a switch made early in a frame lets a later block run in that same frame, e.g.
     * DEAL_FLIP_DEALERCARD to DEAL_WAITING_DEALER adds that frame's delta at once.
     */
    public enum GameState {
        SPLASH, SETTINGS, TUTORIAL, GETMONEYDIALOG, LEVELUPDIALOG, READY, DEAL_FIRSTCARDS, DEAL_WAITING_NEXTSTEP, DEAL_WAITING_BUYINSURANCE, DEAL_DEALER_NOBLACKJACK,
        DEAL_NEXTCARD_PLAYER, DEAL_FLIP_DEALERCARD, DEAL_WAITING_DEALER,DEAL_NEXTCARD_DEALER, DEAL_END, DEAL_SPLIT, GAMEOVER_ANIMATION_LOOSE, GAMEOVER_ANIMATION_WIN,
        GAMEOVER_ANIMATION_PUSH, GAMEOVER_ANIMATION_INSURANCE, GAMEOVER_ANIMATION_SURRENDER, GAMEOVER_ANIMATION_SPLIT, GAMEOVER_ANIMATION_END
    }

    /**
     * Pool of 100 chips. Indexes 0 to 13 are the dummy chips the bet is picked from, given their
     * values in the constructor; placed bets, doubled and split copies and the insurance chip take
     * the first free slots from 14 on. action_Double assumes the chips on the table sit in one
     * unbroken run starting at 14.
     */
    public GameChip[] gameChips = new GameChip[100];
    /**
     * 312 slots are 6 decks of 52. A card's shoe index is its index here, so NUM_DECK_COUNT * 52
     * must never be more than 312; its id is its face within one pack, 0 to 51.
     */
    public Card[] cards = new Card[312];
    /**
     * On-screen cards, each taken from the first free slot. In every round slot 0 is the player's
     * first card, 1 the dealer's first, 2 the player's second and 3 the dealer's second, face-down
     * card; hits and dealer draws follow in order. Code refers to these slots by number, e.g.
     * flipping slot 3 and splitting slots 0 and 2.
     */
    public AnimationCard[] animationCards = new AnimationCard[100];
    /**
     * Shoe indexes not yet dealt. The top of the deck is the last element, so cards are always taken
     * from the end.
     */
    public ArrayList<Integer> StockStack = new ArrayList<Integer>();
    /**
     * Cards of the player's hand in deal order, stored as face ids 0 to 51 rather than shoe
     * indexes. Reading cards[faceId] still gives the right value and id, because initCards gives
     * cards[k], for every k below 52, face id k. After a split it holds both hands together, so
     * per-hand totals are taken from the tagged animation cards instead.
     */
    public ArrayList<Integer> PlayerStack = new ArrayList<Integer>();
    /**
     * Dealer's cards as face ids in deal order; index 0 is the up card tested for an ace, and
     * index 1 the card shown face down in slot 3 until action_Stand flips it.
     */
    public ArrayList<Integer> DealerStack = new ArrayList<Integer>();
    /**
     * Shoe indexes initCards has already put into StockStack, used to skip repeats while
     * shuffling. It must be emptied before each reshuffle, as restartGame does, since initCards
     * keeps drawing until it finds an index not in this list.
     */
    private ArrayList<Integer> cardsAlreadyAssigned = new ArrayList<Integer>();
    /**
     * Raised in update when the money dialog asks for a video ad; this class only ever sets it to
     * true.
     */
    public boolean showVideoAd = false;
    /**
     * While true, update counts showVideoAdTimer up and pays the dialog's reward once a full
     * second has passed.
     */
    private boolean shouldGetMoneyFromVideoAd = false;
    /**
     * Like the video reward, but paid after half a second and without asking for an ad.
     */
    private boolean shouldGetFreeMoney = false;
    /**
     * Raised by restartGame once every SHOW_INTERSTITIAL_AD_EVERY_X_DEAL calls; this class only
     * ever sets it to true.
     */
    public boolean showInterstitialAd = false;
    /**
     * Calls to restartGame since showInterstitialAd was last raised; reset to 0 when it reaches
     * the threshold.
     */
    private int dealCount = 0;

    // In-Game Mechanics
    private float stockStackX, stockStackY;
    /**
     * Source of the random jitter that spreads chips on the pile; card shuffling and flip sounds
     * use rand, built on Math.random, instead.
     */
    private Random random;
    /**
     * Formats the bet with thousands grouping, e.g. 1234567 as 1,234,567 where the default locale
     * groups with commas.
     */
    DecimalFormat df;

    // Important Variables //
    private GameState gameState;
    /**
     * Seconds spent in the current timed phase; phases that need it reset it to 0 on entry.
     * saveTimer holds it while a screen or dialog opened from a round is shown, and is copied back
     * on return.
     */
    private float timer, saveTimer;
    /**
     * Per-round flags, all cleared in startDeal before any card is judged. playerDoubledSplitted1
     * and 2 mark a double on one split hand, which makes checkIfPlayerBusted end that hand after
     * its next card.
     */
    private boolean playerDoubledSplitted1, playerDoubledSplitted2, playerBusted, playerDoubled, playerSplitted, playerSurrendered, playerBoughtInsurance, playerHasBlackjack, isDealerFirstCardAce, isDealerBlackjack;
    /**
     * numSumPlayerCards and numSumDealerCards hold the hand totals, counting the first ace as 11
     * where that does not bust; numSumBet is the stake on the table, and the Splitted1/2 fields
     * hold the total and stake of each split hand. playerSplittedActiveStack is 1 or 2, the hand
     * in play after a split, and cardDealtCounter steps through the timed second cards in
     * DEAL_FIRSTCARDS.
     */
    private int numSumPlayerCards, numSumDealerCards, numSumBet, numSumPlayerCardsSplitted1, numSumPlayerCardsSplitted2, numSumBetSplitted1, numSumBetSplitted2, playerSplittedActiveStack, cardDealtCounter;

    /**
     * maxAmountOfCards is the shoe size, NUM_DECK_COUNT * 52; cardsUsedOverAll counts cards dealt
     * since the last shuffle and drives both the used/total text and the reshuffle check in
     * restartGame.
     */
    private int maxAmountOfCards, cardsUsedOverAll;
    // Variables for Screen //
    private float showVideoAdTimer;

    // Variables for levelsystem
    private boolean shouldShowLevelUpDialog;
    // Reference to the assets with which we can access all our images
    private CustomAssetManager assets;

    // The different screens
    public SplashScreen splashScreen;
    public SettingsScreen settingsScreen;
    public TutorialScreen tutorialScreen;
    public GetMoneyOverlay getMoneyOverlay;
    public LevelUpOverlay levelUpOverlay;
    public FadeInButton btnSettings, btnBackToSplash;

    /**
     * txtCardsInfo shows cards used out of the shoe size; txtReshuffledCards flashes once after a
     * reshuffle when SHOW_CARDS_INFO is set.
     */
    public FadeInText txtCardsInfo, txtReshuffledCards;

    // Variables for the levels and EXP
    private int curLevel;
    /**
     * curExp is the experience gained inside the current level and is stored through
     * assets.setExp; maxExp is only set here in the constructor, since setLevelPanel asks
     * getMaxExp directly.
     */
    private float curExp, maxExp;

    // The different UI elements //
    public LevelPanel levelPanel;
    public CreditPanel creditPanel;
    public FadeInButton btnDeal, btnHit, btnDouble, btnSurrender, btnStand, btnSplit;
    public CenteredText textPressAgainToExit;

    /**
     * Sum places for the two split hands, each centred in its half of the screen and 50 units
     * above where the single-hand sum place sits.
     */
    public SumPlace sumPlacePlayerSplitted1, sumPlacePlayerSplitted2;
    public SumPlace sumPlacePlayer, sumPlaceDealer, betSumPlace;
    public BuyInsurancePanel buyInsurancePanel;
    /**
     * Result overlays; all except the no-blackjack one are shifted down by one and a half
     * credit-panel heights, and the game-over block in update fades them out.
     */
    public GameOverlay gameOverlay_NoBlackjack, gameOverlay_Loose, gameOverlay_Win, gameOverlay_Push, gameOverlay_PlayerBlackjack, gameOverlay_DealerBlackjack, gameOverlay_DoubleBlackjack, gameOverlay_Insurance,
            gameOverlay_Surrender;
    /**
     * Shows one result image per split hand, one over each half of the table.
     */
    public GameOverlaySplit gameOverlaySplit;
    /**
     * Credits not on the table. Chips are paid for when placed, so with 1000 credits a 100 bet
     * leaves 900, and a plain win then adds 200 for 1100. setCreditPanelTxt both shows and stores
     * the value.
     */
    private int numCredits;


    // Constructor
    public Gameworld(CustomAssetManager assets) {
        // Everything is built once, and the order matters: creditPanel must exist before the
        // dealer sum place and the overlays that read its position, btnDeal before betSumPlace,
        // and txtCardsInfo and the stock position before initCards, which writes the text and
        // places cards at that position.
        this.assets = assets;

        // Initialize the screens
        splashScreen = new SplashScreen(assets);
        settingsScreen = new SettingsScreen(assets);
        tutorialScreen = new TutorialScreen(assets);
        getMoneyOverlay = new GetMoneyOverlay(assets);
        // Starts without the video option; update switches it every frame from
        // Variables.IS_VIDEO_AD_CACHED.
        getMoneyOverlay.setHasNoVideo();
        levelUpOverlay = new LevelUpOverlay(assets);

        // Initilaize In-Game UI Elements:
        // Menu Button
        btnSettings = new FadeInButton(assets, assets.img_btnMenu, assets.V_GAMEWIDTH - assets.BTN_MENU_WIDTH, assets.V_GAMEHEIGHT - (assets.BTN_MENU_HEIGHT * 1.25f), assets.BTN_MENU_WIDTH, assets.BTN_MENU_HEIGHT);
        btnBackToSplash = new FadeInButton(assets, assets.img_btnBackToSplash, 0, assets.V_GAMEHEIGHT - (assets.BTN_BACK_HEIGHT * 1.15f), assets.BTN_BACK_WIDTH, assets.BTN_BACK_HEIGHT);
        btnSettings.setAnimating_fadeIn(0, 0);
        btnBackToSplash.setAnimating_fadeIn(0, 0);

        // Press To Exit Text
        textPressAgainToExit = new CenteredText(0, assets.V_GAMEHEIGHT * 0.1f, assets.V_GAMEWIDTH, 50, assets.fntBetSum, assets);
        textPressAgainToExit.setAlpha(0f);
        textPressAgainToExit.setText("Press again to exit...");

        // Card Info Text
        txtCardsInfo = new FadeInText(assets, assets.fntInfo,assets.V_GAMEWIDTH - (assets.V_GAMEWIDTH * 0.225f), assets.V_GAMEHEIGHT - (assets.PANEL_TOP_HEIGHT * 1.25f), 0.225f * assets.V_GAMEWIDTH);
        txtCardsInfo.setAlignment(Align.center);
        // initCards, called later in the constructor, replaces this text with the real used/total
        // count.
        txtCardsInfo.setText("127/283");
        txtReshuffledCards = new FadeInText(assets,assets.fntInfo2, assets.V_GAMEHEIGHT * 0.15f);
        txtReshuffledCards.setText("Reshuffled cards!");

        // Starting a fade-out and advancing it by 10 seconds in one update runs it to its end, so
        // the text begins hidden; the 1 second duration set next applies to later flashes from
        // restartGame.
        txtReshuffledCards.setAnimating_fadeOut();
        txtReshuffledCards.update(10);
        txtReshuffledCards.setDuration(1);

        // Get the current Level and EXP from assets and calculate the max EXP for the level
        curLevel = assets.getPlayerLevel();
        curExp = assets.getExp();
        // Uses getMaxExp, which also reads curLevel, so curLevel must be loaded first as it is on
        // the line above.
        maxExp = getMaxExp(curLevel);

        // Credit Panel
        creditPanel = new CreditPanel(assets, assets.BTN_BACK_WIDTH + 5, assets.V_GAMEHEIGHT - assets.PANEL_TOP_HEIGHT + (assets.PANEL_CREDITS_HEIGHT * 0.75f), assets.PANEL_CREDITS_WIDTH, assets.PANEL_CREDITS_HEIGHT);

        // Level Panel
        levelPanel = new LevelPanel(assets, assets.V_GAMEWIDTH - assets.BTN_MENU_WIDTH - assets.PANEL_LEVEL_WIDTH - 5,
                assets.V_GAMEHEIGHT - assets.PANEL_TOP_HEIGHT + (assets.PANEL_LEVEL_HEIGHT * 0.75f), assets.PANEL_LEVEL_WIDTH, assets.PANEL_LEVEL_HEIGHT);
        levelPanel.setBarWidth(curLevel, curExp, maxExp);
        levelPanel.setLevelText(curLevel);

        // Deal Button
        btnDeal = new FadeInButton(assets, assets.img_btnDeal, (assets.V_GAMEWIDTH - assets.BTN_DEAL_WIDTH) * 0.5f, 85, assets.BTN_DEAL_WIDTH, assets.BTN_DEAL_HEIGHT);
        btnDeal.setOnlyAnimateAlpha(true);

        // Hit Button
        btnHit = new FadeInButton(assets, assets.img_btnHit, assets.V_GAMEWIDTH - (assets.BTN_HIT_WIDTH), 5, assets.BTN_HIT_WIDTH, assets.BTN_HIT_HEIGHT);
        btnHit.setOnlyAnimateAlpha(true);


        // Double Button
        btnDouble = new FadeInButton(assets, assets.img_btnDouble, assets.V_GAMEWIDTH - assets.BTN_DOUBLE_WIDTH, 5 + assets.BTN_DOUBLE_HEIGHT + 5, assets.BTN_DOUBLE_WIDTH, assets.BTN_DOUBLE_HEIGHT);
        // Hit sits at the bottom right with Double above it, Stand at the bottom left with
        // Surrender above it, and Split at the bottom centre; each stacked pair is 5 units apart.
        btnDouble.setOnlyAnimateAlpha(true);

        // Surrender Button
        btnSurrender = new FadeInButton(assets, assets.img_btnSurrender, 0, 5 + assets.BTN_SURRENDER_HEIGHT + 5, assets.BTN_SURRENDER_WIDTH, assets.BTN_SURRENDER_HEIGHT);
        btnSurrender.setOnlyAnimateAlpha(true);

        // Stand button
        btnStand = new FadeInButton(assets, assets.img_btnStand, 0, 5, assets.BTN_STAND_WIDTH, assets.BTN_STAND_HEIGHT);
        btnStand.setOnlyAnimateAlpha(true);

        // Split Button
        btnSplit = new FadeInButton(assets, assets.img_btnSplit, (assets.V_GAMEWIDTH - assets.BTN_SPLIT_WIDTH) * 0.5f, 5, assets.BTN_SPLIT_WIDTH, assets.BTN_SPLIT_HEIGHT);
        btnSplit.setOnlyAnimateAlpha(true);

        // Splitted Player Place 1
        sumPlacePlayerSplitted1 = new SumPlace(assets, assets.img_placeCardSum, (assets.V_GAMEWIDTH * 0.5f - assets.CARDSUM_PLACE_WIDTH) * 0.5f,
                80 + assets.CARDHEIGHT + 20 + 50, assets.CARDSUM_PLACE_WIDTH, assets.CARDSUM_PLACE_HEIGHT);

        // Splitted Player Place 2
        sumPlacePlayerSplitted2 = new SumPlace(assets, assets.img_placeCardSum, assets.V_GAMEWIDTH * 0.5f + (assets.V_GAMEWIDTH * 0.5f - assets.CARDSUM_PLACE_WIDTH) * 0.5f,
                80 + assets.CARDHEIGHT + 20 + 50, assets.CARDSUM_PLACE_WIDTH, assets.CARDSUM_PLACE_HEIGHT);

        // Player Place Sum
        sumPlacePlayer = new SumPlace(assets, assets.img_placeCardSum, (assets.V_GAMEWIDTH - assets.CARDSUM_PLACE_WIDTH) * 0.5f,
                80 + assets.CARDHEIGHT + 20, assets.CARDSUM_PLACE_WIDTH, assets.CARDSUM_PLACE_HEIGHT);

        // Dealer Place Sum
        sumPlaceDealer = new SumPlace(assets, assets.img_placeCardSum, (assets.V_GAMEWIDTH - assets.CARDSUM_PLACE_WIDTH) * 0.5f,
                creditPanel.getY() - assets.CARDHEIGHT - 60 - assets.CARDSUM_PLACE_HEIGHT - 20, assets.CARDSUM_PLACE_WIDTH, assets.CARDSUM_PLACE_HEIGHT);

        // Place for a setting Bet
        betSumPlace = new SumPlace(assets, assets.fntBetSum, assets.img_placeBetSum, (assets.V_GAMEWIDTH - assets.BETSUM_PLACE_WIDTH) * 0.5f,
                btnDeal.getY() + btnDeal.getHeight() + 30, assets.BETSUM_PLACE_WIDTH, assets.BETSUM_PLACE_HEIGHT);

        sumPlacePlayer.setText("0");
        sumPlaceDealer.setText("0");
        betSumPlace.setText("$0");

        // Buy Insurance Panel
        buyInsurancePanel = new BuyInsurancePanel(assets, 0, 20, assets.V_GAMEWIDTH, 60);

        // Game Overlays
        gameOverlay_NoBlackjack = new GameOverlay(assets, assets.img_Transparent, assets.img_txtNoBlackjack, 0, 0, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);

        // The result overlays cover the whole screen but are lowered by 1.5 credit-panel heights;
        // creditPanel must already exist for getHeight to be read.
        gameOverlay_Loose = new GameOverlay(assets, assets.img_Transparent, assets.img_txtYouLoose, 0, -creditPanel.getHeight() * 1.5f, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);

        gameOverlay_Win = new GameOverlay(assets, assets.img_Transparent, assets.img_txtYouWin, 0, -creditPanel.getHeight() * 1.5f, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);

        gameOverlay_Push = new GameOverlay(assets, assets.img_Transparent, assets.img_txtPush, 0, -creditPanel.getHeight() * 1.5f, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);

        gameOverlay_PlayerBlackjack = new GameOverlay(assets, assets.img_Transparent, assets.img_txtPlayerBlackjack, 0, -creditPanel.getHeight() * 1.5f, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);

        gameOverlay_DealerBlackjack = new GameOverlay(assets, assets.img_Transparent, assets.img_txtDealerBlackjack, 0, -creditPanel.getHeight() * 1.5f, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);

        gameOverlay_DoubleBlackjack = new GameOverlay(assets, assets.img_Transparent, assets.img_txtDoubleBlackjack, 0, -creditPanel.getHeight() * 1.5f, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);

        gameOverlay_Insurance = new GameOverlay(assets, assets.img_Transparent, assets.img_txtInsurancePaid, 0, -creditPanel.getHeight() * 1.5f, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);

        gameOverlay_Surrender = new GameOverlay(assets, assets.img_Transparent, assets.img_txtSurrendered, 0, -creditPanel.getHeight() * 1.5f, assets.V_GAMEWIDTH, assets.V_GAMEHEIGHT);

        // Game Overlay Split
        gameOverlaySplit = new GameOverlaySplit(assets, (assets.V_GAMEWIDTH * 0.5f - assets.TXT_WIDTH * 0.75f) * 0.5f,
                80 + assets.CARDHEIGHT * 0.5f, assets.V_GAMEWIDTH * 0.5f + (assets.V_GAMEWIDTH * 0.5f - assets.TXT_WIDTH * 0.75f) * 0.5f,
                80 + assets.CARDHEIGHT * 0.5f, assets.TXT_WIDTH * 0.75f, assets.TXT_HEIGHT * 0.75f);

        // Initialize the game chips
        for (int i = 0; i < 100; i++) {
            // All 100 chips are built up front; the first 14 are set up as dummy chips below, and
            // the rest stay free until a bet or a copy needs one.
            gameChips[i] = new GameChip(assets, 0, 0, assets.GAME_CHIP_WIDTH, assets.GAME_CHIP_HEIGHT);
        }

        // Initialize the cards
        for (int i = 0; i < 312; i++) {
            // One Card per shoe slot, 312 for six decks; initCards only fills the first
            // NUM_DECK_COUNT * 52 of them.
            cards[i] = new Card(assets.CARDWIDTH, assets.CARDHEIGHT);
        }

        // Initialize animationcards:
        for (int i = 0; i < 100; i++) {
            animationCards[i] = new AnimationCard(assets, assets.CARDWIDTH, assets.CARDHEIGHT);
        }

        // In-Game Mechanics
        stockStackX = assets.V_GAMEWIDTH + assets.CARDWIDTH;
        // Undealt cards wait one card width past the right edge, vertically centred, so every
        // dealt card starts its flight from off screen on the right.
        stockStackY = (assets.V_GAMEHEIGHT - assets.CARDHEIGHT)/2;

        // The first 14 chips are the dummy chips the player picks his bet from
        float chipSpacing = 10;
        // With k = 0 every dummy chip starts at the leftmost place of a five-chip row;
        // setGameChips moves the visible ones into place and only ever changes x, so the y of 10
        // set here keeps the row at the bottom.
        float chipX = (assets.V_GAMEWIDTH - 5 * assets.GAME_CHIP_WIDTH - 4 * chipSpacing) * 0.5f + 0 * assets.GAME_CHIP_WIDTH + 0 * chipSpacing;
        float chipY = 10;
        // Index to value: 0 is 1, 4 is 100, 6 is 1,000, 9 is 50,000 and 13 is 1,000,000;
        // setGameChips relies on this ascending order when it picks five neighbours.
        int[] dummyChipValues = {1, 5, 10, 50, 100, 500, 1000, 5000, 10000, 50000, 100000, 250000, 500000, 1000000};
        for (int i = 0; i < dummyChipValues.length; i++) {
            gameChips[i].setX(chipX);
            gameChips[i].setY(chipY);
            gameChips[i].setOrigX(chipX);
            gameChips[i].setOrigY(chipY);
            gameChips[i].setValue(dummyChipValues[i]);
            // Dummy chips are flagged so restartGame keeps their values, and they start hidden
            // until setGameChips decides which of them match the credits.
            gameChips[i].setIsDummy(true);
            gameChips[i].setIsVisible(false);
        }

        random = new Random();
        df = new DecimalFormat();
        df.applyPattern("#,###,###");

        // Get the credits of the player and setup the credit panel text
        numCredits = assets.getCredits();
        // Shows the loaded credits and also writes them straight back through assets.setCredits.
        setCreditPanelTxt();

        // Setup Cards
        initCards();

        // Setup Game chips
        setGameChips();

        // Set the initial Gamestate
        setGameState(GameState.SPLASH);
    }

    /**
     * Stores and shows the credit total. Call it after any change to numCredits so the saved value
     * and the panel agree; several paths change numCredits and rely on a later call, such as the
     * one in restartGame.
     */
    private void setCreditPanelTxt() {
        assets.setCredits(numCredits);
        creditPanel.setText(numCredits);
    }

    // Exp needed for the next level => (curLevel * 8 + 175) * level
    private float getMaxExp(float level) {
        // The first factor always reads the field curLevel, the second the argument: at level 3,
        // getMaxExp(3) = (24 + 175) * 3 = 597. setLevelPanel calls getMaxExp(curLevel + 1) before
        // curLevel++, which for level 3 gives 199 * 4 = 796, while the same call made after the
        // increment would give 207 * 4 = 828.
        return ((curLevel * 8) + 175) * level;
    }

    // Method for algorithm for exp amount they get when setting a specific bet
    private float getExpForBet(float betSum) {
        // One point of experience per 20 of bet below 100,000, per 40 from 100,000 and per 70 from
        // 1,000,000, capped at one full level's cap. At level 1, where the cap is 183, a 500 bet
        // gives 25, while a 200,000 bet would give 5,000 and is cut to 183.
        int divider = 20; // amount of exp needed per unit of bet * 20
        if(betSum >= 1000000) {
            divider = 70;
        } else if(betSum >= 100000) {
            divider = 40;
        }

        if((betSum / divider) > getMaxExp(curLevel)) {
            return getMaxExp(curLevel);
        } else {
            return betSum / divider;
        }
    }

    /**
     * Restarts the fade at full strength even if one is already running, so quick screen changes
     * never stack fades.
     */
    public void setCustomTween(int tweenColor) {
        isCustomTweening = true;
        this.tweenColor = tweenColor;
        tweenAlpha = 1;
    }

    // Update the game world
    public void update(float delta) {
        // If the customize button was pressed in the settings then we make a black screen tween
        if (getGameState() == GameState.SETTINGS) {
            // The settings screen only raises a flag; the fade starts here and the flag is cleared
            // at once so it runs only once per press.
            if (settingsScreen.shouldMakeCustomTween()) {
                setCustomTween(assets.TWEEN_COLOR_BLACK);
                settingsScreen.setShouldMakeCustomTween(false);
            }
        }
        if(isCustomTweening) {
            // Falling by 2 per second from 1 gives a half-second fade; at 60 frames a second it
            // ends after 30 frames.
            tweenAlpha -= delta * 2;
            if(tweenAlpha <= 0){
                isCustomTweening = false;
            }
        }

        // Screens and overlays update before their flags are read below, so a flag raised during
        // their own update is handled in this same frame.
        txtReshuffledCards.update(delta);

        // UPDATE THE SCREENS
        getMoneyOverlay.update(delta);
        levelUpOverlay.update(delta);
        btnSettings.update(delta);
        btnBackToSplash.update(delta);
        splashScreen.update(delta);
        tutorialScreen.update(delta);
        settingsScreen.update(delta);

        // Check if the splash screen button start was pressed
        if (splashScreen.shouldStartGame()) {
            // When the game should be started from the splashscreen then we first check if it is a "shouldgobacktogame" situation or not..
            // If so, we restore one of the two saved GameStates
            if(shouldGoBackToGame) {
                Gdx.app.log("test", "splashScreen.shouldStartGame() -> shouldGoBackToGame");
                Gdx.app.log("test", "saveGameState = " + saveGameState);
                Gdx.app.log("test", "saveGameStateSplash = " + saveGameStateSplash);
                // Prefers the state saved by showSplashScreenFromGame(). Both saved states are
                // cleared afterwards so an old one is not restored later.
                if(saveGameStateSplash != null) {
                    gameState = saveGameStateSplash;
                    timer = saveTimer;
                } else {
                    gameState = saveGameState;
                    timer = saveTimer;
                }
                saveGameState = null;
                saveGameStateSplash = null;
                shouldGoBackToGame = false;
                splashScreen.setShouldStartGame(false);
                setCustomTween(assets.TWEEN_COLOR_BLACK);
            } else {
                // Without a saved state the start button goes straight to betting in READY;
                // nothing on the table is reset here.
                setGameState(GameState.READY);
                splashScreen.setShouldStartGame(false);
                setCustomTween(assets.TWEEN_COLOR_BLACK);
            }
        }

        // Check if the splash screen button settings was pressed
        if (splashScreen.shouldShowSettings()) {
            // Settings opened from the splash saves no state, so its back button finds
            // shouldGoBackToGame false and returns to the splash.
            showSettingsScreen();
            splashScreen.setShouldShowSettings(false);
            setCustomTween(assets.TWEEN_COLOR_BLACK);
        }

        // Check if the splash screen button tutorial was pressed
        if (splashScreen.shouldShowTutorial()) {
            // The tutorial saves nothing either; its back flag is handled just below and returns
            // to the splash.
            showTutorialScreen();
            splashScreen.setShouldShowTutorial(false);
            setCustomTween(assets.TWEEN_COLOR_BLACK);
        }

        // Check if the Tutorial Screen should go back to splash screen
        if (tutorialScreen.shouldGoBackToSplash()) {
            showSplashScreen();
            tutorialScreen.setShouldGoBackToSplash(false);
            setCustomTween(assets.TWEEN_COLOR_BLACK);
        }

        // Check if the settings screen should go back to splash screen
        if (settingsScreen.shouldGoBackToSplash()) {
            // When settings backbutton is pressed then we first check if it is a shouldGoBackToGame situation
            if(shouldGoBackToGame) {
                Gdx.app.log("test", "settingsScreen.shouldGoBackToSplash() -> shouldGoBackToGame");
                Gdx.app.log("test", "saveGameState = " + saveGameState);
                Gdx.app.log("test", "saveGameStateSplash = " + saveGameStateSplash);
                // The opposite order from the splash case: the state saved by
                // showSettingsScreenFromGame() comes first.
                if(saveGameState != null) {
                    gameState = saveGameState;
                    timer = saveTimer;
                } else {
                    gameState = saveGameStateSplash;
                    timer = saveTimer;
                }
                saveGameState = null;
                saveGameStateSplash = null;
                shouldGoBackToGame = false;
                settingsScreen.setShouldGoBackToSplash(false);
                setCustomTween(assets.TWEEN_COLOR_BLACK);

                // A deck-count change seen while betting: the bet already on the table is added
                // back to credits before restartGame clears the chips and zeroes numSumBet, and
                // restartGame then reshuffles because of the flag.
                if(gameState == GameState.READY) {
                    if(assets.shouldReshuffleCardsBecauseDeckCountChanged) {
                        btnDeal.setAnimating_fadeOut(0, 0);
                        numCredits += numSumBet;
                        betSumPlace.setIsShowing(false);
                        restartGame();
                    }
                }
            } else {
                showSplashScreen();
                settingsScreen.setShouldGoBackToSplash(false);
                setCustomTween(assets.TWEEN_COLOR_BLACK);
            }
        }

        // Always check if the video ad is cached
        if(Variables.IS_VIDEO_AD_CACHED) {
            // Polled each frame, so the dialog offers the video as soon as one is cached, even
            // while it is open.
            getMoneyOverlay.setHasVideo();
        } else {
            getMoneyOverlay.setHasNoVideo();
        }

        // update gameworld if a videoad was shown
        if(shouldGetMoneyFromVideoAd) {
            // showVideoAdTimer was zeroed when the ad was requested; the reward is paid once, a
            // second later, and the flag is then cleared.
            showVideoAdTimer += delta;
            if(showVideoAdTimer >= 1) {
                numCredits += getMoneyOverlay.getMoneyToGet();
                setCreditPanelTxt();
                shouldGetMoneyFromVideoAd = false;
                getMoneyOverlay.setStateSuccess();

                // If the dialog was opened while betting, the placed bet goes back to credits and
                // restartGame redraws the chip row for the new total. restartGame clears
                // saveGameState and sets READY, so both are set again here to keep the dialog open
                // and returning to READY.
                if(saveGameState == GameState.READY) {
                    btnDeal.setAnimating_fadeOut(0, 0);
                    numCredits += numSumBet;
                    betSumPlace.setIsShowing(false);
                    restartGame();
                    saveGameState = GameState.READY;
                    setGameState(GameState.GETMONEYDIALOG);
                }
            }
        }

        // update gameworld if a free reward was gotten
        if(shouldGetFreeMoney) {
            // Same payout as the video reward, after half a second instead of one.
            showVideoAdTimer += delta;
            if(showVideoAdTimer >= 0.5f) {
                numCredits += getMoneyOverlay.getMoneyToGet();
                setCreditPanelTxt();
                shouldGetFreeMoney = false;
                getMoneyOverlay.setStateSuccess();

                // Same reset as for the video reward, so the bet row reflects the new credit
                // total.
                if(saveGameState == GameState.READY) {
                    btnDeal.setAnimating_fadeOut(0, 0);
                    numCredits += numSumBet;
                    betSumPlace.setIsShowing(false);
                    restartGame();
                    saveGameState = GameState.READY;
                    setGameState(GameState.GETMONEYDIALOG);
                }
            }
        }

        if(getGameState() == GameState.GETMONEYDIALOG) {
            if(getMoneyOverlay.shouldShowVideoAd()) {

                // Only this flag asks for the ad; the credits follow through
                // shouldGetMoneyFromVideoAd and the timer started here.
                showVideoAd = true;
                showVideoAdTimer = 0;
                shouldGetMoneyFromVideoAd = true;
                getMoneyOverlay.setShouldShowVideoAd(false);
            }
            if(getMoneyOverlay.shouldGetFreeMoney()) {

                // No ad is involved; update pays this reward half a second later.
                shouldGetFreeMoney = true;
                showVideoAdTimer = 0;
                getMoneyOverlay.setShouldGetFreeMoney(false);
            }
            if(getMoneyOverlay.shouldExitDialog()) {

                // restore the timer and gamestate saved before the dialog was opened
                timer = saveTimer;
                // Goes straight to the saved state without setGameState(), and clears it, so the
                // settings back button does not restore it later.
                gameState = saveGameState;
                saveGameState = null;

                getMoneyOverlay.setAnimation_fadeOut();
                getMoneyOverlay.setShouldExitDialog(false);
            }
        }

        // Check if levelup dialog should be closed
        if(getGameState() == GameState.LEVELUPDIALOG) {
            // saveTimer here is the 0 that startDeal set before the dialog opened, so the timed
            // second cards count from the moment the dialog closes.
            if(levelUpOverlay.shouldExitDialog()) {
                // restore the timer saved before the dialog was opened
                timer = saveTimer;

                // here we can go right to deal_firstcards because the levelup dialog only comes after levelpanel->set(); which only happens in the action deal method
                setGameState(GameState.DEAL_FIRSTCARDS);
                // the state saved when the dialog opened is not restored, so it must not linger
                saveGameState = null;

                // give the free reward to the player
                numCredits += levelUpOverlay.getMoneyToGet();
                setCreditPanelTxt();

                levelUpOverlay.setAnimation_fadeOut();
                levelUpOverlay.setShouldExitDialog(false);
            }
        }

        // Update all the UI elements////////////////////
        btnDeal.update(delta);
        // Buttons, panels and overlays keep animating in every state, dialogs included, so fades
        // started before a dialog still finish behind it.
        btnHit.update(delta);
        btnDouble.update(delta);
        btnStand.update(delta);
        btnSurrender.update(delta);
        btnSplit.update(delta);
        levelPanel.update(delta);
        buyInsurancePanel.update(delta);
        gameOverlay_Win.update(delta);
        gameOverlay_Loose.update(delta);
        gameOverlay_Push.update(delta);
        gameOverlay_PlayerBlackjack.update(delta);
        gameOverlay_DealerBlackjack.update(delta);
        gameOverlay_DoubleBlackjack.update(delta);
        gameOverlay_Insurance.update(delta);
        gameOverlay_Surrender.update(delta);
        gameOverlay_NoBlackjack.update(delta);
        gameOverlaySplit.update(delta);

        // update game chips
        for (int i = 0; i < 100; i++) {
            // Chips keep moving during dialogs, unlike the cards below.
            gameChips[i].update(delta);
        }

        // update animationcards
        if (getGameState() != GameState.GETMONEYDIALOG && getGameState() != GameState.LEVELUPDIALOG) {
            // Card animations freeze while a dialog is open, so a deal interrupted by the level-up
            // dialog resumes from where its cards stood.
            for (int i = 0; i < 100; i++) {
                if (!animationCards[i].isFree()) {
                    animationCards[i].update(delta);
                    animationCards[i].updateFlip(delta);
                }
            }
        }

        // Show Ready State....................................//
        if (getGameState() == GameState.READY) {

        }
        // Dealing cards///////////////////////////////////////
        if (getGameState() == GameState.DEAL_FIRSTCARDS) {
            // timer was zeroed in startDeal, or restored to 0 when the level-up dialog closed, and
            // schedules the two second cards.
            timer += delta;
            // Counts finished moves among the four opening slots; the hand is judged only once all
            // four cards have landed.
            int counter = 0;
            for (int i = 0; i < 4; i++) {
                if (animationCards[i].isMoveAnimationFinished()) {
                    counter++;
                }
            }
            // cardDealtCounter starts at 2 from startDeal and steps to 3 and then 4, so the
            // player's second card leaves at 1.05 s and the dealer's at 1.45 s, each only once.
            if (timer >= 1.05f && cardDealtCounter == 2) {
                // Dealing second card
                startDeal_NextCard(2);
                cardDealtCounter++;
            } else if (timer >= 1.45f && cardDealtCounter == 3) {
                // Dealing the dealer's second card
                startDeal_NextCard(3);
                cardDealtCounter++;
            }

            // Each side's sum place appears when that side's first card lands.
            if (animationCards[0].isMoveAnimationFinished()) {
                sumPlacePlayer.setIsShowing(true);
            }
            if (animationCards[1].isMoveAnimationFinished()) {
                sumPlaceDealer.setIsShowing(true);
            }

            // if all cards were delt
            if (counter == 4) {
                // check if player has blackjack
                    // Case checks:
                    // If player 1st card is an ace and 2nd Card is any 10
                    // If player 1st card is any 10 and 2nd Card is an ace
                if ((cards[PlayerStack.get(0)].getValue() == 1 && cards[PlayerStack.get(1)].getValue() == 10)
                        || cards[PlayerStack.get(1)].getValue() == 1 && cards[PlayerStack.get(0)].getValue() == 10) {
                    // Value 1 is an ace and 10 any ten or face card, so e.g. face ids 0 and 48
                    // make blackjack in either order.
                    playerHasBlackjack = true;
                } else {
                    playerHasBlackjack = false;
                }
                // check if dealers first card is an ace
                if (cards[DealerStack.get(0)].getValue() == 1) {
                    // Only the up card, DealerStack index 0, decides whether insurance is offered.
                    isDealerFirstCardAce = true;
                } else {
                    isDealerFirstCardAce = false;
                }
                // check if dealer has Blackjack
                // Case checks:
                // If dealer 1st card is an ace and 2nd Card is any 10
                // If dealer 1st card is any 10 and 2nd Card is an ace
                if ((cards[DealerStack.get(0)].getValue() == 1 && cards[DealerStack.get(1)].getValue() == 10)
                        || cards[DealerStack.get(1)].getValue() == 1 && cards[DealerStack.get(0)].getValue() == 10) {
                    isDealerBlackjack = true;
                } else {
                    isDealerBlackjack = false;
                }

                // If player has blackjack -> dealer stand
                if (playerHasBlackjack) {
                    // Every branch from here leaves DEAL_FIRSTCARDS, so this judgement runs once
                    // per deal. With a player blackjack there is nothing to choose, so the dealer
                    // card is turned at once and checkWhoWon settles it, dealer blackjack
                    // included.
                    timer = 0;
                    action_Stand();
                }
                else {
                    if (isDealerFirstCardAce) {
                        // Insurance costs half the bet, cut to an int: a bet of 25 costs 12.
                        int insuranceCost = (int)(numSumBet * 0.5f);
                        // The offer appears only when the player can pay for it out of the credits
                        // left after the bet.
                        if (numCredits - insuranceCost >= 0) {
                            buyInsurancePanel.setAnimation_fadeIn();
                            setGameState(GameState.DEAL_WAITING_BUYINSURANCE);
                        } else {
                            // not enough credits for insurance
                            if (isDealerBlackjack) {
                                // repeat the action stand because the gamestate==GameState.DEAL_WAITING_NEXTSTEP for buy insurance wouldnt be active and
                                // therefore the game wouldnt advance further
                                action_Stand();
                            } else {
                                // no blackjack -> the player plays the hand as usual
                                fadeInPlayerButtons();
                                setGameState(GameState.DEAL_WAITING_NEXTSTEP);
                            }
                        }
                    } else if (isDealerBlackjack) {
                        // player cant do anything and we act as if player pressed stand
                        // repeat the action stand because the gamestate==GameState.DEAL_WAITING_NEXTSTEP for buy insurance wouldnt be active and
                        // therefore the game wouldnt advance further
                        action_Stand();
                    } else {
                        // Normal Case -> add buttons so player can decide to hit, double, stand etc...
                        fadeInPlayerButtons();
                        setGameState(GameState.DEAL_WAITING_NEXTSTEP);
                    }
                }
            }
        }

        // Nothing runs here on its own while the player decides; action_Hit, action_Double,
        // action_Stand, action_Surrender and action_Split move the round on.
        if (getGameState() == GameState.DEAL_WAITING_NEXTSTEP) {

        }
        // Dealing next cards to splitted cards
        if (getGameState() == GameState.DEAL_SPLIT) {
            // timer was zeroed in action_Split; after 0.9 s the two moved cards have had time to
            // land, both hand sums are shown and play starts on the left hand.
            timer += delta;
            if(timer >= 0.4f + 0.5f){
                // activate cardsum
                setCardSumPlayer();
                // the card of stack 2 stays inactive until stack 1 is finished
                animationCards[2].setPlayerSplittedIsInActive(true);
                setGameState(GameState.DEAL_WAITING_NEXTSTEP);
            }
        }
        // Hide the "no blackjack" overlay and let the player continue
        if (getGameState() == GameState.DEAL_DEALER_NOBLACKJACK) {
            // timer was zeroed when the overlay was shown; it stays for one second before the
            // player's buttons come in.
            timer += delta;
            if(timer >= 1){
                gameOverlay_NoBlackjack.setAnimating_fadeOut(0.25f, 0);
                fadeInPlayerButtons();
                setGameState(GameState.DEAL_WAITING_NEXTSTEP);
            }
        }

        // Dealing next cards to player
        if (getGameState() == GameState.DEAL_NEXTCARD_PLAYER) {
            // getFreeAnimationCard() - 1 is taken as the card just dealt, which holds while slots
            // fill in order from 0; the total waits until that card has landed.
            if (animationCards[getFreeAnimationCard() - 1].isMoveAnimationFinished()) {
                setCardSumPlayer();
                // The state is set before the bust check because action_Stand, called from there,
                // may switch to DEAL_FLIP_DEALERCARD, and that switch must not be overwritten.
                setGameState(GameState.DEAL_WAITING_NEXTSTEP);

                // check if player busted
                checkIfPlayerBusted();
            }
        }

        // Flip Dealer hidden card
        if (getGameState() == GameState.DEAL_FLIP_DEALERCARD) {
            // Waits for slot 3, the face-down dealer card, to finish turning; until now the dealer
            // sum showed only the up card, as it was last worked out in startDeal.
            if(animationCards[3].isFlipAnimationFinished()) {
                setCardSumPlaceDealer();
                // The dealer draws only while the player still has a live hand: with a dealer or
                // player blackjack, a surrender or a bust the round ends on the dealer's two
                // cards.
                if(isDealerBlackjack) {
                    timer = 0;
                    setGameState(GameState.DEAL_END);
                } else {
                    if(playerSurrendered || playerHasBlackjack) {
                        timer = 0;
                        setGameState(GameState.DEAL_END);
                    } else if(playerBusted) {
                        timer = 0;
                        setGameState(GameState.DEAL_END);
                    } else {
                        timer = 0;
                        // The dealer draws below 17 and stands from 17, soft 17 included, since
                        // setCardSumPlaceDealer counts A and 6 as 17.
                        if(numSumDealerCards < 17) {
                            setGameState(GameState.DEAL_WAITING_DEALER);
                        } else {
                            setGameState(GameState.DEAL_END);
                        }
                    }
                }
            }
        }

        if (getGameState() == GameState.DEAL_WAITING_DEALER) {
            timer += delta;
            // timer was zeroed before this state was entered; each draw waits
            // DURATION_WAITITME_DEALER seconds.
            if(timer >= assets.DURATION_WAITITME_DEALER){
                action_DealNextCardDealer();
            }
        }

        // Dealing next card to dealer
        if (getGameState() == GameState.DEAL_NEXTCARD_DEALER) {
            // Same newest-slot test as for the player. action_DealNextCardDealer zeroed timer and
            // nothing advances it here, so the next wait starts from 0.
            if (animationCards[getFreeAnimationCard() - 1].isMoveAnimationFinished()) {
                setCardSumPlaceDealer();
                // wait for next deal or finish round
                if(numSumDealerCards < 17) {
                    setGameState(GameState.DEAL_WAITING_DEALER);
                } else {
                    // finish round
                    timer = 0;
                    setGameState(GameState.DEAL_END);
                }
            }
        }

        if (getGameState() == GameState.DEAL_END) {
            // A short pause after the last card lands before the result is decided; checkWhoWon
            // switches to a GAMEOVER_ANIMATION_ state, so this runs only once.
            timer += delta;
            if(timer >= 0.25f){
                // check who won
                checkWhoWon();
                timer = 0;
            }
        }

        // Play Gameover animation!////////////////////////////
        if (getGameState() == GameState.GAMEOVER_ANIMATION_WIN || getGameState() == GameState.GAMEOVER_ANIMATION_LOOSE || getGameState() == GameState.GAMEOVER_ANIMATION_PUSH
            || getGameState() == GameState.GAMEOVER_ANIMATION_SURRENDER  || getGameState() == GameState.GAMEOVER_ANIMATION_INSURANCE || getGameState() == GameState.GAMEOVER_ANIMATION_SPLIT) {
            // After 1.25 s of showing the result, the payout below runs once, since the block ends
            // by switching to GAMEOVER_ANIMATION_END.
            timer += delta;
            if (timer >= 1.25f) {
                timer = -10000;

                // This repeats the per-hand result codes worked out in checkWhoWon, which only
                // picked the overlays; the money is paid here, so both copies must be changed
                // together.
                if (getGameState() == GameState.GAMEOVER_ANIMATION_SPLIT) {
                    // fade out the split result overlay
                    gameOverlaySplit.setAnimating_fadeOut(assets.DURATION_GAMEEND_DIALOG, 0);

                    // calculate winnings on both stacks and also chip animation
                    // 1 = won winnings
                    // 2 = lost winnings
                    // 3 = push winnings (money back)
                    // 4 = blackjack player (1.5)
                    int winStack1 = 0;
                    int winStack2 = 0;
                    // Check normal cases first
                    if(numSumPlayerCardsSplitted1 > numSumDealerCards) {
                        winStack1 = 1;
                    } else if(numSumPlayerCardsSplitted1 == numSumDealerCards) {
                        winStack1 = 3;
                    } else {
                        winStack1 = 2;
                    }
                    if(numSumPlayerCardsSplitted2 > numSumDealerCards) {
                        winStack2 = 1;
                    } else if(numSumPlayerCardsSplitted2 == numSumDealerCards) {
                        winStack2 = 3;
                    } else {
                        winStack2 = 2;
                    }

                    // Check weird cases
                    if(numSumPlayerCardsSplitted1 > 21) {
                        // Player busted = he loses
                        winStack1 = 2;
                    }
                    if(numSumPlayerCardsSplitted2 > 21) {
                        // Player busted = he loses
                        winStack2 = 2;
                    }
                    if(numSumDealerCards > 21) {
                        // Dealer busted = player wins
                        if(numSumPlayerCardsSplitted1 <= 21) {
                            winStack1 = 1;
                        }
                        if(numSumPlayerCardsSplitted2 <= 21) {
                            winStack2 = 1;
                        }
                    }
                    // Counts the cards tagged with split hand 1 or 2 that are still in play, to
                    // tell a two-card 21 from a longer one.
                    int numCardsInStack1 = 0;
                    int numCardsInStack2 = 0;
                    for(int i = 0; i < 100; i++) {
                        if(!animationCards[i].isFree()) {
                            if(animationCards[i].getPlayerCardSplittedStack() == 1) {
                                numCardsInStack1++;
                            }
                            if(animationCards[i].getPlayerCardSplittedStack() == 2) {
                                numCardsInStack2++;
                            }
                        }
                    }

                    // Player only got 2 cards, therefor the hand must be blackjack
                    // Player gets 1.5 of the bet as winnings
                    if(numSumPlayerCardsSplitted1 == 21 && numCardsInStack1 == 2) {
                        winStack1 = 4;
                    }
                    if(numSumPlayerCardsSplitted2 == 21 && numCardsInStack2 == 2) {
                        winStack2 = 4;
                    }

                    // Fly away chips
                    for (int i = 0; i < 100; i++) {
                        if (gameChips[i].isOnTable()) {
                            if(gameChips[i].getSplittedPotNumber() == 1) { // for ALL game chips that are on the active pot number 1 we...
                                if (winStack1 == 1 || winStack1 == 3 || winStack1 == 4) {
                                    // Player has won and thus the gamechip goes to the player's side
                                    gameChipRemoveFromTable(i, (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH) * 0.5f, 0 - (assets.GAME_CHIP_HEIGHT * 5));
                                } else {
                                    // Player has lost and thus the gamechip goes to the dealer's side
                                    gameChipRemoveFromTable(i, (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH) * 0.5f, assets.V_GAMEHEIGHT + assets.GAME_CHIP_HEIGHT * 4);
                                }
                            } else { // for ALL game chips that are on the active pot number 2 we...
                                if (winStack2 == 1 || winStack2 == 3 || winStack2 == 4) {
                                    // Player has won and thus the gamechip goes to the player's side
                                    gameChipRemoveFromTable(i, (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH) * 0.5f, 0 - (assets.GAME_CHIP_HEIGHT * 5));
                                } else {
                                    // Player has lost and thus the gamechip goes to the dealer's side
                                    gameChipRemoveFromTable(i, (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH) * 0.5f, assets.V_GAMEHEIGHT + assets.GAME_CHIP_HEIGHT * 4);
                                }
                            }
                        } else {
                            // Move Insurance Chip
                            if (gameChips[i].isInsuranceChip()) {
                                // The insurance chip is never on the table, since buyInsurance
                                // clears that flag, so it is found by its insurance flag and sent
                                // off to the left.
                                gameChipRemoveFromTable(i, -assets.GAME_CHIP_WIDTH * 2.5f, (assets.V_GAMEHEIGHT - assets.GAME_CHIP_HEIGHT) * 0.5f);
                            }
                        }
                    }

                    // increase credits
                    if(winStack1 == 4) {
                        // numCredits is an int, so each compound += drops a half credit: a split
                        // stake of 25 with code 4 adds 62, one of 100 adds 250. Code 2 adds
                        // nothing, the stake having been paid when its chips were placed.
                        numCredits += (numSumBetSplitted1 * 2) + (numSumBetSplitted1 * 0.5f);
                    }if(winStack1 == 1) {
                        numCredits += (numSumBetSplitted1 * 2);
                    }if(winStack1 == 3) {
                        numCredits += (numSumBetSplitted1);
                    }
                    if(winStack2 == 4) {
                        numCredits += (numSumBetSplitted2 * 2) + (numSumBetSplitted2 * 0.5f);
                    }if(winStack2 == 1) {
                        numCredits += (numSumBetSplitted2 * 2);
                    }if(winStack2 == 3) {
                        numCredits += (numSumBetSplitted2);
                    }
                }
                // Both win overlays are faded, since either one may be the one showing.
                if(getGameState() == GameState.GAMEOVER_ANIMATION_WIN) {
                    gameOverlay_Win.setAnimating_fadeOut(assets.DURATION_GAMEEND_DIALOG, 0);
                    gameOverlay_PlayerBlackjack.setAnimating_fadeOut(assets.DURATION_GAMEEND_DIALOG, 0);

                    for (int i = 0; i < 100; i++) {
                        if (gameChips[i].isOnTable()) {
                            gameChipRemoveFromTable(i, (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH) * 0.5f, 0 - (assets.GAME_CHIP_HEIGHT * 5));
                        } else {
                            // Move Insurance Chip
                            if(gameChips[i].isInsuranceChip()) {
                                gameChipRemoveFromTable(i, 0 - assets.GAME_CHIP_WIDTH * 4.5f, (assets.V_GAMEHEIGHT - assets.GAME_CHIP_HEIGHT) * 0.5f);
                            }
                        }
                    }

                    // increase credits
                    if(playerHasBlackjack) {
                        // Stake back plus winnings: a 100 bet returns 200, or 250 with blackjack.
                        // After a double, numSumBet already holds the doubled stake.
                        numCredits += (numSumBet * 2) + (numSumBet * 0.5f);
                    } else {
                        numCredits += (numSumBet * 2);
                    }

                }
                // Nothing is paid on a loss; the chips fly up past the top edge towards the
                // dealer.
                if(getGameState() == GameState.GAMEOVER_ANIMATION_LOOSE) {
                    gameOverlay_Loose.setAnimating_fadeOut(assets.DURATION_GAMEEND_DIALOG, 0);
                    gameOverlay_DealerBlackjack.setAnimating_fadeOut(assets.DURATION_GAMEEND_DIALOG, 0);

                    for (int i = 0; i < 100; i++) {
                        if (gameChips[i].isOnTable()) {
                            gameChipRemoveFromTable(i, (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH) * 0.5f, assets.V_GAMEHEIGHT + assets.GAME_CHIP_HEIGHT * 4);
                        } else {
                            // Move Insurance Chip
                            if (gameChips[i].isInsuranceChip()) {
                                gameChipRemoveFromTable(i, 0 - assets.GAME_CHIP_WIDTH * 4.5f, (assets.V_GAMEHEIGHT - assets.GAME_CHIP_HEIGHT) * 0.5f);
                            }
                        }
                    }
                }
                // A push returns the stake; it also covers both sides holding blackjack when
                // NO_DOUBLE_BLACKJACK is set, which is why the double-blackjack overlay is faded
                // too.
                if(getGameState() == GameState.GAMEOVER_ANIMATION_PUSH) {
                    gameOverlay_Push.setAnimating_fadeOut(assets.DURATION_GAMEEND_DIALOG, 0);
                    gameOverlay_DoubleBlackjack.setAnimating_fadeOut(assets.DURATION_GAMEEND_DIALOG, 0);

                    for (int i = 0; i < 100; i++) {
                        if (gameChips[i].isOnTable()) {
                            gameChipRemoveFromTable(i, (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH) * 0.5f, 0 - (assets.GAME_CHIP_HEIGHT * 5));
                        } else {
                            // Move Insurance Chip
                            if (gameChips[i].isInsuranceChip()) {
                                gameChipRemoveFromTable(i, 0 - assets.GAME_CHIP_WIDTH * 4.5f, (assets.V_GAMEHEIGHT - assets.GAME_CHIP_HEIGHT) * 0.5f);
                            }
                        }
                    }
                    // increase credits
                    numCredits += numSumBet;
                }
                // Half the stake back, cut to an int: a bet of 25 returns 12, and the chips go off
                // to the left.
                if(getGameState() == GameState.GAMEOVER_ANIMATION_SURRENDER) {
                    Gdx.app.log("test", "(Surrender)");
                    gameOverlay_Surrender.setAnimating_fadeOut(assets.DURATION_GAMEEND_DIALOG, 0);

                    for (int i = 0; i < 100; i++) {
                        if (gameChips[i].isOnTable()) {
                            gameChipRemoveFromTable(i, 0 - assets.GAME_CHIP_WIDTH * 4.5f, (assets.V_GAMEHEIGHT - assets.GAME_CHIP_HEIGHT) * 0.5f);
                        } else {
                            // Move Insurance Chip
                            if (gameChips[i].isInsuranceChip()) {
                                gameChipRemoveFromTable(i, 0 - assets.GAME_CHIP_WIDTH * 4.5f, (assets.V_GAMEHEIGHT - assets.GAME_CHIP_HEIGHT) * 0.5f);
                            }
                        }
                    }
                    // increase credits
                    numCredits += (int)(numSumBet * 0.5f);
                }
                // With a 100 bet the player paid 100 plus 50 for insurance and gets 50 + 100 back
                // here, recovering the 150 laid out.
                if(getGameState() == GameState.GAMEOVER_ANIMATION_INSURANCE) {
                    gameOverlay_Insurance.setAnimating_fadeOut(assets.DURATION_GAMEEND_DIALOG, 0);

                    for (int i = 0; i < 100; i++) {
                        if (gameChips[i].isOnTable()) {
                            gameChipRemoveFromTable(i, (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH) * 0.5f, 0 - assets.GAME_CHIP_HEIGHT * 4);
                        } else {
                            // Move Insurance Chip
                            if (gameChips[i].isInsuranceChip()) {
                                gameChipRemoveFromTable(i, (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH) * 0.5f, 0 - assets.GAME_CHIP_HEIGHT * 4);
                            }
                        }
                    }
                    // increase credits AND give original bet back
                    numCredits += (int)(numSumBet * 0.5f) + numSumBet;
                }

                // Every result path ends here: store the credits, send the cards off the table,
                // restart the phase clock and hand over to the end state.
                setCreditPanelTxt();
                removeCardsFromTable();
                timer = 0;

                // AUDIO:
                assets.sfx_chipSwipeOffTable.play(assets.NUM_SOUND_BARS/10f);

                setGameState(GameState.GAMEOVER_ANIMATION_END);
            }
        }

        if (getGameState() == GameState.GAMEOVER_ANIMATION_END) {
            timer += delta;
            // 1.15 s after the payout the table is reset for the next bet.
            if(timer >= 0.65f + 0.5f){
                restartGame();
            }
        }
    }

    /**
     * Shows the decision buttons that apply. Each starts only if it is neither showing nor fading,
     * so calling this again never restarts a fade. Double and Split need credits for a second
     * stake, so with 40 credits and a 50 bet neither appears; Hit, Stand and Surrender have no
     * other condition.
     */
    private void fadeInPlayerButtons() {
        // Fade-In Buttons
        if (!this.btnHit.isShowing() && !this.btnHit.isAnimating()) {
            btnHit.setAnimating_fadeIn(assets.DURATION_BTN_FADE_IN, 0.05f);
        }
        if (numCredits - numSumBet >= 0) {
            if (!this.btnDouble.isShowing() && !this.btnDouble.isAnimating()) {
                btnDouble.setAnimating_fadeIn(assets.DURATION_BTN_FADE_IN, 0.05f);
            }
        }
        if (!this.btnStand.isShowing() && !this.btnStand.isAnimating()) {
            btnStand.setAnimating_fadeIn(assets.DURATION_BTN_FADE_IN, 0.05f);
        }
        if (checkIfSplitable() && numCredits - numSumBet >= 0) {
            if (!this.btnSplit.isShowing() && !this.btnSplit.isAnimating()) {
                btnSplit.setAnimating_fadeIn(assets.DURATION_BTN_FADE_IN, 0.05f);
            }
        }
        if (!this.btnSurrender.isShowing() && !this.btnSurrender.isAnimating()) {
            btnSurrender.setAnimating_fadeIn(assets.DURATION_BTN_FADE_IN, 0.05f);
        }
    }

    /**
     * Pairs split only on equal rank: two jacks, two queens, two kings, two number cards of the
     * same value from 2 to 10, or two aces when ALLOW_TO_SPLIT_ACES is set. Mixed tens do not
     * split, so a 10 with a jack, or a jack with a queen, returns false. It reads the first two
     * PlayerStack entries, so both opening cards must have been dealt.
     */
    private boolean checkIfSplitable() {
        if(isJack(PlayerStack.get(0))  && isJack(PlayerStack.get(1))) {
            return true;
        } else if(isQueen(PlayerStack.get(0))  && isQueen(PlayerStack.get(1))) {
            return true;
        } else if(isKing(PlayerStack.get(0))  && isKing(PlayerStack.get(1))) {
            return true;
        } else if(isSame(PlayerStack.get(0), PlayerStack.get(1))) {
            return true;
        } else if(assets.ALLOW_TO_SPLIT_ACES) {
            if(isAce(PlayerStack.get(0)) && isAce(PlayerStack.get(1))) {
                return true;
            }
        }
        return false;
    }

    // Same = 2 and 2 // 3 and 3...  etc done through cards[ID]
    private boolean isSame(int cardID1, int cardID2) {
        // Only ids 4 to 39 are compared, the number cards two to ten, so aces and face cards are
        // never matched here.
        if(cardID1 <= 3 || cardID1 >= 40) {
            return false;
        } else if(cardID2 <= 3 || cardID2 >= 40) {
            return false;
        } else {
            // Arguments are face ids, so cards[id] is the card with that face in the first pack;
            // e.g. 20 and 23 are both worth 6 and match.
            if(cards[cardID1].getValue() == cards[cardID2].getValue()) {
                return true;
            }
            return false;
        }
    }

    private boolean isTen(int cardID) {
        // Compares the card's face id against 36 to 39, the tens.
        if(cards[cardID].getID() == 36 || cards[cardID].getID() == 37 || cards[cardID].getID() == 38 || cards[cardID].getID() == 39) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Face ids 40 to 43 are the jacks; the argument is a face id from PlayerStack, and cards[id]
     * carries that same id.
     */
    private boolean isJack(int cardID) {
        if(cards[cardID].getID() == 40 || cards[cardID].getID() == 41 || cards[cardID].getID() == 42 || cards[cardID].getID() == 43) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Face ids 44 to 47 are the queens, read the same way as for jacks.
     */
    private boolean isQueen(int cardID) {
        if(cards[cardID].getID() == 44 || cards[cardID].getID() == 45 || cards[cardID].getID() == 46 || cards[cardID].getID() == 47) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Face ids 48 to 51 are the kings, read the same way as for jacks.
     */
    private boolean isKing(int cardID) {
        if(cards[cardID].getID() == 48 || cards[cardID].getID() == 49 || cards[cardID].getID() == 50 || cards[cardID].getID() == 51) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Face ids 0 to 3 are the aces, the only ids getValue counts as 1.
     */
    private boolean isAce(int cardID) {
        if(cards[cardID].getID() == 0 || cards[cardID].getID() == 1 || cards[cardID].getID() == 2 || cards[cardID].getID() == 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Picks the result overlay and the GAMEOVER_ANIMATION_ state; no credits change here, the
     * game-over block in update pays out. The order matters: a split is judged hand by hand first,
     * then surrender, then blackjacks, and only then plain totals.
     */
    private void checkWhoWon() {
        if(playerSplitted) {
            setGameState(GameState.GAMEOVER_ANIMATION_SPLIT);
            // calculate both hands:
            // 1 = won winnings
            // 2 = lost winnings
            // 3 = push winnings (money back)
            // 4 = blackjack player (1.5)
            int winStack1 = 0;
            int winStack2 = 0;
            // Check normal cases first
            if(numSumPlayerCardsSplitted1 > numSumDealerCards) {
                winStack1 = 1;
            } else if(numSumPlayerCardsSplitted1 == numSumDealerCards) {
                winStack1 = 3;
            } else {
                winStack1 = 2;
            }
            if(numSumPlayerCardsSplitted2 > numSumDealerCards) {
                winStack2 = 1;
            } else if(numSumPlayerCardsSplitted2 == numSumDealerCards) {
                winStack2 = 3;
            } else {
                winStack2 = 2;
            }

            // Check weird cases
            if(numSumPlayerCardsSplitted1 > 21) {
                // Player busted = he loses
                winStack1 = 2;
            }
            if(numSumPlayerCardsSplitted2 > 21) {
                // Player busted = he loses
                winStack2 = 2;
            }
            // A busted hand stays lost even when the dealer busts as well.
            if(numSumDealerCards > 21) {
                // Dealer busted = player wins
                if(numSumPlayerCardsSplitted1 <= 21) {
                    winStack1 = 1;
                }
                if(numSumPlayerCardsSplitted2 <= 21) {
                    winStack2 = 1;
                }
            }
            // The two-card 21 test runs last, so it overrides a push: 21 from a split ace and a
            // king against a dealer 21 is paid as blackjack.
            int numCardsInStack1 = 0;
            int numCardsInStack2 = 0;
            for(int i = 0; i < 100; i++) {
                if(!animationCards[i].isFree()) {
                    if(animationCards[i].getPlayerCardSplittedStack() == 1) {
                        numCardsInStack1++;
                    }
                    if(animationCards[i].getPlayerCardSplittedStack() == 2) {
                        numCardsInStack2++;
                    }
                }
            }

            // Player only got 2 cards, therefor the hand must be blackjack
            // Player gets 1.5 of the bet as winnings
            if(numSumPlayerCardsSplitted1 == 21 && numCardsInStack1 == 2) {
                winStack1 = 4;
            }
            if(numSumPlayerCardsSplitted2 == 21 && numCardsInStack2 == 2) {
                winStack2 = 4;
            }

            if(winStack1 == 1) {
                gameOverlaySplit.setTxt1(assets.img_txtYouWin);
            }
            if(winStack1 == 2) {
                gameOverlaySplit.setTxt1(assets.img_txtYouLoose);
            }
            if(winStack1 == 3) {
                gameOverlaySplit.setTxt1(assets.img_txtPush);
            }
            if(winStack1 == 4) {
                gameOverlaySplit.setTxt1(assets.img_txtPlayerBlackjack);
            }

            if(winStack2 == 1) {
                gameOverlaySplit.setTxt2(assets.img_txtYouWin);
            }
            if(winStack2 == 2) {
                gameOverlaySplit.setTxt2(assets.img_txtYouLoose);
            }
            if(winStack2 == 3) {
                gameOverlaySplit.setTxt2(assets.img_txtPush);
            }
            if(winStack2 == 4) {
                gameOverlaySplit.setTxt2(assets.img_txtPlayerBlackjack);
            }

            gameOverlaySplit.setAnimation_fadeIn(assets.DURATION_GAMEEND_DIALOG, 0);
        }

        else if(playerSurrendered) {
            setGameState(GameState.GAMEOVER_ANIMATION_SURRENDER);
            gameOverlay_Surrender.setAnimation_fadeIn(assets.DURATION_GAMEEND_DIALOG, 0);
        } else if(playerHasBlackjack || isDealerBlackjack) {
            // Check for player and dealer blackjack
            if(playerHasBlackjack && isDealerBlackjack) {
                // Both have blackjack
                if(assets.NO_DOUBLE_BLACKJACK) {
                    // With NO_DOUBLE_BLACKJACK two blackjacks push; otherwise the player's
                    // blackjack wins and is paid 2.5 times the bet.
                    gameOverlay_DoubleBlackjack.setAnimation_fadeIn(assets.DURATION_GAMEEND_DIALOG, 0);
                    setGameState(GameState.GAMEOVER_ANIMATION_PUSH);
                } else {
                    // Normal Case
                    gameOverlay_PlayerBlackjack.setAnimation_fadeIn(assets.DURATION_GAMEEND_DIALOG, 0);
                    setGameState(GameState.GAMEOVER_ANIMATION_WIN);
                    // NUM_SOUND_BARS / 10f turns the bar count into a volume, so 7 bars play at
                    // 0.7.
                    assets.sfx_blackjack.play(assets.NUM_SOUND_BARS/10f);
                }
            } else {
                if (playerHasBlackjack) {
                    gameOverlay_PlayerBlackjack.setAnimation_fadeIn(assets.DURATION_GAMEEND_DIALOG, 0);
                    setGameState(GameState.GAMEOVER_ANIMATION_WIN);
                    assets.sfx_blackjack.play(assets.NUM_SOUND_BARS/10f);
                } else {
                    // Is Dealer Blackjack
                    if(playerBoughtInsurance) {
                        // Against a dealer blackjack, bought insurance turns the loss into the
                        // insurance payout.
                        gameOverlay_Insurance.setAnimation_fadeIn(assets.DURATION_GAMEEND_DIALOG, 0);
                        setGameState(GameState.GAMEOVER_ANIMATION_INSURANCE);
                    } else {
                        gameOverlay_DealerBlackjack.setAnimation_fadeIn(assets.DURATION_GAMEEND_DIALOG, 0);
                        setGameState(GameState.GAMEOVER_ANIMATION_LOOSE);
                    }
                }
            }
        } else {
            // No one has blackjack
            if(numSumPlayerCards > numSumDealerCards) {
                // Player WINS?
                if(numSumPlayerCards <= 21) {
                    // Player WINS!
                    setGameState(GameState.GAMEOVER_ANIMATION_WIN);
                    gameOverlay_Win.setAnimation_fadeIn(assets.DURATION_GAMEEND_DIALOG, 0);
                    assets.sfx_win.play(assets.NUM_SOUND_BARS/10f);
                } else {
                    // Player BUST -> Player LOOSES
                    setGameState(GameState.GAMEOVER_ANIMATION_LOOSE);
                    // Example: a player who busted on 25 against a dealer 18 lands here, since 25
                    // > 18 but is over 21.
                    gameOverlay_Loose.setAnimation_fadeIn(assets.DURATION_GAMEEND_DIALOG, 0);
                }
            } else if(numSumPlayerCards < numSumDealerCards) {
                if(numSumDealerCards <= 21) {
                    // Dealer WINS!
                    setGameState(GameState.GAMEOVER_ANIMATION_LOOSE);
                    gameOverlay_Loose.setAnimation_fadeIn(assets.DURATION_GAMEEND_DIALOG, 0);
                } else {
                    // (dealer BUST -> player WINS)
                    setGameState(GameState.GAMEOVER_ANIMATION_WIN);
                    // Example: player 18 against a dealer who drew to 24: 18 < 24 but 24 is over
                    // 21, so the player wins.
                    gameOverlay_Win.setAnimation_fadeIn(assets.DURATION_GAMEEND_DIALOG, 0);
                    assets.sfx_win.play(assets.NUM_SOUND_BARS/10f);
                }
            } else {
                // PUSH
                setGameState(GameState.GAMEOVER_ANIMATION_PUSH);
                // Equal totals push, e.g. 19 against 19.
                gameOverlay_Push.setAnimation_fadeIn(assets.DURATION_GAMEEND_DIALOG, 0);
            }
        }
    }

    /**
     * Called after each player card lands. It ends the hand in play on a bust, on exactly 21 or
     * after a double's one card; after a split, ending stack 1 moves play to stack 2, and ending
     * stack 2 turns the dealer card through action_Stand. Otherwise the player keeps choosing.
     */
    private void checkIfPlayerBusted() {
        if(!playerSplitted) {
            if (numSumPlayerCards > 21) {
                // Only the single-hand path sets playerBusted; split hands are judged from their
                // totals in checkWhoWon.
                playerBusted = true;
                action_Stand();
            } else {
                // check if player has 21 -> do stand
                // or if player doubled
                if (numSumPlayerCards == 21 || playerDoubled) {
                    action_Stand();
                }
            }
        } else {
            if(playerSplittedActiveStack == 1) {
                // splittedactive stack == 1 -> so execute player busted and stand things for stack1
                if(numSumPlayerCardsSplitted1 > 21) {
                    // POSSIBLE SPLITED STACKS:
                    // 1 -> stack 1 is active
                    // 2 -> stack 2 is active
                    playerSplittedActiveStack = 2;

                    // every animation card on stack 1 becomes inactive, the card of stack 2 becomes active
                    for(int i = 0; i < 100; i++) {
                        // Repeats the stack 1 hand-over from action_Stand without flipping
                        // anything, so both places must be changed together.
                        if(!animationCards[i].isFree() && animationCards[i].getPlayerCardSplittedStack() == 1) {
                            animationCards[i].setPlayerSplittedIsInActive(true);
                        }
                    }
                    // Slot 2 holds the right hand's first card, set inactive in DEAL_SPLIT.
                    animationCards[2].setPlayerSplittedIsInActive(false);

                    // ADD DOUBLE CHIP BUTTON (only when double down after split is allowed)
                    if(numCredits - numSumBetSplitted2 >= 0 && assets.DOUBLE_DOWN_AFTER_SPLIT) {
                        if (!this.btnDouble.isShowing()) {
                            btnDouble.setAnimating_fadeIn(assets.DURATION_BTN_FADE_IN, 0.05f);
                        }
                    }
                } else {
                    // check if player has 21 -> do stand
                    // or if player doubled
                    if (numSumPlayerCardsSplitted1 == 21 || playerDoubledSplitted1) {
                        action_Stand();
                    }
                }
            } else {
                // splittedactive stack == 2 -> so execute player busted and stand things for stack2
                if(numSumPlayerCardsSplitted2 > 21) {
                    // since the active stack is already the 2nd stack we can just trigger stand
                    action_Stand();
                } else {
                    // check if player has 21 -> do stand
                    // or if player doubled
                    if (numSumPlayerCardsSplitted2 == 21 || playerDoubledSplitted2) {
                        action_Stand();
                    }
                }
            }
        }
    }

    /**
     * Clears the round and returns to READY: pools are reset, stakes zeroed, saved states dropped
     * and the shoe reshuffled when due. Callers that still have a bet on the table add numSumBet
     * to numCredits first, because the chips are cleared here without any refund.
     */
    public void restartGame() {
        dealCount++;

        // With SHOW_INTERSTITIAL_AD_EVERY_X_DEAL at 5 the flag rises on every fifth call; each
        // call counts, including those from the settings and money-dialog paths.
        if(dealCount >= Variables.SHOW_INTERSTITIAL_AD_EVERY_X_DEAL) {
            showInterstitialAd = true;
            dealCount = 0;
        }

        // Runs before the chips are reset, so the dummy row already matches the credits left after
        // the payout.
        setGameChips();
        // Reset animations cards
        for (int i = 0; i < 100; i++) {
            animationCards[i].reset();
        }
        // Reset each game chip
        for (int i = 0; i < 100; i++) {
            // Table chips lose their value, pot and insurance flags; dummy chips keep their
            // values.
            if(!gameChips[i].isDummy()) {
                gameChips[i].setValue(0);
            }
            gameChips[i].setIsOnTable(false);
            gameChips[i].setShouldSetValueToNull(false);
            gameChips[i].setIsInsuranceChip(false);
            gameChips[i].setSplittedPotNumber(0); // 0 means no splitted pot assignment
        }
        // remove cards from playerstack and dealerstack
        for (int i = PlayerStack.size() - 1; i >= 0; i--) {
            // Removing by int index from the end empties the list without shifting the remaining
            // elements.
            PlayerStack.remove(i);
        }
        for (int i = DealerStack.size() - 1; i >= 0; i--) {
            DealerStack.remove(i);
        }

        // All 14 dummy chips fade back in; setGameChips above has already decided which of them
        // are visible.
        gameChips[0].setAnimation_fadeIn(0.15f, 0);
        gameChips[1].setAnimation_fadeIn(0.15f, 0);
        gameChips[2].setAnimation_fadeIn(0.15f, 0);
        gameChips[3].setAnimation_fadeIn(0.15f, 0);
        gameChips[4].setAnimation_fadeIn(0.15f, 0);
        gameChips[5].setAnimation_fadeIn(0.15f, 0);
        gameChips[6].setAnimation_fadeIn(0.15f, 0);
        gameChips[7].setAnimation_fadeIn(0.15f, 0);
        gameChips[8].setAnimation_fadeIn(0.15f, 0);
        gameChips[9].setAnimation_fadeIn(0.15f, 0);
        gameChips[10].setAnimation_fadeIn(0.15f, 0);
        gameChips[11].setAnimation_fadeIn(0.15f, 0);
        gameChips[12].setAnimation_fadeIn(0.15f, 0);
        gameChips[13].setAnimation_fadeIn(0.15f, 0);

        // Reset sumPlaces
        sumPlacePlayer.setWidth(assets.CARDSUM_PLACE_WIDTH);
        // The sum places may have been widened by half for a soft total such as 7/17; they return
        // to normal width, centred.
        sumPlacePlayer.setX((assets.V_GAMEWIDTH - sumPlacePlayer.getWidth()) * 0.5f);
        sumPlaceDealer.setWidth(assets.CARDSUM_PLACE_WIDTH);
        sumPlaceDealer.setX((assets.V_GAMEWIDTH - sumPlaceDealer.getWidth()) * 0.5f);
        // reset sumbet
        numSumBet = 0;
        numSumBetSplitted1 = 0;
        numSumBetSplitted2 = 0;

        // Any saved state belongs to the finished round, so it is dropped; the money-reward path
        // sets its own again afterwards.
        saveGameState = null;
        saveGameStateSplash = null;
        timer = 0;

        setCreditPanelTxt();

        // Check if shuffling of cards is required
        if(cardsUsedOverAll >= (maxAmountOfCards * 0.85f) || (assets.NUM_DECK_COUNT == 1 && cardsUsedOverAll >= 40) || assets.shouldReshuffleCardsBecauseDeckCountChanged) {
            // we should reshuffle the cards now -> reset our stocks before calling initCards();
            for (int i = StockStack.size() - 1; i >= 0; i--) {
                // Reshuffle at 85% of the shoe, after 40 cards for a single deck, or after a
                // deck-count change. With six decks 0.85 * 312 = 265.2, so it happens once 266
                // cards are used; with one deck the 40-card rule comes before the 44.2 mark. Both
                // lists are emptied first so initCards starts a fresh shoe.
                StockStack.remove(i);
            }
            // remove the assigned cards
            for (int i = cardsAlreadyAssigned.size() - 1; i >= 0; i--) {
                cardsAlreadyAssigned.remove(i);
            }

            // Re-init cards
            initCards();

            if(assets.SHOW_CARDS_INFO) {
                // One 10-second update plays the fade-in through at once, and the fade-out then
                // starts from full; the shuffle sound is gated by SHOW_CARDS_INFO too.
                txtReshuffledCards.setAnimating_fadeIn();
                txtReshuffledCards.update(10);
                txtReshuffledCards.setAnimating_fadeOut();

                assets.sfx_cardsShuffle.play(assets.NUM_SOUND_BARS / 10f);
            }

            // Cleared only after the reshuffle has run, so the settings path that raised it gets
            // its new shoe.
            assets.shouldReshuffleCardsBecauseDeckCountChanged = false;
        }

        // Back to start
        setGameState(GameState.READY);
    }

    // this method should be only called two times per round
    private void startDeal_NextCard(int whichCard) {
        // (identifying the x/y/speed/value) AND FIRST set the player stack/dealerstack items (not just stock->stack) and take the item from the stock stack
        float fromX = cards[StockStack.get(StockStack.size() - 1)].getX();
        // The top of the shoe is the last StockStack element. Only whichCard 2 and 3 deal a card;
        // the used count at the end rises for any value.
        float fromY = cards[StockStack.get(StockStack.size() - 1)].getY();
        int cardIdentifier;
        float toX;
        float toY;
        float goalRotation = 0;

        // Normal Case 1st/2nd card
        if(whichCard == 2) { // player 2nd card
            cardIdentifier = cards[StockStack.get(StockStack.size() - 1)].getID();
            // For two cards, (V_GAMEWIDTH - CARDWIDTH - spacing) / 2 is the left card's x and one
            // spacing more the right card's, so the pair is centred.
            toX = (assets.V_GAMEWIDTH - 1 * assets.CARDWIDTH - 1 * assets.CARD_SPACING_HORIZONTAL) * 0.5f + 1 * assets.CARD_SPACING_HORIZONTAL;
            toY = 80;
            animationCards[getFreeAnimationCard()].setShouldPlaySoundAfterDelay();
            animationCards[getFreeAnimationCard()].setIsPlayerCard(true);
            animationCards[getFreeAnimationCard()].calculateSpeed(cardIdentifier, true, fromX, fromY, toX, toY, goalRotation, 0);
            PlayerStack.add(cards[StockStack.get(StockStack.size() - 1)].getID());
            // StockStack.get returns an Integer, so this calls remove(Object) and drops the
            // element equal to that shoe index; shoe indexes are unique in the list, so that is
            // the top card.
            StockStack.remove(StockStack.get(StockStack.size() - 1));
            // also include the old player card that was previously dealth
            cardIdentifier = animationCards[0].getID();
            fromX = animationCards[0].getX();
            fromY = animationCards[0].getY();
            toX = (assets.V_GAMEWIDTH - 1 * assets.CARDWIDTH - (PlayerStack.size() - 1) * assets.CARD_SPACING_HORIZONTAL) * 0.5f + 0 * assets.CARD_SPACING_HORIZONTAL;
            toY = 80;
            // The older card turns 2 degrees further as the new card lands over it.
            goalRotation = animationCards[0].getRotation() + 2;
            animationCards[0].calculateSpeed(cardIdentifier, true, fromX, fromY, toX, toY, goalRotation, 0);
        } else if(whichCard == 3) { // dealer 2nd card
            cardIdentifier = cards[StockStack.get(StockStack.size() - 1)].getID();
            toX = (assets.V_GAMEWIDTH - 1 * assets.CARDWIDTH - 1 * assets.CARD_SPACING_HORIZONTAL) * 0.5f + 1 * assets.CARD_SPACING_HORIZONTAL;
            toY = creditPanel.getY() - assets.CARDHEIGHT - 60;
            animationCards[getFreeAnimationCard()].setShouldPlaySoundAfterDelay();
            // The dealer's second card is the only one dealt with false here; action_Stand later
            // flips slot 3 to show it.
            animationCards[getFreeAnimationCard()].calculateSpeed(cardIdentifier, false, fromX, fromY, toX, toY, goalRotation, 0);
            DealerStack.add(cards[StockStack.get(StockStack.size() - 1)].getID());
            StockStack.remove(StockStack.get(StockStack.size() - 1));
            // also include the old dealer card that was previously dealth
            cardIdentifier = animationCards[1].getID();
            fromX = animationCards[1].getX();
            fromY = animationCards[1].getY();
            toX = (assets.V_GAMEWIDTH - 1 * assets.CARDWIDTH - (DealerStack.size() - 1) * assets.CARD_SPACING_HORIZONTAL) * 0.5f + 0 * assets.CARD_SPACING_HORIZONTAL;
            toY = creditPanel.getY() - assets.CARDHEIGHT - 60;
            goalRotation = animationCards[1].getRotation() + 2;
            animationCards[1].calculateSpeed(cardIdentifier, true, fromX, fromY, toX, toY, goalRotation, 0);
            // refresh the player cardsum now that both player cards are dealt
            setCardSumPlayer();
        }

        // Counts this one card; startDeal already counted the first two.
        cardsUsedOverAll++;
        txtCardsInfo.setText(cardsUsedOverAll + "/" + maxAmountOfCards);
    }

    /**
     * Starts a round from READY with a bet on the table. It deals the player's and the dealer's
     * first cards from the top of the shoe, hides the chip row and Deal button, clears last
     * round's flags and adds the bet's experience; the second cards come from DEAL_FIRSTCARDS on a
     * timer. If a level is gained, the level-up dialog opens first, and closing it moves on to
     * DEAL_FIRSTCARDS.
     */
    public void startDeal() {
        // (identifying the x/y/speed/value) AND FIRST set the player stack/dealerstack items (not just stock->stack) and take the item from the stock stack
        // deal first card
        float fromX = cards[StockStack.get(StockStack.size() - 1)].getX();
        float fromY = cards[StockStack.get(StockStack.size() - 1)].getY();
        int cardIdentifier = cards[StockStack.get(StockStack.size() - 1)].getID();
        // The zero terms reduce this to (V_GAMEWIDTH - CARDWIDTH) / 2, one card centred.
        float toX = (assets.V_GAMEWIDTH - 1 * assets.CARDWIDTH - assets.CARD_SPACING_HORIZONTAL * 0) * 0.5f + 1 * assets.CARDWIDTH * 0 + assets.CARD_SPACING_HORIZONTAL * 0;
        float toY = 80;

        float goalRotation = 0;
        float timeDelay = 0;
        // Each call looks up the first free slot again, so calculateSpeed comes last; later code
        // takes getFreeAnimationCard() - 1 as the card just dealt.
        animationCards[getFreeAnimationCard()].setShouldPlaySoundAfterDelay();
        animationCards[getFreeAnimationCard()].setIsPlayerCard(true);
        animationCards[getFreeAnimationCard()].calculateSpeed(cardIdentifier, true, fromX, fromY, toX, toY, goalRotation, 0.25f);
        PlayerStack.add(cards[StockStack.get(StockStack.size() - 1)].getID());
        StockStack.remove(StockStack.get(StockStack.size() - 1));

        // deal second card
        cardIdentifier = cards[StockStack.get(StockStack.size() - 1)].getID();
        toX = (assets.V_GAMEWIDTH - 1 * assets.CARDWIDTH - assets.CARD_SPACING_HORIZONTAL * 0) * 0.5f + 1 * assets.CARDWIDTH * 0 + assets.CARD_SPACING_HORIZONTAL * 0;
        toY = creditPanel.getY() - assets.CARDHEIGHT - 60;
        // The dealer's card leaves 0.65 s after the start, the player's after 0.25 s.
        timeDelay = 0.65f;
        animationCards[getFreeAnimationCard()].setShouldPlaySoundAfterDelay();
        // fromX and fromY still hold the first top card's position, which is the same stock spot
        // for every card in the shoe.
        animationCards[getFreeAnimationCard()].calculateSpeed(cardIdentifier, true, fromX, fromY, toX, toY, goalRotation, timeDelay);
        DealerStack.add(cards[StockStack.get(StockStack.size() - 1)].getID());
        StockStack.remove(StockStack.get(StockStack.size() - 1));

        // Fade-Out Button
        btnDeal.setAnimating_fadeOut(assets.DURATION_BTN_FADE_OUT, 0);
        gameChips[0].setAnimation_fadeOut(0.15f, 0);
        gameChips[1].setAnimation_fadeOut(0.15f, 0);
        gameChips[2].setAnimation_fadeOut(0.15f, 0);
        gameChips[3].setAnimation_fadeOut(0.15f, 0);
        gameChips[4].setAnimation_fadeOut(0.15f, 0);
        gameChips[5].setAnimation_fadeOut(0.15f, 0);
        gameChips[6].setAnimation_fadeOut(0.15f, 0);
        gameChips[7].setAnimation_fadeOut(0.15f, 0);
        gameChips[8].setAnimation_fadeOut(0.15f, 0);
        gameChips[9].setAnimation_fadeOut(0.15f, 0);
        gameChips[10].setAnimation_fadeOut(0.15f, 0);
        gameChips[11].setAnimation_fadeOut(0.15f, 0);
        gameChips[12].setAnimation_fadeOut(0.15f, 0);
        gameChips[13].setAnimation_fadeOut(0.15f, 0);

        // Reset data values
        playerDoubledSplitted1 = false;
        playerDoubledSplitted2 = false;
        playerSplitted = false;
        playerBusted = false;
        playerDoubled = false;
        playerSurrendered = false;
        playerBoughtInsurance = false;
        playerHasBlackjack = false;
        isDealerFirstCardAce = false;
        isDealerBlackjack = false;
        // DEAL_FIRSTCARDS deals the two second cards while this steps from 2 up to 4.
        cardDealtCounter = 2;
        timer = 0;

        // Update card info text
        cardsUsedOverAll += 2;
        txtCardsInfo.setText(cardsUsedOverAll + "/" + maxAmountOfCards);

        betSumPlace.setText("");
        betSumPlace.setIsShowing(false);

        // Activate cardsums
        setCardSumPlayer();
        // Both sums are worked out from one card each; the dealer's stays on the up card until the
        // hidden card is flipped.
        setCardSumPlaceDealer();

        // setup levelsystem
        setLevelPanel();
        // setLevelPanel decides shouldShowLevelUpDialog; it is cleared as soon as the dialog
        // opens.
        if(!shouldShowLevelUpDialog) {
            // goto next next step
            setGameState(GameState.DEAL_FIRSTCARDS);
        } else {
            showLevelUpDialog();
            shouldShowLevelUpDialog = false;
        }
    }

    /**
     * Adds the bet's experience. On reaching the level's cap the bar shows a full level, the level
     * rises and the overflow carries into the new level. Example at level 1, cap 183, with 170 exp
     * and a 500 bet: 170 + 25 = 195, so level 2 starts with 12.
     */
    private void setLevelPanel() {
        curExp += getExpForBet(numSumBet);
        if(curExp >= getMaxExp(curLevel)) {
            float overCapExp = curExp - getMaxExp(curLevel);
            // Set the level panel to Full bar, IMMEDIATELY increase the level number and give the remaining exp
            // which the new level will overstep
            // The exp per bet is capped, which means its not possible to surpass 2 levels in 1 round.
            levelPanel.setLevelUp(getMaxExp(curLevel), getMaxExp(curLevel), (int)overCapExp, getMaxExp(curLevel + 1));

            // curLevel rises only after setLevelUp has read the old level's caps.
            curLevel++;
            // set current exp equal to the overstepped exp. Ex: 350/300 -> curExp = 50
            curExp = overCapExp;

            // set the new level text
            levelPanel.setLevelText(curLevel);

            // save the new level
            assets.setPlayerLevel(curLevel);

            // show LEVELUP DIALOG
            shouldShowLevelUpDialog = true;
        } else {
            // Below the cap only the bar moves; the level text stays as it is.
            levelPanel.set(curExp, getMaxExp(curLevel));
        }

        // Here we save the current exp
        assets.setExp(curExp);
    }

    /**
     * Deals the top card to the hand in play and lays that hand's cards out again so the row stays
     * centred. Double, Surrender and Split fade after the first hit, and DEAL_NEXTCARD_PLAYER
     * waits for the card to land before totalling and checking for a bust.
     */
    public void action_Hit() {
        // (identifying the x/y/speed/value) AND FIRST set the player stack/dealerstack items (not just stock->stack) and take the item from the stock stack
        float fromX = cards[StockStack.get(StockStack.size() - 1)].getX();
        float fromY = cards[StockStack.get(StockStack.size() - 1)].getY();
        int cardIdentifier;
        float toX;
        float toY;
        float goalRotation = 0;
        float timeDelay;

        if(!playerSplitted) { // standard case -> the player plays a single hand
            // time delay
            timeDelay = 0.25f;
            cardIdentifier = cards[StockStack.get(StockStack.size() - 1)].getID();
            // The loop below sets the final place of every player card, this new one included,
            // from the updated PlayerStack size.
            toX = (assets.V_GAMEWIDTH - 1 * assets.CARDWIDTH - 1 * assets.CARD_SPACING_HORIZONTAL) * 0.5f + PlayerStack.size() * assets.CARD_SPACING_HORIZONTAL;
            toY = 80;
            animationCards[getFreeAnimationCard()].setIsPlayerCard(true);
            animationCards[getFreeAnimationCard()].setShouldPlaySoundAfterDelay();
            animationCards[getFreeAnimationCard()].calculateSpeed(cardIdentifier, true, fromX, fromY, toX, toY, goalRotation, timeDelay);
            PlayerStack.add(cards[StockStack.get(StockStack.size() - 1)].getID());
            StockStack.remove(StockStack.get(StockStack.size() - 1));
            // update the position of old cards
            int counter = 0;
            for (int i = 0; i < 100; i++) {
                if (!animationCards[i].isFree() && animationCards[i].isPlayerCard()) {
                    cardIdentifier = animationCards[i].getID();
                    fromX = animationCards[i].getX();
                    fromY = animationCards[i].getY();
                    // Example with V_GAMEWIDTH 480, CARDWIDTH 100 and spacing 30: three cards give
                    // (480 - 100 - 60) / 2 = 160, so x is 160, 190 and 220, leaving 160 free on
                    // each side.
                    toX = (assets.V_GAMEWIDTH - 1 * assets.CARDWIDTH - (PlayerStack.size() - 1) * assets.CARD_SPACING_HORIZONTAL) * 0.5f + counter * assets.CARD_SPACING_HORIZONTAL;
                    toY = 80;
                    goalRotation = animationCards[i].getRotation() + 2;
                    // if this is the last card don't use additional rotation
                    if (animationCards[i + 1].isFree()) {
                        // A free next slot marks this as the newest card, which lies at -2 instead
                        // of turning further.
                        goalRotation = -2;
                    }
                    animationCards[i].calculateSpeed(cardIdentifier, true, fromX, fromY, toX, toY, goalRotation, 0);
                    counter++;
                }
            }
        } else { // Case: playerSplitted - which means we are playing a stack 1 or 2
            if(playerSplittedActiveStack == 1) {
                // time delay
                timeDelay = 0.25f;
                cardIdentifier = cards[StockStack.get(StockStack.size() - 1)].getID();
                // After a split the left hand is centred in the left half, and both hands sit half
                // a card higher than a single hand.
                toX = (assets.V_GAMEWIDTH * 0.5f - assets.CARDWIDTH) * 0.5f;
                toY = 80 + assets.CARDHEIGHT * 0.5f;
                animationCards[getFreeAnimationCard()].setIsPlayerCard(true);
                animationCards[getFreeAnimationCard()].setShouldPlaySoundAfterDelay();
                animationCards[getFreeAnimationCard()].setPlayerCardSplittedStack(1);
                animationCards[getFreeAnimationCard()].calculateSpeed(cardIdentifier, true, fromX, fromY, toX, toY, goalRotation, timeDelay);
                PlayerStack.add(cards[StockStack.get(StockStack.size() - 1)].getID());
                StockStack.remove(StockStack.get(StockStack.size() - 1));
                // update the position of old cards
                int numCardsInStack = 0;
                // Counted first so the layout below knows the hand's width before placing its
                // cards.
                for (int i = 0; i < 100; i++) {
                    if (!animationCards[i].isFree() && animationCards[i].isPlayerCard() && animationCards[i].getPlayerCardSplittedStack() == 1) {
                       numCardsInStack++;
                    }
                }

                int counter = 0;
                for (int i = 0; i < 100; i++) {
                    if (!animationCards[i].isFree() && animationCards[i].isPlayerCard() && animationCards[i].getPlayerCardSplittedStack() == 1) {
                        cardIdentifier = animationCards[i].getID();
                        fromX = animationCards[i].getX();
                        fromY = animationCards[i].getY();
                        toX = ((assets.V_GAMEWIDTH * 0.5f) - (1 * assets.CARDWIDTH) - ((numCardsInStack - 1) * assets.CARD_SPACING_HORIZONTAL)) * 0.5f + counter * assets.CARD_SPACING_HORIZONTAL;
                        toY = 80 + assets.CARDHEIGHT * 0.5f;
                        goalRotation = animationCards[i].getRotation() + 2;
                        // if this is the last card don't use additional rotation
                        if (animationCards[i + 1].isFree()) {
                            goalRotation = -2;
                        }
                        animationCards[i].calculateSpeed(cardIdentifier, true, fromX, fromY, toX, toY, goalRotation, 0);
                        counter++;
                    }
                }
            } else { // Case stack 2 is active
                // time delay
                timeDelay = 0.25f;
                cardIdentifier = cards[StockStack.get(StockStack.size() - 1)].getID();
                // The right hand is centred in the right half, at the same height as the left.
                toX = assets.V_GAMEWIDTH * 0.5f + ((assets.V_GAMEWIDTH * 0.5f) - (assets.CARDWIDTH)) * 0.5f;
                toY = 80 + assets.CARDHEIGHT * 0.5f;
                animationCards[getFreeAnimationCard()].setIsPlayerCard(true);
                animationCards[getFreeAnimationCard()].setShouldPlaySoundAfterDelay();
                animationCards[getFreeAnimationCard()].setPlayerCardSplittedStack(2);
                animationCards[getFreeAnimationCard()].calculateSpeed(cardIdentifier, true, fromX, fromY, toX, toY, goalRotation, timeDelay);
                PlayerStack.add(cards[StockStack.get(StockStack.size() - 1)].getID());
                StockStack.remove(StockStack.get(StockStack.size() - 1));
                // update the position of old cards
                int numCardsInStack = 0;
                for (int i = 0; i < 100; i++) {
                    if (!animationCards[i].isFree() && animationCards[i].isPlayerCard() && animationCards[i].getPlayerCardSplittedStack() == 2) {
                        numCardsInStack++;
                    }
                }

                int counter = 0;
                for (int i = 0; i < 100; i++) {
                    if (!animationCards[i].isFree() && animationCards[i].isPlayerCard() && animationCards[i].getPlayerCardSplittedStack() == 2) {
                        cardIdentifier = animationCards[i].getID();
                        fromX = animationCards[i].getX();
                        fromY = animationCards[i].getY();
                        toX = (assets.V_GAMEWIDTH * 0.5f) + ((assets.V_GAMEWIDTH * 0.5f) - (1 * assets.CARDWIDTH) - ((numCardsInStack - 1) * assets.CARD_SPACING_HORIZONTAL)) * 0.5f + counter * assets.CARD_SPACING_HORIZONTAL;
                        toY = 80 + assets.CARDHEIGHT * 0.5f;
                        goalRotation = animationCards[i].getRotation() + 2;
                        // if this is the last card don't use additional rotation
                        if (animationCards[i + 1].isFree()) {
                            goalRotation = -2;
                        }
                        animationCards[i].calculateSpeed(cardIdentifier, true, fromX, fromY, toX, toY, goalRotation, 0);
                        counter++;
                    }
                }
            }
        }

        // doesnt matter which 'state' since the following buttons only get faded out
        if (this.btnDouble.isShowing()) {
            btnDouble.setAnimating_fadeOut(assets.DURATION_BTN_FADE_OUT, 0);
        }
        if (this.btnSurrender.isShowing()) {
            btnSurrender.setAnimating_fadeOut(assets.DURATION_BTN_FADE_OUT, 0);
        }

        if (this.btnSplit.isShowing()) {
            btnSplit.setAnimating_fadeOut(assets.DURATION_BTN_FADE_OUT, 0);
        }

        // DEAL_NEXTCARD_PLAYER takes over from here and waits for the card to land.
        setGameState(GameState.DEAL_NEXTCARD_PLAYER);
        cardsUsedOverAll++;
        txtCardsInfo.setText(cardsUsedOverAll + "/" + maxAmountOfCards);
    }

    /**
     * Doubles the stake on the hand in play and deals one more card; checkIfPlayerBusted stands
     * once it lands because a double flag is set. Each chip on the table, or on the active split
     * pot, is copied in from below the screen, and each copy costs its value in credits.
     */
    public void action_Double() {
        playerDoubled = true;
        int numGameChipsOnTable = 0;
        for (int i = 0; i < 100; i++) {
            if (gameChips[i].isOnTable()) {
                numGameChipsOnTable++;
            }
        }
        // if player has splitted -> add chips depending on affected pot.
        // also set booleans on which stack has double down chosen
        if (playerSplitted) {
            if(playerSplittedActiveStack == 1) {
                playerDoubledSplitted1 = true;
            }
            if(playerSplittedActiveStack == 2) {
                playerDoubledSplitted2 = true;
            }
            // player splitted, which pot to add?
            float animationCardY = animationCards[0].getY(); // y for both stack cards is same
            float chipToTableX;
            if (playerSplittedActiveStack == 1) {
                // player is playing first stack, so the stack is on the left
                chipToTableX = (assets.V_GAMEWIDTH * 0.5f - assets.CARDWIDTH) * 0.5f;
                numSumBetSplitted1 *= 2;
            } else {
                // player is playing second stack, so the stack is on the right
                chipToTableX = assets.V_GAMEWIDTH * 0.5f + ((assets.V_GAMEWIDTH * 0.5f) - (assets.CARDWIDTH)) * 0.5f;
                numSumBetSplitted2 *= 2;
            }
            // foreach gamechip on the active pot, add a chip of same value (chips after the 14 dummy chips)
            for (int i = 14; i < numGameChipsOnTable + 14; i++) {
                // The loop bound is fixed before copying, so copies placed after the run are not
                // copied again; it assumes the table chips fill indexes from 14 with no gap.
                if (gameChips[i].getSplittedPotNumber() == playerSplittedActiveStack) {
                    float chipToTableY = gameChips[i].getY();
                    if(random.nextInt(2) == 0) {
                        // Copies land at the copied chip's height, or up to half a chip higher at
                        // random.
                        chipToTableY += random.nextInt((int) (assets.GAME_CHIP_HEIGHT * 0.5));
                    }
                    // CAREFULL, we have to set newtarget
                    gameChipToTable(i, (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH) * 0.5f, 0 - assets.GAME_CHIP_HEIGHT, chipToTableX, chipToTableY);
                    // getFreeGameChip() - 1 is taken as the copy just placed and tagged with the
                    // active pot.
                    gameChips[getFreeGameChip() - 1].setSplittedPotNumber(playerSplittedActiveStack);
                }
            }

            // AUDIO:
            assets.sfx_chipDoubleSound.play(assets.NUM_SOUND_BARS/10f);
        } else { // player NOT splitted
            // Without a split every chip on the table is copied to the centre pile.
            for (int i = 14; i < numGameChipsOnTable + 14; i++) { // after dummy chip/normal chip
                gameChipToTable(i, (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH) * 0.5f, 0 - assets.GAME_CHIP_HEIGHT);
            }

            // AUDIO:
            assets.sfx_chipDoubleSound.play(assets.NUM_SOUND_BARS/10f);
        }
        // important to do this AFTER you used "gameChipToTable();" !!!
        numSumBet *= 2;

        // The extra card goes through the normal hit path, which also fades the remaining options.
        action_Hit();
    }

    /**
     * Marks the surrender and ends the hand; checkWhoWon then picks the surrender result, which
     * returns half the stake.
     */
    public void action_Surrender() {
        playerSurrendered = true;
        action_Stand();
    }

    /**
     * Splits the opening pair: slot 0 moves to the left hand and slot 2 to the right, each half a
     * card higher. The chips on the table move to the left pot and a copy of each is bought for
     * the right pot. Play continues on the left hand after DEAL_SPLIT.
     */
    public void action_Split() {
        // Important; do before everything: moving the 1st card to left stack
        int cardIdentifier = animationCards[0].getID();
        float fromX = animationCards[0].getX();
        float fromY = animationCards[0].getY();
        float toX = (assets.V_GAMEWIDTH * 0.5f - assets.CARDWIDTH) * 0.5f;
        float toY = fromY + assets.CARDHEIGHT * 0.5f;
        float goalRotation = 0;
        float timeDelay;

        // set card to stack 1
        animationCards[0].setPlayerCardSplittedStack(1);
        timeDelay = 0.25f;
        animationCards[0].calculateSpeed(cardIdentifier, true, fromX, fromY, toX, toY, goalRotation, timeDelay);
        animationCards[0].setShouldPlaySoundAfterDelay();

        // moving 2nd player card to other stack
        cardIdentifier = animationCards[2].getID();
        fromX = animationCards[2].getX();
        fromY = animationCards[2].getY();
        toX = assets.V_GAMEWIDTH * 0.5f + ((assets.V_GAMEWIDTH * 0.5f) - (assets.CARDWIDTH)) * 0.5f;
        toY = fromY + assets.CARDHEIGHT * 0.5f;
        goalRotation = 0;
        timeDelay = 0.25f;

        // set card to stack 2
        animationCards[2].setPlayerCardSplittedStack(2);
        animationCards[2].calculateSpeed(cardIdentifier, true, fromX, fromY, toX, toY, goalRotation, timeDelay);
        animationCards[2].setShouldPlaySoundAfterDelay();

        // moving every chip to left stack
        int freeGameChipID = getFreeGameChip();
        // Taken before any copies are made, so both loops see only the chips already on the table.
        for (int i = 0; i < freeGameChipID; i++) {
            if (gameChips[i].isOnTable()) {
                toX = ((assets.V_GAMEWIDTH * 0.5f) - assets.CARDWIDTH) * 0.5f;
                // fromY is slot 2's y at this point, the same as slot 0's for the opening pair.
                toY = (assets.CARDHEIGHT * 0.5f) + fromY + (assets.CARDHEIGHT * 1.7f);

                // randomize a little the chips position
                if(random.nextInt(2) == 0) {
                    toX += random.nextInt((int)(assets.GAME_CHIP_WIDTH * 0.5f));
                } else {
                    toX -= random.nextInt((int)(assets.GAME_CHIP_WIDTH * 0.5f));
                }
                if(random.nextInt(2) == 0) {
                    toY += random.nextInt((int)(assets.GAME_CHIP_HEIGHT * 0.5));
                } else {
                    toY -= random.nextInt((int)(assets.GAME_CHIP_HEIGHT * 0.5f));
                }
                gameChips[i].setAnimation_ToTable(gameChips[i].getX(), gameChips[i].getY(), toX, toY, assets.DURATION_CHIP_TO_TABLE);
                // the old chip now belongs to the left stack
                gameChips[i].setSplittedPotNumber(1);
            }
        }

        // creating freshly made chips for the right stack:
        // add game chips to the right stack
        toX = assets.V_GAMEWIDTH * 0.5f + ((assets.V_GAMEWIDTH * 0.5f) - (assets.CARDWIDTH)) * 0.5f;
        toY = (assets.CARDHEIGHT * 0.5f) + fromY + (assets.CARDHEIGHT * 1.7f);
        for (int i = 0; i < freeGameChipID; i++) {
            if (gameChips[i].isOnTable()) {
                gameChipToTable(i, (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH) * 0.5f, 0 - assets.GAME_CHIP_HEIGHT, toX, toY);
                gameChips[getFreeGameChip() - 1].setSplittedPotNumber(2);
            }
        }
        // important to do this AFTER you used "gameChipToTable();" !!!
        numSumBet *= 2;
        // Example: a 100 bet becomes numSumBet 200, with 100 on each hand.
        numSumBetSplitted1 = numSumBet / 2;
        numSumBetSplitted2 = numSumBet / 2;

        // (IF the option "double down after split" was set) we should make sure that player has enough credits to double down after split
        if(numCredits - numSumBetSplitted1 >= 0 && assets.DOUBLE_DOWN_AFTER_SPLIT) {
            // keep the double button
        } else {
            if (this.btnDouble.isShowing()) {
                btnDouble.setAnimating_fadeOut(assets.DURATION_BTN_FADE_OUT, 0);
            }
        }
        if (this.btnSurrender.isShowing()) {
            btnSurrender.setAnimating_fadeOut(assets.DURATION_BTN_FADE_OUT, 0);
        }
        if (this.btnSplit.isShowing()) {
            btnSplit.setAnimating_fadeOut(assets.DURATION_BTN_FADE_OUT, 0);
        }
        // The single-hand sum is hidden; DEAL_SPLIT shows the two hand sums instead.
        sumPlacePlayer.setIsShowing(false);

        timer = 0;
        playerSplitted = true;
        playerSplittedActiveStack = 1;
        setGameState(GameState.DEAL_SPLIT);
    }

    /**
     * Draws one card for the dealer and re-centres the dealer's row; timer is zeroed for the next
     * wait, and DEAL_NEXTCARD_DEALER waits for the card to land.
     */
    private void action_DealNextCardDealer() {
        // (identifying the x/y/speed/value) AND FIRST set the player stack/dealerstack items (not just stock->stack) and take the item from the stock stack
        float fromX = cards[StockStack.get(StockStack.size() - 1)].getX();
        float fromY = cards[StockStack.get(StockStack.size() - 1)].getY();
        int cardIdentifier;
        float toX;
        float toY;
        float goalRotation = 0;
        float timeDelay;

        // deal next card
        cardIdentifier = cards[StockStack.get(StockStack.size() - 1)].getID();
        // The loop below recalculates every dealer card, this one included, centred on
        // DealerStack.size().
        toX = (assets.V_GAMEWIDTH - 1 * assets.CARDWIDTH - 1 * assets.CARD_SPACING_HORIZONTAL) * 0.5f + PlayerStack.size() * assets.CARD_SPACING_HORIZONTAL;
        toY = creditPanel.getY() - assets.CARDHEIGHT - 60;
        timeDelay = 0.25f;
        animationCards[getFreeAnimationCard()].setShouldPlaySoundAfterDelay();
        // Marked as a dealer card so the layout loops keep it apart from the player's cards.
        animationCards[getFreeAnimationCard()].setIsPlayerCard(false);
        animationCards[getFreeAnimationCard()].calculateSpeed(cardIdentifier, true, fromX, fromY, toX, toY, goalRotation, timeDelay);
        DealerStack.add(cards[StockStack.get(StockStack.size() - 1)].getID());
        StockStack.remove(StockStack.get(StockStack.size() - 1));

        // update the position of all dealer cards, centered on the new stack size
        int counter = 0;
        for (int i = 0; i < 100; i++) {
            if (!animationCards[i].isFree() && !animationCards[i].isPlayerCard()) {
                cardIdentifier = animationCards[i].getID();
                fromX = animationCards[i].getX();
                fromY = animationCards[i].getY();
                toX = (assets.V_GAMEWIDTH - 1 * assets.CARDWIDTH - (DealerStack.size() - 1) * assets.CARD_SPACING_HORIZONTAL) * 0.5f + counter * assets.CARD_SPACING_HORIZONTAL;
                toY = creditPanel.getY() - assets.CARDHEIGHT - 60;
                goalRotation = animationCards[i].getRotation() + 2;
                // if this is the last card don't use additional rotation
                if (animationCards[i + 1].isFree()) {
                    goalRotation = -2;
                }
                animationCards[i].calculateSpeed(cardIdentifier, true, fromX, fromY, toX, toY, goalRotation, 0);
                counter++;
            }
        }

        // Zeroed so the next DEAL_WAITING_DEALER pause is measured from 0.
        timer = 0;
        setGameState(GameState.DEAL_NEXTCARD_DEALER);
        cardsUsedOverAll++;
        txtCardsInfo.setText(cardsUsedOverAll + "/" + maxAmountOfCards);
    }

    /**
     * Ends the hand in play. For a single hand, or the right hand after a split, it flips slot 3
     * and hands over to DEAL_FLIP_DEALERCARD; for the left hand it moves play to the right hand
     * and leaves gameState untouched, so the caller's state stays in force.
     */
    public void action_Stand() {
        if(!playerSplitted) {
            // Flip the hidden dealer card
            animationCards[3].flipCard(0, 0);

            // AUDIO: Play a random cardflip sfx;
            assets.sfx_cardFlip[rand(0,3)].play(assets.NUM_SOUND_BARS/10f);

            // rand(0, 3) returns 0 to 3 inclusive, an index into sfx_cardFlip.
            setGameState(GameState.DEAL_FLIP_DEALERCARD);
        } else {
            if(playerSplittedActiveStack == 1) {
                // splittedactive stack == 1 -> so execute standing things for stack1
                playerSplittedActiveStack = 2;

                // POSSIBLE SPLITED STACKS:
                // 1 -> stack 1 is active
                // 2 -> stack 2 is active

                // every animation card on stack 1 becomes inactive, the card of stack 2 becomes active
                for(int i = 0; i < 100; i++) {
                    if(!animationCards[i].isFree() && animationCards[i].getPlayerCardSplittedStack() == 1) {
                        animationCards[i].setPlayerSplittedIsInActive(true);
                    }
                }
                // Slot 2, the right hand's first card, was set inactive in DEAL_SPLIT and is
                // active again now.
                animationCards[2].setPlayerSplittedIsInActive(false);

                // ADD DOUBLE CHIP BUTTON (only when double down after split is allowed)
                if(numCredits - numSumBetSplitted2 >= 0 && assets.DOUBLE_DOWN_AFTER_SPLIT) {
                    if (!this.btnDouble.isShowing()) {
                        btnDouble.setAnimating_fadeIn(assets.DURATION_BTN_FADE_IN, 0.05f);
                    }
                }

            } else {
                // splittedactive stack == 2 -> so execute standing things for stack2
                // since the active stack is already the 2nd stack we can just flip the dealer card
                animationCards[3].flipCard(0, 0);

                // AUDIO: Play a random cardflip sfx;
                assets.sfx_cardFlip[rand(0,3)].play(assets.NUM_SOUND_BARS/10f);

                // make the cards of stack 1 active again
                for(int i = 0; i < 100; i++) {
                    if(!animationCards[i].isFree() && animationCards[i].getPlayerCardSplittedStack() == 1) {
                        animationCards[i].setPlayerSplittedIsInActive(false);
                    }
                }

                setGameState(GameState.DEAL_FLIP_DEALERCARD);
            }
        }
    }

    /**
     * Pays half the bet for insurance, cut to an int, and sends the insurance chip out. A dealer
     * blackjack ends the round at once; otherwise the no-blackjack overlay shows for a second
     * before play goes on.
     */
    public void action_BuyInsurance() {
        playerBoughtInsurance = true;
        buyInsurancePanel.setAnimation_fadeOut();

        // The same amount DEAL_FIRSTCARDS checked the player could afford: a 25 bet costs 12.
        numCredits -= (int)(numSumBet * 0.5f);
        buyInsurance();
        setCreditPanelTxt();

        if(isDealerBlackjack) {
            action_Stand();
        } else {
            // show gameoverlay_noblackjack
            timer = 0;
            gameOverlay_NoBlackjack.setAnimation_fadeIn(0.15f, 0);
            setGameState(GameState.DEAL_DEALER_NOBLACKJACK);
        }

    }

    /**
     * Declining follows the same branches, with no charge and no insurance chip.
     */
    public void action_DoNotBuyInsurance() {
        buyInsurancePanel.setAnimation_fadeOut();

        if(isDealerBlackjack) {
            action_Stand();
        } else {
            // show gameoverlay_noblackjack
            timer = 0;
            gameOverlay_NoBlackjack.setAnimation_fadeIn(0.15f, 0);
            setGameState(GameState.DEAL_DEALER_NOBLACKJACK);
        }
    }

    /**
     * Places one copy of a dummy chip on the centre pile if the credits cover it, and charges for
     * it. numSumBet is recomputed, the Deal button appears with the first chip, and the dummy row
     * is redrawn for the new total. The three getFreeGameChip() lookups must reach the same chip,
     * so keep the call order.
     */
    public void gameChipToTable(int gameChipIdentifier) { // ID basically
        if (numCredits - gameChips[gameChipIdentifier].getValue() >= 0) {
            float toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH) * 0.5f;

            if(random.nextInt(2) == 0) {
                // nextInt(n) returns 0 to n - 1, so the pile spreads up to just under half a chip
                // either way; GAME_CHIP_WIDTH and GAME_CHIP_HEIGHT must be at least 2, or nextInt
                // gets a bound of 0 and throws.
                toX += random.nextInt((int)(assets.GAME_CHIP_WIDTH * 0.5f));
            } else {
                toX -= random.nextInt((int)(assets.GAME_CHIP_WIDTH * 0.5f));
            }

            float toY = (assets.V_GAMEHEIGHT - assets.GAME_CHIP_HEIGHT) * 0.5f;
            if(random.nextInt(2) == 0) {
                toY += random.nextInt((int)(assets.GAME_CHIP_HEIGHT * 0.5));
            } else {
                toY -= random.nextInt((int)(assets.GAME_CHIP_HEIGHT * 0.5f));
            }
            gameChips[getFreeGameChip()].setAnimation_ToTable(gameChips[gameChipIdentifier].getX(), gameChips[gameChipIdentifier].getY(), toX, toY,
                    assets.DURATION_CHIP_TO_TABLE);
            gameChips[getFreeGameChip()].setIsOnTable(true);
            gameChips[getFreeGameChip()].setValue(gameChips[gameChipIdentifier].getValue());
            // setBetSum runs after setValue, so the new chip counts in the total.
            setBetSum();
            if(!btnDeal.isShowing() && !btnDeal.isAnimating()) {
                btnDeal.setAnimating_fadeIn(assets.DURATION_BTN_FADE_IN, 0.15f);
            }

            // reset numcredits
            numCredits -= gameChips[gameChipIdentifier].getValue();
            // reset gamechips
            setGameChips();
            setCreditPanelTxt();
        }
    }

    /**
     * Like the one-argument version but from a given start, and without updating numSumBet, the
     * Deal button or the dummy row; action_Double uses it and doubles numSumBet itself.
     */
    public void gameChipToTable(int gameChipIdentifier, float startX, float startY) {
        if (numCredits - gameChips[gameChipIdentifier].getValue() >= 0) {
            float toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH) * 0.5f;

            // randomize toX AND toY (lets make 50% of those chips for the random values)
            if(random.nextInt(2) == 0) {
                toX += random.nextInt((int)(assets.GAME_CHIP_WIDTH * 0.5f));
            } else {
                toX -= random.nextInt((int)(assets.GAME_CHIP_WIDTH * 0.5f));
            }

            float toY = (assets.V_GAMEHEIGHT - assets.GAME_CHIP_HEIGHT) * 0.5f;
            if(random.nextInt(2) == 0) {
                toY += random.nextInt((int)(assets.GAME_CHIP_HEIGHT * 0.5));
            } else {
                toY -= random.nextInt((int)(assets.GAME_CHIP_HEIGHT * 0.5f));
            }

            gameChips[getFreeGameChip()].setAnimation_ToTable(startX, startY, toX, toY,
                    assets.DURATION_CHIP_TO_TABLE);
            gameChips[getFreeGameChip()].setIsOnTable(true);
            gameChips[getFreeGameChip()].setValue(gameChips[gameChipIdentifier].getValue());
            // reset numcredits
            numCredits -= gameChips[gameChipIdentifier].getValue();
            setCreditPanelTxt();
        }
    }

    /**
     * Same again, flying to a given end point with jitter; used for the right split pot and for
     * doubles after a split.
     */
    public void gameChipToTable(int gameChipIdentifier, float startX, float startY, float endX, float endY) {
        if (numCredits - gameChips[gameChipIdentifier].getValue() >= 0) {
            float toX = endX;

            // randomize toX AND toY (lets make 50% of those chips for the random values)
            if(random.nextInt(2) == 0) {
                toX += random.nextInt((int)(assets.GAME_CHIP_WIDTH * 0.5f));
            } else {
                toX -= random.nextInt((int)(assets.GAME_CHIP_WIDTH * 0.5f));
            }

            float toY = endY;
            if(random.nextInt(2) == 0) {
                toY += random.nextInt((int)(assets.GAME_CHIP_HEIGHT * 0.5));
            } else {
                toY -= random.nextInt((int)(assets.GAME_CHIP_HEIGHT * 0.5f));
            }

            gameChips[getFreeGameChip()].setAnimation_ToTable(startX, startY, toX, toY,
                    assets.DURATION_CHIP_TO_TABLE);
            gameChips[getFreeGameChip()].setIsOnTable(true);
            gameChips[getFreeGameChip()].setValue(gameChips[gameChipIdentifier].getValue());
            // reset numcredits
            numCredits -= gameChips[gameChipIdentifier].getValue();
            setCreditPanelTxt();
        }
    }

    /**
     * Only animates the insurance chip from below the centre to the left side; the credits were
     * already taken by action_BuyInsurance.
     */
    public void buyInsurance() {
        float startX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH) * 0.5f;
        float startY = 0 - assets.GAME_CHIP_HEIGHT;

        // randomize toX AND toY (lets make 50% of those chips for the random values)
        float toX = assets.GAME_CHIP_WIDTH * 1.25f;
        if(random.nextInt(2) == 0) {
            toX += random.nextInt((int)(assets.GAME_CHIP_WIDTH * 0.5f));
        } else {
            toX -= random.nextInt((int)(assets.GAME_CHIP_WIDTH * 0.5f));
        }
        float toY = (assets.V_GAMEHEIGHT - assets.GAME_CHIP_HEIGHT) * 0.5f;
        if(random.nextInt(2) == 0) {
            toY += random.nextInt((int)(assets.GAME_CHIP_HEIGHT * 0.5f));
        } else {
            toY -= random.nextInt((int)(assets.GAME_CHIP_HEIGHT * 0.5f));
        }

        int freeGameChipID = getFreeGameChip();
        gameChips[freeGameChipID].setAnimation_ToTable(startX, startY, toX, toY,
                assets.DURATION_CHIP_TO_TABLE);
        gameChips[freeGameChipID].setIsInsuranceChip(true);
        // Left off the table so setBetSum and the pot loops skip it; the game-over code moves it
        // by its insurance flag instead.
        gameChips[freeGameChipID].setIsOnTable(false);
        setCreditPanelTxt();
    }


    /**
     * Takes a placed chip back before the deal and refunds it: the chip flies down off screen,
     * numSumBet is recomputed, and the Deal button fades once no chip is counted on the table.
     */
    public void gameChipRemoveFromTable(int gameChipIdentifier) { // player chooses to remove chips from table, NOT because of the hand result
        float toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH) * 0.5f;
        float toY = 0 - assets.GAME_CHIP_HEIGHT * 4;
        gameChips[gameChipIdentifier].setAnimation_RemoveFromTable(toX, toY, assets.DURATION_CHIP_REMOVE, 0);
        // Check if this chip we removed was the last chip on the table
        int numGameChipsOnTable = 0;
        for (int i = 0; i < 100; i++) {
            if (gameChips[i].isOnTable()) {
                numGameChipsOnTable++;
            }
        }
        setBetSum();
        // update betsum
        if (numGameChipsOnTable <= 0) {
            // no chips left, fade out deal button
            btnDeal.setAnimating_fadeOut(assets.DURATION_BTN_FADE_OUT, 0.15f);
        }
        // reset numcredits
        numCredits += gameChips[gameChipIdentifier].getValue();
        // reset gamechips
        setGameChips();
        setCreditPanelTxt();
    }

    /**
     * End-of-round flight to a given point after a 0.25 s delay; it changes no credits, since the
     * caller pays out separately.
     */
    public void gameChipRemoveFromTable(int gameChipIdentifier, float toX, float toY) {
        gameChips[gameChipIdentifier].setAnimation_RemoveFromTable(toX, toY, assets.DURATION_CHIP_REMOVE_ENDDEAL,
                0.25f);
    }

    /**
     * Sends every card in play off the right edge and hides the round's buttons and sum places;
     * restartGame later resets every slot.
     */
    private void removeCardsFromTable() {
        // loop through cards
        for (int i = 0; i < 100; i++) {
            if (!animationCards[i].isFree()) {
                // Cards wait 0.55 s while chips leave after 0.25 s, so the chips go first.
                float timeDelay = 0.55f;
                int cardIdentifier = animationCards[i].getID();
                float fromX = animationCards[i].getX();
                float fromY = animationCards[i].getY();
                float toX = assets.V_GAMEWIDTH + assets.CARDWIDTH * 3;
                float toY = (assets.V_GAMEHEIGHT - assets.CARDHEIGHT) * 0.5f;
                animationCards[i].calculateSpeed_removeFromTable(cardIdentifier, true, fromX, fromY, toX, toY, assets.DURATION_CARD_REMOVE_ENDDEAL, timeDelay);
            }
        }
        // fade out sum places and buttons
        btnHit.setAnimating_fadeOut(assets.DURATION_BTN_FADE_OUT, 0);
        btnDouble.setAnimating_fadeOut(assets.DURATION_BTN_FADE_OUT, 0);
        btnStand.setAnimating_fadeOut(assets.DURATION_BTN_FADE_OUT, 0);
        btnSurrender.setAnimating_fadeOut(assets.DURATION_BTN_FADE_OUT, 0);
        btnSplit.setAnimating_fadeOut(assets.DURATION_BTN_FADE_OUT, 0);
        betSumPlace.setText("");
        betSumPlace.setIsShowing(false);
        sumPlacePlayer.setIsShowing(false);
        sumPlaceDealer.setIsShowing(false);
        sumPlacePlayerSplitted1.setIsShowing(false);
        sumPlacePlayerSplitted2.setIsShowing(false);

        // reset text colors for sum places
        sumPlacePlayer.resetTextColor();
        sumPlaceDealer.resetTextColor();
        sumPlacePlayerSplitted1.resetTextColor();
        sumPlacePlayerSplitted2.resetTextColor();
    }

    /**
     * Recomputes numSumBet from the chips on the table and shrinks the bet font as it grows: 0.33
     * below 100,000, 0.28 from 100,000, and 0.22 by 0.28 from 1,000,000. The scale is set on the
     * shared fntBetSum, which textPressAgainToExit also uses. A zero bet hides the bet place.
     */
    private void setBetSum() {
        numSumBet = 0;
        for (int i = 0; i < 100; i++) {
            if (gameChips[i].isOnTable()) {
                numSumBet += gameChips[i].getValue();
            }
        }
        // check some betsum logic
        if (numSumBet < 100000) {
            assets.fntBetSum.getData().setScale(0.33f, 0.33f);
        } else {
            if (numSumBet >= 1000000) {
                assets.fntBetSum.getData().setScale(0.22f, 0.28f);
            } else {
                if (numSumBet >= 100000) {
                    assets.fntBetSum.getData().setScale(0.28f, 0.28f);
                }
            }
        }

        if (numSumBet > 0) {
            betSumPlace.setText("$" + df.format(numSumBet));
            betSumPlace.setIsShowing(true);
        } else {
            betSumPlace.setText("");
            betSumPlace.setIsShowing(false);
        }
    }

    /**
     * Totals the hand and updates its sum place. cardSum1 counts every ace as 1, and cardSum2
     * counts the first ace as 11. Example: A and 6 show 7/17 and keep 17; adding a 9 gives 16 and
     * 26, so 16 is kept; A and K show 21 in green.
     */
    private void setCardSumPlayer() {
        if (!playerSplitted) {
            // Normal Case (playerSplitted == false)
            numSumPlayerCards = 0;
            for (int i = 0; i < PlayerStack.size(); i++) {
                // Plain sum with aces as 1, replaced below whenever the hand holds an ace.
                numSumPlayerCards += cards[PlayerStack.get(i)].getValue();
            }
            int cardSum1 = 0;
            int cardSum2 = 0;
            int numAcces = 0;
            // Number of Aces?  -> Cases
            // First, Check how many aces we have
            for (int i = 0; i < PlayerStack.size(); i++) {
                if (cards[PlayerStack.get(i)].getValue() == 1) {
                    numAcces++;
                }
            }

            if (numAcces > 0) {
                boolean aceCountedAs11 = false;
                // Foreach loop through all Player cards
                for (int i = 0; i < PlayerStack.size(); i++) {
                    if (cards[PlayerStack.get(i)].getValue() == 1) {
                        // Card is an ace
                        if (!aceCountedAs11) {
                            // we havent marked as ace as 11 value yet
                            cardSum1 += 1;
                            cardSum2 += 11;
                            aceCountedAs11 = true;
                        } else {
                            // we already marked as ace as 11 value so just continue
                            cardSum1 += 1;
                            cardSum2 += 1;
                        }
                    } else {
                        // card is NOT an ace
                        cardSum1 += cards[PlayerStack.get(i)].getValue();
                        cardSum2 += cards[PlayerStack.get(i)].getValue();
                    }
                }
            }

            // Apply those cards:
            if (numAcces > 0) {
                if (cardSum2 > 21) {
                    // we busted so lets take only sum1
                    sumPlacePlayer.setText("" + cardSum1);
                    sumPlacePlayer.setWidth(assets.CARDSUM_PLACE_WIDTH);
                    sumPlacePlayer.setX((assets.V_GAMEWIDTH - sumPlacePlayer.getWidth()) * 0.5f);
                    numSumPlayerCards = cardSum1;
                } else if (cardSum2 == 21) {
                    // 21 so lets take only sum2
                    sumPlacePlayer.setText("" + cardSum2);
                    sumPlacePlayer.setWidth(assets.CARDSUM_PLACE_WIDTH);
                    sumPlacePlayer.setX((assets.V_GAMEWIDTH - sumPlacePlayer.getWidth()) * 0.5f);
                    numSumPlayerCards = cardSum2;
                } else {
                    sumPlacePlayer.setText(cardSum1 + "/" + cardSum2);
                    sumPlacePlayer.setWidth(assets.CARDSUM_PLACE_WIDTH * 1.5f);
                    sumPlacePlayer.setX((assets.V_GAMEWIDTH - sumPlacePlayer.getWidth()) * 0.5f);
                    // cardSum2 is cardSum1 plus 10 in this branch, so this keeps the soft total.
                    if (cardSum1 > cardSum2) {
                        numSumPlayerCards = cardSum1;
                    } else {
                        numSumPlayerCards = cardSum2;
                    }
                }
            } else {
                sumPlacePlayer.setText("" + numSumPlayerCards);
                sumPlacePlayer.setWidth(assets.CARDSUM_PLACE_WIDTH);
                sumPlacePlayer.setX((assets.V_GAMEWIDTH - sumPlacePlayer.getWidth()) * 0.5f);
            }

            // Red from 22 and green at exactly 21; removeCardsFromTable resets the colours at
            // round end.
            if (numSumPlayerCards > 21) {
                sumPlacePlayer.setTextColorRed();
            }
            if (numSumPlayerCards == 21) {
                sumPlacePlayer.setTextColorGreen();
            }
        } else {
            // Complex case -> playerSplitted == true
            // first stack
            numSumPlayerCardsSplitted1 = 0;
            int cardSum1 = 0;
            int cardSum2 = 0;
            int numAcces = 0;
            // Number of Aces?  -> Cases
            // First, Check how many aces we have
            for (int i = 0; i < 100; i++) {
                // Split hands are totalled from the animation cards tagged 1 or 2, since
                // PlayerStack holds both hands together.
                if (!animationCards[i].isFree() && animationCards[i].isPlayerCard() && animationCards[i].getPlayerCardSplittedStack() == 1) {
                    numSumPlayerCardsSplitted1 += getValue(animationCards[i].getID());
                    if(getValue(animationCards[i].getID()) == 1) {
                        numAcces++;
                    }
                }
            }

            if (numAcces > 0) {
                boolean aceCountedAs11 = false;
                // Foreach loop through all Player cards
                for (int i = 0; i < 100; i++) {
                    if (!animationCards[i].isFree() && animationCards[i].isPlayerCard() && animationCards[i].getPlayerCardSplittedStack() == 1) {
                        if (getValue(animationCards[i].getID()) == 1) {
                            // Card is an ace
                            if (!aceCountedAs11) {
                                // we havent marked as ace as 11 value yet
                                cardSum1 += 1;
                                cardSum2 += 11;
                                aceCountedAs11 = true;
                            } else {
                                // we already marked as ace as 11 value so just continue
                                cardSum1 += 1;
                                cardSum2 += 1;
                            }
                        } else {
                            // card is NOT an ace
                            cardSum1 += getValue(animationCards[i].getID());
                            cardSum2 += getValue(animationCards[i].getID());
                        }
                    }
                }
            }

            // Apply those cards:
            if (numAcces > 0) {
                if (cardSum2 > 21) {
                    // we busted so lets take only sum1
                    sumPlacePlayerSplitted1.setText("" + cardSum1);
                    sumPlacePlayerSplitted1.setWidth(assets.CARDSUM_PLACE_WIDTH);
                    // Narrow and centred in the left half; the right hand's place below is centred
                    // in the right half in the same way.
                    sumPlacePlayerSplitted1.setX((assets.V_GAMEWIDTH * 0.5f - sumPlacePlayerSplitted1.getWidth()) * 0.5f);
                    numSumPlayerCardsSplitted1 = cardSum1;
                } else if (cardSum2 == 21) {
                    // 21 so lets take only sum2
                    sumPlacePlayerSplitted1.setText("" + cardSum2);
                    sumPlacePlayerSplitted1.setWidth(assets.CARDSUM_PLACE_WIDTH);
                    sumPlacePlayerSplitted1.setX((assets.V_GAMEWIDTH * 0.5f - sumPlacePlayerSplitted1.getWidth()) * 0.5f);
                    numSumPlayerCardsSplitted1 = cardSum2;
                } else {
                    sumPlacePlayerSplitted1.setText(cardSum1 + "/" + cardSum2);
                    sumPlacePlayerSplitted1.setWidth(assets.CARDSUM_PLACE_WIDTH * 1.5f);
                    sumPlacePlayerSplitted1.setX((assets.V_GAMEWIDTH * 0.5f - sumPlacePlayerSplitted1.getWidth()) * 0.5f);
                    if (cardSum1 > cardSum2) {
                        numSumPlayerCardsSplitted1 = cardSum1;
                    } else {
                        numSumPlayerCardsSplitted1 = cardSum2;
                    }
                }
            } else {
                sumPlacePlayerSplitted1.setText("" + numSumPlayerCardsSplitted1);
                sumPlacePlayerSplitted1.setWidth(assets.CARDSUM_PLACE_WIDTH);
                sumPlacePlayerSplitted1.setX((assets.V_GAMEWIDTH * 0.5f - sumPlacePlayerSplitted1.getWidth()) * 0.5f);
            }

            if (numSumPlayerCardsSplitted1 > 21) {
                sumPlacePlayerSplitted1.setTextColorRed();
            }
            if (numSumPlayerCardsSplitted1 == 21) {
                sumPlacePlayerSplitted1.setTextColorGreen();
            }

            // second stack
            numSumPlayerCardsSplitted2 = 0;
            cardSum1 = 0;
            cardSum2 = 0;
            numAcces = 0;
            // Number of Aces?  -> Cases
            // First, Check how many aces we have
            for (int i = 0; i < 100; i++) {
                if (!animationCards[i].isFree() && animationCards[i].isPlayerCard() && animationCards[i].getPlayerCardSplittedStack() == 2) {
                    numSumPlayerCardsSplitted2 += getValue(animationCards[i].getID());
                    if(getValue(animationCards[i].getID()) == 1) {
                        numAcces++;
                    }
                }
            }

            if (numAcces > 0) {
                boolean aceCountedAs11 = false;
                // Foreach loop through all Player cards
                for (int i = 0; i < 100; i++) {
                    if (!animationCards[i].isFree() && animationCards[i].isPlayerCard() && animationCards[i].getPlayerCardSplittedStack() == 2) {
                        if (getValue(animationCards[i].getID()) == 1) {
                            // Card is an ace
                            if (!aceCountedAs11) {
                                // we havent marked as ace as 11 value yet
                                cardSum1 += 1;
                                cardSum2 += 11;
                                aceCountedAs11 = true;
                            } else {
                                // we already marked as ace as 11 value so just continue
                                cardSum1 += 1;
                                cardSum2 += 1;
                            }
                        } else {
                            // card is NOT an ace
                            cardSum1 += getValue(animationCards[i].getID());
                            cardSum2 += getValue(animationCards[i].getID());
                        }
                    }
                }
            }

            // Apply those cards:
            if (numAcces > 0) {
                if (cardSum2 > 21) {
                    // we busted so lets take only sum1
                    sumPlacePlayerSplitted2.setText("" + cardSum1);
                    sumPlacePlayerSplitted2.setWidth(assets.CARDSUM_PLACE_WIDTH);
                    sumPlacePlayerSplitted2.setX(assets.V_GAMEWIDTH * 0.5f + (assets.V_GAMEWIDTH * 0.5f - sumPlacePlayerSplitted2.getWidth()) * 0.5f);
                    numSumPlayerCardsSplitted2 = cardSum1;
                } else if (cardSum2 == 21) {
                    // 21 so lets take only sum2
                    sumPlacePlayerSplitted2.setText("" + cardSum2);
                    sumPlacePlayerSplitted2.setWidth(assets.CARDSUM_PLACE_WIDTH);
                    sumPlacePlayerSplitted2.setX(assets.V_GAMEWIDTH * 0.5f + (assets.V_GAMEWIDTH * 0.5f - sumPlacePlayerSplitted2.getWidth()) * 0.5f);
                    numSumPlayerCardsSplitted2 = cardSum2;
                } else {
                    sumPlacePlayerSplitted2.setText(cardSum1 + "/" + cardSum2);
                    sumPlacePlayerSplitted2.setWidth(assets.CARDSUM_PLACE_WIDTH * 1.5f);
                    sumPlacePlayerSplitted2.setX(assets.V_GAMEWIDTH * 0.5f + (assets.V_GAMEWIDTH * 0.5f - sumPlacePlayerSplitted2.getWidth()) * 0.5f);
                    if (cardSum1 > cardSum2) {
                        numSumPlayerCardsSplitted2 = cardSum1;
                    } else {
                        numSumPlayerCardsSplitted2 = cardSum2;
                    }
                }
            } else {
                sumPlacePlayerSplitted2.setText("" + numSumPlayerCardsSplitted2);
                sumPlacePlayerSplitted2.setWidth(assets.CARDSUM_PLACE_WIDTH);
                sumPlacePlayerSplitted2.setX(assets.V_GAMEWIDTH * 0.5f + (assets.V_GAMEWIDTH * 0.5f - sumPlacePlayerSplitted2.getWidth()) * 0.5f);
            }

            if (numSumPlayerCardsSplitted2 > 21) {
                sumPlacePlayerSplitted2.setTextColorRed();
            }
            if (numSumPlayerCardsSplitted2 == 21) {
                sumPlacePlayerSplitted2.setTextColorGreen();
            }

            // Both split sums are shown on every call in the split case.
            sumPlacePlayerSplitted1.setIsShowing(true);
            sumPlacePlayerSplitted2.setIsShowing(true);
        }
    }

    /**
     * Same ace handling as for the player, except that a soft total keeps the low value only once
     * that is already 17 or more. Example: A and 6 show 7/17 and count 17, so the dealer stands.
     */
    private void setCardSumPlaceDealer() {
        numSumDealerCards = 0;
        for (int i = 0; i < DealerStack.size(); i++) {
            numSumDealerCards += cards[DealerStack.get(i)].getValue();
        }

        int cardSum1 = 0;
        int cardSum2 = 0;
        int numAcces = 0;
        // Number of Aces?  -> Cases
        // First, Check how many aces we have
        for(int i = 0; i < DealerStack.size(); i++) {
            if(cards[DealerStack.get(i)].getValue() == 1) {
                numAcces++;
            }
        }

        if(numAcces > 0) {
            boolean aceCountedAs11 = false;
            // Foreach loop through all Dealer cards
            for(int i = 0; i < DealerStack.size(); i++) {
                if(cards[DealerStack.get(i)].getValue() == 1) {
                    // Card is an ace
                    if(!aceCountedAs11) {
                        // we havent marked as ace as 11 value yet
                        cardSum1 += 1;
                        cardSum2 += 11;
                        aceCountedAs11 = true;
                    } else {
                        // we already marked as ace as 11 value so just continue
                        cardSum1 += 1;
                        cardSum2 += 1;
                    }
                } else {
                    // card is NOT an ace
                    cardSum1 += cards[DealerStack.get(i)].getValue();
                    cardSum2 += cards[DealerStack.get(i)].getValue();
                }
            }
        }

        // Apply those cards:
        if(numAcces > 0) {
            if(cardSum2 > 21) {
                // we busted so lets take only sum1
                sumPlaceDealer.setText("" + cardSum1);
                sumPlaceDealer.setWidth(assets.CARDSUM_PLACE_WIDTH);
                sumPlaceDealer.setX((assets.V_GAMEWIDTH - sumPlaceDealer.getWidth()) * 0.5f);
                numSumDealerCards = cardSum1;
            } else if(cardSum2 == 21) {
                // 21 so lets take only sum2
                sumPlaceDealer.setText("" + cardSum2);
                sumPlaceDealer.setWidth(assets.CARDSUM_PLACE_WIDTH);
                sumPlaceDealer.setX((assets.V_GAMEWIDTH - sumPlaceDealer.getWidth()) * 0.5f);
                numSumDealerCards = cardSum2;
            } else {
                sumPlaceDealer.setText(cardSum1 + "/" + cardSum2);
                sumPlaceDealer.setWidth(assets.CARDSUM_PLACE_WIDTH * 1.5f);
                sumPlaceDealer.setX((assets.V_GAMEWIDTH - sumPlaceDealer.getWidth()) * 0.5f);
                if(cardSum1 >= 17) {
                    numSumDealerCards = cardSum1;
                } else {
                    numSumDealerCards = cardSum2;
                }
            }
        } else {
            sumPlaceDealer.setText("" + numSumDealerCards);
            sumPlaceDealer.setWidth(assets.CARDSUM_PLACE_WIDTH);
            sumPlaceDealer.setX((assets.V_GAMEWIDTH - sumPlaceDealer.getWidth()) * 0.5f);
        }

        if (numSumDealerCards > 21) {
            sumPlaceDealer.setTextColorRed();
        }
        if (numSumDealerCards == 21) {
            sumPlaceDealer.setTextColorGreen();
        }
    }

    // return a free gamechip id
    private int getFreeGameChip() {
        // First free chip in index order; returns 0, the first dummy chip's index, when none of
        // the 100 is free.
        for (int i = 0; i < 100; i++) {
            if (gameChips[i].isFree()) {
                return i;
            }
        }
        return 0;
    }

    // returns a free animated card id
    private int getFreeAnimationCard() {
        // foreach on animatedcards
        for (int i = 0; i < 100; i++) {
            // Slots fill from 0 in deal order, so the returned slot minus one is the card dealt
            // last; returns 0 when all 100 are busy.
            if (animationCards[i].isFree()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Plain switch to the splash; unlike showSplashScreenFromGame it saves nothing.
     */
    public void showSplashScreen() {
        Gdx.app.log("test", "showSplashScreen called");
        setGameState(GameState.SPLASH);
    }

    /**
     * Opens the splash screen from inside a round and saves its state in saveGameStateSplash,
     * which the start button restores.
     */
    public void showSplashScreenFromGame() {
        Gdx.app.log("test", "showSplashScreenFromGame called");
        saveGameStateSplash = gameState;
        saveTimer = timer;
        shouldGoBackToGame = true;
        setGameState(GameState.SPLASH);
    }

    /**
     * Plain switch to settings; with shouldGoBackToGame false its back button returns to the
     * splash.
     */
    public void showSettingsScreen() {
        Gdx.app.log("test", "showSettingsScreen called");
        setGameState(GameState.SETTINGS);
    }

    /**
     * Saves the round's state and timer in saveGameState, which the settings back button tries
     * first, and sets shouldGoBackToGame.
     */
    public void showSettingsScreenFromGame() {
        Gdx.app.log("test", "showSettingsScreenFromGame called");
        saveGameState = gameState;
        saveTimer = timer;
        shouldGoBackToGame = true;
        setGameState(GameState.SETTINGS);
    }

    /**
     * Opens the money dialog over whatever state is current; update restores that state and timer
     * when it closes. With no cached video ad and no credits left, the dialog opens in its
     * free-money state.
     */
    public void showGetMoneyDialog() {
        // MUST BE DONE BEFORE GAMESTATE SWITCH because we lose reference to the gamestate of before the switch
        saveGameState = gameState;

        // we must also backup our timer so it can be restored when the dialog is closed
        saveTimer = timer;

        if(!Variables.IS_VIDEO_AD_CACHED && numCredits <= 0) {
            getMoneyOverlay.setStateFreeMoney();
            getMoneyOverlay.setAnimation_fadeIn();
            getMoneyOverlay.setStateFreeMoney();
        } else {
            getMoneyOverlay.setAnimation_fadeIn();
        }

        setGameState(GameState.GETMONEYDIALOG);
    }

    /**
     * startDeal calls this before setting DEAL_FIRSTCARDS, so the saved state is the one in force
     * when startDeal ran; closing the dialog goes to DEAL_FIRSTCARDS instead of restoring it.
     */
    public void showLevelUpDialog() {
        // MUST BE DONE BEFORE GAMESTATE SWITCH because we lose reference to the gamestate of before the switch
        saveGameState = gameState;

        // we must also backup our timer so it can be restored when the dialog is closed
        saveTimer = timer;

        levelUpOverlay.setAnimation_fadeIn();

        setGameState(GameState.LEVELUPDIALOG);

        assets.sfx_levelup.play(assets.NUM_SOUND_BARS / 10f);
    }

    public void showTutorialScreen() {
        setGameState(GameState.TUTORIAL);
    }

    // Init all the cards
    private void initCards() {
        // Number of cards depends on the deck count
        maxAmountOfCards = assets.NUM_DECK_COUNT * 52;

        // Card Initialization///////////////////
        for (int i = 0; i < maxAmountOfCards; i++) {
            // Builds a random order of shoe indexes 0 to maxAmountOfCards - 1: each pick is
            // redrawn until it is not in cardsAlreadyAssigned, so every index enters StockStack
            // exactly once. Both lists must start empty; if every index were already taken the
            // loop would not end.
            boolean stockStackInitialised = false;
            // For every i'th card we spawn we need to generate a new random card while the generated number cannot not be in cardsAlreadyAssigned
            while (!stockStackInitialised) {
                int id = rand(0, maxAmountOfCards - 1);
                boolean cardNotAssigned = true;
                // check if the generated id is already assigned
                for (int j = 0; j < cardsAlreadyAssigned.size(); j++) {
                    if (cardsAlreadyAssigned.get(j) == id) {
                        cardNotAssigned = false;
                        break;
                    }
                }

                // if not assigned -> assign the card
                if(cardNotAssigned) {
                    // id % 52 is the face within its pack, e.g. shoe index 57 is face 5, a 2.
                    int value = getValue(id % 52);

                    // Every card waits at the stock spot off screen on the right until dealt.
                    float x = stockStackX;
                    float y = stockStackY;

                    cards[id].setID(id % 52);
                    cards[id].setX(x);
                    cards[id].setY(y);
                    cards[id].setValue(value);
                    cards[id].setRevealed(false);
                    cards[id].setIsAccesAble(false);
                    StockStack.add(id);
                    cardsAlreadyAssigned.add(id);
                    stockStackInitialised = true;
                }
            }
        }

        // A fresh shoe resets the used count and its text.
        cardsUsedOverAll = 0;
        txtCardsInfo.setText(cardsUsedOverAll + "/" + maxAmountOfCards);
    }

    /**
     * Value by face id within one 52-card pack: 0-3 aces (1), then four ids for each rank from 2
     * to 9, and 36-51 are worth 10.
     */
    private int getValue(int id) {
        // Values of the cards
        if (id <= 3) {
            return 1;
        } else if (id >= 4 && id <= 7) {
            return 2;
        } else if (id >= 8 && id <= 11) {
            return 3;
        } else if (id >= 12 && id <= 15) {
            return 4;
        } else if (id >= 16 && id <= 19) {
            return 5;
        } else if (id >= 20 && id <= 23) {
            return 6;
        } else if (id >= 24 && id <= 27) {
            return 7;
        } else if (id >= 28 && id <= 31) {
            return 8;
        } else if (id >= 32 && id <= 35) {
            return 9;
        } else if (id >= 36 && id <= 39) {
            return 10;
        } else if (id >= 40 && id <= 43) {
            return 10;
        } else if (id >= 44 && id <= 47) {
            return 10;
        } else if (id >= 48 && id <= 51) {
            return 10;
        } else {
            // Anything outside 0 to 51 is worth 0.
            return 0;
        }
    }

    // rand
    public int rand(int min, int max) {

        // Math.random() is in [0, 1), so scaling by max - min + 1 and flooring after adding min
        // gives an int from min to max inclusive: rand(0, 3) yields 0, 1, 2 or 3.
        double zahl = Math.random();
        zahl *= (max - min + 1);
        return (int) Math.floor(zahl + min);

    }

    // Getters
    public int getNumCredits() {
        return numCredits;
    }

    public void setGameState(GameState gameState) {
        // A plain assignment with no entry work, so each caller sets up its own timer, overlays
        // and buttons around the switch.
        this.gameState = gameState;
    }

    public GameState getGameState() {
        return gameState;
    }

    public boolean playerSplitted() {
        return playerSplitted;
    }

    public int getPlayerSplittedActiveStack() {
        return playerSplittedActiveStack;
    }

    public CustomAssetManager getAssets() {
        return assets;
    }

    private void setGameChips() {
        int maxVisibleChips = 0;
        if (numCredits >= 1) {
            maxVisibleChips++;
        }
        if (numCredits >= 5) {
            maxVisibleChips++;
        }
        if (numCredits >= 10) {
            maxVisibleChips++;
        }
        if (numCredits >= 50) {
            maxVisibleChips++;
        }
        if (numCredits >= 100) {
            maxVisibleChips++;
        }
        if (numCredits >= 500) {
            maxVisibleChips++;
        }
        if (numCredits >= 1000) {
            maxVisibleChips++;
        }
        if (numCredits >= 5000) {
            maxVisibleChips++;
        }

        // we first turn every dummy gamechip invisible, then the ones matching the credits become visible again
        for(int i = 0; i < 14; i++) {
            gameChips[i].setIsVisible(false);
        }

        float chipSpacing = 10;
        float toX;
        if (numCredits >= 10000) {
            if (numCredits >= 1000000) {
                // player has 1*10^6 or MORE
                // X Create the upper ROW
                toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 0 * assets.GAME_CHIP_WIDTH + 0 * chipSpacing;
                // Shows up to five dummy chips in a centred row: the highest whose value the
                // credits reach and the four below it. Place k sits at (V_GAMEWIDTH - 5 * chip -
                // 40) / 2 + k * (chip + 10); with a width of 480 and chips of 60 that gives 70,
                // 140, 210, 280 and 350.
                gameChips[9].setX(toX);
                gameChips[9].setOrigX(toX);
                gameChips[9].setIsVisible(true);

                toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 1 * assets.GAME_CHIP_WIDTH + 1 * chipSpacing;
                gameChips[10].setX(toX);
                gameChips[10].setOrigX(toX);
                gameChips[10].setIsVisible(true);

                toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 2 * assets.GAME_CHIP_WIDTH + 2 * chipSpacing;
                gameChips[11].setX(toX);
                gameChips[11].setOrigX(toX);
                gameChips[11].setIsVisible(true);

                toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 3 * assets.GAME_CHIP_WIDTH + 3 * chipSpacing;
                gameChips[12].setX(toX);
                gameChips[12].setOrigX(toX);
                gameChips[12].setIsVisible(true);

                toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 4 * assets.GAME_CHIP_WIDTH + 4 * chipSpacing;
                gameChips[13].setX(toX);
                gameChips[13].setOrigX(toX);
                gameChips[13].setIsVisible(true);
            } else {
                if (numCredits >= 500000) {
                    // X Create the upper ROW
                    toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 0 * assets.GAME_CHIP_WIDTH + 0 * chipSpacing;
                    gameChips[8].setX(toX);
                    gameChips[8].setOrigX(toX);
                    gameChips[8].setIsVisible(true);

                    toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 1 * assets.GAME_CHIP_WIDTH + 1 * chipSpacing;
                    gameChips[9].setX(toX);
                    gameChips[9].setOrigX(toX);
                    gameChips[9].setIsVisible(true);

                    toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 2 * assets.GAME_CHIP_WIDTH + 2 * chipSpacing;
                    gameChips[10].setX(toX);
                    gameChips[10].setOrigX(toX);
                    gameChips[10].setIsVisible(true);

                    toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 3 * assets.GAME_CHIP_WIDTH + 3 * chipSpacing;
                    gameChips[11].setX(toX);
                    gameChips[11].setOrigX(toX);
                    gameChips[11].setIsVisible(true);

                    toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 4 * assets.GAME_CHIP_WIDTH + 4 * chipSpacing;
                    gameChips[12].setX(toX);
                    gameChips[12].setOrigX(toX);
                    gameChips[12].setIsVisible(true);
                } else {
                    if (numCredits >= 250000) {
                        // X Create the upper ROW
                        toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 0 * assets.GAME_CHIP_WIDTH + 0 * chipSpacing;
                        gameChips[7].setX(toX);
                        gameChips[7].setOrigX(toX);
                        gameChips[7].setIsVisible(true);

                        toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 1 * assets.GAME_CHIP_WIDTH + 1 * chipSpacing;
                        gameChips[8].setX(toX);
                        gameChips[8].setOrigX(toX);
                        gameChips[8].setIsVisible(true);

                        toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 2 * assets.GAME_CHIP_WIDTH + 2 * chipSpacing;
                        gameChips[9].setX(toX);
                        gameChips[9].setOrigX(toX);
                        gameChips[9].setIsVisible(true);

                        toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 3 * assets.GAME_CHIP_WIDTH + 3 * chipSpacing;
                        gameChips[10].setX(toX);
                        gameChips[10].setOrigX(toX);
                        gameChips[10].setIsVisible(true);

                        toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 4 * assets.GAME_CHIP_WIDTH + 4 * chipSpacing;
                        gameChips[11].setX(toX);
                        gameChips[11].setOrigX(toX);
                        gameChips[11].setIsVisible(true);
                    } else {
                        if (numCredits >= 100000) {
                            // X Create the upper ROW
                            toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 0 * assets.GAME_CHIP_WIDTH + 0 * chipSpacing;
                            gameChips[6].setX(toX);
                            gameChips[6].setOrigX(toX);
                            gameChips[6].setIsVisible(true);

                            toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 1 * assets.GAME_CHIP_WIDTH + 1 * chipSpacing;
                            gameChips[7].setX(toX);
                            gameChips[7].setOrigX(toX);
                            gameChips[7].setIsVisible(true);

                            toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 2 * assets.GAME_CHIP_WIDTH + 2 * chipSpacing;
                            gameChips[8].setX(toX);
                            gameChips[8].setOrigX(toX);
                            gameChips[8].setIsVisible(true);

                            toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 3 * assets.GAME_CHIP_WIDTH + 3 * chipSpacing;
                            gameChips[9].setX(toX);
                            gameChips[9].setOrigX(toX);
                            gameChips[9].setIsVisible(true);

                            toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 4 * assets.GAME_CHIP_WIDTH + 4 * chipSpacing;
                            gameChips[10].setX(toX);
                            gameChips[10].setOrigX(toX);
                            gameChips[10].setIsVisible(true);
                        } else {
                            if (numCredits >= 50000) {
                                // X Create the upper ROW
                                toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 0 * assets.GAME_CHIP_WIDTH + 0 * chipSpacing;
                                gameChips[5].setX(toX);
                                gameChips[5].setOrigX(toX);
                                gameChips[5].setIsVisible(true);

                                toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 1 * assets.GAME_CHIP_WIDTH + 1 * chipSpacing;
                                gameChips[6].setX(toX);
                                gameChips[6].setOrigX(toX);
                                gameChips[6].setIsVisible(true);

                                toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 2 * assets.GAME_CHIP_WIDTH + 2 * chipSpacing;
                                gameChips[7].setX(toX);
                                gameChips[7].setOrigX(toX);
                                gameChips[7].setIsVisible(true);

                                toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 3 * assets.GAME_CHIP_WIDTH + 3 * chipSpacing;
                                gameChips[8].setX(toX);
                                gameChips[8].setOrigX(toX);
                                gameChips[8].setIsVisible(true);

                                toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 4 * assets.GAME_CHIP_WIDTH + 4 * chipSpacing;
                                gameChips[9].setX(toX);
                                gameChips[9].setOrigX(toX);
                                gameChips[9].setIsVisible(true);
                            } else {
                                // X Create the upper ROW
                                toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 0 * assets.GAME_CHIP_WIDTH + 0 * chipSpacing;
                                gameChips[4].setX(toX);
                                gameChips[4].setOrigX(toX);
                                gameChips[4].setIsVisible(true);

                                toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 1 * assets.GAME_CHIP_WIDTH + 1 * chipSpacing;
                                gameChips[5].setX(toX);
                                gameChips[5].setOrigX(toX);
                                gameChips[5].setIsVisible(true);

                                toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 2 * assets.GAME_CHIP_WIDTH + 2 * chipSpacing;
                                gameChips[6].setX(toX);
                                gameChips[6].setOrigX(toX);
                                gameChips[6].setIsVisible(true);

                                toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 3 * assets.GAME_CHIP_WIDTH + 3 * chipSpacing;
                                gameChips[7].setX(toX);
                                gameChips[7].setOrigX(toX);
                                gameChips[7].setIsVisible(true);

                                toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 4 * assets.GAME_CHIP_WIDTH + 4 * chipSpacing;
                                gameChips[8].setX(toX);
                                gameChips[8].setOrigX(toX);
                                gameChips[8].setIsVisible(true);
                            }
                        }
                    }
                }
            }
        } else {
            if (numCredits >= 5000) {
                // Below 10,000 the five-wide row steps down one index per threshold: 7,500 credits
                // shows indexes 3 to 7, values 50, 100, 500, 1,000 and 5,000.
                toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 0 * assets.GAME_CHIP_WIDTH + 0 * chipSpacing;
                gameChips[3].setX(toX);
                gameChips[3].setOrigX(toX);
                gameChips[3].setIsVisible(true);

                toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 1 * assets.GAME_CHIP_WIDTH + 1 * chipSpacing;
                gameChips[4].setX(toX);
                gameChips[4].setOrigX(toX);
                gameChips[4].setIsVisible(true);

                toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 2 * assets.GAME_CHIP_WIDTH + 2 * chipSpacing;
                gameChips[5].setX(toX);
                gameChips[5].setOrigX(toX);
                gameChips[5].setIsVisible(true);

                toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 3 * assets.GAME_CHIP_WIDTH + 3 * chipSpacing;
                gameChips[6].setX(toX);
                gameChips[6].setOrigX(toX);
                gameChips[6].setIsVisible(true);

                toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 4 * assets.GAME_CHIP_WIDTH + 4 * chipSpacing;
                gameChips[7].setX(toX);
                gameChips[7].setOrigX(toX);
                gameChips[7].setIsVisible(true);
            } else {
                if (numCredits >= 1000) {
                    // X Create the upper ROW
                    toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 0 * assets.GAME_CHIP_WIDTH + 0 * chipSpacing;
                    gameChips[2].setX(toX);
                    gameChips[2].setOrigX(toX);
                    gameChips[2].setIsVisible(true);

                    toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 1 * assets.GAME_CHIP_WIDTH + 1 * chipSpacing;
                    gameChips[3].setX(toX);
                    gameChips[3].setOrigX(toX);
                    gameChips[3].setIsVisible(true);

                    toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 2 * assets.GAME_CHIP_WIDTH + 2 * chipSpacing;
                    gameChips[4].setX(toX);
                    gameChips[4].setOrigX(toX);
                    gameChips[4].setIsVisible(true);

                    toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 3 * assets.GAME_CHIP_WIDTH + 3 * chipSpacing;
                    gameChips[5].setX(toX);
                    gameChips[5].setOrigX(toX);
                    gameChips[5].setIsVisible(true);

                    toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 4 * assets.GAME_CHIP_WIDTH + 4 * chipSpacing;
                    gameChips[6].setX(toX);
                    gameChips[6].setOrigX(toX);
                    gameChips[6].setIsVisible(true);
                } else {
                    if (numCredits >= 500) {
                        // X Create the upper ROW
                        toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 0 * assets.GAME_CHIP_WIDTH + 0 * chipSpacing;
                        gameChips[1].setX(toX);
                        gameChips[1].setOrigX(toX);
                        gameChips[1].setIsVisible(true);

                        toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 1 * assets.GAME_CHIP_WIDTH + 1 * chipSpacing;
                        gameChips[2].setX(toX);
                        gameChips[2].setOrigX(toX);
                        gameChips[2].setIsVisible(true);

                        toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 2 * assets.GAME_CHIP_WIDTH + 2 * chipSpacing;
                        gameChips[3].setX(toX);
                        gameChips[3].setOrigX(toX);
                        gameChips[3].setIsVisible(true);

                        toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 3 * assets.GAME_CHIP_WIDTH + 3 * chipSpacing;
                        gameChips[4].setX(toX);
                        gameChips[4].setOrigX(toX);
                        gameChips[4].setIsVisible(true);

                        toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 4 * assets.GAME_CHIP_WIDTH + 4 * chipSpacing;
                        gameChips[5].setX(toX);
                        gameChips[5].setOrigX(toX);
                        gameChips[5].setIsVisible(true);
                    } else {
                        if (numCredits >= 100) {
                            // X Create the upper ROW
                            toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 0 * assets.GAME_CHIP_WIDTH + 0 * chipSpacing;
                            gameChips[0].setX(toX);
                            gameChips[0].setOrigX(toX);
                            gameChips[0].setIsVisible(true);

                            toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 1 * assets.GAME_CHIP_WIDTH + 1 * chipSpacing;
                            gameChips[1].setX(toX);
                            gameChips[1].setOrigX(toX);
                            gameChips[1].setIsVisible(true);

                            toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 2 * assets.GAME_CHIP_WIDTH + 2 * chipSpacing;
                            gameChips[2].setX(toX);
                            gameChips[2].setOrigX(toX);
                            gameChips[2].setIsVisible(true);

                            toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 3 * assets.GAME_CHIP_WIDTH + 3 * chipSpacing;
                            gameChips[3].setX(toX);
                            gameChips[3].setOrigX(toX);
                            gameChips[3].setIsVisible(true);

                            toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 5 - chipSpacing * 4) * 0.5f + 4 * assets.GAME_CHIP_WIDTH + 4 * chipSpacing;
                            gameChips[4].setX(toX);
                            gameChips[4].setOrigX(toX);
                            gameChips[4].setIsVisible(true);
                        } else {
                            if (numCredits >= 50) {
                                // X Create the upper ROW
                                toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 4 - chipSpacing * 3) * 0.5f + 0 * assets.GAME_CHIP_WIDTH + 0 * chipSpacing;
                                // Under 100 credits the row shrinks, with width and spacing
                                // recomputed for four, three, two or one chip so it stays centred;
                                // 30 credits shows 1, 5 and 10, and below 1 credit no chip shows.
                                gameChips[0].setX(toX);
                                gameChips[0].setOrigX(toX);
                                gameChips[0].setIsVisible(true);

                                toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 4 - chipSpacing * 3) * 0.5f + 1 * assets.GAME_CHIP_WIDTH + 1 * chipSpacing;
                                gameChips[1].setX(toX);
                                gameChips[1].setOrigX(toX);
                                gameChips[1].setIsVisible(true);

                                toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 4 - chipSpacing * 3) * 0.5f + 2 * assets.GAME_CHIP_WIDTH + 2 * chipSpacing;
                                gameChips[2].setX(toX);
                                gameChips[2].setOrigX(toX);
                                gameChips[2].setIsVisible(true);

                                toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 4 - chipSpacing * 3) * 0.5f + 3 * assets.GAME_CHIP_WIDTH + 3 * chipSpacing;
                                gameChips[3].setX(toX);
                                gameChips[3].setOrigX(toX);
                                gameChips[3].setIsVisible(true);
                            } else {
                                if (numCredits >= 10) {
                                    // X Create the upper ROW
                                    toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 3 - chipSpacing * 2) * 0.5f + 0 * assets.GAME_CHIP_WIDTH + 0 * chipSpacing;
                                    gameChips[0].setX(toX);
                                    gameChips[0].setOrigX(toX);
                                    gameChips[0].setIsVisible(true);

                                    toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 3 - chipSpacing * 2) * 0.5f + 1 * assets.GAME_CHIP_WIDTH + 1 * chipSpacing;
                                    gameChips[1].setX(toX);
                                    gameChips[1].setOrigX(toX);
                                    gameChips[1].setIsVisible(true);

                                    toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 3 - chipSpacing * 2) * 0.5f + 2 * assets.GAME_CHIP_WIDTH + 2 * chipSpacing;
                                    gameChips[2].setX(toX);
                                    gameChips[2].setOrigX(toX);
                                    gameChips[2].setIsVisible(true);
                                } else {
                                    if (numCredits >= 5) {
                                        // X Create the upper ROW
                                        toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 2 - chipSpacing * 1) * 0.5f + 0 * assets.GAME_CHIP_WIDTH + 0 * chipSpacing;
                                        gameChips[0].setX(toX);
                                        gameChips[0].setOrigX(toX);
                                        gameChips[0].setIsVisible(true);

                                        toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 2 - chipSpacing * 1) * 0.5f + 1 * assets.GAME_CHIP_WIDTH + 1 * chipSpacing;
                                        gameChips[1].setX(toX);
                                        gameChips[1].setOrigX(toX);
                                        gameChips[1].setIsVisible(true);
                                    } else {
                                        if (numCredits >= 1) {
                                            toX = (assets.V_GAMEWIDTH - assets.GAME_CHIP_WIDTH * 1 - chipSpacing * 0) * 0.5f + 0 * assets.GAME_CHIP_WIDTH + 0 * chipSpacing;
                                            gameChips[0].setX(toX);
                                            gameChips[0].setOrigX(toX);
                                            gameChips[0].setIsVisible(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only forwards to the asset manager; no table state changes here.
     */
    public void unlockAllAssets() {
        assets.setAllAssetsUnlocked(true);
    }
}
