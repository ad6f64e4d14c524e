/*
 * Runs one plank of a bridge that can be broken. The constructor creates an inactive dynamic body
 * whose fixtures come from the "ponte" shape in test.json, scaled by 4. Each plank has three
 * lives. A hit from a player bullet or an enemy bullet costs one life and asks act to spawn two
 * debris pieces where the bullet was. When the lives reach zero, die marks the whole bridge
 * broken, hides the plank and deactivates its body. It also raises the die flag, which makes act
 * spawn a larger burst of debris on its next call.
 */
package com.elterel.roychun.Actors.ActiveActors.Ponticello;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.elterel.roychun.Actors.Enemies.EnemyBullet;
import com.elterel.roychun.Actors.Enemies.GenericPiece;
import com.elterel.roychun.Actors.Terreni.Calpestabile;
import com.elterel.roychun.Actors.Weapons.SuperBullet;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.BodyEditorLoader;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class Pezzo extends Calpestabile
{
    /**
     * Shared by every plank and read once, when the class is loaded.
     */
    private static BodyEditorLoader loader = new BodyEditorLoader(Gdx.files.internal("test.json"));
    private STATO stato;
    private boolean genPieces;
    private float xPieces;
    /**
     * Package-visible so Ponte can set it back to 3 when it attaches the bridge again.
     */
    int vite = 3;
    private Ponte ponte;

    TextureRegion texture;

    private static enum STATO
    {
        SANO,ROTTO
    }

    public Pezzo(Ponte ponte)
    {
        System.out.println("!!ATTENZIONE!! creato PezzoPonte");
        BodyDef bodyDef = new BodyDef(); //Create a new body definition
        bodyDef.type = BodyDef.BodyType.DynamicBody; //Set body type
        bodyDef.allowSleep = true;

        float radius = 0.5f;

        CircleShape shape = new CircleShape();
        shape.setRadius(radius);

        body = MyStage.istanza.world.createBody(bodyDef); //Create a body in the world using our definition

        FixtureDef fixureDef = new FixtureDef();
        fixureDef.friction = 20f;
        fixureDef.shape = shape;
        fixureDef.density = 1f;
        fixureDef.restitution = 0f;
        // The world category is not in the mask, so bridge pieces never collide with each other.
        fixureDef.filter.categoryBits = Stuff.CATEGORY_WORLD;
        fixureDef.filter.maskBits = Stuff.CATEGORY_ROBO | Stuff.CATEGORY_ENEMY | Stuff.CATEGORY_COLLECTIBLE | Stuff.CATEGORY_PIECES | Stuff.CATEGORY_BULLET | Stuff.CATEGORY_BOX;

        body.setFixedRotation(false);
        this.ponte = ponte;

        body.setUserData(this);
        // Damping slows the plank's motion so the chain settles instead of swinging freely.
        body.setLinearDamping(2);


        loader.attachFixture(body, "ponte", fixureDef, 4f);
        // The loader put its own shapes in the fixture, so the circle is not needed.
        shape.dispose();

        setWidth(4);
        setHeight(1.6f);
        // Pivot for the rotation that act copies from the body angle.
        setOrigin(0, 1.5f);
        texture = AssetsWrapper.getInstance().ponte;
        // Starts switched off; Ponte.riformaPonte activates the body through attivaBody before the
        // bridge is used.
        body.setActive(false);
    }


    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        // The texture's left edge is placed at the body position, 1.7 units lower, and it is
        // rotated about the origin set in the constructor.
        batch.draw(texture,
                body.getPosition().x,
                body.getPosition().y - 1.7f,
                getOriginX(), getOriginY(),
                getWidth(), getHeight(),
                getScaleX(), getScaleY(),
                getRotation());

    }

    @Override
    public void act(float delta)
    {
        // With 3 or 2 lives the plank shows the whole texture, and with 1 or 0 it shows the broken
        // one. For example, the second hit takes it from 2 to 1 and switches the texture.
        if (vite < 2)
        {
            stato = STATO.ROTTO;
            texture=AssetsWrapper.getInstance().ponteRotto;
        }
        else
        {
            stato = STATO.SANO;
            texture=AssetsWrapper.getInstance().ponte;
        }


        super.act(delta);
        // Box2D gives the angle in radians while actors rotate in degrees, hence the conversion.
        setRotation(body.getAngle() * MathUtils.radiansToDegrees);
        // die() raises this flag and it is cleared at once, so the burst of nine pieces from four
        // textures, spread 0 to 2 units to the right, is spawned a single time.
        if (die)
        {
            die = false;

            GenericPiece.obtain().init(AssetsWrapper.getInstance().pontePiece1, body.getPosition().x, body.getPosition().y, 70f,
                    true);
            GenericPiece.obtain().init(AssetsWrapper.getInstance().pontePiece1, body.getPosition().x + 1f, body.getPosition().y, 70f,
                    true);
            GenericPiece.obtain().init(AssetsWrapper.getInstance().pontePiece1, body.getPosition().x + 1f, body.getPosition().y, 70f,
                    true);

            GenericPiece.obtain().init(AssetsWrapper.getInstance().pontePiece2, body.getPosition().x + 1f, body.getPosition().y, 70f,
                    true);
            GenericPiece.obtain().init(AssetsWrapper.getInstance().pontePiece2, body.getPosition().x + 1f, body.getPosition().y, 70f,
                    true);

            GenericPiece.obtain().init(AssetsWrapper.getInstance().pontePiece3, body.getPosition().x + 2f, body.getPosition().y, 70f,
                    true);
            GenericPiece.obtain().init(AssetsWrapper.getInstance().pontePiece3, body.getPosition().x + 2f, body.getPosition().y, 70f,
                    true);

            GenericPiece.obtain().init(AssetsWrapper.getInstance().pontePiece4, body.getPosition().x + 2f, body.getPosition().y, 70f,
                    true);
            GenericPiece.obtain().init(AssetsWrapper.getInstance().pontePiece4, body.getPosition().x + 2f, body.getPosition().y, 70f,
                    true);



        }

        // Set by a bullet hit; spawns two pieces at the bullet's X, then clears the flag so each
        // hit gives one spray.
        if (genPieces)
        {
            GenericPiece.obtain().init(AssetsWrapper.getInstance().pontePiece1, xPieces, body.getPosition().y, 150f,
                    true);
            GenericPiece.obtain().init(AssetsWrapper.getInstance().pontePiece1, xPieces, body.getPosition().y, 150f,
                    true);
            genPieces = false;
        }
    }

    @Override
    public void reactToRobo(boolean piedi)
    {
        // Once any plank of the bridge has died, robot contacts are no longer passed to
        // Calpestabile.
        if(!ponte.rotto)
            super.reactToRobo(piedi);
    }

    public void die()
    {
        // One broken plank marks the whole bridge as broken, and Ponte.aggancia clears this again.
        ponte.rotto = true;
        setVisible(false);
        MyStage.istanza.disattivaBody(body);
        die = true;
    }

    @Override
    public void reactToBullet(SuperBullet bullet)
    {
        genPieces = true;
        // The bullet's X is read before bullet.die(), so the debris appears where the hit
        // happened.
        xPieces = bullet.getX();
        bullet.die();
        vite--;
        // die runs only when the count is exactly zero, on the third hit starting from 3 lives.
        if (vite == 0)
            die();
    }

    @Override
    public void reactToEnemyBullet(EnemyBullet bullet)
    {
        genPieces = true;
        xPieces = bullet.getX();
        // The enemy bullet is ended through its die flag rather than a method call.
        bullet.die = true;
        vite--;
        if (vite == 0)
            die();
    }
}
