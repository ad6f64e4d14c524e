/*
 * Pooled snail enemy that walks toward Robo and, between walks, takes off and homes in on it. The
 * constructor builds the Spriter player and leaves both bodies off; obtain and riempiPool supply
 * instances, init places and activates one, and eliminated puts it back. act runs a state machine
 * over IDLE, WAKE, FLY and HITTEN. Entering WAKE schedules a nuvoletta exclamation after three
 * seconds, and the nuvoletta's animEnded flag switches to FLY. FLY removes gravity, turns both
 * first fixtures into sensors and steers toward a point just below Robo until the snail is far
 * enough away and above it. Each snail counts as four in the active-enemy counter.
 */
package com.elterel.roychun.Actors.Enemies;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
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

public class Lumaca extends Enemy {
    private STATO stato;
    private float velocity;
    /**
     * Filled by riempiPool and eliminated; the constructor does not add to it.
     */
    private static Queue<Lumaca> pool = new Queue<Lumaca>();

    /**
     * Becomes true two seconds after entering FLY; until then FLY cannot end by distance.
     */
    private boolean stopAttack;
    /**
     * Reused each frame for the steering direction instead of allocating a new vector.
     */
    private Vector2 degreeVector = new Vector2();

    /**
     * Does not queue itself; callers must run init before the instance acts or draws.
     */
    public Lumaca(){
        super(1.8f, 1.5f, true, 0.3f);
        System.out.println("!!ATTENZIONE!! creato Lucertola");
        nuvoletta.setOffsets(2.4f);
        player = new Player(AssetsWrapper.getInstance().data.getEntity("Lumaca"));
        player.scale(0.0085f);
        player.addListener(new Player.PlayerListener() {
            @Override
            public void preProcess(Player player) {}
            @Override
            public void postProcess(Player player) {}
            @Override
            public void animationChanged(Animation oldAnim, Animation newAnim) {}
            @Override
            public void mainlineKeyChanged(Mainline.Key prevKey, Mainline.Key newKey) {}

            @Override
            public void animationFinished(Animation animation) {
                if (animation == AssetsWrapper.getInstance().LUMACA_HITTEN) {
                    setStato(STATO.WAKE);
                }
            }
        });
        nuvoletta.setVisible(false);
        body.setActive(false);
        piedi.setActive(false);
        setVisible(false);
        fuoriSchermo = true;
    }

    /**
     * Places the snail at (x, y) with 7 health and returns it for chaining; the sprite sits 0.8
     * below the body.
     */
    public Lumaca init(float x, float y){
        fuoriSchermo = true;
        body.setTransform(x, y, 0);
        piedi.setTransform(x, y, 0);
        this.player.setPosition(body.getPosition().x, body.getPosition().y - .8f);
        this.velocity = -100f;
        setStato(STATO.IDLE);
        MyStage.istanza.attivaBody(body);
        MyStage.istanza.attivaBody(piedi);

        mortoDaSolo = false;
        die = false;
        vite = 7;
        nuvoletta.setVisible(true);
        setVisible(true);
        // Adds 4 to the active counter; eliminated subtracts the same 4 so the count stays
        // balanced.
        AlgoMastro.nemiciAttivi+=4;
        MyStage.istanza.enemies.addActor(this);
        return this;
    }

