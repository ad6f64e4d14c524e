/*
 * Cloud actor that drifts 70 units left over 40 to 60 seconds while following the camera's height
 * plus a random offset. Once it is more than 30 units behind Robo, act reruns init to place it 15
 * to 35 units ahead of the camera with a new size, offset and drift, reusing the same actor.
 */
package com.elterel.roychun.Actors.Fondale;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;

public class Nuvola extends Actor
{
	private float offsetY;

	public Nuvola(float x)
	{
		System.out.println("!!ATTENZIONE!! creato Nuvola");
		init(x);
	}

	private void init(float x)
	{
		// Drops the previous drift so a recycled cloud does not run two moveBy actions at once.
		clearActions();
		setX(x);
		// Height above the camera center, between 1 and 5 units.
		offsetY = MathUtils.random(1.0f, 5);
		float random = MathUtils.random(0.8f, 1.5f);
		// A 200 px region becomes 4 units, then scaled by 0.8 to 1.5, giving 3.2 to 6.
		setHeight(AssetsWrapper.getInstance().nuvola.getRegionHeight()/50.0f * random);
		setWidth(AssetsWrapper.getInstance().nuvola.getRegionWidth()/50.0f * random);
		addAction(Actions.moveBy(-70, 0, MathUtils.random(40,60)));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(AssetsWrapper.getInstance().nuvola, getX(), getY(), getWidth(), getHeight());
	}

	@Override
	public void act(float delta)
	{

		if(getX() < Robo.getInstance().getX() - 30)
			init(MyStage.istanza.getCamera().position.x+MathUtils.random(15, 35));

		// Y is overwritten every frame, so only x is moved by the action.
		setY(MyStage.istanza.cameraCenter.getY()+offsetY);// uso le stesse coordinate della telecamera, + altitudine

		super.act(delta);
	}
}
