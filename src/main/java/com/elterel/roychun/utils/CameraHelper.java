/*
 * Keeps a scene-graph group tied to the Robo singleton each frame and uses a hidden child actor's
 * Y coordinate as the stage camera's zoom. act moves four trigger bodies to frame the group, sets
 * X from Robo, and follows Robo vertically by one of three rules. It also adds forward progress to
 * Stuff.stradaPercorsa and keeps the group and Robo from falling more than a fixed distance behind
 * the furthest X reached. zoom and rumble animate the hidden actor. roboIdle switches act into a
 * catch-up mode after a jump.
 */
package com.elterel.roychun.utils;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.elterel.roychun.Actors.ActiveActors.Triggers.BulletTrigger;
import com.elterel.roychun.Actors.Robo;

public class CameraHelper extends MyGroup {
	Actor actor;
	/**
	 * Vertical gap to Robo while following; with 4.2 and an idle Robo at Y 10 the group sits at Y
	 * 14.2.
	 */
	public float cameraOffset;
	Camera camera;
	public boolean wasJumping;
	private BulletTrigger A;
	private BulletTrigger B;
	private BulletTrigger C;
	private BulletTrigger D;
	public boolean bloccataLaIcs;
	public boolean flagFollow;
	public float halfViewportHeight;
	public float halfViewportWidth;
	/**
	 * Furthest X reached; starts at 0 and only grows.
	 */
	public float maxX;


	public CameraHelper() {
		setPosition(3, 15);

		actor = new Actor();
		this.addActor(actor);
		zoom(0.2f);
		// Reads MyStage.istanza, so the stage must exist before any helper is built.
		camera = MyStage.istanza.getCamera();
		flagFollow = true;
		cameraOffset = 4.2f;
		Stuff.stradaPercorsa = 0;

		// Captured once; later viewport changes do not update these fields.
		halfViewportHeight = camera.viewportHeight / 2;
		halfViewportWidth = camera.viewportWidth / 2;
		
		System.out.println("CREATO NUOVO CAMERA HELPER");


		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.fixedRotation = false;
		FixtureDef boxFixureDef = new FixtureDef();
		PolygonShape square = new PolygonShape();

		square.setAsBox(1f, 10f);
		boxFixureDef.shape = square;
		boxFixureDef.filter.categoryBits = Stuff.CATEGORY_ENEMY;
		boxFixureDef.filter.maskBits = Stuff.CATEGORY_BULLET;
		// No fixture is made from it.
		square.dispose();
		

		A = new BulletTrigger(0.5f, 10f);
		B = new BulletTrigger(0.5f, 10f);
		C = new BulletTrigger(16f, 0.5f);
		D = new BulletTrigger(16f, 0.5f);
		
		addActor(A);
		addActor(B);
		addActor(C);
		addActor(D);

		
	}
	
	
	
	@Override
	public void act(float delta) {
		super.act(delta);

		// Uses the group's position before this frame's update below, so the frame lags one frame.
		A.getBody().setTransform(this.getX() + 16f, this.getY(), 0);
		B.getBody().setTransform(this.getX() - 16f, this.getY(), 0);
		C.getBody().setTransform(this.getX(), this.getY() + 9.5f, 0);
		D.getBody().setTransform(this.getX(), this.getY() - 9.5f, 0);

		((OrthographicCamera) MyStage.istanza.getCamera()).zoom = actor.getY();
		this.setX(Robo.getInstance().getX() + 3);

		if (Robo.getInstance().isJumping() && flagFollow == true) {

			// E.g. offset 4.2, group Y 10, Robo Y 12.2: 14.2 >= 14.2, so Y becomes 10.
			if (Robo.getInstance().getY() + 2 >= this.getY() + cameraOffset) {

				this.setY(Robo.getInstance().getY() + 2 - cameraOffset);

			}
			if (Robo.getInstance().getY() <= this.getY() - cameraOffset)
				this.setY(Robo.getInstance().getY() + cameraOffset);
			wasJumping = true;

		} else if (!Robo.getInstance().isJumping() && flagFollow == true) {
			this.setY(Robo.getInstance().getY() + cameraOffset);
		} else if (flagFollow == false && !Robo.getInstance().isJumping()) {
			// Catch-up rise of 20 units per second, e.g. 0.32 at delta 0.016, then a snap once
			// level.
			this.setPosition(this.getX(), this.getY() + 20f * delta);
			if (this.getY() >= Robo.getInstance().getY() + cameraOffset) {
				flagFollow = true;
				this.setY(Robo.getInstance().getY() + cameraOffset);
			}
		}
		if (maxX < this.getX()) {
			// E.g. maxX 10, X 12.5: the delta 2.5 is added, then maxX becomes 12.5.
			Stuff.stradaPercorsa += maxX = this.getX() - maxX;

			maxX = this.getX();
		}

		// E.g. maxX 40, X 20: X is pulled back to 25.
		if (this.getX() < maxX - 15f) {
			this.setX(maxX - 15);
			bloccataLaIcs = true;
		} else
			bloccataLaIcs = false;

		// Both Robo bodies are moved and horizontal velocity is zeroed, so Robo cannot pass 14
		// units left of the group.
		if (Robo.getInstance().getBody().getPosition().x < this.getX() - 14f) {
			Robo.getInstance().getBody().setTransform(this.getX() - 14f, Robo.getInstance().getBody().getPosition().y, 0f);
			Robo.getInstance().getBody2().setTransform(this.getX() - 14f, Robo.getInstance().getBody2().getPosition().y, 0f);
			Robo.getInstance().setLinearVelocity(0, Robo.getInstance().getBody().getLinearVelocity().y);

		}

	}

	/**
	 * A zero-duration moveBy adds quantita to the current zoom on the next act.
	 */
	public void zoom(float quantita) {
		actor.clearActions();
		actor.setY(((OrthographicCamera) MyStage.istanza.getCamera()).zoom);
		actor.addAction(Actions.moveBy(0, quantita, 0));
	}

	/**
	 * Sets zoom to 1.2, alternates by 0.1 and ends at 1.2 regardless of the prior zoom;
	 * clearActions drops any pending zoom.
	 */
	public void rumble() {
		actor.clearActions();

		actor.addAction(Actions.sequence(Actions.moveTo(0, 1.2f, 0.01f), Actions.moveBy(0, -0.1f, 0.01f), Actions.moveBy(0, 0.1f, 0.01f), Actions.moveBy(0, -0.1f, 0.01f),
				Actions.moveBy(0, 0.1f, 0.01f), Actions.moveBy(0, -0.1f, 0.01f), Actions.moveBy(0, 0.1f, 0.01f), Actions.moveTo(0, 1.2f, 0.01f)));
	}

	/**
	 * Inclusive box reaching 40 units either side of X and 20 either side of Y.
	 */
	public boolean isInside(float x, float y) {

		if (x > getX() + 40) {
			return false;
		}

		if (x < getX() - 40) {
			return false;
		}

		if (y > getY() + 20) {
			return false;
		}

		if (y < getY() - 20) {
			return false;
		}

		return true;
	}

	/**
	 * Acts only once per jump; act restores following when catch-up ends.
	 */
	public void roboIdle() {
		if (wasJumping) {
			wasJumping = false;
			flagFollow = false;
		}
	}
}
