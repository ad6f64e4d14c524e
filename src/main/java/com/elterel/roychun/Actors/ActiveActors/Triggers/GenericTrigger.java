/*
 * Base for the sensor triggers. It creates a static sensor box that overlaps only Robo and
 * enemies, and subclasses override reactToRobo or reactToEnemy, which do nothing here. This
 * constructor does not set the body's user data, so subclasses store themselves there after
 * calling it.
 */
package com.elterel.roychun.Actors.ActiveActors.Triggers;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elterel.roychun.Actors.Enemies.Enemy;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class GenericTrigger extends Actor {
	Body body;

	public GenericTrigger(float width, float height) {
		System.out.println("!!ATTENZIONE!! creato GenericTrigger");

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.fixedRotation = false;
		FixtureDef boxFixureDef = new FixtureDef();
		PolygonShape square = new PolygonShape();
		// These are half extents, so a trigger built with (2, 2) covers a 4 by 4 area.
		square.setAsBox(width, height);
		boxFixureDef.shape = square;
		boxFixureDef.isSensor = true;
		boxFixureDef.filter.categoryBits = Stuff.CATEGORY_TRIGGER;
		// Sensor that overlaps only Robo and the enemies. It reports contacts but never pushes
		// anything.
		boxFixureDef.filter.maskBits = Stuff.CATEGORY_ROBO | Stuff.CATEGORY_ENEMY;
		// A new Actor is at (0, 0), so the body starts at the world origin. Subclasses that need
		// another place move it with setTransform.
		bodyDef.position.set(getX(), getY());
		this.body = MyStage.istanza.world.createBody(bodyDef);
		body.createFixture(boxFixureDef);
	}

	public void reactToRobo() {
	}

	public void reactToEnemy(Enemy enemy) {
	}

	public Body getBody() {
		return body;
	}
}
