/** Stand-in for JEI's @JeiPlugin. */
package mezz.jei.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface JeiPlugin {
}
