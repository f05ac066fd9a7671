/*
 * Central store for the game's layout sizes, fonts, textures, sounds and saved settings. The
 * constructor fixes sizes in a virtual space 360 units wide and creates the fonts directly. It
 * then reads settings from a libGDX Preferences store and queues textures and sounds on an
 * AssetManager through loadAssets. Callers then call update repeatedly. When the manager reports
 * completion, update runs setAssets (first load) or setNewAssets (after loadNewAssets swapped a
 * card set or background) to copy the loaded objects into the public fields, and
 * hasFinishedLoading turns true. The newAssets flag and WHICH_ASSETS carry a swap request from
 * loadNewAssets to setNewAssets, and each preference setter flushes at once.
 */
package com.elvilio.blackjack.Helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

/**
 * All state is exposed as public fields. The fonts exist once the constructor returns, but the
 * texture, atlas and sound references stay null until update first sees the manager finish.
 */
public class CustomAssetManager {

	/**
	 * Owns every atlas, background texture and sound loaded here, so unload, get and dispose for
	 * those go through it; the fonts are created outside it.
	 */
	private AssetManager assetManager;
	/**
	 * Set false whenever a load is queued (loadAssets, loadNewAssets) and true by update once the
	 * manager's queue is done and the public fields have been filled.
	 */
	private boolean hasFinishedLoading;
	
	/**
	 * Single store for both settings and player progress (level, experience, credits, chosen card
	 * set and background); every getter and setter below goes through it.
	 */
	private Preferences prefs;
	
	public boolean IS_BACK_BUTTONPRESSED = false;
	
	// CONSTANTS
	public final float DURATION_CHIP_TO_TABLE = 0.25f;
	/**
	 * The end-of-deal removal durations (0.5) are twice the per-chip removal and chip-to-table
	 * durations (0.25).
	 */
	public final float DURATION_CHIP_REMOVE = 0.25f;
	public final float DURATION_CHIP_REMOVE_ENDDEAL = 0.5f;
	public final float DURATION_CARD_REMOVE_ENDDEAL = 0.5f;
	public final float DURATION_BTN_FADE_IN = 0.15f;
	public final float DURATION_BTN_FADE_OUT = 0.15f;
	public final float DURATION_CARD_TO_TABLE = 0.4f;
	public final float DURATION_WAITITME_DEALER = 0.5f;
	public final float DURATION_GAMEEND_DIALOG = 0.25f;
	public final float DURATION_LEVELPANEL_FILL = 1.5f;
	
	/**
	 * Two distinct integer codes, so they can be compared to tell the white and black cases apart.
	 */
	public final int TWEEN_COLOR_WHITE = 1;
	public final int TWEEN_COLOR_BLACK = 2;
	
	// ENV VARS (ENVIRONMENT VARIABLES)
	
	public float SCREENWIDTH;
	/**
	 * Read once in the constructor from the current window size; nothing in this class refreshes
	 * them after a resize.
	 */
	public float SCREENHEIGHT;
	
	// virtual game space, all sizes below are given in it
	public float V_GAMEWIDTH;
	/**
	 * Width is fixed at 360 units and height follows the screen ratio, so every size below scales
	 * with the width alone.
	 */
	public float V_GAMEHEIGHT;
	public float CARD_SPACING_VERTICAL;
	public float CARD_SPACING_LEFT_RIGHT;
	public float CARDWIDTH;
	public float CARDHEIGHT;
	public float CARD_SPACING_HORIZONTAL;
	public float PANEL_BOTTOM_WIDTH;
	public float PANEL_BOTTOM_HEIGHT;
	public float PANEL_TOP_WIDTH;
	public float PANEL_TOP_HEIGHT;
	public float PANEL_CREDITS_WIDTH;
	public float PANEL_CREDITS_HEIGHT;
	public float PANEL_LEVEL_WIDTH;
	public float PANEL_LEVEL_HEIGHT;
	public float SYMBOL_CREDITS_WIDTH;
	public float SYMBOL_CREDITS_HEIGHT;
	public float SYMBOL_LEVEL_WIDTH;
	public float SYMBOL_LEVEL_HEIGHT;
	public float BTN_MENU_WIDTH;
	public float BTN_MENU_HEIGHT;
	public float BTN_BACK_WIDTH;
	public float BTN_BACK_HEIGHT;
	public float BTN_DEAL_WIDTH;
	public float BTN_DEAL_HEIGHT;
	public float BTN_HIT_WIDTH;
	public float BTN_HIT_HEIGHT;
	public float BTN_STAND_WIDTH;
	public float BTN_STAND_HEIGHT;
	public float BTN_DOUBLE_WIDTH;
	public float BTN_DOUBLE_HEIGHT;
	public float BTN_SURRENDER_WIDTH;
	public float BTN_SURRENDER_HEIGHT;
	public float BTN_SPLIT_WIDTH;
	public float BTN_SPLIT_HEIGHT;
	public float BTN_YES_WIDTH;
	public float BTN_YES_HEIGHT;
	public float BTN_NO_WIDTH;
	public float BTN_NO_HEIGHT;
	public float TXT_WIDTH;
	public float TXT_HEIGHT;
	public float SPLASH_TITLE_WIDTH;
	public float SPLASH_TITLE_HEIGHT;
	public float BTN_PLAY_WIDTH;
	public float BTN_PLAY_HEIGHT;
	public float BTN_TUTORIAL_WIDTH;
	public float BTN_TUTORIAL_HEIGHT;
	public float BTN_SETTINGS_WIDTH;
	public float BTN_SETTINGS_HEIGHT;
	public float BTN_OK_WIDTH;
	public float BTN_OK_HEIGHT;
	public float BTN_CANCEL_WIDTH;
	public float BTN_CANCEL_HEIGHT;
	public float TXT_SETTINGS_WIDTH;
	public float TXT_SETTINGS_HEIGHT;
	public float TXT_TUTORIAL_WIDTH;
	public float TXT_TUTORIAL_HEIGHT;
	public float IMG_TUTORIAL_WIDTH;
	public float IMG_TUTORIAL_HEIGHT;
	public float BTN_SOUND_PLUS_SIZE;
	public float BTN_SOUND_MINUS_SIZE;
	public float SOUND_PANEL_WIDTH;
	public float SOUND_PANEL_HEIGHT;
	public float GAME_CHIP_WIDTH;
	public float GAME_CHIP_HEIGHT;
	
	public float CARDSUM_PLACE_WIDTH;
	public float CARDSUM_PLACE_HEIGHT;
	public float BETSUM_PLACE_WIDTH;
	public float BETSUM_PLACE_HEIGHT;
	public float BET_PLACE_WIDTH;
	public float BET_PLACE_HEIGHT;
	
	public float FLIP_SPEED;
	
	// SETTINGS
	
	public int CUR_CARD_SET;
	public int CUR_BACKGROUND_SET;
	
	/**
	 * Encodes one swap request. Values 0 to 4 name a card set, and values from 10 name a
	 * background as value minus 10, so 13 asks for background 3.
	 */
	public int WHICH_ASSETS;
	/**
	 * False for the first load and true after loadNewAssets. It makes update call setNewAssets
	 * instead of setAssets, and nothing in this class sets it back to false.
	 */
	private boolean newAssets;
	
	/**
	 * Preview regions taken from the UI atlas as "c1".."c5" and "bg1".."bg12". Their lengths equal
	 * the five card atlases and twelve background files that loadNewAssets can choose between.
	 */
	public TextureRegion[] img_cardSets;
	public TextureRegion[] img_bgSets;
	
