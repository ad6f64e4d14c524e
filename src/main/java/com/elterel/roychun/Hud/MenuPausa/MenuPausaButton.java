/*
 * On release, freezes the world stage, tints its batch gray, locks HUD input and swaps the visible
 * HUD for the pause menu kept in Hud.menuPausa. A press only plays the click when audio is on;
 * everything else happens on release.
 */
package com.elterel.roychun.Hud.MenuPausa;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.elterel.roychun.Hud.Hud;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.HudStage;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

/**
 * Pauses the game and opens the pause menu; ExitHudButton does the reverse.
 */
public class MenuPausaButton extends Button {

    /**
     * The hud passed in is the one hidden on release. The atlas must already be loaded in the
     * shared asset manager, because get does not load it.
     */
    public MenuPausaButton(final Hud hud) {
        final Skin buttonSkin = new Skin();
        buttonSkin.addRegions((((TextureAtlas) (AssetsWrapper.getInstance().manager.get("atlas/HudStage.atlas")))));
        ButtonStyle style = new ButtonStyle();
        style.up = buttonSkin.getDrawable("pauseButtonUp");
        style.down = buttonSkin.getDrawable("pauseButtonDown");
        setStyle(style);
        // 80 wide by 100 tall, in the HUD stage's 900x600 space.
        setHeight(100);
        setWidth(80);
        // Above the weapon button, which sits at 5, 380.
        setPosition(5, 490);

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
                // The world behind the menu is dimmed until ExitHudButton sets the tint back.
                MyStage.istanza.getBatch().setColor(Color.GRAY);
                MyStage.istanza.pause = true;
                // ResuscitaButton calls lockInput with 0 when play resumes after a revive.
                HudStage.lockInput(-1);
                Hud.menuPausa.setVisible(true);
                hud.setVisible(false);
            }
        });
    }
}
