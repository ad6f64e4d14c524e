/*
 * Tracks the three objectives of the current block, a numbered set from 0 to 12 that is stored in
 * preferences under qualeBlocco. Game code reports events through aggiorna, which passes each one
 * to a, b and c; every Obiettivo counts only events of its own type and restores its counter from
 * its own preferences key. When all three are done, the block number advances, the counter keys
 * are zeroed and cambiaSet builds the next three. The static reset saves the persistent counters
 * and zeroes the rest, working on the static a, b and c without needing an instance.
 */
package com.elterel.roychun.utils.Obiettivi;

import com.elterel.roychun.Hud.Hud;
import com.elterel.roychun.Screens.ScreenSwitcher;
import com.elterel.roychun.utils.Modificatori;

public class GestoreObiettivi {

    /**
     * Index of the current block; the constructor and aggiorna set it, and cambiaSet reads it to
     * choose the set.
     */
    public static int qualeBlocco;

    /**
     * Static so that reset() can reach them; they stay null until a constructor runs cambiaSet
     * with a block from 0 to 12.
     */
    public static Obiettivo a, b, c;


    /**
     * Event kinds reported to aggiorna. One event can count for several objectives: in block 0
     * both b and c track ALLENE, so each ALLENE event raises both counters.
     */
    public enum TIPOBIETTIVI{PU, ALLENE, LILKANGU, SCORE400, IRONBURGER, GENERICSHOP, BIGKANGU, GOLD, KAMI,
        SCORE800, DIE, TNTENEMY, ENEMYJUMP, FLYINGFROG, RECORD, SNARE, SCORE2000, ALLBLASTER, KONGS, BUYALL, NULL}


    public GestoreObiettivi(){
        // A fresh install has no key, so it starts at block 0.
        qualeBlocco = Modificatori.preferences.getInteger("qualeBlocco", 0);


        cambiaSet();

    }


    public void aggiorna(TIPOBIETTIVI chiestato){
        // Ignores events before any set is loaded, for example when the stored block matched no
        // branch of cambiaSet.
        if (a == null && b == null && c == null)
            return;

        //in effetti non è che "aggiorni" a me mi interessa farli acquisire sono quanto carica il counter
        a.aggiungi(chiestato);
        b.aggiungi(chiestato);
        c.aggiungi(chiestato);

        // The next block unlocks only when all three objectives are done and there is one: the
        // last, 12, stays loaded once done.
        if (a.fatto && b.fatto && c.fatto && qualeBlocco < 12) {
            qualeBlocco++;

            //Salvo nuovo qualeblocco
            Modificatori.preferences.putInteger("qualeBlocco", qualeBlocco);

            //Riavvio i contatori
            Modificatori.preferences.putInteger("counterA", 0);
            Modificatori.preferences.putInteger("counterB", 0);
            Modificatori.preferences.putInteger("counterC", 0);

            // Writes the new block and the zeroed counters to storage together, so a restart
            // resumes at the new block.
            Modificatori.preferences.flush();


            // The counters must be zeroed before this call, because each new Obiettivo reads its
            // counter from counterA, counterB or counterC. Without that, block 1's a, which ends
            // at 30, would start block 2's a, whose target is 1, already finished.
            cambiaSet();
        }

    }


