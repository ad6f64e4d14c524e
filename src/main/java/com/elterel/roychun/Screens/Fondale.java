/*
 * Background actor that builds a Spriter Player from entity 0 of the shared data2, scales it to
 * 0.2 and fixes it at 440,100, then advances and renders it on every draw.
 */
package com.elterel.roychun.Screens;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.brashmonkey.spriter.LibGdxDrawer;
import com.brashmonkey.spriter.Player;
import com.elterel.roychun.utils.AssetsWrapper;

public class Fondale extends Actor {
    public Player player;
    public LibGdxDrawer drawer;

    public Fondale(LibGdxDrawer drawer) {
        this.drawer = drawer;
        player = new Player(AssetsWrapper.getInstance().data2.getEntity(0));
        player.scale(0.2f);
        player.setPosition(440,100);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        player.update();
        drawer.draw(player);
    }
}
