package com.elterel.roychun.Screens.TitleScreen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.Stuff;

public class HomeButton extends Button {
    /**
     * Press point in local coordinates, set on touchDown and read on touchUp.
     */
    Vector2 position;

    public HomeButton(){

        Skin buttonSkin = new Skin();

        TextureAtlas atlas = AssetsWrapper.getInstance().manager.get("atlas/shop.atlas");


        buttonSkin.addRegions(atlas);

        ButtonStyle style = new ButtonStyle();
        style.up = buttonSkin.getDrawable("homeButtonUp");
        style.down = buttonSkin.getDrawable("homeButtonDown");

        this.setStyle(style);

        setHeight(95);
        setWidth(90);

        setPosition(20,365);

        this.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                position = new Vector2(x,y);
                if (Stuff.audio){
                    AssetsWrapper.getInstance().bip.stop();
                    AssetsWrapper.getInstance().bip.play();
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Goes home only when the release is within 20 units of the press on both axes
                // (strict, with the release truncated to int). A press at (40,50) and release at
                // (59,69) goes home, while a release at (60,50) does not. The screen it leaves is
                // disposed first, as the title's buttons do, and a fresh TitleScreen is created.
                if ((int)x<position.x+20 && (int)x>position.x-20 && (int)y<position.y+20 && (int)y>position.y-20) {
                    ScreenSwitcher.getInstance().getScreen().dispose();
                    ScreenSwitcher.getInstance().setScreen(new TitleScreen());
                }
            }
        });
    }
}
