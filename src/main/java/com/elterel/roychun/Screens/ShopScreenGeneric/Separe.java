/*
 * Package-private button that draws the separe image from the shop atlas. Its caption is drawn in
 * fontB at scale 0.35, 50 right of and 80 above its origin. The listener compares where a touch is
 * released with where it was pressed.
 */
package com.elterel.roychun.Screens.ShopScreenGeneric;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.elterel.roychun.utils.AssetsWrapper;

class Separe extends Button {


    private Vector2 position;
    BitmapFont font = new BitmapFont(Gdx.files.internal("fontB.fnt"));
    private String stringa;

    public Separe(String stringa){
        font.getData().setScale(0.35f);


        Skin buttonSkin = new Skin();
        buttonSkin.addRegions((TextureAtlas)AssetsWrapper.getInstance().manager.get("atlas/shop.atlas"));
        this.stringa = stringa;

        ButtonStyle style = new ButtonStyle();

        style.up = buttonSkin.getDrawable("separe");
        style.down = buttonSkin.getDrawable("separe");

        setStyle(style);


        addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // The press point is stored in local coordinates for the release check. Returning
                // true is what lets this listener receive touchUp.
                position = new Vector2(x,y);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // The casts truncate the release point, and it passes only within 20 units of the
                // press on both axes. A press at 100,100 and a release at 115.9,90 give 115 and
                // 90, which pass.
                if(  (int)x < position.x+ 20 &&  (int)x>position.x -20 && (int)y < position.y +20 &&  (int)y > position.y -20){


                }

            }
        });

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // super.draw runs first, so the caption is drawn over the button image.
        super.draw(batch, parentAlpha);
        font.draw(batch, stringa, getX() +50,getY() + 80);

    }
}