    @Override
    public void act(float delta) {
        if (isVisible()){
            piedi.setAngularVelocity(-velocity / 10f);

            // Uses the actor's x here rather than the body's; once awake, velocity and facing
            // point at Robo.
            if (stato != STATO.IDLE && getX() < Robo.getInstance().getX()){
                velocity = 100f;
                facingLeft = false;
            }else if (stato != STATO.IDLE){
                velocity = -100f;
                facingLeft = true;
            }
            else if (stato == STATO.IDLE) {
                if (Math.abs(Robo.getInstance().getX() - getX()) < 8f)
                    setStato(STATO.WAKE);
                facingLeft = body.getLinearVelocity().x < 0;
            }

            // Ground speed is capped at 2.5 units per second; FLY has its own cap of 20 below.
            if (stato != STATO.FLY) {
                if (body.getLinearVelocity().x < -2.5f)
                    body.setLinearVelocity(-2.5f, body.getLinearVelocity().y);
                if (body.getLinearVelocity().x > 2.5f)
                    body.setLinearVelocity(2.5f, body.getLinearVelocity().y);
            }

            // A finished nuvoletta animation launches FLY; clearing the flag makes it fire once.
            if (nuvoletta.animEnded){
                setStato(STATO.FLY);
                nuvoletta.animEnded = false;
            }

            switch (stato){
                case FLY:
                    // Gravity scale doubles as an entry flag: it is 1 only on the first FLY frame,
                    // so the switch to sensors runs once per flight and WAKE undoes it.
                    if (body.getGravityScale() == 1) {
                        body.setGravityScale(0);
                        piedi.setGravityScale(0);
                        body.getFixtureList().get(0).setSensor(true);
                        piedi.getFixtureList().get(0).setSensor(true);
                    }
                    // Aims one unit below Robo. Example: Robo 3 right and 1 above the body gives x
                    // 3, y 0, angle 0, so the force is (100, 0); straight up would give (0, 35), a
                    // weaker vertical pull.
                    float y = Robo.getInstance().getY() - body.getPosition().y - 1;
                    float x = Robo.getInstance().getX() - body.getPosition().x;
                    float v = MathUtils.atan2(y, x);
                    degreeVector.set(MathUtils.cos(v), MathUtils.sin(v));
                    body.applyForceToCenter(degreeVector.x * 100f, degreeVector.y * 35f, true);
                    // Leaves FLY only after the two-second delay, once more than 5 units away
                    // horizontally and above Robo.
                    if (stopAttack && Math.abs(Robo.getInstance().getX() - getX()) > 5 && getY() > Robo.getInstance().getY()) setStato(STATO.WAKE);
                    if (body.getLinearVelocity().x < -20f) body.setLinearVelocity(-20f, body.getLinearVelocity().y);
                    if (body.getLinearVelocity().x > 20f) body.setLinearVelocity(20f, body.getLinearVelocity().y);
                    break;
                case WAKE:
                    // Restores gravity and solid fixtures once, keyed off the zero gravity scale.
                    if (body.getGravityScale() == 0){
                        body.setGravityScale(1);
                        piedi.setGravityScale(1);
                        body.getFixtureList().get(0).setSensor(false);
                        piedi.getFixtureList().get(0).setSensor(false);
                    }
                    break;
                case HITTEN:
                    // With vite starting at 7 this fires only when vite reads a multiple of 5,
                    // such as 5 or 0; clearing actions drops the pending WAKE countdown before
                    // exclaiming.
                    if (vite % 5 == 0 && stato != STATO.FLY && nuvoletta.isEsclamabile()) {
                        clearActions();
                        nuvoletta.esclama();
                    }
            }

            // Off camera both bodies are disabled and velocities zeroed, freezing the snail until
            // it is back in view.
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
        }else {
            fuoriSchermo = true;
            nuvoletta.setVisible(false);
        }
        super.act(delta);
    }

    @Override
    public void eliminated() {
        // Back to the pool; stato keeps its value until init sets it again.
        pool.addLast(this);
        fuoriSchermo = true;
        AlgoMastro.nemiciAttivi-=4;
        remove();
    }

