/*
 * Controls the player character as a single shared instance. It is built from two physics bodies
 * joined by a wheel joint: a box body whose position drives the actor, and a rolling wheel body,
 * piedi. Its look comes from a Spriter Player, plus a second Player for the shield bubble.
 * getInstance(width, height) creates the instance once and calls init on every call; init builds
 * fresh bodies in MyStage.istanza.world and adds the actor to the enemies group. Each frame act
 * runs the state rules, invincibility blinking, fall and speed checks, then MyActor.act and the
 * weapon. setStato, hitten and the animation listener move the character through its states,
 * ending in morte, which pauses the stage and shows the game-over dialog.
 */
package com.elterel.roychun.Actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.brashmonkey.spriter.Animation;
import com.brashmonkey.spriter.Mainline;
import com.brashmonkey.spriter.Player;
import com.elterel.roychun.Actors.Weapons.Blaster.Blaster;
import com.elterel.roychun.Actors.Weapons.Controllable;
import com.elterel.roychun.Actors.Weapons.LanciaLame.LanciaLame;
import com.elterel.roychun.Hud.GameOverDialog;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.HudStage;
import com.elterel.roychun.utils.Modificatori;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Obiettivi.GestoreObiettivi;
import com.elterel.roychun.utils.Stuff;

public class Robo extends MyActor {

    /**
     * Set by getInstance(width, height); getInstance() returns null until that has run once.
     */
    private static Robo istanza;

    public enum BOBSTATE {
        JUMPRISE1,
        JUMPRISE2,
        JUMPFALL1,
        JUMPFALL2,
        RUNNING,
        IDLE,
        DEATH
    }

    Body piedi;
    private boolean facingLeft;

    /**
     * Every animation is looked up from the "Roy" entity when the object is built, so
     * AssetsWrapper data must already be loaded.
     */
    private Animation RUN = AssetsWrapper.getInstance().data.getEntity("Roy").getAnimation("RUNNING");
    private Animation RUN_SHOOTING = AssetsWrapper.getInstance().data.getEntity("Roy").getAnimation("RUNNING_SHOOTING");

    private Animation IDLE = AssetsWrapper.getInstance().data.getEntity("Roy").getAnimation("IDLE");
    private Animation IDLE_SHOOTING = AssetsWrapper.getInstance().data.getEntity("Roy").getAnimation("IDLE_SHOOTING");

    private Animation SLANCIO = AssetsWrapper.getInstance().data.getEntity("Roy").getAnimation("SLANCIO");
    private Animation SLANCIO_SHOOTING = AssetsWrapper.getInstance().data.getEntity("Roy").getAnimation("SLANCIO_SHOOTING");

    private Animation DOPPIOSALTO = AssetsWrapper.getInstance().data.getEntity("Roy").getAnimation("DOUBLEJUMP");
    private Animation DOPPIOSALTO_SHOOTING = AssetsWrapper.getInstance().data.getEntity("Roy").getAnimation("DOUBLEJUMP_SHOOTING");

    private Animation FALLNORMALE = AssetsWrapper.getInstance().data.getEntity("Roy").getAnimation("FALLNORMALE");
    private Animation FALLNORMALE_SHOOTING = AssetsWrapper.getInstance().data.getEntity("Roy").getAnimation("FALLNORMALE_SHOOTING");

    private Animation FALLDOPPIO = AssetsWrapper.getInstance().data.getEntity("Roy").getAnimation("FALLDOPPIO");
    private Animation FALLDOPPIO_SHOOTING = AssetsWrapper.getInstance().data.getEntity("Roy").getAnimation("FALLDOPPIO_SHOOTING");

