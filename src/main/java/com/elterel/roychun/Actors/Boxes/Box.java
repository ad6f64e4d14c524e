/*
 * Pooled breakable coin box. obtain takes a prebuilt box from a static queue or builds a new one,
 * init places it, activates its body and adds it to the boxes group, and esciDiScena breaks it and
 * puts it back in the queue. While the box is visible, act keeps the body active only while the
 * camera center reports it inside the view, and draw skips the box otherwise. init raises
 * AlgoMastro.scatoleAttive and esciDiScena lowers it, so each placed box must leave through
 * esciDiScena to keep the count right.
 */
package com.elterel.roychun.Actors.Boxes;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Queue;
import com.elterel.roychun.Actors.Collezionabili.Collezionabile;
import com.elterel.roychun.Actors.Enemies.GenericPiece;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.utils.AlgoMastro;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class Box extends SuperBox {

	private static Queue<Box> pool = new Queue<Box>();

	private Box() {
		super(0, 0, 1.4f, 1.4f);
		this.texture = AssetsWrapper.getInstance().boxCoin;
	}

	public void init(float x, float y) {
		this.die = false;
		this.fuoriSchermo = true;
		// The body and the actor move together. draw uses the actor position.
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
		// Prebuilds 15 boxes. Clearing first drops any boxes that were queued before.
		for (int i = 0; i < 15; i++) {
			pool.addLast(new Box());
		}
	}

	public static Box obtain() {
		return (pool.size > 0) ? pool.removeFirst() : new Box();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!fuoriSchermo) {
			batch.draw(texture, getX() - 0.05f, getY() - 0.05f, getOriginX(), getOriginY(), getWidth() + 0.1f,
					getHeight() + 0.1f, getScaleX(), getScaleY(), getRotation());
		}
	}

	public void esciDiScena() {
		// When mortoDaSolo is set, the blast, sound, four pieces and coin are skipped, but the box
		// is still deactivated and returned to the pool.
		if (!mortoDaSolo) {
			effect.init(body.getPosition().x, body.getPosition().y, 2.5f, 2.5f,
					AssetsWrapper.getInstance().esplosione2);
			if (Stuff.audio) {
				// Stopping first restarts the sound instead of layering a new play over one
				// already running.
				AssetsWrapper.getInstance().scatolaSound.stop();
				AssetsWrapper.getInstance().scatolaSound.play(Stuff.volume);
			}

			GenericPiece.obtain().init(AssetsWrapper.getInstance().boxPiece1, body.getPosition().x,
					body.getPosition().y, 95f, true);
			GenericPiece.obtain().init(AssetsWrapper.getInstance().boxPiece2, body.getPosition().x,
					body.getPosition().y, 95f, true);
			GenericPiece.obtain().init(AssetsWrapper.getInstance().boxPiece3, body.getPosition().x,
					body.getPosition().y, 95f, true);
			GenericPiece.obtain().init(AssetsWrapper.getInstance().boxPiece4, body.getPosition().x,
					body.getPosition().y, 95f, true);

			Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN, body.getPosition().x, body.getPosition().y);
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
				// Off screen, the body is deactivated and its velocity cleared, so it carries no
				// leftover motion when it is reactivated.
				body.setLinearVelocity(0, 0);
			}
			if (die) {
				// The flag is cleared before esciDiScena so the break runs once.
				die = false;
				esciDiScena();
			}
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
