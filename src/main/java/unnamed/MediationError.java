/*
 * Pairs a numeric mediation error code with a message; a null message is stored as an empty
 * string, so getErrorMessage and toString never give null. Each ERROR_ constant equals the number
 * in its own name.
 */
package unnamed;

public class MediationError {

    public static final int ERROR_501 = 501;

    public static final int ERROR_502 = 502;

    public static final int ERROR_505 = 505;

    public static final int ERROR_506 = 506;

    public static final int ERROR_508 = 508;

    public static final int ERROR_509 = 509;

    public static final int ERROR_510 = 510;

    public static final int ERROR_520 = 520;

    public static final int ERROR_524 = 524;

    public static final int ERROR_526 = 526;

    public static final int ERROR_527 = 527;

    public static final int ERROR_600 = 600;

    public static final int ERROR_601 = 601;

    public static final int ERROR_602 = 602;

    public static final int ERROR_603 = 603;

    public static final int ERROR_604 = 604;

    public static final int ERROR_605 = 605;

    public static final int ERROR_606 = 606;

    public static final int ERROR_607 = 607;

    public static final int ERROR_608 = 608;

    public static final int ERROR_609 = 609;

    public static final int ERROR_610 = 610;

    public static final int ERROR_611 = 611;

    public static final int ERROR_612 = 612;

    public static final int ERROR_613 = 613;

    public static final int ERROR_614 = 614;

    public static final int ERROR_615 = 615;

    private int mErrorCode;
    private String errorMessage;

    public MediationError(int errorCode, String errorMessage) {
        this.mErrorCode = errorCode;
        this.errorMessage = (errorMessage == null) ? "" : errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * For example, new MediationError(508, null) prints as errorCode:508, errorMessage: with
     * nothing after the last colon.
     */
    @Override
    public String toString() {
        return "errorCode:" + mErrorCode + ", errorMessage:" + errorMessage;
    }
}
