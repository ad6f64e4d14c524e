/*
 * Pooled ammo box with the same lifecycle as the coin box: a static queue of 15 prebuilt boxes,
 * init to place and activate one, and esciDiScena to break it and return it to the queue. Breaking
 * it drops an AMMO collectable with a 3 by 3 blast and the tnt sound, and no debris pieces. act
 * copies the body's rotation and keeps the body active only while the camera center reports it
 * inside the view.
 */
package com.elterel.roychun.Actors.Boxes;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Queue;
import com.elterel.roychun.Actors.Collezionabili.Collezionabile;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.utils.AlgoMastro;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class BoxAmmo extends SuperBox {
	private static Queue<BoxAmmo> pool = new Queue<BoxAmmo>();

	private BoxAmmo() {
		super(0, 0, 1.4f, 1.4f);
		this.texture = AssetsWrapper.getInstance().boxAmmo;
	}

	public void init(float x, float y) {
		this.die = false;
		this.fuoriSchermo = true;
		body.setTransform(x, y, 0);
		setPosition(x, y);
		MyStage.istanza.attivaBody(body);
		mortoDaSolo = false;
		setVisible(true);
		MyStage.istanza.boxes.addActor(this);
		AlgoMastro.scatoleAttive++;
	}

	public static void riempiPool() {
		pool.clear();
		for (int i = 0; i < 15; i++) {
			pool.addLast(new BoxAmmo());
		}
	}

	public static BoxAmmo obtain() {
		// When the queue is empty, a fresh box is built. esciDiScena later adds that box to the
		// queue too, so the pool can grow past 15.
		return (pool.size > 0) ? pool.removeFirst() : new BoxAmmo();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!fuoriSchermo) {
			// The box is drawn 0.05 larger on each side, so the 1.4 box is drawn 1.5 wide around
			// the same centre.
			batch.draw(texture, getX() - 0.05f, getY() - 0.05f, getOriginX(), getOriginY(), getWidth() + 0.1f,
					getHeight() + 0.1f, getScaleX(), getScaleY(), getRotation());
		}
	}

	public void esciDiScena() {
		if (!mortoDaSolo) {
			Collezionabile.obtain().init(Stuff.COLLEZIONABILE.AMMO, body.getPosition().x, body.getPosition().y);
			effect.init(body.getPosition().x, body.getPosition().y, 3, 3, AssetsWrapper.getInstance().esplosione2);

			if (Stuff.audio) {
				AssetsWrapper.getInstance().tntSound.stop();
				AssetsWrapper.getInstance().tntSound.play(Stuff.volume);
			}
		}
		MyStage.istanza.disattivaBody(body);
		pool.addLast(this);
		this.fuoriSchermo = true;
		setVisible(false);
		AlgoMastro.scatoleAttive--;
		this.remove();
	}

	@Override
	public void act(float delta) {
		if (isVisible()) {
			if (MyStage.istanza.cameraCenter.isInside(body.getPosition().x, body.getPosition().y)) {
				this.fuoriSchermo = false;
				MyStage.istanza.attivaBody(body);
			} else {
				this.fuoriSchermo = true;
				MyStage.istanza.disattivaBody(body);
				body.setLinearVelocity(0, 0);
			}

			if (die) {
				die = false;
				esciDiScena();
			}
			// Box2D angles are in radians and scene2d rotation is in degrees.
			setRotation(MathUtils.radiansToDegrees * body.getAngle());
		} else {
			this.fuoriSchermo = false;
		}
		super.act(delta);
	}

	@Override
	public void reactToRobo(boolean piedi) {
		if (piedi && Robo.getInstance().isJumping()) {
			Robo.getInstance().setStato(Robo.BOBSTATE.IDLE);
		}
	}
}
