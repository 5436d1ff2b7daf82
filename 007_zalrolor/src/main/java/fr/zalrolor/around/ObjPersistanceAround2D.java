/*
 * Writes a CloseLine2D into an XML DOM document as a close-line element holding one child per
 * side, in list order.
 */
package fr.zalrolor.around;

import fr.zalrolor.IsTechnicalPersistance;
import fr.zalrolor.familly.AbstractExtremityLine;
import fr.zalrolor.obj.AbstractObjTechnicalCut;
import fr.zalrolor.point.Point2D;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

final class ObjPersistanceAround2D extends AbstractObjTechnicalCut<CloseLine2D> implements IsTechnicalPersistance<CloseLine2D> {

	private static final long serialVersionUID = 440321756470416703L;

	private static final String CLOSE_LINE = "close-line";


	public ObjPersistanceAround2D() {
		super();
	}

	@Override
	public Element save(final Document pDocument, final List<Point2D> pPointsList) {
		final Element result = pDocument.createElement(CLOSE_LINE);
		final CloseLine2D v = getObj();
		for (AbstractExtremityLine<?> cur : v.getList()) {
			// Each side writes itself, and the same pPointsList is handed to every side, so all
			// sides share it.
			result.appendChild(cur.save(pDocument, pPointsList));
		}
		return result;
	}
}
