/*
 * A pooled flying enemy that, after init places it, is pushed each frame toward a TargetTrigger
 * placed up and to the right of its spawn point. Its speed is capped per axis, and it turns to
 * face the Robo. Whenever the nuvoletta's animation ends it spits an EnemyBullet. A Spriter Player
 * draws the enemy, and setStato picks its animation. Physics runs only while the body is inside
 * the camera area. Instances come from the static pool through obtain or riempiPool, must be
 * placed by init before use, and go back to the pool in eliminated.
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
import com.elterel.roychun.Actors.ActiveActors.Triggers.TargetTrigger;
import com.elterel.roychun.Actors.Collezionabili.Collezionabile;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AlgoMastro;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Obiettivi.GestoreObiettivi;
import com.elterel.roychun.utils.Stuff;

public class Volante extends Enemy {

    /**
     * Shared by all instances: obtain takes from the front, eliminated appends to the back, and
     * riempiPool refills it.
     */
    private static Queue<Volante> pool = new Queue<>();
    private STATO stato;
    private Player player;
    private EnemyBullet enemyBullet;
    private Vector2 degreeVector;
    private TargetTrigger target;

    /**
     * Scratch values overwritten in every act call while steering toward the target.
     */
    float angleRad, deltaY, deltaX;

    public static int poolSize() {
        return pool.size;
    }

    /**
     * Private, so instances come only from obtain or riempiPool. The enemy is built dormant: body
     * inactive, zero gravity, a sensor fixture, hidden and off screen. Nothing in the constructor
     * makes it visible or active; init does that.
     */
    private Volante() {
        super(2f, 2f, false, 0f);

        System.out.println("!!ATTENZIONE!! creato Volante");

        nuvoletta.setOffsets(3f);

        player = new Player(AssetsWrapper.getInstance().data.getEntity("Volante"));
        player.scale(.009f);

        // When the hit animation finishes, the enemy goes back to WAKE. The other callbacks do
        // nothing.
        player.addListener(new Player.PlayerListener() {
            @Override
            public void animationChanged (Animation oldAnim, Animation newAnim){

            }
            @Override
            public void animationFinished(Animation animation) {
                if(animation == AssetsWrapper.getInstance().VOLANTE_HITTEN)
                    setStato(STATO.WAKE);
            }

            @Override
            public void mainlineKeyChanged(Mainline.Key prevKey, Mainline.Key newKey) {
            }

            @Override
            public void postProcess(Player player) {

            }

            @Override
            public void preProcess(Player player) {

            }

        });

        enemyBullet = new EnemyBullet();


        nuvoletta.setVisible(false);
        body.setActive(false);
        body.setGravityScale(0f);
        body.getFixtureList().get(0).setSensor(true);
        fuoriSchermo = true;

        setVisible(false);

        degreeVector = new Vector2();

        target = new TargetTrigger();
        target.getBody().setActive(false);
    }

    /**
     * Places the body at (x,y), the sprite at (x+1,y+1) and the target at (x+3,y+3). For example,
     * init(10,5) puts the target at (13,8). It resets the life and death fields to 6 lives and
     * adds the enemy and its target to the stage.
     */
    public void init(float x, float y){
        fuoriSchermo = true;
        body.setTransform(x,y,0f);

        player.setPosition(x + 1f, y + 1f);

        target.getBody().setTransform(x+3f,y+3f,0f);

        setStato(STATO.WAKE);

        MyStage.istanza.attivaBody(target.getBody());
        MyStage.istanza.attivaBody(body);

        mortoDaSolo = false;
        die = false;
        vite = 6;
        nuvoletta.setVisible(true);
        setVisible(true);

        // Counts this enemy as 3 in the active total. eliminated subtracts the same 3, so the two
        // values must stay equal.
        AlgoMastro.nemiciAttivi+=3;

        MyStage.istanza.addActor(target);
        MyStage.istanza.enemies.addActor(this);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // flipX toggles the sprite, so it is called only when the flippedX sign disagrees with
        // facingLeft.
        if(!fuoriSchermo){
            player.update();
            player.setPosition(body.getPosition().x, body.getPosition().y);

            if(facingLeft && player.flippedX() == 1) player.flipX();
            else if(!facingLeft && player.flippedX() == -1)player.flipX();

            MyStage.drawer.draw(player);
        }
    }

    @Override
    public void act(float delta) {
        if(isVisible()){
            // steer towards the target trigger
            deltaY = target.getBody().getPosition().y - body.getPosition().y;
            deltaX = target.getBody().getPosition().x - body.getPosition().x;

            // Turns the offset into a unit direction, so the push is a constant 50 whatever the
            // distance. For example, an offset of (3,3) gives an angle of π/4 and a force of about
            // (35.4, 35.4).
            angleRad = MathUtils.atan2(deltaY, deltaX);
            degreeVector.set(MathUtils.cos(angleRad), MathUtils.sin(angleRad));
            body.applyForceToCenter(degreeVector.x*50, degreeVector.y*50, true);


            // When both x values are equal, facingLeft keeps its previous value.
            if (getBody().getPosition().x > Robo.getInstance().getX())
                facingLeft = true;
            else if(getBody().getPosition().x < Robo.getInstance().getX()){
                facingLeft = false;
            }

            // Each axis is clamped separately to [-3,3], so diagonal speed can reach about 4.24.
            if(body.getLinearVelocity().y > 3f) body.setLinearVelocity(body.getLinearVelocity().x, 3f);
            if(body.getLinearVelocity().y < -3f) body.setLinearVelocity(body.getLinearVelocity().x, -3f);
            if(body.getLinearVelocity().x > 3f) body.setLinearVelocity(3f, body.getLinearVelocity().y);
            if(body.getLinearVelocity().x < -3f) body.setLinearVelocity(-3f, body.getLinearVelocity().y);

            // Clearing the flag after biting gives one bite per finished nuvoletta animation.
            if(nuvoletta.animEnded){
                bite();
                nuvoletta.animEnded = false;
            }

            // Off camera, the body is disabled and its velocity zeroed, so the steering force
            // cannot carry it away unseen. It is re-enabled once it is back inside the camera
            // area.
            if(MyStage.istanza.cameraCenter.isInside(body.getPosition().x, body.getPosition().y)){
                fuoriSchermo = false;
                nuvoletta.setVisible(true);
                MyStage.istanza.attivaBody(body);
            }
            else{
                fuoriSchermo = true;
                nuvoletta.setVisible(false);
                MyStage.istanza.disattivaBody(body);
                body.setLinearVelocity(0f,0f);
            }
        }
        else {
            fuoriSchermo = true;
            nuvoletta.setVisible(false);
        }

        super.act(delta);
    }



    @Override
    public void eliminated() {
        // Returns the instance to the pool and undoes what init registered: the target body, the
        // enemy count and both actors.
        pool.addLast(this);

        fuoriSchermo = true;
        MyStage.istanza.disattivaBody(target.getBody());

        AlgoMastro.nemiciAttivi-=3;

        target.remove();
        remove();
    }

    /**
     * Death drops four body pieces and a bone with a higher value (250). It also shows a 25-point
     * popup, updates the FLYINGFROG achievement and scatters three coins at the body position.
     */
    @Override
    public void genPieces(){

        GenericPiece.obtain().init(AssetsWrapper.getInstance().volantePiece1,
                body.getPosition().x,
                body.getPosition().y,
                75f, true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().volantePiece2,
                body.getPosition().x,
                body.getPosition().y,
                75f, true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().volantePiece3,
                body.getPosition().x,
                body.getPosition().y,
                75f, true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().volantePiece4,
                body.getPosition().x,
                body.getPosition().y,
                75f, true);
        GenericPiece.obtain().init(AssetsWrapper.getInstance().osso,
                body.getPosition().x,
                body.getPosition().y,
                250f, true);

        avv.init(body.getPosition().x-.2f, body.getPosition().y+1, AssetsWrapper.getInstance().VENTICINQUE, 25);
        ScreenSwitcher.gestoreObiettivi.aggiorna(GestoreObiettivi.TIPOBIETTIVI.FLYINGFROG);

        // 03 collezionabili
        Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN,
                body.getPosition().x,
                body.getPosition().y);
        Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN,
                body.getPosition().x,
                body.getPosition().y);
        Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN,
                body.getPosition().x,
                body.getPosition().y);

    }

    /**
     * Fires the bullet 1 unit ahead on the facing side, shows the spit animation, then returns to
     * WAKE after 0.5 seconds.
     */
    public void bite(){
        if(facingLeft)enemyBullet.init(body.getPosition().x -1f, body.getPosition().y);
        else enemyBullet.init(body.getPosition().x +1f, body.getPosition().y);

        setStato(STATO.BITE);

        addAction(Actions.sequence(Actions.delay(.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                setStato(STATO.WAKE);
            }
        })));
    }

    @Override
    public void hitten(Contact contact){
        // Resets the player time so the hit animation plays from its start. The listener switches
        // back to WAKE when it finishes.
        player.setTime(0);
        setStato(STATO.HITTEN);
        super.hitten(contact);
    }

    /**
     * Each WAKE call queues its own delayed check. Several WAKE calls within 2.5 seconds therefore
     * leave several checks pending.
     */
    public void setStato(STATO stato) {

        switch (stato) {
            case WAKE:
                player.setAnimation(AssetsWrapper.getInstance().VOLANTE_FLY);
                addAction(Actions.sequence(Actions.delay(2.5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The exclamation only starts when the previous bullet is no longer
                        // visible.
                        if (!enemyBullet.isVisible()) {
                            nuvoletta.esclama();
                        }
                    }
                })));
                break;
            case HITTEN:player.setAnimation(AssetsWrapper.getInstance().VOLANTE_HITTEN);break;
            case BITE: player.setAnimation(AssetsWrapper.getInstance().VOLANTE_SPIT);break;
        }

        this.stato = stato;
    }

    /**
     * Discards any pooled instances and builds five new ones.
     */
    public static void riempiPool(){
        pool.clear();
        for(int i = 0; i<5;i++){
            pool.addLast(new Volante());
        }
    }

    public static Volante obtain(){
        // When the pool is empty, a new instance is built, so the pool grows as eliminated returns
        // extra instances.
        return (pool.size > 0) ? pool.removeFirst() : new Volante();
    }

    enum STATO {HITTEN, BITE,WAKE};
}
