/*
 * Pairs the body and header summaries passed to a rating's treatResult; an unset side keeps a null
 * element and rating and type codes of 0.
 */
package com.lorlatec.graphic.design.rating.data;

public class RatingInterDataCompress {

private RatingInterCompress body = new RatingInterCompress();
private RatingInterCompress header = new RatingInterCompress();

public RatingInterCompress getBody() {
	return body;
}
public RatingInterCompress getHeader() {
	return header;
}
public void setBody(RatingInterCompress body) {
	this.body = body;
}
public void setHeader(RatingInterCompress header) {
	this.header = header;
}

}
