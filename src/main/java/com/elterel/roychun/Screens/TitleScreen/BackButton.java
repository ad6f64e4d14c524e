/*
 * A back button drawn from the shop atlas that returns to the screen passed to its constructor. A
 * press plays the click sound when audio is on. A release inside the button switches to that
 * screen as it stands, without disposing the current one.
 */
package com.elterel.roychun.Screens.TitleScreen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.Stuff;

public class BackButton extends Button{

    public BackButton(final Screen father){

        Skin buttonSkin = new Skin();

        TextureAtlas atlas = AssetsWrapper.getInstance().manager.get("atlas/shop.atlas");


        buttonSkin.addRegions(atlas);

        ButtonStyle style = new ButtonStyle();
        style.up = buttonSkin.getDrawable("leftButtonUp");
        style.down = buttonSkin.getDrawable("leftButtonDown");

        this.setStyle(style);

        setHeight(95);
        setWidth(90);

        setPosition(20,365);

        this.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (Stuff.audio){
                    // Stopping before playing restarts the click on repeated taps.
                    AssetsWrapper.getInstance().bip.stop();
                    AssetsWrapper.getInstance().bip.play();
                }
                // Returning true claims the touch, so scene2d sends the matching touchUp to this
                // listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The release point is in the button's local coordinates, so a release dragged off
                // it, for example to x = -5, cancels the switch.
                if (x<0 || y <0 || x>BackButton.this.getWidth() || y>BackButton.this.getHeight()) return;
                ScreenSwitcher.getInstance().setScreen(father);
            }
        });
    }
}
