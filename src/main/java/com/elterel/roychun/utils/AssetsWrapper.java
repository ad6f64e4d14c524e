/*
 * Loads and holds, in one shared lazily built instance, the game's fonts, Spriter skeletal
 * animations, textures, atlas regions, frame animations, sounds and music, exposed as public
 * fields that other code reads directly. Construction parses two Spriter SCML files and loads the
 * fonts. It then blocks until the splash textures and menu audio are ready, and switches the
 * screen to the splash screen. Level assets need two calls in order: caricaLivello only queues
 * them on the AssetManager, and istanziaLivello, which must run after the manager has finished
 * those loads, pulls them out and builds regions and animations. dispose releases what the
 * manager, both fonts and both Spriter loaders hold, and clears the shared instance so the next
 * access rebuilds everything.
 */
package com.elterel.roychun.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.brashmonkey.spriter.Data;
import com.brashmonkey.spriter.LibGdxLoader;
import com.brashmonkey.spriter.SCMLReader;
import com.elterel.roychun.Hud.GameOverDialog;
import com.elterel.roychun.Screens.MySplashScreen;
import com.elterel.roychun.Screens.ScreenSwitcher;

public class AssetsWrapper {

    /**
     * Shared instance; null before the first getInstance() call and again after dispose().
     */
    private static AssetsWrapper istanza;

    /**
     * Builds the instance on first use, so the first call pays for all the constructor work,
     * including the blocking loads and the switch to the splash screen; later calls just return
     * the stored object.
     */
    public static AssetsWrapper getInstance(){
        if(istanza==null) istanza = new AssetsWrapper();
        return istanza;
    }

    //ManagerInstance
    public AssetManager manager;

    //SPRITER
    public Data data;
    /**
     * Kept so dispose() can release the images it loaded for the first SCML file.
     */
    public LibGdxLoader loader;

    //FONT
    public BitmapFont font;
    /**
     * Both fonts are created directly from their .fnt files, not through the manager, so dispose()
     * has to free them separately from manager.dispose().
     */
    public BitmapFont fontB;

    //GAME
    public com.brashmonkey.spriter.Animation LUCERTOLINA_RUN, LUCERTOLINA_BITE, LUCERTOLINA_HITTEN;
    /**
     * Like the line above, each of these is looked up by entity name and animation name in the
     * first SCML data, so renaming an entity or animation in the SCML file needs the matching
     * string changed in the constructor.
     */
    public com.brashmonkey.spriter.Animation LUCERTOLONA_RUN, LUCERTOLONA_BITE, LUCERTOLONA_HITTEN;
    public com.brashmonkey.spriter.Animation NUVOLETTA_TRANSITION;
    public com.brashmonkey.spriter.Animation VOLANTE_FLY, VOLANTE_SPIT, VOLANTE_HITTEN;
    public com.brashmonkey.spriter.Animation KAMI_BOX, KAMI_NOBOX;
    public com.brashmonkey.spriter.Animation NIDO_IDLE,NIDO_SPUTA,NIDO_HITTEN;
    public com.brashmonkey.spriter.Animation RAGNETTO;
    public com.brashmonkey.spriter.Animation DURO_WALK, DURO_RUN, DURO_HITTEN, DURO_BITE;
    public com.brashmonkey.spriter.Animation LUMACA_WALK, LUMACA_SPIN, LUMACA_HITTEN;
    /**
     * Score popup animations from the Punti entity; PERDUE is the animation named multi.
     */
    public com.brashmonkey.spriter.Animation CINQUANTA, VENTICINQUE, CINQUE, TRENTA, QUINDICI, DIECI, PERDUE;

    // MENU
    public Texture splash;
    public Texture splash2;
    public Texture splash3;
    public Texture splash4;
    public Sound bip;
    public Music musicMenu;
    /**
     * Taken from the second SCML file's data, not from data.
     */
    public com.brashmonkey.spriter.Animation MENU_PATTERN;
    /**
     * Spriter data and loader for the menu background file, kept in their own fields; dispose()
     * releases loader2 as well as loader.
     */
    public Data data2;
    public LibGdxLoader loader2;

    // SUONI
    public Sound coinSound, hitEnemySound, deathEnemySound, tntSound, passoA, passoB, saltoA, saltoB, scatolaSound, idleSound, shootSound, trampolinoSound, enemySpitSound, powerupSound;
    /**
     * The sound, region and frame-animation fields from here down are assigned only by
     * istanziaLivello(), so they hold null until it has run.
     */
    public Sound suonoSega;
    public Sound suonoSparoSega;
    public Music musicGame;

