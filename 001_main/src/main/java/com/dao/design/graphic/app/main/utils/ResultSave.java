package com.dao.design.graphic.app.main.utils;

/**
 * Message et style de log laissés par un enregistrement ou un export.
 */
public class ResultSave {

	/**
	 * Message à afficher ; vide tant que rien ne l'a rempli.
	 */
	private String str = "";

	/**
	 * Style du message dans la fenêtre de log ("Successful", "Normal", "Error").
	 */
	private String type = "Normal";

	/**
	 * @return le message.
	 */
	public String getStr() {
		return str;
	}

	/**
	 * @return le style du message.
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param str le message.
	 */
	public void setStr(final String str) {
		this.str = str;
	}

	/**
	 * @param type le style du message.
	 */
	public void setType(final String type) {
		this.type = type;
	}
}