	// UI
	public TextureRegion img_BackgroundGame;
	public Texture tex_backgroundGame;
	public TextureRegion img_BackgroundSplashOverlay;
	public TextureRegion img_BackgroundSettingsOverlay;
	public TextureRegion img_PanelTop;
	public TextureRegion img_White;
	public TextureRegion img_Black;
	public TextureRegion img_Transparent;
	public TextureRegion img_placeBetSum;
	public TextureRegion img_txtYouWin;
	public TextureRegion img_txtYouLoose;
	public TextureRegion img_txtSurrendered;
	public TextureRegion img_txtNoBlackjack;
	public TextureRegion img_txtPlayerBlackjack;
	public TextureRegion img_txtDealerBlackjack;
	public TextureRegion img_txtDoubleBlackjack;
	public TextureRegion img_txtInsurancePaid;
	public TextureRegion img_txtPush;
	public TextureRegion img_Tutorial1;
	public TextureRegion img_Tutorial2;
	public TextureRegion img_BlackjackInfo;
	public TextureRegion img_txtCustomize;
	public TextureRegion img_txtSettings;
	public TextureRegion img_txtHowToPlay;
	public TextureRegion img_placeCardSum;
	public TextureRegion img_panelLevel;
	public TextureRegion img_panelLevelFilled;
	public TextureRegion img_inActiveCardOverlay;
	
	/**
	 * Each button array holds two regions: index 0 is the normal image and index 1 the
	 * "...Pressed" variant, as filled in setAssets.
	 */
	public TextureRegion[] img_btnPlay;
	public TextureRegion[] img_btnTutorial;
	public TextureRegion[] img_btnSettings;
	public TextureRegion[] img_btnBack;
	public TextureRegion[] img_btnNext;
	public TextureRegion[] img_btnDeal;
	public TextureRegion[] img_btnHit;
	public TextureRegion[] img_btnDouble;
	public TextureRegion[] img_btnSplit;
	public TextureRegion[] img_btnStand;
	public TextureRegion[] img_btnSurrender;
	public TextureRegion[] img_btnYes;
	public TextureRegion[] img_btnNo;
	public TextureRegion[] img_btnPlus;
	public TextureRegion[] img_btnMinus;
	public TextureRegion[] img_btnOk;
	public TextureRegion[] img_btnCancel;
	public TextureRegion[] img_btnCustomize;
	public TextureRegion[] img_btnCards; // to choose card set
	public TextureRegion[] img_btnRugs; // to choose gaming rug
	public TextureRegion[] img_btnSelect; // button to select a card set or rug
	public TextureRegion[] img_btnUnlock; // button to unlock a card set or rug
	public TextureRegion img_btnMenu;
	public TextureRegion img_btnQuestionMark;
	public TextureRegion img_btnBackToSplash;
	public TextureRegion img_panelCredits;
	public TextureRegion img_symbolCredits;
	public TextureRegion img_symbolLevel;
	public TextureRegion img_settingsSoundBar;
	public TextureRegion img_BackCard;
	public TextureRegion img_ChipInsurance;
	public TextureRegion img_cardAmountInfo;
	public TextureRegion img_splashTitle;
	public TextureRegion img_CheckBoxUnchecked;
	public TextureRegion img_CheckBoxChecked;
	public TextureRegion img_panelSound;
	
	/**
	 * Holds 52 regions in rank-major order a1, b1, c1, d1, a2, and so on. Rank r with letter index
	 * s (a=0..d=3) sits at (r-1)*4+s, so index 5 is "b2".
	 */
	public ArrayList<TextureRegion> img_Cards;
	/**
	 * Fourteen chip images ordered by rising face value, from "chip1" at index 0 to "chip1m" at
	 * index 13.
	 */
	public TextureRegion[] img_Chips;
	
	// Sound
	public Sound[] sfx_cardSlide;
	public Sound[] sfx_cardFlip;
	public Sound[] sfx_chipStack;
	public Sound sfx_chipSwipeOffTable;
	public Sound sfx_chipDoubleSound;
	public Sound sfx_win;
	public Sound sfx_blackjack;
	public Sound sfx_levelup;
	public Sound sfx_getCoins;
	public Sound sfx_cardsShuffle;
	
	
	// Fonts
	public BitmapFont fntCredits;
	public BitmapFont fntBetSum;
	public BitmapFont fntCardSum;
	public BitmapFont fntCardSumGreen;
	public BitmapFont fntCardSumRed;
	public BitmapFont fntBuyInsurance;
	public BitmapFont fntInfo;
	public BitmapFont fntInfo2;
	public BitmapFont fntLevel;
	public BitmapFont fntSettings;
	public BitmapFont fntGetMoney;
	public BitmapFont fntGetMoney2;
	public BitmapFont fntLevelUp;
	public BitmapFont fntLevelUp2;
	public BitmapFont fntChangeGraphicsTitle;
	public BitmapFont fntChangeGraphicsAvailability;
	public BitmapFont fntChangeGraphicsDescription;
	public BitmapFont fntChangeGraphicsInformation;
	
	// Atlas
	public TextureAtlas atlas_cards;
	public TextureAtlas atlas_ui;
		
	// SETTINGS
	public int NUM_SOUND_BARS;
	/**
	 * These fields copy the stored values once in the constructor. The setters further down write
	 * only to the preferences, so the fields are not updated by them.
	 */
	public int NUM_DECK_COUNT; // how many normal decks of cards? (e.g. 3 will relate to a regular 156 card shoe)
	public boolean DOUBLE_DOWN_AFTER_SPLIT;
	public boolean ALLOW_TO_SPLIT_ACES;
	public boolean ALLOW_NOTIFICATIONS;
	public boolean NO_DOUBLE_BLACKJACK;
	public boolean SHOW_CARDS_INFO;
	
	public boolean shouldReshuffleCardsBecauseDeckCountChanged;
	
