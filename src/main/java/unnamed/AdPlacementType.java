/*
 * Maps ad placement kinds to integer codes; fromCode returns null for an unknown code such as 2.
 */
package unnamed;

public enum AdPlacementType {
	INLINE(0),
	INTERSTITIAL(1);

	private int typeCode;

	AdPlacementType(int code) {
		typeCode = code;
	}

	public static AdPlacementType fromCode(int code) {
		for (AdPlacementType type : AdPlacementType.values()) {
			if (type.getCode() == code) {
				return type;
			}
		}
		return null;
	}

	public int getCode() {
		return typeCode;
	}
}
