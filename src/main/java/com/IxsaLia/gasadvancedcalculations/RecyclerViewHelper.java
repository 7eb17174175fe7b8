/*
 * Holds one row's worth of text: an id, a title and 21 further strings, all set once by the
 * constructor and read through getters or directly by same-package code such as
 * RecyclerViewAdapter. Because it is Serializable and every field is a String, an instance can be
 * written with Java serialization, for example as an Intent extra.
 */
package com.IxsaLia.gasadvancedcalculations;

import java.io.Serializable;

public class RecyclerViewHelper implements Serializable {
    /**
     * Package-private fields; RecyclerViewAdapter reads them directly rather than through the
     * getters.
     */
    String composition_id,composition_title,recyclerc1,recyclerc2,recyclerc3,recyclerc4,recyclerc5,recyclerc6,recyclerc7,recyclerc8,recyclerc9;
    String recyclerc10,recyclerc11,recyclerc12,recyclerc13,recyclerc14,recyclerc15,recyclerc16,recyclerc17,recyclerc18,recyclerc19,recyclerc20,recyclerc21;
    /**
     * Argument order is id, title, then recyclerc1 to recyclerc21. All 23 are positional Strings,
     * so swapping two still compiles and shows text in the wrong view. Null values are stored as
     * given.
     */
    public RecyclerViewHelper( String composition_id, String composition_title,String recyclerc1, String recyclerc2, String recyclerc3, String recyclerc4, String recyclerc5, String recyclerc6, String recyclerc7, String recyclerc8, String recyclerc9,String recyclerc10,String recyclerc11,String recyclerc12,String recyclerc13,String recyclerc14,String recyclerc15, String recyclerc16, String recyclerc17, String recyclerc18, String recyclerc19,String recyclerc20,String recyclerc21)
    {
        this.composition_id=composition_id;
        this.composition_title=composition_title;
        this.recyclerc1=recyclerc1;
        this.recyclerc2=recyclerc2;
        this.recyclerc3=recyclerc3;
        this.recyclerc4=recyclerc4;
        this.recyclerc5=recyclerc5;
        this.recyclerc6=recyclerc6;
        this.recyclerc7=recyclerc7;
        this.recyclerc8=recyclerc8;
        this.recyclerc9=recyclerc9;
        this.recyclerc10=recyclerc10;
        this.recyclerc11=recyclerc11;
        this.recyclerc12=recyclerc12;
        this.recyclerc13=recyclerc13;
        this.recyclerc14=recyclerc14;
        this.recyclerc15=recyclerc15;
        this.recyclerc16=recyclerc16;
        this.recyclerc17=recyclerc17;
        this.recyclerc18=recyclerc18;
        this.recyclerc19=recyclerc19;
        this.recyclerc20=recyclerc20;
        this.recyclerc21=recyclerc21;
    }

    /**
     * Returns the title string; the id has its own getter at the end of the class.
     */
    public String getTitle() {
        return composition_title;
    }

    /**
     * Each getcN returns recyclercN unchanged, for N from 1 to 21.
     */
    public String getc1(){return recyclerc1;}
    public String getc2() {
        return recyclerc2;
    }
    public String getc3() {
        return recyclerc3;
    }
    public String getc4() {
        return recyclerc4;
    }
    public String getc5() {
        return recyclerc5;
    }
    public String getc6() {
        return recyclerc6;
    }
    public String getc7() {
        return recyclerc7;
    }
    public String getc8() {
        return recyclerc8;
    }
    public String getc9() {
        return recyclerc9;
    }
    public String getc10() {
        return recyclerc10;
    }
    public String getc11() {
        return recyclerc11;
    }
    public String getc12() {
        return recyclerc12;
    }
    public String getc13() {
        return recyclerc13;
    }
    public String getc14() {
        return recyclerc14;
    }
    public String getc15() {
        return recyclerc15;
    }
    public String getc16() {
        return recyclerc16;
    }
    public String getc17() {
        return recyclerc17;
    }
    public String getc18() {
        return recyclerc18;
    }
    public String getc19() {
        return recyclerc19;
    }
    public String getc20() {
        return recyclerc20;
    }
    public String getc21() {
        return recyclerc21;
    }

    /**
     * Returns the id string passed as the constructor's first argument.
     */
    public String getComposition_id() {
        return composition_id;
    }
}
