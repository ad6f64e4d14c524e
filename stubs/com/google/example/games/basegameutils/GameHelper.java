package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

/**
 * Plain stand-in for the Play Games sign-in helper (a sign-in service, not rebuilt here). There is
 * no account to sign in with: every sign-in attempt fails and is reported to onSignInFailed, so the
 * player stays signed out.
 */
public class GameHelper {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private GameHelperListener listener;
    private boolean connectOnStart = true;

    public GameHelper(Activity activity, int clientsToUse) {
    }

    public void enableDebugLog(boolean enabled) {
    }

    public void setConnectOnStart(boolean connectOnStart) {
        this.connectOnStart = connectOnStart;
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    public void onStart(Activity activity) {
        if (connectOnStart)
            beginUserInitiatedSignIn();
    }

    public void onStop() {
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
    }

    public void beginUserInitiatedSignIn() {
        listener.onSignInFailed();
    }

    public boolean isSignedIn() {
        return false;
    }

    public boolean isConnecting() {
        return false;
    }

    /** The client that the Games calls take; it is connected only when signed in. */
    public GameHelper getApiClient() {
        return this;
    }
}
