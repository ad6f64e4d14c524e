/*
 * An objective card's skip button: each subclass supplies the card's objective through
 * obiettivo(), and a release inside the button checks that objective and the ads interface before
 * showing a video and unlocking it. A press only plays the click.
 */
package com.elterel.roychun.Hud.MenuPausa.Obiettivi;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.Obiettivi.GestoreObiettivi;
import com.elterel.roychun.utils.Obiettivi.Obiettivo;
import com.elterel.roychun.utils.Stuff;
import com.elterel.roychun.utils.UnityAdsInterface;

/**
 * Skip button of an objective card: with an ads interface that can show, a video unlocks the
 * objective, without coins. With none, a tap does nothing.
 */
abstract class ButtonSkip extends Button {

    /**
     * x and y are in the parent's coordinates; the button is 70 wide by 60 tall.
     */
    ButtonSkip(float x, float y) {
        final Skin buttonSkin = new Skin();
        buttonSkin.addRegions((((TextureAtlas) (AssetsWrapper.getInstance().manager.get("atlas/HudStage.atlas")))));
        ButtonStyle style = new ButtonStyle();
        style.up = buttonSkin.getDrawable("skipButtonUp");
        style.down = buttonSkin.getDrawable("skipButtonDown");
        setStyle(style);
        setHeight(60);
        setWidth(70);
        setPosition(x, y);

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (Stuff.audio) {
                    AssetsWrapper.getInstance().bip.play();
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // x and y are local, so a release dragged off the button's 0..width by 0..height
                // box is dropped.
                if (x < 0 || y < 0 || x > getWidth() || y > getHeight()) return;
                // Read at tap time: the objectives are replaced when a block ends.
                Obiettivo obiettivo = obiettivo();
                UnityAdsInterface ads = ScreenSwitcher.getInstance().getUnityAdsInterface();
                // Done objectives and empty NULL slots are skipped, and the null check comes first
                // so canShow is never called on a missing interface.
                if (obiettivo.fatto || obiettivo.tipo == GestoreObiettivi.TIPOBIETTIVI.NULL || ads == null || !ads.canShow())
                    return;
                ads.show("video");
                // Runs as soon as show returns; nothing here waits for the video to end.
                obiettivo.sbloccaObiettivo(true);
            }
        });
    }

    /**
     * Must not return null, since the handler reads its fields directly.
     */
    abstract Obiettivo obiettivo();
}
