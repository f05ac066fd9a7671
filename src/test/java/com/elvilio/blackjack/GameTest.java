package com.elvilio.blackjack;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.elvilio.blackjack.GameWorld_And_Renderer.Gameworld;
import com.elvilio.blackjack.Helper.ActionResolver;
import com.elvilio.blackjack.Helper.CustomAssetManager;
import com.elvilio.blackjack.Helper.Inputhandler;
import com.elvilio.blackjack.Helper.Variables;
import com.elvilio.blackjack.GameObjects.GameChip;
import com.elvilio.blackjack.UI.CustomCheckBox;
import com.elvilio.blackjack.UI.FadeInButton;
import com.elvilio.blackjack.UI.SimpleButton;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/**
 * Runs the whole game on the headless backend: a mocked GL, a 450 x 800 window and preferences
 * in a temporary home folder. Frames are driven by hand and buttons are pressed through the
 * Inputhandler at their place on the screen, as a player would.
 */
public abstract class GameTest {
    /**
     * Matches the mocked getDeltaTime(), so each render advances 1/30 s; a 10-second wait is 300
     * frames.
     */
    static final float DELTA = 1 / 30f;

    protected BlackJack game;
    protected CustomAssetManager assets;
    protected Gameworld world;
    protected Inputhandler input;
    protected ActionResolver resolver;