    //FONDO BLU ZONE
    public TextureRegion pianaA, pianaB, discesaBluA, discesaBluB, discesaVerdeA, discesaVerdeB, salitaBluA, salitaBluB, salitaVerdeA, salitaVerdeB;
    public TextureRegion terraSubApri, terraSubChiudi;
    //TERRENI
    public TextureRegion terraPiana, terraSalitaVerde, terraSalitaBlu, terraChiudi, terraApri, terraDiscesaVerde, terraDiscesaBlu, terraSub;
    //PIATTAFORME
    public TextureRegion piattaMov, piattaCad;
    //PONTE
    public TextureRegion ponte, ponteRotto;
    //TRAPPOLE
    public Animation<TextureRegion> fireballUP, fireballDOWN;
    //COLLEZIONABILI
    public Animation<TextureRegion> bolla;
    public TextureRegion boxCoin, boxExplosive, boxAmmo, ammo, boxVolanteTappo;
    public Animation<TextureRegion> boxVolante;
    /**
     * In-game pickup animations; the HUD has its own versions built from the HUD atlas with the
     * same region names and frame times.
     */
    public Animation<TextureRegion> scudoGame, magnetGame, multiGame, coinGame;
    //SACCO E VOLANTINO
    public Animation<TextureRegion> sacco, volanteBonus;
    //SCENARI E ANIMAZIONI
    public TextureRegion sfondo, monte, nuvola, pietra1, pietra2, pietra3, pietra4, artiglio3, artiglio6, artiglio7, artiglio3F, artiglio6F, artiglio7F, appesino1, appesino2, appesino3, appesino4, appesino5, lucertola1, lucertola2, teschio, ossetto, diamante;
    //BANDIERA NAVE
    public Animation<TextureRegion> esplosione1,esplosione2, bandierina;
    /**
     * Like esplosione1, esplosione2 and pow, these get no play mode, so they use libGDX's default
     * NORMAL mode and stop on their last frame instead of looping.
     */
    public Animation<TextureRegion> esplosioneStelle, esplosioneMulti, esplosioneScudo, esplosioneMagnet, esplosioneAmmo;
    public Animation<TextureRegion> bulletExplosion, eBulletExplosion;
    public Animation<TextureRegion> pow;
    public TextureRegion nave, bullet, lama, eBullet;
    public TextureRegion bonusPiece1, bonusPiece2, bonusPiece3, bonusPiece4;
    public TextureRegion volantePiece1, volantePiece2, volantePiece3, volantePiece4;
    public TextureRegion kamiPiece1, kamiPiece2, kamiPiece3, kamiPiece4;
    public TextureRegion snarePiece1, snarePiece2, snarePiece3, snarePiece4;
    public TextureRegion ginoPiece1, ginoPiece2, ginoPiece3, ginoPiece4;
    public TextureRegion kanguPiece1, kanguPiece2, kanguPiece3, kanguPiece4;
    public TextureRegion osso, pontePiece1, pontePiece2, pontePiece3, pontePiece4;
    public TextureRegion boxPiece1, boxPiece2, boxPiece3, boxPiece4;

    //HUD
    public Animation<TextureRegion> heart, scudoHud, magnetHud, multiHud, coinHud;
    public TextureRegion arrow, jumpButton;

    // DEBUG
    public ShapeRenderer renderer;

