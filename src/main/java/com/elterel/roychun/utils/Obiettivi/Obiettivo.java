package com.elterel.roychun.utils.Obiettivi;

import com.elterel.roychun.Hud.Hud;
import com.elterel.roychun.utils.Modificatori;

/*
* Questa classe è il corrispettivo di un Achievement di google GPlay.
* Le sue funzioni sono:
*
   * - INCREMENTARE IL COUNTER (fino ad un MAX)
   *
   * Nel costruttore setto:
   * - il nome ( e quindi la descrizione )
   * - il pref col quale salvare il counter
   * - il max fino al quale il counter salverà
   * - il tipo di obiettivo, ossia che relativo all'actor uccisi, raccolti, etc..
   * - la persistenza, ossia se da resettare ad ogni game o meno
   * - il grado dell'obiettivo
   * - l'id dell'obiettivo per il collegamento con Play games
   *
   * Le istanze di obiettivo a, b e c sono create da GestoreObiettivi.
   *
   *
* */
public class Obiettivo {

    //Contatore dell'obietivo
    public int counter;

    //quanto deve caricare l'obiettivo counter per essere valido
    public int max;

    //se true il counter viene salvato al reset, altrimenti viene azzerato
    public boolean persistente;


    public boolean fatto; //se l'obiettivo è completo (counter >= max)

    String name; //Nome-Descrizione dell'ottenimento


    //chiave del pref del counter
    String wichPref;

    //tipo di obiettivo, ossia che si connette a qualcos'altro
    public GestoreObiettivi.TIPOBIETTIVI tipo;

    //grado di difficoltà, quindi di importanza
    public static enum GRADO{ORO, ARGENTO, BRONZO}
    public GRADO grado;

    public String id;


    /**
     * The counter resumes from the preference. A stored counter already at max, or a max of 0,
     * marks the objective done right away.
     */
    public Obiettivo(String name, String wichPref, int max, GestoreObiettivi.TIPOBIETTIVI tipo, boolean persistente, GRADO grado, String id){
        this.name = name;
        this.max = max;
        this.wichPref = wichPref;
        this.id = id;

        counter = Modificatori.preferences.getInteger(wichPref, 0);

        System.out.println("GESTORE OBIETTIVI CREATO " + wichPref + " con counter "+ Modificatori.preferences.getInteger(wichPref, 0));


        this.tipo = tipo;

        this.persistente = persistente;

        this.grado = grado;

        if(counter >= max)
            fatto = true;
    }

    /**
     * Events of another type, or those arriving after completion, are ignored. The counter
     * therefore stops at max.
     */
    public void aggiungi(GestoreObiettivi.TIPOBIETTIVI tipo){
        if(this.tipo != tipo || fatto)
            return;

        counter++;

        if(counter >= max)
            sbloccaObiettivo(false);

    }

    /**
     * conVideo is only passed on to the HUD. Repeat calls do nothing once fatto is set.
     */
    public void sbloccaObiettivo(boolean conVideo) {
        if(fatto)
            return;


        System.out.println("OBIETTIVO OTTENUTO!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        fatto = true;
        // A skipped objective is full too, so that reset() saves it as done.
        counter = max;

        // Storing max makes a reload see the objective as done. Nothing is flushed here, so the
        // value persists only when a later caller flushes.
        Modificatori.preferences.putInteger(wichPref, max);
        if(Hud.schedaCascata != null)
            Hud.schedaCascata.scriviAchievUnlock(this, conVideo);
    }

    public String getName(){
        return name;
    }
    public int getCounter(){
        return counter;
    }
    public int getMax(){return max;}



}
