/*
 * Builds the Android launcher activity on Robolectric and checks how it hooks into the game, how
 * it handles Play Games sign-in and scores while signed out, and how it gives input back after a
 * video. Each test builds a fresh Launcher subclass whose onSignInFailed also counts its calls, so
 * a test can see when a refused sign-in reached the activity. The refusals arrive only after the
 * main looper runs, so tests idle it with shadowOf before reading the count. ShadowAndroidGraphics
 * answers the backend's GL20 check, so setup completes on the JVM.
 */
package com.elterel.roychun.android;

import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.HudStage;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Android start, on Robolectric: the launcher wires itself into the game and serves it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class AndroidLauncherTest {

    /** Counts the refused sign-ins that reach the launcher. */
    public static class Launcher extends AndroidLauncher {
        /**
         * Number of onSignInFailed calls that reached this activity.
         */
        int signInFailed;

        @Override
        public void onSignInFailed() {
            // super runs first, so the launcher's own handling still happens before the count goes
            // up.
            super.onSignInFailed();
            signInFailed++;
        }
    }

    private Launcher launcher;

    @Before
    public void start() {
        // libGDX's Android natives can't load on this JVM; nothing here calls them.
        GdxNativesLoader.disableNativesLoading = true;
        // setup drives the activity through create, start and resume, which is when the launcher
        // hooks into the game.
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    @Test
    public void theLauncherWiresItselfIntoTheGame() {
        assertSame(launcher, ScreenSwitcher.getInstance().getActionResolver());
        assertSame(launcher, ScreenSwitcher.getInstance().getUnityAdsInterface());
        // The libGDX application is running the ScreenSwitcher singleton as its listener.
        assertSame(ScreenSwitcher.getInstance(), Gdx.app.getApplicationListener());
        // the package of the app's manifest
        assertEquals("com.elterel.roychun.android", launcher.getPackageName());
        assertTrue(UnityAds.isReady());
        // By the end of setup, no refused sign-in has reached the launcher.
        assertEquals(0, launcher.signInFailed);
    }

    @Test
    public void signInRunsOnTheUiThreadAndItsRefusalIsReported() throws Exception {
        // loginGPGS runs on another thread, as if from the render thread. The count is still 0
        // after the join and rises only when the main looper runs, so the refusal is delivered on
        // the UI thread.
        Thread render = new Thread(launcher::loginGPGS);
        render.start();
        render.join();
        assertEquals(0, launcher.signInFailed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, launcher.signInFailed);
        // isSignedIn always returns false, so the launcher stays signed out.
        assertFalse(launcher.getSignedInGPGS());
    }

    @Test
    public void signedOutScoresAndAchievementsAreDroppedAndTheScreensAskForSignIn() {
        // Games refuses every call whose client is not signed in. After the looper runs, two of
        // these four calls have reached onSignInFailed, and none has started an activity.
        launcher.submitScoreGPGS(1200);
        launcher.unlockAchievementGPGS("achievement");
        launcher.getLeaderboardGPGS();
        launcher.getAchievementsGPGS();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, launcher.signInFailed);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertNull(started);
    }

    @Test
    public void aVideoTakesInputAwayUntilItFinishes() throws Exception {
        // The launcher only needs a HudStage to hand input back to; building one normally needs a
        // GPU.
        HudStage hud = allocate(HudStage.class);
        HudStage.istanza = hud;
        assertTrue(launcher.canShow());
        launcher.show("video");
        // Showing a video takes the input processor away at once.
        assertNull(Gdx.input.getInputProcessor());
        shadowOf(Looper.getMainLooper()).idle();
        // Once the main looper runs, input goes back to HudStage.istanza.
        assertSame(hud, Gdx.input.getInputProcessor());
    }

    /** An instance built without its constructor: a stage needs a GPU. */
    @SuppressWarnings("unchecked")
    private static <T> T allocate(Class<T> type) throws Exception {
        // Unsafe.allocateInstance creates an object without running any constructor, so its fields
        // keep their default values; the class is looked up by name and called through reflection.
        Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Object unsafe = field.get(null);
        return (T) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
    }
}
