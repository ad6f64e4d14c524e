/*
 * Fires a reusable enemy projectile at Robo. The constructor builds a hidden, inactive sensor
 * circle with bullet flag and quarter gravity, then adds itself to the sfx group. init places the
 * bullet, aims it and shows it. act ends its flight once it strays too far from the camera, or
 * when die is set from outside through the public field. Ending plays an explosion, passes the
 * body to disattivaBody and hides the actor, ready for the next init.
 */
package com.elterel.roychun.Actors.Enemies;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.elterel.roychun.Actors.MyActor;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.Actors.SFX.GenericSFX;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class EnemyBullet extends MyActor {

    private Body body;
    private GenericSFX sfx;
    private Vector2 degreeVector;
    public boolean die;

    public EnemyBullet() {
        super(0, 0, 0.15f, 0.15f);
        System.out.println("!!ATTENZIONE!! creato EnemyBullet");

        bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;

        FixtureDef fixureDef = new FixtureDef();
        circle = new CircleShape();
        circle.setRadius(0.15f);
        fixureDef.shape = circle;
        fixureDef.density = 2.f;
        fixureDef.restitution = 0.6f;
        fixureDef.isSensor=true;

        body = MyStage.istanza.world.createBody(bodyDef);

        body.setBullet(true);
        body.setGravityScale(0.25f);
        sfx = new GenericSFX();
        degreeVector = new Vector2();

        fixureDef.filter.categoryBits=Stuff.CATEGORY_BULLET;
        // Masked to Robo, boxes and world only, so enemies and other bullets are never reported.
        fixureDef.filter.maskBits=Stuff.CATEGORY_ROBO | Stuff.CATEGORY_BOX | Stuff.CATEGORY_WORLD;
        body.createFixture(fixureDef);
        body.setUserData(this);
        setVisible(false);
        body.setActive(false);
        MyStage.istanza.sfx.addActor(this);
    }

    public void init(float x, float y) {
        die = false;
        body.setAngularVelocity(0);
        body.setLinearVelocity(0,0);
        body.setTransform(x,y,0);
        MyStage.istanza.attivaBody(body);
        // The aim point is 2 units above Robo. For a bullet at (0, 0) with Robo at (3, 2), the
        // delta is (3, 4), the unit direction is (0.6, 0.8) and the impulse is (1.2, 0.8), since
        // the x part is doubled.
        float deltaY = Robo.getInstance().getY() - y + 2.0f;
        float deltaX = Robo.getInstance().getX() - x;
        float angleRad = MathUtils.atan2(deltaY, deltaX);
        degreeVector.set(MathUtils.cos(angleRad), MathUtils.sin(angleRad));
        body.applyLinearImpulse(degreeVector.x * 2.0f, degreeVector.y, 0, 0, true);
        setVisible(true);
    }

    @Override
    public void act(float delta) {

        if (isVisible()) {
            // The bullet survives inside a 40 by 20 window centred on the camera.
            if (body.getPosition().x < MyStage.istanza.getCamera().position.x - 20.0f)
                die = true;
            if (body.getPosition().x > MyStage.istanza.getCamera().position.x + 20.0f)
                die = true;
            if (body.getPosition().y < MyStage.istanza.getCamera().position.y - 10.0f)
                die = true;
            if (body.getPosition().y > MyStage.istanza.getCamera().position.y + 10.0f)
                die = true;
            super.act(delta);
            if (die) {
                sfx.init(body.getPosition().x, body.getPosition().y, 2, 2, AssetsWrapper.getInstance().eBulletExplosion);
                // The flag is reset so the hidden bullet is ready for init. Being hidden also
                // stops this block from running again.
                die = false;
                MyStage.istanza.disattivaBody(body);
                setVisible(false);
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Scene2d skips hidden actors, so this only draws while the bullet is in flight: a 0.55
        // square starting 0.2 left of and below the body centre, rotated about that corner offset.
        batch.draw(AssetsWrapper.getInstance().eBullet, body.getPosition().x - 0.2f, body.getPosition().y - 0.2f, 0.2f, 0.2f, 0.55f, 0.55f, 1, 1, getRotation());
    }

}
