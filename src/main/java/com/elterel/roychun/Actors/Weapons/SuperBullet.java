/*
 * Base type for projectiles that passes its bounds to MyActor and offers an empty die hook, which
 * Bullet and LamaRotante override.
 */
package com.elterel.roychun.Actors.Weapons;

import com.elterel.roychun.Actors.MyActor;

public class SuperBullet extends MyActor{
	public SuperBullet(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public void die(){
	
	};
}
