package shopserver;

/**
 * An error answer of the stand-in shop server: the server sends {"code": code, "message": message}
 * (older screens: {"msgcode": code, "result": message}) and the app shows the message.
 */
public class ApiError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /** A request that fails a rule of the shop (wrong input, no stock, ...). */
    public static final String FAILED = "20000";
    /** No member is logged in under the user_id/token sent. The app wipes its login on "未通过验证". */
    public static final String NOT_LOGGED_IN = "20001";
    /** No handler knows the call. */
    public static final String UNKNOWN_CALL = "40400";
    /** A handler broke. */
    public static final String SERVER_FAULT = "50000";

    public final String code;

    public ApiError(String message) {
        this(FAILED, message);
    }

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }
}
