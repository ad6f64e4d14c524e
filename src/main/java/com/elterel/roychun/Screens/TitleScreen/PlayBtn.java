/*
 * The large start button on the title screen, centered horizontally in the stage's viewport. A
 * press plays the click sound when audio is on. A release inside the button starts the game only
 * if the loading atlas is already in the asset manager. It stops the menu music, disposes the
 * current screen and switches to a new LoadingScreen.
 */
package com.elterel.roychun.Screens.TitleScreen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.elterel.roychun.Screens.LoadingScreen;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.Stuff;

/**
 * Pulsante start per far partire il gioco
 */
class PlayBtn extends Button {
    Screen father;
    public PlayBtn(final Screen father, Stage stage){

        Skin buttonSkin = new Skin();

        TextureAtlas atlas = AssetsWrapper.getInstance().manager.get("atlas/mainTitle.atlas");


        buttonSkin.addRegions(atlas);
        this.father = father;

        Button.ButtonStyle style = new Button.ButtonStyle();
        style.up = buttonSkin.getDrawable("playButtonUp");
        style.down = buttonSkin.getDrawable("playButtonDown");

        this.setStyle(style);

        setHeight(180);
        setWidth(160);

        // The button is centered by subtracting half its width from the viewport's center: with a
        // viewport 800 wide, x = 400 - 80 = 320.
        setPosition((stage.getCamera().viewportWidth/2) - (getWidth()/2),125);

        this.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                if (Stuff.audio){
                    AssetsWrapper.getInstance().bip.stop();
                    AssetsWrapper.getInstance().bip.play();
                }
                // Returning true keeps this pointer on the listener until release.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A release outside the 160-by-180 local bounds cancels, for example one dragged
                // to y = 190.
                if (x<0 || y <0 || x>PlayBtn.this.getWidth() || y>PlayBtn.this.getHeight()) return;
                // Until the loading atlas is loaded, a tap does nothing and the player must tap
                // again later.
                if (AssetsWrapper.getInstance().manager.isLoaded("atlas/loading.atlas")) {
                    // The menu music is stopped before the screen changes, and the old screen is
                    // disposed before the new one is set.
                    AssetsWrapper.getInstance().musicMenu.stop();
                    ScreenSwitcher.getInstance().getScreen().dispose();
                    ScreenSwitcher.getInstance().setScreen(new LoadingScreen());
                }
            }
        });

    }
}
