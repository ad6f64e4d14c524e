/*
 * A restart button that asks for no confirmation. A press replays the click sound if audio is on.
 * A release inside the bounds may first show a video ad, then removes caller from its parent,
 * disposes the running screen and installs a new GameScreen.
 */
package com.elterel.roychun.Hud.MenuPausa;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.elterel.roychun.Screens.GameScreen;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.Stuff;

public class ReplayBtnHud extends Button {

    public ReplayBtnHud(float x, float y, final Group caller) {

        super();

        Skin buttonSkin = new Skin();
        buttonSkin.addRegions((((TextureAtlas) (AssetsWrapper.getInstance().manager.get("atlas/HudStage.atlas")))));

        ButtonStyle style = new ButtonStyle();
        style.up = buttonSkin.getDrawable("resetButtonUp");
        style.down = buttonSkin.getDrawable("resetButtonDown");
        setStyle(style);
        setHeight(100);
        setWidth(80);
        setPosition(x, y);


        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if (Stuff.audio) {
                    // Stopping before playing keeps rapid taps from stacking click sounds on top
                    // of each other.
                    AssetsWrapper.getInstance().bip.stop();
                    AssetsWrapper.getInstance().bip.play();
                }

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                if (x < 0 || y < 0 || x > getWidth() || y > getHeight()) return;

                // The ad is shown only outside beta testing, when the ads flag is on and the
                // interface exists. The null check comes before canShow, so a missing interface is
                // never called.
                if (!Stuff.betaTest && ScreenSwitcher.getInstance().getUnityAdsInterface() != null && ScreenSwitcher.visualizzaPubblicità && ScreenSwitcher.getInstance().getUnityAdsInterface().canShow()) {
                    ScreenSwitcher.getInstance().getUnityAdsInterface().show("video");
                }

                caller.remove();
                ScreenSwitcher.getInstance().getScreen().dispose();
                ScreenSwitcher.getInstance().setScreen(new GameScreen());
            }
        });
    }
}
