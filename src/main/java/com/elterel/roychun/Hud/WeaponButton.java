/*
 * A HUD button that toggles the robot between two weapons and shows its ammo. Pressing stops the
 * robot from shooting. Releasing swaps the icon between the two weapon images and calls
 * switchWeapon. Each frame, draw prints the bullet count when the current weapon is a LanciaLame,
 * or # otherwise.
 */
package com.elterel.roychun.Hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.StringBuilder;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.Actors.Weapons.LanciaLame.LanciaLame;
import com.elterel.roychun.utils.AssetsWrapper;

class WeaponButton extends Button {


    /**
     * False while the blaster icon shows. The first release sets the lancialame icon and makes it
     * true, and the next release sets the blaster back. It tracks taps, not the robot's actual
     * weapon.
     */
    private boolean flag;
    /**
     * Reused every frame and cleared with setLength(0), so the ammo text needs no new String on
     * each draw.
     */
    private StringBuilder munizioni = new StringBuilder();
    /**
     * Lets the anonymous listener restyle this button.
     */
    private WeaponButton instance;


    public WeaponButton() {
        super();

        final Skin buttonSkin = new Skin();
        buttonSkin.addRegions((((TextureAtlas) (AssetsWrapper.getInstance().manager.get("atlas/HudStage.atlas")))));
        ButtonStyle style = new ButtonStyle();
        style.up = buttonSkin.getDrawable("blaster");
        style.down = buttonSkin.getDrawable("blaster");
        setStyle(style);
        setHeight(100);
        setWidth(80);
        setPosition(5, 380);

        instance = this;

        addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Firing stops on the press itself, before the weapon changes on release.
                Robo.getInstance().setShooting(false);
                return true;
            }

            // The release point is not checked here, so letting go anywhere after a press still
            // switches weapons.
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                ButtonStyle style = new ButtonStyle();

                if (flag) {
                    style.up = buttonSkin.getDrawable("blaster");
                    style.down = buttonSkin.getDrawable("blaster");
                } else {
                    style.up = buttonSkin.getDrawable("lancialame");
                    style.down = buttonSkin.getDrawable("lancialame");
                }


                flag = !flag;

                Robo.getInstance().switchWeapon();

                instance.setStyle(style);
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        super.draw(batch, parentAlpha);

        munizioni.setLength(0);

        if (Robo.getInstance().weapon instanceof LanciaLame)
            munizioni.append(Robo.getInstance().weapon.bullets);
        else
            munizioni.append("#");

        // The shared font is rescaled on every draw, because other HUD panels set their own
        // scales.
        AssetsWrapper.getInstance().font.getData().setScale(0.25f);
        AssetsWrapper.getInstance().font.draw(batch, munizioni, getX() + 35, getY() + 40);

    }
}