    private Animation HITTEN = AssetsWrapper.getInstance().data.getEntity("Roy").getAnimation("HITTEN");
    private Animation DEATH = AssetsWrapper.getInstance().data.getEntity("Roy").getAnimation("DEATH");
    private Animation BOLLA = AssetsWrapper.getInstance().data.getEntity("Roy").getAnimation("BOLLA");
    private Animation STECCHITO = AssetsWrapper.getInstance().data.getEntity("Roy").getAnimation("STECCHITO");

    /**
     * player draws the character at scale 0.0075. playerBolla uses the same entity but plays BOLLA
     * at twice that scale.
     */
    public Player player, playerBolla;

    public boolean canDoubleJump, solounaJump, invincible;

    private BOBSTATE stato;
    /**
     * timerInvincible adds up delta for the blink period. timerCaduta is only reset, in init.
     */
    private float timerInvincible, timerCaduta;

    public Blaster blaster;
    public LanciaLame lanciaLame;
    public Controllable weapon;

    public Fixture fixtureCorpo, fixturePiedi;
    /**
     * flagInvincible turns drawing on and off while invincible. While hitten is true, the state
     * rules in act and setAnimations are skipped so HITTEN can play to its end.
     */
    private boolean flagInvincible, shooting, hitten;



    /**
     * super places the actor at (3, 10). getInstance has already added 0.2 to both sizes.
     */
    private Robo(float width, float height) {

        super(3, 10, width, height);

        player = new Player(AssetsWrapper.getInstance().data.getEntity("Roy"));
        player.scale(0.0075f);
        playerBolla = new Player(AssetsWrapper.getInstance().data.getEntity("Roy"));
        playerBolla.setAnimation(BOLLA);
        playerBolla.scale(0.015f);


        // Binds a listener to the player
        player.addListener(new Player.PlayerListener() {

            public void animationChanged(Animation oldAnim, Animation newAnim) {
            }

            public void preProcess(Player player) {
                if (Stuff.audio && isStato(BOBSTATE.RUNNING)) {
                    // Footsteps play only when the run animation's time equals exactly 120 or 420;
                    // a frame that steps past those values plays no sound.
                    if (player.getTime() == 120) {
                        AssetsWrapper.getInstance().idleSound.stop();
                        AssetsWrapper.getInstance().passoA.play(Stuff.volume);
                    } else if (player.getTime() == 420) {
                        AssetsWrapper.getInstance().idleSound.stop();
                        AssetsWrapper.getInstance().passoB.play(Stuff.volume);
                    }
                }

            }

            public void postProcess(Player player) {
            }

            public void mainlineKeyChanged(Mainline.Key prevKey, Mainline.Key newKey) {
            }

            @Override
            public void animationFinished(Animation animation) {
                // When HITTEN finishes, clearing hitten first lets setStato(stato) restore the
                // animation for the current state. When DEATH finishes, the game ends and
                // STECCHITO stays shown.
                if (hitten == true && animation == HITTEN) {
                    hitten = false;
                    setStato(stato);
                } else if (animation == DEATH) {
                    morte();
                    player.setAnimation(STECCHITO);
                }
            }
        });

    }

