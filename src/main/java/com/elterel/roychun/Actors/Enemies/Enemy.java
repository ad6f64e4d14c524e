/*
 * Provides the shared physics setup and death handling for enemies. Each enemy has a sensor box
 * body that only touches Robo, bullets and triggers, and an optional wheel body piedi that alone
 * touches the world, joined by a wheel joint. Damage goes through hitten, which lowers vite and
 * raises die at zero. On the next visible act, the death sequence then runs once: objectives,
 * pieces, sound, effects, then eliminated. Subclasses plug in through the empty hooks eliminated,
 * genPieces, reactToTrigger, reactToRobo and reactToTerrain.
 */
package com.elterel.roychun.Actors.Enemies;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.brashmonkey.spriter.Player;
import com.elterel.roychun.Actors.Boxes.BoxTNT.ParticelleTNT;
import com.elterel.roychun.Actors.MyActor;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.Actors.SFX.GenericPunti;
import com.elterel.roychun.Actors.SFX.GenericSFX;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Obiettivi.GestoreObiettivi;
import com.elterel.roychun.utils.Stuff;

public abstract class Enemy extends MyActor {

    public Player player;
    int vite;
    Body piedi;
    EnemyBalloon nuvoletta;
    GenericPunti avv;
    boolean facingLeft;
    boolean fuoriSchermo;
    GenericSFX fumo, pow;
    boolean hitten;

    public Enemy(float wWidth, float wHeight, boolean hasWheel, float wRadious) {
        // The actor starts at (-100, -100) until a subclass places its bodies.
        super(-100, -100, wWidth, wHeight);

        bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.fixedRotation=true;

        avv = new GenericPunti();

        nuvoletta = new EnemyBalloon(this);
        MyStage.istanza.enemies.addActor(nuvoletta);

        square = new PolygonShape();
        // Half-extents of size/2.5 give a box of 0.8 of the size: for Duro's 3 by 5, that is 2.4
        // by 4 units.
        square.setAsBox(wWidth/2.5f, wHeight/2.5f);

        boxFixureDef = new FixtureDef();
        boxFixureDef.shape = square;
        boxFixureDef.density = 1.0f;
        boxFixureDef.friction = 0;
        boxFixureDef.restitution = 0;
        // As a sensor masked away from world geometry, the box reports contacts without colliding,
        // so only the wheel rests on terrain.
        boxFixureDef.isSensor=true;
        boxFixureDef.filter.categoryBits = Stuff.CATEGORY_ENEMY;
        boxFixureDef.filter.maskBits = Stuff.CATEGORY_ROBO | Stuff.CATEGORY_BULLET | Stuff.CATEGORY_TRIGGER;

        body = MyStage.istanza.world.createBody(bodyDef);
        body.createFixture(boxFixureDef);
        body.setUserData(this);

        // Without a wheel, piedi stays null, and act checks for that before deactivating it.
        if (hasWheel) {

            CircleShape wheelShape = new CircleShape();
            wheelShape.setRadius(wRadious);

            FixtureDef wfd = new FixtureDef();
            wfd.density = 0.0f;
            wfd.friction = 1.0f;
            wfd.restitution = 0.0f;
            wfd.filter.categoryBits = Stuff.CATEGORY_ENEMY;
            wfd.filter.maskBits = Stuff.CATEGORY_WORLD;
            wfd.shape = wheelShape;

            BodyDef bodyDef2 = new BodyDef();
            bodyDef2.position.set(body.getPosition().x, body.getPosition().y);
            bodyDef2.type = BodyDef.BodyType.DynamicBody;
            bodyDef2.fixedRotation = false;

            piedi = MyStage.istanza.world.createBody(bodyDef2);
            piedi.createFixture(wfd);
            // The fixture keeps its own copy of the shape.
            wheelShape.dispose();
            piedi.setUserData(this);
            piedi.setGravityScale(2.0f);

            WheelJointDef axisDef = new WheelJointDef();

            axisDef.bodyA = body;
            axisDef.bodyB = piedi;
            // The wheel hangs a third of the height below the box centre, about -1.67 for Duro's
            // height of 5.
            axisDef.localAnchorA.set(0.0f, -wHeight / 3);
            axisDef.frequencyHz = 30.0f;
            MyStage.istanza.world.createJoint(axisDef);
        }

        fumo = new GenericSFX();
        pow = new GenericSFX();
    }

    @Override
    public void act(float delta) {

        // die is cleared first, so the sequence runs only once per death. mortoDaSolo skips the
        // objective, rewards, sound, rumble and effects, but still hides the enemy and calls
        // eliminated.
        if (isVisible() && die) {
            die = false;
            if(!mortoDaSolo){
                ScreenSwitcher.gestoreObiettivi.aggiorna(GestoreObiettivi.TIPOBIETTIVI.ALLENE);
                genPieces();
                if (Stuff.audio) {
                    // Stopping first restarts the sound when several enemies die close together.
                    AssetsWrapper.getInstance().deathEnemySound.stop();
                    AssetsWrapper.getInstance().deathEnemySound.play(Stuff.volume);
                }
                MyStage.istanza.cameraCenter.rumble();
                fumo.init(body.getPosition().x, body.getPosition().y, 3, 3, AssetsWrapper.getInstance().esplosione2);
                pow.init(body.getPosition().x, body.getPosition().y + 0.2f, 5.7f, 4.8f, AssetsWrapper.getInstance().pow);
            }
            MyStage.istanza.disattivaBody(body);
            if(piedi!=null) MyStage.istanza.disattivaBody(piedi);
            setVisible(false);
            nuvoletta.setVisible(false);
            eliminated();
        }
        super.act(delta);
    }

    public void eliminated () { //necessario nel Duro
    }

    public void genPieces() {
    }       //necessario nel Duro

    /**
     * Each hit costs one life: at vite 1, the hit sets die, and act then handles the death. The
     * kill objectives check whether either fixture in the contact belongs to a ParticelleTNT, and
     * whether Robo is jumping.
     */
    public void hitten(Contact contact) {
        vite--;
        hitten = true;
        if (vite <= 0) {
            die = true;
            if (contact.getFixtureB().getBody().getUserData() instanceof ParticelleTNT || contact.getFixtureA().getBody().getUserData() instanceof ParticelleTNT)
                ScreenSwitcher.gestoreObiettivi.aggiorna(GestoreObiettivi.TIPOBIETTIVI.TNTENEMY);
            if(Robo.getInstance().isJumping())
                ScreenSwitcher.gestoreObiettivi.aggiorna(GestoreObiettivi.TIPOBIETTIVI.ENEMYJUMP);
        } else {
            if (Stuff.audio)
                AssetsWrapper.getInstance().hitEnemySound.play(Stuff.volume);
        }
    }

    /**
     * TNT particles kill through here; the kill counts once for the TNT objective.
     */
    @Override
    public void setToDie() {
        // The TNTENEMY count depends on die, which is read before super.setToDie runs.
        if (!die)
            ScreenSwitcher.gestoreObiettivi.aggiorna(GestoreObiettivi.TIPOBIETTIVI.TNTENEMY);
        super.setToDie();
    }

    public void reactToTrigger () {
    }

    public void reactToRobo(Contact contact) {
    }

    public void reactToTerrain() {
    }

}
