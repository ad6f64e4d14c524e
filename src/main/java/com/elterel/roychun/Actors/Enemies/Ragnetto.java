/*
 * A pooled small spider enemy, spawned by a NidoDiRagno, that rolls toward Robo and leaps at it.
 * init starts it IDLE. act wakes it once Robo is within 8 units horizontally, then steers its roll
 * toward Robo by spinning piedi. bite adds an upward impulse and enters BITE for half a second
 * with a higher speed cap. It stores its nest and the nest's use count at init, so eliminated
 * releases a slot in ragnettiUsciti only for that same use. Instances come from a static queue and
 * go back to it in eliminated.
 */
package com.elterel.roychun.Actors.Enemies;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.utils.Queue;
import com.brashmonkey.spriter.Player;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Obiettivi.GestoreObiettivi;

public class Ragnetto extends Enemy {

	/*==============
	// POOL METHODS
	==============*/
	private static Queue<Ragnetto> pool = new Queue<Ragnetto>();
	public static int poolSize(){
		return pool.size;
	}
	/**
	 * Starts hidden, with both bodies inactive and the cloud hidden, until init.
	 */
	private Ragnetto(){
		super(0.9f, 0.9f, true, .25f);
		System.out.println("!!ATTENZIONE!! creato Ragnetto");
		nuvoletta.setOffsets(2);
		player = new Player(AssetsWrapper.getInstance().data.getEntity("Ragnetto"));
		player.scale(0.015f);
		player.setAnimation(AssetsWrapper.getInstance().RAGNETTO);
		nuvoletta.setVisible(false);
		body.setActive(false);
		piedi.setActive(false);
		setVisible(false);
		fuoriSchermo = true;
	}
	/**
	 * Places both bodies and the sprite at the nest body's position, raised by the nest's height.
	 * velocity -100 starts it rolling left. Returning this lets callers chain bite.
	 */
	public Ragnetto init(NidoDiRagno nido){
		fuoriSchermo = true;
		body.setTransform(nido.getBody().getPosition().x, nido.getBody().getPosition().y + nido.getHeight(), 0);
		piedi.setTransform(nido.getBody().getPosition().x, nido.getBody().getPosition().y + nido.getHeight(), 0);
		player.setPosition(nido.getBody().getPosition().x, nido.getBody().getPosition().y + nido.getHeight());
		velocity = -100f;
		setStato(STATO.IDLE);
		MyStage.istanza.attivaBody(body);
		MyStage.istanza.attivaBody(piedi);
		mortoDaSolo = false;
		this.nido = nido;
		usoNido = nido.usi;
		// Together with the use count stored above, this is what eliminated undoes.
		nido.ragnettiUsciti += 1;
		die = false;
		vite = 1;
		nuvoletta.setVisible(true);
		setVisible(true);
		
		MyStage.istanza.enemies.addActor(this);
		return this;
	}
	@Override
	public void eliminated() {
		pool.addLast(this);
		fuoriSchermo = true;
		stato = null;
		// Needs init to have set nido first. A nest reused since then keeps its own count.
		if (usoNido == nido.usi) nido.ragnettiUsciti -= 1;
		// avv is started just above the body with CINQUE and 5.
		avv.init(body.getPosition().x-.2f, body.getPosition().y+1, AssetsWrapper.getInstance().CINQUE, 5);
		// The achievement counter only moves when the spider did not die by itself.
		if(!mortoDaSolo) ScreenSwitcher.gestoreObiettivi.aggiorna(GestoreObiettivi.TIPOBIETTIVI.IRONBURGER);
		remove();
	}
	public static void riempiPool(){
		pool.clear();
		for(int i=0;i<15;i++)
			pool.addLast(new Ragnetto());
	}
	public static Ragnetto obtain(){
		return (pool.size>0) ? pool.removeFirst() : new Ragnetto();
	}
	
	enum STATO{
		BITE,WAKE,IDLE
	}
	
	private STATO stato;
	private float timer;
	/**
	 * Only ever +100 or -100; act spins piedi at -velocity/10, so -100 gives +10 rad/s and +100
	 * gives -10 rad/s.
	 */
	private float velocity;
	NidoDiRagno nido;
	private int usoNido;
	
