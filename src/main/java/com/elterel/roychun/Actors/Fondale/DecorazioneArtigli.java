/*
 * Pooled scenery actor that draws a texture region inside the stage's artigli group and sends
 * itself back to its shared pool once it falls 40 units behind the camera center. Callers take an
 * instance from pool and must call init, which attaches, places and sizes it; pool.free runs
 * reset, which detaches it from the stage.
 */
package com.elterel.roychun.Actors.Fondale;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;
import com.elterel.roychun.utils.MyStage;

public class DecorazioneArtigli extends Actor implements Pool.Poolable
{
	public static final Pool<DecorazioneArtigli> pool = new Pool<DecorazioneArtigli>() {
		@Override
		protected DecorazioneArtigli newObject () {
			System.out.println("CREATO DECORAZIONE ARTIGLI");
			return new DecorazioneArtigli();
		}
	};

	TextureRegion tr;

	public DecorazioneArtigli() {
	}

	@Override
	public void reset () {
		remove();
	}


	public DecorazioneArtigli init(float x, float y, TextureRegion tr, float scale)
	{
		MyStage.istanza.artigli.addActor(this);

		// Placed 0.05 units below the requested y.
		setPosition(x, y-0.05f);
		this.tr = tr;
		// Pixel size divided by scale gives world units: a 100x50 region with scale 50 becomes 2
		// wide and 1 high.
		setHeight(tr.getRegionHeight() / scale);
		setWidth(tr.getRegionWidth() / scale);
		setRotation(0);
		return this;
	}



	@Override
	public void act(float delta)
	{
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
		// Rotation pivots on the fixed local point (1, 2), not the center.
		batch.draw(	tr, getX(), getY(),
					1, 2, //<-- centro rispetto al quale ruotare
					getWidth(), getHeight(),
					1, 1,
					getRotation() );
	}
}
