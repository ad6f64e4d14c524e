package com.elterel.roychun.Actors.Enemies;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Queue;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

/**
 * Debris sprite driven by its own Box2D body. Pieces are created once and recycled through the
 * static queue, so init must reset every field a previous use may have changed.
 */
public class GenericPiece extends Actor {

    private static Queue<GenericPiece> pool = new Queue<GenericPiece>();

    private TextureRegion tr;
    private float halfHeight;
    private float halfWidth;
    public Body body;
    private boolean fuoriSchermo;

    /**
     * Pieces come only from riempiPool or obtain. The body starts inactive and the actor hidden,
     * so a new piece neither simulates nor draws until init.
     */
    private GenericPiece(){
        System.out.println("!!ATTENZIONE!! creato GenericPiece");

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;//movimento illimitato. se fosse static sarebbe immune ad altri corpi, se kinematic vi interagirebbe ma potrebbe muoversi solo per vie "non-fisiche"
        bodyDef.fixedRotation = false;
        body = MyStage.istanza.world.createBody(bodyDef);

        FixtureDef boxFixureDef = new FixtureDef();
        boxFixureDef.density = 0.12f;
        // The piece collides only with world fixtures whose own mask includes the pieces. It passes
        // through everything else.
        boxFixureDef.filter.categoryBits = Stuff.CATEGORY_PIECES;
        boxFixureDef.filter.maskBits = Stuff.CATEGORY_WORLD;
        boxFixureDef.restitution = 0.7F;//rimbalzobilità

        PolygonShape square = new PolygonShape();
        // setAsBox takes half extents, so the physics box is always 0.5 x 0.5 units, whatever
        // texture size init sets.
        square.setAsBox(0.25f, 0.25f);
        boxFixureDef.shape = square;

        body.createFixture(boxFixureDef);
        body.setLinearDamping(0.5f);
        body.setGravityScale(.7f);//meno g, più questo oggetto cade lentamente

        body.setUserData(this);

        fuoriSchermo = true;
        body.setActive(false);
        this.setVisible(false);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!fuoriSchermo) {
            Color color = getColor();
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            batch.draw(tr, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
            batch.setColor(Color.WHITE);
        }
    }

    @Override
    public void act(float delta) {
        if (isVisible()) {//solo se sono visibile mi aggiorno, il resto del tempo è "dormiente"
            // The body position is the centre and the actor position is the lower-left corner,
            // hence the half-size offsets.
            setY(body.getPosition().y - halfHeight);
            setX(body.getPosition().x - halfWidth);
            setRotation(MathUtils.radiansToDegrees * body.getAngle());

            if (MyStage.istanza.cameraCenter.isInside(body.getPosition().x, body.getPosition().y)) {
                fuoriSchermo = false;
                MyStage.istanza.attivaBody(this.body);
            } else {
                fuoriSchermo = true;
                MyStage.istanza.disattivaBody(this.body);
            }
        }else
            fuoriSchermo = true;

        super.act(delta);
    }

    /**
     * Size is the region's pixel size divided by scale: a 150 px wide region at scale 75 gives a
     * 2-unit-wide piece. The old velocity is zeroed first, so motion left from the previous use
     * neither adds to the new random kick nor moves a piece that does not explode.
     */
    public void init(TextureRegion tr, float x, float y, float scale, boolean explode){
        this.tr = tr;
        // The previous fadeOut left alpha at zero on this reused actor, so it is restored at once.
        addAction(Actions.fadeIn(0));

        if(explode){
            body.setAngularVelocity(MathUtils.random(-5,5));
            body.setLinearVelocity(0,0);
            body.applyForceToCenter(MathUtils.random(-15,15),15,true);
        } else {
            body.setAngularVelocity(0);
            body.setLinearVelocity(0,0);
        }

        body.setTransform(x, y, 0f);

        setHeight(tr.getRegionHeight() / scale);
        setWidth(tr.getRegionWidth() / scale);
        halfHeight = getHeight() / 2f;
        halfWidth = getWidth() / 2f;

        setOrigin(halfWidth, halfHeight);
        body.setActive(true);
        setVisible(true);
        fuoriSchermo = false;
        // Lifetime is 2 s visible plus 0.5 s fading, then free returns the piece to the pool.
        addAction(Actions.sequence(Actions.delay(2),Actions.fadeOut(.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                free();
            }
        })));
        MyStage.istanza.sfx.addActor(this);
    }

    /**
     * Must run once per init. A second call would queue the same piece twice, and two obtains
     * would share it.
     */
    public void free(){
        this.setVisible(false);
        MyStage.istanza.disattivaBody(this.body);
        pool.addLast(this);
        this.remove();
    }

    public static void riempiPool(){
        // Pieces currently in use are dropped from the queue and will be queued again only when
        // they free themselves.
        pool.clear();
        for(int i = 0; i < 30; i++){
            GenericPiece lil = new GenericPiece();
            MyStage.istanza.enemies.addActor(lil);
            pool.addLast(lil);
        }
    }

    /**
     * An empty pool creates a new piece. It joins the queue on free, so the pool grows to the peak
     * demand.
     */
    public static GenericPiece obtain(){
        GenericPiece lil;
        if(pool.size > 0)
            lil = pool.removeFirst();
        else{
            lil = new GenericPiece();
            MyStage.istanza.enemies.addActor(lil);
        }
        return lil;
    }

    public static int poolSize(){
        return pool.size;
    }

}
