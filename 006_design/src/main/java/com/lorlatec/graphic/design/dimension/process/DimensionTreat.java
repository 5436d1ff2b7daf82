/*
 * Places a dimension among the document's existing dimensions by searching over candidate
 * variants. add runs treatDimension, which finds a spot for the new dimension and then re-lays out
 * every dimension: extracted places them one at a time, and finalize repeats passes until nothing
 * moves. The document's elements are then swapped. Each Dimension caches a DimensionProcessResult
 * that process reads and mutates, so clearElement must reset those caches between phases. process
 * recurses to move a blocking dimension, sharing a visited list across the recursion.
 */
package com.lorlatec.graphic.design.dimension.process;

import com.lorlatec.graphic.design.data.DocumentData;
import com.lorlatec.graphic.design.dimension.Dimension;
import com.lorlatec.graphic.design.dimension.DimensionComparator;
import com.lorlatec.graphic.design.dimension.DimensionComparatorSizeInv;
import com.lorlatec.graphic.design.dimension.enumeration.Process;
import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DimensionTreat
{
	private DocumentData data     = null;
	private Dimension  dimension= null; 
	private Document document = null;
	
	public DimensionTreat(DocumentData data,Document doc,Dimension dimension)
	{
		this.document = doc;
		this.data = data;
		this.dimension = dimension;
	}
	
	/**
	 * The snapshot is taken before treatDimension clears and refills the same list object, so the
	 * old elements can still be deleted from the document before the rebuilt list is added back.
	 */
	public void add()
	{
		IsElementDesignList l_list = new IsElementDesignList<>();
		IsElementDesignList l_dimensionList = this.document.getDimensionList();
		l_list.addAll(l_dimensionList);
		
		treatDimension(this.data,this.dimension,l_dimensionList);

		document.deleteElementList(l_list, data);

		document.addElementList(l_dimensionList, data);

		data.getClientDoc().repaint();
	}
	
	/**
	 * Re-lays out an existing set without adding one: each dimension is placed incrementally, the
	 * result is reordered by DimensionComparator, the caches are reset and finalize settles the
	 * positions; allDimensions itself ends up sorted in place by extracted.
	 */
	public IsElementDesignList<Dimension> refresh(DocumentData data,IsElementDesignList<Dimension> allDimensions)
	{
		IsElementDesignList<Dimension> l_listSize = extracted(data, allDimensions);

		Collections.sort(l_listSize, new DimensionComparator());
		clearElement(l_listSize);

		finalize(data, l_listSize);

		print(data,l_listSize);
		
		return l_listSize;
	}
	
	/**
	 * Dropping the cached result makes the next process call build a fresh CONTINUOUS result
	 * instead of resuming a stale one.
	 */
	private void clearElement(List<Dimension>  l_dimensionsList)
	{
		for(Dimension dimensionWalker : l_dimensionsList)
		{
			dimensionWalker.setResultProcess(null);
		}
	}
	
	/**
	 * Builds the layout from scratch: each dimension, in DimensionComparatorSizeInv order, is
	 * searched against only those already accepted, and the original is kept when the search
	 * yields no element; the creation rank is copied onto any replacement.
	 */
	private IsElementDesignList<Dimension> extracted(DocumentData data, IsElementDesignList<Dimension> allDimensions) 
	{
		IsElementDesignList<Dimension> l_dimensionsList = new IsElementDesignList<>();

		Collections.sort(allDimensions, new DimensionComparatorSizeInv());
		clearElement(allDimensions);

		for (Dimension dimWalker : allDimensions) 
		{
			Dimension l_dimension = process(data, l_dimensionsList, dimWalker, false).getElement();
			if(l_dimension == null)
			{
				l_dimension = dimWalker;
			}

			l_dimension.setCreationRank(dimWalker.getCreationRank());
			l_dimensionsList.add(l_dimension);
		}
		print(data, l_dimensionsList);
		return l_dimensionsList;
	}
	
	/**
	 * Re-places each dimension against all the others using same-size variants only, keeping its
	 * index, until a full pass leaves every position unchanged. Example with three dimensions: if
	 * index 1 moves from 10 to 12, cpt returns to 0, and the loop ends only when indices 0, 1 and
	 * 2 all keep their positions and cpt reaches 3.
	 */
	private void finalize(DocumentData data, IsElementDesignList<Dimension> dimensionsList) 
	{
		boolean newPosition = false;
		int     cpt = 0;
		while(newPosition || cpt < dimensionsList.size())
		{
			Dimension dimension = dimensionsList.get(cpt);
			double    pos       = dimension.getPos();
			
			IsElementDesignList<Dimension>  allDimensions = new IsElementDesignList<>();
			allDimensions.addAll(dimensionsList);
			allDimensions.remove(dimension);
			
			// The dimension is taken out of the list so that the search does not test it against
			// itself.
			dimensionsList.remove(dimension);
			
			Dimension resultDim = process(data, dimensionsList, dimension, true).getElement();
			if(resultDim == null)
			{
				resultDim = dimension;
			}
			resultDim.setCreationRank(dimension.getCreationRank());
			// Double.compare is exact, so any nonzero shift counts as a move.
			newPosition = Double.compare(pos,resultDim.getPos()) != 0;
			
			dimensionsList.add(cpt, resultDim);
			// Results cached during this search would otherwise carry over into the next
			// dimension's search.
			clearElement(dimensionsList);

			// a moved dimension restarts the pass from the first one
			if(newPosition) 
			{
				cpt         =  0;
			}
			else
			{
				cpt++;
			}
		}
	}
	
	private void print(DocumentData data,IsElementDesignList<Dimension> dimensionsList) 
	{
	}
	
	/**
	 * Starts a search for one dimension with an empty visited list; p_sameSize is passed to
	 * getDimensionPossible to choose which candidate variants are tried.
	 */
	private DimensionProcessResult process(DocumentData data,IsElementDesignList<Dimension> dimensionsList,Dimension dimension, boolean p_sameSize)
	{
		List<Dimension>       l_dejaTraite           = new ArrayList<>();
		IsElementDesignList<Dimension> l_dimensionsPossible   = dimension.getDimensionPossible(data,p_sameSize);
		
		return process(data,dimensionsList,l_dimensionsPossible,l_dejaTraite);
	}
	
	/**
	 * Cycles through the candidates, and intersection updates each candidate's cached result.
	 * CONTINUOUS moves the candidate up and wraps the scan around. IMPOSSIBLE tries to push the
	 * blocking dimension elsewhere by recursion. Any other status ends the scan, and START
	 * restarts it from the first candidate. The candidate list must be non-empty, since next is
	 * called without a hasNext check. The result returned stays cached on its dimension.
	 */
	private DimensionProcessResult process(DocumentData data,IsElementDesignList<Dimension> dimensionsList,List<Dimension>  l_dimensionsPossible,List<Dimension>  p_dejaTraite)
	{
		boolean                l_continuer      = true;
		Dimension              l_dim            = null;
		DimensionProcessResult l_resultProcess  = null;
		Iterator<Dimension>    l_it             = null;
		
		do
		{
			l_it             = l_dimensionsPossible.iterator();
			l_continuer      = true;
			
			while(l_continuer) 
			{
				l_dim = l_it.next();
				l_resultProcess = l_dim.getResultProcess();
				
				if(l_resultProcess == null) 
				{
					l_resultProcess = new DimensionProcessResult(); 
					l_resultProcess.setValue(Process.CONTINUOUS);
					l_resultProcess.setElement(l_dim);
					l_dim.setResultProcess(l_resultProcess);
				}
				
				dimensionsList.add(l_dim);
				
				print(data,dimensionsList);
				
				dimensionsList.remove(l_dim);
				
				l_dim.intersection(data,dimensionsList,document,l_resultProcess);
				
				// sur force brute on essaie de remonter tout droit
				// l'element bloquant si on sait où ça bloque
				
				if(l_resultProcess.getValue() == Process.IMPOSSIBLE) 
				{
					Dimension l_stopingDim = l_resultProcess.getElement();
					
					// When Dimension.contains matches both the candidate and its blocker against
					// the visited list, the candidate is skipped without recursion. If it is the
					// last candidate it is dropped, and the scan either restarts or ends with END
					// and no element once none remain; an earlier candidate only loses its cache.
					if((l_dim.contains(p_dejaTraite))&&
					   (l_stopingDim != null) && (l_stopingDim.contains(p_dejaTraite)))
					{
						if(!l_it.hasNext())
						{
							l_dimensionsPossible.remove(l_dim);
							if(l_dimensionsPossible.size() == 0) 
							{
								l_resultProcess.setValue(Process.END);
								l_resultProcess.setElement(null);
								l_continuer = false;
							}
							else
							{
								l_it             = l_dimensionsPossible.iterator();
								l_resultProcess.setValue(Process.CONTINUOUS);
							}
						}
						else
						{
							l_resultProcess.setValue(Process.CONTINUOUS);
							l_dim.setResultProcess(null);
						}
						continue;
					}
					
					p_dejaTraite.add(l_dim);
					
					if(l_stopingDim != null) 
					{
						IsElementDesignList<Dimension> l_dimensionsPossible2   = l_stopingDim.getDimensionPossible(data,true); 
						
						// The candidate takes the blocker's slot while the blocker's same-size
						// variants are searched around it.
						dimensionsList.remove(l_stopingDim);
						dimensionsList.add(l_dim);
						
						Dimension l_dimFutur = process(data,dimensionsList,l_dimensionsPossible2,p_dejaTraite).getElement();
						
						if(l_dimFutur != null)
						{
							dimensionsList.add(l_dimFutur);
							
							// On success the candidate's entry is taken out of the list again and
							// becomes the result element, and the scan restarts from the first
							// candidate.
							int l_index2 = l_dim.getIndexOf(dimensionsList);
							if(l_index2 >= 0)
							{
								Dimension l_stopingDim2 = dimensionsList.get(l_index2);
								
								dimensionsList.remove(l_index2);
								l_resultProcess.setElement(l_stopingDim2);
							}
							else
							{
								l_resultProcess.setElement(l_dim);
							}
							
							l_it                = l_dimensionsPossible.iterator();
							l_resultProcess.setValue(Process.CONTINUOUS);
						}
						else
						{
							// The nested search failed, so the blocker is put back in place of the
							// candidate, and the candidate leaves the visited list, before the
							// candidate is skipped.
							dimensionsList.add(l_stopingDim);
							dimensionsList.remove(l_dim);
							p_dejaTraite.remove(l_dim);
							
							if(!l_it.hasNext())
							{
								l_dimensionsPossible.remove(l_dim);
								if(l_dimensionsPossible.size() == 0) 
								{
									l_resultProcess.setValue(Process.END);
									l_resultProcess.setElement(null);
									l_continuer = false;
								}
								else
								{
									l_it             = l_dimensionsPossible.iterator();
									l_resultProcess.setValue(Process.CONTINUOUS);
								}
							}
							else
							{
								l_resultProcess.setValue(Process.CONTINUOUS);
								l_dim.setResultProcess(null);
							}
						}
					}
					else
					{
						// With no blocker known, the skip rules match those above, except that
						// exhausting all candidates returns the last one as the element.
						if(!l_it.hasNext())
						{
							l_dimensionsPossible.remove(l_dim);
							if(l_dimensionsPossible.size() == 0) 
							{
								l_resultProcess.setValue(Process.END);
								l_resultProcess.setElement(l_dim);
								l_continuer = false;
							}
							else
							{
								l_it             = l_dimensionsPossible.iterator();
								l_resultProcess.setValue(Process.CONTINUOUS);
							}
						}
						else
						{
							l_resultProcess.setValue(Process.CONTINUOUS);
							l_dim.setResultProcess(null);
						}
					}
					
					p_dejaTraite.remove(l_dim);
				}
				else
				{
					if(l_resultProcess.getValue() == Process.CONTINUOUS)
					{
						// Resetting the iterator when it runs out makes the candidates repeat,
						// each moved up, until one reports another status.
						l_dim.up(data);
						
						if(!l_it.hasNext())
						{
							l_it = l_dimensionsPossible.iterator();
						}
					}
					else
					{
						// On a trouvé l'emplacement de la dimension
						l_continuer = false;
					}
				}
			}
		}
		while((l_resultProcess.getValue() == Process.CONTINUOUS)||(l_resultProcess.getValue() == Process.START));
		
		return l_resultProcess;
	}
	
	/**
	 * Searches for a place for the new dimension among the existing ones. When one is found, the
	 * dimension is appended with rank size+1 (for example, rank 5 after four existing dimensions).
	 * The whole list is then rebuilt by extracted, sorting, clearElement and finalize, and the
	 * result is copied back into the caller's list. Returns the placed dimension, or null.
	 */
	private Dimension treatDimension(DocumentData data, Dimension newdimension, IsElementDesignList<Dimension> dimensionsList) 
	{
		IsElementDesignList<Dimension>  l_dimensionsPossible        = newdimension .getDimensionPossible(data,false);
		new IsElementDesignList<Dimension>().addAll(dimensionsList);
		
		List<Dimension>                 l_dejaTraite                = new ArrayList<>();
		DimensionProcessResult          l_result            = process(data,dimensionsList,l_dimensionsPossible,l_dejaTraite);
		Dimension                       l_dim                       = l_result.getElement();

		if(l_dim != null) 
		{
			l_dim.setCreationRank(dimensionsList.size() + 1);
			dimensionsList.add(l_dim);
			
			print(data,dimensionsList);
			
			IsElementDesignList<Dimension> l_list = extracted(data, dimensionsList);

			Collections.sort(l_list, new DimensionComparator());
			
			clearElement(l_list);

			finalize(data, l_list);

			print(data,l_list);
			
			
			dimensionsList.clear();
			dimensionsList.addAll(l_list);
		}
		
		return l_dim;
	}
	
}
