/*
 * Volley launcher with limited ammo, held in the static Controllable.bullets and set from
 * Modificatori.getCapienza(). Touch-down arms shooting only while ammo remains, and drags aim with
 * the same formula as the Blaster. Touch-up fires one blade and starts a volley. act then fires up
 * to numeroLame more blades 0.05 s apart, each taking one ammo. When the volley ends it resets the
 * robot's rotation and stops shooting.
 */
package com.elterel.roychun.Actors.Weapons.LanciaLame;

import com.badlogic.gdx.math.Vector2;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.Actors.Weapons.Controllable;
import com.elterel.roychun.utils.Modificatori;

public class LanciaLame extends Controllable {
	
	private float timer;
	private int cont;
	private boolean spara;
	/**
	 * Follow-up blades per volley: getLame() of 3 gives 2 extra, 3 blades in all.
	 */
	private int numeroLame;
	
	
	private Vector2 tmira = new Vector2();
	

	
	public LanciaLame() {
		// The counter is static, so building a launcher refills ammo for every Controllable.
		bullets = Modificatori.getCapienza();

		numeroLame = Modificatori.getLame() - 1;
	}
	

	
	@Override
	public void touchDown(Vector2 position) {
		if(bullets > 0){
			tmira.set(position);
			Robo.getInstance().setShooting(true);
		}
	}
	
	@Override
	public void touchDragged(Vector2 position) {
		if(isVisible()) {
			// Aiming only while a touch-down was accepted, that is with ammo left.
			if(Robo.getInstance().isShooting()) {
				if (tmira.y < position.y) {
					if (Robo.getInstance().isFacingLeft())
						Robo.getInstance().setRotation(-((position.y - tmira.y) * 100 / (600 - tmira.y) + 90));
					else Robo.getInstance().setRotation((position.y - tmira.y) * 100 / (600 - tmira.y) + 90);
				} else {
					if (Robo.getInstance().isFacingLeft()) Robo.getInstance().setRotation(-position.y * 90 / tmira.y);
					else Robo.getInstance().setRotation(position.y * 90 / tmira.y);
				}
			}
		}
	}
	
	@Override
	public void touchUp(Vector2 position) {
		if (isVisible()) {
			// The volley needs a previously accepted touch-down as well as ammo.
			if (Robo.getInstance().isShooting() && bullets > 0) {
				spara = true;
				LamaRotante.obtain().init();
				bullets--;
			}
		}
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// spara is only set in touchUp, so act does nothing between volleys.
		if(spara){
			timer += delta;
			// Each follow-up blade also takes one ammo; the volley ends early when the ammo runs out.
			if(timer > 0.05f && cont < numeroLame && bullets > 0){
				LamaRotante.obtain().init();
				bullets--;
				timer = 0;
				cont++;
			} else if(cont >= numeroLame || bullets <= 0){
				spara = false;
				cont = 0;
				timer = 0;
				if (Robo.getInstance().isFacingLeft())
					Robo.getInstance().setRotation(-90);
				else Robo.getInstance().setRotation(90);
				Robo.getInstance().setShooting(false);
			}
		}
	}
}
