/*
 * Draws a Spriter balloon above an enemy's body. esclama shows it and restarts its transition
 * animation; when that animation finishes, it hides itself and raises animEnded for the owner to
 * read and clear. printa controls both drawing and isEsclamabile, so the owner knows whether the
 * balloon is showing.
 */
package com.elterel.roychun.Actors.Enemies;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.brashmonkey.spriter.Animation;
import com.brashmonkey.spriter.Mainline;
import com.brashmonkey.spriter.Player;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;

public class EnemyBalloon extends Actor {

    Enemy enemy;
    private Player player;
    private float yOffset;
    public boolean printa;
    public boolean animEnded;

    public EnemyBalloon(Enemy e){
        System.out.println("!!ATTENZIONE!! creata Nuvoletta");
        enemy=e;
        player = new Player(AssetsWrapper.getInstance().data.getEntity("Nuvoletta"));
        player.scale(0.009f);
        player.setAnimation(AssetsWrapper.getInstance().NUVOLETTA_TRANSITION);
        player.addListener(new Player.PlayerListener() {
            @Override
            public void animationFinished(Animation animation) {
                // Finishing the transition hides the balloon and signals the owner. Duro reads
                // this flag to enter RUN.
                if(animation==AssetsWrapper.getInstance().NUVOLETTA_TRANSITION){
                    animEnded=true;
                    printa=false;
                }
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

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Position is taken from the owner's body each frame, yOffset units above it.
        if(printa) {
            player.setPosition(enemy.getBody().getPosition().x, enemy.getBody().getPosition().y + yOffset);
            player.update();
            MyStage.drawer.draw(player);
        }
    }

    public void setOffsets(float yO){
        yOffset=yO;
    }

    public void esclama(){
        // Setting the animation again restarts the transition from the top, even if it is already
        // showing.
        player.setAnimation(AssetsWrapper.getInstance().NUVOLETTA_TRANSITION);
        printa=true;
    }

    /**
     * True while the balloon is hidden. Duro ignores hits while this is false.
     */
    public boolean isEsclamabile(){
        return !printa;
    }
}
