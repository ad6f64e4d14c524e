/*
 * A button used by the game-over dialog, where ResuscitaButton places it at 220, -30. A press
 * plays the click; a release inside it hands the request to the ScreenSwitcher's resolver.
 */
package com.elterel.roychun.Hud.MenuPausa;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.ActionResolver;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.Stuff;

/**
 * Shows the Play Games achievements, asking for sign-in first when the player is signed out. With
 * no resolver, as on desktop, a tap does nothing.
 */
public class ThropiesButton extends Button {

    public ThropiesButton(float x, float y) {
        final Skin buttonSkin = new Skin();
        buttonSkin.addRegions((((TextureAtlas) (AssetsWrapper.getInstance().manager.get("atlas/HudStage.atlas")))));
        ButtonStyle style = new ButtonStyle();
        style.up = buttonSkin.getDrawable("thropiesButtonUp");
        style.down = buttonSkin.getDrawable("thropiesButtonDown");
        setStyle(style);
        // Same 80 by 100 size as the pause button.
        setHeight(100);
        setWidth(80);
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
                // A release dragged outside the button's local box does nothing.
                if (x < 0 || y < 0 || x > getWidth() || y > getHeight()) return;
                ActionResolver resolver = ScreenSwitcher.getInstance().getActionResolver();
                if (resolver == null) return;
                // While signed out, a tap only starts sign-in; the achievements open on a later
                // tap, once signed in.
                if (resolver.getSignedInGPGS())
                    resolver.getAchievementsGPGS();
                else
                    resolver.loginGPGS();
            }
        });
    }
}
