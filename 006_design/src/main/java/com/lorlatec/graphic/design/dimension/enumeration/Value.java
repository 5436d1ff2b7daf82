/*
 * Enumerates three value kinds whose getName string repeats the constant's identifier exactly.
 */
package com.lorlatec.graphic.design.dimension.enumeration;

public enum Value 
{
	 ADJUST ("ADJUST"),
	 NOMINAL("NOMINAL"),
	 TOLERENCE("TOLERENCE");
	 
	 private Value(final String p_name)
	 {
		this.name=p_name;
	 }
	 
	 public String getName()
	 {
		 return name;
	 }
	 
	 String name="";

	
}