    @BeforeAll
    static void boot() throws Exception {
        // Boots once per JVM; later test classes reuse the running application.
        if (Gdx.app != null) return;
        // the headless backend keeps its preferences below user.home
        System.setProperty("user.home", Files.createTempDirectory("blackjack-home").toString());
        // Created only after user.home is changed, so the preferences land in the temporary
        // folder.
        new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration());
        Gdx.app.setLogLevel(Application.LOG_ERROR);

        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        // The game sees a fixed 450 x 800 screen and a constant frame time.
        Gdx.graphics = new MockGraphics() {
            public int getWidth() { return 450; }
            public int getHeight() { return 800; }
            public float getDeltaTime() { return DELTA; }
        };
    }

    @BeforeEach
    void startGame() throws Exception {
        // The preferences are cleared and flushed so each test starts with no saved progress.
        Gdx.app.getPreferences("blackjack111").clear();
        Gdx.app.getPreferences("blackjack111").flush();
        // These static flags outlive a test in the same JVM, so they are reset before every game.
        Variables.IS_VIDEO_AD_CACHED = false;
        Variables.SHOW_PURCHASE_DIALOG_UNLOCK_ALL_ASSETS = false;
        Variables.USER_BOUGHT_PREMIUM_UNLOCK_ALL_ASSETS = false;
        Variables.SHOW_INTERSTITIAL_AD_EVERY_X_DEAL = 0;
        startGame(mock(ActionResolver.class));
    }

    // starts the game the way DesktopLauncher does, and loads it
    protected void startGame(ActionResolver resolver) throws Exception {
        this.resolver = resolver;
        game = new BlackJack(resolver);
        game.create();
        assets = game.assets;
        loadAssets();
        // The world and input handler are private to the screen and are read by reflection.
        world = field(game.getScreen(), "gameworld");
        input = field(game.getScreen(), "inputhandler");
        frames(2);
    }

    // renders until the asset manager has finished, as BlackJack does each frame
    protected void loadAssets() throws InterruptedException {
        // Loading gets 20 s; the loop always renders at least once.
        long end = System.currentTimeMillis() + 20000;
        do {
            game.render();
            // The short sleep gives the asset manager's loading thread time between frames.
            Thread.sleep(1);
        } while (!assets.hasFinishedLoading() && System.currentTimeMillis() < end);
        assertTrue(assets.hasFinishedLoading(), "assets never finished loading");
    }

    protected void frames(int count) {
        for (int i = 0; i < count; i++) game.render();
    }

    protected boolean until(BooleanSupplier condition, float seconds) {
        // 10 seconds at 1/30 s is 300 renders; the condition is checked before each render and
        // once more at the end.
        for (int i = 0; i < seconds / DELTA; i++) {
            if (condition.getAsBoolean()) return true;
            game.render();
        }
        return condition.getAsBoolean();
    }

    protected void waitFor(Gameworld.GameState state) {
        assertTrue(until(() -> world.getGameState() == state, 10), "never reached " + state + ", stuck in " + world.getGameState());
    }

    // a touch down and up at a point of the 360-wide game world, through the screen's pixels
    protected void tap(float x, float y) {
        // World to screen scales by 450 / 360 = 1.25 and flips y, since screen y grows downward;
        // (180, 320) becomes (225, 400).
        int screenX = Math.round(x * 450 / 360f);
        int screenY = Math.round(800 - y * 450 / 360f);
        input.touchDown(screenX, screenY, 0, 0);
        input.touchUp(screenX, screenY, 0, 0);
        // One frame so the game reacts to the tap.
        frames(1);
    }

    protected void tap(FadeInButton button) {
        // Waits up to 2 s for the button's fade-in before tapping.
        assertTrue(until(button::isShowing, 2), "button not showing");
        tap(button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
    }

    protected void tap(SimpleButton button) {
        tap(button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
    }

    // puts cards on top of the shoe by face id (rank * 4 + suit, ace = rank 0); the first is dealt first.
    // Each is moved up from its place in the shoe, as the game drops a dealt card by value.
    protected void deck(int... faces) {
        // Added in reverse, so faces[0] ends up last in the list, which is the top of the shoe.
        for (int i = faces.length - 1; i >= 0; i--) {
            // Integer.valueOf makes remove() drop the card by value; an int would remove by index.
            world.StockStack.remove(Integer.valueOf(faces[i]));
            world.StockStack.add(faces[i]);
        }
    }

    protected void tap(CustomCheckBox box) {
        tap(box.getX() + box.getWidth() / 2, box.getY() + box.getHeight() / 2);
    }

    // taps a private button of a screen or dialog
    protected void tap(Object owner, String button) {
        tap((FadeInButton) field(owner, button));
    }

    // the splash's Play, then the table waits for a bet
    protected void play() {
        tap(world.splashScreen, "btnPlay");
        waitFor(Gameworld.GameState.READY);
    }

    // taps the shown chip of each value in the row at the bottom
    protected void chip(int... values) {
        for (int value : values) {
            // Only the first 14 chips form the row.
            GameChip c = Arrays.stream(world.gameChips, 0, 14).filter(chip -> chip.getValue() == value).findFirst().get();
            assertTrue((boolean) field(c, "isVisible"), "chip " + value + " not shown");
            // Waits for the chip's animation to end so the tap hits its final place.
            assertTrue(until(() -> !(boolean) field(c, "isAnimating"), 2));
            tap(c.getX() + c.getWidth() / 2, c.getY() + c.getHeight() / 2);
        }
    }

    // values of the chips shown in the row
    protected List<Integer> shownChips() {
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < 14; i++) if (field(world.gameChips[i], "isVisible")) shown.add(world.gameChips[i].getValue());
        return shown;
    }

    // arranges the shoe and taps Deal
    protected void deal(int... faces) {
        deck(faces);
        tap(world.btnDeal);
    }

    protected static String text(Object owner) {
        return field(owner, "text");
    }

    // gives the player this many credits, as the end of a round does
    protected void credits(int amount) {
        set(world, "numCredits", amount);
        // The credits are written first, then restartGame() sets the table up from them.
        world.restartGame();
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            return (T) declared(owner, name).get(owner);
        } catch (ReflectiveOperationException e) {
            // Reflection errors become assertion errors, so the test fails instead of erroring
            // out.
            throw new AssertionError(e);
        }
    }

    protected static void set(Object owner, String name, Object value) {
        try {
            declared(owner, name).set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field declared(Object owner, String name) throws NoSuchFieldException {
        // getDeclaredField only finds fields declared on the object's own class, not on its
        // superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
