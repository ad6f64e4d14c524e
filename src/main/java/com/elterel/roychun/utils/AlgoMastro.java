/*
 * Keeps extending a level made of ground tiles ahead of the camera, and places enemies, box
 * stacks, power-ups and decorations on the tiles it creates. The constructor fills the object
 * pools, builds a fixed opening stretch and seeds the static queue codaTiles, whose first element
 * is always the newest, rightmost tile and whose last is the oldest. Each call to algoMaster first
 * checks whether the score has earned a higher difficulty. It then recycles the oldest tile once
 * the camera has passed it and picks the next tile from the type of the newest one. Helper methods
 * share counters such as numeroTiles, numeroPiane, zompetta and the trampoline counts, so a ground
 * run, a climb, a gap sequence or a platform chain continues across several calls. Static counters
 * and Stuff fields link this generator to the spawned actors.
 */
package com.elterel.roychun.utils;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Queue;
import com.elterel.roychun.Actors.ActiveActors.Ponticello.Ponte;
import com.elterel.roychun.Actors.ActiveActors.Triggers.TutorialTrigger;
import com.elterel.roychun.Actors.Boxes.Box;
import com.elterel.roychun.Actors.Boxes.BoxAmmo;
import com.elterel.roychun.Actors.Boxes.BoxTNT.BoxTNT;
import com.elterel.roychun.Actors.Boxes.BoxTNT.ParticelleTNT;
import com.elterel.roychun.Actors.Boxes.BoxVolante;
import com.elterel.roychun.Actors.Collezionabili.Collezionabile;
import com.elterel.roychun.Actors.Enemies.Duro;
import com.elterel.roychun.Actors.Enemies.GenericPiece;
import com.elterel.roychun.Actors.Enemies.Kamikaze;
import com.elterel.roychun.Actors.Enemies.Lucertola;
import com.elterel.roychun.Actors.Enemies.Lucertolina;
import com.elterel.roychun.Actors.Enemies.Lumaca;
import com.elterel.roychun.Actors.Enemies.NidoDiRagno;
import com.elterel.roychun.Actors.Enemies.Ragnetto;
import com.elterel.roychun.Actors.Enemies.Volante;
import com.elterel.roychun.Actors.Enemies.VolantePortaRoba;
import com.elterel.roychun.Actors.Fondale.DecorazioneArtigli;
import com.elterel.roychun.Actors.Fondale.DecorazionePietra;
import com.elterel.roychun.Actors.Fondale.Nuvola;
import com.elterel.roychun.Actors.Terreni.Blocco;
import com.elterel.roychun.Actors.Terreni.Calpestabile;
import com.elterel.roychun.Actors.Terreni.MapElements.Apri;
import com.elterel.roychun.Actors.Terreni.MapElements.Chiudi;
import com.elterel.roychun.Actors.Terreni.MapElements.DiscesaBlu;
import com.elterel.roychun.Actors.Terreni.MapElements.DiscesaVerde;
import com.elterel.roychun.Actors.Terreni.MapElements.Piana;
import com.elterel.roychun.Actors.Terreni.MapElements.SalitaBlu;
import com.elterel.roychun.Actors.Terreni.MapElements.SalitaVerde;
import com.elterel.roychun.Actors.Terreni.PiattaVolanteFerma;
import com.elterel.roychun.Actors.Terreni.Piattaforma;
import com.elterel.roychun.Actors.Terreni.PiattaformaCade;
import com.elterel.roychun.Actors.Terreni.Trampolino;
import com.elterel.roychun.Actors.Weapons.Blaster.Bullet;
import com.elterel.roychun.Actors.Weapons.LanciaLame.LamaRotante;

public class AlgoMastro {

    /**
     * Each generator feeds one switch or test, and for most of them the argument matches the
     * number of cases read back. For example, randomUNDICI(11) drives the level-9 switch over
     * cases 0 to 10, and randomBoxes(6) drives the six box layouts.
     */
    private MyRandom randomPietre = new MyRandom(4), randomArtigli = new MyRandom(3), randomBoxes = new MyRandom(6), randomDUE = new MyRandom(2), randomTRE = new MyRandom(3), randomQUATTRO = new MyRandom(5), randomCINQUE = new MyRandom(4), randomSEI = new MyRandom(5), randomSETTE = new MyRandom(6), randomNOVE = new MyRandom(7), randomUNDICI = new MyRandom(11), randomLucertolinaKamikaze = new MyRandom(4);
    /**
     * numeroTrampolini counts the pieces already in the current trampoline chain. numeroPiane
     * counts the flat tiles still due before a slope. numeroSalite and numeroDiscese count the
     * steps left in a climb or descent. All four start at 0.
     */
    int numeroTrampolini, numeroPiane, numeroSalite, numeroDiscese;
    private BoxVolante boxVolante;
    Ponte ponte;

    /**
     * Static, so every piece of code sees the same queue, and each new AlgoMaster replaces it.
     * Tiles are pushed with addFirst and dropped with removeLast, so first() is the tile every
     * placement is measured from.
     */
    public static Queue<Calpestabile> codaTiles;
    /**
     * Static so they outlive one generator; the constructor zeroes them. Within this class
     * nemiciAttivi gates generaNemici, and powerupsAttivi and scatoleAttive gate generaBoxes.
     */
    public static int nemiciAttivi, powerupsAttivi, scatoleAttive, presseAttuali;
    /**
     * maxTrampolini is copied from Stuff.livelloMaxTrampolini when a trampoline chain starts.
     * numZompetti counts the gaps left in a jump sequence and is refilled from maxZompetti, which
     * cambia caps at 6. numeroTiles counts the tiles left in the current ground section.
     */
    int maxTrampolini, numZompetti, maxZompetti, numeroTiles;

    /**
     * Right edge of the last stone decoration; mettiPietra adds a stone only more than 3 units
     * past it.
     */
    private float lastPietraX;
    /**
     * One past-the-end x for claw decorations (right edge plus 3). mettiArtigli skips any tile at
     * or before it.
     */
    public float lastArtiglioX;
    /**
     * True while a sequence of short jumps between small islands is running. It switches the PIANA
     * case, attachToPiana and metodoStacco to their jump behaviour.
     */
    public static boolean zompetta;

    /**
     * Read when the object is built, before the constructor body runs, so MyStage.istanza must
     * already exist for the constructor's addActor calls.
     */
    MyStage stage = MyStage.istanza;
    /**
     * Alternates plain and flipped claw art in mettiArtigli. metodoChiudi resets it so each ground
     * section starts with the plain art.
     */
    boolean flippa = false;
    /**
     * Position of the newest tile, captured in algoMaster right after the oldest tile is dropped
     * and before any new tile is pushed.
     */
    float primaY, primaX;

