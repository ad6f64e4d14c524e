/*
 * A 90 by 100 title-screen button that opens the shop. Pressing it plays the click sound when
 * audio is on. Releasing it over the button hands control to a new ShopScreen through the screen
 * switcher.
 */
package com.elterel.roychun.Screens.TitleScreen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.Screens.ShopScreenGeneric.ShopScreen;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.Stuff;

class ShopButton extends Button {
    Vector2 position;
    public ShopButton(float x, float y) {
        Skin buttonSkin = new Skin();
        buttonSkin.addRegions((TextureAtlas) AssetsWrapper.getInstance().manager.get("atlas/mainTitle.atlas"));
        // The up and down drawables come from the mainTitle atlas, which must already be loaded in
        // the asset manager. The button shows the down image while it is pressed.
        ButtonStyle style = new ButtonStyle();
        style.up = buttonSkin.getDrawable("shopButtonUp");
        style.down = buttonSkin.getDrawable("shopButtonDown");
        setStyle(style);
        setHeight(100f);
        setWidth(90f);
        setPosition(x,y);
        addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                position = new Vector2(x,y);
                if(Stuff.audio){
                    // Stopping the sound first means rapid taps restart it instead of stacking
                    // overlapping copies.
                    AssetsWrapper.getInstance().bip.stop();
                    AssetsWrapper.getInstance().bip.play();
                }

                // Returning true claims the touch, so this listener also receives the matching
                // touchUp.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // touchUp fires on release even if the finger has slid off the button, so a release
                // outside its local bounds cancels, as in PlayBtn. The title screen is disposed
                // before the shop replaces it.
                if (x<0 || y <0 || x>ShopButton.this.getWidth() || y>ShopButton.this.getHeight()) return;
                ScreenSwitcher.getInstance().getScreen().dispose();
                ScreenSwitcher.getInstance().setScreen(new ShopScreen());
            }
        });
    }
}
