/*
 * A flying enemy that carries a TNT box, modelled as a second sensor body, piedi, held 2.1 units
 * below the main body. In the BOX state both bodies are held still. When the Robo touches piedi,
 * or a hit lands on piedi, an explosion effect, camera rumble and sound play, the state becomes
 * NOBOX and piedi is disabled. After that an upward force lifts the enemy until it leaves the
 * camera area, where it is flagged as dead by itself. If it is eliminated while still carrying the
 * box, a BoxTNT is spawned in its place.
 */
package com.elterel.roychun.Actors.Enemies;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.brashmonkey.spriter.Player;
import com.elterel.roychun.Actors.Boxes.BoxTNT.BoxTNT;
import com.elterel.roychun.Actors.Collezionabili.Collezionabile;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.Actors.SFX.GenericSFX;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Obiettivi.GestoreObiettivi;
import com.elterel.roychun.utils.Stuff;

public class VolantePortaRoba extends Enemy {

    private STATO stato;
    boolean generaParticelleTNT;
    GenericSFX sfx;
    Vector2 degreeVector;

    /**
     * Builds the main body through the superclass and the box body here. Both start inactive and
     * the actor starts hidden until init.
     */
    public VolantePortaRoba(){
        super(1.8f,1.8f, false, 0f);

        System.out.println("!!ATTENZIONE!! creato Kamikaze ");

        nuvoletta.setOffsets(2f);

        player = new Player(AssetsWrapper.getInstance().data.getEntity("VolantePorta"));
        player.scale(.008f);
        sfx = new GenericSFX();

        body.setGravityScale(0f);
        // sensor body hanging below, carrying the TNT box
        PolygonShape box = new PolygonShape();
        box.setAsBox(.6f, .6f );
        FixtureDef wfd = new FixtureDef();
        // The box fixture only reports contacts with the Robo and bullets.
        wfd.filter.categoryBits = Stuff.CATEGORY_ENEMY;
        wfd.filter.maskBits = Stuff.CATEGORY_ROBO | Stuff.CATEGORY_BULLET;
        wfd.shape = box;
        wfd.isSensor = true;


        BodyDef bodyDef2 = new BodyDef();
        bodyDef2.position.set(body.getPosition().x, body.getPosition().y-2.1f);
        bodyDef2.type = BodyDef.BodyType.DynamicBody;
        bodyDef2.fixedRotation = false;

        piedi = MyStage.istanza.world.createBody(bodyDef2);
        piedi.createFixture(wfd);
        piedi.setUserData(this);
        piedi.setGravityScale(0f);


        fuoriSchermo = true;
        setVisible(false);

        degreeVector = new Vector2();

        nuvoletta.remove();
        body.setActive(false);
        piedi.setActive(false);
    }

    public void init(float x, float y){
        generaParticelleTNT = false;
        fuoriSchermo = true;

        body.setTransform(x,y,0f);
        // piedi starts at the body's position. The first act in the BOX state moves it 2.1 units
        // below.
        piedi.setTransform(x,y,0f);
        player.setPosition(x,y-1f);
        setStato(STATO.BOX);

        mortoDaSolo = false;
        vite = 1;

        setVisible(true);

        MyStage.istanza.attivaBody(body);
        MyStage.istanza.attivaBody(piedi);

        MyStage.istanza.enemies.addActor(this);
    }


    @Override
    public void act(float delta) {
        if(isVisible()){
            if(generaParticelleTNT){generaParticelleTNT = false;}
            // When the Robo's x equals the body's x, facingLeft is set to true.
            if(Robo.getInstance().getX() > body.getPosition().x) facingLeft = false; else facingLeft = true;

            // In BOX the enemy hovers: piedi is moved back under the body and both velocities are
            // zeroed every frame. In NOBOX an upward force of 10 is applied each frame.
            if(stato == STATO.BOX){
                piedi.setTransform(body.getPosition().x,body.getPosition().y-2.1f, 0f);
                body.setLinearVelocity(0f,0f);
                piedi.setLinearVelocity(0f,0f);
            }else {
                body.applyForce(0f,10f,0f,0f , true);
            }

            if (MyStage.istanza.cameraCenter.isInside(body.getPosition().x, body.getPosition().y)) {
                fuoriSchermo = false;

                MyStage.istanza.attivaBody(body);
                // piedi is reactivated only while the box is still carried, so after the explosion
                // it stays off.
                if(stato == STATO.BOX) MyStage.istanza.attivaBody(piedi);
            } else {
                fuoriSchermo = true;

                MyStage.istanza.disattivaBody(body);
                MyStage.istanza.disattivaBody(piedi);
                body.setLinearVelocity(0f,0f);
                piedi.setLinearVelocity(0f,0f);

                // An enemy without its box that drifts out of view is flagged as dead by itself
                // instead of waiting to come back.
                if (stato == STATO.NOBOX) {
                    die = true;
                    mortoDaSolo = true;
                }
            }
        }else fuoriSchermo = true;

        super.act(delta);
    }

