/*
 * Enumerates INVERS and NORMAL, each storing its identifier as its getName string.
 */
package com.lorlatec.graphic.design.dimension.enumeration;

public enum Sens 
{
	 INVERS ("INVERS"),
	 NORMAL("NORMAL");
	 
	 private Sens(final String p_name)
	 {
		this.name=p_name;
	 }
	 
	 public String getName()
	 {
		 return name;
	 }
	 
	 String name="";

	
}