    /**
     * Created at the end of the constructor, so no generation method may run before construction
     * finishes.
     */
    private MyRandom randomPiatte, randomMetodoStacco, randomPowerUps, randomQualePu;

    /**
     * Builds a fresh level. The order matters: pools are filled before any obtain() call, static
     * state is reset, then the opening tiles are pushed so codaTiles is never empty when
     * algoMaster reads first() and last().
     */
    public AlgoMastro() {

        // A new queue drops any tiles a previous generator left in the static field.
        codaTiles = new Queue<>();

        // Prints a separator line and ten draws from randomCINQUE. These draws advance that
        // generator before it is ever used for level-5 enemies.
        System.out.println("///////////////////////////////////////////////////////////////////////////////////////////////////////////////////");
        for (int i = 0; i < 10; i++) {
            System.out.print(randomCINQUE.getRandom() + "  ");
        }
        System.out.println();

        /** riempio pool di oggetti */
        Lucertolina.riempiPool();
        // Every pool used later in this class is filled here, ahead of the first obtain() call
        // below.
        GenericPiece.riempiPool();
        Collezionabile.riempiPool();

        Piana.riempiPool();
        Apri.riempiPool();
        Chiudi.riempiPool();
        DiscesaBlu.riempiPool();
        DiscesaVerde.riempiPool();
        SalitaBlu.riempiPool();
        SalitaVerde.riempiPool();
        Piattaforma.riempiPool();
        PiattaformaCade.riempiPool();
        PiattaVolanteFerma.riempiPool();
        Trampolino.riempiPool();
        Bullet.riempiPool();
        LamaRotante.riempiPool();
        Lucertola.riempiPool();
        Volante.riempiPool();
        Kamikaze.riempiPool();
        NidoDiRagno.riempiPool();
        Ragnetto.riempiPool();
        Box.riempiPool();
        Duro.riempiPool();
        Lumaca.riempiPool();
        BoxTNT.riempiPool();
        BoxAmmo.riempiPool();
        ParticelleTNT.riempiPool();

        // A single flying power-up box is reused. generaBoxes checks isVisible() before calling
        // init again, so at most one is offered at a time.
        boxVolante = new BoxVolante();
        // A single bridge instance is reused by the bridge case of metodoStacco.
        ponte = new Ponte();

        // These fields are static, so they keep values from an earlier run unless reset here.
        presseAttuali = 0;
        nemiciAttivi = 0;
        powerupsAttivi = 0;
        scatoleAttive = 0;
        zompetta = false;

        // maxTrampolini 0 means no trampoline chain is active. numZompetti and maxZompetti start
        // at 1, and cambia later raises maxZompetti.
        maxTrampolini = 0;
        numZompetti = 1;
        maxZompetti = 1;

        // MathUtils.random(int, int) includes both ends, so the first ground section lasts between
        // 12 and 20 tiles.
        numeroTiles = MathUtils.random(12, 20);

        /** i primi oggetti del videogioco, dopodiche l'algomastro prende il sopravvento */
        DecorazioneArtigli.pool.obtain().init(5, 8, AssetsWrapper.getInstance().artiglio7F, 50);
        // Opening decorations placed by hand. lastArtiglioX is not updated here, so it stays 0.
        DecorazioneArtigli.pool.obtain().init(-10, 8, AssetsWrapper.getInstance().artiglio3, 50);
        DecorazionePietra.pool.obtain().init(6, 7.5f, AssetsWrapper.getInstance().pietra1, 50);
        DecorazionePietra.pool.obtain().init(-15, 7.5f, AssetsWrapper.getInstance().pietra3, 50);

        // Two clouds at x 20 and 60 are added straight to the background group.
        stage.sfondo.addActor(new Nuvola(20));
        stage.sfondo.addActor(new Nuvola(60));

        // A wall of boxes five wide (x -17 to -13) and five high (y 10 to 14). The bottom row and
        // the x = -17 column are TNT; the rest are plain boxes.
        BoxTNT.obtain().init(-13, 10);
        BoxTNT.obtain().init(-14, 10);
        BoxTNT.obtain().init(-15, 10);
        BoxTNT.obtain().init(-16, 10);
        BoxTNT.obtain().init(-17, 10);
        Box.obtain().init(-13, 11);
        Box.obtain().init(-14, 11);
        Box.obtain().init(-15, 11);
        Box.obtain().init(-16, 11);
        BoxTNT.obtain().init(-17, 11);
        Box.obtain().init(-13, 12);
        Box.obtain().init(-14, 12);
        Box.obtain().init(-15, 12);
        Box.obtain().init(-16, 12);
        BoxTNT.obtain().init(-17, 12);
        Box.obtain().init(-13, 13);
        Box.obtain().init(-14, 13);
        Box.obtain().init(-15, 13);
        Box.obtain().init(-16, 13);
        BoxTNT.obtain().init(-17, 13);
        Box.obtain().init(-13, 14);
        Box.obtain().init(-14, 14);
        Box.obtain().init(-15, 14);
        Box.obtain().init(-16, 14);
        BoxTNT.obtain().init(-17, 14);

        // Fourteen flat tiles at x = -40, -36, ..., 12, each 4 units apart at height 4. Because
        // addFirst is used, the tile at x 12 ends up first, the newest.
        for (int i = -10; i < 4; i++) {
            codaTiles.addFirst(Piana.obtain().init(i * 4, 4));
        }
        // Starts stone spacing from the newest tile, x 12, so the first random stone needs x > 15.
        lastPietraX = codaTiles.first().body.getPosition().x;

        // Fixed opening: a closing edge at 16, an opening edge at 20, one flat tile at 24, then a
        // closing edge at 28 and an opening edge at 36, leaving an 8-unit gap. The last push makes
        // an Apri the newest tile, so algoMaster's first generated tile comes from the APRI case.
        codaTiles.addFirst(Chiudi.obtain().init(16, 4));
        codaTiles.addFirst(Apri.obtain().init(20, 4));
        codaTiles.addFirst(Piana.obtain().init(24, 4));
        codaTiles.addFirst(Chiudi.obtain().init(28, 4));
        codaTiles.addFirst(Apri.obtain().init(36, 4));
        // A small TNT pyramid, three in a row with one on top, above the flat tile at x 24.
        BoxTNT.obtain().init(25, 8);
        BoxTNT.obtain().init(26, 8);
        BoxTNT.obtain().init(27, 8);
        BoxTNT.obtain().init(26, 9);
        // Created with new rather than a pool; its init call places it at (34, 14).
        new VolantePortaRoba().init(34, 14);

        // The tutorial triggers appear only when Modificatori reports a first play.
        if (Modificatori.isPrimaVolta()) {
            stage.addActor(new TutorialTrigger(15, 10, true));
            stage.addActor(new TutorialTrigger(26, 10, false));
        }
        // randomLucertolinaKamikaze is assigned a new MyRandom(4) here on top of the field
        // initializer.
        randomPiatte = new MyRandom(3);
        randomMetodoStacco = new MyRandom(3);
        randomLucertolinaKamikaze = new MyRandom(4);
        randomPowerUps = new MyRandom(10);
        randomQualePu = new MyRandom(3);
    }