	/**
	 * Order matters here: sizes and arrays first, then fonts, then settings from the preferences.
	 * loadAssets comes last because it picks which card atlas and background to queue from
	 * CUR_CARD_SET and CUR_BACKGROUND_SET.
	 */
	public CustomAssetManager() {
		// vars
		SCREENWIDTH = Gdx.graphics.getWidth();  // Constant
		SCREENHEIGHT = Gdx.graphics.getHeight(); // Constant
		
		V_GAMEWIDTH = 360f; // Constant
		// Example: a 1080x1920 screen gives 1920 / (1080 / 360) = 1920 / 3 = 640 units of height.
		V_GAMEHEIGHT = SCREENHEIGHT / (SCREENWIDTH / (V_GAMEWIDTH)); // keeps the screen's aspect ratio
		
		CARD_SPACING_VERTICAL = 0.4f; // Constant
		CARD_SPACING_LEFT_RIGHT = 12f; // Constant
		
		// 360 / 10 * 2 = 72 units, so the card height below is 72 * 1.43 = 102.96 units.
		CARDWIDTH = (V_GAMEWIDTH / 10 * 2f); // Constant for 5 cards and some space on both sides
		CARDHEIGHT = (CARDWIDTH * 1.43f); // Constant
		
		// A quarter of a card width, which is 18 units with the fixed 360-unit width.
		CARD_SPACING_HORIZONTAL = CARDWIDTH * 0.25f;  // Constant
		
		PANEL_BOTTOM_WIDTH = V_GAMEWIDTH; // Constant
		PANEL_BOTTOM_HEIGHT = 25f; // Constant 
		PANEL_TOP_WIDTH = V_GAMEWIDTH; // Constant
		PANEL_TOP_HEIGHT = 65f; // Constant
		
		PANEL_CREDITS_WIDTH = 120f; // Constant
		PANEL_CREDITS_HEIGHT = 30f; // Constant
		PANEL_LEVEL_WIDTH = 120f; // Constant
		PANEL_LEVEL_HEIGHT = 30f; // Constant
		
		SYMBOL_CREDITS_WIDTH = 30f; // Constant
		SYMBOL_CREDITS_HEIGHT = 45f; // Constant
		SYMBOL_LEVEL_WIDTH = 40f; // Constant
		SYMBOL_LEVEL_HEIGHT = 40f; // Constant
		
		BTN_MENU_WIDTH = 40f; // Constant
		BTN_MENU_HEIGHT = 40f; // Constant
		BTN_BACK_WIDTH = 40f; // Constant
		BTN_BACK_HEIGHT = 40f; // Constant
		
		BTN_DEAL_WIDTH = 120f; // Constant
		BTN_DEAL_HEIGHT = 65f; // Constant
		// A quarter of the width is 90 units, so four of these buttons exactly span the 360-unit
		// width.
		BTN_HIT_WIDTH = V_GAMEWIDTH * 0.25f; // Constant
		BTN_HIT_HEIGHT = 57f; // Constant
		BTN_STAND_WIDTH = V_GAMEWIDTH * 0.25f; // Constant
		BTN_STAND_HEIGHT = 57f; // Constant 
		BTN_DOUBLE_WIDTH = V_GAMEWIDTH * 0.25f; // Constant
		BTN_DOUBLE_HEIGHT = 57f; // Constant
		BTN_SURRENDER_WIDTH = V_GAMEWIDTH * 0.25f; // Constant
		BTN_SURRENDER_HEIGHT = 57f; // Constant
		BTN_SPLIT_WIDTH = 125f; // Constant
		BTN_SPLIT_HEIGHT = 65f; // Constant
		BTN_YES_WIDTH = V_GAMEWIDTH * 0.25f; // Constant
		BTN_YES_HEIGHT = 57f; // Constant
		BTN_NO_WIDTH = V_GAMEWIDTH * 0.25f; // Constant
		BTN_NO_HEIGHT = 57f; // Constant
		
		TXT_WIDTH = 200f; // Constant
		TXT_HEIGHT = 90f; // Constant
		
		SPLASH_TITLE_WIDTH = 250f; // Constant
		SPLASH_TITLE_HEIGHT = 250f; // Constant
		
		BTN_PLAY_WIDTH = 170f; // Constant
		BTN_PLAY_HEIGHT = 80f; // Constant
		
		BTN_TUTORIAL_WIDTH = 115f; // Constant
		BTN_TUTORIAL_HEIGHT = 60f; // Constant
		BTN_SETTINGS_WIDTH = 115f; // Constant
		BTN_SETTINGS_HEIGHT = 60f; // Constant
		BTN_OK_WIDTH = 115f; // Constant
		BTN_OK_HEIGHT = 60f; // Constant
		BTN_CANCEL_WIDTH = 115f; // Constant
		BTN_CANCEL_HEIGHT = 60f; // Constant
		
		TXT_SETTINGS_WIDTH = 165f; // Constant
		TXT_SETTINGS_HEIGHT = 65f; // Constant
		TXT_TUTORIAL_WIDTH = 215f; // Constant
		TXT_TUTORIAL_HEIGHT = 65f; // Constant
		IMG_TUTORIAL_WIDTH = 255f; // Constant
		IMG_TUTORIAL_HEIGHT = 345f; // Constant
		
		BTN_SOUND_PLUS_SIZE = 50f; // Constant
		BTN_SOUND_MINUS_SIZE = 50f; // Constant
		SOUND_PANEL_WIDTH = 150f; // Constant
		SOUND_PANEL_HEIGHT = 35f; // Constant
		
		// One eighth of the width is 45 units square, so eight chips fit across the game width.
		GAME_CHIP_WIDTH = V_GAMEWIDTH * 0.125f; // Constant
		GAME_CHIP_HEIGHT = V_GAMEWIDTH * 0.125f; // Constant
		
		CARDSUM_PLACE_WIDTH = 40f; // Constant
		CARDSUM_PLACE_HEIGHT = 40f; // Constant
		BETSUM_PLACE_WIDTH = 100f; // Constant
		BETSUM_PLACE_HEIGHT = 40f; // Constant
		
		BET_PLACE_WIDTH = V_GAMEWIDTH;
		BET_PLACE_HEIGHT = 40f;
		
		FLIP_SPEED = 310f;
		
		CUR_CARD_SET = 0;
		CUR_BACKGROUND_SET = 0;
		
		WHICH_ASSETS = 0;
		newAssets = false; // Boolean
		
		// instantiate textures
		img_cardSets = new TextureRegion[5];
		// Five card-set previews and twelve background previews; the button arrays hold a normal
		// and a pressed image each.
		img_bgSets = new TextureRegion[12]; 
		img_btnPlay = new TextureRegion[2];
		img_btnTutorial = new TextureRegion[2];
		img_btnSettings = new TextureRegion[2];
		img_btnBack = new TextureRegion[2];
		img_btnNext = new TextureRegion[2];
		img_btnDeal = new TextureRegion[2];
		img_btnHit = new TextureRegion[2];
		img_btnDouble = new TextureRegion[2];
		img_btnSplit = new TextureRegion[2];
		img_btnStand = new TextureRegion[2];
		img_btnSurrender = new TextureRegion[2];
		img_btnYes = new TextureRegion[2];
		img_btnNo = new TextureRegion[2];
		img_btnPlus = new TextureRegion[2];
		img_btnMinus = new TextureRegion[2];
		img_btnOk = new TextureRegion[2];
		img_btnCancel = new TextureRegion[2];
		img_btnCustomize = new TextureRegion[2];
		img_btnCards = new TextureRegion[2]; // to choose card set
		img_btnRugs = new TextureRegion[2]; // to choose gaming rug
		img_btnSelect = new TextureRegion[2]; // button to select a card set or rug
		img_btnUnlock = new TextureRegion[2]; // button to unlock a card set or rug
		// Starts empty. setAssets and setNewAssets fill it with 52 regions.
		img_Cards = new ArrayList<TextureRegion>();
		img_Chips = new TextureRegion[14];
		
		// instantiate sound
		sfx_cardSlide = new Sound[5];
		sfx_cardFlip = new Sound[4];
		sfx_chipStack = new Sound[6];
		
		assetManager = new AssetManager();
		
		// prefs
		prefs = Gdx.app.getPreferences("blackjack111");
		
		
		// create the fonts
		fntCredits = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
		// Scale is applied to the font data of this instance only, shrinking the source glyphs to
		// 0.33 of their size.
		fntCredits.getData().setScale(0.33f, 0.33f);
		
		fntBetSum = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
		fntBetSum.getData().setScale(0.33f, 0.33f);
		
		fntCardSum = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
		fntCardSum.getData().setScale(0.33f, 0.33f);
		
		fntCardSumGreen = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
		// RGBA components in 0..1: full green here, full red for fntCardSumRed below.
		fntCardSumGreen.setColor(0, 1, 0, 1);
		fntCardSumGreen.getData().setScale(0.33f, 0.33f);
		
		fntCardSumRed = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
		fntCardSumRed.setColor(1, 0, 0, 1);
		fntCardSumRed.getData().setScale(0.33f, 0.33f);
		
		fntBuyInsurance = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
		fntBuyInsurance.getData().setScale(0.33f, 0.33f);
		
		fntInfo = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
		fntInfo.getData().setScale(0.28f, 0.28f);
		
		fntInfo2 = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
		fntInfo2.getData().setScale(0.28f, 0.28f);
		
		fntLevel = new BitmapFont(Gdx.files.internal("data/font/leckerlione.fnt"));
		// A fixed RGBA tint for the level font, set before scaling like the others.
		fntLevel.setColor(0.30196078f, 0.18039216f, 0.07058824f, 1);
		fntLevel.getData().setScale(0.28f, 0.28f);
		
		fntSettings = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
		fntSettings.getData().setScale(0.23f, 0.23f);
		
		fntGetMoney = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
		fntGetMoney.getData().setScale(0.43f, 0.43f);
		
		fntGetMoney2 = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
		fntGetMoney2.getData().setScale(0.33f, 0.33f);
		
		fntLevelUp = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
		fntLevelUp.getData().setScale(0.63f, 0.63f);
		
		fntLevelUp2 = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
		fntLevelUp2.getData().setScale(0.33f, 0.33f);
		
		fntChangeGraphicsTitle = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
		fntChangeGraphicsTitle.getData().setScale(0.43f, 0.43f);
		
		fntChangeGraphicsAvailability = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
		fntChangeGraphicsAvailability.getData().setScale(0.33f, 0.33f);
		
		fntChangeGraphicsDescription = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
		fntChangeGraphicsDescription.getData().setScale(0.27f, 0.27f);
		
		fntChangeGraphicsInformation = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
		fntChangeGraphicsInformation.getData().setScale(0.21f, 0.21f);
		
		// settings from the prefs
		NUM_SOUND_BARS = getNumSoundBars();
		NUM_DECK_COUNT = getNumDeckCount();
		DOUBLE_DOWN_AFTER_SPLIT = getDoubleDownAfterSplit();
		ALLOW_TO_SPLIT_ACES = getAllowToSplitAces();
		ALLOW_NOTIFICATIONS = getAllowNotifications();
		NO_DOUBLE_BLACKJACK = true;
		SHOW_CARDS_INFO = getShowCardsInfo();
		
		// These must be read before loadAssets below, which queues the atlas and background
		// matching these indices.
		CUR_CARD_SET = getCurCardSet();
		CUR_BACKGROUND_SET = getCurBgSet();
		
		// load assets into AssetManager
		loadAssets();
	}
	
