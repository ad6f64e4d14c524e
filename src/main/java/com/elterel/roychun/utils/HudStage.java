/*
 * Turns keyboard and touch input into four shared virtual-button flags and drives the Robo
 * singleton's physics body from them on every act. Key and touch handlers only set the flags in
 * tasti and record which pointer is moving or firing. act then reads the flags, gives jump
 * priority over horizontal movement, and damps horizontal speed when nothing is held. Touch zones
 * lie along the bottom strip (y below 150 in viewport units), and touches higher up go to Robo's
 * weapon. Most state is static, so the constructor resets it, and the touch handlers need
 * MyStage.istanza to be set.
 */
package com.elterel.roychun.utils;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.Actors.Robo.BOBSTATE;
import com.elterel.roychun.Hud.Hud;
import com.elterel.roychun.Screens.GameScreen;

import java.util.HashMap;

public class HudStage extends Stage {

	/**
	 * Holds the last stage constructed; nothing here clears it.
	 */
	public static HudStage istanza;
	/**
	 * Pointer id of the finger steering left or right, -1 when there is none; it is static so the
	 * static rilascia can clear it.
	 */
	private static int pointerMovimento;
	/**
	 * Pointer id of the finger aiming the weapon, -1 when there is none.
	 */
	private int pointerSparo;

	/**
	 * Touch point in viewport units; after unproject it is the same Vector2 as screenPos, because
	 * Viewport.unproject converts its argument in place and returns it.
	 */
	public static Vector2 position;
    public static Vector2 screenPos;
    public static GameScreen level;
	public static Hud hud;

    public static boolean touchdragge;
    public static boolean blockedInput;

	/**
	 * Stores a reference to that shared vector, not a copy, so it changes with later touches and
	 * is zeroed at the end of each touchDown.
	 */
	public static Vector2 doveStaToccando;

	public static Actor attore;

	/**
	 * Coins gathered in the current stage; the constructor resets it and
	 * Modificatori.writeCoinsOnPref adds it to the saved total.
	 */
	public static int coins;

	public enum Key {
		LEFT,RIGHT,FIRE,JUMP
	}
	/**
	 * The static block gives every Key an entry, so the unboxing reads in act never meet a missing
	 * key.
	 */
	public static HashMap <Key, Boolean> tasti = new HashMap<Key, Boolean>();
	static {
		tasti.put(Key.LEFT, false);
		tasti.put(Key.RIGHT, false);
		tasti.put(Key.FIRE, false);
		tasti.put(Key.JUMP, false);
	}

	public HudStage(Viewport v, GameScreen level) {

		super(v);

        position = new Vector2();
        screenPos = new Vector2();
		istanza = this;



        // Writes the static field through the instance, so every HudStage shares the latest level.
        this.level = level;

        touchdragge = false;
        blockedInput = false;

		hud = new Hud();

		addActor(hud);
		//aggiungo un attore solo per applicargli un'azione di sblocco input
		attore = new Actor();
		addActor(attore);

		// These statics survive from the previous stage, so stale pointer ids from the last run
		// are dropped here.
		pointerMovimento = -1;
		pointerSparo = -1;

		//assicuro di inizializzare i bottoni
		tasti.get(tasti.put(Key.RIGHT,false));
		tasti.get(tasti.put(Key.LEFT,false));
		tasti.get(tasti.put(Key.JUMP,false));

		coins = 0;

	}

	/**
	 * D and A each also clear the opposite direction, so the keyboard holds only one direction at
	 * a time. While blockedInput is set, any key press clears RIGHT, LEFT and JUMP instead. It
	 * always returns true, so the event counts as handled.
	 */
	public boolean keyDown(int keycode) {

			if (!blockedInput) {

				if (keycode == Keys.SPACE) {
					tasti.get(tasti.put(Key.JUMP,true));
				} else if (keycode == Keys.D) {

					tasti.get(tasti.put(Key.LEFT,false));
					tasti.get(tasti.put(Key.RIGHT,true));
					Robo.getInstance().setFacingLeft(false);


				} else if (keycode == Keys.A) {
					tasti.get(tasti.put(Key.RIGHT,false));
					tasti.get(tasti.put(Key.LEFT,true));
					Robo.getInstance().setFacingLeft(true);


				}
			}else{
				tasti.get(tasti.put(Key.RIGHT,false));
				tasti.get(tasti.put(Key.LEFT,false));
				tasti.get(tasti.put(Key.JUMP,false));
			}

		return true;
	}

	/**
	 * Not gated by blockedInput, so releasing a key clears its flag even during a lock.
	 */
	public boolean keyUp(int keycode) {

		if (keycode == Keys.D) {
			tasti.get(tasti.put(Key.RIGHT,false));
		}
		if (keycode == Keys.A) {
			tasti.get(tasti.put(Key.LEFT,false));
		}

		if (keycode == Keys.SPACE) {
			tasti.get(tasti.put(Key.JUMP,false));
		}

		return true;
	}