    /**
     * Called repeatedly, and adds at most one tile per call: the oldest tile is retired only when
     * the camera's left edge is more than 30 units past it. Then one branch, chosen by the newest
     * tile's type, pushes its successor. A type missing from the switch adds nothing.
     */
    public void algoMaster() {

        // Runs before the recycle check, so a level change already affects the tile and enemies
        // produced in this same call.
        cambiaLivello();

        /** qualora ci fosse bisogno di generare calpestabili */
        if (stage.getCamera().position.x - (stage.getCamera().viewportWidth / 2) > codaTiles.last().getBody().getPosition().x + 30) {

            // The oldest tile is only flagged; whatever reads die elsewhere does the cleanup.
            Calpestabile tileVecchio = codaTiles.removeLast();
            tileVecchio.die = true;

            primaX = codaTiles.first().body.getPosition().x;
            primaY = codaTiles.first().body.getPosition().y;

            // The successor depends only on the newest tile's type, which forms a small state
            // machine: APRI leads to a flat tile, a climb SALITAVERDE leads to SALITABLU, a
            // descent DISCESABLU leads to DISCESAVERDE, CHIUDI leads to a gap or bridge, and
            // platform types chain through casoPiatte.
            switch (codaTiles.first().tipo) {

                case PIANA:

                    // Outside a jump sequence a flat tile gets only boxes here; enemies come from
                    // generaNemici at other points.
                    if (!zompetta) {

                        generaBoxes();

                    } else {

                        // On islands during jumps, a coin flip picks between one random enemy and
                        // a box stack. The enemy draw uses MathUtils, not the per-level
                        // generators.
                        if (!MathUtils.randomBoolean()) {
                            switch (MathUtils.random(0, 2)) {

                                case 0:
                                    Lucertolina.obtain().init(primaX + 2, primaY + 6);
                                    break;

                                case 1:
                                    // Below difficulty 6 this draw spawns nothing, so the island
                                    // stays empty.
                                    if (Stuff.livelloDifficolta > 5) {
                                        Volante.obtain().init(primaX + 10, primaY + 8);

                                    }

                                    break;

                                case 2:
                                    Kamikaze.obtain().init(primaX + 10, primaY + 8);

                                    break;
                            }
                        } else {
                            generaBoxes();
                        }
                    }

                    // numeroTiles 1 or less ends the ground section with a closing edge; otherwise
                    // the run continues. Boxes or enemies above are placed on the current newest
                    // tile before this pushes the next one.
                    if (numeroTiles > 1) {
                        attachToPiana();
                    } else {

                        metodoChiudi(0);

                    }
                    break;

                case TRAMPOLINO:

                    // Every platform type shares casoPiatte, which either extends the chain or
                    // lands it on an opening edge.
                    casoPiatte();

                    break;

                case PIATTACAD:

                    casoPiatte();

                    break;

                case PIATTAMOV:

                    casoPiatte();

                    break;

                case PIATTAVOL:

                    casoPiatte();

                    break;

                case CHIUDI:

                    // A closing edge always leads to a gap: a trampoline chain, a bridge, or a
                    // jump to a new opening edge.
                    metodoStacco();

                    break;

                case APRI:

                    // An opening edge is followed by a flat tile 4 units right at the same height,
                    // without counting down numeroTiles.
                    Calpestabile tileNuovo = Piana.obtain().init(primaX + 4, primaY);
                    codaTiles.addFirst(tileNuovo);

                    break;

                case SALITAVERDE:

                    // The second half of a climb step sits at the same height as its first half,
                    // which was already raised by 4.
                    tileNuovo = SalitaBlu.obtain().init(primaX + 4, primaY);
                    numeroTiles--;
                    codaTiles.addFirst(tileNuovo);

                    break;

                case SALITABLU:

                    // numeroSalite counts climb steps. With 2, a SalitaVerde 4 units higher
                    // follows and the count drops to 1. The next SALITABLU then ends the climb
                    // with a flat tile on top.
                    if (numeroSalite > 1) {
                        Calpestabile salita = SalitaVerde.obtain().init(codaTiles.first().getBody().getPosition().x + 4, codaTiles.first().getBody().getPosition().y + 4);
                        numeroSalite--;
                        numeroTiles--;
                        codaTiles.addFirst(salita);
                    } else {

                        Calpestabile pianaInCima = Piana.obtain().init(primaX + 4, primaY);
                        // The climb length for the next slope is picked now, 1 or 2 steps. The
                        // first climb of a level always has one step, because the counter starts
                        // at 0.
                        numeroSalite = (MathUtils.random(1, 2));
                        numeroTiles--;
                        codaTiles.addFirst(pianaInCima);
                        // Called after addFirst, so the enemies are placed relative to the new
                        // flat tile at the top.
                        generaNemici();
                    }

                    break;

                case DISCESABLU:

                    // Unlike a climb, a descent keeps its first two halves at the current height
                    // and drops 4 on the next piece.
                    tileNuovo = DiscesaVerde.obtain().init(primaX + 4, primaY);
                    numeroTiles--;
                    codaTiles.addFirst(tileNuovo);

                    break;

                case DISCESAVERDE:

                    // Example from height 8: DiscesaBlu at 8, DiscesaVerde at 8, then either
                    // another DiscesaBlu at 4 when more steps remain, or a flat tile at 4.
                    if (numeroDiscese > 1) {
                        Calpestabile discesa = DiscesaBlu.obtain().init(codaTiles.first().getBody().getPosition().x + 4, codaTiles.first().getBody().getPosition().y - 4);
                        numeroDiscese--;
                        numeroTiles--;
                        codaTiles.addFirst(discesa);
                    } else {

                        Calpestabile pianaInFondo = Piana.obtain().init(primaX + 4, primaY - 4);
                        // The next descent will have 1 or 2 steps. The first one of a level has
                        // one step, because the counter starts at 0.
                        numeroDiscese = (MathUtils.random(1, 2));
                        numeroTiles--;
                        codaTiles.addFirst(pianaInFondo);
                        generaNemici();
                    }

                    break;

                case BLOCCO:

                    casoPiatte();

                    break;
            }

        }
    }