    /**
     * Runs on every getInstance(width, height) call. It clears actions and flags, makes new bodies
     * and weapons, and enters JUMPFALL1.
     */
    public void init() {
        timerCaduta = 0;
        clearActions();

        invincible = false;
        canDoubleJump = false;
        shooting = false;
        hitten = false;

        bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        // Fixed rotation keeps the box and the sprite upright whatever the wheel does.
        bodyDef.fixedRotation = true;

        boxFixureDef = new FixtureDef();
        boxFixureDef.filter.categoryBits = Stuff.CATEGORY_ROBO;
        // The box ignores the pieces. The wheel also ignores the collectibles.
        boxFixureDef.filter.maskBits = ~Stuff.CATEGORY_PIECES;

        square = new PolygonShape();

        // The box covers the full actor size. As a zero-density sensor it reports contacts without
        // pushing anything, until setStato(IDLE) makes it solid.
        square.setAsBox(getWidth() / 2, getHeight() / 2);
        boxFixureDef.shape = square;
        boxFixureDef.density = 0;
        boxFixureDef.isSensor = true;
        boxFixureDef.friction = 0;
        boxFixureDef.restitution = 0;

        // Both bodies start at (3, 13), above the actor's constructor position; the first act
        // snaps the actor onto the box.
        bodyDef.position.set(3, 13);
        body = MyStage.istanza.world.createBody(bodyDef);

        fixtureCorpo = body.createFixture(boxFixureDef);
        body.setUserData(this);

        CircleShape wheelShape = new CircleShape();
        // The wheel has radius 0.4 and friction 1, so it grips the ground. It is the part that
        // collides with the level.
        wheelShape.setRadius(0.4f);

        FixtureDef wfd = new FixtureDef();
        wfd.density = 1.05f;
        wfd.friction = 1f;
        wfd.restitution = 0f;
        wfd.filter.categoryBits = Stuff.CATEGORY_ROBO;
        wfd.filter.maskBits = ~(Stuff.CATEGORY_COLLECTIBLE | Stuff.CATEGORY_PIECES);
        wfd.shape = wheelShape;

        BodyDef bodyDef2 = new BodyDef();
        bodyDef2.position.set(3, 13);
        bodyDef2.type = BodyDef.BodyType.DynamicBody;
        // The wheel may spin; act locks or frees its rotation per state, and only RUNNING frees
        // it.
        bodyDef2.fixedRotation = false;

        piedi = MyStage.istanza.world.createBody(bodyDef2);

        fixturePiedi = piedi.createFixture(wfd);
        piedi.setUserData(this);

        WheelJointDef axisDef = new WheelJointDef();
        axisDef.bodyA = body;
        axisDef.bodyB = piedi;
        // The wheel's centre is anchored at the bottom centre of the box. A 50 Hz spring makes
        // that link very stiff.
        axisDef.localAnchorA.set(0, -getHeight() / 2);
        axisDef.frequencyHz = 50.0f;

        WheelJoint joint = (WheelJoint) MyStage.istanza.world.createJoint(axisDef);

        // Only the wheel gets double gravity, so it pulls the pair down faster.
        piedi.setGravityScale(2);

        // Rotation holds the aim angle: 90 facing right, -90 facing left. setFacingLeft flips its
        // sign and draw turns it into the arm bone angle.
        setRotation(90);
        facingLeft = false;

        blaster = new Blaster();
        lanciaLame = new LanciaLame();
        weapon = blaster;

        setStato(BOBSTATE.JUMPFALL1);

        MyStage.istanza.enemies.addActor(this);

    }

