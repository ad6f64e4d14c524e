/*
 * Pooled stone decoration that draws a texture region inside the stage's pietre group and frees
 * itself back to its pool once 40 units behind the camera center. init must run after obtaining an
 * instance, since it adds the actor to the group and sets size and region; reset on free detaches
 * it.
 */
package com.elterel.roychun.Actors.Fondale;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;
import com.elterel.roychun.utils.MyStage;

public class DecorazionePietra extends Actor implements Pool.Poolable
{
	public static final Pool<DecorazionePietra> pool = new Pool<DecorazionePietra>() {
		@Override
		protected DecorazionePietra newObject () {
			System.out.println("CREATO DECORAZIONE MAP");
			return new DecorazionePietra();
		}
	};

	TextureRegion tr;

	public DecorazionePietra() {
	}

	@Override
	public void reset () {
		remove();
	}


	public DecorazionePietra init(float x, float y, TextureRegion tr, float scale)
	{
		// Re-added on every init because reset removed it from its parent.
		MyStage.istanza.pietre.addActor(this);

		setPosition(x, y);
		this.tr = tr;
		setHeight(tr.getRegionHeight() / scale);
		setWidth(tr.getRegionWidth() / scale);
		setRotation(0);
		return this;
	}



	@Override
	public void act(float delta)
	{
		// Freed actors are detached, so they stop acting and drawing until init attaches them
		// again.
		if( getX() < MyStage.istanza.cameraCenter.getX() - 40)
			pool.free(this);

		// se si trova fuori dalla visuale, nascondi
		if ( MyStage.istanza.cameraCenter.isInside(getX(), getY()) )
			setVisible(true);
		else
			setVisible(false);
	}


	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		// Pivot is the fixed point (1, 2) rather than the center.
		batch.draw(	tr, getX(), getY(),
				1, 2, //<-- centro rispetto al quale ruotare
				getWidth(), getHeight(),
				1, 1,
				getRotation() );
	}
}
