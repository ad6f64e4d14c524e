/*
 * Base for the pooled boxes. It builds a dynamic, rotating Box2D box the size of the actor that
 * collides with Robo, bullets, other boxes and the world. The box starts hidden, inactive and
 * marked off screen until a subclass init places it. It holds one reusable GenericSFX for the
 * break effect and a texture that subclasses set.
 */
package com.elterel.roychun.Actors.Boxes;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.elterel.roychun.Actors.MyActor;
import com.elterel.roychun.Actors.SFX.GenericSFX;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class SuperBox extends MyActor {
	public GenericSFX effect;
	public TextureRegion texture;
	/**
	 * True while the box is outside the camera view. Subclass draw methods skip the box then.
	 */
	public boolean fuoriSchermo;

	public SuperBox(float x, float y, float width, float height) {
		super(x, y, width, height);
		bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.fixedRotation = false;
		boxFixureDef = new FixtureDef();
		square = new PolygonShape();
		// Half extents equal to half the actor size make the body exactly the actor's size, for
		// example 1.4 by 1.4.
		square.setAsBox(getWidth() / 2, getHeight() / 2);
		boxFixureDef.shape = square;
		System.out.println("!!ATTENZIONE!! creato Box");
		boxFixureDef.density = 0.6f;
		boxFixureDef.filter.categoryBits = Stuff.CATEGORY_BOX;
		boxFixureDef.filter.maskBits = Stuff.CATEGORY_ROBO | Stuff.CATEGORY_BULLET | Stuff.CATEGORY_BOX | Stuff.CATEGORY_WORLD;
		boxFixureDef.friction = 1;
		boxFixureDef.restitution = 0;
		bodyDef.position.set(getX(), getY());
		body = MyStage.istanza.world.createBody(bodyDef);
		body.createFixture(boxFixureDef);
		body.setUserData(this);
		// A centred origin makes the rotation copied from the body turn the drawing around its
		// middle.
		setOrigin(getWidth() / 2, getHeight() / 2);
		effect = new GenericSFX();
		body.setActive(false);
		fuoriSchermo = true;
		setVisible(false);
	}

	public void reactToRobo(boolean piedi) {
	}
}