	/**
	 * Meant to be called repeatedly. AssetManager.update loads a step of the queue and returns
	 * true once the queue is empty.
	 */
	public void update() {
		if(assetManager.update()) {
			// The flag decides which fields get filled: setAssets does the full first load, and
			// setNewAssets refreshes only the card or background fields that loadNewAssets
			// swapped.
			if(!newAssets) {
				setAssets();
			
			}
			else {
				// newAssets
				setNewAssets();
			}
			// Set only after the fields above are assigned, so a caller that sees true can read
			// them.
			hasFinishedLoading = true;
		}
	}
	
	
	/**
	 * Swaps either the card set or the background, never both. It unloads the current file, queues
	 * the new one, saves both choices to the preferences and marks the request so the next
	 * completed update calls setNewAssets. The new resources are usable only after update reports
	 * completion.
	 */
	public void loadNewAssets(int whichAssets) {
		Gdx.app.log("test", "loadNewAssets called");
		// values below 5 select a card set, values from 10 on select background (value - 10)
		WHICH_ASSETS = whichAssets;
		
		// Card-set branch for requests below 5, as encoded in WHICH_ASSETS.
		if(WHICH_ASSETS < 5) {
			// cardset change, first unload then load new set
			if(CUR_CARD_SET == 0) {
				// The unload uses the old CUR_CARD_SET, so it must run before the reassignment
				// below; otherwise the wrong path would be released and the previous atlas kept.
				assetManager.unload("data/tex/cards.atlas");
			}
			else if(CUR_CARD_SET == 1) {
				assetManager.unload("data/tex/cards_2_alt.atlas");
			}
			else if(CUR_CARD_SET == 2) {
				assetManager.unload("data/tex/cards_3_alt.atlas");
			}			
			else if(CUR_CARD_SET == 3) {
				assetManager.unload("data/tex/cards_4_alt.atlas");
			}
			else if(CUR_CARD_SET == 4) {
				assetManager.unload("data/tex/cards_5_alt.atlas");
			}				
			
			CUR_CARD_SET = WHICH_ASSETS;
			// Out-of-range card sets fall back to set 0.
			if(CUR_CARD_SET >= 5) {
				CUR_CARD_SET = 0;
			}
			
			if(CUR_CARD_SET == 0) {
				assetManager.load("data/tex/cards.atlas", TextureAtlas.class);
			}
			else if(CUR_CARD_SET == 1) {
				assetManager.load("data/tex/cards_2_alt.atlas", TextureAtlas.class);
			}
			else if(CUR_CARD_SET == 2) {
				assetManager.load("data/tex/cards_3_alt.atlas", TextureAtlas.class);
			}				
			else if(CUR_CARD_SET == 3) {
				assetManager.load("data/tex/cards_4_alt.atlas", TextureAtlas.class);
			}
			else if(CUR_CARD_SET == 4) {
				assetManager.load("data/tex/cards_5_alt.atlas", TextureAtlas.class);
			}				
		}
		else {
			// background set change, first unload then load new set
			WHICH_ASSETS = WHICH_ASSETS - 10;
			
			// By this point the value has been reduced by 10. A request of 13 arrives here as 3,
			// so backgroundGame4.png is loaded after the current background is unloaded.
			if(CUR_BACKGROUND_SET == 0) {
				assetManager.unload("data/tex/backgroundGame.png");
			}
			else if(CUR_BACKGROUND_SET == 1) {
				assetManager.unload("data/tex/backgroundGame2.png");
			}
			else if(CUR_BACKGROUND_SET == 2) {
				assetManager.unload("data/tex/backgroundGame3.png");
			}
			else if(CUR_BACKGROUND_SET == 3) {
				assetManager.unload("data/tex/backgroundGame4.png");
			}
			else if(CUR_BACKGROUND_SET == 4) {
				assetManager.unload("data/tex/backgroundGame5.png");
			}
			else if(CUR_BACKGROUND_SET == 5) {
				assetManager.unload("data/tex/backgroundGame6.png");
			}
			else if(CUR_BACKGROUND_SET == 6) {
				assetManager.unload("data/tex/backgroundGame7.png");
			}
			else if(CUR_BACKGROUND_SET == 7) {
				assetManager.unload("data/tex/backgroundGame8.png");
			}
			else if(CUR_BACKGROUND_SET == 8) {
				assetManager.unload("data/tex/backgroundGame9.png");
			}
			else if(CUR_BACKGROUND_SET == 9) {
				assetManager.unload("data/tex/backgroundGame10.png");
			}
			else if(CUR_BACKGROUND_SET == 10) {
				assetManager.unload("data/tex/backgroundGame11.png");
			}
			else if(CUR_BACKGROUND_SET == 11) {
				assetManager.unload("data/tex/backgroundGame12.png");
			}
			
			CUR_BACKGROUND_SET = WHICH_ASSETS;
			// Out-of-range backgrounds fall back to 0: a request of 25 becomes 15 and is clamped
			// to 0.
			if(CUR_BACKGROUND_SET >= 12) {
				CUR_BACKGROUND_SET = 0;
			}		
			
			if(CUR_BACKGROUND_SET == 0) {
				assetManager.load("data/tex/backgroundGame.png", Texture.class);
			}
			else if(CUR_BACKGROUND_SET == 1) {
				assetManager.load("data/tex/backgroundGame2.png", Texture.class);
			}
			else if(CUR_BACKGROUND_SET == 2) {
				assetManager.load("data/tex/backgroundGame3.png", Texture.class);
			}
			else if(CUR_BACKGROUND_SET == 3) {
				assetManager.load("data/tex/backgroundGame4.png", Texture.class);
			}
			else if(CUR_BACKGROUND_SET == 4) {
				assetManager.load("data/tex/backgroundGame5.png", Texture.class);
			}
			else if(CUR_BACKGROUND_SET == 5) {
				assetManager.load("data/tex/backgroundGame6.png", Texture.class);
			}
			else if(CUR_BACKGROUND_SET == 6) {
				assetManager.load("data/tex/backgroundGame7.png", Texture.class);
			}
			else if(CUR_BACKGROUND_SET == 7) {
				assetManager.load("data/tex/backgroundGame8.png", Texture.class);
			}
			else if(CUR_BACKGROUND_SET == 8) {
				assetManager.load("data/tex/backgroundGame9.png", Texture.class);
			}
			else if(CUR_BACKGROUND_SET == 9) {
				assetManager.load("data/tex/backgroundGame10.png", Texture.class);
			}
			else if(CUR_BACKGROUND_SET == 10) {
				assetManager.load("data/tex/backgroundGame11.png", Texture.class);
			}
			else if(CUR_BACKGROUND_SET == 11) {
				assetManager.load("data/tex/backgroundGame12.png", Texture.class);
			}
			
			// Restores the encoded value so setNewAssets still sees it as 5 or more and takes the
			// background branch. Left at 3, it would be read as a card-set request.
			WHICH_ASSETS = WHICH_ASSETS + 10;
		}
		
		// persist the selection
		setCurCardSet(CUR_CARD_SET);
		// Both indices are saved even though only one changed, so the next start loads the same
		// card set and background through the constructor.
		setCurBgSet(CUR_BACKGROUND_SET);
		
		// Routes the next completed update to setNewAssets, and clearing the flag keeps
		// hasFinishedLoading false until the new file is in.
		newAssets = true;
		hasFinishedLoading = false;
	}
	
