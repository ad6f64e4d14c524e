/*
 * Plays the game through GameHarness on the headless backend: one run starts for the class, each
 * test gets a fresh GameScreen, and taps go through the HUD stage's input processor as a player's
 * would. The ads interface is null unless a test calls withAds, and it is cleared after each test.
 * die() forces a last hit and waits for the dialog, and the game-over, revive, countdown and
 * replay tests all go through it.
 */
package com.elterel.roychun;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.elterel.roychun.Actors.Boxes.Box;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.Hud.GameOverDialog;
import com.elterel.roychun.Hud.Hud;
import com.elterel.roychun.Screens.GameScreen;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.Screens.TitleScreen.TitleScreen;
import com.elterel.roychun.utils.HudStage;
import com.elterel.roychun.utils.Modificatori;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static com.elterel.roychun.GameHarness.find;
import static com.elterel.roychun.GameHarness.game;
import static com.elterel.roychun.GameHarness.render;
import static com.elterel.roychun.GameHarness.renderUntil;
import static com.elterel.roychun.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The pause menu, the game-over dialog, the revive and the ads before a replay. */
public class GameOverTest {

    /**
     * The fake set by withAds; tests that never call withAds leave it unused.
     */
    private GameHarness.Ads ads;

    @BeforeClass
    public static void startGame() throws Exception {
        // Once per class, because the game is a singleton and the harness state is static.
        GameHarness.startRun();
    }

    @Before
    public void newRun() throws Exception {
        // A fresh GameScreen per test, waited on until Roy stands idle.
        GameHarness.newRun();
    }

    @After
    public void noAds() {
        // Cleared so a fake from one test never reaches the next.
        game.setUnityAdsInterface(null);
    }

    private void withAds() {
        ads = new GameHarness.Ads();
        game.setUnityAdsInterface(ads);
    }

    private static Robo roy() {
        return Robo.getInstance();
    }

    private static <T extends Actor> T hud(String name) {
        return find(HudStage.istanza.getRoot(), name);
    }

    /** Roy loses his last heart; returns the game-over dialog once it has slid in. */
    private static GameOverDialog die() throws Exception {
        // Waits out any invincibility, such as the 2 seconds after a revive, before forcing the
        // hit.
        renderUntil(() -> !roy().isInvincible());
        // A single life, so one hit ends the run.
        Stuff.vite = 1;
        roy().hitten(roy().getBody().getPosition().x + 1);
        renderUntil(() -> hud("GameOverDialog") != null);
        // 30 frames, half a second at the harness's 60 fps, for the dialog to slide in.
        render(30);
        return hud("GameOverDialog");
    }

    @Test
    public void pauseStopsTheWorldAndExitResumesIt() throws Exception {
        // The box starts 5 right of Roy and 8 above him, so it is still falling when the pause
        // starts.
        Box box = Box.obtain();
        box.init(roy().getX() + 5, roy().getY() + 8);
        render(2);
        tap(hud("MenuPausaButton"));
        assertTrue(MyStage.istanza.pause);
        assertTrue(Hud.menuPausa.isVisible());
        assertFalse(HudStage.hud.isVisible());
        float y = box.getBody().getPosition().y;
        render(30);
        // A delta of 0: the box must not move at all during 30 paused frames.
        assertEquals(y, box.getBody().getPosition().y, 0);
        tap(hud("ExitHudButton"));
        assertFalse(MyStage.istanza.pause);
        assertFalse(Hud.menuPausa.isVisible());
        assertTrue(HudStage.hud.isVisible());
        render(30);
        assertTrue(box.getBody().getPosition().y < y);
    }

    @Test
    public void theSoundButtonFlipsAndSavesSoundAndMusic() {
        tap(hud("MenuPausaButton"));
        Actor sound = hud("SoundButton");
        // Assumes sound is on at the start; two taps bring it back on.
        tap(sound);
        assertFalse(Stuff.audio);
        assertFalse(Modificatori.getAudio());
        assertFalse(Modificatori.getMusic());
        tap(sound);
        assertTrue(Stuff.audio && Stuff.music);
        assertTrue(Modificatori.getAudio() && Modificatori.getMusic());
    }

