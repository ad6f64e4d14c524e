/*
 * Pooled projectile whose idle instances wait in the static pool with an inactive Box2D body.
 * obtain only peeks at the pool head, and init takes the bullet out, places it at the robot's
 * bone_013, launches it and moves it into the sfx group. Because of that split, obtain must be
 * followed by init. Each act reveals the bullet after 0.05 s and follows its body. After die()
 * sets the flag, the next act plays an explosion, deactivates the body and puts the bullet back
 * into the pool.
 */
package com.elterel.roychun.Actors.Weapons.Blaster;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Queue;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.Actors.SFX.GenericSFX;
import com.elterel.roychun.Actors.Weapons.SuperBullet;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class Bullet extends SuperBullet {
	private boolean die;
	/**
	 * Idle bullets only; init removes an instance by identity and act re-adds it after death.
	 */
	public static Queue<Bullet> pool = new Queue<Bullet>();
	Body body;

	private GenericSFX sfx;
	private Vector2 degreeVector;
	private float timer;
	
	public static int poolSize(){
		return pool.size;
	}
	
	private Bullet(){
		super(0f, 0f, 0.15f, 0.15f);

		System.out.println("!!ATTENZIONE!! creato Bullet");
		
		// Starts on the stage root; init later adds it to the sfx group, and scene2d's addActor
		// detaches it from the previous parent.
		MyStage.istanza.addActor(this);
		
		
		bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		
		FixtureDef fixureDef = new FixtureDef();
		circle = new CircleShape();
		circle.setRadius(.25f);
		fixureDef.shape = circle;
		// A sensor fixture reports contacts without any collision response, so the bullet flies
		// straight through what it touches.
		fixureDef.isSensor = true;
		fixureDef.filter.categoryBits = Stuff.CATEGORY_BULLET;
		// Only enemies, boxes and world geometry produce contacts with a bullet.
		fixureDef.filter.maskBits = Stuff.CATEGORY_ENEMY | Stuff.CATEGORY_BOX | Stuff.CATEGORY_WORLD;
		fixureDef.density = 0.3f;
		fixureDef.restitution = 0.6f;
		
		body = MyStage.istanza.world.createBody(bodyDef);
		// The body stays inactive until init passes it to MyStage.attivaBody.
		body.setActive(false);
		body.setGravityScale(0);
		body.createFixture(fixureDef);
		body.setUserData(this);

		sfx = new GenericSFX();
		
		degreeVector = new Vector2();

		pool.addLast(this);

		setVisible(false);
		body.setActive(false);
	}
	
	public Bullet init() {
		// removeValue with identity=true; the repeat below finds nothing and is harmless.
		pool.removeValue(this, true);

		timer = 0;

		setVisible(false);

		die = false;

		pool.removeValue(this, true);
		
		body.setLinearVelocity(0, 0);
		body.setTransform(Robo.getInstance().player.getBone("bone_013").position.x, Robo.getInstance().player.getBone("bone_013").position.y,
				0);

		// The robot rests at 90 facing right and -90 facing left, so the shift by -90 gives 0 rad,
		// direction (1,0), or -180°, direction (-1,0).
		float radians = (Robo.getInstance().getRotation() - 90) * MathUtils.degRad;

		
		MyStage.istanza.attivaBody(body);
		
		degreeVector.set(MathUtils.cos(radians), MathUtils.sin(radians));
		
		// The robot's velocity is inherited. The vertical part is dropped while jumping, and the
		// horizontal part is dropped when it points against the facing: facing right with vx -3
		// becomes 0.
		float roboSpeedOffsetX = Robo.getInstance().getBody().getLinearVelocity().x;
		float roboSpeedOffsetY = Robo.getInstance().getBody().getLinearVelocity().y;
		if(Robo.getInstance().isJumping()) roboSpeedOffsetY = 0;
		if(Robo.getInstance().isFacingLeft() && roboSpeedOffsetX > 0) roboSpeedOffsetX = 0f;
		else if(!Robo.getInstance().isFacingLeft() && roboSpeedOffsetX < 0) roboSpeedOffsetX = 0f;
		
		// Speed is 50 along the aim plus the offset: aim 90 with robot vx 4 gives vx 54.
		body.setLinearVelocity(degreeVector.x * 50f + roboSpeedOffsetX, degreeVector.y * 50f + roboSpeedOffsetY);

		MyStage.istanza.sfx.addActor(this);
		return this;
	}
	
	public static void riempiPool(){
		// Only empties the queue; the 20 new bullets each append themselves in the constructor.
		pool.clear();
		for(int i=0;i<20;i++){
			new Bullet();
		}

	}
	public static Bullet obtain(){
		// Peeks without removing; when the pool is empty, the new bullet adds itself to the pool
		// and init then takes it out.
		return (pool.size > 0)? pool.first():new Bullet();
	}

	@Override
	public void act(float delta) {
		// Pooled bullets have inactive bodies and so skip all per-frame work.
		if(body.isActive()) {
			timer += delta;
			
			// Hidden for the first 0.05 s after launch.
			if (timer > 0.05f) setVisible(true);
			super.act(delta);
			// Teardown order: explosion at the bullet, deactivate the body, hide, return to the
			// pool, park at the origin, drop actions, detach from the group.
			if (die && body.isActive()) {
				sfx.init(getX(), getY() + .3f, 1.6f, 1.6f, AssetsWrapper.getInstance().bulletExplosion);
				MyStage.istanza.disattivaBody(body);
				setVisible(false);
				pool.addLast(this);
				body.setTransform(0f, 0f, 0);
				clearActions();
				remove();
			}
			// The 0.2 offset centres the 0.4-unit sprite drawn below on the body.
			setPosition(body.getPosition().x - .2f, body.getPosition().y - .2f);
		}
	}
	

	@Override
	public void draw(Batch batch, float parentAlpha) {
			batch.draw(AssetsWrapper.getInstance().bullet, getX(), getY(), .4f, .4f);

	}
	
	@Override
	public void die() {
		// Only flags death; the teardown runs on the next act while the body is active.
		die = true;
	}
	
}
