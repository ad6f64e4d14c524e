/*
 * Turns touch input into continuous fire for the shared Robo singleton. A touch-down records the
 * touch point in tmira and sets the robot shooting. Drags rotate the robot relative to that point.
 * While shooting and input is not blocked, act spawns a pooled Bullet and plays the shot sound at
 * most once per Modificatori.getShootFreq() milliseconds. Touch-up stops shooting and resets the
 * rotation to 90, or -90 when facing left.
 */
package com.elterel.roychun.Actors.Weapons.Blaster;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.Actors.Weapons.Controllable;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.HudStage;
import com.elterel.roychun.utils.Modificatori;
import com.elterel.roychun.utils.Stuff;

public class Blaster extends Controllable {
	
	/**
	 * Timestamp in milliseconds of the last shot; starting at 0 lets the first shot fire on the
	 * first act that sees shooting.
	 */
	private long timer;
	
	public Vector2 tmira = new Vector2();
	

	
	public Blaster() {
	
	}
	
	@Override
	public void act(float delta) {
		if(!HudStage.blockedInput) {
			// Rate limit: with getShootFreq() at 200 and the last shot at 1000 ms, the next shot
			// needs a clock reading above 1200.
			if (Robo.getInstance().isShooting() && TimeUtils.millis() - timer > Modificatori.getShootFreq()) {
				timer = TimeUtils.millis();
				Bullet.obtain().init();
				if (Stuff.audio) AssetsWrapper.getInstance().shootSound.play(Stuff.volume);
			}
		}
		super.act(delta);
	}
	
	@Override
	public void touchDown(Vector2 position) {
		tmira.set(position);
		Robo.getInstance().setShooting(true);
		
		
	}
	
	@Override
	public void touchDragged(Vector2 position) {
		if(isVisible()) {
			// Above the anchor the angle grows from 90: tmira.y 200 and position.y 400 give
			// 200*100/400+90 = 140. At or below it, tmira.y 200 and position.y 100 give 100*90/200
			// = 45. The angle is negated when facing left.
			if (tmira.y < position.y) {
				if (Robo.getInstance().isFacingLeft()) Robo.getInstance().setRotation(-((position.y - tmira.y) * 100 / (600 - tmira.y) + 90));
					else Robo.getInstance().setRotation((position.y - tmira.y) * 100 / (600 - tmira.y) + 90);
			} else {
				if (Robo.getInstance().isFacingLeft()) Robo.getInstance().setRotation(-position.y * 90 / tmira.y);
					else Robo.getInstance().setRotation(position.y * 90 / tmira.y);
			}
		}
	}
	
	@Override
	public void touchUp(Vector2 position) {
		if(isVisible()) {
			Robo.getInstance().setShooting(false);
			if(Robo.getInstance().isFacingLeft()) Robo.getInstance().setRotation(-90);
				else Robo.getInstance().setRotation(90);
		}
	}
}
