/*
 * Checks the objectives during a run: how progress is counted, when a finished block pays its
 * coins and loads the next one, and what a skip and a death save. runOnBlock writes a block index
 * and zeroes the three counters in the preferences, then builds a new GestoreObiettivi and starts
 * a run, so each test begins from a known block. The objectives are read through the static fields
 * a, b and c of GestoreObiettivi. The run is started once for the class. The ads interface, which
 * only the skip test sets, is cleared after every test.
 */
package com.elterel.roychun;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elterel.roychun.Actors.Boxes.BoxTNT.BoxTNT;
import com.elterel.roychun.Actors.Collezionabili.Collezionabile;
import com.elterel.roychun.Actors.Enemies.Lucertolina;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.Screens.ShopScreenGeneric.ShopScreen;
import com.elterel.roychun.utils.HudStage;
import com.elterel.roychun.utils.Modificatori;
import com.elterel.roychun.utils.Obiettivi.GestoreObiettivi;
import com.elterel.roychun.utils.Obiettivi.GestoreObiettivi.TIPOBIETTIVI;
import com.elterel.roychun.utils.Stuff;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import static com.elterel.roychun.GameHarness.find;
import static com.elterel.roychun.GameHarness.game;
import static com.elterel.roychun.GameHarness.render;
import static com.elterel.roychun.GameHarness.renderUntil;
import static com.elterel.roychun.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Objectives: three at a time, announced by the sliding card, kept in the preferences. */
public class ObjectivesTest {

    @BeforeClass
    public static void startGame() throws Exception {
        // One run is started for the class; runOnBlock and newRun give each test a fresh one.
        GameHarness.startRun();
    }

    @After
    public void noAds() {
        // Without this reset, the fake ads from the skip test would still serve any later test
        // that taps skip.
        game.setUnityAdsInterface(null);
    }

    /** Starts a run on the given block of objectives, with no progress. */
    private static void runOnBlock(int block) throws Exception {
        // The preferences are written before the manager is built, because a new GestoreObiettivi
        // takes its block and progress from them.
        Modificatori.preferences.putInteger("qualeBlocco", block);
        for (String counter : new String[]{"counterA", "counterB", "counterC"})
            Modificatori.preferences.putInteger(counter, 0);
        // Replacing the shared manager makes the chosen block and the zeroed counters take effect
        // now.
        ScreenSwitcher.gestoreObiettivi = new GestoreObiettivi();
        GameHarness.newRun();
    }

    private static Robo roy() {
        return Robo.getInstance();
    }

    @Test
    public void finishingABlockAnnouncesPaysAndLoadsTheNext() throws Exception {
        runOnBlock(0);
        // a shield picked up counts for "pick up a power-up"
        Collezionabile.obtain().init(Stuff.COLLEZIONABILE.SCUDO, roy().getBody2().getPosition().x, roy().getBody2().getPosition().y);
        // The pick-up is not counted at once; frames run until objective a is marked done.
        renderUntil(() -> GestoreObiettivi.a.fatto);
        // Done is not yet paid: the coins stay at 0 until the card has finished.
        assertEquals(0, HudStage.coins);
        // the card shows the three objectives, then the unlock, then pays the 70 coins its popup shows
        renderUntil(() -> HudStage.coins == 70);
        // Nine ALLENE updates leave the saved block at 0, and the tenth moves it to 1, so this
        // objective needs exactly ten counts.
        for (int i = 0; i < 9; i++) ScreenSwitcher.gestoreObiettivi.aggiorna(TIPOBIETTIVI.ALLENE);
        assertEquals(0, Modificatori.preferences.getInteger("qualeBlocco"));
        ScreenSwitcher.gestoreObiettivi.aggiorna(TIPOBIETTIVI.ALLENE);
        assertEquals(1, Modificatori.preferences.getInteger("qualeBlocco"));
        // After the switch, a holds block 1's first objective, LILKANGU, not yet done.
        assertEquals(TIPOBIETTIVI.LILKANGU, GestoreObiettivi.a.tipo);
        assertFalse(GestoreObiettivi.a.fatto);
        // A fresh manager built only from the preferences gives the same objective, which shows
        // the new block was saved.
        new GestoreObiettivi();
        assertEquals(TIPOBIETTIVI.LILKANGU, GestoreObiettivi.a.tipo);
    }