    @Override
    public void genPieces() {
        GenericPiece.obtain().init(AssetsWrapper.getInstance().snarePiece1,
                body.getPosition().x, body.getPosition().y, 100f, true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().snarePiece2,
                body.getPosition().x, body.getPosition().y, 100f, true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().snarePiece3,
                body.getPosition().x, body.getPosition().y, 100f, true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().snarePiece4,
                body.getPosition().x, body.getPosition().y, 100f, true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().osso,
                body.getPosition().x, body.getPosition().y, 250f, true);
        avv.init(body.getPosition().x - 0.2f, body.getPosition().y +1, AssetsWrapper.getInstance().TRENTA, 30);
        ScreenSwitcher.gestoreObiettivi.aggiorna(GestoreObiettivi.TIPOBIETTIVI.SNARE);
        // Three coins in total are dropped, together with the debris pieces.
        Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN,
                body.getPosition().x, body.getPosition().y);
        Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN,
                body.getPosition().x, body.getPosition().y);
        Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN,
                body.getPosition().x, body.getPosition().y);
    }

    @Override
    public void hitten(Contact contact) {
        // Hits during flight, or while the nuvoletta can't exclaim, are ignored entirely,
        // including the superclass handling.
        if (stato != STATO.FLY && nuvoletta.isEsclamabile()) {
            setStato(STATO.HITTEN);
            super.hitten(contact);
        }
    }

    @Override
    public void reactToRobo(Contact contact){
        super.reactToRobo(contact);
        // Contact ends any flight: WAKE lets the next act restore gravity and solid fixtures, then
        // the snail bounces (30, 30) against its facing.
        stopAttack = false;
        setStato(STATO.WAKE);
        Robo.getInstance().hitten(body.getPosition().x);
        if (facingLeft) body.setLinearVelocity(30, 30);
        else body.setLinearVelocity(-30, 30);
    }

    @Override
    public void reactToTrigger(){
        // Triggers are ignored while flying, so they can't turn the snail around mid-air.
        if (stato != STATO.FLY) {
            body.setLinearVelocity(0,0);
            piedi.setAngularVelocity(0);
            piedi.setLinearVelocity(0, 0);
            if (facingLeft) velocity = 100f;
            else velocity = -100f;
            facingLeft = !facingLeft;
            setStato(STATO.IDLE);
        }
    }

    public void setStato(STATO stato){
        switch (stato){
            case WAKE:
                player.setAnimation(AssetsWrapper.getInstance().LUMACA_WALK);
                // Each WAKE entry clears pending actions, including an unfinished FLY timer, and
                // restarts a three-second countdown to esclama.
                clearActions();
                addAction(Actions.sequence(Actions.delay(3f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        nuvoletta.esclama();
                        System.out.println("PORCACCIO");
                    }
                })));
                break;
            case HITTEN:
                player.setAnimation(AssetsWrapper.getInstance().LUMACA_HITTEN);
                break;
            case FLY:
                player.setAnimation(AssetsWrapper.getInstance().LUMACA_SPIN);
                // FLY does not clear earlier actions; stopAttack is reset here and set again after
                // two seconds.
                stopAttack = false;
                addAction(Actions.sequence(Actions.delay(2f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        stopAttack = true;
                    }
                })));
                break;
            case IDLE:
                player.setAnimation(AssetsWrapper.getInstance().LUMACA_WALK);
                break;
        }
        this.stato = stato;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!fuoriSchermo) {
            player.update();
            player.setPosition(body.getPosition().x,body.getPosition().y - .8f);
            // Flipping is frozen during FLY, so the spin animation keeps its last orientation.
            if (stato != STATO.FLY) {
                if (!facingLeft && player.flippedX() == 1) player.flipX();
                else if (facingLeft && player.flippedX() == -1) player.flipX();
            }
            MyStage.drawer.draw(player);
        }
    }

    enum STATO {HITTEN, FLY, WAKE, IDLE}


    public static void riempiPool(){
        pool.clear();
        for (int i = 0; i < 5; i++)
            pool.addLast(new Lumaca());
    }

    public static Lumaca obtain(){
        // When empty, a new instance is returned without entering the pool; eliminated adds it
        // later, so the pool can grow past five.
        return pool.size > 0? pool.removeFirst(): new Lumaca();
    }
}