    /**
     * Chooses what follows a flat tile in a normal ground section. A run of numeroPiane flat tiles
     * is followed by a slope, and during a jump sequence the island is closed at once.
     */
    private void attachToPiana() {

        // The draw is taken on every call, even when it is overridden below, so it always advances
        // randomPiatte.
        int random = randomPiatte.getRandom();
        // While flat tiles remain, the choice is forced to flat. When the run is spent, a new run
        // length of 1 to 5 is chosen and a draw of 0 becomes a climb, so a slope always separates
        // two flat runs.
        if (numeroPiane > 0) {

            random = 0;
        } else {

            numeroPiane = MathUtils.random(1, 5);
            if (random == 0) {
                random = 1;
            }
        }

        Calpestabile tileNuovo;

        // In a jump sequence the draw and the run reset above still happen, but only a closing
        // edge is added.
        if (!zompetta) {

            switch (random) {

                case 0:

                    // Decorations use the current newest tile's position, then the new flat tile
                    // becomes first(), and generaNemici places enemies relative to it.
                    tileNuovo = Piana.obtain().init(codaTiles.first().getBody().getPosition().x + 4, codaTiles.first().getBody().getPosition().y);
                    numeroPiane--;
                    mettiPietra(codaTiles.first().getBody().getPosition().x, codaTiles.first().getBody().getPosition().y);
                    mettiArtigli(codaTiles.first().body.getPosition().x, codaTiles.first().body.getPosition().y);
                    numeroTiles--;
                    codaTiles.addFirst(tileNuovo);
                    generaNemici();

                    break;

                case 1:

                    // A climb starts 4 units right and 4 up, and gets a stone on the flat tile it
                    // leaves. Only case 0 decrements numeroPiane, so the new run length survives
                    // the slope.
                    tileNuovo = SalitaVerde.obtain().init(codaTiles.first().getBody().getPosition().x + 4, codaTiles.first().getBody().getPosition().y + 4);
                    mettiPietra(codaTiles.first().getBody().getPosition().x, codaTiles.first().getBody().getPosition().y);
                    numeroTiles--;
                    codaTiles.addFirst(tileNuovo);

                    break;

                case 2:

                    // A descent starts at the same height; the drop of 4 comes two pieces later in
                    // the DISCESAVERDE case.
                    tileNuovo = DiscesaBlu.obtain().init(codaTiles.first().getBody().getPosition().x + 4, codaTiles.first().getBody().getPosition().y);
                    numeroTiles--;
                    codaTiles.addFirst(tileNuovo);

                    break;
            }

        } else {

            metodoChiudi(0);

        }
    }

    /**
     * Reached only from the CHIUDI case, so first() is a closing edge. Outside a jump sequence it
     * starts a trampoline chain, a bridge or a jump sequence; inside one it adds the next island's
     * opening edge and counts down the gaps.
     */
    private void metodoStacco() {

        if (!zompetta) {

            int rand = randomMetodoStacco.getRandom();

            switch (rand) {

                case 0:

                    // The trampoline sits 11 right, 4 up and 1.5 higher still. Setting
                    // numeroTrampolini to 1 counts it as the first piece of a chain whose length
                    // casoPiatte caps at maxTrampolini.
                    float x = codaTiles.first().getBody().getPosition().x + 11;
                    float y = codaTiles.first().getBody().getPosition().y + 4;
                    maxTrampolini = Stuff.livelloMaxTrampolini;
                    numeroTrampolini = 1;

                    Calpestabile trampolino = Trampolino.obtain().init(x, 1.5f + y);

                    codaTiles.addFirst(trampolino);
                    break;

                case 1:

                    // A bridge spans 26 units at the same height to a new opening edge;
                    // ponte.aggancia links both ends.
                    x = codaTiles.first().getBody().getPosition().x + 26;
                    y = codaTiles.first().getBody().getPosition().y;

                    Apri me = Apri.obtain().init(x, y);
                    numeroTiles--;
                    ponte.aggancia(codaTiles.first(), me);

                    ((Chiudi) codaTiles.first()).disattivaTriggers(true);
                    me.disattivaTriggers();

                    codaTiles.addFirst(me);

                    break;

                case 2:

                    // The gap is either 8 right and 4 up, or 5 right at the same height, chosen by
                    // a coin flip.
                    x = codaTiles.first().getBody().getPosition().x + 8;
                    y = codaTiles.first().getBody().getPosition().y;

                    if (MathUtils.randomBoolean()) {
                        y += 4;
                    } else {
                        x -= 3;
                    }

                    // This gap counts toward numZompetti. Example: with numZompetti 3 it becomes
                    // 2, the next two closing edges take it to 1 and then 0, and that third gap
                    // ends the sequence. A start value of 1 still yields two gaps, because the
                    // check only runs in the branch below.
                    zompetta = true;
                    numZompetti -= 1;
                    codaTiles.addFirst(Apri.obtain().init(x, y));

                    break;

            }
        } else {

            float x = codaTiles.first().getBody().getPosition().x + 8;
            float y = codaTiles.first().getBody().getPosition().y;

            if (MathUtils.randomBoolean()) {
                y += 4;
            } else {
                x -= 3;
            }

            codaTiles.addFirst(Apri.obtain().init(x, y));

            numZompetti -= 1;
            // The check follows the decrement, so the opening edge just added is the last gap. The
            // island after it is built as normal ground, and numZompetti is refilled for the next
            // sequence.
            if (numZompetti < 1) {
                zompetta = false;
                numZompetti = maxZompetti;
            }
        }
    }

