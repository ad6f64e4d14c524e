/*
 * Pooled stationary floating platform. The constructor builds a static body from the "piattavol"
 * fixture data, then hides the platform, deactivates the body and queues it. init places the body
 * and the fall trigger, may spawn enemies depending on difficulty, adds random boxes, takes the
 * platform out of the pool and puts it on mapElements. act recycles it once it is off screen.
 * riempiPool rebuilds the pool with three new instances. obtain only peeks at the pool, so each
 * obtain must be followed by init.
 */
package com.elterel.roychun.Actors.Terreni;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Queue;
import com.elterel.roychun.Actors.ActiveActors.Triggers.FallTrigger;
import com.elterel.roychun.Actors.Boxes.Box;
import com.elterel.roychun.Actors.Boxes.BoxTNT.BoxTNT;
import com.elterel.roychun.Actors.Enemies.Kamikaze;
import com.elterel.roychun.Actors.Enemies.Volante;
import com.elterel.roychun.Actors.Weapons.SuperBullet;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class PiattaVolanteFerma extends Calpestabile {

    /**
     * Holds idle platforms. Every new instance adds itself in the constructor, and init takes it
     * out.
     */
    private static Queue<PiattaVolanteFerma> pool = new Queue<PiattaVolanteFerma>();



public FallTrigger ftB;
protected BodyDef bodyDef;

protected FixtureDef boxFixureDef;
private TextureRegion tr;

public static int poolSize() {
    return pool.size;
}

private PiattaVolanteFerma() {

    System.out.println("!!ATTENZIONE!! crddeato Piattaforma VolanteFerma");
    tipo= Calpestabile.TIPO.PIATTAVOL;

    ftB= new FallTrigger(8, 0);

    bodyDef = new BodyDef();
    bodyDef.type = BodyDef.BodyType.StaticBody;
    bodyDef.fixedRotation=true;

    boxFixureDef = new FixtureDef();
    boxFixureDef.friction=20;
    boxFixureDef.density=200000;
    boxFixureDef.filter.categoryBits=Stuff.CATEGORY_WORLD;

    this.body = MyStage.istanza.world.createBody(bodyDef);
    // A scale of 10 matches the actor width of 10 set below, so the fixture lines up with the
    // drawn sprite.
    loader.attachFixture(this.body, "piattavol", boxFixureDef, 10);

    tr = AssetsWrapper.getInstance().manager.get("atlas/terreni.atlas", TextureAtlas.class).findRegion("piatta2");


    body.setGravityScale(0);
    body.setUserData(this);

    body.setFixedRotation(false);
    body.setGravityScale(0.0f);
    setWidth(10);
    setHeight(4);

    body.setUserData(this);

    // An idle pooled platform is hidden and its body inactive, so it neither draws nor collides
    // until init.
    setVisible(false);
    body.setActive(false);

    pool.addLast(this);

}

public PiattaVolanteFerma init(float x, float y) {

    // The fall trigger sits 17 right of and 2 below the given point, and is then activated through
    // the stage.
    ftB.getBody().setTransform(x+17, y-2, 0);
    MyStage.istanza.attivaBody(ftB.getBody());

    // The two rolls are independent, each with a one-in-three chance. Above difficulty 3 a
    // Kamikaze may appear, and above 5 a Volante may also appear, both at (x+10, y+6).
    if (Stuff.livelloDifficolta>3)
        if (MathUtils.random(2)==0)
            Kamikaze.obtain().init(x+10, y+6);

    if (Stuff.livelloDifficolta>5)
        if (MathUtils.random(2)==0)
            Volante.obtain().init(x+10, y+6);

    body.setTransform(x, y, 0);

    // The actor hangs below the body origin. For example, a body at y 20 gives actor y 16.5, with
    // the top edge at 20.5.
    setY(body.getPosition().y-getHeight() + 0.5f);
    setX(body.getPosition().x);

    startX=getX();
    startY=getY();
    endX=getX()+getWidth();
    endY=getY()+getHeight();


    setVisible(true);
    body.setActive(true);

    die=false;

    // Removal is by identity. Without it, obtain would keep returning this same platform from the
    // front of the queue.
    pool.removeValue(this, true);

    MyStage.istanza.mapElements.addActor(this);

    // random(2) gives 0, 1 or 2, so each box layout has a one-in-three chance.
    switch(MathUtils.random(2)) {

        case 0:
            BoxTNT.obtain().init(x+3, y+5);
            BoxTNT.obtain().init(x+3, y+4);
            break;
        case 1:
            Box.obtain().init(x+3, y+5);
            Box.obtain().init(x+3, y+4);
            break;
        case 2:
            BoxTNT.obtain().init(x+2, y+4);
            Box.obtain().init(x+3, y+4);
            Box.obtain().init(x+2.5f, y+5);
            break;
    }

    return this;
}

@Override
public void act(float delta) {
    if (this.isVisible()) {

        // A platform is off screen when it is more than 100 below the camera centre or more than
        // 25 left of cameraCenter.
        if (getY() < MyStage.istanza.getCamera().position.y - 100 || getX() < MyStage.istanza.cameraCenter.getX() - 25) {
            die = true;
        }

        // Recycling clears the flag, hides the platform, deactivates its body through the stage,
        // queues it and detaches it from its group, leaving it ready for another init.
        if (die) {
            die = false;
            setVisible(false);
            MyStage.istanza.disattivaBody(body);
            pool.addLast(this);
            remove();
        }
        super.act(delta);
    }
}

@Override
public void draw(Batch batch, float parentAlpha) {

    batch.draw(tr,getX(), getY(), getWidth(), getHeight());
}

@Override
public void reactToBullet(SuperBullet b) {
}

public static void riempiPool(){
    // Clearing drops the queued instances, and the three new ones each queue themselves in the
    // constructor.
    pool.clear();

    for (int i=0; i<3;i++)
        new PiattaVolanteFerma();
}

public static PiattaVolanteFerma obtain() {
    // Returns the front without removing it. When the pool is empty, a new instance is made, which
    // queues itself, so init's removal works in both cases.
    return pool.size>0?pool.first():new PiattaVolanteFerma();
}

}
