/*
 * Sensor trigger that, when Robo touches it, switches him to JUMPFALL1 unless he is already
 * jumping, and clears the camera center's follow flag.
 */
package com.elterel.roychun.Actors.ActiveActors.Triggers;

import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.utils.MyStage;

public class FallTrigger extends GenericTrigger {
	public FallTrigger(float width, float height) {
		super(width, height);
		body.setUserData(this);
		System.out.println("!!ATTENZIONE!! creato FallTrigger");
	}

	@Override
	public void reactToRobo() {
		if (!Robo.getInstance().isJumping()) {
			Robo.getInstance().setStato(Robo.BOBSTATE.JUMPFALL1);
		}
		MyStage.istanza.cameraCenter.flagFollow = false;
	}
}