	/**
	 * Runs from update once the manager has loaded the file queued by loadNewAssets. It uses
	 * WHICH_ASSETS with the same below-5 rule to decide which fields to rebuild.
	 */
	private void setNewAssets() {
		Gdx.app.log("test", "setNewAssets called");
		if(WHICH_ASSETS < 5) {
			// cardset was changed
			for(int i = img_Cards.size()-1; i >=0; i--) {
				// Removing from the end avoids shifting the remaining entries on each removal. It
				// leaves the list empty before the 52 regions of the new set are added.
				img_Cards.remove(i);
			}
			
			// Cleared first so the old atlas reference is gone even before the new one is assigned
			// from the manager.
			atlas_cards = null;
			if(CUR_CARD_SET == 0) {
				atlas_cards = assetManager.get("data/tex/cards.atlas", TextureAtlas.class);
			}	
			else if(CUR_CARD_SET == 1) {
				atlas_cards = assetManager.get("data/tex/cards_2_alt.atlas", TextureAtlas.class);
			}
			else if(CUR_CARD_SET == 2) {
				atlas_cards = assetManager.get("data/tex/cards_3_alt.atlas", TextureAtlas.class);
			}
			else if(CUR_CARD_SET == 3) {
				atlas_cards = assetManager.get("data/tex/cards_4_alt.atlas", TextureAtlas.class);
			}
			else if(CUR_CARD_SET == 4) {
				atlas_cards = assetManager.get("data/tex/cards_5_alt.atlas", TextureAtlas.class);
			}
			
			// Same order as setAssets, four letters per rank over 13 ranks, giving 52 entries, so
			// index positions stay the same across card sets.
			for (int i = 0; i < 13; i++) {
				img_Cards.add(atlas_cards.findRegion("a" + (i + 1)));
				img_Cards.add(atlas_cards.findRegion("b" + (i + 1)));
				img_Cards.add(atlas_cards.findRegion("c" + (i + 1)));
				img_Cards.add(atlas_cards.findRegion("d" + (i + 1)));
			}
			// The card back comes from the card atlas too, so it changes with the set.
			img_BackCard = atlas_cards.findRegion("backCard");
			
		}
		else {
			// background was changed
			tex_backgroundGame = null;
			img_BackgroundGame = null;
			
			// The texture was loaded under this exact path by loadNewAssets; get takes the same
			// path and type.
			if(CUR_BACKGROUND_SET == 0) {
				tex_backgroundGame = assetManager.get("data/tex/backgroundGame.png", Texture.class);
			}	
			else if(CUR_BACKGROUND_SET == 1) {
				tex_backgroundGame = assetManager.get("data/tex/backgroundGame2.png", Texture.class);
			}
			else if(CUR_BACKGROUND_SET == 2) {
				tex_backgroundGame = assetManager.get("data/tex/backgroundGame3.png", Texture.class);
			}
			else if(CUR_BACKGROUND_SET == 3) {
				tex_backgroundGame = assetManager.get("data/tex/backgroundGame4.png", Texture.class);
			}
			else if(CUR_BACKGROUND_SET == 4) {
				tex_backgroundGame = assetManager.get("data/tex/backgroundGame5.png", Texture.class);
			}
			else if(CUR_BACKGROUND_SET == 5) {
				tex_backgroundGame = assetManager.get("data/tex/backgroundGame6.png", Texture.class);
			}
			else if(CUR_BACKGROUND_SET == 6) {
				tex_backgroundGame = assetManager.get("data/tex/backgroundGame7.png", Texture.class);
			}
			else if(CUR_BACKGROUND_SET == 7) {
				tex_backgroundGame = assetManager.get("data/tex/backgroundGame8.png", Texture.class);
			}
			else if(CUR_BACKGROUND_SET == 8) {
				tex_backgroundGame = assetManager.get("data/tex/backgroundGame9.png", Texture.class);
			}
			else if(CUR_BACKGROUND_SET == 9) {
				tex_backgroundGame = assetManager.get("data/tex/backgroundGame10.png", Texture.class);
			}
			else if(CUR_BACKGROUND_SET == 10) {
				tex_backgroundGame = assetManager.get("data/tex/backgroundGame11.png", Texture.class);
			}
			else if(CUR_BACKGROUND_SET == 11) {
				tex_backgroundGame = assetManager.get("data/tex/backgroundGame12.png", Texture.class);
			}
			// The region covers the whole background texture.
			img_BackgroundGame = new TextureRegion(tex_backgroundGame);
			
		}
		// Reports the list size after a swap; a card-set change should give 52.
		Gdx.app.log("test", "After img_Cards.size() = " + img_Cards.size());
	}
	
