/*
 * Shows a points popup made of two Spriter players and adds the points to the shared score. init
 * places both players at the same spot, starts the given animation on the first one, adds the
 * actor to the stage's punti group and updates Stuff.score. draw advances and renders the first
 * player every frame, and the second one (set to PERDUE) only while Stuff.multi is on. The first
 * player's listener removes the actor when the animation passed to init finishes.
 */
package com.elterel.roychun.Actors.SFX;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.brashmonkey.spriter.Animation;
import com.brashmonkey.spriter.Mainline;
import com.brashmonkey.spriter.Player;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class GenericPunti extends Actor {

    private Player player, player2;

    private Animation anim;

    public GenericPunti() {
        System.out.println("!!ATTENZIONE!! creato GENERICPUNTI");
        player = new Player(AssetsWrapper.getInstance().data.getEntity("Punti"));

        player.scale(0.007f);

        player2 = new Player(AssetsWrapper.getInstance().data.getEntity("Punti"));

        player2.scale(0.007f);
        player2.setAnimation(AssetsWrapper.getInstance().PERDUE);

        player.addListener(new Player.PlayerListener() {
            @Override
            public void animationFinished(Animation animation) {
                // The check is by reference against the animation stored in init, so only the end
                // of that animation removes the actor.
                if (anim==animation)
                    GenericPunti.this.remove();
            }
            @Override
            public void animationChanged(Animation oldAnim, Animation newAnim) {
            }
            @Override
            public void preProcess(Player player) {

            }
            @Override
            public void postProcess(Player player) {

            }
            @Override
            public void mainlineKeyChanged(Mainline.Key prevKey, Mainline.Key newKey) {
            }
        });
    }

    public void init(float x, float y, Animation anim, int punti) {

        this.setPosition(x, y);

        this.anim=anim;

        player.setPosition(x, y);

        player2.setPosition(x, y);

        player.setAnimation(anim);

        MyStage.istanza.punti.addActor(this);

        // The multiplier is read once, when init runs. For example, punti 10 adds 20 while multi
        // is on and 10 otherwise; changing multi later does not change points already added.
        int multi= 1;

        if (Stuff.multi)
            multi=2;

        Stuff.score += punti*multi;

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The players advance inside draw rather than act, so they step once per rendered frame
        // instead of using the frame delta.
        player.update();
        MyStage.drawer.draw(player);

        if (Stuff.multi) {

            player2.update();
            MyStage.drawer.draw(player2);
        }
    }
}
