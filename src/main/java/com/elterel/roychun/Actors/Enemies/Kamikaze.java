/*
 * A pooled flying enemy that carries a box and homes in on Robo, exploding when the box touches
 * him or is shot. The main body floats without gravity, and a second sensor body, piedi, is kept
 * 2.1 units under it to stand for the box. Each frame in the BOX state the body is steered toward
 * a point 4 units above Robo. A contact on piedi plays the blast, switches to NOBOX and turns
 * piedi off, after which the body only drifts upward. Call obtain() and then init(x, y);
 * eliminated() puts the instance back in the pool and lowers the shared active-enemy count by one.
 */
package com.elterel.roychun.Actors.Enemies;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Queue;
import com.brashmonkey.spriter.Player;
import com.elterel.roychun.Actors.Boxes.BoxTNT.BoxTNT;
import com.elterel.roychun.Actors.Collezionabili.Collezionabile;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.Actors.SFX.GenericSFX;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AlgoMastro;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Obiettivi.GestoreObiettivi;
import com.elterel.roychun.utils.Stuff;

public class Kamikaze extends Enemy {

    private static Queue<Kamikaze> pool = new Queue<Kamikaze>();
    /**
     * Starts as BOX in init; changes only through setStato, which also switches the animation.
     */
    private STATO stato;
    /**
     * Scratch values for the homing step, kept as fields so they are reused each frame.
     */
    float angleRad, deltaY, deltaX;
    GenericSFX sfx;
    boolean generaParticelleTNT;
    Vector2 degreeVector;


    public static int poolSize(){
        return pool.size;
    }

    private Kamikaze(){
        super(1.8f,1.8f, false, 0);
        System.out.println("!!ATTENZIONE!! creato Kamikaze "+ pool.size);
        // This enemy shows no speech cloud, so the cloud actor is taken off the stage.
        nuvoletta.remove();
        player = new Player(AssetsWrapper.getInstance().data.getEntity("VolantePorta"));
        player.scale(.008f);

        sfx = new GenericSFX();

        body.setActive(false);
        // With zero gravity the body stays in the air and moves only by the homing impulses or the
        // upward force.
        body.setGravityScale(0);

        PolygonShape box = new PolygonShape();
        box.setAsBox(.6f,.6f);
        FixtureDef wfd = new FixtureDef();
        // Sensor that meets only Robo and bullets. It reports contacts without any physical
        // response.
        wfd.filter.categoryBits = Stuff.CATEGORY_ENEMY;
        wfd.filter.maskBits = Stuff.CATEGORY_ROBO | Stuff.CATEGORY_BULLET;
        wfd.shape = box;
        // A sensor reports contacts in reactToRobo and hitten but never pushes or stops anything
        // it touches.
        wfd.isSensor = true;

        BodyDef bodyDef2 = new BodyDef();
        bodyDef2.position.set(body.getPosition().x,body.getPosition().y-2.1f);
        bodyDef2.type = BodyDef.BodyType.DynamicBody;
        bodyDef2.fixedRotation = false;
        piedi = MyStage.istanza.world.createBody(bodyDef2);
        piedi.createFixture(wfd);
        piedi.setUserData(this);
        piedi.setGravityScale(0);

        fuoriSchermo = true;
        setVisible(false);

        degreeVector = new Vector2();

        piedi.setActive(false);
    }

    public void init(float x, float y){
        generaParticelleTNT = false;
        // Stays true until the first act finds the body inside the camera, so nothing is drawn
        // before that check.
        fuoriSchermo = true;

        body.setTransform(x, y, 0f);
        piedi.setTransform(x, y, 0f);
        player.setPosition(x,y -1);
        setStato(STATO.BOX);

        MyStage.istanza.attivaBody(body);
        MyStage.istanza.attivaBody(piedi);
        mortoDaSolo = false;
        // A single life, so one hit on the main body is enough.
        vite = 1;
        this.setVisible(true);
        // One slot in the shared active-enemy count; eliminated() takes the same one back.
        AlgoMastro.nemiciAttivi++;
        MyStage.istanza.enemies.addActor(this);
    }

    public static void riempiPool(){
        pool.clear();
        for(int i = 0; i < 5; i++) {
            Kamikaze r = new Kamikaze();
            pool.addLast(r);
        }
    }

    public static Kamikaze obtain(){
        // When the pool is empty a new instance is built, and it joins the pool later through
        // eliminated().
        return pool.size > 0 ? pool.removeFirst() : new Kamikaze();
    }

