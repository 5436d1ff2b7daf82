/*
 * Enumerates two decoration kinds, each storing its own identifier as its name.
 */
package com.lorlatec.graphic.design.dimension.enumeration;

public enum DecorationType 
{
	 FLOW ("FLOW"),
	 POINT("POINT");
	 
	 private DecorationType(final String p_name)
	 {
		this.name=p_name;
	 }
	 
	 public String getName()
	 {
		 return name;
	 }
	 
	 String name="";

	
}
