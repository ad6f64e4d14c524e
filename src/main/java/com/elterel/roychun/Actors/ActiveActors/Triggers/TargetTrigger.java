/*
 * Small sensor that calls reactToTrigger on any enemy touching it and then moves itself to a
 * random point near the camera center. A flag carries the request to act, which moves the body
 * only while the physics world is unlocked. The trigger is also moved once it falls more than 6
 * units behind the camera.
 */
package com.elterel.roychun.Actors.ActiveActors.Triggers;

import com.badlogic.gdx.math.MathUtils;
import com.elterel.roychun.Actors.Enemies.Enemy;
import com.elterel.roychun.utils.MyStage;

public class TargetTrigger extends GenericTrigger {
	boolean flag;

	public TargetTrigger() {
		super(0.05f, 0.05f);
		body.setUserData(this);
		System.out.println("!!ATTENZIONE!! creato TargetTrigger");
	}

	@Override
	public void act(float delta) {
		if (body.isActive()) {
			if (flag && !MyStage.istanza.world.isLocked()) {
				flag = false;
				// MathUtils.random with ints includes both ends. With the camera at (50, 3), the
				// new point has x from 40 to 60 and y from 5 to 8. An x of 40 to 43 trips the
				// check below, so the point is picked again next frame.
				float targetX = MyStage.istanza.cameraCenter.getX() + MathUtils.random(-10, 10);
				float targetY = MyStage.istanza.cameraCenter.getY() + MathUtils.random(2, 5);
				body.setTransform(targetX, targetY, 0);
			}

			// Da notare che il TargetTrigger va riusato ad ogni ingro schermo
			if (body.getPosition().x < MyStage.istanza.cameraCenter.getX() - 6) {
				flag = true;
			}

			super.act(delta);
		}
	}

	@Override
	public void reactToEnemy(Enemy enemy) {
		enemy.reactToTrigger();
		flag = true;
	}
}
