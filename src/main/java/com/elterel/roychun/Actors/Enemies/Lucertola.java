/*
 * A pooled ground enemy with six lives that rolls toward Robo by spinning its piedi body and
 * lunges to bite. The stato field drives it: WAKE chases, BITE is a leap that lasts 0.8 seconds,
 * HITTEN plays a hurt animation whose end returns to WAKE through the player listener, and IDLE
 * follows a trigger turn-around and lasts until Robo comes within 8 units. The bite begins when
 * the speech cloud's animation ends. Call obtain() and then init(x, y); eliminated() puts it back
 * in the pool and takes its two slots out of the shared active-enemy count.
 */
package com.elterel.roychun.Actors.Enemies;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.utils.Queue;
import com.brashmonkey.spriter.Animation;
import com.brashmonkey.spriter.Mainline;
import com.brashmonkey.spriter.Player;
import com.elterel.roychun.Actors.Collezionabili.Collezionabile;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AlgoMastro;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Obiettivi.GestoreObiettivi;
import com.elterel.roychun.utils.Stuff;

public class Lucertola extends Enemy {

    private static Queue<Lucertola> pool = new Queue<Lucertola>();
    private STATO stato;
    /**
     * Seconds spent in BITE. It is reset by bite() and checked against 0.8 in act.
     */
    private float timer;
    /**
     * The sign sets the rolling direction: +100 rolls right and -100 rolls left, since piedi spins
     * at -velocity/10 rad/s.
     */
    private float velocity;

    public static int poolSize(){
        return pool.size;
    }

    private Lucertola(){
        super(1,1.8f, true,.4f);
        System.out.println("!!ATTENZIONE!! creato Lucertola");
        // The cloud is raised higher over this taller enemy.
        nuvoletta.setOffsets(2.7f);

        player = new Player(AssetsWrapper.getInstance().data.getEntity("Lucertolona"));
        player.scale(.0085f);
        player.addListener(new Player.PlayerListener() {
            @Override   public void animationChanged(Animation oldAnim, Animation newAnim) {}
            @Override   public void preProcess(Player player) {}
            @Override   public void postProcess(Player player) {}
            @Override   public void mainlineKeyChanged(Mainline.Key prevKey, Mainline.Key newKey) {}
            // When the hurt animation ends the lizard goes back to chasing. No other animation
            // ending changes the state.
            @Override   public void animationFinished(Animation a) {
                if(a == AssetsWrapper.getInstance().LUCERTOLONA_HITTEN){
                    setStato(STATO.WAKE);
                }
            }
        });

        nuvoletta.setVisible(false);
        body.setActive(false);
        piedi.setActive(false);
        this.setVisible(false);
        fuoriSchermo = true;
    }

    public void init(float x, float y) {
        fuoriSchermo = true;

        body.setTransform(x, y, 0f);
        piedi.setTransform(x, y, 0f);
        player.setPosition(body.getPosition().x, body.getPosition().y - 0.8f);
        // The lizard starts out rolling left until the first act compares its position with
        // Robo's.
        velocity = -100f;
        setStato(STATO.WAKE);

        MyStage.istanza.attivaBody(body);
        MyStage.istanza.attivaBody(piedi);
        mortoDaSolo = false;
        // die is cleared here because a pooled instance may come back with it still set from its
        // last life.
        die = false;
        vite = 6;
        nuvoletta.setVisible(true);
        this.setVisible(true);
        // This enemy takes two slots in the active-enemy count, and eliminated() must take back
        // the same two.
        AlgoMastro.nemiciAttivi += 2;
        MyStage.istanza.enemies.addActor(this);
    }

    @Override
    public void act(float delta) {
        if(isVisible()) {
            // Example: velocity = 100 gives -10 rad/s, a clockwise spin that rolls piedi and the
            // body to the right.
            piedi.setAngularVelocity(-velocity / 10);
            // Outside IDLE the lizard turns toward Robo every frame. In IDLE it keeps the
            // direction that reactToTrigger set.
            if (stato != STATO.IDLE && body.getPosition().x < Robo.getInstance().getX()) {
                velocity = 100f;
                facingLeft = false;
            } else if (stato != STATO.IDLE) { //goes left
                velocity = -100f;
                facingLeft = true;
            } else if (stato == STATO.IDLE) {//occhi
                if (Math.abs(Robo.getInstance().getX() - body.getPosition().x) < 8f) //occhi birichini
                    setStato(STATO.WAKE);

                // In IDLE the facing follows the real motion rather than Robo's side.
                facingLeft = (body.getLinearVelocity().x < 0f);
            }

            // The normal roll is capped at 2.5 units/s each way. During BITE the cap is 25, so the
            // bite impulse can throw it forward.
            if (stato != STATO.BITE) {
                if (body.getLinearVelocity().x < -2.5f)
                    body.setLinearVelocity(-2.5f, body.getLinearVelocity().y);
                if (body.getLinearVelocity().x > 2.5f)
                    body.setLinearVelocity(2.5f, body.getLinearVelocity().y);
            } else {
                if (body.getLinearVelocity().x < -25f)
                    body.setLinearVelocity(-25f, body.getLinearVelocity().y);
                if (body.getLinearVelocity().x > 25f)
                    body.setLinearVelocity(25f, body.getLinearVelocity().y);
            }

            // The flag is cleared after use, so one cloud animation gives exactly one bite.
            if (nuvoletta.animEnded) {
                bite();
                nuvoletta.animEnded = false;
            }

            switch (stato) {
                case WAKE:
                    // The cloud is shown only when Robo is within 5 units and the cloud allows it.
                    // Its end then starts the bite above.
                    if (Math.abs(Robo.getInstance().getX() - body.getPosition().x) < 5f)
                        if (nuvoletta.isEsclamabile())
                            if (stato != STATO.BITE)
                                nuvoletta.esclama();
                    break;
                case BITE:
                    timer += delta;
                    if (timer > 0.8f) {
                        setStato(STATO.WAKE);
                    }
                    break;
            }

            if (MyStage.istanza.cameraCenter.isInside(body.getPosition().x, body.getPosition().y)) {
                fuoriSchermo = false;
                nuvoletta.setVisible(true);
                MyStage.istanza.attivaBody(body);
                MyStage.istanza.attivaBody(piedi);
            } else {
                fuoriSchermo = true;
                nuvoletta.setVisible(false);
                MyStage.istanza.disattivaBody(body);
                MyStage.istanza.disattivaBody(piedi);
                // Off-screen bodies are switched off and stopped, so they come back with no
                // leftover motion.
                body.setLinearVelocity(0, 0);
                piedi.setLinearVelocity(0, 0);
            }
        }else{
            fuoriSchermo = true;
            nuvoletta.setVisible(false);
        }

        super.act(delta);
    }

