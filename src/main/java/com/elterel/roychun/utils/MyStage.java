/*
 * Runs one game session as a scene2d stage that also owns the Box2D world and receives its contact
 * callbacks. Each act() advances the physics by a fixed step, applies the body activations queued
 * since the last frame, acts the actors, runs algoMastro and then moves the camera to
 * cameraCenter. Other code reaches the stage through the static istanza, which the latest
 * constructor sets, and queues bodies through attivaBody and disattivaBody. Begin-contact events
 * go on to a ContactManager.
 */
package com.elterel.roychun.utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.brashmonkey.spriter.LibGdxDrawer;
import com.elterel.roychun.Actors.Fondale.Sfondo;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.Screens.GameScreen;

public class MyStage extends Stage implements ContactListener {

    /**
     * Holds the most recently constructed stage; the constructor assigns it first, before drawer
     * reads its batch.
     */
    public static MyStage istanza;

    public boolean pause;

    public World world;

    public boolean giaResuscitato;

    public int record;

    public static LibGdxDrawer drawer;

    /**
     * The order in which the constructor adds these groups sets the draw order, from sfondo at the
     * back to punti at the front.
     */
    public MyGroup artigli;
    public MyGroup pietre;
    public MyGroup sfondo;
    public MyGroup mapElements;
    public MyGroup mapEleDecoration;
    public MyGroup pezzi;
    public MyGroup boxes;
    public MyGroup sfx;
    public MyGroup enemies;
    public MyGroup ponte;
    public MyGroup punti;

    /**
     * attivaBody and disattivaBody queue bodies here, and act() applies them after the world step,
     * because Box2D locks the world during a step and its contact callbacks.
     */
    private Array<Body> bodyDaDisattivare;
    private Array<Body> bodyDaAttivare;
    ContactManager contactManager;

    public GameScreen level;


    public CameraHelper cameraCenter;
    AlgoMastro algoMastro;
    Box2DDebugRenderer dbr;


    public MyStage(ExtendViewport vp, GameScreen level) {
        super(vp);

        //Mi salvo un riferimento a me
        istanza = this;

        pause = false;

        //Creo il mondo e inizializzo il contact listener
        world = new World(Stuff.gravity, true);
        world.setContactListener(this);

        giaResuscitato = false;

        record = Modificatori.getBestScore();

        //Creo tutti i gruppi
        artigli = new MyGroup();
        pietre = new MyGroup();
        sfondo = new Sfondo();
        mapElements = new MyGroup();
        mapEleDecoration = new MyGroup();
        pezzi = new MyGroup();
        boxes = new MyGroup();
        sfx = new MyGroup();
        enemies = new MyGroup();
        ponte = new MyGroup();
        punti = new MyGroup();

        bodyDaDisattivare = new Array<>();
        bodyDaAttivare = new Array<>();
        contactManager = new ContactManager();


        this.level = level;


        //l'ordine di aggiunta decide l'ordine di disegno
        addActor(sfondo);
        addActor(artigli);
        addActor(pietre);
        addActor(mapElements);
        addActor(mapEleDecoration);
        addActor(ponte);
        addActor(pezzi);
        addActor(boxes);
        addActor(enemies);
        addActor(sfx);
        addActor(punti);

        Robo.getInstance(1f,2f);
        cameraCenter = new CameraHelper();
        // Added after all the groups, so cameraCenter acts and draws after them; updateCamera
        // reads its position every frame.
        addActor(cameraCenter);
        algoMastro = new AlgoMastro();


        dbr = new Box2DDebugRenderer();


        if(Stuff.music)
            AssetsWrapper.getInstance().musicGame.play();

        drawer = new LibGdxDrawer(AssetsWrapper.getInstance().loader, (SpriteBatch) istanza.getBatch(), AssetsWrapper.getInstance().renderer);



    }



    @Override
    public void draw() {
        super.draw();

        // The Box2D debug outlines are drawn over the scene on every platform except Android, and
        // draw() still runs while the game is paused.
        if(Gdx.app.getType() != Application.ApplicationType.Android)
            dbr.render(world,getCamera().combined);

    }


    //smista il contenuto degli array bodyDa.. e aggiorna gli attori e il world
    @Override
    public void act(float delta) {

        // While paused nothing advances: no step, no draining of the queues, no actor acts and the
        // camera does not move.
        if(!pause) {
            // Steps a fixed 1/60 s with 6 velocity and 3 position iterations, whatever delta is,
            // so at 30 acts per second the physics runs at half speed.
            world.step(1 / 60f, 6, 3);

            //cambio lo shift reale tra attivi e disattivi a seconda del contenuto dell'array
            while (bodyDaAttivare.size > 0) {
                bodyDaAttivare.removeIndex(0).setActive(true);
            }
            // Activations are applied before deactivations, so a body queued on both lists in the
            // same frame ends up inactive.
            while (bodyDaDisattivare.size > 0) {
                bodyDaDisattivare.removeIndex(0).setActive(false);
            }


            super.act(delta);

            // Runs after the actors act, and the camera update comes last so it uses
            // cameraCenter's final position for the frame.
            algoMastro.algoMaster();

            updateCamera();
        }

    }

    //aggiunge un body all'array dei bodies da attivare
    public void attivaBody(Body b) {
        bodyDaAttivare.add(b);
    }

    //Aggiunge un body all'array dei bodies da disattivare
    public void disattivaBody(Body b) {
        bodyDaDisattivare.add(b);
    }

    //manage contacts into the contactmanager class
    @Override
    public void beginContact(Contact contact) {
        contactManager.beginContact(contact);
    }

    /**
     * End, pre-solve and post-solve events are required by ContactListener but are ignored.
     */
    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }



    @Override
    public void dispose() {
        // The world is disposed before super.dispose(), and the music is stopped even if the
        // constructor never started it.
        world.dispose();
        dbr.dispose();

        AssetsWrapper.getInstance().musicGame.stop();

        super.dispose();
    }

    private void updateCamera(){
        this.getCamera().position.x = cameraCenter.getX();
        this.getCamera().position.y = cameraCenter.getY();
    }
}
