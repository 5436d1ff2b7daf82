package com.lorlatec.graphic.design.translation;

/**
 * Cette classe est destiné à servir de lien vers un module de traduction. Le texte contenu dans celle-ci pourra être
 * remplacé par le texte traduit si nécessaire.
 *
 */
public abstract class TranslationGeneric {
  /**
   * Plain static field with no synchronization; set it before other threads read it.
   */
  private static TranslationGeneric instance = null;

  /**
   * Permet de définir l'instance de manière globale. Si cet appel n'est pas réalisé, l'instance sera null.
   */
  public static void setInstance(TranslationGeneric transIns) {
    instance = transIns;
  }

  /**
   * Retourne l'instance par défaut.
   */
  public static TranslationGeneric getInstance() {
    return TranslationGeneric.instance;
  }

  /**
   * Methode permettant le translation du texte.
   *
   * @param text
   *          , le texte à traduire
   * @return le texte de la traduction.
   */
  public abstract String translation(String text);
}