    //Cambia set di ibiettivi
    private void cambiaSet(){
        // Each branch builds three objectives from bundle text, counter key, target count, event
        // type, persistence, grade and id. Persistent counters carry over through reset(). A
        // non-persistent one, such as block 0's c needing 10 ALLENE, restarts from 0 at each
        // reset.
        if(qualeBlocco == 0){
            a = new Obiettivo(ScreenSwitcher.myBundle.get("0054"), "counterA", 1, TIPOBIETTIVI.PU, true, Obiettivo.GRADO.BRONZO, "CgkIruStjJgMEAIQAg");
            b = new Obiettivo(ScreenSwitcher.myBundle.get("0055"), "counterB", 10, TIPOBIETTIVI.ALLENE, true, Obiettivo.GRADO.BRONZO, "CgkIruStjJgMEAIQAw");
            c = new Obiettivo(ScreenSwitcher.myBundle.get("0056"), "counterC", 10, TIPOBIETTIVI.ALLENE, false, Obiettivo.GRADO.BRONZO, "CgkIruStjJgMEAIQBA");
        }
        else if(qualeBlocco == 1){
            a = new Obiettivo(ScreenSwitcher.myBundle.get("0057"), "counterA", 30, TIPOBIETTIVI.LILKANGU, true,Obiettivo.GRADO.BRONZO, "CgkIruStjJgMEAIQBQ");
            b = new Obiettivo(ScreenSwitcher.myBundle.get("0058"), "counterB", 1, TIPOBIETTIVI.SCORE400, false, Obiettivo.GRADO.BRONZO, "CgkIruStjJgMEAIQBg");
            c = new Obiettivo(ScreenSwitcher.myBundle.get("0059"), "counterC", 20, TIPOBIETTIVI.IRONBURGER, true, Obiettivo.GRADO.BRONZO, "CgkIruStjJgMEAIQBw");

        }
        else if(qualeBlocco == 2){
            a = new Obiettivo(ScreenSwitcher.myBundle.get("0060"), "counterA", 1, TIPOBIETTIVI.GENERICSHOP, true, Obiettivo.GRADO.BRONZO, "CgkIruStjJgMEAIQCA");
            b = new Obiettivo(ScreenSwitcher.myBundle.get("0061"), "counterB", 20, TIPOBIETTIVI.BIGKANGU, true, Obiettivo.GRADO.BRONZO, "CgkIruStjJgMEAIQCg");
            c = new Obiettivo(ScreenSwitcher.myBundle.get("0062"), "counterC", 35, TIPOBIETTIVI.GOLD, false, Obiettivo.GRADO.BRONZO, "CgkIruStjJgMEAIQCQ");

        }
        else if(qualeBlocco == 3){
            a = new Obiettivo(ScreenSwitcher.myBundle.get("0063"), "counterA", 20, TIPOBIETTIVI.KAMI, true, Obiettivo.GRADO.BRONZO, "CgkIruStjJgMEAIQCw");
            b = new Obiettivo(ScreenSwitcher.myBundle.get("0064"), "counterB", 1, TIPOBIETTIVI.SCORE800, false, Obiettivo.GRADO.BRONZO , "CgkIruStjJgMEAIQDA");
            c = new Obiettivo(ScreenSwitcher.myBundle.get("0065"), "counterC", 20, TIPOBIETTIVI.DIE, true, Obiettivo.GRADO.BRONZO , "CgkIruStjJgMEAIQDQ");

        }
        else if(qualeBlocco == 4){
            a = new Obiettivo(ScreenSwitcher.myBundle.get("0066"), "counterA", 10, TIPOBIETTIVI.TNTENEMY, true, Obiettivo.GRADO.BRONZO , "CgkIruStjJgMEAIQDg");
            b = new Obiettivo(ScreenSwitcher.myBundle.get("0067"), "counterB", 75, TIPOBIETTIVI.GOLD, true, Obiettivo.GRADO.BRONZO , "CgkIruStjJgMEAIQDw");
            c = new Obiettivo(ScreenSwitcher.myBundle.get("0068"), "counterC", 100, TIPOBIETTIVI.IRONBURGER, true, Obiettivo.GRADO.BRONZO , "CgkIruStjJgMEAIQEA");

        }else if(qualeBlocco == 5){
            a = new Obiettivo(ScreenSwitcher.myBundle.get("0069"), "counterA", 10, TIPOBIETTIVI.ENEMYJUMP, true, Obiettivo.GRADO.BRONZO, "CgkIruStjJgMEAIQEg");
            b = new Obiettivo(ScreenSwitcher.myBundle.get("0070"), "counterB", 20, TIPOBIETTIVI.FLYINGFROG, true, Obiettivo.GRADO.BRONZO, "CgkIruStjJgMEAIQEw");
            c = new Obiettivo(ScreenSwitcher.myBundle.get("0071"), "counterC", 1, TIPOBIETTIVI.RECORD, true, Obiettivo.GRADO.BRONZO , "CgkIruStjJgMEAIQFA");

        }else if(qualeBlocco == 6){
            // From block 6 the grade is ARGENTO, and from block 10 it is ORO.
            a = new Obiettivo(ScreenSwitcher.myBundle.get("0072"), "counterA", 5, TIPOBIETTIVI.SNARE, true, Obiettivo.GRADO.ARGENTO , "CgkIruStjJgMEAIQFQ");
            b = new Obiettivo(ScreenSwitcher.myBundle.get("0073"), "counterB", 100, TIPOBIETTIVI.LILKANGU, true, Obiettivo.GRADO.ARGENTO, "CgkIruStjJgMEAIQFg");
            c = new Obiettivo(ScreenSwitcher.myBundle.get("0074"), "counterC", 50, TIPOBIETTIVI.ENEMYJUMP, true, Obiettivo.GRADO.ARGENTO, "CgkIruStjJgMEAIQFw");

        }else if(qualeBlocco == 7){
            a = new Obiettivo(ScreenSwitcher.myBundle.get("0075"), "counterA", 50, TIPOBIETTIVI.BIGKANGU, true, Obiettivo.GRADO.ARGENTO , "CgkIruStjJgMEAIQGA");
            b = new Obiettivo(ScreenSwitcher.myBundle.get("0076"), "counterB", 1, TIPOBIETTIVI.SCORE2000, false, Obiettivo.GRADO.ARGENTO , "CgkIruStjJgMEAIQGQ");
            c = new Obiettivo(ScreenSwitcher.myBundle.get("0077"), "counterC", 1, TIPOBIETTIVI.ALLBLASTER, true, Obiettivo.GRADO.ARGENTO , "CgkIruStjJgMEAIQGg");

        }else if(qualeBlocco == 8){
            a = new Obiettivo(ScreenSwitcher.myBundle.get("0078"), "counterA", 125, TIPOBIETTIVI.GOLD, false, Obiettivo.GRADO.ARGENTO , "CgkIruStjJgMEAIQGw");
            b = new Obiettivo(ScreenSwitcher.myBundle.get("0079"), "counterB", 100, TIPOBIETTIVI.KAMI, true, Obiettivo.GRADO.ARGENTO , "CgkIruStjJgMEAIQHA");
            c = new Obiettivo(ScreenSwitcher.myBundle.get("0080"), "counterC", 300, TIPOBIETTIVI.IRONBURGER, true, Obiettivo.GRADO.ARGENTO , "CgkIruStjJgMEAIQHQ");

        }else if(qualeBlocco == 9){
            a = new Obiettivo(ScreenSwitcher.myBundle.get("0081"), "counterA", 75, TIPOBIETTIVI.FLYINGFROG, true, Obiettivo.GRADO.ARGENTO, "CgkIruStjJgMEAIQHg");
            b = new Obiettivo(ScreenSwitcher.myBundle.get("0082"), "counterB", 5, TIPOBIETTIVI.KONGS, true, Obiettivo.GRADO.ARGENTO , "CgkIruStjJgMEAIQHw");
            c = new Obiettivo(ScreenSwitcher.myBundle.get("0071"), "counterC", 1, TIPOBIETTIVI.RECORD, true, Obiettivo.GRADO.ARGENTO , "CgkIruStjJgMEAIQIA");

        }else if(qualeBlocco == 10){
            a = new Obiettivo(ScreenSwitcher.myBundle.get("0083"), "counterA", 50, TIPOBIETTIVI.SNARE, true, Obiettivo.GRADO.ORO , "CgkIruStjJgMEAIQIQ");
            b = new Obiettivo(ScreenSwitcher.myBundle.get("0084"), "counterB", 150, TIPOBIETTIVI.FLYINGFROG, true, Obiettivo.GRADO.ORO , "CgkIruStjJgMEAIQIg");
            c = new Obiettivo(ScreenSwitcher.myBundle.get("0085"), "counterC", 10, TIPOBIETTIVI.KONGS, true, Obiettivo.GRADO.ORO , "CgkIruStjJgMEAIQIw");

        }else if(qualeBlocco == 11){
            a = new Obiettivo(ScreenSwitcher.myBundle.get("0086"), "counterA", 100, TIPOBIETTIVI.ENEMYJUMP, true, Obiettivo.GRADO.ORO , "CgkIruStjJgMEAIQJA");
            b = new Obiettivo(ScreenSwitcher.myBundle.get("0087"), "counterB", 150, TIPOBIETTIVI.TNTENEMY, true, Obiettivo.GRADO.ORO , "CgkIruStjJgMEAIQJQ");
            c = new Obiettivo(ScreenSwitcher.myBundle.get("0088"), "counterC", 1, TIPOBIETTIVI.BUYALL, true, Obiettivo.GRADO.ORO , "CgkIruStjJgMEAIQJg");

        }else if(qualeBlocco == 12){
            a = new Obiettivo(ScreenSwitcher.myBundle.get("0089"), "counterA", 1, TIPOBIETTIVI.RECORD, true, Obiettivo.GRADO.ORO , "CgkIruStjJgMEAIQJw");
            // In the last block, b and c have a target of 0, so with zeroed counters they are done
            // when created and only a is left to finish; aggiorna advances no further from here.
            b = new Obiettivo("", "counterB", 0, TIPOBIETTIVI.NULL, true, Obiettivo.GRADO.ORO , "");
            c = new Obiettivo("", "counterC", 0, TIPOBIETTIVI.NULL, true, Obiettivo.GRADO.ORO , "");

        }
        // A value outside 0 to 12 matches no branch and leaves a, b and c as they were. The HUD
        // panel, when present, is refreshed with the new set.
        if(Hud.schedaCascata != null)
            Hud.schedaCascata.scriviTrofei();

    }



    /**
     * Persistent objectives have their in-memory counter written to their key. Non-persistent ones
     * are zeroed in memory only, and their key is left untouched.
     */
    public static void reset(){

        if (a == null && b == null && c == null)
            return;

        System.out.println("GESTORE OBIETTIVI RESETTATO");
        if (!a.persistente)
            a.counter = 0;
        else {
            Modificatori.preferences.putInteger("counterA", a.counter);
            System.out.println("GESTORE OBIETTIVI MESSO  A"+ a.counter);
        }
        if (!b.persistente)
            b.counter = 0;
        else {
            Modificatori.preferences.putInteger("counterB", b.counter);
            System.out.println("GESTORE OBIETTIVI MESSO B "+ b.counter);

        }
        if (!c.persistente)
            c.counter = 0;
        else {
            Modificatori.preferences.putInteger("counterC", c.counter);
            System.out.println("GESTORE OBIETTIVI MESSO C "+ c.counter);

        }

        // This flush also commits any max values that sbloccaObiettivo stored since the last
        // flush.
        Modificatori.preferences.flush();
    }

}