    /**
     * Places a group of enemies next to the newest tile, 4 to 6 right and 4 to 12 up. The group is
     * picked from a per-difficulty table, and a level's own generator picks the group.
     */
    public void generaNemici() {

        // Enemies spawn only when none are active, or, above difficulty 4, while fewer than three
        // are active.
        if (nemiciAttivi == 0 || (nemiciAttivi < 3 && Stuff.livelloDifficolta > 4)) {

            float x = codaTiles.first().body.getPosition().x;
            float y = codaTiles.first().body.getPosition().y;

            // cambiaLivello raises livelloDifficolta no higher than 9, so cases 0 to 9 cover every
            // level it can reach.
            switch (Stuff.livelloDifficolta) {

                case 0:

                    Lucertolina.obtain().init(x + 4, y + 8);

                    break;

                case 1:

                    Lucertolina.obtain().init(x + 4, y + 8);
                    Lucertolina.obtain().init(x + 5, y + 8);

                    break;

                case 2:

                    if (randomDUE.getRandom() == 0) {
                        Lucertolina.obtain().init(x + 4, y + 8);
                        Lucertolina.obtain().init(x + 5, y + 8);
                        Lucertolina.obtain().init(x + 6, y + 8);
                    } else {

                        NidoDiRagno.obtain().init(x + 4, y + 8);
                    }

                    break;

                case 3:

                    switch (randomTRE.getRandom()) {

                        case 0:
                            Lucertola.obtain().init(x + 4, y + 8);

                            break;

                        case 1:
                            Lucertola.obtain().init(x + 4, y + 8);
                            Lucertolina.obtain().init(x + 5, y + 8);

                            break;

                        case 2:

                            NidoDiRagno.obtain().init(x + 4, y + 8);
                            Lucertola.obtain().init(x + 5, y + 8);

                            break;
                    }

                    break;

                case 4:

                    // Two of the five cases (3 and 4) place the same lone Kamikaze.
                    switch (randomQUATTRO.getRandom()) {

                        case 0:

                            Lucertola.obtain().init(x + 4, y + 8);
                            Lucertola.obtain().init(x + 5, y + 8);

                            break;

                        case 1:

                            Lucertola.obtain().init(x + 4, y + 8);
                            Lucertolina.obtain().init(x + 5, y + 8);
                            Lucertolina.obtain().init(x + 6, y + 8);

                            break;

                        case 2:

                            NidoDiRagno.obtain().init(x + 4, y + 8);
                            Lucertolina.obtain().init(x + 5, y + 8);
                            Lucertolina.obtain().init(x + 6, y + 8);

                            break;

                        case 3:

                            Kamikaze.obtain().init(x + 4, y + 4);

                            break;

                        case 4:

                            Kamikaze.obtain().init(x + 4, y + 4);

                            break;

                    }

                    break;

                case 5:

                    switch (randomCINQUE.getRandom()) {

                        case 0:

                            Kamikaze.obtain().init(x + 4, y + 4);
                            Lucertola.obtain().init(x + 5, y + 8);

                            break;

                        case 1:

                            Kamikaze.obtain().init(x + 4, y + 12);
                            Lucertolina.obtain().init(x + 4, y + 8);
                            Lucertolina.obtain().init(x + 5, y + 8);

                            break;

                        case 2:

                            Kamikaze.obtain().init(x + 4, y + 12);
                            NidoDiRagno.obtain().init(x + 5, y + 8);

                            break;

                        case 3:

                            Lucertola.obtain().init(x + 4, y + 8);
                            Kamikaze.obtain().init(x + 4, y + 12);
                            Lucertolina.obtain().init(x + 6, y + 8);

                            break;
                    }

                    break;

                case 6:

                    switch (randomSEI.getRandom()) {

                        case 0:

                            Volante.obtain().init(x + 4, y + 4);

                            break;

                        case 1:

                            Volante.obtain().init(x + 4, y + 8);
                            Lucertolina.obtain().init(x + 5, y + 8);
                            Lucertolina.obtain().init(x + 6, y + 8);

                            break;

                        case 2:

                            Volante.obtain().init(x + 4, y + 8);
                            Lucertola.obtain().init(x + 4, y + 8);

                            break;

                        case 3:

                            Volante.obtain().init(x + 4, y + 8);
                            Kamikaze.obtain().init(x + 5, y + 8);;

                            break;

                        case 4:

                            Volante.obtain().init(x + 4, y + 8);
                            NidoDiRagno.obtain().init(x + 5, y + 8);;

                            break;
                    }
                    break;

                case 7:

                    switch (randomSETTE.getRandom()) {

                        case 0:

                            Volante.obtain().init(x + 4, y + 4);
                            Volante.obtain().init(x + 6, y + 8);

                            break;

                        case 1:

                            Volante.obtain().init(x + 4, y + 4);
                            Kamikaze.obtain().init(x + 6, y + 8);
                            Lucertolina.obtain().init(x + 4, y + 8);
                            Lucertolina.obtain().init(x + 5, y + 8);

                            break;

                        case 2:

                            Volante.obtain().init(x + 4, y + 4);
                            Volante.obtain().init(x + 6, y + 8);
                            Lucertola.obtain().init(x + 4, y + 8);

                            break;

                        case 3:

                            Volante.obtain().init(x + 4, y + 4);
                            Kamikaze.obtain().init(x + 4, y + 4);
                            Lucertola.obtain().init(x + 4, y + 8);

                            break;

                        case 4:

                            Volante.obtain().init(x + 4, y + 4);
                            Kamikaze.obtain().init(x + 4, y + 4);
                            NidoDiRagno.obtain().init(x + 4, y + 8);;

                            break;

                        case 5:

                            Volante.obtain().init(x + 4, y + 4);
                            Volante.obtain().init(x + 6, y + 8);
                            Kamikaze.obtain().init(x + 6, y + 8);

                            break;
                    }
                    break;

                case 8:

                    // The first group at difficulty 8 for this generator is always a lone Lumaca.
                    // After that, two of the seven randomNOVE cases give a Lumaca.
                    if (!primaLumaca) {
                        Lumaca.obtain().init(x + 4, y + 8);
                        primaLumaca = true;
                    } else {

                        switch (randomNOVE.getRandom()) {

                            case 0:

                                Volante.obtain().init(x + 4, y + 4);
                                Volante.obtain().init(x + 6, y + 8);

                                break;

                            case 1:

                                Volante.obtain().init(x + 4, y + 4);
                                Volante.obtain().init(x + 6, y + 8);
                                Lucertolina.obtain().init(x + 4, y + 8);
                                Lucertolina.obtain().init(x + 5, y + 8);

                                break;

                            case 2:

                                Volante.obtain().init(x + 4, y + 4);
                                Volante.obtain().init(x + 6, y + 8);
                                Lucertola.obtain().init(x + 4, y + 8);

                                break;

                            case 3:

                                Volante.obtain().init(x + 4, y + 4);
                                Kamikaze.obtain().init(x + 4, y + 4);
                                Lucertola.obtain().init(x + 4, y + 8);

                                break;

                            case 4:

                                Volante.obtain().init(x + 4, y + 4);
                                Kamikaze.obtain().init(x + 4, y + 4);
                                NidoDiRagno.obtain().init(x + 4, y + 8);;

                                break;

                            case 5:

                                Lumaca.obtain().init(x + 4, y + 8);
                                break;

                            case 6:

                                Lumaca.obtain().init(x + 4, y + 8);
                                break;
                        }
                    }

                    break;

                case 9:

                    // The first group at difficulty 9 is always a lone Duro. After that,
                    // randomUNDICI cases 6 and 9 repeat it and cases 5 and 10 give a Lumaca.
                    if (!primoDuro) {
                        Duro.obtain().init(x + 4, y + 8);
                        primoDuro = true;
                    } else {

                        switch (randomUNDICI.getRandom()) {

                            case 0:

                                Volante.obtain().init(x + 4, y + 4);
                                Volante.obtain().init(x + 6, y + 8);
                                NidoDiRagno.obtain().init(x + 4, y + 8);

                                break;

                            case 1:

                                Volante.obtain().init(x + 4, y + 4);
                                Volante.obtain().init(x + 6, y + 8);
                                Lucertolina.obtain().init(x + 4, y + 8);
                                Lucertolina.obtain().init(x + 5, y + 8);

                                break;

                            case 2:

                                Volante.obtain().init(x + 4, y + 4);
                                Volante.obtain().init(x + 6, y + 8);
                                Lucertola.obtain().init(x + 4, y + 8);

                                break;

                            case 3:

                                Volante.obtain().init(x + 4, y + 4);
                                Kamikaze.obtain().init(x + 4, y + 4);
                                Lucertola.obtain().init(x + 4, y + 8);

                                break;

                            case 4:

                                Volante.obtain().init(x + 4, y + 4);
                                Kamikaze.obtain().init(x + 4, y + 4);
                                NidoDiRagno.obtain().init(x + 4, y + 8);;

                                break;

                            case 5:

                                Lumaca.obtain().init(x + 4, y + 8);
                                break;

                            case 6:

                                Duro.obtain().init(x + 4, y + 8);
                                break;

                            case 7:

                                Volante.obtain().init(x + 4, y + 4);
                                Volante.obtain().init(x + 6, y + 4);
                                Kamikaze.obtain().init(x + 6, y + 8);
                                break;

                            case 8:

                                Volante.obtain().init(x + 4, y + 4);
                                Kamikaze.obtain().init(x + 6, y + 8);
                                NidoDiRagno.obtain().init(x + 4, y + 8);
                                break;

                            case 9:

                                Duro.obtain().init(x + 4, y + 8);
                                break;

                            case 10:

                                Lumaca.obtain().init(x + 4, y + 8);
                                break;
                        }
                    }

                    break;
            }
        }

    }