	/**
	 * Only queues files on the manager; nothing is read from disk until update calls
	 * AssetManager.update. It queues the UI atlas, one card atlas, one background texture and 22
	 * sounds, 25 files in all.
	 */
	private void loadAssets() {
		// The UI atlas is always needed, whatever the card set and background indices are.
		assetManager.load("data/tex/ui.atlas", TextureAtlas.class);
		
		// Only the atlas for the current set is queued; the other sets are loaded later through
		// loadNewAssets.
		if(CUR_CARD_SET == 0) {
			assetManager.load("data/tex/cards.atlas", TextureAtlas.class);
		}
		else if(CUR_CARD_SET == 1) {
			assetManager.load("data/tex/cards_2_alt.atlas", TextureAtlas.class);
		}
		else if(CUR_CARD_SET == 2) {
			assetManager.load("data/tex/cards_3_alt.atlas", TextureAtlas.class);
		}		
		else if(CUR_CARD_SET == 3) {
			assetManager.load("data/tex/cards_4_alt.atlas", TextureAtlas.class);
		}				
		else if(CUR_CARD_SET == 4) {
			assetManager.load("data/tex/cards_5_alt.atlas", TextureAtlas.class);
		}		
		
		if(CUR_BACKGROUND_SET == 0) {
			assetManager.load("data/tex/backgroundGame.png", Texture.class);
		}
		else if(CUR_BACKGROUND_SET == 1) {
			assetManager.load("data/tex/backgroundGame2.png", Texture.class);
		}
		else if(CUR_BACKGROUND_SET == 2) {
			assetManager.load("data/tex/backgroundGame3.png", Texture.class);
		}
		else if(CUR_BACKGROUND_SET == 3) {
			assetManager.load("data/tex/backgroundGame4.png", Texture.class);
		}
		else if(CUR_BACKGROUND_SET == 4) {
			assetManager.load("data/tex/backgroundGame5.png", Texture.class);
		}
		else if(CUR_BACKGROUND_SET == 5) {
			assetManager.load("data/tex/backgroundGame6.png", Texture.class);
		}
		else if(CUR_BACKGROUND_SET == 6) {
			assetManager.load("data/tex/backgroundGame7.png", Texture.class);
		}
		else if(CUR_BACKGROUND_SET == 7) {
			assetManager.load("data/tex/backgroundGame8.png", Texture.class);
		}
		else if(CUR_BACKGROUND_SET == 8) {
			assetManager.load("data/tex/backgroundGame9.png", Texture.class);
		}
		else if(CUR_BACKGROUND_SET == 9) {
			assetManager.load("data/tex/backgroundGame10.png", Texture.class);
		}
		else if(CUR_BACKGROUND_SET == 10) {
			assetManager.load("data/tex/backgroundGame11.png", Texture.class);
		}
		else if(CUR_BACKGROUND_SET == 11) {
			assetManager.load("data/tex/backgroundGame12.png", Texture.class);
		}
		
		// sounds
		
		assetManager.load("data/sound/cardSlide1.mp3", Sound.class);
		assetManager.load("data/sound/cardSlide2.mp3", Sound.class);
		assetManager.load("data/sound/cardSlide3.mp3", Sound.class);
		assetManager.load("data/sound/cardSlide4.mp3", Sound.class);
		assetManager.load("data/sound/cardSlide5.mp3", Sound.class);
		
		assetManager.load("data/sound/cardFlip1.mp3", Sound.class);
		assetManager.load("data/sound/cardFlip2.mp3", Sound.class);
		assetManager.load("data/sound/cardFlip3.mp3", Sound.class);
		assetManager.load("data/sound/cardFlip4.mp3", Sound.class);

		// Six chip-stack variants, matching the size of sfx_chipStack.
		assetManager.load("data/sound/chipsStack1.mp3", Sound.class);
		assetManager.load("data/sound/chipsStack2.mp3", Sound.class);
		assetManager.load("data/sound/chipsStack3.mp3", Sound.class);
		assetManager.load("data/sound/chipsStack4.mp3", Sound.class);
		assetManager.load("data/sound/chipsStack5.mp3", Sound.class);
		assetManager.load("data/sound/chipsStack6.mp3", Sound.class);
		
		assetManager.load("data/sound/chipsSwipeOffTable.mp3", Sound.class);
		assetManager.load("data/sound/chipsDoubleSound.mp3", Sound.class);
		assetManager.load("data/sound/win.mp3", Sound.class);
		assetManager.load("data/sound/blackjack.mp3", Sound.class);
		
		assetManager.load("data/sound/levelup.mp3", Sound.class);
		assetManager.load("data/sound/getcoins.mp3", Sound.class);
		assetManager.load("data/sound/cardShuffle.mp3", Sound.class);
		
		// Cleared so update must see the new queue finish before anyone treats the fields as
		// ready.
		hasFinishedLoading = false;
	}

