/*
 * Drives the running game through its menus by tapping actors found by name and rendering frames,
 * then checks which screen is shown and which values were saved. GameHarness starts the game once
 * for the class. Before each test a new TitleScreen is set and rendered, so the title stage's
 * actors can be looked up. The tests share the game's static state (music flag, coins, blaster
 * level), so each test reads or sets the values it asserts on instead of depending on an earlier
 * test.
 */
package com.elterel.roychun;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elterel.roychun.Screens.InfoScreen.InfoScreen;
import com.elterel.roychun.Screens.MySplashScreen;
import com.elterel.roychun.Screens.OptionScreen.OptionsScreen;
import com.elterel.roychun.Screens.ShopScreenGeneric.ShopScreen;
import com.elterel.roychun.Screens.TitleScreen.TitleScreen;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.Modificatori;
import com.elterel.roychun.utils.Stuff;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Field;

import static com.elterel.roychun.GameHarness.find;
import static com.elterel.roychun.GameHarness.game;
import static com.elterel.roychun.GameHarness.render;
import static com.elterel.roychun.GameHarness.renderUntil;
import static com.elterel.roychun.GameHarness.stage;
import static com.elterel.roychun.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class MenusTest {

    @BeforeClass
    public static void startGame() throws Exception {
        // Starting once per class keeps one game and its loaded assets for every test; later tests
        // only swap screens.
        GameHarness.start();
    }

    @Before
    public void backToTitle() {
        // A new TitleScreen puts every test at the title, even when the previous test ended on
        // another screen.
        game.setScreen(new TitleScreen());
        // Two frames are rendered before any lookup or tap, so the new screen has been drawn at
        // least once.
        render(2);
    }

    @Test
    public void theSplashShowsTwoLogosThenTheTitle() throws Exception {
        // The harness records the first screen the game set, before any test changed it.
        assertEquals(MySplashScreen.class, GameHarness.firstScreen);
        // two logos of a second each, at 60 frames a second
        assertTrue(GameHarness.framesToTitle >= 120);
        // the app ended and started again in the same process loads its assets anew
        AssetsWrapper assets = AssetsWrapper.getInstance();
        // Disposing and creating again in the same JVM acts like an app restart; assertNotSame
        // then shows that create built a new AssetsWrapper instead of keeping the one from before
        // dispose.
        game.dispose();
        game.create();
        assertNotSame(assets, AssetsWrapper.getInstance());
        assertTrue(game.getScreen() instanceof MySplashScreen);
        renderUntil(() -> game.getScreen() instanceof TitleScreen);
    }

    @Test
    public void optionsToggleAndSaveTheMusicAndHomeGoesBack() throws Exception {
        // TitleScreen.stage is a static field read directly; other screens' stages come from
        // stage().
        tap(find(TitleScreen.stage.getRoot(), "OptionBtn"));
        assertTrue(game.getScreen() instanceof OptionsScreen);
        Actor music = find(stage().getRoot(), "ButtonMusic");
        // The starting value is read, not assumed, so the test passes whichever way a saved
        // setting was left; the second tap puts it back.
        boolean before = Stuff.music;
        tap(music);
        assertEquals(!before, Stuff.music);
        // Both the in-memory flag and the stored value must change with one tap.
        assertEquals(!before, Modificatori.getMusic());
        tap(music);
        assertEquals(before, Modificatori.getMusic());
        tap(find(stage().getRoot(), "HomeButton"));
        assertTrue(game.getScreen() instanceof TitleScreen);
    }

    @Test
    public void aPurchaseTakesThePriceAndTooFewCoinsBuyNothing() throws Exception {
        tap(find(TitleScreen.stage.getRoot(), "ShopButton"));
        assertTrue(game.getScreen() instanceof ShopScreen);
        // The shop is rendered before the blaster card is looked up inside ShopScreen.table.
        render(2);
        Actor plus = find(find(ShopScreen.table, "SchedaBlaster"), "PlusButton");
        // addCoins takes a change, not a total, so adding 1000 minus the balance sets the balance
        // to exactly 1000.
        Modificatori.addCoins(1000 - Modificatori.getCoins());
        tap(plus);
        // From 1000 coins one tap leaves 820, so this blaster level cost 180, and the next level's
        // price now reads 360.
        assertEquals(820, Modificatori.getCoins());
        assertEquals(360, Modificatori.getBlasterPrice());
        assertEquals(1, Modificatori.getBlasterLevel());
        // The same trick sets the balance to 100, below the 360 price.
        Modificatori.addCoins(100 - Modificatori.getCoins());
        tap(plus);
        // With 100 coins against 360 the tap changes nothing: coins, price and level all stay as
        // they were.
        assertEquals(100, Modificatori.getCoins());
        assertEquals(360, Modificatori.getBlasterPrice());
        assertEquals(1, Modificatori.getBlasterLevel());
    }

    @Test
    public void leavingTheShopFreesItsFonts() throws Exception {
        // Loading finishes first, so textures still loading in the background cannot change the
        // count between the two readings.
        AssetsWrapper.getInstance().manager.finishLoading();
        int textures = GameHarness.liveTextures;
        tap(find(TitleScreen.stage.getRoot(), "ShopButton"));
        render(2);
        tap(find(stage().getRoot(), "HomeButton"));
        render(2);
        assertTrue(game.getScreen() instanceof TitleScreen);
        // Equal counts before and after the visit mean the shop freed every texture it created.
        assertEquals(textures, GameHarness.liveTextures);
    }

    @Test
    public void theCreditsReturnToTheTitleByThemselves() throws Exception {
        tap(find(TitleScreen.stage.getRoot(), "InfoBtn"));
        assertTrue(game.getScreen() instanceof InfoScreen);
        // 60 * 29 frames is 29 seconds at 60 frames a second; the credits must still be showing
        // then, and renderUntil then waits for the switch back.
        render(60 * 29);
        assertTrue(game.getScreen() instanceof InfoScreen);
        renderUntil(() -> game.getScreen() instanceof TitleScreen);
    }

    @Test
    public void aTapOnRoysBalloonShowsTheThankYou() throws Exception {
        Actor royWBalloon = find(TitleScreen.stage.getRoot(), "RoyWBalloon");
        // messaggio is read through reflection with setAccessible, because the test has no other
        // access to it.
        Field messaggio = royWBalloon.getClass().getDeclaredField("messaggio");
        messaggio.setAccessible(true);
        assertFalse(messaggio.getBoolean(royWBalloon));
        tap(find(TitleScreen.stage.getRoot(), "Balloon"));
        // 30 frames give the tap time to take effect before the flag is read.
        render(30);
        assertTrue(messaggio.getBoolean(royWBalloon));
    }
}