    @Test
    public void replayAndHomeAskFirst() throws Exception {
        tap(hud("MenuPausaButton"));
        tap(hud("ReplayBtnHud"));
        render(20);
        assertFalse(Hud.menuPausa.isVisible());
        // The 20 frames above let the confirm dialog appear before NO is tapped.
        tap(hud("NOBUTTON"));
        assertNull(hud("ConfirmDialog"));
        assertTrue(Hud.menuPausa.isVisible());
        render(20);
        // Kept to prove that YES builds a new screen and does not reuse this one.
        Object run = game.getScreen();
        tap(hud("ReplayBtnHud"));
        render(20);
        tap(hud("YESBUTTON"));
        assertTrue(game.getScreen() instanceof GameScreen);
        assertNotSame(run, game.getScreen());
        render(2);
        tap(hud("MenuPausaButton"));
        tap(hud("HomeButton"));
        render(20);
        tap(hud("YESBUTTON"));
        assertTrue(game.getScreen() instanceof TitleScreen);
    }

    @Test
    public void gameOverSavesTheCoinsAndANewBestScore() throws Exception {
        Modificatori.setBestScore(0);
        int coins = Modificatori.getCoins();
        Stuff.score = 120;
        HudStage.coins = 7;
        GameOverDialog dialog = die();
        // The cast binds before the division, so 259.7 metres give 259 / 10 = 25, plus 120 gives
        // 145.
        int score = (int) Stuff.stradaPercorsa / 10 + 120;
        assertEquals(score, Modificatori.getBestScore());
        assertEquals(coins + 7, Modificatori.getCoins());
        // without an ads interface there is no revive
        assertNull(find(dialog, "ResuscitaButton"));
        assertNotNull(find(dialog, "ReplayBtnHud"));
        // a lower score keeps the best one
        GameHarness.newRun();
        die();
        assertEquals(score, Modificatori.getBestScore());
    }

    @Test
    public void aReviveBringsRoyBackOnceAndKeepsTheRun() throws Exception {
        // Needed so the dialog offers a revive.
        withAds();
        Stuff.score = 40;
        HudStage.coins = 5;
        int coins = Modificatori.getCoins();
        GameOverDialog dialog = die();
        float distance = Stuff.stradaPercorsa;
        tap(find(dialog, "ResuscitaButton"));
        assertEquals(1, ads.shown);
        // The revive removes the dialog from the HUD stage.
        assertNull(dialog.getStage());
        assertFalse(MyStage.istanza.pause);
        assertTrue(HudStage.hud.isVisible());
        assertEquals(1, Stuff.vite);
        renderUntil(() -> roy().isStato(Robo.BOBSTATE.IDLE));
        assertEquals(40, Stuff.score);
        assertEquals(5, HudStage.coins);
        assertTrue(Stuff.stradaPercorsa >= distance);
        // the second game over offers no revive, and the coins of the run count once
        dialog = die();
        assertNull(find(dialog, "ResuscitaButton"));
        assertNotNull(find(dialog, "ReplayBtnHud"));
        // The 5 coins are added once even though the run saved at two deaths, because the revive
        // took them back once.
        assertEquals(coins + 5, Modificatori.getCoins());
    }

    @Test
    public void theReviveGivesWayWhenItsCountdownEndsOrNoVideoCanShow() throws Exception {
        withAds();
        Group dialog = die();
        assertNotNull(find(dialog, "ResuscitaButton"));
        // 360 frames, 6 seconds at 60 fps, for the countdown to run out.
        render(60 * 6);
        assertNull(find(dialog, "ResuscitaButton"));
        assertNotNull(find(dialog, "ThropiesButton"));
        assertNotNull(find(dialog, "ReplayBtnHud"));
        assertNotNull(find(dialog, "HomeButton"));

        GameHarness.newRun();
        // canShow now returns false, so the revive button gives way on its first act, within die's
        // 30 frames.
        ads.ready = false;
        dialog = die();
        assertNull(find(dialog, "ResuscitaButton"));
        assertNotNull(find(dialog, "ReplayBtnHud"));
    }

    @Test
    public void replayShowsAVideoFirstOnlyFiveMinutesAfterTheLast() throws Exception {
        withAds();
        // The ad timer restarts now and giaResuscitato is set, so the dialog shows replay at once
        // and no video is due.
        ScreenSwitcher.resetTimer();
        MyStage.istanza.giaResuscitato = true;
        tap(find(die(), "ReplayBtnHud"));
        assertEquals(0, ads.shown);
        assertTrue(game.getScreen() instanceof GameScreen);

        renderUntil(() -> roy().isStato(Robo.BOBSTATE.IDLE));
        // 300001 ms is 5 minutes and 1 ms ago, just past the limit, so this replay shows a video.
        ScreenSwitcher.timerPubblicità = System.currentTimeMillis() - 300001;
        MyStage.istanza.giaResuscitato = true;
        tap(find(die(), "ReplayBtnHud"));
        assertEquals(1, ads.shown);
        assertFalse(ScreenSwitcher.visualizzaPubblicità);
    }
}
