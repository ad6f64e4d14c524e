/*
 * A 70 by 70 Twitter button placed 80 units in from the right edge of the stage camera's viewport,
 * at height 310. Pressing plays the click sound when audio is on. A release over the button opens
 * a Twitter profile page.
 */
package com.elterel.roychun.Screens.TitleScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.Stuff;

class TwButton extends Button {


    public TwButton(Stage stage) {
        Skin buttonSkin = new Skin();
        buttonSkin.addRegions((TextureAtlas) AssetsWrapper.getInstance().manager.get("atlas/mainTitle.atlas"));
        ButtonStyle style = new ButtonStyle();
        style.up = buttonSkin.getDrawable("twbutton");
        style.down = buttonSkin.getDrawable("twbuttonpressed");
        setStyle(style);
        setHeight(70f);
        setWidth(70f);
        // The viewport width is read once, at construction. For example, a width of 800 gives
        // x=720. The button does not move when the window is later resized.
        setPosition(stage.getCamera().viewportWidth-80,310);
        addListener(new InputListener(){

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(Stuff.audio){
                    // Stopping first makes rapid taps restart the sound rather than layer it.
                    AssetsWrapper.getInstance().bip.stop();
                    AssetsWrapper.getInstance().bip.play();
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A release outside the button's local bounds cancels, as in PlayBtn.
                if (x<0 || y <0 || x>TwButton.this.getWidth() || y>TwButton.this.getHeight()) return;
                // openURI passes the address to the backend, which opens it outside the game.
                Gdx.net.openURI("https://twitter.com/exampleStudio");
            }
        });
    }
}
