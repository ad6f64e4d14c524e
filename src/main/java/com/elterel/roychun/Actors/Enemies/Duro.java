/*
 * Runs a pooled wheeled enemy through a small state machine built on a Spriter player. riempiPool
 * builds instances ahead of time and obtain hands them out. init places an instance and shows it,
 * and eliminated puts it back in the queue once Enemy.act has handled its death. Each frame, act
 * sets the wheel body piedi's spin toward or away from Robo, caps horizontal speed by state, and
 * moves between IDLE, WAKE, RUN, HITTEN and BITE. It also turns both bodies on or off with MyStage
 * depending on whether the body is inside cameraCenter. The balloon's animEnded flag is what moves
 * the enemy into RUN, and the Spriter finish callbacks send HITTEN and BITE back to WAKE.
 */
package com.elterel.roychun.Actors.Enemies;

import com.badlogic.gdx.graphics.g2d.Batch;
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

public class Duro extends Enemy {

    private STATO stato;
    private float velocity;
    /**
     * Shared by every instance: obtain takes from the front and eliminated appends at the back, so
     * returned enemies are reused in the order they came back.
     */
    private static Queue<Duro> pool = new Queue<>();

    /**
     * Builds a hidden instance with inactive bodies: a 3 by 5 box with a wheel of radius 1.
     * Nothing is placed, counted or added to the enemies group until init runs.
     */
    public Duro() {
        super(3.0f, 5.0f, true, 1.0f);
        System.out.println("!!ATTENZIONE!! creato Duro");
        // EnemyBalloon.draw adds this offset to the body's y, so the balloon sits 4.5 units above
        // the body centre.
        nuvoletta.setOffsets(4.5f);
        player = new Player(AssetsWrapper.getInstance().data.getEntity("Duro"));
        player.scale(0.012f);
        player.addListener(new Player.PlayerListener() {
            @Override
            public void animationFinished(Animation animation) {
                // Both one-shot reactions hand control back to WAKE when their animation
                // completes, which restarts the walk animation and, if no action is pending, the
                // delayed balloon call.
                if(animation == AssetsWrapper.getInstance().DURO_HITTEN || animation == AssetsWrapper.getInstance().DURO_BITE)
                    setStato(STATO.WAKE);
            }

            @Override
            public void animationChanged(Animation oldAnim, Animation newAnim) {

            }

            @Override
            public void preProcess(Player player1) {

            }

            @Override
            public void postProcess(Player player1) {

            }

            @Override
            public void mainlineKeyChanged(Mainline.Key prevKey, Mainline.Key newKey) {

            }
        });
        nuvoletta.setVisible(false);
        body.setActive(false);
        piedi.setActive(false);
        setVisible(false);
        // While fuoriSchermo is true, draw neither advances nor draws the player, until act finds
        // the body inside the camera area.
        fuoriSchermo = true;
    }

    /**
     * Resets a pooled instance for reuse at (x, y): both bodies move there, health goes back to
     * 25, the death flags are cleared and the actor rejoins the enemies group that eliminated
     * removed it from. The IDLE case in setStato sets no animation, and act never changes velocity
     * while IDLE, so the wheel spins at -100 until the enemy wakes.
     */
    public void init(float x, float y) {
        fuoriSchermo = true;
        body.setTransform(x, y, 0);
        piedi.setTransform(x, y, 0);
        // This 1.2 offset only holds until the first on-screen draw, which repositions the player
        // 3.0 units below the body.
        player.setPosition(body.getPosition().x, body.getPosition().y - 1.2f);
        velocity = -100;
        setStato(STATO.IDLE);
        MyStage.istanza.attivaBody(body);
        MyStage.istanza.attivaBody(piedi);
        mortoDaSolo = false;
        die = false;
        vite = 25;

        nuvoletta.setVisible(true);
        setVisible(true);
        // eliminated subtracts the same 5, so the two must stay balanced.
        AlgoMastro.nemiciAttivi+=5;
        MyStage.istanza.enemies.addActor(this);
    }

