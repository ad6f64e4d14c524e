/*
 * Pooled scenery actor that draws a texture region inside the stage's mapEleDecoration group and
 * returns itself to its pool once it falls 40 units behind the camera center. Instances come from
 * pool and need init before use; freeing calls reset, which removes the actor from the stage.
 */
package com.elterel.roychun.Actors.Fondale;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;
import com.elterel.roychun.utils.MyStage;

public class DecorazioneMap extends Actor implements Pool.Poolable
{
	public static final Pool<DecorazioneMap> pool = new Pool<DecorazioneMap>() {
		@Override
		protected DecorazioneMap newObject () {
			System.out.println("CREATO DECORAZIONE MAP");
			return new DecorazioneMap();
		}
	};

	TextureRegion tr;

	public DecorazioneMap() {
	}

	@Override
	public void reset () {
		remove();
	}


	public DecorazioneMap init(float x, float y, TextureRegion tr, float scale)
	{
		MyStage.istanza.mapEleDecoration.addActor(this);

		setPosition(x, y);
		this.tr = tr;
		// Region pixels divided by scale give world size, e.g. 64 px at scale 32 gives 2 units.
		setHeight(tr.getRegionHeight() / scale);
		setWidth(tr.getRegionWidth() / scale);
		setRotation(0);
		return this;
	}



	@Override
	public void act(float delta)
	{
		// With the camera center at x=100, an actor at x=59 is freed and one at x=60 stays.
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
		// Rotation pivots on the sprite's center.
		batch.draw(	tr, getX(), getY(),
				getWidth()/2, getHeight()/2, //<-- centro rispetto al quale ruotare
				getWidth(), getHeight(),
				1, 1,
				getRotation() );
	}
}
