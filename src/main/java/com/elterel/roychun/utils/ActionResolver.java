/*
 * Declares sign-in, score submission, achievement unlock and leaderboard or achievement display
 * calls for game code.
 */
package com.elterel.roychun.utils;

public interface ActionResolver {
	public boolean getSignedInGPGS();
	public void loginGPGS();
	public void submitScoreGPGS(int score);
	public void unlockAchievementGPGS(String achievementId);
	public void getLeaderboardGPGS();
	public void getAchievementsGPGS();
}