	/**
	 * The zones in viewport units are: x below 160 moves left, x between 160 and 320 moves right,
	 * x above 700 jumps, all with y below 150; anything with y above 150 aims the weapon. For
	 * example, (100,80) goes left, (400,200) fires, and (500,80) or any point exactly on x=160 or
	 * y=150 hits no zone.
	 */
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        screenPos.set(screenX, screenY);

		if(!MyStage.istanza.pause) {
			touchdragge = true;
            position = this.getViewport().unproject(screenPos);

			if (position.x < 160 && position.y < 150 ) {

				tasti.get(tasti.put(Key.LEFT,true));
				tasti.get(tasti.put(Key.RIGHT,false));
				Robo.getInstance().setFacingLeft(true);
				pointerMovimento = pointer;

			} else if (position.x > 160 && position.y < 150 && position.x < 320)

            {
				pointerMovimento = pointer;
				tasti.get(tasti.put(Key.RIGHT,true));
				tasti.get(tasti.put(Key.LEFT,false));
				Robo.getInstance().setFacingLeft(false);


			} else if (position.x > 700 && position.y < 150) {

				System.out.println("PIRCIDDII");
				// No pointer is recorded for a jump touch, so touchUp matches its release by
				// position.
				tasti.put(Key.JUMP,true);

			} else if (position.y > 150) {

				if(Robo.getInstance().weapon != null) {
					Robo.getInstance().weapon.touchDown(position);
				}
                pointerSparo = pointer;


			}


		}
        // Zeroes both names for the one vector before the stage passes the event on to its actors.
        position.set(0,0);
        screenPos.set(0,0);