    /**
     * Per-instance flags, false on construction, so a new generator shows the introductory Lumaca
     * and Duro again.
     */
    boolean primaLumaca, primoDuro;

    private void cambiaLivello() {
        // Difficulty 9 is the ceiling; once it is reached no threshold is checked.
        if (Stuff.livelloDifficolta < 9) {

            // The integer cast and division drop the fraction. Example: stradaPercorsa 1234.7
            // gives 123; with Stuff.score 80 the total is 203, which passes the 200 threshold at
            // level 0.
            float score = (((int) Stuff.stradaPercorsa) / 10);
            score += Stuff.score;

            // Each threshold also requires an exact level, so one call raises the difficulty by at
            // most one step even when the score clears several thresholds.
            if (score > 2200 && Stuff.livelloDifficolta == 8) {

                cambia();

            } else if (score > 1900 && Stuff.livelloDifficolta == 7) {

                cambia();

            } else if (score > 1600 && Stuff.livelloDifficolta == 6) {

                cambia();

            } else if (score > 1300 && Stuff.livelloDifficolta == 5) {

                cambia();

            } else if (score > 1000 && Stuff.livelloDifficolta == 4) {

                cambia();

            } else if (score > 700 && Stuff.livelloDifficolta == 3) {

                cambia();

            } else if (score > 500 && Stuff.livelloDifficolta == 2) {

                cambia();

            } else if (score > 300 && Stuff.livelloDifficolta == 1) {

                cambia();

            } else if (score > 200 && Stuff.livelloDifficolta == 0) {

                cambia();
            }
        }
    }

    /**
     * Raises difficulty and the trampoline chain limit by one each time. maxNumNemici stops at 10
     * and maxZompetti at 6, and from difficulty 5 onward Stuff.fireball is set.
     */
    void cambia() {

        Stuff.livelloDifficolta++;
        Stuff.livelloMaxTrampolini++;
        if (Stuff.maxNumNemici < 10) {
            Stuff.maxNumNemici++;
        }
        if (maxZompetti < 6) {
            maxZompetti++;
        }
        if (Stuff.livelloDifficolta > 4) {
            Stuff.fireball = true;
        }
    }

