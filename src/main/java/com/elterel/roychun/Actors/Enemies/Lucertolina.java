/*
 * Pooled lizard enemy that sleeps until Robo comes near, then chases it and lunges. Instances
 * exist only through the pool: the private constructor sets up the Spriter player, hides the
 * actor, deactivates both bodies and queues itself. obtain hands one out, init places and
 * activates it, and eliminated returns it. Each frame act picks a state among IDLE, WAKE, BITE and
 * HITTEN, spins the piedi body and caps speed, while setStato swaps the animation; the end of the
 * hit animation sends it back to WAKE. Both bodies are switched off whenever the body leaves the
 * camera area.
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

public class Lucertolina extends Enemy {
    /**
     * IDLE and WAKE share the run animation; only act treats them differently.
     */
    enum STATO {HITTEN, BITE, WAKE, IDLE}
    private STATO stato;
    /**
     * Signed drive value: act spins piedi at -velocity/10, so -100 gives angular velocity 10 and
     * 100 gives -10.
     */
    private float velocity;
    /**
     * Seconds spent in BITE; bite resets it and act returns to WAKE once it passes one second.
     */
    private float timer;
    /**
     * Shared free list; instances enter it from the constructor and from eliminated.
     */
    private static Queue<Lucertolina> pool = new Queue<Lucertolina>();

    private Lucertolina(){
        super(0.6f, 1.7f, true, 0.2f);
        System.out.println("!!ATTENZIONE!! creato Lucertolina");

        nuvoletta.setOffsets(2.7f);
        player = new Player(AssetsWrapper.getInstance().data.getEntity("Lucertolina"));
        player.scale(0.008f);
        player.addListener(new Player.PlayerListener() {
            @Override
            public void preProcess(Player player) {

            }

            @Override
            public void postProcess(Player player) {

            }

            @Override
            public void animationChanged(Animation oldAnim, Animation newAnim) {

            }

            @Override
            public void mainlineKeyChanged(Mainline.Key prevKey, Mainline.Key newKey) {

            }

            @Override
            public void animationFinished(Animation animation) {
                // Only the hit reaction ends by waking; the run and bite animations finishing are
                // ignored here.
                if (animation == AssetsWrapper.getInstance().LUCERTOLINA_HITTEN) {
                    setStato(STATO.WAKE);
                }
            }
        });
        // Starts hidden with both bodies inactive, so a pooled instance neither collides nor draws
        // until init.
        nuvoletta.setVisible(false);
        body.setActive(false);
        piedi.setActive(false);
        setVisible(false);
        fuoriSchermo = true;
        pool.addLast(this);
    }

    /**
     * Readies a pooled instance at (x, y): bodies are moved before activation, the sprite sits 0.5
     * below, health is 3, and the enemy counter rises by one to match the decrement in eliminated.
     */
    public void init(float x, float y){
        // Stays marked off-screen until act finds the body inside the camera area, so draw skips
        // it until then.
        fuoriSchermo = true;

        body.setTransform(x, y, 0);
        piedi.setTransform(x, y, 0);
        player.setPosition(x, y - .5f);
        this.velocity = -100f;
        setStato(STATO.IDLE);
        MyStage.istanza.attivaBody(body);
        MyStage.istanza.attivaBody(piedi);

        mortoDaSolo = false;
        die = false;
        vite = 3;
        nuvoletta.setVisible(true);
        setVisible(true);
        AlgoMastro.nemiciAttivi++;
        MyStage.istanza.enemies.addActor(this);
    }

    @Override
    public void act(float delta) {
        // Hidden instances, such as those waiting in the pool, only keep the nuvoletta hidden.
        if (isVisible()) {
            piedi.setAngularVelocity(-velocity / 10f);

            // Once awake it always heads toward Robo: body left of Robo means velocity 100 and
            // facing right, otherwise -100 and facing left.
            if (stato != STATO.IDLE && body.getPosition().x < Robo.getInstance().getX()) {
                velocity = 100f;
                facingLeft = false;
            } else if (stato != STATO.IDLE) {
                velocity = -100f;
                facingLeft = true;
            } else if (stato == STATO.IDLE) {
                // Wakes when Robo is within 8 units horizontally; while idle, facing follows the
                // actual motion rather than velocity.
                if (Math.abs(Robo.getInstance().getX() - body.getPosition().x) < 8f)
                    setStato(STATO.WAKE);
                facingLeft = body.getLinearVelocity().x < 0;
            }

            // Normal running is capped at 2.5 units per second horizontally; during BITE the cap
            // is 25 so the lunge impulse isn't cut back.
            if (stato != STATO.BITE){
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


            // The flag is cleared after bite so one finished nuvoletta animation triggers one
            // lunge.
            if (nuvoletta.animEnded) {
                bite();
                nuvoletta.animEnded = false;
            }

            switch (stato) {
                case WAKE:
                    // Within 5 units, and only when the nuvoletta allows it, it exclaims; act
                    // later turns its animEnded flag into a bite.
                    if (Math.abs(Robo.getInstance().getX() - body.getPosition().x) < 5f &&
                            nuvoletta.isEsclamabile() && stato != STATO.BITE)
                        nuvoletta.esclama();
                    break;
                case BITE:
                    // Example: at 60 frames per second delta is about 0.0167, so BITE returns to
                    // WAKE after roughly 61 frames.
                    timer += delta;
                    if (timer > 1) setStato(STATO.WAKE);
                    break;
            }

            // Off camera both bodies are disabled and velocities zeroed, so the lizard freezes in
            // place until the camera reaches it again.
            if (MyStage.istanza.cameraCenter.isInside(body.getPosition().x, body.getPosition().y)){
                fuoriSchermo = false;
                nuvoletta.setVisible(true);
                MyStage.istanza.attivaBody(body);
                MyStage.istanza.attivaBody(piedi);
            } else {
                fuoriSchermo = true;
                nuvoletta.setVisible(false);
                MyStage.istanza.disattivaBody(body);
                MyStage.istanza.disattivaBody(piedi);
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
        // Returns to the pool before removal; stato is cleared and init sets it again.
        pool.addLast(this);
        fuoriSchermo = true;
        stato = null;
        AlgoMastro.nemiciAttivi--;
        remove();
    }

    @Override
    public void genPieces() {
        GenericPiece.obtain().init(AssetsWrapper.getInstance().kanguPiece1,
                body.getPosition().x, body.getPosition().y, 120f, true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().kanguPiece2,
                body.getPosition().x, body.getPosition().y, 120f, true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().kanguPiece3,
                body.getPosition().x, body.getPosition().y, 120f, true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().kanguPiece4,
                body.getPosition().x, body.getPosition().y, 120f, true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().osso,
                body.getPosition().x, body.getPosition().y, 250f, true);
        Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN,
                body.getPosition().x, body.getPosition().y);
        avv.init(body.getPosition().x - 0.2f, body.getPosition().y +1, AssetsWrapper.getInstance().DIECI, 10);
        ScreenSwitcher.gestoreObiettivi.aggiorna(GestoreObiettivi.TIPOBIETTIVI.LILKANGU);
    }

    public void bite(){
        // Impulse of 15 up and 15 along the facing direction; the timer restarts so BITE lasts
        // just over a second.
        if (facingLeft) body.applyLinearImpulse(-15f, 15f, 0, 0, true);
        else body.applyLinearImpulse(15f, 15f, 0, 0, true);
        timer = 0;
        setStato(STATO.BITE);
    }

    @Override
    public void hitten(Contact contact) {
        // Rewinds the animation so a repeat hit replays the hit animation from the start even if
        // it is already playing.
        player.setTime(0);
        setStato(STATO.HITTEN);
        super.hitten(contact);
    }

    @Override
    public void reactToRobo(Contact contact){
        super.reactToRobo(contact);
        Robo.getInstance().hitten(body.getPosition().x);
        // Bounces against its facing: facingLeft gives (30, 30), pushing it right and up.
        if (facingLeft) body.setLinearVelocity(30, 30);
        else body.setLinearVelocity(-30, 30);
    }

    @Override
    public void reactToTrigger(){
        // Stops all motion, reverses velocity and facing, and drops to IDLE; since act leaves
        // velocity alone in IDLE, the reversed sign keeps piedi turning the other way until it
        // wakes.
        body.setLinearVelocity(0,0);
        piedi.setAngularVelocity(0);
        piedi.setLinearVelocity(0, 0);
        if (facingLeft) velocity = 100f;
        else velocity = -100f;
        facingLeft = !facingLeft;
        setStato(STATO.IDLE);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Draws only while on screen, with the sprite following the body 0.5 below.
        if (!fuoriSchermo) {
            player.update();
            player.setPosition(body.getPosition().x,body.getPosition().y - .5f);
            // The unflipped sprite (flippedX 1) is used when facing left; each branch flips only
            // on a mismatch, so the flip isn't toggled every frame.
            if (!facingLeft && player.flippedX() == 1) player.flipX();
            else if (facingLeft && player.flippedX() == -1) player.flipX();
            MyStage.drawer.draw(player);
        }
    }


    public void setStato(STATO stato){
        switch (stato){
            case WAKE:
                player.setAnimation(AssetsWrapper.getInstance().LUCERTOLINA_RUN);
                break;
            case BITE:
                player.setAnimation(AssetsWrapper.getInstance().LUCERTOLINA_BITE);
                break;
            case IDLE:
                player.setAnimation(AssetsWrapper.getInstance().LUCERTOLINA_RUN);
                break;
            case HITTEN:
                player.setAnimation(AssetsWrapper.getInstance().LUCERTOLINA_HITTEN);
                break;
        }
        // Animation is set before the field, so the two always change together.
        this.stato = stato;
    }

    public static void riempiPool(){
        // Each new instance queues itself, so this leaves five instances in the pool.
        pool.clear();
        for (int i = 0; i < 5; i++){
            new Lucertolina();
        }
    }

    public static Lucertolina obtain(){
        // A new instance queues itself, so it is taken from the pool like the others.
        if (pool.size == 0) new Lucertolina();
        return pool.removeFirst();
    }
}