    float min;
    @Override
    public void act(float delta) {

        // While hitten, no state changes or wheel-rotation changes happen here.
        if (!hitten) {
            switch (stato) {
                case JUMPRISE1:
                    piedi.setFixedRotation(true);
                    if (piedi.getLinearVelocity().y < 0 && !isStato(BOBSTATE.JUMPFALL1) && !isStato(BOBSTATE.JUMPFALL2))
                        setStato(BOBSTATE.JUMPFALL1);
                    break;
                // JUMPRISE2 and JUMPFALL1 fall through into the JUMPFALL2 branch. So JUMPRISE2
                // becomes JUMPFALL2 once vertical speed turns negative, while JUMPFALL1 and
                // JUMPFALL2 keep their state.
                case JUMPRISE2:
                case JUMPFALL1:
                    piedi.setFixedRotation(true);
                case JUMPFALL2:
                    piedi.setFixedRotation(true);
                    if (piedi.getLinearVelocity().y < 0 && !isStato(BOBSTATE.JUMPFALL2) && !isStato(BOBSTATE.JUMPFALL1)) {
                        setStato(BOBSTATE.JUMPFALL2);
                    }
                    break;
                case RUNNING:
                    piedi.setFixedRotation(false);
                    break;
                case IDLE:
                    piedi.setFixedRotation(true);
                    break;
                case DEATH:
                    // Each frame of DEATH cancels horizontal motion but keeps the box's vertical
                    // speed, so the body drops straight down.
                    setLinearVelocity(0, body.getLinearVelocity().y);
                    break;
            }
        }

        // Blinking: the visible flag flips each time more than 0.05 s has built up, so each on or
        // off phase lasts about 0.05 s.
        if (invincible && !isStato(BOBSTATE.DEATH)) {
            timerInvincible += delta;
            if (timerInvincible > 0.05f) {
                timerInvincible = 0;
                flagInvincible = !flagInvincible;
            }
        } else if (isStato(BOBSTATE.DEATH))
            flagInvincible = true;

        // This triggers when the box centre is more than 4 units below the bottom of the camera
        // view. For example, with camera y 10 and viewport height 12 the bottom is 4, so it
        // triggers at y < 0. If the camera is following, DEATH plays its animation first;
        // otherwise the game ends at once.
        if (!isStato(BOBSTATE.DEATH) && body.getPosition().y + 4 < MyStage.istanza.getCamera().position.y - MyStage.istanza.getCamera().viewportHeight / 2) {
            if (MyStage.istanza.cameraCenter.flagFollow)
                setStato(BOBSTATE.DEATH);
            else
                morte();
        }

        // Horizontal box speed is limited to ±1.3 × max speed; with a max of 10, the limit is ±13.
        // The wheel's speed is not limited here.
        if (body.getLinearVelocity().x > Modificatori.getMaxSpeed() * 1.3f)
            body.setLinearVelocity(Modificatori.getMaxSpeed() * 1.3f, body.getLinearVelocity().y);

        if (body.getLinearVelocity().x < -Modificatori.getMaxSpeed() * 1.3f)
            body.setLinearVelocity(-Modificatori.getMaxSpeed() * 1.3f, body.getLinearVelocity().y);

        // min holds the fastest downward speed seen so far, and going below -37 ends the run,
        // unless the death animation plays, whose end ends it. morte resets min to 0.
        if (min > body.getLinearVelocity().y) {
            min = body.getLinearVelocity().y;
            System.out.println(min);
            if (min < -37 && !isStato(BOBSTATE.DEATH))
                morte();
        }

        // MyActor.act uses the box body field, not getBody(), to place the actor and check whether
        // it fell behind the camera.
        super.act(delta);
        weapon.act(delta);

    }


    /**
     * Toggles between the two weapons. shooting is cleared only when switching back to the
     * blaster. setAnimations then picks the plain or shooting variant again.
     */
    public void switchWeapon() {
        if (weapon == blaster) {
            weapon = lanciaLame;
            System.out.println("MESSO IL LANCIALAME");

        } else {
            weapon = blaster;
            shooting = false;
            System.out.println("MESSO IL BLASTER");

        }
        setAnimations();
    }

