package com.elterel.roychun.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.elterel.roychun.Screens.ScreenSwitcher;

/**
 * Desktop start: the game in an 800x480 window. Run with assets/ as the working directory.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Runner");
        config.setWindowedMode(800, 480);
        new Lwjgl3Application(ScreenSwitcher.getInstance(), config);
    }
}
