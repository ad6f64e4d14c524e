/*
 * Sensor trigger that hands each enemy it touches to that enemy's reactToTrigger and leaves the
 * inherited, empty reactToRobo as it is.
 */
package com.elterel.roychun.Actors.ActiveActors.Triggers;

import com.elterel.roychun.Actors.Enemies.Enemy;

public class DontFallTrigger extends GenericTrigger {
	public DontFallTrigger() {
		super(0f, 1f);
		System.out.println("!!ATTENZIONE!! creato DontFallTrigger");
		body.setUserData(this);
	}

	@Override
	public void reactToEnemy(Enemy enemy) {
		enemy.reactToTrigger();
	}
}
