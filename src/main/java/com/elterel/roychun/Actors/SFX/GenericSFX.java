/*
 * Plays a one-shot frame animation centred on a point, then takes itself off the stage's sfx
 * group. init sets the size, resets the time, shows the actor and adds it to the group; act
 * advances the time until the animation reports it has finished.
 */
package com.elterel.roychun.Actors.SFX;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elterel.roychun.utils.MyStage;

public class GenericSFX extends Actor {

    private float animTime;
    private float halfH;
    private float halfW;

    private Animation<TextureRegion> anim;

    public GenericSFX() {
        System.out.println("!!ATTENZIONE!! creato SFX");
        setVisible(false);
    }

    public void init(float x, float y, float w, float h, Animation<TextureRegion> anim) {

        setPosition(x, y);

        this.anim=anim;

        setHeight(h);
        // The half sizes are cached for draw and are only recomputed here, so the size must be
        // changed through init.
        halfH=getHeight()/2f;
        this.setWidth(w);
        halfW=getWidth()/2f;

        animTime=0;

        setVisible(true);
        MyStage.istanza.sfx.addActor(this);

    }

    @Override
    public void act(float delta) {
        if (isVisible()) {


            animTime+=delta;
            // Hiding and removing at the end leaves the actor free for another init, which
            // restarts animTime at 0.
            if (anim.isAnimationFinished(animTime)) {
                setVisible(false);
                remove();
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // The actor position is the centre. For example, w 4 at x 10 draws from x 8 to x 12.
        batch.draw(anim.getKeyFrame(animTime), getX()-halfW, getY()-halfH, getWidth(), getHeight());
    }
}
