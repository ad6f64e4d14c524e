/*
 * Base for scene2d actors tied to a Box2D body. Each frame act moves the actor so the body
 * position becomes its centre, using cached half sizes. It also sets die and mortoDaSolo once the
 * actor falls more than 25 units left of the stage's camera centre. Subclasses create the body and
 * its fixtures.
 */
package com.elterel.roychun.Actors;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elterel.roychun.utils.MyStage;

public abstract class MyActor extends Actor {

    protected BodyDef bodyDef;
    protected Body body;
    protected FixtureDef boxFixureDef;
    protected PolygonShape square;
    protected CircleShape circle;
    public float halfHeight, halfWidth;
    public boolean die;

    public boolean mortoDaSolo;

    public MyActor(float x, float y, float width, float height) {
        setY(y);
        setX(x);

        setWidth(width);
        setHeight(height);

        setOrigin(x, y);

        setHalfDimensions();
    }

    /**
     * act reads these cached halves, so call this again after any change to width or height.
     */
    protected void setHalfDimensions() {
        halfHeight = getHeight() / 2;
        halfWidth = getWidth() / 2;
    }

    @Override
    public void act(float delta) {
        // For example, with the body at (10, 5) and a 2×1 actor, the actor's corner goes to (9,
        // 4.5). A hidden actor or one with no body is not moved or flagged.
        if (body != null && isVisible()) {
            setY(body.getPosition().y - halfHeight);
            setX(body.getPosition().x - halfWidth);
            if (getX() < MyStage.istanza.cameraCenter.getX() - 25) {
                mortoDaSolo = true;
                die = true;
            }
        }
        super.act(delta);
    }

    public Body getBody() {
        return body;
    }

    public void setToDie() {
        die = true;
    }
}