    @Override
    public void act(float delta) {

        if(isVisible()) {

            piedi.setAngularVelocity(velocity);

            // In WAKE, HITTEN and BITE, facing and wheel spin follow Robo's side each frame. With
            // Robo to the right, velocity is -5 and facingLeft is false; with Robo on the left,
            // velocity is 5 and facingLeft is true.
            if (stato != STATO.IDLE && stato != STATO.RUN && getX() < Robo.getInstance().getX()) {
                velocity = -5;
                facingLeft = false;
            } else if (stato != STATO.IDLE && stato != STATO.RUN) {
                velocity = 5;
                facingLeft = true;
            } else if (stato == STATO.IDLE) {
                // IDLE wakes once Robo is within 8 units horizontally, and until then the facing
                // follows the sign of the body's x velocity.
                if (Math.abs(Robo.getInstance().getX() - getX()) < 8)
                    setStato(STATO.WAKE);
                facingLeft = body.getLinearVelocity().x < 0;
            }

            // Horizontal speed is capped at 0.8 outside RUN and 30 in RUN; the vertical component
            // is kept unchanged.
            if (stato != STATO.RUN) {
                if (body.getLinearVelocity().x < -0.8f)
                    body.setLinearVelocity(-0.8f, body.getLinearVelocity().y);
                if (body.getLinearVelocity().x > 0.8f)
                    body.setLinearVelocity(0.8f, body.getLinearVelocity().y);
            } else {
                if (body.getLinearVelocity().x < -30.0f)
                    body.setLinearVelocity(-30.0f, body.getLinearVelocity().y);
                if (body.getLinearVelocity().x > 30.0f)
                    body.setLinearVelocity(30.0f, body.getLinearVelocity().y);
            }

            // The flag is cleared as soon as it is read, so one finished balloon transition causes
            // exactly one switch to RUN, even from IDLE.
            if (stato != STATO.RUN && nuvoletta.animEnded) {
                setStato(STATO.RUN);
                nuvoletta.animEnded = false;
            }

            switch (stato) {
                case RUN:
                    // A run ends once Duro has passed Robo: when moving right with Robo more than
                    // 8 units behind on the left, or when moving left with Robo more than 7 units
                    // behind on the right.
                    if ((body.getLinearVelocity().x > 0 && Robo.getInstance().getX() + 8 < getX()) ||
                            (body.getLinearVelocity().x < 0 && Robo.getInstance().getX() - 7 > getX()))
                        setStato(STATO.WAKE);
                    break;
                case BITE:
                    // While biting, the body is held still every frame until the bite animation
                    // ends and the callback returns to WAKE.
                    body.setLinearVelocity(0, 0);
                    break;
            }

            // Off camera, both bodies are handed to disattivaBody and stopped, and fuoriSchermo
            // stops draw. Back inside, they are handed to attivaBody again on every frame.
            if (!MyStage.istanza.cameraCenter.isInside(body.getPosition().x, body.getPosition().y)) {
                fuoriSchermo = true;
                nuvoletta.setVisible(false);
                MyStage.istanza.disattivaBody(body);
                MyStage.istanza.disattivaBody(piedi);
                body.setLinearVelocity(0, 0);
                piedi.setLinearVelocity(0, 0);
            } else {
                fuoriSchermo = false;
                nuvoletta.setVisible(true);
                MyStage.istanza.attivaBody(body);
                MyStage.istanza.attivaBody(piedi);
            }
        }
        else{
            // A hidden actor, such as one already dead, keeps its balloon hidden and stays out of
            // draw.
            fuoriSchermo = true;
            nuvoletta.setVisible(false);
        }
        // Enemy.act runs the death sequence here when die is set, before passing on to its own
        // parent.
        super.act(delta);
    }

    @Override
    public void eliminated() {
        // Reached from Enemy.act after the bodies have been passed to disattivaBody and the actor
        // hidden. remove detaches the actor from the enemies group, and init adds it back.
        pool.addLast(this);
        fuoriSchermo = true;
        AlgoMastro.nemiciAttivi-=5;
        remove();
    }

