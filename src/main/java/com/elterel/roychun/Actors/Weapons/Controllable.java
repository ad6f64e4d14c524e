/*
 * Base actor for player weapons, with empty touch hooks that subclasses override and a static ammo
 * counter shared by every instance.
 */
package com.elterel.roychun.Actors.Weapons;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Controllable extends Actor {
	public static int bullets;
	
	
	public Controllable() {
	
	}
	

	public void touchDown(Vector2 position){
	
	};
	public void touchUp(Vector2 position){

	};
	public void touchDragged(Vector2 position){

	};
}
