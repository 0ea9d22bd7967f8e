package com.ixdatro.wlcshop.widget.mkloader.exception;

/**
 * Class raised if the number of pulse is not valid
 */
public class InvalidNumberOfPulseException extends Exception {

    /**
     * The message is fixed and gives the accepted range of 2 to 6; no other detail is carried.
     */
    @Override
    public String getMessage() {
        return "The number of pulse must be between 2 and 6";
    }

}
