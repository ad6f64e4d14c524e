/*
 * Game subclass reached as a lazily created singleton, holding state the screens share: the text
 * bundle, gestoreObiettivi and the ad timer flags. create loads the bundle from data/MyBundle,
 * brings up AssetsWrapper and starts the ad timer. Each render advances the asset manager, sets
 * visualizzaPubblicità once five minutes have passed, then renders the current screen.
 */
package com.elterel.roychun.Screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.I18NBundle;
import com.elterel.roychun.utils.ActionResolver;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.Obiettivi.GestoreObiettivi;
import com.elterel.roychun.utils.UnityAdsInterface;

import java.util.Locale;

public class ScreenSwitcher extends Game {
    private static ScreenSwitcher istanza = null;
    /**
     * Becomes true once timerPubblicità is more than 300000 ms (five minutes) old. resetTimer
     * clears it and restarts the count.
     */
    public static boolean visualizzaPubblicità;
    public static long timerPubblicità;
    public static I18NBundle myBundle;
    public static GestoreObiettivi gestoreObiettivi;
    public static boolean compratoQualcosa;

    /**
     * Null until setActionResolver is called; MySplashScreen checks for null before using it.
     */
    private ActionResolver actionResolver;
    private UnityAdsInterface unityAdsInterface;

    public ActionResolver getActionResolver() {
        return actionResolver;
    }

    public UnityAdsInterface getUnityAdsInterface() {
        return unityAdsInterface;
    }

    public void setUnityAdsInterface(UnityAdsInterface unityAdsInterface) {
        this.unityAdsInterface = unityAdsInterface;
    }

    public void setActionResolver(ActionResolver actionResolver) {
        this.actionResolver = actionResolver;
    }

    public static void resetTimer() {
        visualizzaPubblicità = false;
        timerPubblicità = System.currentTimeMillis();
    }

    @Override
    public void create() {

        FileHandle baseFileHandle = Gdx.files.internal("data/MyBundle");
        myBundle = I18NBundle.createBundle(baseFileHandle);
        AssetsWrapper.getInstance();
        System.out.println(Locale.getDefault().toString());
        timerPubblicità = System.currentTimeMillis();
        gestoreObiettivi = new GestoreObiettivi();
        // I18NBundle.get throws if this key is missing from the bundle.
        String value = myBundle.get("0000");
        System.out.println(value);

    }

    @Override
    public void render() {

        // Takes up to two loading steps per frame; the second update runs only when the first left
        // work queued.
        if (!AssetsWrapper.getInstance().manager.update()) {
            AssetsWrapper.getInstance().manager.update();
        }
        if (!visualizzaPubblicità && System.currentTimeMillis() - timerPubblicità > 300000)
            visualizzaPubblicità = true;


        super.render();
    }

    /**
     * The assets go with the app. The same process can start it again (on Android), and the next
     * create() then loads them anew.
     */
    @Override
    public void dispose() {
        super.dispose();
        AssetsWrapper.getInstance().dispose();
    }

    /**
     * The first call creates the instance. Screens reach the running game through this method, so
     * it must return the object the backend runs.
     */
    public static ScreenSwitcher getInstance() {
        if (istanza == null)
            istanza = new ScreenSwitcher();


        return istanza;
    }
}
