/*
 * A breakable sack that sits as a dynamic physics box until apri is called, then plays its opening
 * animation, drops six coins, fades out and removes itself. apri only sets a flag, which act turns
 * into a one-time action sequence guarded by single. The last action sets die, which act handles
 * after super.act by deactivating the body, hiding the actor and removing it. draw shows the frame
 * at animTime when open, and the first frame otherwise.
 */
package com.elterel.roychun.Actors.Enemies;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.elterel.roychun.Actors.Collezionabili.Collezionabile;
import com.elterel.roychun.Actors.MyActor;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class Sacco extends MyActor{

	private boolean single;
	private float animTime;
	private boolean apri;
	private boolean die;
	
	public Sacco(float x, float y){
		super(x,y, 1.2f, 1.6f);
		
		//BASE BODYDEF
		bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.fixedRotation = true;

		//SQUARE
		square = new PolygonShape();
		// Half-extents of width/2.5 and height/2.5 give a 0.96 by 1.28 box, smaller than the 1.2
		// by 1.6 actor.
		square.setAsBox(getWidth()/2.5f, getHeight()/2.5f);
		boxFixureDef = new FixtureDef();
		boxFixureDef.shape = square;
		boxFixureDef.density = 1;
		boxFixureDef.friction = 1;
		boxFixureDef.restitution = 0;
		boxFixureDef.filter.categoryBits = Stuff.CATEGORY_PIECES;
		// Sacks ignore the pieces, their own kind, and the collectibles.
		boxFixureDef.filter.maskBits = ~(Stuff.CATEGORY_COLLECTIBLE | Stuff.CATEGORY_PIECES);
		
		bodyDef.position.set(getX(),getY());
		
		body = MyStage.istanza.world.createBody(bodyDef);
		body.createFixture(boxFixureDef);
		body.setUserData(this);
	}
	
	@Override
	public void act(float delta) {
		animTime+=delta;
		
		// single keeps later frames, and later apri calls, from queuing a second sequence.
		if(apri && !single){
			addAction(Actions.sequence(
					Actions.delay(0.2f),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							genPieces();
						}
					}),
					Actions.fadeOut(1.5f),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							die = true;
						}
					})
					));
			
			single = true;
		}
		
		// Runs the queued actions; die may be set here and is then handled in the same frame.
		super.act(delta);
		
		if(die){
			this.body.setActive(false);
			this.die = false;
			setVisible(false);
			MyStage.istanza.disattivaBody(body);
			remove();
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		// Multiplying by the actor alpha is what makes fadeOut visible; resetting to WHITE keeps
		// later draws unaffected.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if(apri){
			batch.draw(AssetsWrapper.getInstance().sacco.getKeyFrame(animTime), getX(), getY(), getOriginX(), getOriginY(),
					getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		}else{
			batch.draw(AssetsWrapper.getInstance().sacco.getKeyFrame(0f), getX(), getY(), getOriginX(), getOriginY(),
					getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		}
		batch.setColor(Color.WHITE);
	}
	
	//SUPPORT METHODS
	
	public void genPieces() {
		// Six coins appear 0.5 right of and 1 above the actor origin.
		Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN, getX()+0.5f, getY()+1);
		Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN, getX()+0.5f, getY()+1);
		Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN, getX()+0.5f, getY()+1);
		Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN, getX()+0.5f, getY()+1);
		Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN, getX()+0.5f, getY()+1);
		Collezionabile.obtain().init(Stuff.COLLEZIONABILE.COIN, getX()+0.5f, getY()+1);
	}
	
	
	public void apri(){
		apri = true;
		// Restarts the opening animation from its first frame.
		animTime = 0;
	}
}