	/*============================
	// ACT METHOD
	=============================*/
	@Override
	public void act(float delta) {
		// Each frame, the rolling direction follows Robo's side once the spider is awake; while
		// IDLE it only checks whether to wake.
		if(isVisible()){
			//fa ruotare i piedi in base alla velocità
			piedi.setAngularVelocity(-velocity/10f);
			
			//flip velocity (solo se non è fermo)
			if(stato != STATO.IDLE && getX() < Robo.getInstance().getX()){
				velocity = 100f;
				facingLeft = false;
			}
			else if(stato != STATO.IDLE){
				velocity = -100f;
				facingLeft = true;
			}
			//gestisce lo stato quando è fermo
			else if(stato == STATO.IDLE){
				//si sveglia se robo è vicino
				if(Math.abs(Robo.getInstance().getX()-getX()) < 8){
					setStato(STATO.WAKE);
				}
				// While idle, the facing follows the sign of the body's x velocity.
				facingLeft = (body.getLinearVelocity().x < 0) ?true :false;
			}
	
			//limitatori di velocità per bite
			if(stato != STATO.BITE){
				if(body.getLinearVelocity().x < -2.5f){
					body.setLinearVelocity(-2.5f, body.getLinearVelocity().y);
				}
				if(body.getLinearVelocity().x > 2.5f){
					body.setLinearVelocity(2.5f, body.getLinearVelocity().y);
				}
			}else{
				if(body.getLinearVelocity().x < -25f){
					body.setLinearVelocity(-25f, body.getLinearVelocity().y);
				}
				if(body.getLinearVelocity().x > 25f){
					body.setLinearVelocity(25f, body.getLinearVelocity().y);
				}
				//lo stato bite dura mezzo secondo
				timer+=delta;
				if(timer>.5f){
					timer = 0;
					setStato(STATO.WAKE);
				}
			}
			//gestisce il morso (quando nuvoletta finisce animazione)
			if(nuvoletta.animEnded){
				bite();
				nuvoletta.animEnded = false;
			}
			if(Math.abs(Robo.getInstance().getX()-getX()) < 5 && nuvoletta.isEsclamabile()){
				nuvoletta.esclama();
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
		}else{
			fuoriSchermo = true;
			nuvoletta.setVisible(false);
		}
		super.act(delta);
	}
	
	/*============================
	// DRAW METHOD
	=============================*/
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(!fuoriSchermo){
			// flippedX gives 1 or -1. Facing right needs -1 and facing left needs 1, so the sprite
			// is flipped only on a mismatch.
			if (!facingLeft && player.flippedX() == 1)
				player.flipX();
			else if(facingLeft && player.flippedX() == -1)
				player.flipX();
			player.setPosition(getX()+0.5f, getY()-0.2f);
			player.update();
			MyStage.drawer.draw(player);
		}
	}
	
	//SUPPORT METHODS
	
	public void bite() {
		// The guard stops a bite from restarting while one is under way. The impulse is 10
		// sideways toward Robo and 15 upward.
		if(stato != STATO.BITE){
			if(Robo.getInstance().getBody().getPosition().x < body.getPosition().x)
				body.applyLinearImpulse(-10, 15, 0, 0, true);
			else
				body.applyLinearImpulse(10, 15, 0, 0, true);
			setStato(STATO.BITE);
		}
	}
	
	/**
	 * Only stores the state; no animation changes with it.
	 */
	public void setStato(STATO stato) {
		
		this.stato = stato;
	}
	
	@Override
	public void reactToTrigger() {
		body.setLinearVelocity(0, 0);
		piedi.setAngularVelocity(0);
		piedi.setLinearVelocity(0, 0);
		if(facingLeft)
			velocity = 100;
		else
			velocity = -100;
		facingLeft = !facingLeft;
		
		setStato(STATO.IDLE);
	}
	@Override
	public void reactToRobo(Contact c) {
		bite();
		super.reactToRobo(c);
		Robo.getInstance().hitten(body.getPosition().x);
		if (facingLeft) {
			body.setLinearVelocity(10, 0);
		} else {
			body.setLinearVelocity(-10, 0);
		}
	}
}
