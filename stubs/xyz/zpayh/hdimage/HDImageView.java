/*
 * Stand-in for HDImageView, which the registry does not serve: an ImageView whose
 * setImageURI(String) shows a local image (a file path or a file:/content: uri). Network images
 * (http/https) are not downloaded: the view stays empty.
 */
package xyz.zpayh.hdimage;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

public class HDImageView extends ImageView {

    public HDImageView(Context context) {
        super(context);
    }

    public void setImageURI(String uri) {
        if (uri == null || uri.isEmpty()) {
            return;
        }
        Uri parsed = Uri.parse(uri);
        String scheme = parsed.getScheme();
        if (scheme == null) {
            setImageURI(Uri.fromFile(new File(uri)));
        } else if (!scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")) {
            setImageURI(parsed);
        }
    }
}
