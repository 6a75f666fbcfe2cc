/*
 * Stands in for a missing part of the Alipay mini pay SDK: app.image.ImageTarget, which no registry serves and
 * which the SDK files in src/main/java use but do not hold. It takes no payment and holds no
 * protocol; it has only the members that those files call.
 */
package app.image;

import com.squareup.picasso.Target;

public abstract class ImageTarget implements Target {
}
