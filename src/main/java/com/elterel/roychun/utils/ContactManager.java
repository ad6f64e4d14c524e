/*
 * Routes the start of each physics contact to game-object reactions by testing the types of the
 * user data on both bodies. Pairs are tested in a fixed priority chain, each in both A/B orders.
 * The chain checks TNT particles against boxes, SuperBullet against triggers and terrain, and
 * EnemyBullet against terrain. It then handles any contact involving Robo, and last enemies,
 * flying boxes and boxes against particles, bullets and triggers. Only the first matching branch
 * runs, so a pair caught early never reaches later tests. After the chain, a Sacco on either body
 * is opened whatever it touched.
 */
package com.elterel.roychun.utils;

import com.badlogic.gdx.physics.box2d.Contact;
import com.elterel.roychun.Actors.ActiveActors.FireBall;
import com.elterel.roychun.Actors.ActiveActors.Triggers.BulletTrigger;
import com.elterel.roychun.Actors.ActiveActors.Triggers.GenericTrigger;
import com.elterel.roychun.Actors.Boxes.BoxTNT.ParticelleTNT;
import com.elterel.roychun.Actors.Boxes.BoxVolante;
import com.elterel.roychun.Actors.Boxes.SuperBox;
import com.elterel.roychun.Actors.Collezionabili.Collezionabile;
import com.elterel.roychun.Actors.Enemies.Enemy;
import com.elterel.roychun.Actors.Enemies.EnemyBullet;
import com.elterel.roychun.Actors.Enemies.Sacco;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.Actors.Terreni.Calpestabile;
import com.elterel.roychun.Actors.Weapons.SuperBullet;

/**
 * Holds no fields; all state touched lives in the bodies' user data, the Robo singleton, Stuff and
 * MyStage.istanza.
 */
public class ContactManager {

