/*
 * Closes the pause menu and resumes play when tapped. The constructor builds a skin from the
 * shared HUD atlas, sets up and down images, a fixed 80x100 size and a fixed position, and keeps
 * the Hud and MenuPausa it has to toggle. A press plays the click sound if audio is on. A release
 * inside the button clears the game stage's pause flag, unlocks HUD input, hides the menu and
 * shows the HUD again.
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

public class ExitHudButton extends Button {

    private Hud hud;
    private MenuPausa menuPausa;

    public ExitHudButton(Hud hud,MenuPausa mp) {

        final Skin buttonSkin = new Skin();
        // The atlas must already be loaded in the shared asset manager, since get only returns
        // loaded assets and does not load them.
        buttonSkin.addRegions((((TextureAtlas) (AssetsWrapper.getInstance().manager.get("atlas/HudStage.atlas")))));
        this.hud = hud;
        menuPausa = mp;

        ButtonStyle style = new ButtonStyle();
        style.up = buttonSkin.getDrawable("exitButtonUp");
        style.down = buttonSkin.getDrawable("exitButtonDown");
        setStyle(style);
        setHeight(100);
        setWidth(80);
        setPosition(630, 420);


        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if (Stuff.audio) {
                    AssetsWrapper.getInstance().bip.play();
                }

                // Returning true claims the touch, so this listener also receives the matching
                // touchUp.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // A release outside the button cancels, as in Home.
                if (x < 0 || y < 0 || x > getWidth() || y > getHeight()) return;

                // Resets the game stage batch tint to plain white before play resumes.
                MyStage.istanza.getBatch().setColor(Color.WHITE);

                // Order: unpause, unlock HUD input, hide the menu, then show the HUD.
                MyStage.istanza.pause = false;

                HudStage.lockInput(0);

                menuPausa.setVisible(false);
                
                if(!menuPausa.statoPrev){

                }
                
                hud.setVisible(true);
            }
        });


    }
}
