package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Plain stand-in for the Unity Ads service, which is not rebuilt here. Once initialised it is
 * ready; show reports the start at once and the finish, as a completed video, on the next turn of
 * the main thread, the way a real video ends after it has played.
 */
public class UnityAds {

    public enum FinishState {ERROR, SKIPPED, COMPLETED}

    public enum UnityAdsError {NOT_INITIALIZED, SHOW_ERROR}

    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
        listener.onUnityAdsReady("video");
    }

    public static boolean isReady() {
        return listener != null;
    }

    public static void show(Activity activity, final String placementId) {
        listener.onUnityAdsStart(placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }
}
