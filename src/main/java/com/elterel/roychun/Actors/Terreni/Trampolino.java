package com.elterel.roychun.Actors.Terreni;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Queue;
import com.elterel.roychun.Actors.ActiveActors.Triggers.FallTrigger;
import com.elterel.roychun.Actors.Enemies.VolantePortaRoba;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class Trampolino extends Calpestabile {
    private static Queue<Trampolino> pool = new Queue<Trampolino>();
    public boolean flagAperta;
    public float velocity = 3f;
    /**
     * Each instance loads its frames from the terreni atlas, which must already be loaded by the
     * asset manager when a Trampolino is built.
     */
    public Animation<TextureRegion> animation = new Animation(.065f, ((TextureAtlas) AssetsWrapper.getInstance().manager.get("atlas/terreni.atlas")).findRegions("animPont"));
    /**
     * Flame frames loop back and forth, as set in the constructor.
     */
    public Animation<TextureRegion> fuoco = new Animation(.05f, ((TextureAtlas) AssetsWrapper.getInstance().manager.get("atlas/terreni.atlas")).findRegions("flam"));
    public FallTrigger ft;
    protected BodyDef bodyDef;
    protected FixtureDef boxFixureDef;
    protected PolygonShape square;
    private float animtime;
    private VolantePortaRoba volante;
    /**
     * The constructor also attaches the actor to mapElements, and init adds it again on every
     * spawn.
     */
    private Trampolino() {
        fuoco.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        tipo = TIPO.TRAMPOLINO;
        setWidth(6.425f);
        setHeight(5.1375f);
        ft = new FallTrigger(15f, 0f);
        System.out.println("!!ATTENZIONE!! crddeato Trampolino" + fuoco.getKeyFrame(0).getRegionWidth() / 100f + " " + fuoco.getKeyFrame(0).getRegionHeight() / 100f);
        bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;//body is dynamic
        bodyDef.fixedRotation = true;
        boxFixureDef = new FixtureDef();
        square = new PolygonShape();
        // Box half-extents are 3.2125 by 0.5, so the collider is a thin slab as wide as the
        // sprite.
        square.setAsBox(getWidth() / 2f, .5f);
        boxFixureDef.shape = square;
        // This fixture only collides with Robo.
        boxFixureDef.filter.categoryBits = Stuff.CATEGORY_WORLD;
        boxFixureDef.filter.maskBits = Stuff.CATEGORY_ROBO;
        // The very large density gives a heavy body, so contact with Robo barely moves it.
        boxFixureDef.density = 100000f;
        boxFixureDef.friction = 10;
        body = MyStage.istanza.world.createBody(bodyDef);
        body.createFixture(boxFixureDef);
        body.setGravityScale(0);
        volante = new VolantePortaRoba();
        MyStage.istanza.mapElements.addActor(this);
        body.setUserData(this);
        setVisible(false);
        body.setActive(false);
        pool.addLast(this);
    }

    public static int poolSize() {
        return pool.size;
    }

    public Trampolino init(float x, float y) {
        // The body center sits half a width right of x and half a height below y: for (10, 20) it
        // lands at (13.2125, 17.43125).
        body.setTransform(getWidth() / 2f + x, y - getHeight() / 2f, 0);
        // The actor goes back to the left edge and 0.5 below the body center: for (10, 20) that is
        // (10, 16.93125).
        setY(body.getPosition().y - 0.5f);
        setX(body.getPosition().x - getWidth() / 2f);
        // MathUtils.random(2) returns 0, 1 or 2, so above difficulty 3 a flyer appears 12 units
        // above the platform center about one spawn in three.
        if (Stuff.livelloDifficolta > 3 && MathUtils.random(2) == 0)
            volante.init(getX() + getWidth() / 2f, getY() + 12f);
        // The FallTrigger goes 15 units right and 6 below the spawn point, e.g. (25, 14) for (10,
        // 20).
        ft.getBody().setTransform(15f + x, y - 6f, 0);
        MyStage.istanza.attivaBody(ft.getBody());
        // Stores the sprite's bounding box, from its bottom-left to its top-right corner.
        startX = getX();
        startY = getY();
        endX = getX() + getWidth();
        endY = getY() + getHeight();
        setVisible(true);
        body.setActive(true);
        die = false;
        pool.removeValue(this, true);
        MyStage.istanza.mapElements.addActor(this);
        return this;
    }

    @Override
    public void act(float delta) {
        // animtime also drives the flame, so it advances even while the platform is idle.
        animtime += delta;
        if (isVisible()) {
            // The platform dies once it is more than 100 units below the camera or more than 25
            // units left of the camera center.
            if (getY() < MyStage.istanza.getCamera().position.y - 100 || getX() < MyStage.istanza.cameraCenter.getX() - 25)
                die = true;
            if (die) {
                die = false;
                setVisible(false);
                MyStage.istanza.disattivaBody(body);
                pool.addLast(this);
                remove();
            }
            // The opening animation ends once animtime passes its length, and draw then shows
            // frame 0 again.
            if (flagAperta && animation.isAnimationFinished(animtime))
                flagAperta = false;
            super.act(delta);
        }
    }

    /**
     * Keeps three idle platforms after emptying the queue; bodies built earlier are not destroyed.
     */
    public static void riempiPool() {
        pool.clear();
        for (int i = 0; i < 3; i++)
            new Trampolino();
    }

    public static Trampolino obtain() {
        return pool.size > 0 ? pool.first() : new Trampolino();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The flame strip is drawn 1.2 units in from the left edge and 0.5 below the sprite, at a
        // fixed size of 4.17 by 0.63.
        batch.draw(fuoco.getKeyFrame(animtime), 1.2f + getX(), getY() - 0.5f, 4.17f, 0.63f);
        if (flagAperta)
            batch.draw(animation.getKeyFrame(animtime), getX(), getY(), getWidth(), getHeight());
        else
            batch.draw(animation.getKeyFrame(0), getX(), getY(), getWidth(), getHeight());
    }

    @Override
    public void reactToRobo(boolean piedi) {
        // Only landings on top with at least one life left trigger a bounce; side or head contacts
        // are ignored.
        if (piedi && Stuff.vite > 0) {
            flagAperta = true;
            // Resetting animtime restarts both the opening animation and the flame loop from their
            // first frame.
            animtime = 0;
            if (Stuff.audio)
                AssetsWrapper.getInstance().trampolinoSound.play(.5f);
            // The bounce uses up Robo's double jump and sets the camera to follow.
            Robo.getInstance().canDoubleJump = false;
            MyStage.istanza.cameraCenter.flagFollow = true;
            Robo.getInstance().jumpHelp();
            Robo.getInstance().setStato(Robo.BOBSTATE.JUMPRISE2);
            // Applies an upward impulse of 50, with no horizontal part, and wakes the body.
            Robo.getInstance().getBody().applyLinearImpulse(0f, 50f, 0, 0, true);
            Robo.getInstance().solounaJump = false;
        }
    }
}
