/*
 * Enumerates five design positions; each constant stores a name string equal to its identifier,
 * returned by getName.
 */
package com.lorlatec.graphic.design.dimension.enumeration;

public enum Design 
{
	 CENTER ("CENTER"),
	 CENTER_LEFT("CENTER_LEFT"),
	 CENTER_RIGHT("CENTER_RIGHT"),
	 LEFT("LEFT"),
	 RIGHT("RIGHT");
	 
	 private Design(final String p_name)
	 {
		this.name=p_name;
	 }
	 
	 public String getName()
	 {
		 return name;
	 }
	 
	 String name="";

	
}
