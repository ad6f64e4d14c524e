/*
 * Button with the plus images from the shop atlas. On press it plays the click sound when
 * Stuff.audio is on. On a release inside its 70 by 70 bounds, it calls incrementa on the
 * IncrementaClass it was given. disattiva switches it to a permanently pressed look.
 */
package com.elterel.roychun.Screens.ShopScreenGeneric;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.elterel.roychun.Screens.ShopScreenGeneric.SchedeNegozio.IncrementaClass;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.Stuff;

public class PlusButton extends Button {

    Skin buttonSkin;
    /**
     * Kept as a field so that disattiva can change this same style object later.
     */
    ButtonStyle style;
    IncrementaClass incrementa;

    public PlusButton(float x, float y, IncrementaClass incrementa){

        TextureAtlas atlas = (TextureAtlas)AssetsWrapper.getInstance().manager.get("atlas/shop.atlas");
        buttonSkin = new Skin();
        buttonSkin.addRegions(atlas);
        style = new ButtonStyle();
        style.up = buttonSkin.getDrawable("plusButtonUp");
        style.down = buttonSkin.getDrawable("plusButtonDown");
        setStyle(style);
        setHeight(70);
        setWidth(70);
        this.setPosition(x, y);
        this.incrementa = incrementa;

        addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
                if(Stuff.audio){
                    AssetsWrapper.getInstance().bip.stop();
                    AssetsWrapper.getInstance().bip.play();
                }
                return true;
            }

            // x and y are local to the button, so the empty branch drops releases outside the
            // 0..70 square.
            public void touchUp(InputEvent event, float x, float y, int pointer, int button){
                if(x<0||y<0||x>getWidth()||y>getHeight()){

                }
                else{

                    incrementa.incrementa();
                }

            }
        });

    }

    /**
     * Only the drawables change. The listener stays attached, so a release inside still calls
     * incrementa.
     */
    public void disattiva(){

        style.up = buttonSkin.getDrawable("plusButtonDown");
        style.down = buttonSkin.getDrawable("plusButtonDown");
        setStyle(style);

    }
}
