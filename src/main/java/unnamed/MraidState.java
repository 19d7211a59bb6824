package unnamed;

/**
 * MRAID container state with its numeric code.
 */
public enum MraidState {

	/**
	 * Codes start at 1 and differ from ordinal(), so use getCode().
	 */
	LOADING(1),
	DEFAULT(2),
	EXPANDED(3),
	HIDDEN(4);

	private int stateCode;

	MraidState(int code) {
		this.stateCode = code;
	}

	public int getCode() {
		return stateCode;
	}
}
