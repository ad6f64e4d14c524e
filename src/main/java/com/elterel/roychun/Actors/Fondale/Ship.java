/*
 * Ship is a Table whose background draws the ship texture, bobbing 0.2 units down and back up over
 * 1.4 seconds forever, and carrying a waving Flag child. It removes itself from the stage once 30
 * units behind the camera center; the Flag, being a child, moves and leaves with it.
 */
package com.elterel.roychun.Actors.Fondale;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;

public class Ship extends Table
{
	@Override
	public void act(float delta)
	{
		if(getX() <
				MyStage.istanza.cameraCenter.getX() -30)
			remove();

		super.act(delta);
	}

	public Ship(float x, float y)
	{ 
		setPosition(x, y);
		// Pixel size divided by 50 gives world units.
		setHeight(AssetsWrapper.getInstance().nave.getRegionHeight()/50.0f);
		setWidth(AssetsWrapper.getInstance().nave.getRegionWidth()/50.0f);
		// The ship is the table's background, drawn at the table's size under the flag.
		setBackground(new TextureRegionDrawable(AssetsWrapper.getInstance().nave));
		// Down 0.2 then up 0.2 each 0.7 s, so the net move is zero and the ship does not drift.
		addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, -0.2f, 0.7f), Actions.moveBy(0, 0.2f, 0.7f))));
		// Position is in the ship's local coordinates, so the flag rides along with the bobbing.
		addActor(new Flag(1.5f, 6f));
	}



	class Flag extends Actor
	{
		/**
		 * Elapsed seconds fed to getKeyFrame; the animation's own play mode decides whether frames
		 * loop.
		 */
		float animTime;

		public Flag(float x, float y)
		{
			setPosition(x, y);
			// Scaled by 120 instead of 50, so the flag is drawn smaller relative to its pixels
			// than the ship.
			setHeight(AssetsWrapper.getInstance().bandierina.getKeyFrame(0).getRegionHeight() /120.0f);
			setWidth( AssetsWrapper.getInstance().bandierina.getKeyFrame(0).getRegionWidth()  /120.0f);
			// Tilted 17 degrees about its center, as draw passes half width and height as pivot.
			setRotation(17);
		}

		@Override
		public void act(float delta)
		{
			super.act(delta);
			animTime += delta;
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			batch.draw(AssetsWrapper.getInstance().bandierina.getKeyFrame(animTime), getX(), getY(),
					getWidth()/2, getHeight()/2, 
					getWidth(), getHeight(),
					1,1,
					getRotation());
		}
	}
}
