/*
 * Actor that draws the coin counter: a half-size coinindicator sprite from the shop atlas with the
 * current coin count from Modificatori centred over it. The count is read again on every draw, so
 * a new balance appears without any extra call. aggiorna only raises the ScreenSwitcher purchase
 * flag.
 */
package com.elterel.roychun.Screens.ShopScreenGeneric;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.Modificatori;

public class CoinIndicator extends Actor {


    TextureRegion texture;
    BitmapFont font;
    public GlyphLayout layout;


    public CoinIndicator(float x){

        // The x passed in is shifted 110 to the left, and y is fixed at 380.
        this.setPosition(x-110, 380);
        font = new BitmapFont(Gdx.files.internal("fontA.fnt"));
        font.getData().setScale(0.2f);
        layout = new GlyphLayout(font, ""+ Modificatori.getCoins());
        layout.setText(font, ""+Modificatori.getCoins());

        texture = ((TextureAtlas)AssetsWrapper.getInstance().manager.get("atlas/shop.atlas")).findRegion("coinindicator");


    }

    public void aggiorna(){
        // Called after every purchase; the next run counts it for the shop objectives.
        ScreenSwitcher.compratoQualcosa = true;


    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        layout.setText(font, ""+Modificatori.getCoins());

        batch.draw(texture, getX(), getY(),0,0, texture.getRegionWidth()/2f, texture.getRegionHeight()/2f, 1, 1, this.getRotation());

        super.draw(batch, parentAlpha);

        // Centres the text within the half-width sprite, then shifts it 20 to the right. For a
        // 200-wide region and 40-wide text, x is getX() + 20 + 30.
        font.draw(batch, layout, 20 + getX()+(texture.getRegionWidth()/2f - layout.width)/2f, this.getY()+57);

    }
}
