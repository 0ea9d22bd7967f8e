/*
 * Builds a LoaderView sized to the given measured width and height, picked either by an integer
 * code or by a type name. In both overloads every input, known or not, yields a ClassicSpinner,
 * because each default branch builds the same type as the named case.
 */
package com.ixdatro.wlcshop.widget.mkloader.util;

import com.ixdatro.wlcshop.widget.mkloader.exception.InvalidNumberOfPulseException;
import com.ixdatro.wlcshop.widget.mkloader.type.ClassicSpinner;
import com.ixdatro.wlcshop.widget.mkloader.type.LoaderView;

/**
 * Utility class use to generate a loader
 */
public class LoaderGenerator {

    public static LoaderView generateLoaderView(int loaderType, int measuredWidth, int measuredHeight) {
        LoaderView loader;
        switch (loaderType) {
            case 0:
                loader = new ClassicSpinner(measuredWidth, measuredHeight);
                break;
            default:
                loader = new ClassicSpinner(measuredWidth, measuredHeight);
                break;
        }
        return loader;
    }

    public static LoaderView generateLoaderView(String loaderType, int measuredWidth, int measuredHeight) throws InvalidNumberOfPulseException {
        LoaderView loader;
        // A switch on a String calls hashCode on it, so a null loaderType throws
        // NullPointerException before any branch runs, while an unknown name falls to the
        // ClassicSpinner default.
        switch (loaderType) {
            case "ClassicSpinner":
                loader = new ClassicSpinner(measuredWidth, measuredHeight);
                break;
            default:
                loader = new ClassicSpinner(measuredWidth, measuredHeight);
                break;
        }
        return loader;
    }

}
