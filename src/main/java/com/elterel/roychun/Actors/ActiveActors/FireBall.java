/*
 * Runs a fireball enemy that bounces up and down on the spot. The constructor builds a dynamic
 * circular Box2D body with full restitution, starting 14 units above the actor's Y. It also builds
 * a static platform body under it for the ball to bounce on, and both bodies use the enemy
 * category. While the ball is inside the camera range, act pins it to vertical motion, caps its
 * height, picks a rising or falling state from its vertical speed and advances the animation. draw
 * uses that state to pick the animation and the vertical offset.
 */
package com.elterel.roychun.Actors.ActiveActors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.elterel.roychun.Actors.MyActor;
import com.elterel.roychun.Actors.Terreni.Calpestabile;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class FireBall extends MyActor
{
    /**
     * Grows only while the ball is inside the camera range, so the animation stands still off
     * screen.
     */
    private float animtime;
    /**
     * Top of the ball's travel, fixed in the constructor; act pulls the body back down to it
     * whenever it goes higher.
     */
    private float maxY;

    private static enum STATO
    {
        SALE,SCENDE,
    }
    /**
     * Stays null until the first act inside the camera range, and in that case draw falls through
     * to the falling animation.
     */
    private STATO stato;

    public FireBall(float x, float y)
    {
        super(x, y, 0.7f, 0.7f);
        System.out.println("!!ATTENZIONE!! creato FireBall");
        maxY = getY() + 14;
        bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody; //Set body type
        bodyDef.fixedRotation = true;
        boxFixureDef = new FixtureDef(); //Create a fixture definition to apply our shape to

        circle = new CircleShape();
        // Uses the width while it is still 0.7; setWidth(2.3f) further down would give a far
        // larger circle if it ran before this line.
        circle.setRadius(getWidth());

        boxFixureDef.shape = circle;
        boxFixureDef.density = 50f;
        // Full restitution keeps each bounce as high as the last, and the clamp in act stops the
        // ball rising past maxY.
        boxFixureDef.restitution=1f;
        boxFixureDef.friction = 0f;
        // Both bodies are enemies and both masks include the enemies, so the ball and its platform
        // collide.
        boxFixureDef.filter.categoryBits = Stuff.CATEGORY_ENEMY;
        boxFixureDef.filter.maskBits = Stuff.CATEGORY_ROBO | Stuff.CATEGORY_ENEMY;
        boxFixureDef.isSensor = false;

        // The ball starts at the top of its travel, 14 units above the platform created below.
        bodyDef.position.set(getX(), maxY);

        body = MyStage.istanza.world.createBody(bodyDef);
        body.createFixture(boxFixureDef);
        body.setGravityScale(1f);
        body.setUserData(this);

        // static platform the fireball bounces from
        BodyDef bodyDef2 = new BodyDef();
        bodyDef2.type = BodyDef.BodyType.StaticBody;
        bodyDef2.fixedRotation = true;

        FixtureDef boxFixureDef2 = new FixtureDef();
        boxFixureDef2.filter.categoryBits  = Stuff.CATEGORY_ENEMY;
        boxFixureDef2.filter.maskBits  = Stuff.CATEGORY_ENEMY;



        // The platform sits 3 units left of the actor at its Y, and its shape is the loader's
        // "piattaVolante" scaled by 6.
        bodyDef2.position.set(getX() - 3, getY());
        Body body2 = MyStage.istanza.world.createBody(bodyDef2);
        Calpestabile.loader.attachFixture(body2, "piattaVolante", boxFixureDef2, 6);

        setScale(1f);

        // These sizes come after the body exists, so they set only the drawn size and not the
        // collision circle.
        setWidth(2.3f);
        setHeight(4f);
    }



    @Override
    public void act(float delta)
    {
        // inside execution camera RANGE
        if (MyStage.istanza.cameraCenter.isInside(body.getPosition().x, body.getPosition().y))
        {
            if (!isVisible())
                setVisible(true);

            // Clearing the horizontal speed every frame stops hits from pushing the ball sideways,
            // so it only moves up and down.
            body.setLinearVelocity(0, body.getLinearVelocity().y);
            if (body.getPosition().y > maxY)
            {
                // Moves the body without touching its velocity, so the ball keeps whatever
                // vertical speed it had.
                body.setTransform(body.getPosition().x, maxY, 0);
            }

            // Any vertical speed above -4 counts as rising, so a ball that has just started to
            // fall at -2 still shows the rising animation; only a drop faster than 4 units per
            // second switches it.
            if(body.getLinearVelocity().y > -4f )
                stato = STATO.SALE;
            else
                stato = STATO.SCENDE;

            animtime+=delta;
            super.act(delta);
        } else
        {
            // Out of range the actor is hidden, and neither the clamp nor the animation time runs.
            setVisible(false);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        // The rising frame is drawn 3 units below the body centre and the falling frame 1 unit
        // below, both 1.3 units to the left.
        if(stato==STATO.SALE)
            batch.draw(AssetsWrapper.getInstance().fireballUP.getKeyFrame(animtime),
                    body.getPosition().x - 1.3f,
                    body.getPosition().y - 3f,
                    getScaleX(),
                    getScaleY(),
                    getWidth(),
                    getHeight(),
                    1,
                    1,
                    getRotation());
        else
            batch.draw(AssetsWrapper.getInstance().fireballDOWN.getKeyFrame(animtime),
                    body.getPosition().x - 1.3f,
                    body.getPosition().y - 1f,
                    getScaleX(),
                    getScaleY(),
                    getWidth(),
                    getHeight(),
                    1,
                    1,
                    getRotation());
    }
}
