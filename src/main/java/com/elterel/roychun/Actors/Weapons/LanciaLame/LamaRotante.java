/*
 * Pooled spinning blade built from two bodies that share one circle shape. The main body bounces
 * off enemies and world geometry. The second body collides only with boxes and is teleported onto
 * the main body every act. Its pool protocol matches Bullet: obtain peeks, init removes, and
 * teardown re-adds. Each die() call spends one bounce from vite, so the blade survives
 * Modificatori.getRimbalzi() - 1 hits and is torn down on the next one.
 */
package com.elterel.roychun.Actors.Weapons.LanciaLame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Queue;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.Actors.Weapons.SuperBullet;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.Modificatori;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class LamaRotante extends SuperBullet {
	private boolean die;
	public static Queue<LamaRotante> pool = new Queue<LamaRotante>();
	public Body body;
	public Body sensor;

	private Vector2 degreeVector;
	private float timer;

	/**
	 * Remaining hits: getRimbalzi() of 3 gives vite 2, and die calls take it to 1, 0 and then -1,
	 * so the third call kills.
	 */
	private int vite;
	
	
	public static int poolSize(){
		return pool.size;
	}
	
	private LamaRotante(){
		super(0f, 0f, 0.25f, 0.25f);

		Gdx.app.log( getClass()+ "", "COSTRUTTORE" );
		
		MyStage.istanza.addActor(this);
		
		
		bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		
		FixtureDef fixureDef = new FixtureDef();
		circle = new CircleShape();
		circle.setRadius(.4f);
		fixureDef.shape = circle;
		fixureDef.filter.categoryBits = Stuff.CATEGORY_BULLET;
		fixureDef.filter.maskBits = Stuff.CATEGORY_ENEMY | Stuff.CATEGORY_WORLD;
		fixureDef.density = 0.01f;
		fixureDef.friction = 1f;
		// Restitution above 1 makes each bounce faster, which is why act clamps the velocity.
		fixureDef.restitution = 2f;
		
		body = MyStage.istanza.world.createBody(bodyDef);
		body.setActive(false);
		body.setGravityScale(0);
		body.createFixture(fixureDef);
		body.setUserData(this);
		
		
		BodyDef bodyDefSensor = new BodyDef();
		bodyDefSensor.type = BodyDef.BodyType.DynamicBody;
		
		FixtureDef fixtureDefSensor = new FixtureDef();
		// Box2D copies the shape into each fixture, so both bodies can reuse circle.
		fixtureDefSensor.shape = circle;
		fixtureDefSensor.filter.categoryBits = Stuff.CATEGORY_BULLET;
		// This fixture is not marked as a sensor, so against boxes it still gets a collision
		// response; its density is 0.
		fixtureDefSensor.filter.maskBits = Stuff.CATEGORY_BOX;
		fixtureDefSensor.density = 0;
		fixtureDefSensor.friction = 0f;
		fixtureDefSensor.restitution = 2f;
		
		sensor = MyStage.istanza.world.createBody(bodyDefSensor);
		sensor.setActive(false);
		sensor.setGravityScale(0);
		sensor.createFixture(fixtureDefSensor);
		sensor.setUserData(this);
		
		
		degreeVector = new Vector2();
		
		
		pool.addLast(this);

		setVisible(false);
		body.setActive(false);
	}
	
	public LamaRotante init() {
		// init resets the hit budget on every reuse.
		vite = Modificatori.getRimbalzi() - 1;
		pool.removeValue(this, true);

		timer = 0;

		setVisible(false);

		die = false;

		pool.removeValue(this, true);
		
		body.setLinearVelocity(0, 0);
		body.setTransform(Robo.getInstance().player.getBone("bone_013").position.x, Robo.getInstance().player.getBone("bone_013").position.y,
				0);

		// The sensor body starts at the same spot as the main body.
		sensor.setTransform(body.getPosition().x, body.getPosition().y,
						0);

		float radians = (Robo.getInstance().getRotation() - 90) * MathUtils.degRad;

		
			MyStage.istanza.attivaBody(body);
			MyStage.istanza.attivaBody(sensor);

		
		degreeVector.set(MathUtils.cos(radians), MathUtils.sin(radians));
		
		float roboSpeedOffsetX = Robo.getInstance().getBody().getLinearVelocity().x;
		float roboSpeedOffsetY = Robo.getInstance().getBody().getLinearVelocity().y;
		if(Robo.getInstance().isJumping()) roboSpeedOffsetY = 0;
		if(Robo.getInstance().isFacingLeft() && roboSpeedOffsetX > 0) roboSpeedOffsetX = 0f;
		else if(!Robo.getInstance().isFacingLeft() && roboSpeedOffsetX < 0) roboSpeedOffsetX = 0f;
		
		// Launch speed is 30 here against 50 for the blaster bullet, using the same offset rules.
		body.setLinearVelocity(degreeVector.x * 30f + roboSpeedOffsetX, degreeVector.y * 30f + roboSpeedOffsetY);

		MyStage.istanza.sfx.addActor(this);
		
		// Visual spin of 20000/24, about 833 degrees per second clockwise, read by draw;
		// clearActions stops it at teardown.
		addAction(Actions.rotateBy(-20000, 24));

		if(Stuff.audio)AssetsWrapper.getInstance().suonoSparoSega.play(Stuff.volume);
		
		return this;
	}
	
	public static void riempiPool(){
		pool.clear();
		for(int i=0;i<20;i++){
			new LamaRotante();
		}

	}
	public static LamaRotante obtain(){
		return (pool.size > 0)? pool.first():new LamaRotante();
	}

	@Override
	public void act(float delta) {
		if(body.isActive()) {
			// The sensor body has its own velocity zeroed by nothing; it is simply teleported onto
			// the main body each frame with angle 0.
			sensor.setTransform(body.getPosition().x, body.getPosition().y, 0);
			
			timer += delta;
			if (timer > 0.05f) setVisible(true);

			// The else-if chain clamps one axis per frame: (40, 45) becomes (30, 45), and y is
			// only clamped on a later frame.
			if (body.getLinearVelocity().x > 30) body.setLinearVelocity(30, body.getLinearVelocity().y);
			else if (body.getLinearVelocity().x < -30) body.setLinearVelocity(-30, body.getLinearVelocity().y);
			else if (body.getLinearVelocity().y > 30) body.setLinearVelocity(body.getLinearVelocity().x, 30);
			else if (body.getLinearVelocity().y < -30) body.setLinearVelocity(body.getLinearVelocity().x, -30);

			super.act(delta);
			if (die && body.isActive()) {
				MyStage.istanza.disattivaBody(body);
				MyStage.istanza.disattivaBody(sensor);
				setVisible(false);
				pool.addLast(this);

				body.setTransform(0f, 0f, 0);
				clearActions();
				remove();
			}
			setPosition(body.getPosition().x - .2f, body.getPosition().y - .2f);
		}
	}
	

	@Override
	public void draw(Batch batch, float parentAlpha) {
			// Draws a 1x1 sprite centred on the body itself, rotated about its centre by the actor
			// rotation; the actor position set in act is not used here.
			batch.draw(
					AssetsWrapper.getInstance().lama, body.getPosition().x - .5f,
					body.getPosition().y - .5f,0.5f,0.5f,1,1,1,1,getRotation());
	}
	
	@Override
	public void die() {
		// The hit sound plays at double volume on every call, including the one that kills.
		if(Stuff.audio)AssetsWrapper.getInstance().suonoSega.play(Stuff.volume * 2f);

		vite--;
		if(vite < 0) die = true;
	}
	
}