    @Override
    public void genPieces(){

        // Death drops four pieces and a bone with a higher value (500), shows a 5-point popup,
        // scatters two coins and updates the KAMI achievement.
        GenericPiece.obtain().init(AssetsWrapper.getInstance().kamiPiece1,
                                                                        body.getPosition().x,
                                                                        body.getPosition().y,
                                                                        75f, true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().kamiPiece2,
                                                                        body.getPosition().x,
                                                                        body.getPosition().y,
                                                                        75f, true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().kamiPiece3,
                                                                        body.getPosition().x,
                                                                        body.getPosition().y,
                                                                        75f, true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().kamiPiece4,
                                                                        body.getPosition().x,
                                                                        body.getPosition().y,
                                                                        75f, true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().osso,
                                                                        body.getPosition().x,
                                                                        body.getPosition().y,
                                                                        500f, true);

        avv.init(body.getPosition().x-.2f, body.getPosition().y+1, AssetsWrapper.getInstance().CINQUE, 5);

        Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN,
                body.getPosition().x,
                body.getPosition().y);
        Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN,
                body.getPosition().x,
                body.getPosition().y);

        ScreenSwitcher.gestoreObiettivi.aggiorna(GestoreObiettivi.TIPOBIETTIVI.KAMI);
    }

    @Override
    public void eliminated(){
        // A box still carried when the enemy is eliminated becomes a real BoxTNT at piedi's
        // position.
        if(stato == STATO.BOX)
            BoxTNT.obtain().init(piedi.getPosition().x, piedi.getPosition().y);

        MyStage.istanza.disattivaBody(body);
        MyStage.istanza.disattivaBody(piedi);

        remove();
    }

    @Override
    public void reactToRobo(Contact contact){

        // Reacts only when one fixture belongs to piedi and a body in the contact belongs to the
        // Robo. Contacts with the main body are ignored here.
        if ((contact.getFixtureA().getBody() == piedi || contact.getFixtureB().getBody() == piedi) &&
                (contact.getFixtureA().getBody().getUserData() instanceof Robo || contact.getFixtureB().getBody().getUserData() instanceof Robo)){
            sfx.init(piedi.getPosition().x,piedi.getPosition().y,5f,5f,AssetsWrapper.getInstance().esplosione1);
            MyStage.istanza.cameraCenter.rumble();
            Robo.getInstance().hitten(piedi.getPosition().x);

            generaParticelleTNT = true;

            if(Stuff.audio)
            {
                // Stopping first restarts the sound instead of layering a second copy.
                AssetsWrapper.getInstance().tntSound.stop();
                AssetsWrapper.getInstance().tntSound.play(Stuff.volume);
            }

            setStato(STATO.NOBOX);
            MyStage.istanza.disattivaBody(piedi);
        }
    }

    public void setStato(STATO stato){
        switch (stato){
            case BOX:player.setAnimation(AssetsWrapper.getInstance().KAMI_BOX);break;
            case NOBOX: player.setAnimation(AssetsWrapper.getInstance().KAMI_NOBOX);break;
        }

        this.stato = stato;
    }

    @Override
    public void hitten(Contact contact){
        // A hit on the box detonates it without calling the superclass, so no life is lost. Hits
        // on the main body go through Enemy.hitten.
        if(contact.getFixtureA().getBody() == piedi || contact.getFixtureB().getBody() == piedi){
            sfx.init(piedi.getPosition().x,piedi.getPosition().y,5f,5f,AssetsWrapper.getInstance().esplosione1);
            MyStage.istanza.cameraCenter.rumble();

            if(Stuff.audio)
            {
                AssetsWrapper.getInstance().tntSound.stop();
                AssetsWrapper.getInstance().tntSound.play(Stuff.volume);
            }

            generaParticelleTNT = true;
            setStato(STATO.NOBOX);
            MyStage.istanza.disattivaBody(piedi);

        }else {
            super.hitten(contact);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(!fuoriSchermo){
            player.update();
            // The sprite is drawn 1 unit below the body, matching the offset used in init.
            player.setPosition(body.getPosition().x, body.getPosition().y-1f);
            MyStage.drawer.draw(player);
        }
    }

    private enum STATO {BOX,NOBOX}
}
