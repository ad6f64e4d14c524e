/*
 * Draws the animated title logo as a scene2d actor that wraps a Spriter player. The player plays
 * animation 1 of the first entity at half scale. A forever action bobs the actor down 5 units and
 * back up, one second each way, and every draw copies that position into the player.
 */
package com.elterel.roychun.Screens.TitleScreen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.brashmonkey.spriter.LibGdxDrawer;
import com.brashmonkey.spriter.Player;
import com.elterel.roychun.utils.AssetsWrapper;

class Title extends Actor {

    public Player player;
    public LibGdxDrawer drawer;
    public Title() {
        player = new Player(AssetsWrapper.getInstance().data2.getEntity(0));
        player.setAnimation(AssetsWrapper.getInstance().data2.getEntity(0).getAnimation(1));
        player.scale(0.5f);
        setPosition(370, 330);
        player.setPosition(getX(), getY());
        // The drawer renders through the stage's batch, so TitleScreen.stage must exist before
        // this constructor runs; show() creates it first.
        drawer = new LibGdxDrawer(AssetsWrapper.getInstance().loader2, (SpriteBatch) TitleScreen.stage.getBatch(), AssetsWrapper.getInstance().renderer);
        player.speed = 5;

        addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, -5, 1),Actions.moveBy(0, 5, 1))));
    }



    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The Spriter player keeps its own position, so it is resynced each frame from the actor
        // that the bobbing action moves.
        player.setPosition(getX(), getY());
        player.update();
        drawer.draw(player);
    }

}
