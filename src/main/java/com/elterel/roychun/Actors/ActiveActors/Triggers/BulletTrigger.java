/*
 * Builds a solid, static Box2D box that sits in the enemy collision category, collides only with
 * bullets, and kills each bullet it touches. The body stays at the world origin, which is the
 * BodyDef default, until a caller moves it through getBody().
 */
package com.elterel.roychun.Actors.ActiveActors.Triggers;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elterel.roychun.Actors.Weapons.SuperBullet;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class BulletTrigger extends Actor {
	private float angle;
	private float deltaAngle;
	private Body body;

	public BulletTrigger(float width, float height) {
		System.out.println("!!ATTENZIONE!! creato LamaRotanteTrigger");
		angle = angle;
		deltaAngle = deltaAngle;

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.fixedRotation = false;
		FixtureDef boxFixureDef = new FixtureDef();
		PolygonShape square = new PolygonShape();
		// setAsBox takes half extents, so the box is twice the given width and height.
		square.setAsBox(width, height);
		boxFixureDef.shape = square;
		boxFixureDef.filter.categoryBits = Stuff.CATEGORY_ENEMY;
		// Only bullets whose own mask includes the enemies can touch this box.
		boxFixureDef.filter.maskBits = Stuff.CATEGORY_BULLET;

		this.body = MyStage.istanza.world.createBody(bodyDef);
		body.createFixture(boxFixureDef);
		body.setUserData(this);
	}

	public Body getBody() {
		return body;
	}

	/**
	 * Only the bullet dies. The trigger keeps its body, so it stops any number of bullets.
	 */
	public void contact(SuperBullet bullet) {
		bullet.die();
	}
}
