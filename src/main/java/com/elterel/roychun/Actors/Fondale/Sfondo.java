/*
 * Parallax background made of two 60x30 mountain tiles and two sky tiles, each pair laid side by
 * side around a kinematic Box2D body. act sets the bodies' speeds to 1/4 and 1/2 of Robo's
 * horizontal velocity, then places the tiles from the body x that the world step moved. When a
 * pair's left tile is fully past the left edge of the view, the body jumps to the right tile's end
 * and the two tiles swap roles, so they leapfrog without end. The constructor needs
 * MyStage.istanza.world to exist.
 */
package com.elterel.roychun.Actors.Fondale;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyGroup;
import com.elterel.roychun.utils.MyStage;

public class Sfondo extends MyGroup
{
	PezzoDiSfondo appoggio;
	
	PezzoDiSfondo monte1 = new PezzoDiSfondo(AssetsWrapper.getInstance().monte, -30);
	PezzoDiSfondo monte2 = new PezzoDiSfondo(AssetsWrapper.getInstance().monte,   0);
	PezzoDiSfondo cielo1 = new PezzoDiSfondo(AssetsWrapper.getInstance().sfondo,-30);
	PezzoDiSfondo cielo2 = new PezzoDiSfondo(AssetsWrapper.getInstance().sfondo, 29);
	Body bodyMonte;
	Body bodyCielo;


	public Sfondo()
	{
		// Sky tiles are added first so they draw behind the mountains.
		addActor(cielo1);
		addActor(cielo2);
		addActor(monte2);
		addActor(monte1);
		
		
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.KinematicBody;
		bodyMonte = MyStage.istanza.world.createBody(bodyDef);
		bodyCielo = MyStage.istanza.world.createBody(bodyDef);
	}


	@Override
	public void act(float delta)
	{
		// While the camera's x is locked the bodies stop, so the background holds still.
		if(!MyStage.istanza.cameraCenter.bloccataLaIcs)
		{
			bodyMonte.setLinearVelocity(Robo.getInstance().getBody().getLinearVelocity().x / 4, 0);
			bodyCielo.setLinearVelocity(Robo.getInstance().getBody().getLinearVelocity().x / 2, 0);
		}
		
		else
		{
			bodyMonte.setLinearVelocity(0, 0);
			bodyCielo.setLinearVelocity(0, 0);
		}

		// Left tile's right edge more than 20 units left of the view: camera x 100, half width 10
		// gives a limit of 70, so a tile at x=9 (edge 69) wraps.
		if(monte1.getX() + 60 <
				MyStage.istanza.cameraCenter.getX() - MyStage.istanza.cameraCenter.halfViewportWidth - 20)
		{
			// Body moves to the right tile's end minus 1, which becomes the new seam.
			bodyMonte.setTransform(monte2.getX()+monte2.getWidth()-1, bodyMonte.getPosition().y, 0);
			appoggio = monte1;
			monte1 = monte2;
			appoggio.setX(bodyMonte.getPosition().x);
			monte2 = appoggio;
		}

		// Left tile ends 1 unit past the seam and the right tile starts on it, so the pair overlap
		// by 1 unit.
		monte1.setPosition(bodyMonte.getPosition().x-monte1.getWidth()+1, monte1.getY());
		monte2.setPosition(bodyMonte.getPosition().x, monte1.getY());
		
		
		if(cielo1.getX() + 60 <
				MyStage.istanza.cameraCenter.getX() - MyStage.istanza.cameraCenter.halfViewportWidth - 20)
		{
			bodyCielo.setTransform(cielo2.getX() + cielo2.getWidth() -1, bodyCielo.getPosition().y, 0 );
			appoggio = cielo1;
			cielo1 = cielo2;
			appoggio.setX(bodyCielo.getPosition().x);
			cielo2 = appoggio;
		}
		
		
		// Sky tiles take their y from monte1; all tiles get the same y from PezzoDiSfondo.act.
		cielo1.setPosition(bodyCielo.getPosition().x-cielo1.getWidth()+1, monte1.getY());
		cielo2.setPosition(bodyCielo.getPosition().x, cielo1.getY());
		
		
		super.act(delta);
	}



	/**
	 * One 60x30 background tile whose x is set by Sfondo and whose y stays 13 units below the
	 * camera center each frame.
	 */
	class PezzoDiSfondo extends Actor
	{
		TextureRegion tr;

		public PezzoDiSfondo(TextureRegion tr, float x)
		{
			this.tr = tr;
			setPosition(x, 0);
			setHeight(30);
			setWidth(60);
		}

		@Override
		public void act(float delta)
		{
			setY(MyStage.istanza.cameraCenter.getY() - 13);
		}

		@Override
		public void draw(Batch batch, float parentAlpha)
		{
			batch.draw(tr, getX(), getY(), getWidth(), getHeight());
		}
	}

}