    /**
     * Ends the run. It stops both bodies, locks and releases input, stops shooting, and saves
     * coins before pausing the stage. It then opens the game-over dialog, reports a DIE objective
     * event and resets the objective manager.
     */
    private void morte() {
        min = 0;
        setLinearVelocity(0, 0);
        HudStage.lockInput(0);
        HudStage.rilascia();
        invincible = true;
        flagInvincible = false;
        shooting = false;
        Modificatori.writeCoinsOnPref();
        MyStage.istanza.pause = true;
        HudStage.istanza.addActor(new GameOverDialog());
        ScreenSwitcher.gestoreObiettivi.aggiorna(GestoreObiettivi.TIPOBIETTIVI.DIE);
        GestoreObiettivi.reset();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Updates and draws the player
        player.update();
        player.setPosition(getX() + .5f, getY() - 0.5f);
        if (facingLeft && player.flippedX() == 1)
            player.flipX();
        else if (!facingLeft && player.flippedX() == -1)
            player.flipX();


        // While shooting, bone_011 follows the aim. Facing right at rotation 90 gives -72.5;
        // facing left at -90 gives -287.5.
        if (shooting) {
            if (!facingLeft)
                player.setBone("bone_011", getRotation() - 162.5f);
            else player.setBone("bone_011", getRotation() - 197.5f);
        }

        // Picks a different file for the "L HAND GUN" object depending on which weapon is held.
        if (weapon == blaster)
            player.setObject("L HAND GUN", 1, 0, 4);
        else
            player.setObject("L HAND GUN", 1, 0, 16);

        // While invincible, the sprite is drawn only when the blink flag is on.
        if (!invincible || flagInvincible) {
            MyStage.drawer.draw(player);
        }


        if (Stuff.scudo) {
            playerBolla.update();
            playerBolla.setPosition(getX() + .5f, getY() - 0.8f);
            MyStage.drawer.draw(playerBolla);
        }
    }


    /**
     * Entering IDLE counts as landing: it clears the jump flags, makes the box fixture solid and
     * tells the camera centre. Entering DEATH locks input with -1, unlike the 0 used elsewhere.
     * The animation is updated after the state is stored.
     */
    public void setStato(BOBSTATE stato) {
        if (stato == BOBSTATE.IDLE) {
            canDoubleJump = false;
            body.getFixtureList().get(0).setSensor(false);
            solounaJump = false;
            MyStage.istanza.cameraCenter.roboIdle();
        } else if (stato == BOBSTATE.DEATH) {
            HudStage.lockInput(-1);
        }
        this.stato = stato;
        setAnimations();
    }

