// Stand-in for the Smaato SDK's banner response (renamed into unnamed as SmaatoAdResponse): its status and, when it
// failed, the error code and message.
package unnamed;

public class SmaatoAdResponse {

    private final SmaatoAdStatus status;
    private final int errorCode;
    private final String errorMessage;

    public SmaatoAdResponse(SmaatoAdStatus status, int errorCode, String errorMessage) {
        this.status = status;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public SmaatoAdStatus getStatus() {
        return status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
