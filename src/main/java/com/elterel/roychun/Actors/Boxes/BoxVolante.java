/*
 * Flying box that carries a SCUDO, MAGNET or MULTI collectable, moves left and right with no
 * gravity, and releases that collectable when it dies. The constructor builds a hidden, inactive
 * body that collides only with bullets. init chooses the content animation, places the box and
 * adds it to the boxes group. act handles the die flag and drives the body at a constant
 * horizontal speed whose sign an endless action flips every 3 seconds.
 */
package com.elterel.roychun.Actors.Boxes;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.elterel.roychun.Actors.Collezionabili.Collezionabile;
import com.elterel.roychun.Actors.MyActor;
import com.elterel.roychun.Actors.SFX.GenericSFX;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class BoxVolante extends MyActor {
	private float animTime;
	/**
	 * Speed is in world units per second. With a flip every 3 s, the box covers 7.5 units each
	 * way.
	 */
	private float velocita = 2.5f;
	private Animation<TextureRegion> contenuto;
	private Stuff.COLLEZIONABILE type;
	private GenericSFX effect;
	private float contenutoWidth;
	private float contenutoHeight;

	public BoxVolante() {
		super(0, 0, 3.1f, 1.4f);
		this.setWidth(3.1f);
		System.out.println("!!ATTENZIONE!! creato Boxvol");
		this.setHeight(1.5f);

		bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.fixedRotation = true;
		square = new PolygonShape();
		// Dividing by 2.5 instead of 2 makes the body smaller than the drawing: a 3.1 by 1.5 actor
		// gets a 2.48 by 1.2 body.
		square.setAsBox(getWidth() / 2.5f, getHeight() / 2.5f);
		boxFixureDef = new FixtureDef();
		boxFixureDef.shape = square;
		boxFixureDef.density = 100.0f;
		boxFixureDef.friction = 1;
		boxFixureDef.restitution = 0;
		boxFixureDef.filter.categoryBits = Stuff.CATEGORY_BOX;
		// A box like SuperBox, but the mask holds only the bullets, so it ignores Robo, boxes and
		// the world.
		boxFixureDef.filter.maskBits = Stuff.CATEGORY_BULLET;

		body = MyStage.istanza.world.createBody(bodyDef);
		body.createFixture(boxFixureDef);
		body.setUserData(this);

		// inverte la direzione ogni 3 secondi
		addAction(Actions.forever(Actions.sequence(Actions.delay(3f), Actions.run(new Runnable() {
			@Override
			public void run() {
				velocita = -velocita;
			}
		}))));
		setVisible(false);
		body.setActive(false);
		effect = new GenericSFX();

	}

	public void init(Stuff.COLLEZIONABILE type, float x, float y) {
		this.setPosition(x, y);
		contenutoHeight = 1;
		mortoDaSolo = false;
		contenutoWidth = 1;
		// Types other than these three leave contenuto as it was.
		switch (type) {
		case SCUDO:
			contenuto = AssetsWrapper.getInstance().scudoGame;
			break;
		case MAGNET:
			contenuto = AssetsWrapper.getInstance().magnetGame;
			break;
		case MULTI:
			contenuto = AssetsWrapper.getInstance().multiGame;
			// MULTI content is drawn 1.2 by 1 instead of 1 by 1.
			contenutoWidth = 1.20f;
			break;
		default:
			break;
		}
		this.type = type;
		body.setTransform(x, y, 0);
		MyStage.istanza.attivaBody(body);
		setVisible(true);
		MyStage.istanza.boxes.addActor(this);

	}

	public void die() {
		// When mortoDaSolo is set, no collectable, blast or sound is produced, but the body is
		// still deactivated and the actor removed.
		if (!mortoDaSolo) {

			if (type == Stuff.COLLEZIONABILE.MAGNET) {
				Collezionabile.obtain().init(Stuff.COLLEZIONABILE.MAGNET, body.getPosition().x, body.getPosition().y);
			}
			if (type == Stuff.COLLEZIONABILE.MULTI) {
				Collezionabile.obtain().init(Stuff.COLLEZIONABILE.MULTI, body.getPosition().x, body.getPosition().y);
			}
			if (type == Stuff.COLLEZIONABILE.SCUDO) {
				Collezionabile.obtain().init(Stuff.COLLEZIONABILE.SCUDO, body.getPosition().x, body.getPosition().y);
			}
			effect.init(body.getPosition().x, body.getPosition().y, 3.5f, 3.5f,
					AssetsWrapper.getInstance().esplosione1);
			if (Stuff.audio) {
				AssetsWrapper.getInstance().tntSound.stop();
				AssetsWrapper.getInstance().tntSound.play(Stuff.volume);
			}

		} else {
			System.out.println("morto da solo");
		}
		// No pool holds this box. To reuse the object, call init again, which reactivates the body
		// and adds the actor back to the group.
		MyStage.istanza.disattivaBody(body);
		setVisible(false);
		this.remove();
	}

	@Override
	public void act(float delta) {
		if (die) {
			// die() is the method and die is the inherited flag. The flag is cleared only after
			// the call returns.
			die();
			die = false;
		}
		// Zero gravity and a velocity reset every frame keep the box level and at constant speed,
		// whatever hits it.
		body.setGravityScale(0);
		body.setLinearVelocity(velocita, 0);
		animTime += delta;
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(AssetsWrapper.getInstance().boxVolante.getKeyFrame(animTime), getX(), getY(), getOriginX(),
				getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		// Drawn in layers: the box frame, then the content offset by (1, 0.3) from the actor
		// corner, then the cap, 1.28 square at (0.9, 0.15), over the content.
		batch.draw(contenuto.getKeyFrame(animTime), 1 + getX(), 0.3f + getY(), 0, 0, contenutoWidth, contenutoHeight,
				getScaleX(), getScaleY(), getRotation());

		batch.draw(AssetsWrapper.getInstance().boxVolanteTappo, 0.9f + getX(), 0.15f + getY(), getOriginX(),
				getOriginY(), 1.28f, 1.28f, getScaleX(), getScaleY(), getRotation());
	}
}