	// Get the assets from AssetManager
	private void setAssets() {
		// sounds
		sfx_cardSlide[0] = assetManager.get("data/sound/cardSlide1.mp3", Sound.class);
		// Each path must equal the one queued in loadAssets, since AssetManager.get looks assets
		// up by path and type and throws for an asset that is not loaded. The order of these calls
		// does not matter.
		sfx_cardSlide[1] = assetManager.get("data/sound/cardSlide2.mp3", Sound.class);
		sfx_cardSlide[2] = assetManager.get("data/sound/cardSlide3.mp3", Sound.class);
		sfx_cardSlide[3] = assetManager.get("data/sound/cardSlide4.mp3", Sound.class);		
		sfx_cardFlip[0] = assetManager.get("data/sound/cardFlip1.mp3", Sound.class);	
		sfx_cardFlip[1] = assetManager.get("data/sound/cardFlip2.mp3", Sound.class);
		sfx_cardFlip[2] = assetManager.get("data/sound/cardFlip3.mp3", Sound.class);		
		sfx_cardFlip[3] = assetManager.get("data/sound/cardFlip4.mp3", Sound.class);
		sfx_cardSlide[4] = assetManager.get("data/sound/cardSlide5.mp3", Sound.class);	
		
		sfx_chipStack[0] = assetManager.get("data/sound/chipsStack1.mp3", Sound.class);
		sfx_chipStack[1] = assetManager.get("data/sound/chipsStack2.mp3", Sound.class);
		sfx_chipStack[2] = assetManager.get("data/sound/chipsStack3.mp3", Sound.class);
		sfx_chipStack[3] = assetManager.get("data/sound/chipsStack4.mp3", Sound.class);
		sfx_chipStack[4] = assetManager.get("data/sound/chipsStack5.mp3", Sound.class);
		sfx_chipStack[5] = assetManager.get("data/sound/chipsStack6.mp3", Sound.class);
		
		sfx_chipSwipeOffTable = assetManager.get("data/sound/chipsSwipeOffTable.mp3", Sound.class);
		sfx_chipDoubleSound = assetManager.get("data/sound/chipsDoubleSound.mp3", Sound.class);
		sfx_win = assetManager.get("data/sound/win.mp3", Sound.class);
		sfx_blackjack = assetManager.get("data/sound/blackjack.mp3", Sound.class);
		sfx_levelup = assetManager.get("data/sound/levelup.mp3", Sound.class);
		sfx_getCoins = assetManager.get("data/sound/getcoins.mp3", Sound.class);
		sfx_cardsShuffle = assetManager.get("data/sound/cardShuffle.mp3", Sound.class);
		
		// atlas
		atlas_ui = assetManager.get("data/tex/ui.atlas", TextureAtlas.class);
		
		// Picks the card atlas that loadAssets queued for the same CUR_CARD_SET value.
		if(CUR_CARD_SET == 0) {
			atlas_cards = assetManager.get("data/tex/cards.atlas", TextureAtlas.class);
		}	
		else if(CUR_CARD_SET == 1) {
			atlas_cards = assetManager.get("data/tex/cards_2_alt.atlas", TextureAtlas.class);
		}
		else if(CUR_CARD_SET == 2) {
			atlas_cards = assetManager.get("data/tex/cards_3_alt.atlas", TextureAtlas.class);
		}		
		else if(CUR_CARD_SET == 3) {
			atlas_cards = assetManager.get("data/tex/cards_4_alt.atlas", TextureAtlas.class);
		}
		else if(CUR_CARD_SET == 4) {
			atlas_cards = assetManager.get("data/tex/cards_5_alt.atlas", TextureAtlas.class);
		}
		else if(CUR_CARD_SET == 5) {
			atlas_cards = assetManager.get("data/tex/cards_6_alt.atlas", TextureAtlas.class);
		}
		
		
		if(CUR_BACKGROUND_SET == 0) {
			tex_backgroundGame = assetManager.get("data/tex/backgroundGame.png", Texture.class);
		}	
		else if(CUR_BACKGROUND_SET == 1) {
			tex_backgroundGame = assetManager.get("data/tex/backgroundGame2.png", Texture.class);
		}
		else if(CUR_BACKGROUND_SET == 2) {
			tex_backgroundGame = assetManager.get("data/tex/backgroundGame3.png", Texture.class);
		}
		else if(CUR_BACKGROUND_SET == 3) {
			tex_backgroundGame = assetManager.get("data/tex/backgroundGame4.png", Texture.class);
		}
		else if(CUR_BACKGROUND_SET == 4) {
			tex_backgroundGame = assetManager.get("data/tex/backgroundGame5.png", Texture.class);
		}
		else if(CUR_BACKGROUND_SET == 5) {
			tex_backgroundGame = assetManager.get("data/tex/backgroundGame6.png", Texture.class);
		}
		else if(CUR_BACKGROUND_SET == 6) {
			tex_backgroundGame = assetManager.get("data/tex/backgroundGame7.png", Texture.class);
		}
		else if(CUR_BACKGROUND_SET == 7) {
			tex_backgroundGame = assetManager.get("data/tex/backgroundGame8.png", Texture.class);
		}
		else if(CUR_BACKGROUND_SET == 8) {
			tex_backgroundGame = assetManager.get("data/tex/backgroundGame9.png", Texture.class);
		}
		else if(CUR_BACKGROUND_SET == 9) {
			tex_backgroundGame = assetManager.get("data/tex/backgroundGame10.png", Texture.class);
		}
		else if(CUR_BACKGROUND_SET == 10) {
			tex_backgroundGame = assetManager.get("data/tex/backgroundGame11.png", Texture.class);
		}
		else if(CUR_BACKGROUND_SET == 11) {
			tex_backgroundGame = assetManager.get("data/tex/backgroundGame12.png", Texture.class);
		}
		// The region wraps the whole background texture, as in setNewAssets.
		img_BackgroundGame = new TextureRegion(tex_backgroundGame);

		img_BackgroundSplashOverlay = atlas_ui.findRegion("backgroundSplashOverlay");

		img_BackgroundSettingsOverlay = atlas_ui.findRegion("backgroundSettingsOverlay");
		img_PanelTop = atlas_ui.findRegion("paneltop");
		img_White = atlas_ui.findRegion("white");
		img_Black = atlas_ui.findRegion("black");
		img_Transparent = atlas_ui.findRegion("transparent");
		
		// Regions "c1".."c5" fill indices 0 to 4, and "bg1".."bg12" fill indices 0 to 11 below.
		for(int i = 0; i < 5; i++) {
			img_cardSets[i] = atlas_ui.findRegion("c" + (i+1) );
		}
		for(int i = 0; i < 12; i++) {
			img_bgSets[i] = atlas_ui.findRegion("bg" + (i+1) );
		}
		
		img_cardAmountInfo = atlas_ui.findRegion("cardAmountInfo");
		
		img_splashTitle = atlas_ui.findRegion("splashTitle");
		// The pressed image goes in slot 1, the layout shared by every two-element button array.
		img_btnPlay[0] = atlas_ui.findRegion("btnPlay");
		img_btnPlay[1] = atlas_ui.findRegion("btnPlayPressed");
		
		img_inActiveCardOverlay = atlas_ui.findRegion("inActiveCardOverlay");
		
		img_btnPlus[0] = atlas_ui.findRegion("btnPlus");
		img_btnPlus[1] = atlas_ui.findRegion("btnPlusPressed");
		img_btnMinus[0] = atlas_ui.findRegion("btnMinus");
		img_btnMinus[1] = atlas_ui.findRegion("btnMinusPressed");

		img_btnMenu = atlas_ui.findRegion("btnMenu");
		img_btnBack[0] = atlas_ui.findRegion("btnBack");
		img_btnBack[1] = atlas_ui.findRegion("btnBackPressed");
		img_btnNext[0] = atlas_ui.findRegion("btnNext");
		img_btnNext[1] = atlas_ui.findRegion("btnNextPressed");
		img_btnBackToSplash = atlas_ui.findRegion("btnBackToSplash");
		img_btnTutorial[0] = atlas_ui.findRegion("btnTutorial");
		img_btnTutorial[1] = atlas_ui.findRegion("btnTutorialPressed");
		img_btnSettings[0] = atlas_ui.findRegion("btnSettings");
		img_btnSettings[1] = atlas_ui.findRegion("btnSettingsPressed");
		img_btnDeal[0] = atlas_ui.findRegion("btnDeal");
		img_btnDeal[1] = atlas_ui.findRegion("btnDealPressed");
		img_btnHit[0] = atlas_ui.findRegion("btnHit");
		img_btnHit[1] = atlas_ui.findRegion("btnHitPressed");
		img_btnDouble[0] = atlas_ui.findRegion("btnDouble");
		img_btnDouble[1] = atlas_ui.findRegion("btnDoublePressed");
		img_btnSplit[0] = atlas_ui.findRegion("btnSplit");
		img_btnSplit[1] = atlas_ui.findRegion("btnSplitPressed");
		img_btnStand[0] = atlas_ui.findRegion("btnStand");
		img_btnStand[1] = atlas_ui.findRegion("btnStandPressed");
		img_btnSurrender[0] = atlas_ui.findRegion("btnSurrender");
		img_btnSurrender[1] = atlas_ui.findRegion("btnSurrenderPressed");
		img_btnYes[0] = atlas_ui.findRegion("btnYes");
		img_btnYes[1] = atlas_ui.findRegion("btnYesPressed");
		img_btnNo[0] = atlas_ui.findRegion("btnNo");
		img_btnNo[1] = atlas_ui.findRegion("btnNoPressed");
		img_btnOk[0] = atlas_ui.findRegion("btnOk");
		img_btnOk[1] = atlas_ui.findRegion("btnOkPressed");
		img_btnCancel[0] = atlas_ui.findRegion("btnCancel");
		img_btnCancel[1] = atlas_ui.findRegion("btnCancelPressed");
		
		img_btnCustomize[0] = atlas_ui.findRegion("btnCustomize");
		img_btnCustomize[1] = atlas_ui.findRegion("btnCustomizePressed");
		
		img_btnCards[0] = atlas_ui.findRegion("btnCards");
		img_btnCards[1] = atlas_ui.findRegion("btnCardsPressed");
		
		img_btnRugs[0] = atlas_ui.findRegion("btnRugs");
		img_btnRugs[1] = atlas_ui.findRegion("btnRugsPressed");
		
		img_btnSelect[0] = atlas_ui.findRegion("btnSelect");
		img_btnSelect[1] = atlas_ui.findRegion("btnSelectPressed");
		
		img_btnUnlock[0] = atlas_ui.findRegion("btnUnlock");
		img_btnUnlock[1] = atlas_ui.findRegion("btnUnlockPressed");
		
		img_btnQuestionMark = atlas_ui.findRegion("btnQuestionMark");
		
		img_symbolCredits = atlas_ui.findRegion("symbolCredits");
		img_symbolLevel = atlas_ui.findRegion("symbolLevel");
		img_panelCredits = atlas_ui.findRegion("panelCredits");
		img_panelLevel = atlas_ui.findRegion("panelLevel");
		img_panelLevelFilled = atlas_ui.findRegion("panelLevelFilled");
		img_panelSound = atlas_ui.findRegion("panelSound");
		img_settingsSoundBar = atlas_ui.findRegion("settingsSoundBar");
		img_placeCardSum = atlas_ui.findRegion("placeCardSum");
		img_placeBetSum = atlas_ui.findRegion("placeBetSum");
		img_txtYouWin = atlas_ui.findRegion("txtYouWin");
		img_txtYouLoose = atlas_ui.findRegion("txtYouLoose");
		img_txtPush = atlas_ui.findRegion("txtPush");
		img_txtSurrendered = atlas_ui.findRegion("txtSurrender");
		img_txtNoBlackjack = atlas_ui.findRegion("txtNoBlackjack");
		img_txtPlayerBlackjack = atlas_ui.findRegion("txtPlayerBlackjack");
		img_txtDealerBlackjack = atlas_ui.findRegion("txtDealerBlackjack");
		img_txtDoubleBlackjack = atlas_ui.findRegion("txtDoubleBlackjack");
		img_txtInsurancePaid = atlas_ui.findRegion("txtInsurancePaid");
		img_txtSettings = atlas_ui.findRegion("txtSettings");
		img_txtCustomize = atlas_ui.findRegion("txtCustomize");
		img_txtHowToPlay = atlas_ui.findRegion("txtHowToPlay");
		img_BlackjackInfo = atlas_ui.findRegion("BlackjackInfo");
		img_Tutorial1 = atlas_ui.findRegion("tutorial");
		img_Tutorial2 = atlas_ui.findRegion("tutorial2");
		
		img_CheckBoxUnchecked = atlas_ui.findRegion("checkBoxUnchecked");
		img_CheckBoxChecked = atlas_ui.findRegion("checkBoxChecked");
		
		// The cards are added to the list without clearing it first; the resulting order is the
		// same as in setNewAssets.
		for (int i = 0; i < 13; i++) {
			img_Cards.add(atlas_cards.findRegion("a" + (i + 1)));
			img_Cards.add(atlas_cards.findRegion("b" + (i + 1)));
			img_Cards.add(atlas_cards.findRegion("c" + (i + 1)));
			img_Cards.add(atlas_cards.findRegion("d" + (i + 1)));
		}
		img_BackCard = atlas_cards.findRegion("backCard");
		// Index follows rising face value: 1, 5, 10, 50, 100, 500, 1000, 5000, 10k, 50k, 100k,
		// 250k, 500k and 1m.
		img_Chips[0] = atlas_ui.findRegion("chip1");
		img_Chips[1] = atlas_ui.findRegion("chip5");
		img_Chips[2] = atlas_ui.findRegion("chip10");
		img_Chips[3] = atlas_ui.findRegion("chip50");
		img_Chips[4] = atlas_ui.findRegion("chip100");
		img_Chips[5] = atlas_ui.findRegion("chip500");
		img_Chips[6] = atlas_ui.findRegion("chip1000");
		img_Chips[7] = atlas_ui.findRegion("chip5000");
		img_Chips[8] = atlas_ui.findRegion("chip10k"); 
		img_Chips[9] = atlas_ui.findRegion("chip50k");
		img_Chips[10] = atlas_ui.findRegion("chip100k");
		img_Chips[11] = atlas_ui.findRegion("chip250k");
		img_Chips[12] = atlas_ui.findRegion("chip500k");
		img_Chips[13] = atlas_ui.findRegion("chip1m");
		
		img_ChipInsurance = atlas_ui.findRegion("chipInsurance");
		
	}
	/**
	 * Answers whether the last queued load is complete and its fields assigned; it does not drive
	 * loading itself.
	 */
	public boolean hasFinishedLoading() {
		return hasFinishedLoading;
	}
	
