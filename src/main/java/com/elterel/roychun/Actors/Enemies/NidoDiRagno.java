/*
 * A pooled spider-nest enemy that, once placed by init, alternates between an idle animation and a
 * spitting state that releases spiders. It owns two Box2D bodies: piedi, a heavy box that touches
 * only the world and does the falling and resting, and the inherited body, which act snaps onto
 * piedi's position and angle each frame. While in WAKE, act counts up a timer and after two
 * seconds switches to SPUTA, whose setStato queues three spawns 0.3 s apart. Each Ragnetto raises
 * ragnettiUsciti in its init and lowers it when eliminated, so the nest only spits again once
 * fewer than three of its spiders remain. Instances come from a static queue filled by riempiPool
 * and go back to it in eliminated.
 */
package com.elterel.roychun.Actors.Enemies;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Queue;
import com.brashmonkey.spriter.Animation;
import com.brashmonkey.spriter.Mainline;
import com.brashmonkey.spriter.Player;
import com.elterel.roychun.Actors.Collezionabili.Collezionabile;
import com.elterel.roychun.utils.AlgoMastro;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class NidoDiRagno extends Enemy {

	/**
	 * Shared by all nests: obtain takes from the front and eliminated appends at the back.
	 */
	private static Queue<NidoDiRagno> pool = new Queue<NidoDiRagno>();
	public static int poolSize(){
		return pool.size;
	}
	
	/**
	 * setStato stores HITTEN without doing anything else; the hit animation is started by hitten
	 * instead.
	 */
	enum STATO{
		SPUTA,WAKE,HITTEN
	}
	
	STATO stato;
	/**
	 * Seconds spent in WAKE; setStato(WAKE) is the only place that resets it.
	 */
	float timer;
	
	/**
	 * Number of live spiders charged to this nest; init sets it to 0 and Ragnetto adds or removes
	 * 1 at a time.
	 */
	public float ragnettiUsciti;
	/** Counts the inits, so a spider can tell whether the nest is still the one it came from. */
	int usi;
	
	private NidoDiRagno(){
		super(2,3,false,0);
		System.out.println("!!ATTENZIONE!! creato NidoDiRagno");
		// Detaches the inherited nuvoletta actor, yet act still toggles its visibility.
		nuvoletta.remove();
		
		player = new Player(AssetsWrapper.getInstance().data.getEntity("Ragnetto"));
		player.scale(0.009f);
		player.addListener(new Player.PlayerListener() {
			
			@Override
			public void preProcess(Player player) {}
			
			@Override
			public void postProcess(Player player) {}
			
			@Override
			public void mainlineKeyChanged(Mainline.Key prevKey, Mainline.Key newKey) {}
			
			@Override
			public void animationFinished(Animation animation) {
				// When the hit animation ends the nest returns to WAKE, which resets the
				// two-second timer and restores the idle animation.
				if(animation == AssetsWrapper.getInstance().NIDO_HITTEN){
					setStato(STATO.WAKE);
				}
			}
			
			@Override
			public void animationChanged(Animation oldAnim, Animation newAnim) {}
		});
		
		// The first fixture meets only bullets and the world. It ends up as a zero-density sensor,
		// because the last setSensor call wins.
		Filter filtro = new Filter();
		filtro.categoryBits = Stuff.CATEGORY_ENEMY;
		filtro.maskBits = Stuff.CATEGORY_BULLET | Stuff.CATEGORY_WORLD;
		body.getFixtureList().get(0).setFilterData(filtro);
		body.getFixtureList().get(0).setSensor(false);
		body.getFixtureList().get(0).setDensity(0f);
		body.getFixtureList().get(0).setRestitution(0f);
		body.getFixtureList().get(0).setFriction(0f);
		body.getFixtureList().get(0).setSensor(true);
		body.setFixedRotation(false);
		
		
		// A 4 by 0.4 box (half-extents 2 and 0.2) centred one unit below the origin, density 500,
		// colliding only with the world; gravity on it is doubled below.
		PolygonShape wheelShape = new PolygonShape();
		wheelShape.setAsBox(2, .2f, new Vector2(0,-1), 0);
		FixtureDef wfd = new FixtureDef();
		wfd.density = 500; 
		wfd.friction = 0.8f;
		wfd.restitution = 0; 
		wfd.filter.categoryBits = Stuff.CATEGORY_ENEMY;
		wfd.filter.maskBits = Stuff.CATEGORY_WORLD;
		wfd.shape = wheelShape;

		BodyDef bodyDef2 = new BodyDef();
		bodyDef2.position.set(body.getPosition().x, body.getPosition().y);
		bodyDef2.type = BodyDef.BodyType.DynamicBody;
		bodyDef2.fixedRotation = true;
		piedi = MyStage.istanza.world.createBody(bodyDef2);
		piedi.createFixture(wfd);
		piedi.setUserData(this);
		piedi.setGravityScale(2);
		// This call overrides bodyDef2.fixedRotation, so piedi can tilt; act copies that angle to
		// body and player.
		piedi.setFixedRotation(false);
		
		// A pooled nest stays inactive and hidden like this until init.
		body.setActive(false);
		piedi.setActive(false);
		setVisible(false);
		fuoriSchermo = true;
	}
	
	/**
	 * Call on an instance from obtain. For example, init(10,5) puts both bodies at (8,5) and the
	 * player at (11,5.4) until act repositions it. Sets 7 lives and adds 3 to
	 * AlgoMastro.nemiciAttivi; eliminated takes the same 3 away. fuoriSchermo stays true until act
	 * finds the nest inside the camera.
	 */
	public void init(float x,float y){
		fuoriSchermo = true;
		body.setTransform(x-2,y,0);
		piedi.setTransform(x-2,y,0);
		player.setPosition(x+1,y+0.4f);
		ragnettiUsciti = 0;
		// Spiders of an earlier use of this nest no longer count against it.
		usi++;
		// usi must already be incremented when setStato runs; setStato(WAKE) also zeroes timer.
		setStato(STATO.WAKE);
		MyStage.istanza.attivaBody(piedi);
		MyStage.istanza.attivaBody(body);
		mortoDaSolo = false;
		die = false;
		vite = 7;
		setVisible(true);
		AlgoMastro.nemiciAttivi+=3;
		MyStage.istanza.enemies.addActor(this);
	}
	
	@Override
	public void eliminated() {
		pool.addLast(this);
		fuoriSchermo = true;
		// A null stato matches neither branch in act, so the nest stays idle until the next init.
		stato = null;
		// Cancels any spawn sequence from partorisci that is still pending.
		clearActions();
		AlgoMastro.nemiciAttivi-=3;
		remove();
	}
	
	/**
	 * The constructor creates Box2D bodies, so this needs MyStage.istanza.world to exist.
	 */
	public static void riempiPool(){
		pool.clear();
		for(int i=0;i<5;i++)
			pool.addLast(new NidoDiRagno());
	}
	
	public static NidoDiRagno obtain(){
		// When the pool is empty a new nest is built, and the constructor prints its warning.
		return (pool.size>0) ? pool.removeFirst() : new NidoDiRagno();
	}
	
	@Override
	public void act(float delta) {
		if(isVisible()){
			// Box2D gives radians, and the Spriter player takes degrees.
			body.setTransform(piedi.getPosition().x, piedi.getPosition().y,piedi.getAngle());
			player.setAngle(piedi.getAngle() * MathUtils.radiansToDegrees);
			// The sprite is drawn one unit below the body origin.
			player.setPosition(body.getPosition().x, body.getPosition().y-1);
			
			//se è nello stato "wake" e possiede meno di 3 ragnetti
			if(stato == STATO.WAKE && ragnettiUsciti < 3){
				// At a delta of 1/60, timer passes 2 on the 121st frame, and the nest switches to
				// SPUTA.
				timer+=delta;
				//setta lo stato in sputo
				if(timer > 2){
					setStato(STATO.SPUTA);
				}
			}
			//se infine ha partorito 3 ragnetti
			else if(stato==STATO.SPUTA && ragnettiUsciti>=3){
				setStato(STATO.WAKE);
			}
			
			//gestisce l'abilitazione body/disabilitazione body
			if(MyStage.istanza.cameraCenter.isInside(body.getPosition().x, body.getPosition().y)){
				fuoriSchermo = false;
				nuvoletta.setVisible(true);
				MyStage.istanza.attivaBody(body);
				MyStage.istanza.attivaBody(piedi);
			}
			else{
				fuoriSchermo = true;
				nuvoletta.setVisible(false);
				MyStage.istanza.disattivaBody(body);
				MyStage.istanza.disattivaBody(piedi);
				body.setLinearVelocity(0, 0);
				piedi.setLinearVelocity(0, 0);
			}
		}
		else fuoriSchermo = true;
		// Runs queued actions, including the spawn sequence from partorisci.
		super.act(delta);
	}
	
	@Override
	public void genPieces() {
		// Four coins appear at the body position.
		Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN, body.getPosition().x, body.getPosition().y);
		Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN, body.getPosition().x, body.getPosition().y);
		Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN, body.getPosition().x, body.getPosition().y);
		Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN, body.getPosition().x, body.getPosition().y);
		
		
	}
	
	/*============================
	// DRAW METHOD
	=============================*/
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(!fuoriSchermo){
			// The animation only advances while on screen, so it pauses off screen.
			player.update();
			MyStage.drawer.draw(player);
		}
	}
	
	//SUPPORT METHODS
	
	public void setStato(STATO stato) {
		switch (stato) {
		case SPUTA:
			player.setAnimation(AssetsWrapper.getInstance().NIDO_SPUTA);
			// Queues three spawns immediately; each call adds another sequence of three.
			partorisci();
			break;
		case WAKE:
			timer = 0;
			player.setAnimation(AssetsWrapper.getInstance().NIDO_IDLE);
			break;
		case HITTEN:
			
			break;
		}
		this.stato = stato;
	}
	
	
	/*=========
	// HITTEN
	=========*/
	@Override
	public void hitten(Contact c) {
		super.hitten(c);
		// Only the animation changes here; stato is left as it was, and the listener switches to
		// WAKE when this animation finishes.
		player.setAnimation(AssetsWrapper.getInstance().NIDO_HITTEN);
	}
	
	//CICLO DI USCITA RAGNETTI
	private void generaSingolo(){
		// init ties the spider to this nest and raises ragnettiUsciti; bite then launches it
		// toward Robo.
		Ragnetto.obtain().init(this).bite();
		
	}

	public void partorisci() {
		
		// Spawn, wait 0.3 s, spawn, wait 0.3 s, spawn: 0.6 s in all, run by super.act.
		addAction(Actions.sequence(
				Actions.run(new Runnable() {
					@Override
					public void run() {
						generaSingolo();
					}
				}),
				Actions.delay(0.3f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						generaSingolo();
					}
				}), Actions.delay(0.3f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						generaSingolo();
					}
				})));
		
	}
	
	
}
