/*
 * Opens a confirmation dialog on the HUD stage when tapped, for a button that its caller places. A
 * press plays the click sound if audio is on. A release inside the 80x100 bounds adds a new Hud
 * ConfirmDialog built with the group given as padre.
 */
package com.elterel.roychun.Hud.MenuPausa;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.elterel.roychun.Hud.ConfirmDialog;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.HudStage;
import com.elterel.roychun.utils.Stuff;

public class HomeButton extends Button {

    /**
     * padre is kept only to be handed to the dialog, and x and y place the button within its
     * parent.
     */
    public HomeButton(float x, float y, final Group padre) {

        final Skin buttonSkin = new Skin();
        buttonSkin.addRegions((((TextureAtlas) (AssetsWrapper.getInstance().manager.get("atlas/HudStage.atlas")))));

        ButtonStyle style = new ButtonStyle();
        style.up = buttonSkin.getDrawable("homeButtonUp");
        style.down = buttonSkin.getDrawable("homeButtonDown");
        setStyle(style);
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

                // x and y are local to the button, so a value below zero or past the size is a
                // release off the button and does nothing.
                if (x < 0 || y < 0 || x > getWidth() || y > getHeight()) return;


                HudStage.istanza.addActor(new ConfirmDialog(padre));


            }
        });


    }
}