	/**
	 * Releases every texture, atlas and sound of the AssetManager, and the fonts made in the
	 * constructor.
	 */
	public void dispose() {
		// Disposing the manager releases what it loaded. The fonts were made with new BitmapFont
		// outside it, so each is disposed on its own below.
		assetManager.dispose();
		fntCredits.dispose();
		fntBetSum.dispose();
		fntCardSum.dispose();
		fntCardSumGreen.dispose();
		fntCardSumRed.dispose();
		fntBuyInsurance.dispose();
		fntInfo.dispose();
		fntInfo2.dispose();
		fntLevel.dispose();
		fntSettings.dispose();
		fntGetMoney.dispose();
		fntGetMoney2.dispose();
		fntLevelUp.dispose();
		fntLevelUp2.dispose();
		fntChangeGraphicsTitle.dispose();
		fntChangeGraphicsAvailability.dispose();
		fntChangeGraphicsDescription.dispose();
		fntChangeGraphicsInformation.dispose();
	}
	
	// GETTER

	public int getNumSoundBars() {
		// Defaults apply when a key is absent: 6 sound bars, 3 decks, both split options and
		// notifications on, cards info off.
		return prefs.getInteger("NUM_SOUND_BARS", 6);
	}
	public int getNumDeckCount() {
		// The stored key is "NUM_DECKCOUNT" without the second underscore; the matching setter
		// must use the same spelling.
		return prefs.getInteger("NUM_DECKCOUNT", 3);
	}
	public boolean getDoubleDownAfterSplit() {
		return prefs.getBoolean("DOUBLE_DOWN_AFTER_SPLIT", true);
	}
	public boolean getAllowToSplitAces() {
		return prefs.getBoolean("ALLOW_TO_SPLIT_ACES", true);
	}
	public boolean getAllowNotifications() {
		return prefs.getBoolean("ALLOW_NOTIFICATIONS", true);
	}
	public boolean getNoDoubleBlackjack() {
		return prefs.getBoolean("NO_DOUBLE_BLACKJACK", true);
	}
	public boolean getShowCardsInfo() {
		return prefs.getBoolean("SHOW_CARDS_INFO", false);
	}
	public int getPlayerLevel() {
		// A first start begins at level 1 with 0 experience and 2500 credits.
		return prefs.getInteger("PLAYER_LEVEL", 1);
	}
	public float getExp() {
		return prefs.getFloat("PLAYER_EXP", 0);
	}
	public int getCredits() {
		return prefs.getInteger("PLAYER_CREDITS", 2500);
	}
	
	
	// SETTER
	
	public void setNumSoundBars(int val) {
		// Each setter flushes right after writing, so the value is stored at once rather than on a
		// later call.
		prefs.putInteger("NUM_SOUND_BARS", val);
		prefs.flush();
	}
	public void setNumDeckCount(int val) {
		prefs.putInteger("NUM_DECKCOUNT", val);
		prefs.flush();
	}
	public void setDoubleDownAfterSplit(boolean bool) {
		prefs.putBoolean("DOUBLE_DOWN_AFTER_SPLIT", bool);
		prefs.flush();
	}
	public void setAllowToSplitAces(boolean bool) {
		prefs.putBoolean("ALLOW_TO_SPLIT_ACES", bool);
		prefs.flush();
	}
	public void setAllowNotifications(boolean bool) {
		prefs.putBoolean("ALLOW_NOTIFICATIONS", bool);
		prefs.flush();
	}
	public void setNoDoubleBlackjack(boolean bool) {
		prefs.putBoolean("NO_DOUBLE_BLACKJACK", bool);
		prefs.flush();
	}
	public void setShowCardsInfo(boolean bool) {
		prefs.putBoolean("SHOW_CARDS_INFO", bool);
		prefs.flush();
	}
	public void setPlayerLevel(int val) {
		prefs.putInteger("PLAYER_LEVEL", val);
		prefs.flush();
	}
	public void setExp(float val) {
		prefs.putFloat("PLAYER_EXP", val);
		prefs.flush();
	}
	public void setCredits(int val) {
		prefs.putInteger("PLAYER_CREDITS", val);
		prefs.flush();
	}
	/**
	 * Called by loadNewAssets with the clamped index, so the stored value stays in the range 0 to
	 * 4.
	 */
	public void setCurCardSet(int val) {
		prefs.putInteger("CARD_SET", val);
		prefs.flush();
	}
	public void setCurBgSet(int val) {
		prefs.putInteger("BG_SET", val);
		prefs.flush();
	}
	
	
	public int getCurCardSet() {
		// Both indices default to 0, the first card atlas and backgroundGame.png.
		return prefs.getInteger("CARD_SET", 0);
	}
	public int getCurBgSet() {
		return prefs.getInteger("BG_SET", 0);
	}
	
	public boolean getAllAssetsUnlocked() {
		// Defaults to false when the flag has never been stored.
		return prefs.getBoolean("ALL_ASSETS_UNLOCKED", false);
	}
	public void setAllAssetsUnlocked(boolean bool) {
		prefs.putBoolean("ALL_ASSETS_UNLOCKED", bool);
		prefs.flush();
	}
	
}
