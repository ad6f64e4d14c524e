/*
 * Declares game-service calls for sign-in, achievements, score submission and display, and rating.
 */
package com.elterel.roychun.utils;

public interface PlayServices {


    boolean isSignedIn();

    void unlockAchievement();
    void showAchievement();

    void submitScore(int highScore);
    void showScore();

    void signIn();
    void signOut();

    void rateGame();
}
