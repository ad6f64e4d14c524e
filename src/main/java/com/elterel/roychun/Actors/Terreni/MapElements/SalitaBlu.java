/*
 * Keeps a queue of reusable blue-uphill ground pieces. Each piece is a static Box2D body with a
 * loaded fixture shape and a texture, and is shown on the map stage. A piece is built inactive and
 * queued. obtain hands out the queue head, and init places it, activates it, spawns its
 * decorations and removes it from the queue. A piece flagged with die is hidden, its body is
 * deactivated and it is requeued during act.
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

public class SalitaBlu extends Calpestabile {

    public TextureRegion texture;

    /**
     * Idle pieces live here; riempiPool refills it with 10 after clearing it.
     */
    private static Queue<SalitaBlu> pool = new Queue<SalitaBlu>();

    public static int poolSize() {
        return pool.size;
    }

    private SalitaBlu() {
        // CREAZIONE DEL BODY
        BodyDef bd = new BodyDef();
        bd.type = BodyDef.BodyType.StaticBody;
        // The body is created once per piece and kept; later reuse only changes its transform and
        // active state.
        body = MyStage.istanza.world.createBody(bd);
        body.setUserData(this);
        super.setBody(body);

        // CREAZIONE DEL FIXTURE
        FixtureDef fixureDef = new FixtureDef();
        // Set before the loader attaches shape "4" at scale 4, which uses this definition.
        fixureDef.friction = 20;

        // cat
        fixureDef.filter.categoryBits = Stuff.CATEGORY_WORLD;

        // set tipo terreno
        tipo = TIPO.SALITABLU;
        // setta texture giusta
        texture = AssetsWrapper.getInstance().terraSalitaBlu;

        // carica il shape dal loader
        loader.attachFixture(body, "4", fixureDef, 4);

        // Dividing the texture size by 75 turns pixels into world units: 75 pixels gives 1.
        setWidth(texture.getRegionWidth() / 75f);
        setHeight(texture.getRegionHeight() / 75f);
        // non attivo l'attore
        System.out.println("!!ATTENZIONE!! creato SalitaBlu");
        setVisible(false);
        body.setActive(false);
        pool.addLast(this);

    }

    private boolean fuoriSchermo;
    public SalitaBlu init(float x, float y) {
        // The optional decoration goes 2 units right and 1 unit above the origin, with a random
        // whole-degree rotation from 0 to 360.
        if (randomDeco.getRandom() == 0) {
            DecorazioneMap decorazione = DecorazioneMap.pool.obtain();
            switch (randomDeco2.getRandom()) {
                case 0:
                    decorazione.init(x + 2, 1 + y, AssetsWrapper.getInstance().lucertola1, 40*5);
                    break;

                case 1:
                decorazione.init(x + 2,1 + y,AssetsWrapper.getInstance().diamante,20*5 );
                    break;

                case 2:
                    decorazione.init(x + 2,1 + y,AssetsWrapper.getInstance().teschio,20*5 );
                    break;

                case 3:
                    decorazione.init(x + 2,1 + y,AssetsWrapper.getInstance().ossetto,10*5 );
                    break;
            }
            decorazione.setRotation(MathUtils.random(360));
        }
        body.setTransform(x, y, 0);
        // The actor is drawn at the same origin as the body.
        setPosition(x, y);
        setVisible(true);
        body.setActive(true);
        die = false;
        // Removal by identity takes this exact piece out of the queue.
        pool.removeValue(this, true);

        // Five fill tiles are stacked below the piece, 4 units apart, down to y-20.
        for (int i = 1; i < 6; i++) {
            DecorazioneMap.pool.obtain().init(x,y - (i * 4), AssetsWrapper.getInstance().terraSub, 15 * 5);
        }

        MyStage.istanza.mapElements.addActor(this);

        if (MathUtils.randomBoolean()) DecorazioneArtigli.pool.obtain().init(x,y, AssetsWrapper.getInstance().salitaBluA, 15 * 5);
        else DecorazioneArtigli.pool.obtain().init(x, y, AssetsWrapper.getInstance().salitaBluB, 15 * 5);

        return this;
    }

    public static void riempiPool() {
        pool.clear();
        for (int i = 0; i < 10; i++) {
            new SalitaBlu();
        }
    }

    public static SalitaBlu obtain() {
        // If the queue is empty, the constructor queues the new piece itself, and init removes it
        // later.
        return pool.size > 0 ? pool.first() : new SalitaBlu();
    }

    @Override
    public void act(float delta) {
        // Queued pieces have inactive bodies, so they skip both release and the camera test.
        if (body.isActive()) {
            if (die) {
                die = false;
                setVisible(false);
                MyStage.istanza.disattivaBody(body);
                // Requeued before remove, so the piece can be obtained again in the same frame.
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
        // Uses the result from the last act, so a piece with an inactive body keeps its old flag.
        if (!fuoriSchermo)
            batch.draw(texture, getX(), getY(), getWidth(), getHeight());
    }


}
