/*
 * Builds the owner's clipping rectangle from its side list, the same computation CloseLine2D runs
 * after each add.
 */
package fr.zalrolor.around;

import fr.zalrolor.familly.AbstractObjFinish;
import fr.zalrolor.obj.RectangleClipping2D;

class ObjFinishAround2D extends AbstractObjFinish<CloseLine2D> {

	private static final long serialVersionUID = -5214649366998985549L;

	public ObjFinishAround2D() {

	}

	@Override
	public RectangleClipping2D makeClipping() {
		return getObj().getList().makeClipping();
	}
}
