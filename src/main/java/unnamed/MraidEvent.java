/*
 * MRAID events, each holding the name passed into the JavaScript calls.
 */
package unnamed;

public enum MraidEvent {
	READY("ready"),
	ERROR("error");

	MraidEvent(final String jsNotation) {
		this.jsNotation = jsNotation;
	}

	private String jsNotation;

	public String getJsNotation() {
		return jsNotation;
	}
}
