/*
 * Holds the outcome of one placement attempt: a Process status (END by default), the Dimension it
 * refers to, and a canStop flag. DimensionTreat caches one on each Dimension and mutates it in
 * place while searching. clone returns a shallow copy that shares the same Dimension reference.
 */
package com.lorlatec.graphic.design.dimension.process;

import com.lorlatec.graphic.design.dimension.Dimension;
import com.lorlatec.graphic.design.dimension.enumeration.Process;

public class DimensionProcessResult implements Cloneable
{
	private boolean         canStop= false;
	private Dimension       element= null;
	private Process         value  = Process.END;
		
	@Override
	public Object clone()
	{
		Object l_result = null;
		
		try 
		{
			l_result = super.clone();
		} 
		catch (CloneNotSupportedException l_e) 
		{
			// Cannot be reached because the class implements Cloneable, so Object.clone does not
			// throw here.
			throw new RuntimeException("Must never happens", l_e);
		}

		((DimensionProcessResult)l_result).canStop = this.canStop ;
		((DimensionProcessResult)l_result).element = this.element ;
		((DimensionProcessResult)l_result).value   = this.value;
		
		return l_result;
	}
	
	public Dimension getElement      (       ) { return element                        ; }
	public Process   getValue        (       ) { return value                          ; }
	public boolean   isCanStop       (       ) { return this.canStop                        ; }
	public void      setCanStop      (boolean   canStop   ){ this.canStop = canStop ; }
	public void      setElement      (Dimension element   ){ this.element = element ; }
	public void      setValue        (Process   value  ){ this.value   = value;   }
}
