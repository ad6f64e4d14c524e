/*
 * Pooled platform that hangs with a gravity scale of 0 until the robot touches it. On contact,
 * reactToRobo turns gravity on and, 0.7 s later, puts the robot into JUMPFALL1 unless it is
 * jumping. act copies the body position and angle to the actor, then recycles the platform once it
 * is 100 below the camera or 25 left of cameraCenter. draw shows the flame only until gravity is
 * turned on, and rotates the sprite about its centre. obtain only peeks, so init must follow.
 */
package com.elterel.roychun.Actors.Terreni;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Queue;
import com.elterel.roychun.Actors.ActiveActors.Triggers.FallTrigger;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class PiattaformaCade extends Calpestabile {

    private static Queue<PiattaformaCade> pool = new Queue<>();

    public FallTrigger ft;

    protected PolygonShape square;
    protected BodyDef bodyDef;
    protected FixtureDef boxFixureDef;
    /**
     * Flame frames last 0.2 s each and loop back and forth.
     */
    private Animation<TextureRegion> fuoco;
    private float animtime;
    public float velocity;

    public static int poolSize() {
        return pool.size;
    }


    private PiattaformaCade() {

        tipo= TIPO.PIATTACAD;

        fuoco = new Animation(0.2f, AssetsWrapper.getInstance().manager.get("atlas/terreni.atlas", TextureAtlas.class).findRegions("flam"));
        fuoco.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        System.out.println("!!ATTENZIONE!! crddeato PiattaformaCade");
        bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        // Rotation is allowed so the body can tumble as it falls, and act copies its angle to the
        // sprite.
        bodyDef.fixedRotation = false;

        boxFixureDef = new FixtureDef();

        square = new PolygonShape();
        square.setAsBox(3.35f, 0.625f);

        boxFixureDef.shape = square;
        boxFixureDef.density = 5;
        boxFixureDef.friction = 20;
        boxFixureDef.restitution = 0;
        // It only collides with Robo.
        boxFixureDef.filter.categoryBits = Stuff.CATEGORY_WORLD;
        boxFixureDef.filter.maskBits = Stuff.CATEGORY_ROBO;

        this.body = MyStage.istanza.world.createBody(bodyDef);
        body.createFixture(boxFixureDef);

        // The trigger is positioned and activated in init.
        ft = new FallTrigger(19, 0);

        setOrigin(getWidth() / 2, getHeight());

        body.setGravityScale(0);
        body.setUserData(this);

        setVisible(false);
        body.setActive(false);
        pool.addLast(this);

        // The size is the box's half extents doubled, 6.7 by 1.25, so the sprite matches the
        // fixture.
        setWidth(3.35f * 2f);
        setHeight(0.625f * 2f);

        // The centre, where the body turns, so the drawing tumbles with the body.
        setOrigin(getWidth() / 2f, getHeight() / 2f);
    }

    public PiattaformaCade init(float x, float y) {
        // A reused platform may have fallen and spun, so init turns gravity off, resets the angle
        // to 0 and clears both velocities before placing it.
        body.setGravityScale(0);
        body.setTransform(x + getWidth() / 2f, y - getHeight() / 2f, 0);
        body.setLinearVelocity(0, 0);
        body.setAngularVelocity(0);

        setY(body.getPosition().y - getHeight() / 2f);
        setX(body.getPosition().x - getWidth() / 2f);

        body.setUserData(this);
        startX = getX();
        startY = getY();
        endX = getX() + getWidth();
        endY = getY() + getHeight();

        // The trigger goes at the platform's left edge, 6 below its top. act never moves it, so it
        // stays there while the platform falls.
        ft.getBody().setTransform(x, y - 6, 0);
        MyStage.istanza.attivaBody(ft.getBody());

        setVisible(true);
        body.setActive(true);
        die = false;

        // Removal is by identity, because obtain leaves this platform at the front of the queue.
        pool.removeValue(this, true);
        body.setLinearVelocity(0, 0);


        MyStage.istanza.mapElements.addActor(this);

        return PiattaformaCade.this;

    }

    public static void riempiPool() {
        pool.clear();
        for (int i = 0; i < 3; i++)
            new PiattaformaCade();
    }

    public static PiattaformaCade obtain() {
        return pool.size > 0 ? pool.first() : new PiattaformaCade();
    }

    @Override
    public void act(float delta) {
        if (this.isVisible()) {
            animtime += delta;
            super.act(delta);

            // Once the platform falls, it drops away until it is more than 100 below the camera
            // centre, and is then recycled.
            if (getY() < MyStage.istanza.getCamera().position.y - 100 || getX() < MyStage.istanza.cameraCenter.getX() - 25) {
                die = true;
            }

            if (die) {
                die = false;
                setVisible(false);
                MyStage.istanza.disattivaBody(body);
                pool.addLast(this);
                remove();
            }

            // The body angle is in radians, while the actor rotation and draw use degrees.
            setY(body.getPosition().y - getHeight() / 2f);
            setX(body.getPosition().x - getWidth() / 2f);

            setRotation(MathUtils.radiansToDegrees*body.getAngle());
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // la fiamma si vede solo finché la piattaforma non cade
        if (body.getGravityScale() != 1)
            batch.draw(fuoco.getKeyFrame(animtime), getX() + 1.3f, getY() - 0.45f, 4.17f, 0.63f);
        // The origin is the centre, set in the constructor, so the sprite turns about the same
        // point as the body.
        batch.draw(AssetsWrapper.getInstance().piattaCad, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), 1, 1, getRotation());
    }

    @Override
    public void reactToRobo(boolean piedi) {

        super.reactToRobo(piedi);

        // Gravity turns on for any contact, from the feet or not. Each call adds another delayed
        // action, so repeated contacts queue several checks.
        body.setGravityScale(1);
        addAction(Actions.sequence(Actions.delay(0.7f), Actions.run(new Runnable() {
            @Override
            public void run() {
                // If the robot has jumped off within the 0.7 s, its state is left alone; otherwise
                // it is put into JUMPFALL1.
                if (!Robo.getInstance().isJumping())
                    Robo.getInstance().setStato(Robo.BOBSTATE.JUMPFALL1);
            }
        })));


    }
}