    /**
     * Places crates on the newest tile and may first offer a power-up. Both parts read first()
     * directly, so they must run before the next tile is pushed.
     */
    public void generaBoxes() {

        boolean offriPowerUp = false;

        // A power-up is offered only if the flying box is idle, no power-up is active and no
        // shield, magnet or multi effect is running. Then a randomPowerUps draw of 0 is also
        // required.
        if (!boxVolante.isVisible() && powerupsAttivi == 0 && !Stuff.scudo && !Stuff.magnet && !Stuff.multi) {
            if (randomPowerUps.getRandom() == 0) {
                offriPowerUp = true;
            }
        }

        if (offriPowerUp) {

            // The flying box appears 10 units above the newest tile and carries multi, shield or
            // magnet, depending on the draw.
            switch (randomQualePu.getRandom()) {

                case 0:
                    boxVolante.init(Stuff.COLLEZIONABILE.MULTI, codaTiles.first().body.getPosition().x, codaTiles.first().body.getPosition().y + 10);

                    break;

                case 1:
                    boxVolante.init(Stuff.COLLEZIONABILE.SCUDO, codaTiles.first().body.getPosition().x, codaTiles.first().body.getPosition().y + 10);

                    break;

                case 2:
                    boxVolante.init(Stuff.COLLEZIONABILE.MAGNET, codaTiles.first().body.getPosition().x, codaTiles.first().body.getPosition().y + 10);

                    break;
            }

        }

        // Up to two active crate groups allow another; at three, only the power-up offer above can
        // happen.
        if (scatoleAttive < 3) {
            switch (randomBoxes.getRandom()) {

                case 0:

                    // Bottom row at height 4 with TNT at x+1 and a crate at x+2, and a TNT on top
                    // at x+1.5 straddling them.
                    BoxTNT.obtain().init(codaTiles.first().body.getPosition().x + 1.5f, codaTiles.first().body.getPosition().y + 5);
                    Box.obtain().init(codaTiles.first().body.getPosition().x + 2, codaTiles.first().body.getPosition().y + 4);
                    BoxTNT.obtain().init(codaTiles.first().body.getPosition().x + 1, codaTiles.first().body.getPosition().y + 4);

                    break;

                case 1:

                    // Bottom row of TNT, crate and crate at x+1 to x+3, with a TNT stacked over
                    // the middle.
                    BoxTNT.obtain().init(codaTiles.first().body.getPosition().x + 1, codaTiles.first().body.getPosition().y + 4);
                    Box.obtain().init(codaTiles.first().body.getPosition().x + 2, codaTiles.first().body.getPosition().y + 4);
                    BoxTNT.obtain().init(codaTiles.first().body.getPosition().x + 2, codaTiles.first().body.getPosition().y + 5);
                    Box.obtain().init(3 + codaTiles.first().body.getPosition().x, codaTiles.first().body.getPosition().y + 4);

                    break;

                case 2:

                    // Two TNT stacked at x+2.
                    BoxTNT.obtain().init(codaTiles.first().body.getPosition().x + 2, codaTiles.first().body.getPosition().y + 5);
                    BoxTNT.obtain().init(codaTiles.first().body.getPosition().x + 2, codaTiles.first().body.getPosition().y + 4);

                    break;

                case 3:

                    // Two plain crates stacked at x+2.
                    Box.obtain().init(codaTiles.first().body.getPosition().x + 2, codaTiles.first().body.getPosition().y + 5);
                    Box.obtain().init(codaTiles.first().body.getPosition().x + 2, codaTiles.first().body.getPosition().y + 4);

                    break;

                case 4:

                    // An ammo box joins the layout, beside the bottom row, only when the blade is
                    // unlocked and a coin flip succeeds.
                    if (Modificatori.getLamaSbloccata() && MathUtils.randomBoolean()) {
                        BoxAmmo.obtain().init(codaTiles.first().body.getPosition().x + 3, codaTiles.first().body.getPosition().y + 4);
                    }
                    BoxTNT.obtain().init(codaTiles.first().body.getPosition().x + 1, codaTiles.first().body.getPosition().y + 4);
                    Box.obtain().init(codaTiles.first().body.getPosition().x + 2, codaTiles.first().body.getPosition().y + 4);
                    Box.obtain().init(codaTiles.first().body.getPosition().x + 1.5f, codaTiles.first().body.getPosition().y + 5);

                    break;

                case 5:

                    // The same three-crate pyramid as case 4, built from plain crates only.
                    Box.obtain().init(codaTiles.first().body.getPosition().x + 1.5f, codaTiles.first().body.getPosition().y + 5);
                    Box.obtain().init(codaTiles.first().body.getPosition().x + 2, codaTiles.first().body.getPosition().y + 4);
                    Box.obtain().init(codaTiles.first().body.getPosition().x + 1, codaTiles.first().body.getPosition().y + 4);

                    break;
            }
        }

    }

    /**
     * Closes the current ground section with a closing edge 4 units right, raised by y. It also
     * rolls the length of the next section between half of Stuff.livelloMaxPiatte and its full
     * value.
     */
    public void metodoChiudi(float y) {

        final float aY = codaTiles.first().getBody().getPosition().y + y;
        final float aX = codaTiles.first().getBody().getPosition().x + 4;
        numeroTiles = MathUtils.random(Stuff.livelloMaxPiatte / 2, Stuff.livelloMaxPiatte);
        codaTiles.addFirst(Chiudi.obtain().init(aX, aY));
        // Resetting the flip makes the next section's first claw decoration use the plain art.
        flippa = false;

    }

    /**
     * Extends a chain of platforms after a trampoline, or lands it on an opening edge once the
     * chain has maxTrampolini pieces. Each step reads endX and endY of the newest piece, not its
     * body position.
     */
    private void casoPiatte() {

        // Example: maxTrampolini 3 with the trampoline counted as 1 adds two more pieces (counts 2
        // and 3). The next call fails 3 > 3 and adds the opening edge. A limit of 1 or less lands
        // right after the trampoline.
        if (maxTrampolini > numeroTrampolini) {

            // Platforms normally start 8 past the previous piece's end at the same height. The
            // cases below shift that by type.
            final float x = codaTiles.first().endX + 8;
            final float y = codaTiles.first().endY;
            Calpestabile piatta = null;

            switch (codaTiles.first().tipo) {

                case TRAMPOLINO:

                    // After a trampoline the next piece sits 8 higher. Blocco is constructed with
                    // new, while every other piece here comes from a pool.
                    if (MathUtils.randomBoolean()) {
                        piatta = PiattaVolanteFerma.obtain().init(x, y + 8);
                    } else {
                        piatta = new Blocco(x, y + 8, MathUtils.random(2, 4));
                    }

                    break;

                case PIATTACAD:

                    if (MathUtils.randomBoolean()) {
                        // After this type the next piece starts 4 closer, 4 past the end instead
                        // of 8.
                        piatta = new Blocco(x - 4, y, MathUtils.random(2, 4));
                    } else {
                        piatta = PiattaVolanteFerma.obtain().init(x - 4, y);
                    }

                    break;

                case PIATTAMOV:

                    if (MathUtils.randomBoolean()) {
                        piatta = new Blocco(x, y, MathUtils.random(2, 4));
                    } else {
                        piatta = PiattaVolanteFerma.obtain().init(x, y);
                    }

                    break;

                case PIATTAVOL:

                    // After these two types the chain may add a moving platform of width 12 or 15
                    // (12 to 18 after a block), another trampoline lifted 1.5, or a falling
                    // platform.
                    switch (MathUtils.random(0, 2)) {

                        case 0:
                            piatta = Piattaforma.obtain().init(x, y, MathUtils.random(4, 5) * 3);
                            break;
                        case 1:
                            piatta = Trampolino.obtain().init(x, y + 1.5f);
                            break;
                        case 2:
                            piatta = PiattaformaCade.obtain().init(x, y);
                            break;
                    }

                    break;

                case BLOCCO:

                    switch (MathUtils.random(0, 2)) {

                        case 0:
                            piatta = Piattaforma.obtain().init(x, y, MathUtils.random(4, 6) * 3);
                            break;
                        case 1:
                            piatta = Trampolino.obtain().init(x, y + 1.5f);
                            break;
                        case 2:
                            piatta = PiattaformaCade.obtain().init(x, y);
                            break;
                    }

                    break;
            }

            // Counts every piece added, including a trampoline in the middle, toward the chain
            // limit.
            numeroTrampolini++;

            codaTiles.addFirst(piatta);

        } else {

            // The landing edge sits 4 past the last piece and 4 lower, or directly at its end for
            // the PIATTACAD type.
            float x = codaTiles.first().endX + 4;
            if (codaTiles.first().tipo == Calpestabile.TIPO.PIATTACAD) {
                x -= 4;
            }
            final float y = codaTiles.first().endY - 4;
            Apri me = Apri.obtain().init(x, y);
            codaTiles.addFirst(me);
        }
    }