    @Override
    public void eliminated() {
        // fuoriSchermo is set so a pooled instance is not drawn before its next init.
        pool.addLast(this);
        fuoriSchermo = true;
        AlgoMastro.nemiciAttivi-= 2;
        this.remove();
    }

    @Override
    public void genPieces() {
        GenericPiece.obtain().init(AssetsWrapper.getInstance().kanguPiece1,body.getPosition().x,body.getPosition().y,100,true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().kanguPiece2,body.getPosition().x,body.getPosition().y,100,true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().kanguPiece3,body.getPosition().x,body.getPosition().y,100,true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().kanguPiece4,body.getPosition().x,body.getPosition().y,100,true);
        // The bone uses a scale of 250 instead of 100, so it is drawn smaller than the body
        // pieces.
        GenericPiece.obtain().init(AssetsWrapper.getInstance().osso,body.getPosition().x,body.getPosition().y,250,true);
        avv.init(body.getPosition().x-0.2f, body.getPosition().y + 1,AssetsWrapper.getInstance().QUINDICI,15);
        ScreenSwitcher.gestoreObiettivi.aggiorna(GestoreObiettivi.TIPOBIETTIVI.BIGKANGU);
        Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN, body.getPosition().x, body.getPosition().y);
        Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN, body.getPosition().x, body.getPosition().y);
        Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN, body.getPosition().x, body.getPosition().y);
    }

    public void bite(){
        if(facingLeft)
            body.applyLinearImpulse(-20,20,0,0,true);
        else
            body.applyLinearImpulse(20,20,0,0,true);
        timer=0;
        setStato(STATO.BITE);
    }

    enum STATO {HITTEN, BITE, WAKE, IDLE}

    @Override
    public void hitten(Contact contact) {
        // Restarting the animation time plays the hurt animation from the beginning even if it was
        // already playing.
        player.setTime(0);
        setStato(STATO.HITTEN);
        super.hitten(contact);
    }

    @Override
    public void reactToRobo(Contact contact) {
        super.reactToRobo(contact);
        Robo.getInstance().hitten(body.getPosition().x);
        // The lizard bounces up and away from Robo, opposite to the way it was facing.
        if (facingLeft)
            body.setLinearVelocity(30, 30);
        else
            body.setLinearVelocity(-30, 30);
    }

    @Override
    public void reactToTrigger() {
        //cambio direzione
        body.setLinearVelocity(0,0);
        // piedi's spin is stopped too, so the old direction does not carry on until the next act.
        piedi.setAngularVelocity(0f);
        piedi.setLinearVelocity(0,0);
        // The roll direction and the facing are swapped together, and IDLE then keeps them until
        // Robo comes within 8 units.
        if(facingLeft)
            velocity = 100f;
        else
            velocity = -100f;
        facingLeft = !facingLeft;
        setStato(STATO.IDLE);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(!fuoriSchermo){
            player.update();
            player.setPosition(body.getPosition().x, body.getPosition().y -0.8f);

            // flippedX() gives 1 or -1, and the flip is applied only when it does not match
            // facingLeft.
            if(!facingLeft && player.flippedX()==1){
                player.flipX();
            }else if(facingLeft && player.flippedX()==-1){
                player.flipX();
            }
            MyStage.drawer.draw(player);
        }

    }

    public void setStato(STATO stato){
        switch (stato){
            case WAKE:
                player.setAnimation(AssetsWrapper.getInstance().LUCERTOLONA_RUN);
                break;
            case BITE:
                player.setAnimation(AssetsWrapper.getInstance().LUCERTOLONA_BITE);
                break;
            case IDLE:
                // IDLE has no animation of its own and reuses the run animation.
                player.setAnimation(AssetsWrapper.getInstance().LUCERTOLONA_RUN);
                break;
            case HITTEN:
                player.setAnimation(AssetsWrapper.getInstance().LUCERTOLONA_HITTEN);
                break;
        }
        this.stato = stato;
    }

    public static void riempiPool(){
        pool.clear();
        for(int i = 0; i < 5; i++) {
            Lucertola r = new Lucertola();
            pool.addLast(r);
        }
    }

    public static Lucertola obtain(){
        // When the pool is empty a new instance is built, and it joins the pool later through
        // eliminated().
        return pool.size > 0 ? pool.removeFirst() : new Lucertola();
    }

}
