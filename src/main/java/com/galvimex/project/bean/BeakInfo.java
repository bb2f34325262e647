/*
 * Holds a single int, beckoning, reachable as a public field or through its getter and setter.
 */
package com.galvimex.project.bean;

public class BeakInfo {

    public int beckoning;

    public int getBeckoning() {
        return beckoning;
    }

    public void setBeckoning(int beckoning) {
        this.beckoning = beckoning;
    }
}
