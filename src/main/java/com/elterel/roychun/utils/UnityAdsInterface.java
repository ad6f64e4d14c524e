package com.elterel.roychun.utils;

/* In questa interfaccia vado ad inserire i metodi essenziali per il video reward
* In modo tale da poterli implementare per ogni piattaforma*/
public interface UnityAdsInterface {

    void show(String s);

    /**
     * Reports whether a rewarded video can be shown right now.
     */
    boolean canShow();


}