    /**
     * Adds at most one stone decoration at (x, y) and keeps stones from overlapping. It does this
     * by storing each stone's right edge in lastPietraX.
     */
    private void mettiPietra(float x, float y) {

        // Example: a stone at x 40 of width 5 sets lastPietraX to 45, so the next stone needs x >
        // 48.
        if (x > lastPietraX + 3) {

            switch (randomPietre.getRandom()) {

                case 0:

                    DecorazionePietra dec = DecorazionePietra.pool.obtain().init(x, y + 3.5f, AssetsWrapper.getInstance().pietra1, 40);

                    // MathUtils.random(10) returns 0 to 10, so this matches 1 time in 11. Here the
                    // lizard replaces dec, and the spacing then uses the lizard's width.
                    if (MathUtils.random(10) <= 0) {
                        dec = DecorazionePietra.pool.obtain().init(x + 1, y + 4, AssetsWrapper.getInstance().lucertola2, 200);
                    }

                    lastPietraX = dec.getWidth() + x;

                    break;

                case 1:

                    dec = DecorazionePietra.pool.obtain().init(x, y + 3.5f, AssetsWrapper.getInstance().pietra2, 40);
                    lastPietraX = dec.getWidth() + x;

                    break;

                case 2:

                    dec = DecorazionePietra.pool.obtain().init(x, 3.3f + y, AssetsWrapper.getInstance().pietra3, 40);

                    // Same 1-in-11 lizard, but dec keeps the stone, so spacing still follows the
                    // stone's width.
                    if (MathUtils.random(10) <= 0) {
                        DecorazionePietra.pool.obtain().init(x + 1, y + 4, AssetsWrapper.getInstance().lucertola2, 200);
                    }

                    lastPietraX = dec.getWidth() + x;
                    break;

                case 3:

                    // This stone alone gets a random scale between 25 and 30 instead of a fixed
                    // one.
                    float scale = MathUtils.random(25f, 30f);

                    dec = DecorazionePietra.pool.obtain().init(x, y + 3.5f, AssetsWrapper.getInstance().pietra4, scale);
                    lastPietraX = dec.getWidth() + x;

                    break;
            }
        }
    }

    /**
     * Adds one claw decoration past lastArtiglioX, with an optional hanging piece. It alternates
     * plain and flipped art through flippa on each placement.
     */
    private void mettiArtigli(float x, float y) {

        if (x > lastArtiglioX) {

            DecorazioneArtigli dec = null;

            switch (randomArtigli.getRandom()) {

                case 0:

                    if (!flippa) {
                        dec = DecorazioneArtigli.pool.obtain().init(x, y + 4, AssetsWrapper.getInstance().artiglio3, 52);
                        // MathUtils.random(2) returns 0 to 2. Values 0 and 1 add a hanging piece,
                        // and 2 leaves the claw bare.
                        switch (MathUtils.random(2)) {

                            case 1:
                                DecorazioneArtigli.pool.obtain().init(x + 12, y + 10, AssetsWrapper.getInstance().appesino2, 90);

                                break;

                            case 0:
                                DecorazioneArtigli.pool.obtain().init(x + 11, y + 10.0f + 0.65f, AssetsWrapper.getInstance().appesino3, 82);

                                break;
                        }

                    } else {
                        // The flipped claw is drawn 4 units left of x, and its hanging pieces are
                        // shifted to match.
                        dec = DecorazioneArtigli.pool.obtain().init(x - 4, y + 4, AssetsWrapper.getInstance().artiglio7F, 40);

                        switch (MathUtils.random(2)) {

                            case 1:
                                DecorazioneArtigli.pool.obtain().init(x - 4.1f, y + 7.2f, AssetsWrapper.getInstance().appesino2, 90);

                                break;

                            case 0:
                                DecorazioneArtigli.pool.obtain().init(x - 4.6f, y + 8.3f, AssetsWrapper.getInstance().appesino5, 82);

                                break;
                        }
                    }

                    break;

                case 1:

                    if (!flippa) {
                        dec = DecorazioneArtigli.pool.obtain().init(x, y + 4, AssetsWrapper.getInstance().artiglio6, 42);

                        switch (MathUtils.random(2)) {

                            case 1:
                                DecorazioneArtigli.pool.obtain().init(x + 6, y + 10.5f, AssetsWrapper.getInstance().appesino2, 90);

                                break;

                            case 0:
                                DecorazioneArtigli.pool.obtain().init(x + 5, y + 11.5f, AssetsWrapper.getInstance().appesino3, 82);

                                break;
                        }

                    } else {

                        dec = DecorazioneArtigli.pool.obtain().init(x, y + 4, AssetsWrapper.getInstance().artiglio6F, 52);

                        switch (MathUtils.random(2)) {

                            case 1:
                                DecorazioneArtigli.pool.obtain().init(x - 0.1f, y + 8.3f, AssetsWrapper.getInstance().appesino2, 90);

                                break;

                            case 0:
                                DecorazioneArtigli.pool.obtain().init(x - 0.6f, y + 9.5f, AssetsWrapper.getInstance().appesino5, 82);

                                break;
                        }
                    }

                    break;

                case 2:

                    if (!flippa) {
                        dec = DecorazioneArtigli.pool.obtain().init(x, y + 4, AssetsWrapper.getInstance().artiglio7, 42);
                    } else {
                        dec = DecorazioneArtigli.pool.obtain().init(x, y + 4, AssetsWrapper.getInstance().artiglio7F, 52);
                    }

                    break;
            }

            // Every handled case assigns dec, so the right edge plus 3 becomes the next lower
            // bound.
            lastArtiglioX = dec.getX() + dec.getWidth() + 3;

            // Flips only when a claw was placed, so skipped tiles keep the alternation in order.
            flippa = !flippa;
        }
    }
}