    /**
     * Private, so getInstance() is the only way in. The steps run in a fixed order: Spriter data
     * and fonts first, then the menu assets are queued and waited on, then the menu Spriter file
     * is read, and the screen switch comes last, after every field the constructor fills is set.
     */
    private AssetsWrapper(){
        manager = new AssetManager();

        // SPRITER SETUP
        FileHandle file = Gdx.files.internal("atlas/Roy/ROYANIMS.scml");
        // Parses the SCML file into Spriter Data; the loader built next, and its load() call,
        // bring in the images that data refers to, using file.file() as a java.io.File for the
        // same path.
        data = new SCMLReader(file.read()).getData();
        loader = new LibGdxLoader(data, true);

        loader.load(file.file());
        font = new BitmapFont(Gdx.files.internal("fontA.fnt"));
        fontB = new BitmapFont(Gdx.files.internal("fontB.fnt"));

        // Each lookup goes by entity name, then animation name, exactly as written in the SCML;
        // field names and SCML names differ in places, for example LUCERTOLINA_BITE is the JUMPING
        // animation.
        LUCERTOLINA_RUN = data.getEntity("Lucertolina").getAnimation("WALKING");
        LUCERTOLINA_BITE = data.getEntity("Lucertolina").getAnimation("JUMPING");
        LUCERTOLINA_HITTEN = data.getEntity("Lucertolina").getAnimation("HITTEN");
        LUCERTOLONA_RUN = data.getEntity("Lucertolona").getAnimation("WALKING");
        LUCERTOLONA_BITE = data.getEntity("Lucertolona").getAnimation("JUMPING");
        LUCERTOLONA_HITTEN = data.getEntity("Lucertolona").getAnimation("HITTEN");
        NUVOLETTA_TRANSITION = data.getEntity("Nuvoletta").getAnimation("ANGRY_TRANSITION");
        VOLANTE_FLY = data.getEntity("Volante").getAnimation("FLY");
        VOLANTE_SPIT = data.getEntity("Volante").getAnimation("SPIT");
        VOLANTE_HITTEN = data.getEntity("Volante").getAnimation("HITTEN");
        KAMI_BOX = data.getEntity("VolantePorta").getAnimation("IDLE");
        KAMI_NOBOX = data.getEntity("VolantePorta").getAnimation("IDLE_NOBOX");
        // The nest and the spider share the Ragnetto entity and are told apart only by animation
        // name.
        NIDO_IDLE = data.getEntity("Ragnetto").getAnimation("NIDO_IDLE");
        NIDO_SPUTA = data.getEntity("Ragnetto").getAnimation("NIDO_SPIT");
        NIDO_HITTEN = data.getEntity("Ragnetto").getAnimation("NIDO_HITTEN");
        RAGNETTO = data.getEntity("Ragnetto").getAnimation("SPIDER_WALK");
        DURO_WALK = data.getEntity("Duro").getAnimation("WALKING");
        DURO_RUN = data.getEntity("Duro").getAnimation("RUNNING");
        DURO_HITTEN = data.getEntity("Duro").getAnimation("HITTEN");
        DURO_BITE = data.getEntity("Duro").getAnimation("BITE");
        LUMACA_WALK = data.getEntity("Lumaca").getAnimation("WALKING");
        LUMACA_SPIN = data.getEntity("Lumaca").getAnimation("SPINNING");
        LUMACA_HITTEN = data.getEntity("Lumaca").getAnimation("HITTEN");

        CINQUANTA = data.getEntity("Punti").getAnimation("cinquanta");
        VENTICINQUE = data.getEntity("Punti").getAnimation("venticinque");
        CINQUE = data.getEntity("Punti").getAnimation("cinque");
        TRENTA = data.getEntity("Punti").getAnimation("trenta");
        QUINDICI = data.getEntity("Punti").getAnimation("quindici");
        DIECI = data.getEntity("Punti").getAnimation("dieci");
        PERDUE = data.getEntity("Punti").getAnimation("multi");

        // load() only schedules these; nothing is read until the manager is driven, here by the
        // finishLoadingAsset calls below.
        manager.load("atlas/splash.png", Texture.class);
        manager.load("atlas/splash2.png", Texture.class);
        manager.load("atlas/splash3.png", Texture.class);
        manager.load("atlas/splash4.png", Texture.class);
        manager.load("atlas/mainTitle.atlas", TextureAtlas.class);
        manager.load("atlas/shop.atlas", TextureAtlas.class);
        manager.load("atlas/loading.atlas", TextureAtlas.class);
        manager.load("sounds/bipMenu.ogg", Sound.class);
        manager.load("sounds/sottofMenu.ogg", Music.class);

        // finishLoadingAsset blocks until that one asset is loaded, so the four splash textures
        // and both menu sounds are ready for the get() calls below. The three atlases queued above
        // are not awaited here and stay pending until other code updates or finishes the manager;
        // manager.get on them before that throws.
        manager.finishLoadingAsset("atlas/splash.png");
        manager.finishLoadingAsset("atlas/splash2.png");
        manager.finishLoadingAsset("atlas/splash3.png");
        manager.finishLoadingAsset("atlas/splash4.png");
        manager.finishLoadingAsset("sounds/bipMenu.ogg");
        manager.finishLoadingAsset("sounds/sottofMenu.ogg");

        // get(path) finds the asset by its path alone and casts it to the field's type; the two
        // sound lookups below pass the class explicitly instead.
        splash = manager.get("atlas/splash.png");
        splash2 = manager.get("atlas/splash2.png");
        splash3 = manager.get("atlas/splash3.png");
        splash4 = manager.get("atlas/splash4.png");
        bip = manager.get("sounds/bipMenu.ogg",Sound.class);
        musicMenu = manager.get("sounds/sottofMenu.ogg",Music.class);
        // Looping is set once on the shared Music object, so every later play() of the menu music
        // repeats until stopped.
        musicMenu.setLooping(true);

        FileHandle file2 = Gdx.files.internal("atlas/Menus/sfondo.scml");
        data2 = new SCMLReader(file2.read()).getData();
        loader2 = new LibGdxLoader(data2, true);

        loader2.load(file2.file());

        // Picks the first entity and its first animation by index, so the order of entries inside
        // sfondo.scml decides what the menu pattern plays.
        MENU_PATTERN = data2.getEntity(0).getAnimation(0);



        // Done last, once every field above is filled. istanza is still null at this point,
        // because getInstance() assigns it only after the constructor returns.
        ScreenSwitcher.getInstance().setScreen(new MySplashScreen());
    }

