package com.lorlatec.graphic.design.data;

import com.lorlatec.graphic.design.translation.TranslationGeneric;

import fr.zalrolor.point.Point2D;

import java.awt.Color;

/**
 * Classe servant à mémoriser des points de contrôle.<br>
 * 
 */
public class PointControl {
  /**
   * De construction.<br>
   */
  public static final int CONSTRUCTION = 1;
  /**
   * Une extremite.<br>
   */
  public static final int EXTREMITY = 2;
  /**
   * Un milieu.<br>
   */
  public static final int MIDDLE = 3;
  /**
   * Une intersection.<br>
   */
  public static final int INTERSECTION = 4;
  /**
   * Nord.<br>
   */
  public static final int NORTH = 5;
  /**
   * Sud.<br>
   */
  public static final int SOUTH = 6;
  /**
   * Est.<br>
   */
  public static final int EST = 7;
  /**
   * Ouest.<br>
   */
  public static final int WEST = 8;
  /**
   * Le centre.<br>
   */
  public static final int CENTER = 9;
  /**
   * Le foyer.<br>
   */
  public static final int FOYER = 10;
  /**
   * Non défini.<br>
   */
  public static final int UNDEFINED = 0;

  private Color color = null;

  private String msg = "";

  private Point2D point = null;

  private int type = UNDEFINED;

  /**
   * Création du point de contrôle.<br>
   * 
   * @param point
   *          le point de contrôle
   * @param type
   *          le type
   */
  public PointControl(final Point2D point, final int type) {
    // The type is stored as given, even when it matches none of the constants below.
    this.point = point;
    this.type = type;
    // An unknown type, UNDEFINED included, hits the default branch and keeps an empty message and
    // a null color. Anything that paints with getColor() must allow for null.
    switch (this.type) {
      case CONSTRUCTION:
        this.msg = TranslationGeneric.getInstance().translation("Point de construction");
        this.color = new Color(255, 255, 200);
        break;
      // EXTREMITY and INTERSECTION get the same color (200, 255, 200), so only the message tells
      // them apart.
      case EXTREMITY:
        this.msg = TranslationGeneric.getInstance().translation("Point extrémité");
        this.color = new Color(200, 255, 200);
        break;
      case MIDDLE:
        this.msg = TranslationGeneric.getInstance().translation("Point milieu");
        this.color = new Color(255, 200, 200);
        break;
      case INTERSECTION:
        this.msg = TranslationGeneric.getInstance().translation("Point intersection");
        this.color = new Color(200, 255, 200);
        break;
      // The four compass points share one color (200, 200, 255) and differ only by message.
      case NORTH:
        this.msg = TranslationGeneric.getInstance().translation("Point Nord");
        this.color = new Color(200, 200, 255);
        break;
      case SOUTH:
        this.msg = TranslationGeneric.getInstance().translation("Point Sud");
        this.color = new Color(200, 200, 255);
        break;
      case EST:
        this.msg = TranslationGeneric.getInstance().translation("Point Est");
        this.color = new Color(200, 200, 255);
        break;
      case WEST:
        this.msg = TranslationGeneric.getInstance().translation("Point Ouest");
        this.color = new Color(200, 200, 255);
        break;
      // CENTER shares the MIDDLE color (255, 200, 200).
      case CENTER:
        this.msg = TranslationGeneric.getInstance().translation("Centre");
        this.color = new Color(255, 200, 200);
        break;
      case FOYER:
        this.msg = TranslationGeneric.getInstance().translation("Foyer");
        this.color = new Color(255, 190, 60);
        break;
      default:
        break;
    }
  }

  /**
   * Obtient la couleur associée.
   * 
   * @return Returns the color.
   */
  public Color getColor() {
    return color;
  }

  /**
   * Obtient le message associé.
   * 
   * @return Returns the msg.
   */
  public String getMsg() {
    return msg;
  }

  /**
   * Obtient la coordonnée de ce point de contrôle.
   * 
   * @return Returns the point.
   */
  public Point2D getPoint() {
    return point;
  }
}
