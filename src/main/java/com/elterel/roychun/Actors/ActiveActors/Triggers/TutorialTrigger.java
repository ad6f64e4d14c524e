/*
 * One-shot sensor that, when Robo enters it, stops his horizontal motion and locks input. It then
 * adds a Tutorial built with primo to the HUD, deactivates its body and removes itself from the
 * stage.
 */
package com.elterel.roychun.Actors.ActiveActors.Triggers;

import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.Hud.Tutorial;
import com.elterel.roychun.utils.HudStage;
import com.elterel.roychun.utils.MyStage;

public class TutorialTrigger extends GenericTrigger {
	private boolean primo;

	public TutorialTrigger(float x, float y, boolean primo) {
		super(2f, 2f);
		body.setUserData(this);
		body.setTransform(x, y, 0);
		this.primo = primo;
	}

	@Override
	public void reactToRobo() {
		Robo.getInstance().setLinearVelocity(0, Robo.getInstance().getBody().getLinearVelocity().y);
		HudStage.lockInput(-1);
		HudStage.istanza.addActor(new Tutorial(primo));
		MyStage.istanza.disattivaBody(body);
		this.remove();
	}
}
