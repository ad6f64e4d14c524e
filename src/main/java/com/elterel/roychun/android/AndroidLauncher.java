/*
 * Android entry point that starts the game and acts as its platform bridge. onCreate registers
 * this activity with the screen switcher as both the ad interface and the action resolver,
 * initializes Unity Ads and sets up the Play Games helper. Lifecycle callbacks are forwarded to
 * the helper so it can connect, disconnect and handle sign-in results. Score, achievement and
 * leaderboard methods check the sign-in state first. Showing an ad takes input away from the game,
 * and the ad listener hands input to the HUD stage when the ad ends.
 */
package com.elterel.roychun.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.ActionResolver;
import com.elterel.roychun.utils.HudStage;
import com.elterel.roychun.utils.UnityAdsInterface;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class AndroidLauncher extends AndroidApplication implements GameHelper.GameHelperListener, ActionResolver, UnityAdsInterface {
    private GameHelper gameHelper;
    /**
     * A single listener instance receives every Unity Ads callback for this activity.
     */
    private final UnityAdsListener unityAdsListener = new UnityAdsListener();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // initialize starts the libGDX application with the screen switcher as its listener; the
        // setters below then register this activity with it.
        initialize(ScreenSwitcher.getInstance(), config);
        //ads
        ScreenSwitcher.getInstance().setUnityAdsInterface(this);
        ScreenSwitcher.getInstance().setActionResolver(this);
        UnityAds.initialize(this,"UNITY_GAME_ID_PLACEHOLDER",unityAdsListener);


        if (gameHelper == null) {
            gameHelper = new GameHelper(this, 1);
            gameHelper.enableDebugLog(true);
            // With connect-on-start off, onStart does not sign in automatically, so sign-in begins
            // only through loginGPGS.
            gameHelper.setConnectOnStart(false);
        }
        // setup must run before the helper's onStart, and the Android lifecycle calls onCreate
        // before onStart.
        gameHelper.setup(this);

    }

    /**
     * The immersive flags hide the status and navigation bars while keeping the layout stable.
     * They are reapplied on every resume, because the system can show the bars again.
     */
    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public void onStart() {
        super.onStart();
        gameHelper.onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        gameHelper.onStop();
    }

    @Override
    public void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        // Forwarding lets the helper complete sign-in flows that come back as activity results.
        gameHelper.onActivityResult(request, response, data);
    }


    @Override
    public boolean getSignedInGPGS() {
        System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!getSignedInGPGS");
        return gameHelper.isSignedIn();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
    }

    @Override
    public void loginGPGS() {
        System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!loginGPGS");
        try {
            // Sign-in is posted to the Android UI thread because callers such as button touchUp
            // handlers run on the libGDX render thread.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    gameHelper.beginUserInitiatedSignIn();
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void submitScoreGPGS(int score) {
        System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!submitScoreGPGS");
        // A score submitted while signed out is dropped, not queued.
        if (gameHelper.isSignedIn()) {
            Games.Leaderboards.submitScore(gameHelper.getApiClient(), "LEADERBOARD_ID_PLACEHOLDER", score);
        }
    }

    @Override
    public void unlockAchievementGPGS(String achievementId) {
        System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!unlockAchievementGPGS");
        // Dropped while the player is signed out, like scores.
        if (gameHelper.isSignedIn()) {
            Games.Achievements.unlock(gameHelper.getApiClient(), achievementId);
        }

    }

    @Override
    public void getLeaderboardGPGS() {
        System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!getLeaderboardGPGS");
        if (gameHelper.isSignedIn()) {
            // Request codes 100 and 101 tag the leaderboard and achievement screens. Their results
            // come back through onActivityResult to the helper.
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(),
                    "LEADERBOARD_ID_PLACEHOLDER"), 100);
        } else if (!gameHelper.isConnecting()) {
            loginGPGS();
        }
    }

    @Override
    public void getAchievementsGPGS() {
        System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!getAchievementsGPGS");
        if (gameHelper.isSignedIn()) {
            startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()), 101);
        } else if (!gameHelper.isConnecting()) {
            loginGPGS();
        }
    }


    @Override
    public void onSignInFailed() {
        System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!onSignInFailed");
    }

    @Override
    public void onSignInSucceeded() {
        System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!onSignInSucceeded");
    }

    private class UnityAdsListener implements IUnityAdsListener{

        @Override
        public void onUnityAdsReady(String placementId) {
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            System.out.println("UNITY VIDEO FINITO");
            // Whatever the finish state, completed or skipped, input goes to HudStage.istanza,
            // whichever processor was active before show() cleared it.
            Gdx.input.setInputProcessor(HudStage.istanza);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

        }
    }

    @Override
    public boolean canShow() {
        return UnityAds.isReady();
    }

    @Override
    public void show(String placementPoint) {
        // The switcher's timer is reset and input is set to null before the ad, so taps during the
        // video never reach the game. onUnityAdsFinish restores input.
        ScreenSwitcher.resetTimer();
        Gdx.input.getInputProcessor();
        Gdx.input.setInputProcessor(null);
        UnityAds.show(this,placementPoint);

    }
}
