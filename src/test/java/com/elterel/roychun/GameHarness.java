package com.elterel.roychun;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.Screens.GameScreen;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.Screens.TitleScreen.TitleScreen;
import com.elterel.roychun.utils.Modificatori;
import com.elterel.roychun.utils.UnityAdsInterface;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/**
 * Starts the game as the desktop program does, on libGDX's headless backend, with assets/ as the
 * working directory and the preferences under a temporary home. The test thread renders the game
 * frame by frame, on an 800x480 screen at 60 frames per second; a GL stand-in accepts every call
 * and reports shaders and programs as built.
 */
public final class GameHarness {

    public static ScreenSwitcher game;
    public static Class<?> firstScreen;
    public static int framesToTitle;
    /** Textures made and not yet deleted. */
    public static int liveTextures;

    private GameHarness() {
    }

    public static void start() throws Exception {
        System.setProperty("user.home", Files.createTempDirectory("roy-home").toString());
        int[] names = {0};
        Set<Object> deletedPrograms = new HashSet<>();
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("glGenTexture")) liveTextures++;
            if (name.equals("glDeleteTexture")) liveTextures--;
            if (name.equals("glDeleteProgram")) deletedPrograms.add(args[0]);
            if (name.equals("glUseProgram") && deletedPrograms.contains(args[0]))
                throw new IllegalStateException("a disposed batch draws");
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                    && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS))
                ((IntBuffer) args[2]).put(0, 1);
            Class<?> type = method.getReturnType();
            if (type == int.class) return name.startsWith("glGen") || name.startsWith("glCreate") ? ++names[0] : 0;
            if (type == boolean.class) return false;
            if (type == float.class) return 0f;
            if (type == String.class) return "";
            return null;
        });
        new HeadlessApplication(new ApplicationAdapter() {
        }, new HeadlessApplicationConfiguration());
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return 800; }
            @Override public int getHeight() { return 480; }
            @Override public int getBackBufferWidth() { return 800; }
            @Override public int getBackBufferHeight() { return 480; }
            @Override public float getDeltaTime() { return 1 / 60f; }
        };
        Gdx.input = new MockInput() {
            private InputProcessor processor;
            @Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
            @Override public InputProcessor getInputProcessor() { return processor; }
        };
        game = ScreenSwitcher.getInstance();
        game.create();
        firstScreen = game.getScreen().getClass();
        framesToTitle = renderUntil(() -> game.getScreen().getClass().getSimpleName().equals("TitleScreen"));
    }

    /** Starts the game, past the tutorial panels, and plays from the title into a run. */
    public static void startRun() throws Exception {
        start();
        Modificatori.setPrimaVolta();
        tap(find(TitleScreen.stage.getRoot(), "PlayBtn"));
        renderUntil(() -> game.getScreen() instanceof GameScreen);
    }

    /** Replaces the run with a new one, as replay does, and waits for Roy on the ground. */
    public static void newRun() throws Exception {
        game.getScreen().dispose();
        game.setScreen(new GameScreen());
        renderUntil(() -> Robo.getInstance().isStato(Robo.BOBSTATE.IDLE));
    }

    public static void render(int frames) {
        for (int i = 0; i < frames; i++)
            game.render();
    }

    /** Renders until the condition holds and returns the frames it took; fails after 20 s. */
    public static int renderUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        for (int frames = 0; ; frames++) {
            if (condition.getAsBoolean()) return frames;
            if (System.currentTimeMillis() > end) fail("condition not reached after " + frames + " frames");
            game.render();
            Thread.sleep(0, 100000);
        }
    }

    public static Stage stage() {
        return (Stage) Gdx.input.getInputProcessor();
    }

    /** The first actor under root whose class has the given simple name. */
    @SuppressWarnings("unchecked")
    public static <T extends Actor> T find(Group root, String simpleName) {
        for (Actor actor : root.getChildren()) {
            if (actor.getClass().getSimpleName().equals(simpleName)) return (T) actor;
            if (actor instanceof Group) {
                Actor inside = find((Group) actor, simpleName);
                if (inside != null) return (T) inside;
            }
        }
        return null;
    }

    /** Presses and releases at a point of the stage, through the input processor. */
    public static void tap(Stage stage, float x, float y) {
        stage.getCamera().update();
        Vector2 screen = stage.stageToScreenCoordinates(new Vector2(x, y));
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown((int) screen.x, (int) screen.y, 0, 0);
        input.touchUp((int) screen.x, (int) screen.y, 0, 0);
    }

    /** Taps the middle of an actor. */
    public static void tap(Actor actor) {
        Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(actor.getStage(), middle.x, middle.y);
    }

    /** An ads interface for the tests: it counts the videos shown and restarts the ad timer. */
    public static class Ads implements UnityAdsInterface {
        public int shown;
        public boolean ready = true;

        @Override
        public void show(String placement) {
            shown++;
            ScreenSwitcher.resetTimer();
        }

        @Override
        public boolean canShow() {
            return ready;
        }
    }
}