    /**
     * Only queues the level's atlases and sounds and returns at once without waiting.
     * istanziaLivello() must run only after the manager has finished these loads, for example once
     * update() returns true or finishLoading() returns, or its get() calls throw.
     */
    public void caricaLivello(){
        manager.load("atlas/HudStage.atlas", TextureAtlas.class);
        manager.load("atlas/sfondo.atlas", TextureAtlas.class);
        manager.load("atlas/shipFlag.atlas", TextureAtlas.class);
        manager.load("atlas/collezionabili.atlas", TextureAtlas.class);
        manager.load("atlas/terreni.atlas", TextureAtlas.class);
        manager.load("atlas/decorazione.atlas", TextureAtlas.class);
        manager.load("atlas/volanteBonus.atlas", TextureAtlas.class);
        manager.load("atlas/trappole.atlas", TextureAtlas.class);
        manager.load("atlas/esplosione.atlas", TextureAtlas.class);
        manager.load("sounds/sottofondo.ogg", Music.class);
        manager.load("sounds/coin3.ogg", Sound.class);
        manager.load("sounds/esplNem.ogg", Sound.class);
        manager.load("sounds/esplosioneNem.ogg", Sound.class);
        manager.load("sounds/esplTNT.ogg", Sound.class);
        manager.load("sounds/passo1a.ogg", Sound.class);
        manager.load("sounds/passo2a.ogg", Sound.class);
        manager.load("sounds/salto.ogg", Sound.class);
        manager.load("sounds/salto1a.ogg", Sound.class);
        manager.load("sounds/scatolaNorm.ogg", Sound.class);
        manager.load("sounds/seidla.ogg", Sound.class);
        manager.load("sounds/sparo1a.ogg", Sound.class);
        manager.load("sounds/sega.wav", Sound.class);
        manager.load("sounds/sparoSega.wav", Sound.class);
        manager.load("sounds/trampolino.ogg", Sound.class);
        manager.load("sounds/enemySpit.ogg", Sound.class);
        manager.load("sounds/powerup.ogg", Sound.class);

        // Called once the level's own paths are queued, as part of the same queuing step.
        GameOverDialog.carica();

    }

