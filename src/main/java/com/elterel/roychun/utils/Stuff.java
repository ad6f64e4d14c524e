/*
 * Holds static game-wide state: fixture category bits, power-up flags and durations, score,
 * difficulty limits and settings read from Modificatori. reset() restores the per-run values but
 * leaves volume, betaTest, audio, vibration and music unchanged.
 */
package com.elterel.roychun.utils;

import com.badlogic.gdx.math.Vector2;

public class Stuff {

    //CATEGORIE DEI FIXTURE
    public static final short CATEGORY_ROBO = 0x0001;  //0000 0000 0000 0000 0000 0000 0000 0001
    /**
     * Each category is a single bit, so categories can be OR-ed into a Box2D mask; for example,
     * ENEMY | WORLD gives 0x0042.
     */
    public static final short CATEGORY_ENEMY = 0x0002; //0000 0000 0000 0000 0000 0000 0000 0010
    public static final short CATEGORY_COLLECTIBLE = 0x0004;//0000 0000 0000 0000 0000 0000 0000 0100
    public static final short CATEGORY_PIECES = 0x0008;//0000 0000 0000 0000 0000 0000 0000 1000
    public static final short CATEGORY_BULLET = 0x0010; //0000 0000 0000 0000 0000 0000 0001 0000
    public static final short CATEGORY_BOX = 0x0020;//0000 0000 0000 0000 0000 0000 0010 0000
    public static final short CATEGORY_WORLD = 0x0040;//0000 0000 0000 0000 0000 0000 0100 0000
    public static final short CATEGORY_TRIGGER = 0x0080;//0000 0000 0000 0000 0000 0000 1000 0000



    public enum COLLEZIONABILE {COIN, MULTI, MAGNET, SCUDO, AMMO} //tutti i collezionabili del gioco

    public static int vite = 3;

    public static boolean magnet, multi, scudo;

    /**
     * Power-up seconds grow by 5 for each point Modificatori returns, from a base of 15: a value
     * of 2 gives 2*5+15 = 25. They are computed when the class loads and again in reset().
     */
    public static int secondiScudo = Modificatori.getShield() * 5 + 15;
    public static int secondiMulti = Modificatori.getMulti() * 5 + 15;
    public static int secondiMagnet = Modificatori.getMagnet() * 5 + 15;
    public static int score = 0;
    public static float volume = 0.15f;
    public static int livelloMaxTrampolini = 3;
    public static int livelloMaxPiatte = 30;
    public static int livelloDifficolta = 0;
    public static int maxNumNemici = 1;
    public static boolean fireball = false;

    public static float stradaPercorsa = 0;

    public static boolean betaTest = false;

    public static boolean audio = Modificatori.getAudio();
    public static boolean vibration = Modificatori.getVib();
    public static boolean music = Modificatori.getMusic();

    /**
     * Points straight down at 30 units/s² and is passed to the World that MyStage creates.
     */
    public static final Vector2 gravity = new Vector2(0, -30f);


    /**
     * Recomputing the durations here picks up any change in what Modificatori returns since the
     * class loaded.
     */
    public static void reset(){
        vite = 3;
        magnet = false; scudo = false; multi = false;
        secondiScudo = Modificatori.getShield() * 5 + 15;
        secondiMulti = Modificatori.getMulti() * 5 + 15;
        secondiMagnet = Modificatori.getMagnet() * 5 + 15;
        livelloMaxTrampolini = 3;
        livelloMaxPiatte = 30;
        livelloDifficolta = 0;
        maxNumNemici = 1;
        fireball = false;
        score = 0;
        stradaPercorsa = 0;

    }
}
