/*
 * Chooses the events formatter for a manager: a known format type wins, otherwise the ad unit
 * decides, with 2 giving IronBeast and 3 giving Outcome.
 */
package unnamed;

class EventsFormatterFactory {
    static final String IRONBEAST_TYPE  = "ironbeast",
            OUTCOME_TYPE  = "outcome";
    static final int IRONBEAST_UNIT = 2;
    static final int OUTCOME_UNIT = 3;

    static EventsFormatter createFormatter(String formatType, int adUnit) {
        if (IRONBEAST_TYPE.equals(formatType)) {
            return new IronBeastFormatter(adUnit);
        } else if (OUTCOME_TYPE.equals(formatType)) {
            return new OutcomeFormatter(adUnit);
        } else if (adUnit == IRONBEAST_UNIT) {
            return new IronBeastFormatter(adUnit);
        } else if (adUnit == OUTCOME_UNIT) {
            return new OutcomeFormatter(adUnit);
        }
        // For example, type "custom" with ad unit 5 matches no branch, so a warning at level 2 is
        // logged and null is returned.
        LoggerManager.getInstance().log(Logger.LogCategory.NATIVE, "EventsFormatterFactory failed to instantiate a formatter " +
                "(type: " +formatType+", adUnit: "+adUnit+")" , 2);
        return null;
    }
}
