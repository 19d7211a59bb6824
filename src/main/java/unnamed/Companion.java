/*
 * Carries one companion banner parsed from a VAST response: its pixel size, the static or HTML
 * resource, the click-through URL and two lists of tracking URLs. The parser fills both lists by
 * adding to the vectors that the getters return.
 */
package unnamed;

import java.util.Vector;

public class Companion {
	private int width;
	private int height;
	private String staticResource;
	private String htmlResource;
	private Vector<String> companionClickTrackings;
	private Vector<String> companionTrackings;
	private String companionClickThrough;

	/**
	 * Both vectors are created here so the getters return empty lists rather than null until
	 * something is added. companionTrackings has no setter, so it is only ever filled in place.
	 */
	public Companion(){
		companionClickTrackings = new Vector<String>();
		companionTrackings = new Vector<String>();
	}
	
	public int getWidth() {
		return width;
	}
	
	public void setWidth(int width) {
		this.width = width;
	}
	
	public int getHeight() {
		return height;
	}
	
	public void setHeight(int height) {
		this.height = height;
	}
	
	public String getStaticResource() {
		return staticResource;
	}
	public void setStaticResource(String resourceUrl) {
		this.staticResource = resourceUrl;
	}
	
	public Vector<String> getCompanionClickTrackings() {
		return companionClickTrackings;
	}
	
	public void setCompanionClickTrackings(
			Vector<String> companionClickTrackings) {
		this.companionClickTrackings = companionClickTrackings;
	}
	
	public Vector<String> getCompanionTrackings() {
		return companionTrackings;
	}

	public String getCompanionClickThrough() {
		return companionClickThrough;
	}
	
	public void setCompanionClickThrough(String companionClickThrough) {
		this.companionClickThrough = companionClickThrough;
	}

	public void setHTMLResource(final String htmlResource){
		this.htmlResource = htmlResource;
	}

	public String getHTMLResource(){
		return this.htmlResource;
	}
}
