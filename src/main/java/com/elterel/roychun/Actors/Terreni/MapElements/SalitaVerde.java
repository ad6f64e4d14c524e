/*
 * Keeps a queue of reusable green-uphill ground pieces and places them in the map with
 * decorations. The constructor is public, and each new instance, built hidden with an inactive
 * static body, joins the queue. A caller takes the head with obtain and then calls init, which
 * positions and activates the piece, adds it to the stage and removes it from the queue. When die
 * is set, act hides and deactivates the piece and queues it again.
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

public class SalitaVerde extends Calpestabile {

    public TextureRegion texture;

    /**
     * Holds pieces not in the level; each constructor call adds one, including calls made from
     * outside this class.
     */
    private static Queue<SalitaVerde> pool = new Queue<SalitaVerde>();

    public static int poolSize() {
        return pool.size;
    }

    public SalitaVerde() {
        // CREAZIONE DEL BODY
        BodyDef bd = new BodyDef();
        bd.type = BodyDef.BodyType.StaticBody;
        // Each piece owns one static body for its whole life, and the body is switched on and off
        // rather than recreated.
        body = MyStage.istanza.world.createBody(bd);
        body.setUserData(this);
        super.setBody(body);

        // CREAZIONE DEL FIXTURE
        FixtureDef fixureDef = new FixtureDef();
        // The loader takes this definition to attach shape "3" at scale 4, so friction and
        // category must be set first.
        fixureDef.friction = 20;
        // cat
        fixureDef.filter.categoryBits = Stuff.CATEGORY_WORLD;

        // set tipo terreno
        tipo = TIPO.SALITAVERDE;
        // setta texture giusta
        texture = AssetsWrapper.getInstance().terraSalitaVerde;

        // carica il shape dal loader
        loader.attachFixture(body, "3", fixureDef, 4);

        // World size is pixels divided by 75: a region 225 pixels tall gives a height of 3.
        setWidth(texture.getRegionWidth() / 75f);
        setHeight(texture.getRegionHeight() / 75f);
        // non attivo l'attore
        System.out.println("!!ATTENZIONE!! creato SalitaVerde");
        setVisible(false);
        // With its body inactive, the queued piece takes no part in collisions until init turns it
        // on.
        body.setActive(false);
        pool.addLast(this);

    }

    private boolean fuoriSchermo;
    public SalitaVerde init(float x, float y) {
        if (randomDeco.getRandom() == 0) {
            DecorazioneMap decorazione = DecorazioneMap.pool.obtain();
            switch (randomDeco2.getRandom()) {
                case 0:
                    // The optional decoration goes 2 units right and 1 unit below the origin.
                    decorazione.init(x + 2, y - 1, AssetsWrapper.getInstance().lucertola1, 40*5);
                    break;

                case 1:
                decorazione.init(x + 2,y - 1,AssetsWrapper.getInstance().diamante,20*5 );
                    break;

                case 2:
                    decorazione.init(x + 2,y - 1,AssetsWrapper.getInstance().teschio,20*5 );
                    break;

                case 3:
                    decorazione.init(x + 2,y - 1,AssetsWrapper.getInstance().ossetto,10*5 );
                    break;
            }
            decorazione.setRotation(MathUtils.random(360));
        }
        body.setTransform(x, y, 0);
        // The actor is drawn 4 units below the body origin.
        setPosition(x, y - 4);
        setVisible(true);
        body.setActive(true);
        die = false;

        // Only four fill tiles are added (at y-8 to y-20), since the texture is drawn from y-4.
        for (int i = 2; i < 6; i++) {
            DecorazioneMap.pool.obtain().init(x,y - (i * 4), AssetsWrapper.getInstance().terraSub, 15 * 5);
        }

        if (MathUtils.randomBoolean()) DecorazioneArtigli.pool.obtain().init(x,y - 2, AssetsWrapper.getInstance().salitaVerdeA, 15 * 5);
        else DecorazioneArtigli.pool.obtain().init(x, y - 2, AssetsWrapper.getInstance().salitaVerdeB, 15 * 5);

        // Takes this instance out of the queue; obtain alone does not.
        pool.removeValue(this, true);
        MyStage.istanza.mapElements.addActor(this);

        return this;
    }

    public static void riempiPool() {
        pool.clear();
        for (int i = 0; i < 10; i++) {
            new SalitaVerde();
        }
    }

    public static SalitaVerde obtain() {
        // Returns the head without removing it. On an empty queue, it builds one piece, which
        // queues itself.
        return pool.size > 0 ? pool.first() : new SalitaVerde();
    }

    @Override
    public void act(float delta) {
        if (body.isActive()) {
            if (die) {
                die = false;
                setVisible(false);
                MyStage.istanza.disattivaBody(body);
                // Goes back into the queue before leaving the stage; the die flag is already
                // cleared, so it will not be queued twice.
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
        // Skips pieces whose last act found them outside the camera area.
        if (!fuoriSchermo)
            batch.draw(texture, getX(), getY(), getWidth(), getHeight());
    }
}
