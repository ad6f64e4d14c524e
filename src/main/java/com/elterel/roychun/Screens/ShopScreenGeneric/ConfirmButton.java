/*
 * Button with the YesButton up and down images from the shop atlas. When a press is released
 * inside its 50 by 50 bounds, it makes ScreenSwitcher show a new ShopScreen.
 */
package com.elterel.roychun.Screens.ShopScreenGeneric;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AssetsWrapper;

public class ConfirmButton extends Button {

    public ConfirmButton(float x, float y){

        Skin buttonSkin;
        buttonSkin = new Skin();
        buttonSkin.addRegions((TextureAtlas) AssetsWrapper.getInstance().manager.get("atlas/shop.atlas"));
        ButtonStyle style = new ButtonStyle();
        style.up = buttonSkin.getDrawable("YesButtonUp");
        style.down = buttonSkin.getDrawable("YesButtonDown");

        setStyle(style);
        setHeight(50);
        setWidth(50);
        setPosition(x, y);

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, so this listener receives touchUp. Unlike the
                // shop's plus button, no click sound plays here.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Coordinates are local to the button, so a release outside 0..50 on either axis
                // does nothing and the screen stays.
                if(x<0||y<0||x>getWidth()||y>getHeight())
                {}
                else{
                    // A new ShopScreen is built on each confirmed release.
                    ScreenSwitcher.getInstance().setScreen(new ShopScreen());
                }
            }
        });

    }


}