		return super.touchDown(screenX, screenY, pointer, button);
	}

	public boolean touchDragged(int screenX, int screenY, int pointer) {


        screenPos.set(screenX, screenY);
        if (!MyStage.istanza.pause) {
			if (touchdragge) {
                    position = this.getViewport().unproject(screenPos);



                    // The drag zones are narrower than in touchDown (split at x=145, y below 100),
                    // and only the finger that started moving can switch direction; dragging
                    // outside them leaves the current direction held.
                    if (position.x < 145 && position.y < 100 && pointer==pointerMovimento) {
                        tasti.get(tasti.put(Key.LEFT, true));
                        tasti.get(tasti.put(Key.RIGHT, false));
                        Robo.getInstance().setFacingLeft(true);
                    } else if (position.x> 145 && position.y < 100 && position.x < 320 && pointer==pointerMovimento) {
                        tasti.get(tasti.put(Key.RIGHT, true));
                        tasti.get(tasti.put(Key.LEFT, false));
                        Robo.getInstance().setFacingLeft(false);

                    }

                    // The firing finger's drag reaches the weapon wherever it is on screen.
                    if(pointer == pointerSparo && Robo.getInstance().weapon != null){
                        Robo.getInstance().weapon.touchDragged(position);
                        doveStaToccando = position;
                    }

            }
		}

	return super.touchDragged(screenX, screenY, pointer);
	}

	/**
	 * Branches are tried in order: the firing finger goes to the weapon first, then the moving
	 * finger clears both directions, and otherwise a release inside the jump zone clears JUMP.
	 */
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        screenPos.set(screenX, screenY);

		if(!MyStage.istanza.pause) {

            position = this.getViewport().unproject(screenPos);


			if(Robo.getInstance().weapon != null && pointer == pointerSparo) {
                Robo.getInstance().weapon.touchUp(position);
                pointerSparo = -1;

			}else if( pointer == pointerMovimento) {
				tasti.get(tasti.put(Key.RIGHT,false));
				tasti.get(tasti.put(Key.LEFT,false));
				pointerMovimento = -1;
			} else if (position.x > 700 && position.y < 150) {

				System.out.println("PIRCIDDII");
				tasti.put(Key.JUMP, false);

			}
		}

		return super.touchUp(screenX, screenY, pointer, button);
	}

	/**
	 * Forgets the firing finger, so its later drags and its release no longer reach the weapon.
	 */
	public void rilasciaSparo(){

        pointerSparo = -1;

	}

    /**
     * Static so other code can stop movement without the instance; JUMP is left as it is.
     */
    public static void rilascia(){

		tasti.get(tasti.put(Key.RIGHT,false));
		tasti.get(tasti.put(Key.LEFT,false));
		pointerMovimento = -1;

	}


	/**
	 * Applies the flags to Robo's body, then super.act advances the actors and their actions,
	 * including the input unlock queued on attore.
	 */
	public void act() {

		// Leaving RUNNING when no direction is held also forgets the moving finger.
		if (!tasti.get(Key.RIGHT) && !tasti.get(Key.LEFT) && Robo.getInstance().isStato(BOBSTATE.RUNNING)) {
			Robo.getInstance().setStato(BOBSTATE.IDLE);
			pointerMovimento = -1;
		}



		if (!blockedInput) {

			// Because the chain is if/else-if, horizontal input is ignored on every act while JUMP
			// stays set.
			if (tasti.get(Key.JUMP)) {

				System.out.println(Robo.getInstance().getBody().getLinearVelocity().y);


				if (!Robo.getInstance().isJumping()) {

                        if(Stuff.audio) {
							AssetsWrapper.getInstance().saltoA.play(Stuff.volume);
						}


                    // Clearing JUMP once the jump fires makes a held key or touch give one jump,
                    // not one per frame.
                    tasti.get(tasti.put(Key.JUMP,false));

					Robo.getInstance().jumpHelp();

					Robo.getInstance().getBody().applyLinearImpulse(0, 30, 0, 0, true);
                    // Lifts the body 0.2 units at once on top of the upward impulse of 30; setting
                    // the angle to 0 also cancels any roll.
                    Robo.getInstance().getBody().setTransform(Robo.getInstance().getBody().getPosition().x, Robo.getInstance().getBody().getPosition().y + 0.2f,0);

					Robo.getInstance().setStato(BOBSTATE.JUMPRISE1);

				} else {

					// canDoubleJump set to true means the second jump has been used; this class
					// never resets it.
					if (!Robo.getInstance().canDoubleJump && Robo.getInstance().isJumping()) {

						Robo.getInstance().canDoubleJump = true;

                            if(Stuff.audio) {
								AssetsWrapper.getInstance().saltoB.play(Stuff.volume);
							}


                        tasti.get(tasti.put(Key.JUMP,false));

						Robo.getInstance().jumpHelp();

						// The second jump pushes with 22 instead of 30.
						Robo.getInstance().getBody().applyLinearImpulse(0, 22, 0, 0, true);
                        Robo.getInstance().getBody().setTransform(Robo.getInstance().getBody().getPosition().x, Robo.getInstance().getBody().getPosition().y + 0.2f,0);

						Robo.getInstance().setStato(BOBSTATE.JUMPRISE2);

					}


				}

			}else if (tasti.get(Key.RIGHT)) {
				tasti.get(tasti.put(Key.LEFT,false));

                    if (Robo.getInstance().isJumping()) {

                        // In the air a sideways force of 70 steers the body; on the ground the
                        // body is spun instead, and negative angular velocity is clockwise in
                        // Box2D, so it rolls right.
                        Robo.getInstance().getBody().applyForceToCenter(70, 0, true);

                    } else {

                        Robo.getInstance().getBody().setAngularVelocity(-50);
                    }

                    if (!Robo.getInstance().isJumping() && !Robo.getInstance().isStato(BOBSTATE.RUNNING)) {

                        Robo.getInstance().setStato(BOBSTATE.RUNNING);
                    }
                } else if (tasti.get(Key.LEFT)) {
				tasti.get(tasti.put(Key.RIGHT,false));

                    if (Robo.getInstance().isJumping()) {

                        Robo.getInstance().getBody().applyForceToCenter(-70, 0, true);

                    } else {

                        Robo.getInstance().getBody().setAngularVelocity(50);
                    }

                    if (!Robo.getInstance().isJumping() && !Robo.getInstance().isStato(BOBSTATE.RUNNING)) {

                        Robo.getInstance().setStato(BOBSTATE.RUNNING);
                    }


            }


		}

		// With nothing held, horizontal speed keeps 95% per act, so 6 drops to 5.7 and then about
		// 5.42; vertical speed is untouched.
		if (!tasti.get(Key.RIGHT) && !tasti.get(Key.LEFT) && !tasti.get(Key.JUMP)) {

			Robo.getInstance().getBody().setLinearVelocity(Robo.getInstance().getBody().getLinearVelocity().x * 0.95f, Robo.getInstance().getBody().getLinearVelocity().y);

		}

		super.act();
	}

	/**
	 * Any limita other than -1 unlocks after a fixed 0.3 s, and its value is otherwise unused.
	 * With -1 the lock stays until something else clears blockedInput, and every held flag is
	 * cleared, shooting stops and Robo halts.
	 */
	public static void lockInput(float limita){



        blockedInput = true;



			//in 0.3 secondi sblocco l'input

        if(limita != -1) {

            // The delay counts down only while this stage acts, so a stage that is not being acted
            // stays locked.
            attore.addAction(Actions.sequence(Actions.delay(0.3f), Actions.run(new Runnable() {
                @Override
                public void run() {

                    blockedInput = false;

                    System.out.println("SBLOCCO");
                }
            })));
        }else{

            System.out.println("BLOCCATO" + limita);

            tasti.get(tasti.put(Key.RIGHT,false));
            tasti.get(tasti.put(Key.LEFT,false));
            tasti.get(tasti.put(Key.JUMP,false));

            Robo.getInstance().setShooting(false);
            Robo.getInstance().setLinearVelocity(0,0);

        }


	}


}
