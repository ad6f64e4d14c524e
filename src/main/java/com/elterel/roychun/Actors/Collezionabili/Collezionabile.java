/*
 * Pickups (coin, magnet, multi, shield, ammo) that pop out with a random upward launch and are
 * later collected by Robo. While magnet is on or dallaARobo is set, act turns the body into a
 * sensor and pulls it toward a point above Robo. pick applies the effect and sets die; the next
 * act calls free, which plays a burst and returns the pickup to the pool. Shield, multi and magnet
 * each run a one-second countdown action on Robo over the shared static counters in Stuff. Each
 * constructor call appends the new instance to the pool itself.
 */
package com.elterel.roychun.Actors.Collezionabili;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Queue;
import com.elterel.roychun.Actors.MyActor;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.Actors.SFX.GenericPunti;
import com.elterel.roychun.Actors.SFX.GenericSFX;
import com.elterel.roychun.Actors.Weapons.LanciaLame.LanciaLame;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AlgoMastro;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.HudStage;
import com.elterel.roychun.utils.Modificatori;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Obiettivi.GestoreObiettivi;
import com.elterel.roychun.utils.Stuff;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class Collezionabile extends MyActor{

    /**
     * Filled by the constructor, not by riempiPool or obtain; free appends again after use.
     */
    private static Queue<Collezionabile> pool = new Queue<Collezionabile>();

    private Animation<TextureRegion> animation; /** animazione da mostrare, scelta in base al tipo **/
    private float animtime; /** quale frame dell'animazione mostrare, in base al tempo**/
    /**
     * prendibile is set true by init and read through isPrendibile; dallaARobo forces the pull
     * toward Robo even without the magnet; fuoriSchermo suppresses drawing.
     */
    private boolean prendibile, dallaARobo, fuoriSchermo;
    private Stuff.COLLEZIONABILE tipo; /** il tipo di collezionabile (moneta, magnete, etc) **/
    /**
     * Reused every frame for the unit direction toward Robo, so the pull allocates nothing.
     */
    private Vector2 degreeVector;
    /**
     * avv shows the floating points for a coin, and sfx the burst played by free.
     */
    private GenericPunti avv;
    private GenericSFX sfx;
    /** The running countdown of each power-up; kept out of the action pool, so never reused. */
    private static Action tickerScudo, tickerMulti, tickerMagnet;


    /**
     * The circle's radius is fixed here at half the 0.5 width, 0.25. Later size changes in init
     * affect drawing only, not the fixture. The body collides only with Robo and the world, and
     * stays inactive and hidden until init.
     */
    private Collezionabile()
    {
        super(0f,0f,0.5f,0.5f);
        System.out.println("!!ATTENZIONE!! creato Collezionabile"); //DEBUG


        bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.fixedRotation = true;

        boxFixureDef = new FixtureDef();
        degreeVector = new Vector2();
        circle = new CircleShape();
        circle.setRadius(getWidth()/2);
        boxFixureDef.shape= circle;
        boxFixureDef.density = 0.002f;
        boxFixureDef.restitution = 0.65f;
        boxFixureDef.friction = 0.8f;
        boxFixureDef.filter.categoryBits = Stuff.CATEGORY_COLLECTIBLE;
        boxFixureDef.filter.maskBits = Stuff.CATEGORY_ROBO | Stuff.CATEGORY_WORLD;

        bodyDef.position.set(getX(),getY());
        body = MyStage.istanza.world.createBody(bodyDef);
        body.createFixture(boxFixureDef);

        avv = new GenericPunti();

        body.setGravityScale(0.6f);
        body.setUserData(this);
        sfx = new GenericSFX();
        setVisible(false);
        body.setActive(false);
        fuoriSchermo=true;

        this.pool.addLast(this);
    }

    /**
     * Sets up a pooled pickup and launches it. MathUtils.random with int bounds gives a whole x
     * speed from -3 to 3, and y gets 10 to 13. Size defaults to 1 by 1; coin becomes 0.75 square
     * and multi 1.2 wide. The switch has no AMMO case, because draw uses a fixed image for it.
     */
    public void init(Stuff.COLLEZIONABILE tipoCrystal, float posX, float posY){
        this.die=false;
        body.setTransform(posX,posY,0);
        this.setPosition(posX,posY);
        body.setActive(true);
        this.setVisible(true);
        // Undoes the sensor flag a previous pull may have left, so the pickup bounces on the world
        // again.
        this.body.getFixtureList().get(0).setSensor(false);

        tipo = tipoCrystal;
        prendibile = true;
        dallaARobo = false;
        body.setLinearVelocity(MathUtils.random(-3,3), MathUtils.random(10f,13f));
        setWidth(1f);
        setHeight(1f);
        // Set to 1 for every type except coin, which clears it to 0; free clears it again for
        // non-coins.
        AlgoMastro.powerupsAttivi = 1;

        switch(tipoCrystal)
        {
            case COIN:
                animation = AssetsWrapper.getInstance().coinGame;
                setWidth(0.75f);
                setHeight(0.75f);
                AlgoMastro.powerupsAttivi = 0;
                break;
            case MAGNET:
                animation = AssetsWrapper.getInstance().magnetGame;
                break;
            case MULTI:
                animation = AssetsWrapper.getInstance().multiGame;
                setWidth(1.2f);
                break;
            case SCUDO:
                animation = AssetsWrapper.getInstance().scudoGame;
                break;

        }

        this.setHalfDimensions();
        this.fuoriSchermo = false;
        MyStage.istanza.enemies.addActor(this);
    }

    @Override
    public void draw(Batch batch, float parentAlpha){
        if(!fuoriSchermo)
        {
            // AMMO uses a still image lifted 0.25 at scale 1; every other type shows the animation
            // frame for animtime.
            if(tipo != Stuff.COLLEZIONABILE.AMMO) batch.draw( animation.getKeyFrame(animtime), this.getX(), this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth() ,this.getHeight() ,this.getScaleX(),this.getScaleY(),this.getRotation());
            else batch.draw( AssetsWrapper.getInstance().ammo, this.getX(), (0.25f)+this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth() ,this.getHeight() ,1,1,this.getRotation());

        }
    }

    @Override
    public void act(float delta) {
        if(this.isVisible()) {

            // A freed pickup is off the stage and back in the pool: nothing more of it may run.
            if (this.die) {
                this.free();
                return;
            }

            if (Stuff.magnet || dallaARobo) {
                // As a sensor it gets no collision response, so it flies through world geometry on
                // its way to Robo.
                if (!this.body.getFixtureList().get(0).isSensor())
                    this.body.getFixtureList().get(0).setSensor(true);
                // The target is 1.5 above Robo. Example: Robo at (10, 2), pickup at (10, 5) gives
                // deltaY = 2 - 5 + 1.5 = -1.5 and deltaX = 0. atan2 returns -90 degrees, so
                // degreeVector is (0, -1).
                float deltaY = Robo.getInstance().getY() - this.body.getPosition().y + 1.5f;
                float deltaX = Robo.getInstance().getX() - this.body.getPosition().x;
                float angleRad = MathUtils.atan2(deltaY,deltaX);
                degreeVector.set(MathUtils.cos(angleRad), MathUtils.sin(angleRad));


                // A push of 0.2 toward the target each frame; each velocity axis is then clamped
                // to the range -5 to 5.
                body.applyForceToCenter(degreeVector.x / 5f, degreeVector.y / 5f, true);

                if (body.getLinearVelocity().x > 5f)
                    body.setLinearVelocity(5f, body.getLinearVelocity().y);
                if (body.getLinearVelocity().x < -5f)
                    body.setLinearVelocity(-5f, body.getLinearVelocity().y);
                if (body.getLinearVelocity().y > 5f)
                    body.setLinearVelocity(body.getLinearVelocity().x, 5f);
                if (body.getLinearVelocity().y < -5f)
                    body.setLinearVelocity(body.getLinearVelocity().x, -5f);


            }

            // The body is simulated only while inside the camera area.
            if (MyStage.istanza.cameraCenter.isInside(body.getPosition().x, body.getPosition().y)) {
                fuoriSchermo = false;
                MyStage.istanza.attivaBody(body);
            } else {
                fuoriSchermo = true;
                MyStage.istanza.disattivaBody(body);
            }

            // The animation advances only while the pickup is visible.
            animtime += delta;
        }
        else this.fuoriSchermo = true;

        super.act(delta);
    }

    /**
     * Sets die so the next act frees it, then applies the effect for its type.
     */
    public void pick(){
        this.die=true;
        if(tipo == Stuff.COLLEZIONABILE.SCUDO){
            ScreenSwitcher.gestoreObiettivi.aggiorna(GestoreObiettivi.TIPOBIETTIVI.PU);
            if(Stuff.audio == true) AssetsWrapper.getInstance().powerupSound.play(Stuff.volume);
            Stuff.scudo = true;
            // Dropping the running ticker first keeps only one countdown for the shield.
            // secondiScudo is not touched, so a second pickup restarts the one-second cadence
            // without refilling the remaining time.
            Robo.getInstance().removeAction(tickerScudo);

            // Replaces the shield's countdown, if one is running, with a ticker on Robo that runs
            // every second. Each power-up has its own ticker, so the others keep counting.
            Robo.getInstance().addAction(tickerScudo = forever(sequence(delay(1f),run(new Runnable() {
                @Override
                public void run() {
                    // Each tick takes one second off. The tick after the count reaches 0 ends the
                    // shield and refills the count to Modificatori.getShield()*5+15; a level of 2
                    // gives 25.
                    if(Stuff.secondiScudo > 0) Stuff.secondiScudo--;
                    else{
                        Stuff.scudo = false;
                        Stuff.secondiScudo = (Modificatori.getShield()*5)+15;
                        Robo.getInstance().removeAction(tickerScudo);
                    }

                }
            }))));
            tickerScudo.setPool(null);
        }
        else if(tipo == Stuff.COLLEZIONABILE.MULTI){
            ScreenSwitcher.gestoreObiettivi.aggiorna(GestoreObiettivi.TIPOBIETTIVI.PU);
            if(Stuff.audio == true) AssetsWrapper.getInstance().powerupSound.play(Stuff.volume);
            Robo.getInstance().removeAction(tickerMulti);
            Stuff.multi = true;
            Robo.getInstance().addAction(tickerMulti = forever(sequence(delay(1f),run(new Runnable() {
                @Override
                public void run() {
                    // Same countdown as the shield, over secondiMulti and Modificatori.getMulti().
                    if(Stuff.secondiMulti > 0) Stuff.secondiMulti--;
                    else{
                        Stuff.multi = false;
                        Stuff.secondiMulti = (Modificatori.getMulti()*5)+15;
                        Robo.getInstance().removeAction(tickerMulti);
                    }

                }
            }))));
            tickerMulti.setPool(null);
        }
        else if(tipo == Stuff.COLLEZIONABILE.MAGNET){
            ScreenSwitcher.gestoreObiettivi.aggiorna(GestoreObiettivi.TIPOBIETTIVI.PU);
            if(Stuff.audio == true) AssetsWrapper.getInstance().powerupSound.play(Stuff.volume);
            Stuff.magnet = true;
            Robo.getInstance().removeAction(tickerMagnet);

            Robo.getInstance().addAction(tickerMagnet = forever(sequence(delay(1f),run(new Runnable() {
                @Override
                public void run() {
                    // Same countdown over secondiMagnet. While magnet is on, act pulls every
                    // visible pickup toward Robo.
                    if(Stuff.secondiMagnet > 0) Stuff.secondiMagnet--;
                    else{
                        Stuff.magnet = false;
                        Stuff.secondiMagnet = (Modificatori.getMagnet()*5)+15;
                        Robo.getInstance().removeAction(tickerMagnet);
                    }

                }
            }))));
            tickerMagnet.setPool(null);
        }
        else if(tipo == Stuff.COLLEZIONABILE.COIN){
            // A coin counts one in the HUD and shows a 10-point marker 0.2 left of and 1 above its
            // body.
            HudStage.coins++;
            avv.init(this.body.getPosition().x - 0.2f,this.body.getPosition().y + 1f,AssetsWrapper.getInstance().DIECI,10);
            ScreenSwitcher.gestoreObiettivi.aggiorna(GestoreObiettivi.TIPOBIETTIVI.GOLD);
            if(Stuff.audio == true) {
                AssetsWrapper.getInstance().coinSound.stop();
                AssetsWrapper.getInstance().coinSound.play(Stuff.volume);
            }
        }else if(tipo == Stuff.COLLEZIONABILE.AMMO){
            // Ammo refills LanciaLame.bullets to the full capacity given by Modificatori.
            LanciaLame.bullets = Modificatori.getCapienza();
            if(Stuff.audio == true) {
                AssetsWrapper.getInstance().coinSound.stop();
                AssetsWrapper.getInstance().coinSound.play(Stuff.volume);
            }
        }



    }

    public boolean isPrendibile() {
        return prendibile;
    }

    /**
     * Called from act once die is set. It clears die, hides the pickup, plays a burst sized by
     * type (multi 1.8, the rest 1.5) at the body position, and returns the pickup to the pool off
     * the stage.
     */
    public void free(){
        if(tipo != Stuff.COLLEZIONABILE.COIN) AlgoMastro.powerupsAttivi = 0;
        this.die = false;
        MyStage.istanza.disattivaBody(body);
        setVisible(false);

        switch(tipo)
        {
            case COIN:
                sfx.init(body.getPosition().x, body.getPosition().y, 1.5f ,1.5f, AssetsWrapper.getInstance().esplosioneStelle);
                break;
            case MAGNET:
                sfx.init(body.getPosition().x, body.getPosition().y, 1.5f ,1.5f, AssetsWrapper.getInstance().esplosioneMagnet);
                break;
            case MULTI:
                sfx.init(body.getPosition().x, body.getPosition().y, 1.8f ,1.8f, AssetsWrapper.getInstance().esplosioneMulti);
                break;
            case SCUDO:
                sfx.init(body.getPosition().x, body.getPosition().y, 1.5f ,1.5f, AssetsWrapper.getInstance().esplosioneScudo);
                break;
            case AMMO:
                sfx.init(body.getPosition().x, body.getPosition().y, 1.5f ,1.5f, AssetsWrapper.getInstance().esplosioneAmmo);
                break;
        }


        this.pool.addLast(this);
        this.remove();
    }

    /**
     * Each constructor call enqueues its own instance, so this loop only needs to build 15.
     */
    public static void riempiPool(){
        pool.clear();
        for(int i=0;i<15;i++)
        {
            new Collezionabile();
        }
    }

    /**
     * Pulls this pickup toward Robo even without the magnet, until init clears the flag on reuse.
     */
    public void setDallaARobo(){
        dallaARobo = true;
    }

    /**
     * Never returns null; a pickup built when the pool is empty is staged under enemies at once.
     */
    public static Collezionabile obtain(){
        Collezionabile lil;
        if(pool.size>0)
        {
            lil = pool.removeFirst();
        }
        else //pool vuota. Espandi
        {
            lil = new Collezionabile();
            // The constructor queued it; it is in use now.
            pool.removeValue(lil, true);
            MyStage.istanza.enemies.addActor(lil);
        }

        return lil;
    }


}
