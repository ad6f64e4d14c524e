/*
 * Short-lived debris: dynamic circles of radius 0.2 that hit only enemies and boxes. init places a
 * particle, stages it and turns its body on, and act frees it once 0.15 s have passed. free puts
 * it back in a pool of 30, which grows on demand.
 */
package com.elterel.roychun.Actors.Boxes.BoxTNT;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Queue;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class ParticelleTNT extends Actor{
    private static Queue<ParticelleTNT> pool = new Queue<ParticelleTNT>();

    /**
     * Seconds since init; init resets it to zero.
     */
    float timer;
    public Body body;

    private ParticelleTNT(){
        System.out.println("!!ATTENZIONE!! creato GenericPiece"); //DEBUG
        BodyDef boxFixureDef = new BodyDef();
        boxFixureDef.type = BodyDef.BodyType.DynamicBody;
        boxFixureDef.fixedRotation = false;
        // Created in the stage's world but left inactive until init.
        body = MyStage.istanza.world.createBody(boxFixureDef);

        FixtureDef fx = new FixtureDef();
        fx.density = 0.5f;
        // Debris only collides with enemies and boxes.
        fx.filter.categoryBits = Stuff.CATEGORY_BULLET;
        fx.filter.maskBits = Stuff.CATEGORY_ENEMY | Stuff.CATEGORY_BOX;


        CircleShape square = new CircleShape();
        square.setRadius(0.2f);
        fx.shape = square;
        body.createFixture(fx);
        // Damping and reduced gravity keep the burst short and low.
        body.setLinearDamping(0.5f);
        body.setGravityScale(0.7f);
        body.setUserData(this);
        body.setActive(false);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        timer+=delta;
        // At 60 frames per second this is about nine or ten frames. free also takes the particle
        // off the stage, so act stops running for it.
        if(timer>0.15f) free();
    }

    /**
     * Returns this so the caller can chain an impulse, as BoxTNT does. Velocity is zeroed so
     * motion from its last use does not carry over.
     */
    public ParticelleTNT init(float xPos, float yPos){
        this.timer = 0;
        body.setTransform(xPos,yPos,0);
        body.setLinearVelocity(0,0);
        // addActor detaches the actor from any previous parent first, so a particle staged under
        // enemies in obtain ends up at the stage root.
        MyStage.istanza.addActor(this);
        body.setActive(true);

        return this;
    }

    public void free(){
        MyStage.istanza.disattivaBody(body);
        pool.addLast(this);
        this.remove();
    }

    public static void riempiPool(){
        pool.clear();
        // Pooled particles stay off the stage until init: a staged one would free itself again
        // after 0.15 s and sit in the pool twice.
        for(int i=0;i<30;i++)
        {
            ParticelleTNT lil = new ParticelleTNT();
            pool.addLast(lil);
        }
    }

    /**
     * Never returns null. A new particle is placed under enemies at once; its timer does not run
     * out before init is called.
     */
    public static ParticelleTNT obtain(){
        ParticelleTNT lil;
        if(pool.size>0)
        {
            lil = pool.removeFirst();
        }
        else //pool vuota. Espandi
        {
            lil = new ParticelleTNT();
            MyStage.istanza.enemies.addActor(lil);
        }

        return lil;
    }

    /**
     * Number of idle particles waiting in the pool.
     */
    public static int poolSize(){return pool.size;}
}
