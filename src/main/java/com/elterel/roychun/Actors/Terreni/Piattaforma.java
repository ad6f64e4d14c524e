/*
 * Pooled moving platform driven by velocity, not by gravity. init works out the travel range,
 * places the fall trigger, zeroes the velocity, clears active and adds the platform to
 * mapElements. The robot's first contact sets active and the camera's follow flag. From then on,
 * act drives the body at speed 3, reverses it at minY and maxY, drags the fall trigger along and
 * copies the body position to the actor. It is recycled only when it falls behind cameraCenter.
 * obtain only peeks, so each obtain must be followed by init.
 */
package com.elterel.roychun.Actors.Terreni;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Queue;
import com.elterel.roychun.Actors.ActiveActors.Triggers.FallTrigger;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;

/**
 * Pooled platform that moves up and down between its start and moveOffset above it (below it for
 * a negative offset) after the robot first lands on it.
 */
public class Piattaforma extends Calpestabile {

    private static Queue<Piattaforma> pool = new Queue<>();

    /**
     * Stays false until the robot first touches the platform, and until then act applies no
     * velocity.
     */
    public boolean active;
    private float minY;
    private float maxY;
    /**
     * The sign is set in init from moveOffset and flipped in act at the bounds. Only plus or minus
     * 3 is ever used.
     */
    public float velocity;
    public FallTrigger ft;

    protected PolygonShape square;
    protected BodyDef bodyDef;
    protected FixtureDef boxFixureDef;
    /**
     * Flame frames last 0.05 s each and loop back and forth.
     */
    private Animation<TextureRegion> fuoco;
    private float animtime;

    public static int poolSize() {
        return pool.size;
    }

    private Piattaforma() {

        tipo= TIPO.PIATTAMOV;

        System.out.println("!!ATTENZIONE!! creato Piattaforma");
        ft= new FallTrigger(8, 0);
        // These sizes are overwritten at the end of the constructor; 6.425 by 1.175 is what init,
        // act and draw use.
        this.setWidth(6);
        this.setHeight(2.5f);


        fuoco = new Animation(0.05f, AssetsWrapper.getInstance().manager.get("atlas/terreni.atlas",
                TextureAtlas.class).findRegions("flam"));
        fuoco.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        bodyDef = new BodyDef();
        // A dynamic body lets setLinearVelocity move it, and a gravity scale of 0 keeps it from
        // falling.
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.fixedRotation=true;

        boxFixureDef = new FixtureDef();

        square = new PolygonShape();
        // Half extents, so the box measures 6.42 by 1.16.
        square.setAsBox(3.21f, 0.58f);

        boxFixureDef.shape = square;
        boxFixureDef.density=1000;
        boxFixureDef.friction=20;
        boxFixureDef.restitution=0;

        this.body = MyStage.istanza.world.createBody(bodyDef);
        body.createFixture(boxFixureDef);

        body.setGravityScale(0);
        body.setUserData(this);

        setVisible(false);;
        body.setActive(false);
        pool.addLast(this);

        this.setWidth(6.425f);
        this.setHeight(1.175f);

    }

    public Piattaforma init(float x, float y, float moveOffset) {

        // A moveOffset of zero also gives -3.
        if (moveOffset > 0)
            velocity = 3;
        else
            velocity = -3;

        // (x, y) is taken as the top-left corner. For example, x 0 and y 10 put the body centre at
        // about (3.21, 9.41).
        body.setTransform(x + getWidth() / 2f, y - getHeight() / 2f, 0);

        // A negative offset starts downward, so the range then lies below the start.
        minY = body.getPosition().y + Math.min(moveOffset, 0);
        // For example, a centre y of 9.41 with offset 5 gives the range 9.41 to 14.41, and offset
        // -5 gives 4.41 to 9.41.
        maxY = body.getPosition().y + Math.max(moveOffset, 0);

        setY(body.getPosition().y-getHeight()/2f);
        setX(body.getPosition().x-getWidth()/2f);

        startX=getX();
        startY=getY();
        endX=getX()+getWidth();
        // endY adds moveOffset, so with a positive offset it reaches the top of the travel range.
        // With a negative offset it lies below startY plus the height.
        endY=getY()+moveOffset+getHeight();
        // Where act keeps it once the platform moves: 8 right and 6 below its centre.
        ft.getBody().setTransform(body.getPosition().x + 8, body.getPosition().y - 6, 0);
        MyStage.istanza.attivaBody(ft.getBody());

        setVisible(true);
        body.setActive(true);
        die = false;

        pool.removeValue(this, true);
        // A recycled body may still be moving from its last use, so its motion is cleared before
        // it is reused.
        body.setLinearVelocity(0, 0);

        // Cleared so that a reused platform waits for a new landing before it moves.
        active=false;
        MyStage.istanza.mapElements.addActor(this);

        return this;
    }

    public static void riempiPool() {
        pool.clear();
        for (int i = 0; i < 3; i++)
            new Piattaforma();
    }

    public static Piattaforma obtain() {
        return pool.size > 0 ? pool.first() : new Piattaforma();
    }

    @Override
    public void act(float delta) {
        if (this.isVisible()) {

            animtime += delta;

            if (active) {
                // The velocity is set again every frame, which overrides any push from contacts
                // and keeps horizontal motion at zero.
                body.setLinearVelocity(0, velocity);

                ft.getBody().setTransform(body.getPosition().x + 8, body.getPosition().y - 6, 0);

                // The bounds are checked after the velocity is set, so a reversal takes effect
                // next frame. The body can overshoot by one step; at 3 units per second and 60
                // frames per second, that is 0.05.
                if (body.getPosition().y > maxY) {
                    velocity = -3;
                } else if (body.getPosition().y < minY)
                    velocity = 3;
            }

            super.act(delta);

            // Unlike the other platforms, there is no test below the camera, only the one 25 left
            // of cameraCenter.
            if (getX() < MyStage.istanza.cameraCenter.getX() - 25) {
                die = true;
            }

            if (die) {
                die = false;
                setVisible(false);
                MyStage.istanza.disattivaBody(body);
                pool.addLast(this);
                remove();
            }

            // The actor position is copied from the body centre after the move, so the sprite
            // follows the physics.
            setY(body.getPosition().y - getHeight() / 2f);
            setX(body.getPosition().x - getWidth() / 2f);

        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // The flame is drawn first, at a fixed offset under the platform, so the platform sprite
        // covers its top.
        batch.draw(fuoco.getKeyFrame(animtime), getX() + 1.2f, getY() - 0.5f, 4.17f, 0.63f);

        batch.draw(AssetsWrapper.getInstance().piattaMov, getX(), getY(), getWidth(), getHeight());

    }

    @Override
    public void reactToRobo(boolean piedi) {
        super.reactToRobo(piedi);

        // Only the first contact sets the camera flag and starts the motion. init clears active
        // again when the platform is reused.
        if (!active) {
            MyStage.istanza.cameraCenter.flagFollow=true;
            active=true;
        }
    }
}
