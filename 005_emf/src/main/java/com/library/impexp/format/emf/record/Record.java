package com.library.impexp.format.emf.record;

import com.library.impexp.format.emf.exception.ParserEmfConvertError;
import com.library.impexp.format.emf.exception.ParserEmfReadByteError;
import com.library.impexp.format.emf.exception.ParserEmfTypeError;
import com.library.impexp.format.emf.inter.TransformSymetry;
import com.library.impexp.format.emf.read.Context;
import com.library.impexp.format.emf.read.ParseEmfFile;

import java.awt.Point;

/**
 * The base class of parsed records. Subclasses read their own fields in parse and pass them to the
 * context in extractToContext.
 */
public abstract class Record implements Cloneable {

    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public Record clone() throws CloneNotSupportedException {
        Object ret = null;
        // Object.clone makes a shallow copy, so object fields are shared between the copy and the
        // original.
        ret = super.clone();
        return (Record) ret;
    }

    /**
     * Extract the data to the context.
     * 
     * @param context Context in witch informations are stored
     */
    public abstract void extractToContext(Context context);

    /**
     * Parse the record define in EFM file.
     *
     * @param file Parse file
     *
     * @throws ParserEmfReadByteError If parser can't read the number of byte defined
     * @throws ParserEmfConvertError If parser can't convert the bytes read in value
     * @throws ParserEmfTypeError Un type unknown
     */
    public abstract void parse(ParseEmfFile file)
        throws ParserEmfReadByteError, ParserEmfConvertError, ParserEmfTypeError;

    /**
     * Rotation of the point of center (posx,posy) for the angle define.
     * 
     * @param context Context in witch informations are stored
     * @param src Coordonnate to tranform
     * @param posx position x of center of rotation
     * @param posy position y of center of rotation
     * @param angle angle of rotation (in rad)
     * 
     * @return New point transform
     */
    public PointL rotate(final Context context,
                         final PointL src,
                         final double posx,
                         final double posy,
                         final double angle) {
        // The center is converted into the same units as src before the offset is taken.
        int posx1 = context.posXToPoint(posx);
        int posy1 = context.posYToPoint(posy);
        PointL ptResult = null;

        double px = src.x - posx1;
        double py = src.y - posy1;

        // For example, with an angle of pi/2, an offset of (10, 0) becomes (0, -10).
        double x = (Math.cos(angle) * px + Math.sin(angle) * py);
        double y = (-Math.sin(angle) * px + Math.cos(angle) * py);

        ptResult = new PointL();
        // The int cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
        ptResult.x = (int) (x + posx1);
        ptResult.y = (int) (y + posy1);
        return ptResult;
    }

    /**
     * Rotation of the point of center (posx,posy) for the angle define.
     * 
     * @param context Context in witch informations are stored
     * @param src Coordonnate to tranform
     * @param posx position x of center of rotation
     * @param posy position y of center of rotation
     * @param angle angle of rotation (in rad)
     * 
     * @return New point transform
     */
    public PointS rotate(final Context context,
                         final PointS src,
                         final double posx,
                         final double posy,
                         final double angle) {
        int posx1 = context.posXToPoint(posx);
        int posy1 = context.posYToPoint(posy);
        PointS ptResult = null;

        // This uses the same rotation as the PointL variant, applied to a PointS.
        double px = src.x - posx1;
        double py = src.y - posy1;

        double x = (Math.cos(angle) * px + Math.sin(angle) * py);
        double y = (-Math.sin(angle) * px + Math.cos(angle) * py);

        ptResult = new PointS();
        ptResult.x = (int) (x + posx1);
        ptResult.y = (int) (y + posy1);
        return ptResult;
    }

    /**
     * Symetrie of the point src define by the symetry define.
     * 
     * @param context Context in witch informations are stored
     * @param symetry the symetry
     * @param src The point to transform
     * 
     * @return New point transform
     */
    public PointL symetry(final Context context, final TransformSymetry symetry, final PointL src) {
        // The source point is converted to millimetres before the symmetry is applied. The
        // returned Point coordinates are copied as they are.
        Point pt = symetry.symetry(context, context.posXInMillimeter(src.x), context.posYInMillimeter(src.y));
        PointL ptL = new PointL();

        ptL.x = pt.x;
        ptL.y = pt.y;
        return ptL;
    }

    /**
     * Symetrie of the point src define by the symetry define.
     * 
     * @param context Context in witch informations are stored
     * @param symetry the symetry
     * @param src The point to transform
     * 
     * @return New point transform
     */
    public PointS symetry(final Context context, final TransformSymetry symetry, final PointS src) {
        // This uses the same conversion as the PointL variant, and the result is stored in a
        // PointS.
        Point pt = symetry.symetry(context, context.posXInMillimeter(src.x), context.posYInMillimeter(src.y));
        PointS ptL = new PointS();

        ptL.x = pt.x;
        ptL.y = pt.y;
        return ptL;
    }
}