    /**
     * Reads the assets queued by caricaLivello() back from the manager and builds regions and
     * frame animations from them. Each call creates new Animation objects and reassigns every
     * level field, so objects handed out earlier stay as they were. findRegion returns null for a
     * name missing from its atlas, so a renamed region surfaces later as a null field, not as an
     * error here.
     */
    public void istanziaLivello(){
        coinSound = manager.get("sounds/coin3.ogg");
        hitEnemySound = manager.get("sounds/esplNem.ogg");
        deathEnemySound = manager.get("sounds/esplosioneNem.ogg");
        tntSound = manager.get("sounds/esplTNT.ogg");
        passoA = manager.get("sounds/passo1a.ogg");
        passoB = manager.get("sounds/passo2a.ogg");
        saltoA = manager.get("sounds/salto.ogg");
        saltoB = manager.get("sounds/salto1a.ogg");
        scatolaSound = manager.get("sounds/scatolaNorm.ogg");
        idleSound = manager.get("sounds/seidla.ogg");
        shootSound = manager.get("sounds/sparo1a.ogg");
        trampolinoSound = manager.get("sounds/trampolino.ogg");
        enemySpitSound = manager.get("sounds/enemySpit.ogg");
        powerupSound = manager.get("sounds/powerup.ogg");
        musicGame = manager.get("sounds/sottofondo.ogg");
        // As with the menu music, looping is set on the shared Music object once per call.
        musicGame.setLooping(true);
        suonoSega = manager.get("sounds/sega.wav", Sound.class);
        suonoSparoSega = manager.get("sounds/sparoSega.wav", Sound.class);

        //TERRAIN
        TextureAtlas atlasT = manager.get("atlas/terreni.atlas");
        // Atlas keys do not follow the field names: the flat ground is region due, the green and
        // blue rises are quattro and tre, and their B variants are the matching descents.
        terraPiana = atlasT.findRegion("due");
        terraSalitaVerde = atlasT.findRegion("quattro");
        terraSalitaBlu = atlasT.findRegion("tre");
        terraChiudi = atlasT.findRegion("cinque");
        terraApri = atlasT.findRegion("cinqueB");
        terraDiscesaVerde = atlasT.findRegion("quattroB");
        terraDiscesaBlu = atlasT.findRegion("treB");

        //BRIDGE
        ponte = atlasT.findRegion("pezzoPonte");
        ponteRotto = atlasT.findRegion("pezzoPonteRotto");

        //PIATTAFORME MOBILI
        piattaMov = atlasT.findRegion("trans");
        piattaCad = atlasT.findRegion("broken-trans");

        //TRAPPOLE
        TextureAtlas atlasTr = manager.get("atlas/trappole.atlas");
        // 0.08 s per frame: with 10 frames, one loop lasts 0.8 s. findRegions returns every region
        // named fireballUP in atlas order, and that order is the frame order.
        fireballUP = new Animation(0.08f, atlasTr.findRegions("fireballUP"));
        fireballUP.setPlayMode(Animation.PlayMode.LOOP);

        fireballDOWN = new Animation(0.08f, atlasTr.findRegions("fireball"));
        fireballDOWN.setPlayMode(Animation.PlayMode.LOOP);

        //BUBBLE
        TextureAtlas atlasB = manager.get("atlas/collezionabili.atlas");
        bolla = new Animation(0.08f, atlasB.findRegions("bubble"));
        // LOOP_PINGPONG plays the frames forward then backward; with 5 frames at 0.08 s the
        // sequence 0 1 2 3 4 3 2 1 repeats every 0.64 s.
        bolla.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        boxCoin = atlasB.findRegion("boxCoin");
        boxExplosive = atlasB.findRegion("boxExplosive");
        boxAmmo = atlasB.findRegion("boxAmmo");
        ammo = atlasB.findRegion("ammo");
        // At 0.035 s per frame this box cycles its frames faster than the pickups below at 0.06 s.
        boxVolante = new Animation(0.035f, atlasB.findRegions("dritto"));
        boxVolante.setPlayMode(Animation.PlayMode.LOOP);
        boxVolanteTappo = atlasB.findRegion("tappo");
        scudoGame = new Animation(0.06f, atlasB.findRegions("superCoin"));
        scudoGame.setPlayMode(Animation.PlayMode.LOOP);
        magnetGame = new Animation(0.06f, atlasB.findRegions("magnetee"));
        magnetGame.setPlayMode(Animation.PlayMode.LOOP);
        multiGame = new Animation(0.06f, atlasB.findRegions("multii"));
        multiGame.setPlayMode(Animation.PlayMode.LOOP);
        coinGame = new Animation(0.07f, atlasB.findRegions("goldCoin"));
        coinGame.setPlayMode(Animation.PlayMode.LOOP);

        //ITEM
        TextureAtlas atlasI = manager.get("atlas/volanteBonus.atlas");
        // No play mode is set, so the sack animation plays once in the default NORMAL mode and
        // holds its last frame.
        sacco = new Animation(0.03f, atlasI.findRegions("sacco"));
        volanteBonus = new Animation(0.035f, atlasI.findRegions("vola"));
        volanteBonus.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        //DECORAZIONE E SCENARI
        TextureAtlas atlasDeco = manager.get("atlas/decorazione.atlas");
        nuvola = atlasDeco.findRegion("nuvola2");
        pietra1 = atlasDeco.findRegion("pietra1");
        pietra2 = atlasDeco.findRegion("pietra2");
        pietra3 = atlasDeco.findRegion("pietra3");
        pietra4 = atlasDeco.findRegion("pietra4");
        artiglio3F = atlasDeco.findRegion("artiglio3F");
        artiglio6F = atlasDeco.findRegion("artiglio6F");
        artiglio3 = atlasDeco.findRegion("artiglio3");
        artiglio7F = atlasDeco.findRegion("artiglio7F");
        artiglio6 = atlasDeco.findRegion("artiglio6");
        artiglio7 = atlasDeco.findRegion("artiglio7");
        appesino1 = atlasDeco.findRegion("appesino");
        appesino2 = atlasDeco.findRegion("appesin2");
        appesino3 = atlasDeco.findRegion("osso1");
        appesino4 = atlasDeco.findRegion("osso2");
        appesino5 = atlasDeco.findRegion("osso3");
        lucertola1 = atlasDeco.findRegion("lucertola");
        lucertola2 = atlasDeco.findRegion("lucertola2");
        ossetto = atlasDeco.findRegion("ossetto");
        teschio = atlasDeco.findRegion("teschio");
        diamante = atlasDeco.findRegion("diamantino");
        terraSub = atlasDeco.findRegion("terra");
        pianaA = atlasDeco.findRegion("pianaA");
        pianaB = atlasDeco.findRegion("pianaB");
        discesaBluA = atlasDeco.findRegion("discesa2A");
        discesaBluB = atlasDeco.findRegion("discesa2B");
        discesaVerdeA = atlasDeco.findRegion("discesa1A");
        discesaVerdeB = atlasDeco.findRegion("discesa1B");
        salitaBluA = atlasDeco.findRegion("salita2A");
        salitaBluB = atlasDeco.findRegion("salita2B");
        salitaVerdeA = atlasDeco.findRegion("salita1A");
        salitaVerdeB = atlasDeco.findRegion("salita1B");
        terraSubApri = atlasDeco.findRegion("cinqueDownB");
        terraSubChiudi = atlasDeco.findRegion("cinqueDown");

        TextureAtlas atlasSfondo = manager.get("atlas/sfondo.atlas");
        sfondo = atlasSfondo.findRegion("cielo");
        monte = atlasSfondo.findRegion("monte");



        TextureAtlas atlasFlag = manager.get("atlas/shipFlag.atlas");
        nave = atlasFlag.findRegion("nave");
        // Only the flag animates; the ship is a single static region from the same atlas.
        bandierina = new Animation(0.08f, atlasFlag.findRegions("flag"));
        bandierina.setPlayMode(Animation.PlayMode.LOOP);

        TextureAtlas atlasEsplosioni = manager.get("atlas/esplosione.atlas");
        // At 0.015 s per frame, an explosion of 20 frames lasts 0.3 s, after which
        // isAnimationFinished reports true under the default NORMAL mode.
        esplosione1 = new Animation(0.015f, atlasEsplosioni.findRegions("ToonExplosion4"));
        esplosione2 = new Animation(0.015f, atlasEsplosioni.findRegions("ToonExplosion3"));
        esplosioneStelle = new Animation(0.025f, atlasEsplosioni.findRegions("stelline"));
        esplosioneMulti = new Animation(0.025f, atlasEsplosioni.findRegions("multi"));
        esplosioneScudo = new Animation(0.025f, atlasEsplosioni.findRegions("supac"));
        esplosioneMagnet = new Animation(0.025f, atlasEsplosioni.findRegions("magneto"));
        esplosioneAmmo = new Animation(0.025f, atlasEsplosioni.findRegions("ammoExplosio"));
        bulletExplosion = new Animation(0.015f, atlasEsplosioni.findRegions("bulletExplosion"));
        eBulletExplosion = new Animation(0.035f, atlasEsplosioni.findRegions("EbulletExplosion"));
        pow = new Animation(0.02f, atlasEsplosioni.findRegions("pow"));
        bullet = atlasEsplosioni.findRegion("bullet");
        lama = atlasEsplosioni.findRegion("lama");
        eBullet = atlasEsplosioni.findRegion("bulletE");
        bonusPiece1 = atlasEsplosioni.findRegion("bonusPiece1");
        bonusPiece2 = atlasEsplosioni.findRegion("bonusPiece2");
        bonusPiece3 = atlasEsplosioni.findRegion("bonusPiece6");
        bonusPiece4 = atlasEsplosioni.findRegion("bonusPiece5");

        volantePiece1 = atlasEsplosioni.findRegion("wing");
        // The same Layer 2 region is fetched again for kamiPiece4, so both fields refer to the
        // same image.
        volantePiece2 = atlasEsplosioni.findRegion("Layer 2");
        volantePiece3 = atlasEsplosioni.findRegion("Layer 3");
        volantePiece4 = atlasEsplosioni.findRegion("arm");

        kamiPiece1 = atlasEsplosioni.findRegion("wing2");
        kamiPiece2 = atlasEsplosioni.findRegion("tounge");
        kamiPiece3 = atlasEsplosioni.findRegion("feet-");
        kamiPiece4 = atlasEsplosioni.findRegion("Layer 2");

        snarePiece1 = atlasEsplosioni.findRegion("snarePiece1");
        snarePiece2 = atlasEsplosioni.findRegion("snarePiece2");
        snarePiece3 = atlasEsplosioni.findRegion("snarePiece3");
        snarePiece4 = atlasEsplosioni.findRegion("snarePiece4");

        ginoPiece1 = atlasEsplosioni.findRegion("ginoPiece1");
        ginoPiece2 = atlasEsplosioni.findRegion("ginoPiece2");
        ginoPiece3 = atlasEsplosioni.findRegion("ginoPiece3");
        ginoPiece4 = atlasEsplosioni.findRegion("ginoPiece4");

        kanguPiece1 = atlasEsplosioni.findRegion("kanguPiece1");
        kanguPiece2 = atlasEsplosioni.findRegion("kanguPiece2");
        kanguPiece3 = atlasEsplosioni.findRegion("kanguPiece3");
        kanguPiece4 = atlasEsplosioni.findRegion("kanguPiece4");

        osso = atlasEsplosioni.findRegion("osso");

        boxPiece1 = atlasEsplosioni.findRegion("boxpiece1");
        boxPiece2 = atlasEsplosioni.findRegion("boxpiece2");
        boxPiece3 = atlasEsplosioni.findRegion("boxpiece3");
        boxPiece4 = atlasEsplosioni.findRegion("boxpiece4");

        pontePiece1 = atlasEsplosioni.findRegion("w1");
        pontePiece2 = atlasEsplosioni.findRegion("w5");
        pontePiece3 = atlasEsplosioni.findRegion("w6");
        pontePiece4 = atlasEsplosioni.findRegion("w7");



        /* HUD CON ANIMAZIONI */

        TextureAtlas atlasHud = manager.get("atlas/HudStage.atlas");
        // The HUD atlas holds its own copies of the pickup frames, so these animations draw from
        // HUD textures while the in-game ones draw from collezionabili.atlas.
        heart = new Animation(0.04f, atlasHud.findRegions("cuor"));
        heart.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
        scudoHud = new Animation(0.06f, atlasHud.findRegions("superCoin"));
        scudoHud.setPlayMode(Animation.PlayMode.LOOP);
        magnetHud = new Animation(0.06f, atlasHud.findRegions("magnetee"));
        magnetHud.setPlayMode(Animation.PlayMode.LOOP);
        multiHud = new Animation(0.06f, atlasHud.findRegions("multii"));
        multiHud.setPlayMode(Animation.PlayMode.LOOP);
        coinHud = new Animation(0.07f, atlasHud.findRegions("goldCoin"));
        coinHud.setPlayMode(Animation.PlayMode.LOOP);

        arrow = atlasHud.findRegion("arrowUp");
        jumpButton = atlasHud.findRegion("jumpButtonUp");
    }

    /**
     * This disposes every asset the manager loaded, the fonts and the Spriter images, and every
     * field filled from them becomes unusable. The next getInstance() builds a new instance.
     */
    public void dispose(){
        // Besides freeing what is loaded, this drops any assets still queued in the manager.
        manager.dispose();
        font.dispose();
        fontB.dispose();
        loader.dispose();
        loader2.dispose();
        // With istanza cleared, the next getInstance() runs the constructor again, which reloads
        // the menu assets and switches to the splash screen once more.
        istanza = null;
    }

}
