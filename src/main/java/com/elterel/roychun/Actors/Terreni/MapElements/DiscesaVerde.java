/*
 * Keeps a queue of reusable green-downhill ground pieces and places them in the map with
 * decorations. Each piece is a static Box2D body with a fixture shape from the loader and a
 * texture. The constructor builds the piece inactive and hidden, then queues it. A caller must
 * call obtain and then init, because obtain leaves the instance in the queue and only init removes
 * it. After the inherited die flag is set, act returns the piece to the queue.
 */
package com.elterel.roychun.Actors.Terreni.MapElements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Queue;
import com.elterel.roychun.Actors.Fondale.DecorazioneArtigli;
import com.elterel.roychun.Actors.Fondale.DecorazioneMap;
import com.elterel.roychun.Actors.Terreni.Calpestabile;
import com.elterel.roychun.utils.AssetsWrapper;
import com.elterel.roychun.utils.MyStage;
import com.elterel.roychun.utils.Stuff;

public class DiscesaVerde extends Calpestabile {

    public TextureRegion texture;


    /**
     * Idle instances: each one sits here from its construction or release until init removes it.
     */
    private static Queue<DiscesaVerde> pool = new Queue<DiscesaVerde>();

    public static int poolSize() {
        return pool.size;
    }

    private DiscesaVerde() {
        // CREAZIONE DEL BODY
        BodyDef bd = new BodyDef();
        bd.type = BodyDef.BodyType.StaticBody;
        body = MyStage.istanza.world.createBody(bd);
        body.setUserData(this);
        super.setBody(body);

        // CREAZIONE DEL FIXTURE
        FixtureDef fixureDef = new FixtureDef();
        // Friction and category are set before the loader call, which receives this definition and
        // attaches the shape stored under key "8" at scale 4.
        fixureDef.friction = 20;
        // cat
        fixureDef.filter.categoryBits = Stuff.CATEGORY_WORLD;

        // set tipo terreno
        tipo = TIPO.DISCESAVERDE;
        // setta texture giusta
        texture = AssetsWrapper.getInstance().terraDiscesaVerde;

        // carica il shape dal loader
        loader.attachFixture(body, "8", fixureDef, 4);
        // World size is the texture size in pixels divided by 75, so a region 300 pixels wide
        // gives a width of 4.
        setWidth(texture.getRegionWidth() / 75f);
        setHeight(texture.getRegionHeight() / 75f);

        // non attivo l'attore
        System.out.println("!!ATTENZIONE!! creato DiscesaVerde");
        // A queued piece stays hidden and inactive, so it neither draws nor collides until init.
        setVisible(false);
        body.setActive(false);
        pool.addLast(this);

    }

    private boolean fuoriSchermo;
    public DiscesaVerde init(float x, float y) {
        // An extra decoration is added only when randomDeco returns 0; randomDeco2 then picks one
        // of four images, each with its own last argument.
        if (randomDeco.getRandom() == 0) {
            DecorazioneMap decorazione = DecorazioneMap.pool.obtain();
            switch (randomDeco2.getRandom()) {
                case 0:
                    decorazione.init(x + 1, y -1, AssetsWrapper.getInstance().lucertola1, 40*5);
                    break;

                case 1:
                    decorazione.init(x + 1,y - 1,AssetsWrapper.getInstance().diamante,20*5 );
                    break;

                case 2:
                    decorazione.init(x + 1,y - 1,AssetsWrapper.getInstance().teschio,20*5 );
                    break;

                case 3:
                    decorazione.init(x + 1,y - 1,AssetsWrapper.getInstance().ossetto,10*5 );
                    break;
            }
            decorazione.setRotation(MathUtils.random(360));
        }
        body.setTransform(x, y, 0);
        // The drawn actor sits 4 units below the body, which is placed at y.
        setPosition(x, y - 4);
        setVisible(true);
        body.setActive(true);
        die = false;
        // Taking the piece out of the queue happens here, not in obtain; the true argument
        // compares by identity.
        pool.removeValue(this, true);
        MyStage.istanza.mapElements.addActor(this);

        // Four fill tiles go under the piece, at y-8, y-12, y-16 and y-20.
        for (int i = 2; i < 6; i++) {
            DecorazioneMap.pool.obtain().init(x,y - (i * 4), AssetsWrapper.getInstance().terraSub, 15 * 5);
        }

        if (MathUtils.randomBoolean()) DecorazioneArtigli.pool.obtain().init(x,y - 2, AssetsWrapper.getInstance().discesaVerdeA, 15 * 5);
        else DecorazioneArtigli.pool.obtain().init(x, y - 2, AssetsWrapper.getInstance().discesaVerdeB, 15 * 5);


        return this;
    }

    public static void riempiPool() {
        pool.clear();
        for (int i = 0; i < 6; i++) {
            new DiscesaVerde();
        }
    }

    public static DiscesaVerde obtain() {
        // Returns the head without dequeuing it, so two obtain calls with no init between them
        // give the same piece. On an empty queue, the new piece queues itself in the constructor.
        return pool.size > 0 ? pool.first() : new DiscesaVerde();
    }

    @Override
    public void act(float delta) {
        if (body.isActive()) {
            if (die) {
                die = false;
                setVisible(false);
                MyStage.istanza.disattivaBody(body);
                // The piece is requeued before it leaves the stage, and the camera check below
                // still runs in this frame.
                pool.addLast(this);
                remove();
            }
            // VERIFICA SE L'ATTORE STA IN CAMERA
            if (MyStage.istanza.cameraCenter.isInside(getX(), getY()))
                fuoriSchermo = false;
            else
                fuoriSchermo = true;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!fuoriSchermo)
            batch.draw(texture, getX(), getY(), getWidth(), getHeight());
    }

}