	/**
	 * Null user data fails every instanceof test, so a body without user data triggers no reaction
	 * apart from the Sacco check on the other body. Every branch reads user data fresh from the
	 * fixtures, so reactions apply to whatever object currently owns each body.
	 */
	public void beginContact(Contact contact) {
		
		
		// A SuperBox touched by TNT particles is flagged through its die field rather than
		// setToDie. Because this test comes first, such a pair never reaches the later SuperBox
		// branches. The EnemyBullet-on-terrain branches further down both notify the terrain and
		// flag the bullet to die.
		if (contact.getFixtureB().getBody().getUserData() instanceof ParticelleTNT && contact.getFixtureA().getBody().getUserData() instanceof SuperBox) {
			((SuperBox) contact.getFixtureA().getBody().getUserData()).die = true;
		}

		else if (contact.getFixtureA().getBody().getUserData() instanceof ParticelleTNT && contact.getFixtureB().getBody().getUserData() instanceof SuperBox) {
			((SuperBox) contact.getFixtureB().getBody().getUserData()).die = true;
		}
		
		else if (contact.getFixtureB().getBody().getUserData() instanceof BulletTrigger && contact.getFixtureA().getBody().getUserData() instanceof SuperBullet) {

			((BulletTrigger) contact.getFixtureB().getBody().getUserData()).contact((SuperBullet) contact.getFixtureA().getBody().getUserData());
		}

		else if (contact.getFixtureA().getBody().getUserData() instanceof BulletTrigger && contact.getFixtureB().getBody().getUserData() instanceof SuperBullet) {


			((BulletTrigger) contact.getFixtureA().getBody().getUserData()).contact((SuperBullet) contact.getFixtureB().getBody().getUserData());
		}

		else if (contact.getFixtureB().getBody().getUserData() instanceof Calpestabile && contact.getFixtureA().getBody().getUserData() instanceof SuperBullet) {

			((Calpestabile) contact.getFixtureB().getBody().getUserData()).reactToBullet((SuperBullet) contact.getFixtureA().getBody().getUserData());
		}

		else if (contact.getFixtureA().getBody().getUserData() instanceof Calpestabile && contact.getFixtureB().getBody().getUserData() instanceof SuperBullet) {

			((Calpestabile) contact.getFixtureA().getBody().getUserData()).reactToBullet((SuperBullet) contact.getFixtureB().getBody().getUserData());
		}

		else if (contact.getFixtureB().getBody().getUserData() instanceof Calpestabile && contact.getFixtureA().getBody().getUserData() instanceof EnemyBullet) {

			((Calpestabile) contact.getFixtureB().getBody().getUserData()).reactToEnemyBullet((EnemyBullet) contact.getFixtureA().getBody().getUserData());

			((EnemyBullet) contact.getFixtureA().getBody().getUserData()).die = true;
		}

		else if (contact.getFixtureA().getBody().getUserData() instanceof Calpestabile && contact.getFixtureB().getBody().getUserData() instanceof EnemyBullet) {

			((Calpestabile) contact.getFixtureA().getBody().getUserData()).reactToEnemyBullet((EnemyBullet) contact.getFixtureB().getBody().getUserData());

			((EnemyBullet) contact.getFixtureB().getBody().getUserData()).die = true;
		}

		else if (contact.getFixtureA().getBody().getUserData() instanceof Robo || contact.getFixtureB().getBody().getUserData() instanceof Robo){
			// Robo on side A is handled by this nested chain. Otherwise Robo must be on side B,
			// and the mirrored chain below runs instead. Triggers react only to the body fixture.
			// Terrain and boxes receive whether the touching fixture is the feet fixture.
			// Collectibles are picked only by the body fixture and only while isPrendibile holds.
			// A feet fixture on a trigger falls through to the remaining tests.
			if (contact.getFixtureA().getBody().getUserData() instanceof Robo) {
				// corpo del robo tocca il trigger
				if (contact.getFixtureB().getBody().getUserData() instanceof GenericTrigger && contact.getFixtureA().equals(Robo.getInstance().fixtureCorpo)) {
					((GenericTrigger) contact.getFixtureB().getBody().getUserData()).reactToRobo();
				}
				// Robo tocca un qualsiasi terreno
				else if (contact.getFixtureB().getBody().getUserData() instanceof Calpestabile) {
					((Calpestabile) contact.getFixtureB().getBody().getUserData()).reactToRobo(contact.getFixtureA().equals(Robo.getInstance().fixturePiedi));
				}
				// palla di fuoco colpisce il robo
				else if (contact.getFixtureB().getBody().getUserData() instanceof FireBall) {
					// Without a shield and outside invincibility, a fireball ends all lives at
					// once, whatever the count. Turning the fireball's fixture into a sensor stops
					// it from pushing Robo physically on later steps.
					if (!Stuff.scudo && !Robo.getInstance().isInvincible()) {
						Stuff.vite = 0;
						contact.getFixtureB().setSensor(true);
					}
					// hitten is called even when shielded or invincible, with the fireball's X so
					// the reaction can depend on the side of the hit.
					Robo.getInstance().hitten(contact.getFixtureB().getBody().getPosition().x);
				}
				// robo colpisce box
				else if (contact.getFixtureB().getBody().getUserData() instanceof SuperBox) {
					((SuperBox) contact.getFixtureB().getBody().getUserData()).reactToRobo(contact.getFixtureA().equals(Robo.getInstance().fixturePiedi));
				}
				// Robo tocca enemy
				else if (contact.getFixtureB().getBody().getUserData() instanceof Enemy) {
					((Enemy) contact.getFixtureB().getBody().getUserData()).reactToRobo(contact);
				}
				// Robo prende hit
				else if (contact.getFixtureB().getBody().getUserData() instanceof EnemyBullet) {

					// The bullet is always flagged to die and hitten always runs. Only the
					// knockback below depends on vulnerability.
					Robo.getInstance().hitten(contact.getFixtureB().getBody().getPosition().x);
					((EnemyBullet) contact.getFixtureB().getBody().getUserData()).die = true;
					// This check reads state after hitten has run, so reordering the two lines
					// changes the outcome if hitten alters invincibility or the shield.
					if (!Robo.getInstance().isInvincible() && !Stuff.scudo) {
						// Knockback points away from the bullet and upward, e.g. Robo X 5, bullet
						// X 7 gives (-15, 10).
						if (Robo.getInstance().getX() < contact.getFixtureB().getBody().getPosition().x) {
							Robo.getInstance().applyImpulse(-15, 10);
						} else {
							Robo.getInstance().applyImpulse(15, 10);
						}
					}

				}
				// Robo prende collezionabile
				else if (contact.getFixtureA().equals(Robo.getInstance().fixtureCorpo) && contact.getFixtureB().getBody().getUserData() instanceof Collezionabile && ((Collezionabile) contact.getFixtureB().getBody().getUserData()).isPrendibile()) {
					((Collezionabile) contact.getFixtureB().getBody().getUserData()).pick();
				}
			}
			// (inverso) corpo del robo tocca il trigger
			else if (contact.getFixtureA().getBody().getUserData() instanceof GenericTrigger && contact.getFixtureB().equals(Robo.getInstance().fixtureCorpo)) {
				((GenericTrigger) contact.getFixtureA().getBody().getUserData()).reactToRobo();
			}

			//(inverso) Robo tocca un qualsiasi terreno
			else if (contact.getFixtureA().getBody().getUserData() instanceof Calpestabile) {
				((Calpestabile) contact.getFixtureA().getBody().getUserData()).reactToRobo(contact.getFixtureB().equals(Robo.getInstance().fixturePiedi));
			}
			//(inverso) palla di fuoco colpisce il robo
			else if (contact.getFixtureA().getBody().getUserData() instanceof FireBall) {
				// Mirror of the side-A fireball case, with Robo on side B: lives drop to 0 and the
				// fireball becomes a sensor.
				if (!Stuff.scudo && !Robo.getInstance().isInvincible()) {
					Stuff.vite = 0;
					contact.getFixtureA().setSensor(true);
				}
				// Runs whether or not the hit was absorbed.
				Robo.getInstance().hitten(contact.getFixtureA().getBody().getPosition().x);
			}
			//(inverso) robo colpisce box
			else if (contact.getFixtureA().getBody().getUserData() instanceof SuperBox) {
				((SuperBox) contact.getFixtureA().getBody().getUserData()).reactToRobo(contact.getFixtureB().equals(Robo.getInstance().fixturePiedi));
			}
			//(inverso) Robo tocca enemy
			else if (contact.getFixtureA().getBody().getUserData() instanceof Enemy) {
				((Enemy) contact.getFixtureA().getBody().getUserData()).reactToRobo(contact);
			}
			// (inverso) Robo prende hit
			else if (contact.getFixtureA().getBody().getUserData() instanceof EnemyBullet) {

				// Mirror of the side-A enemy bullet case: hit, bullet flagged, then conditional
				// knockback.
				Robo.getInstance().hitten(contact.getFixtureA().getBody().getPosition().x);
				((EnemyBullet) contact.getFixtureA().getBody().getUserData()).die = true;
				if (!Robo.getInstance().isInvincible() && !Stuff.scudo) {
					// E.g. Robo X 9, bullet X 4 gives (15, 10), pushing right and up.
					if (Robo.getInstance().getX() < contact.getFixtureA().getBody().getPosition().x) {
						Robo.getInstance().applyImpulse(-15, 10);
					} else {
						Robo.getInstance().applyImpulse(15, 10);
					}
				}

			}
			// (inverso) Robo prende collezionabile
			else if (contact.getFixtureB().equals(Robo.getInstance().fixtureCorpo) && contact.getFixtureA().getBody().getUserData() instanceof Collezionabile && ((Collezionabile) contact.getFixtureA().getBody().getUserData()).isPrendibile()) {
				((Collezionabile) contact.getFixtureA().getBody().getUserData()).pick();
			}
			
		}else{
		// Reached only when neither body is Robo. An enemy on side A takes precedence, so an enemy
		// touching a flying box or a SuperBox ends here and the box branches are skipped. The TNT
		// test is a separate if, so the bullet, trigger and terrain chain after it is still
		// evaluated on the same contact.
		if (contact.getFixtureA().getBody().getUserData() instanceof Enemy) {
			// nemici toccati dalle particelle TNT (nemico muore)
			if (contact.getFixtureB().getBody().getUserData() instanceof ParticelleTNT) {
				((Enemy) contact.getFixtureA().getBody().getUserData()).setToDie();
			}
			// nemici colpiti da superbullet
			if (contact.getFixtureB().getBody().getUserData() instanceof SuperBullet) {
				((Enemy) contact.getFixtureA().getBody().getUserData()).hitten(contact);
				((SuperBullet) contact.getFixtureB().getBody().getUserData()).die();
			}
			// nemico attivato da trigger
			else if (contact.getFixtureB().getBody().getUserData() instanceof GenericTrigger) {
				if (contact.getFixtureA().getBody().getUserData() instanceof Enemy) {
					((GenericTrigger) contact.getFixtureB().getBody().getUserData()).reactToEnemy((Enemy) contact.getFixtureA().getBody().getUserData());
				}
			}
			// Nemici che toccano muri
			else if (contact.getFixtureB().getBody().getUserData() instanceof Calpestabile && contact.getFixtureA().getBody().getUserData() instanceof Enemy) {
				((Enemy) contact.getFixtureA().getBody().getUserData()).reactToTerrain();
			}
		}
		// [INVERSO]
		else if (contact.getFixtureB().getBody().getUserData() instanceof Enemy) {
			// nemici toccati dalle particelle TNT (nemico muore)
			if (contact.getFixtureA().getBody().getUserData() instanceof ParticelleTNT) {
				((Enemy) contact.getFixtureB().getBody().getUserData()).setToDie();
			}
			// nemici colpiti da superbullet
			if (contact.getFixtureA().getBody().getUserData() instanceof SuperBullet) {
				((Enemy) contact.getFixtureB().getBody().getUserData()).hitten(contact);
				((SuperBullet) contact.getFixtureA().getBody().getUserData()).die();
			}
			// nemico attivato da trigger
			else if (contact.getFixtureA().getBody().getUserData() instanceof GenericTrigger) {
				// Side-B enemies go through the same order as side-A: TNT kills, then a
				// SuperBullet hit where both sides react, then triggers, then terrain.
				if (contact.getFixtureB().getBody().getUserData() instanceof Enemy) {
					((GenericTrigger) contact.getFixtureA().getBody().getUserData()).reactToEnemy((Enemy) contact.getFixtureB().getBody().getUserData());
				}
			}
			// Nemici che toccano muri
			else if (contact.getFixtureA().getBody().getUserData() instanceof Calpestabile && contact.getFixtureB().getBody().getUserData() instanceof Enemy) {
				((Enemy) contact.getFixtureB().getBody().getUserData()).reactToTerrain();
			}
		}
		// box colpite da superbullet / proiettili nemici
		else if (contact.getFixtureA().getBody().getUserData() instanceof BoxVolante) {

			// se toccato dalla superbullet
			if (contact.getFixtureB().getBody().getUserData() instanceof SuperBullet) {

				((BoxVolante) contact.getFixtureA().getBody().getUserData()).setToDie();
				// Destroying a flying box with a SuperBullet also shakes the zoom through the
				// stage's camera helper. This needs MyStage.istanza and its cameraCenter to be
				// set.
				MyStage.istanza.cameraCenter.rumble();
				((SuperBullet) contact.getFixtureB().getBody().getUserData()).die();
			}
		}
		// inverso
		else if (contact.getFixtureB().getBody().getUserData() instanceof BoxVolante) {

			// se toccato dalla superbullet
			if (contact.getFixtureA().getBody().getUserData() instanceof SuperBullet) {

				((BoxVolante) contact.getFixtureB().getBody().getUserData()).setToDie();
				// Same shake for the mirrored case. rumble cancels any zoom animation in progress.
				MyStage.istanza.cameraCenter.rumble();
				((SuperBullet) contact.getFixtureA().getBody().getUserData()).die();
			}
		} else if (contact.getFixtureA().getBody().getUserData() instanceof SuperBox) {

			// se toccato dalla superbullet
			if (contact.getFixtureB().getBody().getUserData() instanceof SuperBullet) {

				((SuperBox) contact.getFixtureA().getBody().getUserData()).setToDie();
				((SuperBullet) contact.getFixtureB().getBody().getUserData()).die();
				// SuperBox on side A: a SuperBullet destroys both. An enemy bullet flags itself to
				// die and destroys the box.
				System.out.println("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAa   SUPER BULLET SUPER BOX A");
			}
			// se toccato da un proiettile nemico
			else if (contact.getFixtureB().getBody().getUserData() instanceof EnemyBullet) {
				((EnemyBullet) contact.getFixtureB().getBody().getUserData()).die = true;
				((SuperBox) contact.getFixtureA().getBody().getUserData()).setToDie();
			}
		}
		// inverso
		else if (contact.getFixtureB().getBody().getUserData() instanceof SuperBox) {

			// se toccato dalla superbullet
			if (contact.getFixtureA().getBody().getUserData() instanceof SuperBullet) {

				((SuperBox) contact.getFixtureB().getBody().getUserData()).setToDie();
				((SuperBullet) contact.getFixtureA().getBody().getUserData()).die();
				// Mirrored SuperBox handling; a box touched by anything else here gets no
				// reaction.
				System.out.println("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAa   SUPER BULLET SUPER BOX B");
			}
			// se toccato da un proiettile nemico
			else if (contact.getFixtureA().getBody().getUserData() instanceof EnemyBullet) {
				((EnemyBullet) contact.getFixtureA().getBody().getUserData()).die = true;
				((SuperBox) contact.getFixtureB().getBody().getUserData()).setToDie();
			}
		}

		}
		// Il sacco si apre a qualsiasi contatto, controllato sempre
				if (contact.getFixtureB().getBody().getUserData() instanceof Sacco) {
					((Sacco)contact.getFixtureB().getBody().getUserData()).apri();
				}else if (contact.getFixtureA().getBody().getUserData() instanceof Sacco) {
					((Sacco)contact.getFixtureA().getBody().getUserData()).apri();
				}
	}

}
