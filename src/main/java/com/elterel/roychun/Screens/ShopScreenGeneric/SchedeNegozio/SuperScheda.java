/*
 * A base table for the shop cards. It loads its own bitmap font and takes the card background,
 * notch holder and notch regions from the shop atlas in the shared asset manager. That atlas must
 * already be loaded before any card is built.
 */
package com.elterel.roychun.Screens.ShopScreenGeneric.SchedeNegozio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.elterel.roychun.utils.AssetsWrapper;

/**
 * class che serve da supeclasse a tuttle le schede
 */
public class SuperScheda extends Table {
    /**
     * Each card creates its own font instance, so scale changes made by one card do not reach
     * another.
     */
    public BitmapFont font = new BitmapFont(Gdx.files.internal("fontA.fnt"));
    TextureAtlas atlas;
    TextureRegion scheda;
    TextureRegion portaTacche;
    TextureRegion tacca;
    public SuperScheda(){
        font.getData().setScale(0.35f);
        atlas = AssetsWrapper.getInstance().manager.get("atlas/shop.atlas");
        scheda = atlas.findRegion("pdaMenu");
        portaTacche = atlas.findRegion("portatacche");
        tacca = atlas.findRegion("tacca");
    }
}