    @Override
    public void genPieces() {
        // Runs once per kill that is not mortoDaSolo. It spawns six pooled debris pieces and eight
        // coins at the body, counts the KONGS objective and starts a 50-point popup just above the
        // body.
        GenericPiece.obtain().init(AssetsWrapper.getInstance().ginoPiece1, body.getPosition().x, body.getPosition().y, 83, true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().ginoPiece3, body.getPosition().x, body.getPosition().y, 83, true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().ginoPiece2, body.getPosition().x, body.getPosition().y, 83, true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().ginoPiece4, body.getPosition().x, body.getPosition().y, 83, true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().osso, body.getPosition().x, body.getPosition().y, 200, true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().osso, body.getPosition().x, body.getPosition().y, 175, true);
        Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN, body.getPosition().x, body.getPosition().y);
        Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN, body.getPosition().x, body.getPosition().y);
        Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN, body.getPosition().x, body.getPosition().y);
        Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN, body.getPosition().x, body.getPosition().y);
        Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN, body.getPosition().x, body.getPosition().y);
        Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN, body.getPosition().x, body.getPosition().y);
        Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN, body.getPosition().x, body.getPosition().y);
        Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN, body.getPosition().x, body.getPosition().y);
        ScreenSwitcher.gestoreObiettivi.aggiorna(GestoreObiettivi.TIPOBIETTIVI.KONGS);
        avv.init(body.getPosition().x-0.2f, body.getPosition().y + 1.0f, AssetsWrapper.getInstance().CINQUANTA, 50);
    }

    /**
     * Impulse (±7, 10) toward the facing side. Because the body has fixed rotation, the
     * application point (0, 0) adds no spin.
     */
    public void bite() {
        if (facingLeft)
            body.applyLinearImpulse(-7.0f, 10.0f, 0.0f, 0.0f, true);
        else
            body.applyLinearImpulse(7.0f, 10.0f, 0.0f, 0.0f, true);
        setStato(STATO.BITE);
    }

    @Override
    public void hitten(Contact contact) {
        if (nuvoletta.isEsclamabile() && stato != STATO.RUN) {
            player.setTime(0);
            setStato(STATO.HITTEN);
            super.hitten(contact);
        }
    }

    @Override
    public void reactToRobo(Contact contact) {
        if (stato != STATO.BITE)
            bite();
        super.reactToRobo(contact);
        Robo.getInstance().hitten(body.getPosition().x);
        piedi.setLinearVelocity(0, 0);
        piedi.setAngularVelocity(0);
        body.setLinearVelocity(0, 0);
    }

    @Override
    public void reactToTrigger() {
        body.setLinearVelocity(0, 0);
        piedi.setAngularVelocity(0);
        piedi.setLinearVelocity(0, 0);
        if (facingLeft)
            velocity = -5;
        else
            velocity = 5;
        facingLeft = !facingLeft;
        setStato(STATO.IDLE);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // The animation only advances while on screen, so it pauses off screen. The flip keeps
        // flippedX at -1 when facing right and 1 when facing left.
        if(!fuoriSchermo) {
            player.update();
            player.setPosition(body.getPosition().x, body.getPosition().y - 3.0f);

            if (!facingLeft && player.flippedX() == 1)
                player.flipX();
            else if (facingLeft && player.flippedX() == -1)
                player.flipX();

            MyStage.drawer.draw(player);
        }
    }

    ////STATE MACHINE////

    public void setStato(STATO s) {
        // stato is assigned only after the switch, so the cases run while the old state is still
        // set.
        switch (s) {
            case IDLE:

                break;
            case WAKE:
                player.setAnimation(AssetsWrapper.getInstance().DURO_WALK);
                // The empty-actions check stops repeated WAKE calls from stacking 4-second timers.
                // HITTEN's clearActions cancels a pending one.
                if (getActions().size == 0)
                    addAction(Actions.sequence(Actions.delay(4), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            nuvoletta.esclama();
                        }
                    })));
                break;
            case HITTEN:
                player.setAnimation(AssetsWrapper.getInstance().DURO_HITTEN);
                if (vite % 7 == 0) {
                    this.clearActions();
                    nuvoletta.esclama();
                }
                break;
            case RUN:
                player.setAnimation(AssetsWrapper.getInstance().DURO_RUN);
                // Triples the current spin once per entry into RUN. For example, the -5 set while
                // in WAKE becomes -15, and act leaves it unchanged until the state changes.
                velocity *= 3;
                break;
            case BITE:
                player.setAnimation(AssetsWrapper.getInstance().DURO_BITE);
                break;
        }
        stato = s;
    }

    /**
     * Drops whatever the queue held and refills it with five new instances.
     */
    public static void riempiPool () {
        pool.clear();
        for (int i = 0; i < 5; i++)
            pool.addLast(new Duro());
    }

    public static Duro obtain() {
        // Falls back to a new instance when the queue is empty, so the pool can grow past five.
        return (pool.size > 0) ? pool.removeFirst() : new Duro();
    }

    enum STATO {
        HITTEN,
        RUN,
        BITE,
        WAKE,
        IDLE
    }
}
