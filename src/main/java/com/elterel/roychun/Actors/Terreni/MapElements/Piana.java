/*
 * Keeps a queue of reusable flat ground pieces, each a static Box2D body plus a texture, and puts
 * them on the map stage. The constructor creates the body inactive and hidden and queues the
 * piece. A caller uses obtain and then init, which positions and activates the piece, adds
 * decorations and removes it from the queue. When die is set, act hides the piece and requeues it.
 * Pieces outside the camera are not drawn.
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

public class Piana extends Calpestabile {

    public TextureRegion texture;


    /**
     * Holds idle pieces; riempiPool fills it with 20 at the start.
     */
    private static Queue<Piana> pool = new Queue<Piana>();

    public static int poolSize() {
        return pool.size;
    }

    private Piana() {
        System.out.println("!!ATTENZIONE!! creato Piana");
        // CREAZIONE DEL BODY
        BodyDef bd = new BodyDef();
        bd.type = BodyDef.BodyType.StaticBody;
        body = MyStage.istanza.world.createBody(bd);
        body.setUserData(this);
        super.setBody(body);

        // CREAZIONE DEL FIXTURE
        FixtureDef fixureDef = new FixtureDef();
        // The loader receives this definition with shape key "2" and scale 4, so these settings
        // must be made before that call.
        fixureDef.friction = 20;
        // cat
        fixureDef.filter.categoryBits = Stuff.CATEGORY_WORLD;

        // set tipo terreno
        tipo = TIPO.PIANA;
        // setta texture giusta
        texture = AssetsWrapper.getInstance().terraPiana;

        // carica il shape dal loader
        loader.attachFixture(body, "2", fixureDef, 4);

        // Pixel size divided by 75 gives world units: for example, 150 pixels gives 2.
        setWidth(texture.getRegionWidth() / 75f);
        setHeight(texture.getRegionHeight() / 75f);
        // non attivo l'attore
        setVisible(false);
        body.setActive(false);
        pool.addLast(this);

    }

    /**
     * Package-visible flag, written only in act and read by draw.
     */
    boolean fuoriSchermo;
    public Piana init(float x, float y) {
        if (randomDeco.getRandom() == 0) {
            DecorazioneMap decorazione = DecorazioneMap.pool.obtain();
            switch (randomDeco2.getRandom()) {
                case 0:
                    // These decorations sit 2 units above and 2 to the right of the piece; the
                    // last argument differs per image.
                    decorazione.init(x + 2, 2 + y, AssetsWrapper.getInstance().lucertola1, 40*5);
                    break;

                case 1:
                decorazione.init(x + 2,2 + y,AssetsWrapper.getInstance().diamante,20*5 );
                    break;

                case 2:
                    decorazione.init(x + 2,2 + y,AssetsWrapper.getInstance().teschio,20*5 );
                    break;

                case 3:
                    decorazione.init(x + 2,2 + y,AssetsWrapper.getInstance().ossetto,10*5 );
                    break;
            }
            decorazione.setRotation(MathUtils.random(360));
        }
        body.setTransform(x, y, 0);
        // Unlike the slopes, the actor and the body share the same origin here.
        setPosition(x, y);
        setVisible(true);
        body.setActive(true);
        die = false;

        // Five fill tiles go under the piece, at y-4 through y-20 in steps of 4.
        for (int i = 1; i < 6; i++) {
            DecorazioneMap.pool.obtain().init(x,y - (i * 4), AssetsWrapper.getInstance().terraSub, 15 * 5);
        }

        if (MathUtils.randomBoolean()) DecorazioneArtigli.pool.obtain().init(x,y, AssetsWrapper.getInstance().pianaA, 15 * 5);
        else DecorazioneArtigli.pool.obtain().init(x, y, AssetsWrapper.getInstance().pianaB, 15 * 5);

        MyStage.istanza.mapElements.addActor(this);
        // Runs after addActor; until this line the piece is still the head that obtain would
        // return.
        pool.removeValue(this, true);

        return this;
    }



    @Override
    public void act(float delta) {
        if (body.isActive()) {
            // Release happens inside act, so a piece flagged while its body is inactive stays out
            // of the queue.
            if (die) {
                die = false;
                setVisible(false);
                MyStage.istanza.disattivaBody(body);
                pool.addLast(this);
                remove();
            }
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

    public static void riempiPool() {
        pool.clear();
        for (int i = 0; i < 20; i++) {
            new Piana();
        }
    }

    public static Piana obtain() {
        // The head is not dequeued here, so init must run before the next obtain, or the same
        // piece comes back.
        return pool.size > 0 ? pool.first() : new Piana();
    }
}
