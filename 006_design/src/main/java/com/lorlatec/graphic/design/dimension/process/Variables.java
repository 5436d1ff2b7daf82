/*
 * Groups three Choco solver integer variables with int codes CENTER 0, LEFT 2, RIGHT 3 and
 * NO_DEFINED -1.
 */
package com.lorlatec.graphic.design.dimension.process;

import org.chocosolver.solver.variables.IntVar;

public class Variables
{
	public final static int NO_DEFINED = -1;
    public final static int CENTER = 0;
    public final static int LEFT = 2;
    public final static int RIGHT = 3;

    public IntVar hauteur;
    public IntVar type;
    public IntVar composite;
}
