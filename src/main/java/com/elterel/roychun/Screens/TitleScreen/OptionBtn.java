/*
 * A title-screen button that leads to the options. It takes its skin from the title atlas and its
 * position from the caller. A press plays the click sound when audio is on. A release inside the
 * button disposes the current screen and installs a freshly created OptionsScreen.
 */
package com.elterel.roychun.Screens.TitleScreen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.elterel.roychun.Screens.OptionScreen.OptionsScreen;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.Stuff;

class OptionBtn extends Button {
    public OptionBtn(float x, float y){

        // A new Skin is filled from the title atlas for each button, and the style's up and down
        // images come from it by region name.
        Skin buttonSkin = new Skin();

        TextureAtlas atlas = AssetsWrapper.getInstance().manager.get("atlas/mainTitle.atlas");


        buttonSkin.addRegions(atlas);

        Button.ButtonStyle style = new Button.ButtonStyle();
        style.up = buttonSkin.getDrawable("optionButtonUp");
        style.down = buttonSkin.getDrawable("optionButtonDown");

        this.setStyle(style);

        setHeight(100);
        setWidth(90);

        setPosition(x,y);

        this.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if (Stuff.audio){
                    AssetsWrapper.getInstance().bip.stop();
                    AssetsWrapper.getInstance().bip.play();
                }

                // True claims the touch, so this listener also gets the release.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A release outside the button's local bounds cancels, as in PlayBtn.
                if (x<0 || y <0 || x>OptionBtn.this.getWidth() || y>OptionBtn.this.getHeight()) return;
                // The order matters: the old screen is disposed while getScreen still points to
                // it, and only then is the new one set.
                ScreenSwitcher.getInstance().getScreen().dispose();
                ScreenSwitcher.getInstance().setScreen(new OptionsScreen());

            }
        });
    }

}
