/*
 * Runnable wrapper that defers a dimension insertion: run builds a DimensionTreat from the stored
 * data, document and dimension and calls its add, so the insertion can be handed to a thread or
 * executor.
 */
package com.lorlatec.graphic.design.dimension.process;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.dimension.Dimension;
import com.lorlatec.graphic.design.document.Document;

public class DimensionTreatAdd implements Runnable
{
	private DocumentData data     = null;
	private Dimension  dimension= null; 
	private Document document = null;
	
	public DimensionTreatAdd(DocumentData data,Document doc,Dimension dimension)
	{
		this.document = doc;
		this.data = data;
		this.dimension = dimension;
	}

	@Override
	public void run() 
	{
		DimensionTreat l_treat = new DimensionTreat(data,document,dimension);
		l_treat.add();
	}
}
