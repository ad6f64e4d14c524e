/*
 * Base type for walkable terrain. Each piece holds a Box2D body, a TIPO tag and its start and end
 * extents, and offers hooks that react to the robot, player bullets and enemy bullets. The shown
 * subclasses override these hooks and build their bodies from the shared loader or from their own
 * shapes.
 */
package com.elterel.roychun.Actors.Terreni;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elterel.roychun.Actors.Enemies.EnemyBullet;
import com.elterel.roychun.Actors.Robo;
import com.elterel.roychun.Actors.Weapons.SuperBullet;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.BodyEditorLoader;
import com.elterel.roychun.utils.MyRandom;
import com.elterel.roychun.utils.Stuff;

public class Calpestabile extends Actor {

    /*
     * tipi di terreno calpestabile
     */

	public enum TIPO {
        BLOCCO,
        TRAMPOLINO,
        PIATTAVOL,
        PIATTAMOV,
        PIATTACAD,
        PIANA,
        DISCESAVERDE,
        DISCESABLU,
        SALITAVERDE,
        SALITABLU,
        CHIUDI,
        APRI
    };

    /*
     *  istanza del physics loader, ogni loader rappresenta uno dei file .json
     */

    public static BodyEditorLoader loader = new BodyEditorLoader(Gdx.files.internal("test.json"));

    public static MyRandom randomDeco = new MyRandom(4);
    public static MyRandom randomDeco2= new MyRandom(4);
    
    public Body body;
    
    public TIPO tipo;

    public float startX, startY, endX, endY;
    
    /**
     * A request to recycle. The pooled subclasses test it in act, clear it, hide the piece,
     * deactivate the body and queue the piece again.
     */
    public boolean die;
    
    
    public void setBody(Body b) {
    	body=b;
    }
    
    public Body getBody() {
    	return body;
    }

    /*
     * questi metodi sono usati per reagire in base all'interazione tra 2 oggetti
     */
    
    public void reactToRobo(boolean piedi) {

        // A landing counts only when the contact is from the robot's feet while it is jumping. The
        // state then goes to IDLE and the landing sound plays if audio is on. A side contact, or a
        // contact while the robot is already grounded, changes nothing.
        if (piedi && Robo.getInstance().isJumping()) {
            Robo.getInstance().setStato(Robo.BOBSTATE.IDLE);

            if (Stuff.audio)
                AssetsWrapper.getInstance().idleSound.play(Stuff.volume);
        }
	}
    
    public void reactToBullet(SuperBullet bullet) {
        // By default, terrain kills player bullets at once. Enemy bullets only get their die flag
        // set, which leaves the removal to the bullet's own code.
        bullet.die();
    }

    public void reactToEnemyBullet(EnemyBullet bullet) {
        bullet.die=true;
    }
}
