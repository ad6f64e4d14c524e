/*
 * Plays the run's game screen through keys, physics and rendered frames, and checks jumps,
 * rolling, damage, game over, the ground generator, the object pools and the power-up timers.
 * GameHarness starts a run once for the class, and newRun gives each test a fresh run. Tests read
 * the game through static fields (Stuff for lives, score and distance, HudStage and MyStage for
 * the stages, AlgoMastro for the tile queue) and reach Roy through Robo.getInstance. When a test
 * moves Roy, it moves his two bodies together with setTransform.
 */
package com.elterel.roychun;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Queue;
import com.elterel.roychun.Actors.Boxes.BoxTNT.BoxTNT;
import com.elterel.roychun.Actors.Boxes.BoxTNT.ParticelleTNT;
import com.elterel.roychun.Actors.Collezionabili.Collezionabile;
import com.elterel.roychun.Actors.Enemies.Lucertolina;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.Actors.Terreni.Calpestabile;
import com.elterel.roychun.Hud.GameOverDialog;
import com.elterel.roychun.Screens.GameScreen;
import com.elterel.roychun.Screens.LoadingScreen;
import com.elterel.roychun.Screens.TitleScreen.TitleScreen;
import com.elterel.roychun.utils.AlgoMastro;
import com.elterel.roychun.utils.HudStage;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import static com.elterel.roychun.GameHarness.find;
import static com.elterel.roychun.GameHarness.game;
import static com.elterel.roychun.GameHarness.render;
import static com.elterel.roychun.GameHarness.renderUntil;
import static com.elterel.roychun.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RunTest {

    @BeforeClass
    public static void startGame() throws Exception {
        GameHarness.startRun();
    }

    @Before
    public void newRunOnTheGround() throws Exception {
        GameHarness.newRun();
    }

    private static Robo roy() {
        return Robo.getInstance();
    }

    /**
     * Counts GameOverDialog actors among the HUD stage's top-level actors, so a second dialog
     * would make the result 2.
     */
    private static int dialogs() {
        int n = 0;
        for (Actor actor : HudStage.istanza.getActors())
            if (actor instanceof GameOverDialog) n++;
        return n;
    }

    /**
     * Hearts are matched by simple class name, and hidden ones are skipped, so the result is the
     * number of hearts on show.
     */
    private static int heartsShown() {
        int n = 0;
        for (Actor actor : HudStage.hud.getChildren())
            if (actor.getClass().getSimpleName().equals("Heart") && actor.isVisible()) n++;
        return n;
    }

    @Test
    public void playLeadsThroughTheLoadingScreenIntoARun() throws Exception {
        // The run's screen is disposed before the title replaces it.
        game.getScreen().dispose();
        game.setScreen(new TitleScreen());
        render(2);
        tap(find(TitleScreen.stage.getRoot(), "PlayBtn"));
        // Play goes first to the LoadingScreen; the GameScreen appears only after more frames.
        assertTrue(game.getScreen() instanceof LoadingScreen);
        renderUntil(() -> game.getScreen() instanceof GameScreen);
        // During a run, input goes to the HUD stage.
        assertEquals(HudStage.istanza, Gdx.input.getInputProcessor());
    }

    @Test
    public void spaceJumpsAndASecondSpaceInTheAirJumpsAgain() throws Exception {
        float ground = roy().getBody().getPosition().y;
        // The key is pressed and released around one frame, so the run sees a single press.
        Gdx.input.getInputProcessor().keyDown(Keys.SPACE);
        render(1);
        Gdx.input.getInputProcessor().keyUp(Keys.SPACE);
        assertEquals(Robo.BOBSTATE.JUMPRISE1, roy().getStato());
        render(10);
        // Ten frames later Roy is more than one unit above where he started.
        assertTrue(roy().getBody().getPosition().y > ground + 1);
        Gdx.input.getInputProcessor().keyDown(Keys.SPACE);
        render(1);
        Gdx.input.getInputProcessor().keyUp(Keys.SPACE);
        assertEquals(Robo.BOBSTATE.JUMPRISE2, roy().getStato());
        // An upward speed over 5 shows that the second jump pushed Roy up again, not only that his
        // state changed.
        assertTrue(roy().getBody().getLinearVelocity().y > 5);
        // a third press in the air does nothing
        Gdx.input.getInputProcessor().keyDown(Keys.SPACE);
        render(1);
        assertEquals(Robo.BOBSTATE.JUMPRISE2, roy().getStato());
        // The key is released last, so no key stays held into the next test.
        Gdx.input.getInputProcessor().keyUp(Keys.SPACE);
    }

    @Test
    public void dRollsRoyRightAndTheDistanceAndScoreGrow() {
        float x = roy().getX();
        float distance = Stuff.stradaPercorsa;
        Gdx.input.getInputProcessor().keyDown(Keys.D);
        // 90 frames is 1.5 seconds of rolling at 60 frames a second.
        render(90);
        Gdx.input.getInputProcessor().keyUp(Keys.D);
        assertTrue(roy().getX() > x + 5);
        assertTrue(Stuff.stradaPercorsa > distance + 5);
        // The cast applies before the division, so 37.9 units count as 37 / 10 = 3; distance
        // tenths plus score must exceed the tenths from before the roll.
        assertTrue((int) Stuff.stradaPercorsa / 10 + Stuff.score > (int) distance / 10);
    }

    @Test
    public void hitsCostHeartsUnlessShieldedAndTheLastEndsTheRun() throws Exception {
        // The shield is set by hand; the first box, dropped 0.6 ahead of Roy and 3 above, must use
        // it up and leave all 3 lives.
        Stuff.scudo = true;
        BoxTNT.obtain().init(roy().getX() + 0.6f, roy().getY() + 3);
        renderUntil(() -> !Stuff.scudo);
        assertEquals(3, Stuff.vite);
        for (int lives = 2; lives >= 0; lives--) {
            // Each box waits until Roy is no longer invincible from the previous hit, so every box
            // lands on a Roy that can be hurt.
            renderUntil(() -> !roy().isInvincible());
            BoxTNT.obtain().init(roy().getX() + 0.6f, roy().getY() + 3);
            final int expected = lives;
            renderUntil(() -> Stuff.vite == expected);
            // One more frame lets the HUD update before the hearts are counted.
            render(1);
            assertEquals(lives, heartsShown());
        }
        // Losing the last life leaves Roy in DEATH.
        assertEquals(Robo.BOBSTATE.DEATH, roy().getStato());
        renderUntil(() -> dialogs() == 1);
        // Once the dialog is up, the game stage is paused.
        assertTrue(MyStage.istanza.pause);
    }

    @Test
    public void aFastFallWhileDyingShowsOneGameOver() throws Exception {
        // Roy drops under the ground, out of the view, while the camera follows him.
        roy().getBody().setTransform(10, -3, 0);
        // body2 is placed half Roy's height above body, keeping the two bodies at their usual
        // offset.
        roy().getBody2().setTransform(10, -3 + roy().getHeight() / 2, 0);
        // Roy falls at 25 units a second.
        roy().setLinearVelocity(0, -25);
        renderUntil(() -> roy().isStato(Robo.BOBSTATE.DEATH));
        renderUntil(() -> dialogs() > 0);
        // 120 frames after the first dialog give a second one time to appear; exactly one must be
        // there.
        render(120);
        assertEquals(1, dialogs());
    }

    @Test
    public void theGeneratorLaysGroundAheadThatMeetsAtTheSameHeight() {
        // IdentityHashMap records each tile object once, by reference, without relying on equals.
        Map<Calpestabile, Boolean> seen = new IdentityHashMap<>();
        for (int frame = 0; frame < 3000; frame++) {
            // Roy is carried forward high above the ground, so the camera runs ahead and no climb
            // reaches him.
            Stuff.vite = 3;
            // At 0.3 units a frame, 3000 frames carry Roy 900 units forward.
            float x = roy().getBody().getPosition().x + 0.3f;
            roy().getBody().setTransform(x, 400, 0);
            roy().getBody2().setTransform(x, 400 + roy().getHeight() / 2, 0);
            roy().setLinearVelocity(0, 0);
            render(1);
            Queue<Calpestabile> tiles = AlgoMastro.codaTiles;
            float viewRight = MyStage.istanza.getCamera().position.x + MyStage.istanza.getCamera().viewportWidth / 2;
            // Index 0 holds the tile furthest ahead, and it must lie past the right edge of the
            // camera's view, so ground is always laid before it can be seen.
            assertTrue(tiles.first().getBody().getPosition().x > viewRight);
            // Walking from the back of the queue toward the front pairs each tile with the one
            // laid after it.
            for (int i = tiles.size - 1; i > 0; i--) {
                Calpestabile before = tiles.get(i), after = tiles.get(i - 1);
                seen.put(after, true);
                // Only neighbouring ground tiles 4 units apart are compared. For example, a PIANA
                // at y 0 ends at 3.5, and a following SALITABLU at y 2 starts at 2 + 1.5 = 3.5,
                // which matches within 0.001.
                if (surface(before, false) != null && surface(after, true) != null
                        && after.getBody().getPosition().x - before.getBody().getPosition().x == 4)
                    assertEquals(surface(before, false), surface(after, true), 0.001f);
            }
        }
        Set<Calpestabile.TIPO> kinds = Collections.newSetFromMap(new java.util.EnumMap<>(Calpestabile.TIPO.class));
        for (Calpestabile tile : seen.keySet()) kinds.add(tile.tipo);
        // Over the whole stretch, both green slope kinds must have been laid.
        assertTrue(kinds.contains(Calpestabile.TIPO.SALITAVERDE) && kinds.contains(Calpestabile.TIPO.DISCESAVERDE));
    }

    /** The height of the walking surface at a ground tile's start or end, or null for other tiles. */
    private static Float surface(Calpestabile tile, boolean start) {
        // y is the body's position. A PIANA is flat 3.5 above it, a SALITAVERDE rises from -0.5 to
        // 1.5, a SALITABLU rises from 1.5 to 3.5, and the two DISCESA kinds run over the same
        // heights in reverse.
        float y = tile.getBody().getPosition().y;
        switch (tile.tipo) {
            case PIANA: return y + 3.5f;
            case SALITAVERDE: return y + (start ? -0.5f : 1.5f);
            case SALITABLU: return y + (start ? 1.5f : 3.5f);
            case DISCESABLU: return y + (start ? 3.5f : 1.5f);
            case DISCESAVERDE: return y + (start ? 1.5f : -0.5f);
            // Any other kind gives null and is left out of the comparison.
            default: return null;
        }
    }

    @Test
    public void aNewRunStartsWithFullLivesNoScoreAndNoHops() {
        // Stale values are written first, so the assertions show that building a GameScreen resets
        // them, with no frame rendered.
        Stuff.vite = 0;
        Stuff.score = 500;
        AlgoMastro.zompetta = true;
        game.getScreen().dispose();
        game.setScreen(new GameScreen());
        assertEquals(3, Stuff.vite);
        assertEquals(0, Stuff.score);
        assertFalse(AlgoMastro.zompetta);
    }

    @Test
    public void poolsHandOutSeparateEnemiesCoinsAndParticles() {
        Set<Object> lizards = Collections.newSetFromMap(new IdentityHashMap<>());
        Set<Object> coins = Collections.newSetFromMap(new IdentityHashMap<>());
        Set<Object> particles = Collections.newSetFromMap(new IdentityHashMap<>());
        // The identity sets count distinct objects, so sizes equal to the number of obtain calls
        // mean no pool handed out the same object twice while none was returned.
        for (int i = 0; i < 8; i++) lizards.add(Lucertolina.obtain());
        for (int i = 0; i < 18; i++) coins.add(Collezionabile.obtain());
        // the run is past its first 0.15 s, when the pooled TNT particles act
        for (int i = 0; i < 31; i++) particles.add(ParticelleTNT.obtain());
        assertEquals(8, lizards.size());
        assertEquals(18, coins.size());
        assertEquals(31, particles.size());
    }

    @Test
    public void eachPowerUpEndsOnItsOwnWhenAnotherIsPicked() {
        Collezionabile shield = Collezionabile.obtain(), magnet = Collezionabile.obtain();
        shield.init(Stuff.COLLEZIONABILE.SCUDO, roy().getX(), roy().getY() + 6);
        // Picking both power-ups turns both on before their times are forced.
        shield.pick();
        magnet.init(Stuff.COLLEZIONABILE.MAGNET, roy().getX(), roy().getY() + 6);
        magnet.pick();
        // The remaining times are forced to 1 and 2 seconds, so 4 seconds of frames must end both.
        Stuff.secondiScudo = 1;
        Stuff.secondiMagnet = 2;
        render(60 * 4);
        assertFalse(Stuff.scudo || Stuff.magnet);
        // Both counters end higher than the 1 and 2 forced in, so each was rewritten as its
        // power-up ran out.
        assertTrue(Stuff.secondiScudo > 1 && Stuff.secondiMagnet > 2);
    }
}