    /**
     * Does nothing while invincible. A shield absorbs the hit: it is removed, with 2 s of
     * invincibility and no life lost. Otherwise the character is knocked back away from the
     * hitter; if xColpitore is greater than the body's x, the velocity is (-8, 8). A life is then
     * lost.
     */
    public void hitten(float xColpitore) {
        if (!invincible) {
            MyStage.istanza.cameraCenter.rumble();

            if (Stuff.vibration)
                Gdx.input.vibrate(100);
            if (Stuff.scudo) {
                Stuff.scudo = false;
                invincible = true;

                MyStage.istanza.addAction(Actions.sequence(Actions.delay(2), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        invincible = false;
                    }
                })));
            } else {
                if (xColpitore > body.getPosition().x)
                    setLinearVelocity(-8, 8);
                else setLinearVelocity(8, 8);

                invincible = true;
                Stuff.vite--;
                // With no lives left it goes to DEATH and invincible stays true with no timer.
                // Otherwise HITTEN plays, shooting stops, input is locked, and invincibility ends
                // after 2 s.
                if (!isStato(BOBSTATE.DEATH) && Stuff.vite <= 0)
                    setStato(BOBSTATE.DEATH);
                else {
                    hitten = true;
                    player.setAnimation(HITTEN);
                    setOffsets();
                    setShooting(false);
                    HudStage.istanza.rilasciaSparo();
                    invincible = true;
                    HudStage.lockInput(0);
                    MyStage.istanza.addAction(Actions.sequence(Actions.delay(2), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            invincible = false;
                        }
                    })));
                }
            }
        }
    }

    /**
     * Only without a shield. The box velocity is zeroed first, so the impulse sets a fresh speed
     * instead of adding to the current one. The point (0, 0) does not tip the box because its
     * rotation is fixed.
     */
    public void applyImpulse(int x, int y) {
        if (!Stuff.scudo) {
            body.setLinearVelocity(0, 0);
            body.applyLinearImpulse(x, y, 0, 0, true);
        }

    }

    public boolean isInvincible() {
        return invincible;
    }


    public boolean isJumping() {
        return stato == BOBSTATE.JUMPFALL1
                || stato == BOBSTATE.JUMPRISE1
                || stato == BOBSTATE.JUMPFALL2
                || stato == BOBSTATE.JUMPRISE2;
    }

    /**
     * Rotation changes only when facing actually changes, so repeated calls do not flip the aim
     * back and forth.
     */
    public void setFacingLeft(boolean fl) {
        if (fl != facingLeft) {
            setRotation(-getRotation());
            facingLeft = fl;
            setOffsets();
        }
    }

    public void setOffsets() {

    }

    public boolean isShooting() {
        return shooting;
    }

    /**
     * When shooting stops, the aim goes back to straight ±90. The animation time is saved and
     * restored, so switching between plain and shooting variants keeps its place; for example, a
     * run at time 300 carries on at 300 in RUN_SHOOTING.
     */
    public void setShooting(boolean shooting) {
        this.shooting = shooting;
        if (!shooting) {
            if (facingLeft)
                setRotation(-90);
            else setRotation(90);
        }

        int prevTime = player.getTime();
        setAnimations();

        player.setTime(prevTime);


    }

    /**
     * Does nothing while hitten, so HITTEN is not replaced; the listener calls setStato once it
     * ends.
     */
    private void setAnimations() {

        if (!hitten) {
            switch (stato) {

                case JUMPRISE1:
                    if (!shooting)
                        player.setAnimation(SLANCIO);
                    else player.setAnimation(SLANCIO_SHOOTING);
                    break;
                case JUMPRISE2:
                    if (!shooting)
                        player.setAnimation(DOPPIOSALTO);
                    else player.setAnimation(DOPPIOSALTO_SHOOTING);
                    break;
                case JUMPFALL1:
                    if (!shooting)
                        player.setAnimation(FALLNORMALE);
                    else player.setAnimation(FALLNORMALE_SHOOTING);
                    break;
                case JUMPFALL2:
                    if (!shooting)
                        player.setAnimation(FALLDOPPIO);
                    else player.setAnimation(FALLDOPPIO_SHOOTING);
                    break;
                case RUNNING:
                    if (!shooting)
                        player.setAnimation(RUN);
                    else player.setAnimation(RUN_SHOOTING);
                    break;
                case IDLE:
                    if (!shooting)
                        player.setAnimation(IDLE);
                    else player.setAnimation(IDLE_SHOOTING);
                    break;
                case DEATH:
                    player.setAnimation(DEATH);
                    break;
            }
        }
    }

    public boolean isFacingLeft() {
        return facingLeft;
    }

    /**
     * Both bodies get the same velocity so the box and wheel move as one.
     */
    public void setLinearVelocity(float x, float y) {
        piedi.setLinearVelocity(x, y);
        body.setLinearVelocity(x, y);
    }

    /**
     * Returns the wheel body, while MyActor.act reads the box through the field; getBody2 returns
     * the box.
     */
    @Override
    public Body getBody() {
        return piedi;
    }

    public Body getBody2() {
        return body;
    }

    /**
     * A later call with other sizes keeps the first sizes but still runs init again.
     */
    public static Robo getInstance(float width, float height) {
        if (istanza == null)
            istanza = new Robo(width + 0.2f, height + 0.2f);
        istanza.init();
        return istanza;
    }

    public static Robo getInstance() {
        return istanza;
    }

    /**
     * Stops vertical motion of both bodies and any wheel spin. The wheel keeps the box's
     * horizontal speed, and its rotation is locked.
     */
    public void jumpHelp() {
        piedi.setFixedRotation(true);
        body.setLinearVelocity(body.getLinearVelocity().x, 0);
        piedi.setLinearVelocity(body.getLinearVelocity().x, 0);
        piedi.setAngularVelocity(0);

    }

    public BOBSTATE getStato() {
        return stato;
    }

    /**
     * The argument must not be null, since equals is called on it.
     */
    public boolean isStato(BOBSTATE stato) {
        return stato.equals(getStato());
    }
}
