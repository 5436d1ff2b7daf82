/*
 * Positions ratings (Rating2DDesign) against the lines and other ratings they intersect, both when
 * a new rating is added between two points and when an existing set is re-laid out. treat builds
 * candidate placements for the requested orientation and searches them with process. It then calls
 * refresh, which re-places every rating from its own variants and lets finalize repeat
 * single-rating passes until no position changes. process tries candidates in turn and asks
 * treatResult how each one fits against the rest; when a candidate is blocked by another rating,
 * it moves that rating out of the way recursively. Each rating caches its latest
 * RatingProcessResult, so clearElement has to run before a fresh search.
 */
package com.lorlatec.graphic.design.rating;

import com.lorlatec.graphic.design.document.Document;
import com.lorlatec.graphic.design.element.list.IsElementDesignList;
import com.lorlatec.graphic.design.rating.data.RatingInter;
import com.lorlatec.graphic.design.rating.data.RatingInterCompress;
import com.lorlatec.graphic.design.rating.data.RatingInterData;
import com.lorlatec.graphic.design.rating.data.RatingInterDataCompress;
import com.lorlatec.graphic.design.rating.data.RatingInterElement;
import com.lorlatec.graphic.design.rating.data.RatingInterRating;
import com.lorlatec.graphic.design.rating.data.RatingProcessResult;
import com.lorlatec.graphic.design.rating.element.Rating2DDesign;
import com.lorlatec.graphic.design.rating.element.RatingRec2DDesign;
import com.lorlatec.graphic.design.rating.element.RatingRecHor2DDesign;
import com.lorlatec.graphic.design.rating.element.RatingRecOblic2DDesign;
import com.lorlatec.graphic.design.rating.element.RatingRecVer2DDesign;
import com.library.graphic.towdim.Point2D;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RatingTreat {
/**
 * Orientation codes accepted by treat. getRatingPossible maps each one to a candidate factory; any
 * other value, including TYPE_NOT_DEFINED, yields no candidates.
 */
public static final int TYPE_HOR = 10;
public static final int TYPE_NOT_DEFINED=0;
public static final int TYPE_OBLIC = 30;
public static final int TYPE_VER = 20;

/**
 * Source of the rating list that the three-argument treat reads and writes back, and the context
 * passed to each intersection query.
 */
private Document document=null;

public RatingTreat(Document doc) {
	this.document = doc;
}

/**
 * Re-places every rating of _rlist_ini in order, each against the ratings already placed in the
 * new list, so earlier ratings take priority over later ones. The cached results of the input are
 * cleared first so that no earlier search state carries over.
 */
public IsElementDesignList<Rating2DDesign> refresh (IsElementDesignList<Rating2DDesign> _rlist_ini )
{
	IsElementDesignList<Rating2DDesign> _rlist_end = new IsElementDesignList<Rating2DDesign>();

	clearElement(_rlist_ini);
	
	for (Rating2DDesign _re_end : _rlist_ini) {
		// process_child true searches the rating's own variants rather than the rating as it
		// stands.
		RatingProcessResult _result =process(_rlist_end,_re_end,true);
		_rlist_end.add(_result.getElement());
	}
	
	// Results cached during the first pass would otherwise let finalize resume from them instead
	// of starting each rating fresh.
	clearElement(_rlist_end);
	finalize(_rlist_end);
	
	return _rlist_end;
}

/**
 * Dropping the cached result makes the next process call treat the rating as new, which also
 * resets its position to 0.
 */
private void clearElement (List<Rating2DDesign> _rlist)
{
	for (Rating2DDesign _i_r:_rlist)
	{
		_i_r.setResultProcess(null);
		
	}
}

/**
 * Copies one rating intersection into a body or header summary. The intersected rating fills both
 * rating slots, the two type codes come from _rrating, and only the first intersected line
 * element, if there is one, is kept.
 */
private void fill (List<RatingInterElement> _rlist,RatingInter inter , RatingInterRating _rrating, RatingInterCompress area)
{
	area.setRatingBody(inter.getRating());
	area.setTypeBody(_rrating.getTypeBody());
	area.setRatingHeader(inter.getRating());
	area.setTypeHeader(_rrating.getTypeHeader());

	if (_rlist.size()>0)
	{
		RatingInterElement _rie = _rlist.get(0);
		area.setElement(_rie.getElement());
		area.setTypeElement(_rie.getType());
	}

}

/**
 * Re-processes each rating alone against all the others until a full sweep leaves every position
 * unchanged. For example, with three ratings, if the one at index 1 moves, i goes back to 0 and
 * the sweep starts over; the loop ends only when index 2 is passed with no change.
 */
private void finalize (IsElementDesignList<Rating2DDesign> _rlist)
{
	boolean dif = false;
	// restart from the first element as long as a position has changed
	for (int i=0;(dif==true || i<_rlist.size());i = (dif==true)?0:i + 1)
	{
		Rating2DDesign _r = _rlist.get(i);
		double d_ini = _r.getPos();
		
		// process may add to and remove from the list it gets, so it works on a copy without the
		// current rating, whose contents are then taken back.
		IsElementDesignList<Rating2DDesign> _rlist_iteration = new IsElementDesignList<Rating2DDesign> ();
		_rlist_iteration.addAll(_rlist);
		
		_rlist_iteration.remove(_r);
		_rlist.remove(_r);

		RatingProcessResult _resultat = process (_rlist_iteration,_r,false);
		_rlist.clear();
		_rlist.addAll(_rlist_iteration);
		Rating2DDesign _r_fin = _resultat.getElement();
		// A null element means no position was found, so the rating keeps its old position and is
		// put back, which makes dif false for it.
		if (_r_fin==null)
		{
			_r.setPos(d_ini);
			_r_fin = _r;
		}
		double d_end = _r_fin.getPos();
		dif = (Double.compare(d_ini, d_end)!=0);
		// Reinserted at the same index so the sweep order stays the same.
		_rlist.add(i,_r_fin);
		this.clearElement(_rlist);

		
	}

}

/**
 * Returns the index of the first rating in the same family as _r (by isSameFamilly, not equality),
 * or -1. For [a, b, c] where only c shares _r's family, it returns 2.
 */
private int getIndexOf (IsElementDesignList<Rating2DDesign> _list, Rating2DDesign _r)
{
	int i=0;
	Boolean find = false;
	
	for (Rating2DDesign _r_i : _list)
	{
		if (_r_i.isSameFamilly(_r))
		{
			find = true;
			break;
		}
		i ++;
	}

	return (find)?i:-1;
}


/**
 * Types that match no case return the empty ArrayList.
 */
private List<Rating2DDesign> getRatingPossible (Point2D _p1, Point2D _p2, int _type)
{
	List<Rating2DDesign> _rlist = new ArrayList<Rating2DDesign>();
	switch (_type)
	{
		case TYPE_HOR:
			_rlist = RatingRecHor2DDesign.getRatingPossible(_p1, _p2);
			break;
		case TYPE_VER:
			_rlist = RatingRecVer2DDesign.getRatingPossible(_p1, _p2);
			break;
		case TYPE_OBLIC:
			_rlist = RatingRecOblic2DDesign.getRatingPossible(_p1, _p2);
			break;
	}

	return _rlist;
}

/**
 * Works on the document's list, then swaps the old contents out of the document and the new ones
 * in. _rlist_pet keeps the old contents because the call below rewrites _rlist_graph in place.
 */
public Rating2DDesign treat(Point2D _p1, Point2D _p2, int _type) {
	IsElementDesignList<Rating2DDesign> _rlist_pet = new IsElementDesignList<Rating2DDesign>();
	IsElementDesignList<Rating2DDesign> _rlist_graph  = document.getRatingList();

	_rlist_pet.addAll(_rlist_graph);

	Rating2DDesign _re_end = treat(_p1, _p2, _type, _rlist_graph);

	document.deleteElementList(_rlist_pet);
	document.addElementList(_rlist_graph);

	return _re_end;
}

/**
 * Adds one rating between _p1 and _p2 to _rlist_graph, which is changed in place. Returns the
 * placed rating, or null when no candidate fits.
 */
public Rating2DDesign treat(Point2D _p1, Point2D _p2, int _type,IsElementDesignList<Rating2DDesign> _rlist_graph) {
	IsElementDesignList<Rating2DDesign> _rlist_pet = new IsElementDesignList<Rating2DDesign>();
	_rlist_pet.addAll(_rlist_graph);

	List<Rating2DDesign> _rlist_ini = getRatingPossible(_p1, _p2, _type);
	// The empty list is the chain of ratings being displaced, which starts empty for a new search.
	Rating2DDesign _re = process(_rlist_graph,_rlist_ini,new ArrayList<Rating2DDesign>()).getElement();

	// process may have swapped ratings in and out of _rlist_graph during its search, so a failed
	// search restores the snapshot.
	if (_re==null)
	{
		_rlist_graph.clear();
		_rlist_graph.addAll(_rlist_pet);
	}
	else
	{
		// The new rating joins the list, then all ratings are re-placed together.
		_rlist_graph.add(_re);
		IsElementDesignList<Rating2DDesign>_rlist_test = refresh(_rlist_graph);
		_rlist_graph.clear();
		_rlist_graph.addAll(_rlist_test);
	}
	return _re;
}

/**
 * Searches either the variants of _re (process_child true) or _re alone, starting with an empty
 * displacement chain.
 */
private RatingProcessResult process (IsElementDesignList<Rating2DDesign> _rlist,Rating2DDesign _re, boolean process_child)
{
	ArrayList<Rating2DDesign> _lr_i = new ArrayList<Rating2DDesign>();
	
	List<Rating2DDesign> _rlist_pos = null;
	
	if (process_child)
		_rlist_pos = _re.getRatingPossible();
	else
	{
		_rlist_pos = new ArrayList<Rating2DDesign>();
		_rlist_pos.add(_re);
	}
	RatingProcessResult _result = process (_rlist,_rlist_pos,_lr_i);
	
	return _result;
}

/**
 * Cycles through _rlist_pos, raising each candidate while treatResult reports PROCESS_CONTINUOUS.
 * For example, with candidates [A, B] both still continuing, A is raised, then B, then the
 * iterator wraps back to A. The result carries the chosen element with PROCESS_END, or a null
 * element once every candidate has been dropped. _parent is the chain of candidates whose blockers
 * are being moved.
 */
private RatingProcessResult process (IsElementDesignList<Rating2DDesign> _rlist, List<Rating2DDesign> _rlist_pos, List<Rating2DDesign> _parent)
{
	Boolean out =false;
	Rating2DDesign _re_i = null;
	
	RatingProcessResult _result = null;
	
	do {
	
		Iterator<Rating2DDesign> it = _rlist_pos.iterator();
		
		out = true;
		while (out)
		{
			_re_i = it.next();
			RatingProcessResult _result_temp = _re_i.getResultProcess();
			// A candidate with no cached result starts fresh: marked as continuing, pointing at
			// itself, at position 0.
			if (_result_temp==null)
			{
				_result_temp = new RatingProcessResult();
				_result_temp.setValue(RatingProcessResult.PROCESS_CONTINUOUS);
				_result_temp.setElement(_re_i);
				_re_i.setResultProcess(_result_temp);
				_re_i.setPos(0);
			}
			// Cached on the candidate, so later passes continue from this result until it is
			// cleared.
			_result_temp = treatResult(_rlist,_result_temp);
			_re_i.setResultProcess (_result_temp);
			_result = _result_temp;
			
			int res = _result_temp.getValue();
			if (res==RatingProcessResult.PROCESS_IMPOSSIBLE)
			{
				// On PROCESS_IMPOSSIBLE the result's element is used as the rating in the way: it
				// is moved and its variants are searched.
				RatingRec2DDesign _re = (RatingRec2DDesign) _result_temp.getElement();	
			
				// If both are already in the displacement chain, moving the blocker would loop
				// back, so this candidate is given up.
				if (_parent.contains(_re_i)&&_parent.contains(_re))
				{
					// On the last candidate it is dropped. With none left, the search ends with a
					// null element; otherwise iteration restarts at the first remaining candidate
					// with all cached results cleared.
					if (!it.hasNext())
					{
						_rlist_pos.remove(_re_i);
						if (_rlist_pos.size()==0)
						{
							_result_temp.setValue(RatingProcessResult.PROCESS_END);
							_result_temp.setElement(null);
						}
						else
						{
							it = _rlist_pos.iterator();
							_result_temp.setValue(RatingProcessResult.PROCESS_CONTINUOUS);
							clearElement(_rlist_pos);
						}
					}
					else
					{
						_result_temp.setValue(RatingProcessResult.PROCESS_CONTINUOUS);
						_re_i.setResultProcess(null);
					}
				}
				else
				{
					// The candidate takes the blocker's place in _rlist, and the blocker is
					// searched again over its own variants with the candidate added to the chain.
					_parent.add(_re_i);
					List<Rating2DDesign> _rlist_pos_fut = _re.getRatingPossible();
					_rlist.remove(_re);
					_rlist.add(_re_i);
					RatingProcessResult _result_fut = process (_rlist,_rlist_pos_fut,_parent);
					Rating2DDesign _re_fut_next = _result_fut.getElement();
					boolean reload = (_re_fut_next!=null);
					// The blocker found a new place, so it returns to the list. The candidate's
					// family entry is taken out of the list and returned as the chosen element, so
					// it is not in the list when the caller adds it.
					if (reload)
					{
						_rlist.add(_re_fut_next);
						int index_re_i = getIndexOf(_rlist, _re_i);
						if (index_re_i>=0)
						{
							Rating2DDesign _r =	_rlist.get(index_re_i);
							_rlist.remove(index_re_i);
							_result_temp.setElement(_r);
						}
						else
							_result_temp.setElement(_re_i);
						_result_temp.setValue(RatingProcessResult.PROCESS_END);
					}
					else
					{
						// The blocker could not move: the swap is undone, and the candidate is
						// dropped or skipped as in the looping case above.
						_rlist.add(_re);
						_rlist.remove(_re_i);
						if (!it.hasNext())
						{
							_rlist_pos.remove(_re_i);
							if (_rlist_pos.size()==0)
							{
								_result_temp.setValue(RatingProcessResult.PROCESS_END);
								_result_temp.setElement(null);
							}
							else
							{
								it = _rlist_pos.iterator();
								_result_temp.setValue(RatingProcessResult.PROCESS_CONTINUOUS);
								clearElement(_rlist_pos);
							}
						}
						else
						{
							_result_temp.setValue(RatingProcessResult.PROCESS_CONTINUOUS);
							_re_i.setResultProcess(null);
						}
					}
					// The candidate leaves the chain once its blocker has been handled, whatever
					// the outcome.
					_parent.remove(_re_i);
				}
			}
			else if (res==RatingProcessResult.PROCESS_CONTINUOUS)
			{
				
				// Raise the candidate one step and move on to the next, wrapping to the first
				// after the last.
				_re_i.up();
				if (!it.hasNext())
						it = _rlist_pos.iterator();
			}
			else if (res==RatingProcessResult.PROCESS_DESC)
			{
				// PROCESS_DESC lowers the candidate one step and accepts that position.
				_re_i.down();
					_result_temp.setValue(RatingProcessResult.PROCESS_END);
			}
			
			// The inner loop exits only on PROCESS_END or PROCESS_START; the outer loop restarts
			// the candidate iteration for the latter.
			out = (_result_temp.getValue()!=RatingProcessResult.PROCESS_END&&_result_temp.getValue()!=RatingProcessResult.PROCESS_START);
	
		}
	} while (_result.getValue()==RatingProcessResult.PROCESS_CONTINUOUS||_result.getValue()==RatingProcessResult.PROCESS_START);

		
	return _result;
}

/**
 * Evaluates the rating held in _rpet against _rlist. With rating intersections, each one is
 * summarized and judged by the rating's own treatResult, and the lowest-sorting result wins.
 * Without them, a single summary holding only the first body and header line elements is judged.
 */
private RatingProcessResult treatResult (List<Rating2DDesign> _rlist, RatingProcessResult _rpet)
{
	List<RatingInterElement> _ratingInterBodyList = null;
	List<RatingInterElement> _ratingInterHeaderList = null;
	List<RatingInter> _list_inter = new ArrayList<RatingInter>();
	Rating2DDesign _re_p = _rpet.getElement();

	RatingInterData _interData = _re_p.intersection(_rlist, document);

	_ratingInterBodyList = _interData.getElementBodyList();
	_ratingInterHeaderList = _interData.getElementHeaderList();
	_list_inter = _interData.getRatingList();

	RatingProcessResult result = null;
	
	if (_list_inter.size()>0)
	{
		List<RatingProcessResult> _result_list = new ArrayList<RatingProcessResult>();
		
		for (RatingInter ratingInter: _list_inter)
		{
			RatingInterRating _rrating_body = ratingInter.getBody();
			RatingInterRating _rrating_header = ratingInter.getHeader();
		
			RatingInterDataCompress compress = new RatingInterDataCompress ();

			RatingInterCompress _body = new RatingInterCompress();
			RatingInterCompress _header = new RatingInterCompress();

			fill(_ratingInterBodyList,ratingInter, _rrating_body, _body);
			fill(_ratingInterHeaderList,ratingInter,_rrating_header, _header);

			compress.setBody(_body);
			compress.setHeader(_header);

			RatingProcessResult _r_t = _re_p.treatResult(compress, _rpet);
			_result_list.add(_r_t);
		}
		
		// Results sort by value ascending, so PROCESS_IMPOSSIBLE (0) beats everything else;
		// PROCESS_CONTINUOUS (2) and PROCESS_END (3) give PROCESS_CONTINUOUS.
		Collections.sort(_result_list);
		result = _result_list.get(0);
	}
	else
	{
		// Both rating slots stay null and the body and header type codes stay 0 here.
		RatingInterDataCompress compress = new RatingInterDataCompress ();

		RatingInterCompress _body = new RatingInterCompress();
		RatingInterCompress _header = new RatingInterCompress();
		if (_ratingInterBodyList.size()>0)
		{
			RatingInterElement _rie = _ratingInterBodyList.get(0);
			_body.setElement(_rie.getElement());
			_body.setTypeElement(_rie.getType());
		}
		if (_ratingInterHeaderList.size()>0)
		{
			RatingInterElement _rie = _ratingInterHeaderList.get(0);
			_header.setElement(_rie.getElement());
			_header.setTypeElement(_rie.getType());
		}

		compress.setBody(_body);
		compress.setHeader(_header);

		result = _re_p.treatResult(compress, _rpet);
		
	}
	
	return result;
}

}
