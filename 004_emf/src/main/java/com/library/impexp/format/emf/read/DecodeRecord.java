/*
 * Turns a parsed record list into drawable elements. The constructor first lets every record write
 * into one Context, then walks the list again to build ElementDraw objects. Because of that order,
 * each build sees state gathered from the whole list, not only from the records before it.
 */
package com.library.impexp.format.emf.read;

import com.library.impexp.format.emf.inter.RecordElementDraw;
import com.library.impexp.format.emf.record.Record;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DecodeRecord {
	
	private final Context context=new Context();
	private final List<ElementDraw> out = new ArrayList<ElementDraw>();
	private List<Record> list=null;
	
	public DecodeRecord(final List<Record> list){
		this.list=list;
		extractToContext();
		build();
	}

	public List<ElementDraw> getOut(){
		return out;
	}

	private void build(){
		ElementDraw elem=null;
		for(Iterator<Record> it=list.iterator();it.hasNext();){
			Record r=it.next();
			if(r instanceof RecordElementDraw){
				// Passing the live iterator lets a record consume the records that follow it; a
				// null result adds nothing to out.
				elem=((RecordElementDraw)r).build(context, it);
				if(elem!=null){
					out.add(elem);
				}
			}
		}
				
	}

	private void extractToContext(){
		for(Record r : list){
			r.extractToContext(context);
		}
	}

}