    @Override
    public void act(float delta) {
        if(isVisible()) {
            if(generaParticelleTNT){
                System.out.println("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAa");
                generaParticelleTNT = false;
            }

            // The facing comes only from Robo's side, whatever way the body is moving.
            if(Robo.getInstance().getX() > body.getPosition().x)
                facingLeft = false;
            else
                facingLeft = true;

            if(stato == STATO.BOX) {
                // The sensor is moved by hand so it stays 2.1 units under the body instead of
                // falling or drifting on its own.
                piedi.setTransform(body.getPosition().x, body.getPosition().y - 2.1f, 0);
                // The +4 aims above Robo. Example: Robo at (10, 0), body at (10, 6): deltaY = -2,
                // deltaX = 0, the angle is -pi/2, and the impulse is (0, -12), so the body moves
                // down toward a point 4 above him.
                deltaY = Robo.getInstance().getY() - body.getPosition().y + 4;
                deltaX = Robo.getInstance().getX() - body.getPosition().x;
                angleRad = MathUtils.atan2(deltaY, deltaX);
                degreeVector.set(MathUtils.cos(angleRad), MathUtils.sin(angleRad));
                // The velocity is cleared before the impulse, so each frame sets the speed again
                // instead of adding to it. The speed stays fixed and only the direction follows
                // Robo.
                body.setLinearVelocity(0, 0);
                body.applyLinearImpulse(degreeVector.x * 12, degreeVector.y * 12, 0, 0, true);
            }else{
                // Without its box the enemy is pushed steadily upward until it leaves the screen.
                body.applyForce(0f,10f,0,0,true);
            }

            if (MyStage.istanza.cameraCenter.isInside(body.getPosition().x, body.getPosition().y)) {
                fuoriSchermo = false;
                MyStage.istanza.attivaBody(body);
                // In NOBOX piedi is left off, so the spent box cannot hit again.
                if(stato == STATO.BOX)
                    MyStage.istanza.attivaBody(piedi);
            } else {
                fuoriSchermo = true;
                MyStage.istanza.disattivaBody(body);
                MyStage.istanza.disattivaBody(piedi);
                body.setLinearVelocity(0,0);
                piedi.setLinearVelocity(0,0);

                // Once the box is gone, leaving the screen is how this enemy ends: it is flagged
                // to die on its own.
                if(stato == STATO.NOBOX){
                    die = true;
                    mortoDaSolo = true;
                }
            }
        }else
            fuoriSchermo = true;
        super.act(delta);
    }

    @Override
    public void genPieces() {
        GenericPiece.obtain().init(AssetsWrapper.getInstance().kamiPiece1,body.getPosition().x,body.getPosition().y,75,true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().kamiPiece2,body.getPosition().x,body.getPosition().y,75,true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().kamiPiece3,body.getPosition().x,body.getPosition().y,75,true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().kamiPiece4,body.getPosition().x,body.getPosition().y,75,true);
        // The bone uses a scale of 500 instead of 75, so it comes out much smaller than the box
        // pieces from the same texture sizes.
        GenericPiece.obtain().init(AssetsWrapper.getInstance().osso,body.getPosition().x,body.getPosition().y,500,true);
        avv.init(body.getPosition().x-0.2f, body.getPosition().y + 1,AssetsWrapper.getInstance().DIECI,10);
        Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN,body.getPosition().x,body.getPosition().y);
        Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN,body.getPosition().x,body.getPosition().y);

        ScreenSwitcher.gestoreObiettivi.aggiorna(GestoreObiettivi.TIPOBIETTIVI.KAMI);
    }

    @Override
    public void eliminated() {
        pool.addLast(this);
        // A Kamikaze killed before its box went off leaves a TNT box where piedi was.
        if(stato==STATO.BOX)
            BoxTNT.obtain().init(piedi.getPosition().x, piedi.getPosition().y);
        AlgoMastro.nemiciAttivi--;
        this.remove();
    }

    @Override
    public void reactToRobo(Contact contact) {
        // Only contacts that involve both this enemy's piedi and Robo count. A touch on the main
        // body is ignored here.
        if((contact.getFixtureA().getBody() == this.piedi || contact.getFixtureB().getBody() == this.piedi)&&(contact.getFixtureA().getBody().getUserData() instanceof Robo || contact.getFixtureB().getBody().getUserData() instanceof Robo)) {
            sfx.init(piedi.getPosition().x,piedi.getPosition().y,5,5,AssetsWrapper.getInstance().esplosione1);

            Robo.getInstance().hitten(piedi.getPosition().x);
            if(Stuff.audio) {
                // The sound is stopped before playing, so a second blast restarts it instead of
                // overlapping.
                AssetsWrapper.getInstance().tntSound.stop();
                AssetsWrapper.getInstance().tntSound.play(Stuff.volume);
            }

            generaParticelleTNT = true;

            MyStage.istanza.cameraCenter.rumble();
            setStato(STATO.NOBOX);
            MyStage.istanza.disattivaBody(this.piedi);
        }
    }

    public void setStato(STATO stato){
        switch (stato){
            case BOX:
                player.setAnimation(AssetsWrapper.getInstance().KAMI_BOX);
                break;
            case NOBOX:
                player.setAnimation(AssetsWrapper.getInstance().KAMI_NOBOX);
                break;
        }
        this.stato = stato;
    }


    @Override
    public void hitten(Contact contact) {
        // A shot on piedi sets off the box without costing a life. Any other hit is passed to the
        // Enemy handling.
        if((contact.getFixtureA().getBody()==piedi || contact.getFixtureB().getBody()==piedi )){
            sfx.init(piedi.getPosition().x,piedi.getPosition().y,5,5,AssetsWrapper.getInstance().esplosione1);
            MyStage.istanza.cameraCenter.rumble();
            if(Stuff.audio) {
                AssetsWrapper.getInstance().tntSound.stop();
                AssetsWrapper.getInstance().tntSound.play(Stuff.volume);
            }
            generaParticelleTNT=true;
            setStato(STATO.NOBOX);
            MyStage.istanza.disattivaBody(this.piedi);
        }else
            super.hitten(contact);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(!fuoriSchermo){
            player.update();
            // The animation is drawn one unit below the body centre.
            player.setPosition(body.getPosition().x, body.getPosition().y -1);

            // flippedX() gives 1 or -1, and the flip is applied only when it does not match
            // facingLeft, so it is not toggled every frame.
            if(!facingLeft && player.flippedX()==1){
                player.flipX();
            }else if(facingLeft && player.flippedX()==-1){
                player.flipX();
            }
            MyStage.drawer.draw(player);
        }
    }

    private enum STATO {BOX, NOBOX};
}
