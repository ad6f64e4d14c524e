/*
 * Table that draws a speech balloon with two localized lines and a Spriter animation of the Roy
 * entity playing IDLE, using a drawer supplied by the caller. A forever action bobs the table 2
 * units down and back every two seconds. Only the balloon follows the bob, since it is drawn from
 * getY(). The text lines use fixed y values, and the player has its own fixed position at 700,30.
 */
package com.elterel.roychun.Screens.ShopScreenGeneric;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.brashmonkey.spriter.LibGdxDrawer;
import com.brashmonkey.spriter.Player;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AssetsWrapper;

public class RoyWBalloonShop extends Table {

    private TextureRegion menuBalloon;
    private LibGdxDrawer drawer;
    BitmapFont font;
    private Player player;

    public RoyWBalloonShop(LibGdxDrawer drawer){

        this.drawer = drawer;
        setX(460);
        setY(260);
        menuBalloon = ((TextureAtlas)AssetsWrapper.getInstance().manager.get("atlas/mainTitle.atlas")).findRegion("balloon");

        // findRegion returns the atlas's shared region. Checking isFlipX keeps a second instance
        // from flipping it back for every other user of the atlas.
        if(!menuBalloon.isFlipX())
            menuBalloon.flip(true, false);

        addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, -2, 1), Actions.moveBy(0, +2, 1))));

        font = new BitmapFont(Gdx.files.internal("fontA.fnt"));
        font.getData().setScale(0.185f);
        font.setColor(Color.BLACK);

        player = new Player(AssetsWrapper.getInstance().data.getEntity("Roy"));
        player.setAnimation(AssetsWrapper.getInstance().data.getEntity("Roy").getAnimation("IDLE"));
        player.scale(0.5f);
        player.setPosition(700, 30);
        player.flipX();

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // The balloon is drawn at a quarter of its region size, 90 below the table's y, with its
        // origin at the corner.
        batch.draw(menuBalloon, getX(), getY() - 90, 0, 0, menuBalloon.getRegionWidth()/4f,  menuBalloon.getRegionHeight()/4f, 1, 1, this.getRotation());
        font.setColor(Color.BLACK);
        font.draw(batch, ScreenSwitcher.myBundle.get("0006"), getX()+50, 300);
        font.draw(batch, ScreenSwitcher.myBundle.get("0007"), getX()+50, 270);
        font.setColor(Color.WHITE);

        // The animation advances one step per draw call, so it only moves while this table is
        // being drawn.
        player.update();


        drawer.draw(player);



        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {

        super.act(delta);
    }

}
