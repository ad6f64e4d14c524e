/*
 * A 70-by-70 button from the title atlas, placed near the right edge of the stage's camera
 * viewport. A press plays the click when audio is on. A release inside the button asks the
 * platform to open a web page, and the title screen stays active.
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

class FbButton extends Button {
    public FbButton(Stage stage){
        Skin buttonSkin = new Skin();

        TextureAtlas atlas = AssetsWrapper.getInstance().manager.get("atlas/mainTitle.atlas");


        buttonSkin.addRegions(atlas);

        Button.ButtonStyle style = new Button.ButtonStyle();
        style.up = buttonSkin.getDrawable("fbbutton");
        style.down = buttonSkin.getDrawable("fbbuttonpressed");

        this.setStyle(style);

        setHeight(70);
        setWidth(70);

        // With a viewport 800 wide, x is 720, which leaves 10 units to the right of the button.
        setPosition(stage.getCamera().viewportWidth-80,400);

        this.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (Stuff.audio){
                    AssetsWrapper.getInstance().bip.stop();
                    AssetsWrapper.getInstance().bip.play();
                }
                // Returning true keeps the touch on this listener, so touchUp fires for the same
                // pointer.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // A release outside the button's local bounds cancels, as in PlayBtn.
                    if (x<0 || y <0 || x>FbButton.this.getWidth() || y>FbButton.this.getHeight()) return;
                    // The page opens through the platform's URI handler, and no screen change or
                    // disposal happens here.
                    Gdx.net.openURI("https://social.example/game-page/");
            }
        });
    }


}
