/*
 * A single-life bonus enemy that flies on its own path: its horizontal speed grows steadily to the
 * left while its vertical speed swings on a sine wave. On death it leaves a Sacco and four pieces.
 */
package com.elterel.roychun.Actors.Enemies;

import com.badlogic.gdx.math.MathUtils;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;

public class VolanteBonus extends Enemy {

    /**
     * Elapsed-time accumulator, not a position. It starts at 0 and falls by delta each frame.
     */
    private float x;

    public VolanteBonus(float x, float y){
        super(1.5f, 1.5f, false, 0f);

        vite = 1;
        facingLeft = true;
        nuvoletta.remove();

        body.setGravityScale(0f);
        body.setTransform(x, y, 0f);

        this.x = 0f;
    }

    @Override
    public void act (float delta){
        x-=delta;

        // Horizontal velocity is 3x and vertical velocity is 3·sin(3x). After 1 second, x = -1
        // gives a velocity of about (-3, -0.42). The horizontal value reaches the -8 clamp after
        // about 2.67 seconds.
        body.setLinearVelocity(x*3,MathUtils.sin(x*3f)*3f);
        facingLeft = body.getLinearVelocity().x < 0f;

        if(body.getLinearVelocity().x > 8f) body.setLinearVelocity(8f, body.getLinearVelocity().y);
        if(body.getLinearVelocity().y > 8f) body.setLinearVelocity(body.getLinearVelocity().x, 8f);
        if(body.getLinearVelocity().x < -8f) body.setLinearVelocity(-8f, body.getLinearVelocity().y);
        if(body.getLinearVelocity().y < -8f) body.setLinearVelocity(body.getLinearVelocity().x, -8f);

        super.act(delta);
    }

    @Override
    public void genPieces(){
        MyStage.istanza.addActor(new Sacco(body.getPosition().x, body.getPosition().y));

        GenericPiece.obtain().init(AssetsWrapper.getInstance().bonusPiece1,
                body.getPosition().x,
                body.getPosition().y,
                110f, true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().bonusPiece2,
                body.getPosition().x,
                body.getPosition().y,
                95f, true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().bonusPiece3,
                body.getPosition().x,
                body.getPosition().y,
                95f, true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().bonusPiece4,
                body.getPosition().x,
                body.getPosition().y,
                95f, true);

    }

}