    @Test
    public void aPurchaseCountsForTheShopObjectiveInTheNextRun() throws Exception {
        // Block 2 begins with the shop objective in a.
        runOnBlock(2);
        assertEquals(TIPOBIETTIVI.GENERICSHOP, GestoreObiettivi.a.tipo);
        // A second run before any purchase shows that the objective is not already done.
        GameHarness.newRun();
        assertFalse(GestoreObiettivi.a.fatto);
        // These values are written before the ShopScreen is built, so the shop starts with the
        // blaster at level 0.
        Modificatori.preferences.putInteger("blasterLevel", 0);
        Modificatori.preferences.putInteger("shootFreq", 400);
        // The current game screen is disposed before the shop replaces it.
        game.getScreen().dispose();
        game.setScreen(new ShopScreen());
        render(2);
        Modificatori.addCoins(1000);
        tap(find(find(ShopScreen.table, "SchedaBlaster"), "PlusButton"));
        // The purchase does not complete the objective while the shop is open; it counts only when
        // the next run starts.
        assertFalse(GestoreObiettivi.a.fatto);
        GameHarness.newRun();
        assertTrue(GestoreObiettivi.a.fatto);
    }

    @Test
    public void everyUpgradeBoughtBeforeTheBlockCountsForBuyAll() throws Exception {
        // every card at its maximum, bought before block 11 and with no purchase since
        for (String level : new String[]{"bootsLevel:5", "freq:6", "shield:6", "magnet:6", "multi:6", "nlame:3",
                "rimbalzi:8", "capienza:27", "blasterLevel:5"})
            Modificatori.preferences.putInteger(level.split(":")[0], Integer.parseInt(level.split(":")[1]));
        // Modificatori.compraLama is called after the levels are set. A run is then played before
        // block 11 loads, so every purchase comes before the block.
        Modificatori.compraLama();
        GameHarness.newRun();
        runOnBlock(11);
        assertEquals(TIPOBIETTIVI.BUYALL, GestoreObiettivi.c.tipo);
        // c is already done when block 11 loads, without any action in the run.
        assertTrue(GestoreObiettivi.c.fatto);
    }

    @Test
    public void aSkipNeedsAVideoAndKeepsTheObjectiveDoneWithoutCoins() throws Exception {
        runOnBlock(0);
        // The skip button is reached through the pause menu.
        tap(find(HudStage.istanza.getRoot(), "MenuPausaButton"));
        Actor skip = find(HudStage.istanza.getRoot(), "ButtonSkipa");
        // With no ads interface set, the skip tap leaves objective a undone.
        tap(skip);
        assertFalse(GestoreObiettivi.a.fatto);

        // GameHarness.Ads counts the videos it is asked to show.
        GameHarness.Ads ads = new GameHarness.Ads();
        game.setUnityAdsInterface(ads);
        tap(skip);
        // Exactly one video is shown, and only then is a marked done.
        assertEquals(1, ads.shown);
        assertTrue(GestoreObiettivi.a.fatto);
        tap(find(HudStage.istanza.getRoot(), "ExitHudButton"));
        // 600 frames, ten seconds at 60 a second, give any payment time to arrive; the coins stay
        // at 0 because a skipped objective pays nothing.
        render(60 * 10);
        assertEquals(0, HudStage.coins);
        // a death saves the objectives; they are read back done
        Stuff.vite = 1;
        // With one life left, a hit from one unit ahead of Roy's body leads to the game-over
        // dialog.
        roy().hitten(roy().getBody().getPosition().x + 1);
        renderUntil(() -> find(HudStage.istanza.getRoot(), "GameOverDialog") != null);
        // Read back from the preferences, a is still done after the death.
        new GestoreObiettivi();
        assertTrue(GestoreObiettivi.a.fatto);
    }

    @Test
    public void anEnemyKilledByTntCountsOnce() throws Exception {
        runOnBlock(4);
        assertEquals(TIPOBIETTIVI.TNTENEMY, GestoreObiettivi.a.tipo);
        // The lizard appears 8 units ahead of Roy and 1 unit up; the TNT goes 1.2 units beyond the
        // lizard.
        float x = roy().getBody().getPosition().x + 8, y = roy().getBody().getPosition().y;
        Lucertolina lizard = Lucertolina.obtain();
        lizard.init(x, y + 1);
        // 30 frames let the lizard settle before the box appears.
        render(30);
        BoxTNT tnt = BoxTNT.obtain();
        tnt.init(x + 1.2f, y + 1);
        render(5);
        // setToDie sets the box off directly, without waiting for a hit.
        tnt.setToDie();
        renderUntil(() -> !lizard.isVisible());
        // 30 more frames after the lizard vanishes would expose a second count for the same kill.
        render(30);
        assertEquals(1, GestoreObiettivi.a.counter);
    }
}
