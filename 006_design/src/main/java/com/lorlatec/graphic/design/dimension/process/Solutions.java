/*
 * Plain holder of five public int fields, with no behaviour.
 */
package com.lorlatec.graphic.design.dimension.process;

public class Solutions 
{
    public int  type;
    public int  hauteur;
    public int  composite;
    public int  hautMini;
    public int  hautMiniSav;
}
